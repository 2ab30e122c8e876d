/*
 * Shows two order-query lists as pages of a tabbed ViewPager, each an RsShQueryFragment driven by
 * a different presenter, and routes edit/done clicks, tab changes and history-item taps to them.
 * setupViews runs from onViewCreated: it builds the pager once per fragment instance, then shows
 * or hides an ARPU-unregistered banner from the last bean passed to showArpuUnregistered.
 * Following the banner link sets the companion's refreshPending flag, so the next onResume resets
 * both lists. Edit and done button visibility follows the current tab's channel through
 * refreshEditButtons.
 */
package com.galrilix.orderquery

import android.app.Dialog
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.ArpuInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.PurchaseList
import com.galrilix.model.isEmpty
import com.galrilix.orderquery.adapter.HistoryListEpoxyController
import com.galrilix.orderquery.tab.QueryViewListener
import com.galrilix.orderquery.tab.RsQueryPresenter
import com.galrilix.orderquery.tab.RsShQueryFragment
import com.galrilix.orderquery.tab.ShQueryPresenter
import com.galrilix.orderquerydetail.RsShQueryDetailFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.visible
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class OrderQueryFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>(),
        HistoryListEpoxyController.OnOrderQueryListener,
        QueryViewListener {
    /**
     * Page 0; created together with shQueryFragment (page 1) in setupViewPager, which passes this
     * fragment to both as listener.
     */
    private var rsQueryFragment: RsShQueryFragment? = null
    private var shQueryFragment: RsShQueryFragment? = null
    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    /**
     * Created on the first showProgress and reused afterwards; dismissed when the view is
     * destroyed.
     */
    private var loadingDialog: Dialog? = null
    private val mArpuInteractor: ArpuInteractor by lazy { InteractorImpl() }
    private val mActionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }
    /**
     * Last bean received; null or empty means the banner is hidden.
     */
    private var arpuUnregistered: PurchaseList.ArpuUnregisteredBean? = null
    /**
     * The list order sets the pager index, which onEditClick, onDoneClick and refreshEditButtons
     * rely on.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_query, container, false)
    }

    override fun onDestroyView() {
        // Closes a loading dialog that is still showing before the view goes away.
        hideProgress()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so any instance can set it; clearing it after the
        // reload means one reset per request.
        if (refreshPending) {
            reloadQueryFragments()
            refreshPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(TAG, "onViewCreated")
        setupViews()
    }

    private fun setupViews() {
        view?.findViewById<Toolbar>(R.id.order_query_toolbar)?.setTitle("")
        view?.findViewById<Toolbar>(R.id.order_query_toolbar)?.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.order_query_toolbar))
        setupViewPager()
        view?.findViewById<Button>(R.id.btn_edit)?.setOnClickListener { onEditClick() }
        view?.findViewById<Button>(R.id.btn_done)?.setOnClickListener { onDoneClick() }
        // Redraws the banner from the stored bean, so a recreated view shows state received
        // earlier.
        refreshArpuUnregistered()
    }

    override fun showProgress() {
        if (loadingDialog == null)
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    private fun onEditClick() {
        val current = view?.findViewById<ViewPager>(R.id.order_query_viewpager)?.currentItem
        KLog.i(TAG, "edit click : $current")
        // Any other value, including null when there is no view, does nothing.
        when (current) {
            0 -> rsQueryFragment?.showEditBar()
            1 -> shQueryFragment?.showEditBar()
        }
    }

    private fun onDoneClick() {
        val current = view?.findViewById<ViewPager>(R.id.order_query_viewpager)?.currentItem
        KLog.i(TAG, "done click : $current")
        when (current) {
            0 -> rsQueryFragment?.hideEditBar()
            1 -> shQueryFragment?.hideEditBar()
        }
    }

    override fun onHistoryAction(historyBean: PurchaseList.HistoryBean, transactionCat: String, type: String) {
        KLog.d(TAG, "onQueryItemClick.product_kind: ${historyBean.productKind}")
        // Kinds 8, 10, 11 and 12 open the item's action string as a URI through the relay
        // interactor. Every other kind pushes a detail screen for the purchase ID.
        when (historyBean.productKind) {
            8, 10, 11, 12 -> {
                KLog.d(TAG, "onQueryItemClick.action: ${historyBean.action}")
                val uri = Uri.parse(historyBean.action)
                mActionInteractor.handleRelay(context, uri, getFragmentNavigation())
            }
            else -> {
                this.getFragmentNavigation().pushFragment(RsShQueryDetailFragment.newInstance(type, transactionCat, historyBean.purchaseID, true))
            }
        }
    }

    private fun hideArpuUnregistered() {
        view?.findViewById<ConstraintLayout>(R.id.cs_arpu_unregistered)?.gone()
        // Clearing the listener keeps an old link from firing while the banner is hidden.
        view?.findViewById<TextView>(R.id.tv_arpu_unregister_msg)?.text = ""
        view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)?.text = ""
        view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)?.setOnClickListener(null)
    }

    private fun bindArpuUnregistered(unregisteredBean: PurchaseList.ArpuUnregisteredBean) {
        // Binds only while attached to an activity; the click handler captures that activity.
        activity?.also { activity ->
            view?.findViewById<ConstraintLayout>(R.id.cs_arpu_unregistered)?.visible()
            view?.findViewById<TextView>(R.id.tv_arpu_unregister_msg)?.text = unregisteredBean.message
            // Assigning flags replaces every existing paint flag with underline alone, which is
            // why anti-aliasing is switched back on in the next line.
            view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)!!.paint.isAntiAlias = true
            view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)?.text = unregisteredBean.label
            view?.findViewById<TextView>(R.id.tv_arpu_unregister_label)?.setOnClickListener {
                // Sets the pending flag before relaying, so when the user returns, onResume resets
                // both lists.
                mArpuInteractor.initArpu(activity)
                refreshPending = true
                val uri = Uri.parse(unregisteredBean.action)
                mActionInteractor.handleRelay(activity, uri, getFragmentNavigation())
            }
        }
    }

    private fun reloadQueryFragments() {
        // Clears the lists for a full reload, unlike refreshQueryFragments, which only asks each
        // list to load more.
        rsQueryFragment?.resetList()
        shQueryFragment?.resetList()
    }

    private fun refreshQueryFragments() {
        rsQueryFragment?.triggerLoadMore()
        shQueryFragment?.triggerLoadMore()
    }

    private fun refreshArpuUnregistered() {
        KLog.d(TAG, "showArpuUnregistered: $arpuUnregistered")
        // A null bean and an empty bean both hide the banner; only a non-empty bean is bound.
        arpuUnregistered?.also {
            if (it.isEmpty())
                hideArpuUnregistered()
            else
                bindArpuUnregistered(it)
        } ?: kotlin.run {
            hideArpuUnregistered()
        }
    }

    private fun setupViewPager() {
        // Builds the children and adapter only once per instance; later view creations reattach
        // the same adapter. The isAdded check guards the use of resources and
        // childFragmentManager.
        if (isAdded && pagerAdapter == null) {
            fragments.clear()
            rsQueryFragment = RsShQueryFragment.newInstance(this, this).apply {
                setPresenter(RsQueryPresenter())
            }
            fragments.add(rsQueryFragment!!)
            shQueryFragment = RsShQueryFragment.newInstance(this, this).apply {
                setPresenter(ShQueryPresenter())
            }
            fragments.add(shQueryFragment!!)

            // The titles array is matched by index to the fragments list.
            pagerAdapter = FragmentListTitlesPagerAdapter(
                    childFragmentManager, fragments, resources.getStringArray(R.array.orderQueryPagerTitle))
        }

        val viewPager = view?.findViewById<ViewPager>(R.id.order_query_viewpager)
        viewPager?.adapter = pagerAdapter
        // Runs on every view setup, after the adapter is attached.
        refreshQueryFragments()
        view?.findViewById<TabLayout>(R.id.order_query_tabs)?.setupWithViewPager(viewPager)

        // Together with the tab listener below, this keeps swipes and tab taps in sync in both
        // directions.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(view?.findViewById(R.id.order_query_tabs)))
        // Switching tabs takes both lists out of edit mode, then recomputes the buttons for the
        // new tab.
        view?.findViewById<TabLayout>(R.id.order_query_tabs)?.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                rsQueryFragment?.hideEditBar()
                shQueryFragment?.hideEditBar()
                this@OrderQueryFragment.refreshEditButtons()
            }
        })
        // For example, newInstanceWithPosition(1) opens on the second tab; without arguments it
        // opens on tab 0.
        viewPager?.currentItem = arguments?.getInt(ARGS_POS, 0) ?: 0
        refreshEditButtons()
    }

    override fun refreshEditButtons() {
        // With no view, isRsQuery is false, so the second list's channel is used.
        val isRsQuery = view?.findViewById<ViewPager>(R.id.order_query_viewpager)?.run {
            currentItem == 0
        } ?: false
        val channel = if (isRsQuery) rsQueryFragment?.currentChannel else shQueryFragment?.currentChannel

        // Channel 0 or 1 hides both buttons. Any other value, including null, shows edit and hides
        // done.
        when (channel) {
            0, 1 -> {
                hideEditButtons()
            }
            else -> {
                setEditButtonVisible(true)
            }
        }
    }

    override fun setEditButtonVisible(visible: Boolean) {
        // The two buttons are set opposite to each other, so exactly one of edit and done is
        // visible.
        view?.findViewById<Button>(R.id.btn_edit)?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<Button>(R.id.btn_done)?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun hideEditButtons() {
        view?.findViewById<Button>(R.id.btn_edit)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.btn_done)?.visibility = View.GONE
    }

    override fun showArpuUnregistered(arpuUnregisteredBean: PurchaseList.ArpuUnregisteredBean?) {
        KLog.d(TAG, "setArpuUnregistered: $arpuUnregisteredBean")
        // Stored so that a later setupViews can redraw the banner.
        this.arpuUnregistered = arpuUnregisteredBean
        refreshArpuUnregistered()
    }

    companion object {
        private val TAG = OrderQueryFragment::class.java.simpleName
        /**
         * Bundle key for the starting tab index.
         */
        private val ARGS_POS = "ARGS_POS"

        // Set when the ARPU link is followed, so the lists reload on the next resume
        private var refreshPending = false

        fun newInstance(): OrderQueryFragment = OrderQueryFragment()

        fun newInstanceWithPosition(position: Int): OrderQueryFragment = OrderQueryFragment().apply {
            val bundle = Bundle()
            // The bundle is assigned before the put, but it is the same object, so the position
            // still arrives.
            arguments = bundle
            bundle.putInt(ARGS_POS, position)
        }

        /**
         * Lets other code ask for a list reset on the next onResume of any instance.
         */
        fun setRefreshPending(refreshPending: Boolean) {
            this.refreshPending = refreshPending
        }
    }
}
