/*
 * Hosts a member screen as the view side of MyContract and as the Epoxy controller's click
 * callback. On view creation it builds one MyEpoxyController, kept across view recreation, and
 * attaches its adapter to the RecyclerView. Presenter data then flows into controller setters, and
 * clicks from the controller flow back to the presenter. The presenter is subscribed on every
 * resume and told of detachment before the view is torn down. A floating omnichat icon is shown or
 * hidden directly on the layout.
 */
package com.galrilix.my

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.Banner
import com.galrilix.model.BonusPoints
import com.galrilix.model.Config
import com.galrilix.model.MemberBanner
import com.galrilix.model.PersonalInfoEntry
import com.galrilix.my.adapter.MyEpoxyController
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.web_browser.BrowserActivity
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class MyFragment : BaseFragment<MyContract.View, MyContract.Presenter>(),
        MyContract.View,
        MyEpoxyController.MyItemClickCallback {

    /**
     * Null until the first onViewCreated, so setters called before then are ignored through the
     * safe calls. Afterwards it outlives the view, keeping banners and flags across view
     * recreation.
     */
    private var epoxyController: MyEpoxyController? = null
    fun openOmnichat(url: String?) {
        KLog.i("MyFragment", "onClick omnichat $url")
        // Without a host activity the click does nothing.
        val hostActivity = activity ?: return
        val actionInteractor = ActionInteractorImpl()
        actionInteractor.handleRelay(hostActivity, Uri.parse(url), fragmentNavigation)
    }

    override fun setCouponBadgeVisible(visible: Boolean) {
        KLog.i("MyFragment", "setCouponBadgeVisible:$visible")
        epoxyController?.coupleBadeVisible = visible
    }

    override fun openReturnBonusPage(bonusUrl: String) {
        KLog.i("MyFragment", "openReturnBonusPage: $bonusUrl")
        BrowserActivity.launchWithoutParams(requireActivity(), bonusUrl, "")
    }

    override fun showOmnichat(omnichat: Config.OmnichatConfig) {
        // Each call reloads the icon and replaces the click listener, so the latest config's
        // action is the one opened.
        val omnichatImage = view!!.findViewById<ImageView>(R.id.iv_my_omnichat)
        omnichatImage.loadImage(omnichat.icon)
        omnichatImage.visibility = View.VISIBLE
        omnichatImage.setOnClickListener{
            openOmnichat(omnichat.action)
        }
    }

    override fun setBannerList(bannerList: MemberBanner) {
        epoxyController?.bannerList = bannerList
    }

    override fun getBannerList(): MemberBanner? {
        // Returns null both before the controller exists and when no banner list was set.
        return epoxyController?.bannerList
    }

    override fun onDestroyView() {
        presenter?.onViewDetached()
        // Swapping in EmptyAdapter detaches the long-lived controller's adapter from the
        // RecyclerView that is being destroyed.
        view?.findViewById<RecyclerView>(R.id.rv_my)?.let {
            it.clearOnScrollListeners()
            it.setAdapter(EmptyAdapter())
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super on every resume, not only the first.
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.i("MyFragment", "onViewCreated.")
        val myRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_my)
        myRecyclerView?.let {
            if (epoxyController == null) {
                epoxyController = MyEpoxyController(this).apply {
                    setItemCallback(this@MyFragment)
                }
            }

            // A new layout manager is made for each view, since a LayoutManager belongs to a
            // single RecyclerView.
            val llmManager = LinearLayoutManager(activity)
            it.setLayoutManager(llmManager)
            it.setAdapter(epoxyController?.adapter)
        }
    }

    override fun setArpuInfo(arpuInfoBean: ArpuInfoBean?) {
        KLog.i("MyFragment", "setArpuInfo: $arpuInfoBean")
        epoxyController?.setArpuInfo(arpuInfoBean)
    }

    override fun onBannerClick(banner: Banner) {
        presenter?.onBannerClick(banner)
    }

    override fun showBonusPoints(bonusPoints: BonusPoints) {
        epoxyController?.setBonusPoints(bonusPoints)
    }

    override fun setSignedIn(isSignedIn: Boolean) {
        epoxyController?.setIsSingIn(isSignedIn)
    }

    override fun setGiftFlag(giftFlag: Boolean) {
        epoxyController?.giftFlag = giftFlag
    }

    override fun onActionClick(url: String) {
        presenter?.onActionClick(url)
    }

    override fun showPersonalInfo(personalInfo: PersonalInfoEntry) {
        epoxyController?.setPersonalInfoEntry(personalInfo)
    }

    override fun showFragment(fragment: Fragment) {
        // Navigation goes through the base fragment's fragmentNavigation, the same object
        // openOmnichat hands to the interactor.
        fragmentNavigation.pushFragment(fragment)
    }

    override fun onActionTriggered(url: String) {
        // Routed to onUrlClick, not onActionClick, which handles the controller's action clicks.
        presenter?.onUrlClick(url)
    }

    override fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.actionbar_title)?.text = title
    }

    override fun hideOmnichat() {
        view!!.findViewById<ImageView>(R.id.iv_my_omnichat).visibility = View.GONE
    }

    companion object {
        fun newInstance(): MyFragment {
            return MyFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my, parent, false)
    }

    override fun onPersonalInfoClick(personalInfo: PersonalInfoEntry) {
        presenter?.onPersonalInfoClick(personalInfo)
    }

    override fun onRetry() {
        // A retry is handled as a login click.
        presenter?.onLoginClick()
    }

    override fun onMenuItemClick(pos: Int) {
        // The controller's menu position is passed unchanged as the selected item index.
        presenter?.onItemSelected(pos)
    }
}
