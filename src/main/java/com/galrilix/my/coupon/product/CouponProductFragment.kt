/*
 * Shows the stores available for a coupon in a RecyclerView fed by a presenter. onViewCreated sets
 * up the toolbar, turns off swipe refresh and attaches the HomeViewController adapter. It
 * subscribes the presenter last, whose data then arrives through setCouponAvailableProduct. A tag
 * tapped in the city filter popup resets the filter, scrolls the list to the top, passes the tag
 * to the presenter and expands the app bar. Dialogs are built once and reused, and onDestroyView
 * dismisses loading and unsubscribes the presenter.
 */
package com.galrilix.my.coupon.product

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.OnClick
import com.galrilix.base.CityBaseFragment
import com.galrilix.home.adapter.HomeViewController
import com.galrilix.home.adapter.VerticalSpacesStoreItemDecoration
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.Banner
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.tracking.Tracking.Builder
import com.galrilix.ui.AlertDialogFactory
import com.google.android.material.appbar.AppBarLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_coupon_product.*

class CouponProductFragment
    : CityBaseFragment<CouponProductContract.View, CouponProductContract.Presenter>()
        , CouponProductContract.View {
    // Tag for every KLog call in this class.
    private val logTag = CouponProductFragment::class.java.simpleName
    // Stays null until the first showLoadingDialog call, so dismissing before that does nothing.
    private var loadingDialog: Dialog? = null
    // Built on first use, not at construction, so activity is read when the dialog is first
    // needed; later calls reuse the same dialog.
    private val mNoNetworkDialog: Dialog by lazy {
        AlertDialogFactory.createNetworkErrorDialog(activity, false)
    }
    private val mErrorDialog: Dialog by lazy {
        AlertDialogFactory.createServerErrorDialog(activity, "")
    }

    // One controller per fragment; onViewCreated hands this fragment to it and uses its adapter
    // for the list.
    private val viewController: HomeViewController by lazy { HomeViewController() }

    override fun setHotCategoryList(hotCategory: HomeCategoryList.HotCatListBean) {
        TODO("not implemented")
    }

    override fun setBanner(banner: Banner) {
        TODO("not implemented")
    }

    override fun setRanking(item: HomeCategoryList.RankingListBean) {
        TODO("not implemented")
    }

    override fun setPromotedBanner(banner: PromoteBannerInfo) {
        TODO("not implemented")
    }

    override fun setWelfareCategories(item: HomeCategoryList.WelfareCategoryList) {
        TODO("not implemented")
    }

    override fun setRankingList(data: List<HomeCategoryList.RankingListBean>) {
        TODO("not implemented")
    }

    override fun setCategoryList(channelsListBean: HomeCategoryList.ChannelsListBean) {
        TODO("not implemented")
    }

    override fun setCouponAvailableProduct(rsStoreList: RsStoreList) {
        KLog.d(logTag, "setCouponAvailableProduct.")
        // The rows are shown by giving the whole list to the controller, whose adapter is the one
        // attached in onViewCreated.
        viewController.setRecommendData(rsStoreList)
    }

    override fun setActionBarTitle(title: String, hasRightArrow: Boolean) {
        // The coupon title is inserted as the format argument of the title_sale_product string.
        val coupon = getString(R.string.title_sale_product, title)
        // With the arrow, the text goes on actionbar_title, which is the @OnClick target that
        // opens the filter. Without the arrow, that view is hidden and the no-arrow view shows the
        // text, so tapping the title opens nothing.
        if (hasRightArrow) {
            val titleView = view?.findViewById<TextView>(R.id.actionbar_title)
            if (titleView != null) {
                titleView.text = coupon
                TextViewCompat.setTextAppearance(titleView, R.style.OneAppActionBarTitle)
            }
        } else {
            val titleView = view?.findViewById<TextView>(R.id.actionbar_title)
            if (titleView != null) {
                titleView.visibility = View.GONE
            }

            var titleViewNoRight = view?.findViewById<TextView>(R.id.actionbar_title_no_arrow)
            if (titleViewNoRight != null) {
                titleViewNoRight.visibility = View.VISIBLE
                titleViewNoRight.text = coupon
                TextViewCompat.setTextAppearance(titleViewNoRight, R.style.OneAppActionBarTitle)
            }
        }
    }

    override fun showCityFilter(cityListData: Pair<*, *>) {
        val flHomePopupFilter = view?.findViewById<FrameLayout>(R.id.fl_home_popup_filter)
        // When the layout has no popup container, the city data is dropped. If the container is
        // found, view was non-null, which the following view!! relies on.
        if (flHomePopupFilter != null) {
            val actionBar = view!!.findViewById<Toolbar>(R.id.actionbar)
            // tagClickListener is passed so that a tapped tag reaches onTagClick.
            setPopupCityFilter(flHomePopupFilter, actionBar, cityListData, tagClickListener, 0)
        }
    }

    // Scrolls the list back to the top and passes the clicked tag to the presenter
    private fun onTagClick(view: View?) {
        if (null != view) {
            KLog.d(logTag, view.tag)
            // The filter type is reset before reloading.
            switchFilterType(FILTER_TYPE_NONE)
            // The list jumps to position 0 so that the results for the new tag start at the top;
            // view!! throws if the view is already destroyed.
            val recyclerview = this@CouponProductFragment.view!!.findViewById<RecyclerView>(R.id.recyclerview)
            recyclerview.scrollToPosition(0)
            // The tag object is forwarded unchanged; with no presenter, nothing reloads.
            presenter?.onTagSelected(view.tag)
            val appbar = this@CouponProductFragment.view!!.findViewById<AppBarLayout>(R.id.appbar)
            appbar.setExpanded(true, true)
        }
    }

    // A property initialized at construction, so it already exists when showCityFilter passes it
    // on.
    private val tagClickListener = Consumer<View> { view -> onTagClick(view) }
    override fun onLoadComplete() {
        TODO("not implemented")
    }

    override fun showErrorDialog() {
        KLog.d(logTag, "showErrorDialog.")
        // Shows the same lazily built dialog on every call.
        mErrorDialog.show()
    }

    // Used only by showMessage.
    private val mActionInteractor : ActionInteractor by lazy {
        ActionInteractorImpl()
    }

    override fun getHostActivity(): Activity {
        TODO("Not yet implemented")
    }

    override fun openTrackedUrl(action: String, tracking: Builder?) {
        TODO("Not yet implemented")
    }

    override fun openTrackedAction(action: String, tracking: Builder?) {
        TODO("not implemented")
    }

    override fun showHeading(action: String) {
        TODO("not implemented")
    }

    override fun showCaption(action: String) {
        TODO("not implemented")
    }

    override fun showMessage(action: String) {
        // The action string is parsed as a URI and handed to the interactor together with
        // fragmentNavigation and a new tracking builder. The builder carries a fixed channel id,
        // since no tracking comes in with the call.
        val uri = Uri.parse(action)
        val builder = Builder()
        builder.setChannelId(99980)
        mActionInteractor.handleUri(context, uri, fragmentNavigation, builder)
    }

    override fun openTrackedPage(action: String, tracking: Builder?) {
        TODO("Not yet implemented")
    }

    override fun openStore(rsStore: RsStore, tracking: Builder?) {
        TODO("Not yet implemented")
    }

    override fun refreshContent() {
        TODO("not implemented")
    }

    // Left empty, so impressions are not reported from this screen.
    override fun trackImpression(tracking: Builder?) {
    }

    override fun dismissLoadingDialog() {
        KLog.d(logTag, "dismissLoadingDialog")
        // This is a no-op when no loading dialog has been built yet.
        if (null != loadingDialog) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showLoadingDialog() {
        KLog.d(logTag, "showLoadingDialog")
        // Without an attached activity there is no context to build the dialog with, so the call
        // returns early.
        if (activity == null) return
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
        }
        if (null != loadingDialog) {
            loadingDialog!!.show()
        }
    }

    override fun setEmptyMessageVisible(visible: Boolean) {
        val emptyMessageView = view?.findViewById<TextView>(R.id.tv_empty_msg)
        if (emptyMessageView != null) {
            // GONE rather than INVISIBLE, so the hidden message takes no layout space.
            emptyMessageView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun trackStoreClick(rsStore: RsStore, tracking: Builder?) {
        KLog.d(logTag, "onRsStoreItemClick:" + rsStore)
        // Store clicks go to the presenter together with their tracking builder, which may be
        // null.
        presenter?.onRsStoreClick(rsStore, tracking)
    }


    override fun showNoNetworkDialog() {
        KLog.d(logTag, "showNoNetworkDialog.")
        mNoNetworkDialog.show()
    }

    override fun onDestroyView() {
        // The loading dialog is dismissed before the view is torn down. The presenter subscription
        // opened in onViewCreated is closed afterwards.
        dismissLoadingDialog()
        super.onDestroyView()
        presenter?.unsubscribe()
    }

    // Opens the filter when a title is shown, unless the current type is 2
    @OnClick(R.id.actionbar_title)
    fun onClick(view: View) {
        when (view.id) {
            // The filter opens only when the title has text and the current type is not 2. With a
            // null presenter, getCurrentType() yields null, and null != 2 is true, so the filter
            // still opens.
            R.id.actionbar_title -> if (actionbar_title.text.isNotEmpty() && presenter?.getCurrentType() != 2) {
                switchFilterType(FILTER_TYPE_LIST_BAR)
            }
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Puts the back arrow on the toolbar that onViewCreated made the support action bar.
        view!!.findViewById<Toolbar>(R.id.actionbar).setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so that onCreateOptionsMenu runs, which is where the back arrow is set.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_coupon_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar? = view.findViewById<Toolbar>(R.id.actionbar)
        if (toolbar != null) {
            // The title is blanked so that only the custom title views show text. The cast throws
            // if the host is not an AppCompatActivity.
            toolbar.setTitle("")
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
        }
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh is turned off on this screen.
            swipeRefreshLayout.setEnabled(false)
        }
        viewController.setHomeViewController(this)
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(layoutManager)
        // Only vertical spacing between items is set; both leading arguments are zero.
        val itemDecoration = VerticalSpacesStoreItemDecoration(0, 0, view.resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing))
        view.findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
        view.findViewById<RecyclerView>(R.id.recyclerview).setAdapter(viewController.getAdapter())
        // The presenter is subscribed after the adapter is attached, so data it delivers through
        // setCouponAvailableProduct has a list to render into.
        presenter?.subscribe()
    }
}
