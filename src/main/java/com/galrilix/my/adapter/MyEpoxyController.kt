/*
 * Builds the rows of the member page from state kept in private fields and three public
 * properties. Each setter stores its value and requests a model build. buildModels then adds the
 * rows in a fixed order: user info, the optional ARPU section, user actions, the optional alert
 * and the optional large banner. Taps leave through MyItemClickCallback or through the page view.
 * The ARPU animation flag is raised when new ARPU info arrives and lowered by the ARPU model's
 * callback.
 */
package com.galrilix.my.adapter

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.Banner
import com.galrilix.model.BonusPoints
import com.galrilix.model.MemberBanner
import com.galrilix.model.PersonalInfoEntry
import com.galrilix.model.isEmpty
import com.galrilix.my.LargeBannerModel
import com.galrilix.my.LargeBannerModel_
import com.galrilix.my.MyContract
import com.youth.banner.listener.OnBannerListener

class MyEpoxyController(private val mainview: MyContract.View) : EpoxyController() {

    private var mArpuInfo: ArpuInfoBean? = null
    private var mBonusPoints: BonusPoints? = null
    private var mIsSingIn: Boolean = false
    private var mItemCallback: MyItemClickCallback? = null
    private var mPersonalInfoEntry: PersonalInfoEntry? = null

    /**
     * True after setArpuInfo receives different info. The ARPU callback resets it to false, so
     * later builds pass false to the ARPU model.
     */
    private var mIsArpuAnimation = true

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var alertModel: AlertModel_
    @AutoModel lateinit var userInfoModel: UserInfoModel_
    @AutoModel lateinit var userActionModel: UserActionModel_
    /**
     * Holds both the alert and the banner list shown by buildModels. Assigning it, including null,
     * requests a rebuild.
     */
    var bannerList: MemberBanner? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var coupleBadeVisible: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var giftFlag: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The position is used directly as an index into the current banners list. Nothing is reported
     * when the list or the item callback is null.
     */
    private val onBannerClickListener = OnBannerListener { position ->
        bannerList?.banners?.let { list ->
            mItemCallback?.let { callback ->
                callback.onBannerClick(list[position])
            }
        }
    }

    /**
     * Routes ARPU model events to the page view: action clicks go to onActionTriggered and
     * verify-list clicks go to onRetry.
     */
    private val mArpuInfoCallback = object : UserInfoArpuModel.ArpuInfoCallback {
        override fun onArpuAnimationChanged(isAnimating: Boolean) {
            // The isAnimating argument is ignored, so any change report turns the flag off. No
            // rebuild is requested here.
            this@MyEpoxyController.mIsArpuAnimation = false
        }

        override fun onArpuActionClick(action: String) {
            this@MyEpoxyController.mainview.onActionTriggered(action)
        }

        override fun onVerifyListClick() {
            this@MyEpoxyController.mainview.onRetry()
        }
    }

    /**
     * The order of the add calls below sets the row order on screen.
     */
    override fun buildModels() {
        UserInfoModel_()
                .id(UserInfoModel::class.java.simpleName)
                .setCallback(mItemCallback)
                .setSignIn(mIsSingIn)
                .setBonusPoints2(mBonusPoints)
                .setPersonalInfoEntry(mPersonalInfoEntry)
                .addTo(this)

        // Skipped when ARPU info is null or isEmpty() reports it empty.
        UserInfoArpuModel_()
                .id(UserInfoArpuModel::class.java.simpleName)
                .mArpuCallback(mArpuInfoCallback)
                .mArpuInfo(mArpuInfo)
                .mIsArpuAnimation(mIsArpuAnimation)
                .addIf(mArpuInfo != null && !mArpuInfo!!.isEmpty(), this)

        // giftFlag is passed through setHasArpuSection, and the ARPU non-empty check is passed
        // through setGiftFlag3.
        UserActionModel_()
                .id(UserActionModel::class.java.simpleName)
                .setCallback(mItemCallback)
                .setHasArpuSection(giftFlag)
                .setCoupleBadeVisible(coupleBadeVisible)
                .setGiftFlag3(mArpuInfo != null && !mArpuInfo!!.isEmpty())
                .addTo(this)


        // Added only when the alert content is non-null and non-empty. For example, a null
        // bannerList or content "" leaves out the alert row.
        AlertModel_().id(AlertModel::class.java.simpleName)
                .setCallback(mItemCallback)
                .setAlertBean(bannerList?.alert)
                .addIf(!bannerList?.alert?.content.isNullOrEmpty(), this)



        // Skipped when bannerList or its banners are null, or when the banners list has zero
        // entries.
        bannerList?.let { bannerList ->

            bannerList.banners?.let { banner ->

                LargeBannerModel_().banners(banner)
                        .bannerListener(onBannerClickListener)
                        .id(LargeBannerModel::class.java.simpleName)
                        .addIf(banner.size > 0, this)
            }
        }

    }

    fun setArpuInfo(arpuInfo: ArpuInfoBean?) {
        // The comparison uses equals. Re-sending equal info keeps the current animation flag, and
        // different info turns it back on.
        if (mArpuInfo != arpuInfo) {
            mIsArpuAnimation = true
        }
        mArpuInfo = arpuInfo
        requestModelBuild()
    }


    fun setBonusPoints(bonusPoints: BonusPoints) {
        mBonusPoints = bonusPoints
        requestModelBuild()
    }

    fun setIsSingIn(isSingIn: Boolean) {
        // The member banner and its alert belong to the sign-in state they came with; another
        // state drops them, so the page fetches its own.
        if (mIsSingIn != isSingIn) bannerList = null
        // The bannerList assignment above runs its own setter, so a state change requests a build
        // there as well as here.
        mIsSingIn = isSingIn
        requestModelBuild()
    }

    fun setItemCallback(itemCallback: MyItemClickCallback) {
        mItemCallback = itemCallback
        requestModelBuild()
    }

    fun setPersonalInfoEntry(personalInfoEntry: PersonalInfoEntry) {
        mPersonalInfoEntry = personalInfoEntry
        requestModelBuild()
    }

    fun setArpuAnimation(isArpuAnimation: Boolean) {
        // Only stores the flag without requesting a build, so it takes effect at the next build.
        mIsArpuAnimation  = isArpuAnimation
    }

    /**
     * onMenuItemClick receives the view id of the tapped menu entry.
     */
    interface MyItemClickCallback {
        fun onBannerClick(banner: Banner)
        fun onActionClick(action: String)
        fun onPersonalInfoClick(personalInfoEntry: PersonalInfoEntry)
        fun onMenuItemClick(id: Int)
    }

}
