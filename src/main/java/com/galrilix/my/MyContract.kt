/*
 * Defines the MVP contract for a member screen. The presenter receives user events such as banner,
 * action, personal-info, login and menu clicks. The view receives data to render, flags to toggle
 * and navigation to perform.
 */
package com.galrilix.my

import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.BonusPoints
import com.galrilix.model.Config
import com.galrilix.model.MemberBanner
import com.galrilix.model.Banner
import com.galrilix.model.PersonalInfoEntry

interface MyContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun onBannerClick(banner: Banner)
        fun onActionClick(url: String)
        fun onPersonalInfoClick(personalInfoEntry: PersonalInfoEntry)
        fun onUrlClick(url: String)
        fun onLoginClick()
        fun onViewDetached()
        fun onItemSelected(pos: Int)
    }

    interface View : BaseContract.View {
        fun onRetry()
        fun onActionTriggered(url: String)
        fun setSignedIn(isSignedIn: Boolean)
        fun showPersonalInfo(personalInfo: PersonalInfoEntry)
        fun showFragment(fragment: Fragment)
        fun setGiftFlag(giftFlag: Boolean)
        /**
         * The parameter is nullable, so the presenter can pass null rather than an ArpuInfoBean.
         */
        fun setArpuInfo(arpuInfoBean: ArpuInfoBean?)
        fun showBonusPoints(bonusPoints: BonusPoints)
        fun setCouponBadgeVisible(visible: Boolean)
        fun hideOmnichat()
        fun showOmnichat(omnichat: Config.OmnichatConfig)

        fun openReturnBonusPage(bonusUrl: String)
        fun setTitle(title: String)

        fun setBannerList(bannerList: MemberBanner)
        /**
         * Lets the presenter read back the banners the view already holds; null means none are
         * stored.
         */
        fun getBannerList(): MemberBanner?
    }

}
