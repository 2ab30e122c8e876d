/*
 * Hosts the order query detail screen as a fragment that renders whatever the presenter pushes
 * into it. newInstance builds the presenter and attaches it before the view exists; onViewCreated
 * then calls subscribe, after which the presenter fills the title, loading state, tabbed pager and
 * takeaway waiting overlay through the View methods. showTakeawayView and hideTakeawayView toggle
 * that overlay together with the pager's bottom padding, and onDestroyView tells the presenter
 * whether the overlay was still showing. Most view lookups use view?, so calls made after the view
 * is gone do nothing.
 */
package com.galrilix.orderquerydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.GiftCoupon
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.hideView
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setThrottledClickListener
import com.galrilix.util.extensions.showView
import com.galrilix.util.extensions.updateVisibility
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class RsShQueryDetailFragment : BaseFragment<RsShQueryDetailContract.View, RsShQueryDetailContract.Presenter>(),
    RsShQueryDetailContract.View {
    /**
     * Built on the first setPagerData call with non-empty lists and reused afterwards, so later
     * calls keep the first fragments and titles.
     */
    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    override fun showTakeawayView(togoOrderStatus: TogoOrderStatus) {
        // Returns without change when the fragment is not attached to an activity, since loading
        // the animation needs a context.
        val activityNonNull = activity ?: return
        // Adds 120 dp of bottom padding to the pager while the overlay is shown; hideTakeawayView
        // resets it to 0.
        view?.findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)?.setPadding(0, 0, 0, dpToPx(120))
        AnimationUtils.loadAnimation(activityNonNull, R.anim.scan_anim)
            ?.run {
            // Clearing before starting restarts the scan animation when the overlay is shown
            // again.
            view?.findViewById<View>(R.id.animation_view)?.clearAnimation()
            view?.findViewById<View>(R.id.animation_view)?.startAnimation(this)
        }

        view?.findViewById<ImageView>(R.id.iv_product)?.let { it.loadImage(togoOrderStatus.icon) }
        view?.findViewById<TextView>(R.id.tv_title)?.text = togoOrderStatus.title
        view?.findViewById<TextView>(R.id.tv_sub_title)?.text = togoOrderStatus.sub_title
        view?.findViewById<TextView>(R.id.tv_cancel)?.text = togoOrderStatus.cancel_button
        view?.findViewById<View>(R.id.view_waiting)?.updateVisibility(View.VISIBLE)
        // The cancel tap sends this status's togo_no, captured when the overlay was shown, through
        // the throttled listener to the presenter.
        view?.findViewById<TextView>(R.id.tv_cancel)?.setThrottledClickListener(2L) {
            presenter?.cancelTakeawayOrder(togoOrderStatus.togo_no)
        }
    }
    /**
     * Shows the on-sale text only when visibility is true; a null msg sets the text to an empty
     * string.
     */
    fun setBuyAgainBtn(visibility: Boolean, msg: String?) {
        KLog.i(TAG, "setBuyAgainBtn.")
        view?.findViewById<TextView>(R.id.tv_rs_sh_order_query_detail_onsale)?.visibility =
            if (visibility) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.tv_rs_sh_order_query_detail_onsale)?.text = msg ?: ""
    }

    fun checkActionParam(purchaseIdString: String, type: String): Boolean {
        KLog.i(TAG, "checkActionParam.")
        return presenter?.checkActionParam(purchaseIdString, type) ?: false

    }

    /**
     * Does nothing when no presenter is attached; otherwise the presenter decides how to open the
     * takeaway order.
     */
    fun handleGoTo(purchaseId: Long, togoOrderStatus: TogoOrderStatus) {
        KLog.i(TAG, "handleGoTo=$togoOrderStatus")
        presenter?.goToTogoOrder(purchaseId, togoOrderStatus)
    }

    companion object {
        private const val TAG = "RsShQueryDetailFragment"

        /**
         * The presenter receives the inverse of isQueryByMe as its last argument. It is attached
         * here, before onCreateView, so it exists by the time onViewCreated subscribes it.
         */
        @JvmStatic
        fun newInstance(
            type: String, transactionCat: String, purchaseId: Long,
            isQueryByMe: Boolean
        ): RsShQueryDetailFragment {
            val fragment = RsShQueryDetailFragment()
            fragment.setPresenter(
                RsShQueryDetailPresenter(type, transactionCat, purchaseId, !isQueryByMe))
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_rs_sh_order_query_detail, container,
            false
        )
    }

    override fun setPagerData(fragments: MutableList<Fragment>, titles: MutableList<String>) {
        // If either list is empty, the pager is left untouched.
        if (CollectionUtils.isEmpty(fragments) || CollectionUtils.isEmpty(titles)) {
            return
        }

        if (pagerAdapter == null) {
            pagerAdapter = FragmentListTitlesPagerAdapter(
                childFragmentManager,
                fragments,
                titles.toTypedArray()
            )
        }

        // Connects the pager and tabs in both directions, then calls setupWithViewPager; the
        // requireView calls throw if these run while the view is gone, unlike the view? lookups.
        view?.findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)
            ?.adapter = pagerAdapter

        view?.findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)
            ?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.rs_sh_order_query_detail_tabs)))

        view?.findViewById<TabLayout>(R.id.rs_sh_order_query_detail_tabs)
            ?.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)))

        requireView().findViewById<TabLayout>(R.id.rs_sh_order_query_detail_tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager))

    }

    override fun showGiftCoupon(coupon: GiftCoupon) {
        // Shows nothing when the fragment is detached; the dialog is given fragmentNavigation
        // along with the coupon.
        activity?.let { AlertDialogFactory.createGiftCouponDialog(it, coupon, fragmentNavigation).show() }

    }

    @OnClick(R.id.ll_rs_sh_order_query_detail_back, R.id.tv_cancel)
    fun onClick(view: View) {
        when (view.id) {
            // Back pops this fragment's navigation stack.
            R.id.ll_rs_sh_order_query_detail_back -> fragmentNavigation.popBackStack()
            R.id.tv_cancel -> presenter?.onBuyAgainClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Reads the waiting overlay's visibility before super.onDestroyView, while the view is
        // still present; a missing view reports false.
        presenter?.checkTogoDisposeOnDestroyView(
            view?.findViewById<View>(R.id.view_waiting)
                ?.run { visibility == View.VISIBLE } ?: false
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.actionbar)
            ?.setTitle("")
        // Subscribing only after the layout exists lets the presenter's first callbacks find their
        // views.
        presenter?.subscribe()
    }
    /**
     * Undoes showTakeawayView: stops the scan animation, hides the waiting overlay and removes the
     * pager's bottom padding.
     */
    override fun hideTakeawayView() {
        KLog.i(TAG, "hideTakeawayView.")
        view?.findViewById<View>(R.id.animation_view)?.clearAnimation()
        view?.findViewById<View>(R.id.view_waiting)?.updateVisibility(View.GONE)
        view?.findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)
            ?.setPadding(0, 0, 0, 0)
    }
    fun showGiftIntroduction() {
        // A tap on the introduction image hides it again; requireView throws if no view exists.
        requireView().findViewById<ImageView>(R.id.ivGiftIntroduction)
            .setOnClickListener { requireView().findViewById<ImageView>(R.id.ivGiftIntroduction).hideView() }
        requireView().findViewById<ImageView>(R.id.ivGiftIntroduction)
            .showView()
    }

    /**
     * Takes an Android visibility constant such as View.VISIBLE or View.GONE and assigns it
     * unchanged.
     */
    override fun setLoadingVisibility(loadingVisibility: Int) {
        view?.findViewById<FrameLayout>(R.id.fl_loading)
            ?.visibility = loadingVisibility
    }

    override fun showFragment(fragment: Fragment) {
        fragmentNavigation.pushFragment(fragment)
    }

    override fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.tv_rs_sh_order_query_detail_title)
            ?.text = title
    }

    override fun setPagerVisibility(pagerVisibility: Int) {
        view?.findViewById<ViewPager>(R.id.rs_sh_order_query_detail_viewpager)
            ?.visibility = pagerVisibility
    }

    override fun showMessage(
        msg: String,
        isFinish: Boolean
    ) {
        // Passes isFinish through unchanged to the base class's warning dialog.
        showWarningDialog(msg, isFinish)
    }

}
