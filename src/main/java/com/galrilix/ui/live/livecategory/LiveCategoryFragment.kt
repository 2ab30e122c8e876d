/*
 * Shows a live-video category screen with a header card and a two-tab pager of LiveListFragment
 * pages, driven by the LiveCategoryPresenter built in newInstance. onViewCreated builds the
 * toolbar and pager before calling presenter subscribe, since the presenter may render at once and
 * showLiveList indexes the pager pages. The presenter pushes the header, the two lists, the
 * loading overlay and the tab to select, and header clicks travel back to it and return as an
 * action string for openAction.
 */
package com.galrilix.ui.live.livecategory

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.live.livelist.LiveListFragment
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.show
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_live_category.*

class LiveCategoryFragment : BaseFragment<LiveCategoryContract.View, LiveCategoryContract.Presenter>(), LiveCategoryContract.View {

    // Holds exactly two pages, index 0 for all videos and 1 for previews, matching the titles in
    // setupViewPager; the same instances survive view recreation.
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    private val mActionInteractor by lazy { ActionInteractorImpl() }

    override fun showErrorDialog(msg: String) {
        // The dialog cannot be cancelled, so the user must press a button; only the negative
        // button is handled, popping this screen off the navigation stack and dismissing the
        // dialog.
        AlertDialogFactory.createConfirmDialogWithListener(
            activity,
            "",
            msg,
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        fragmentNavigation.popBackStack()
                        dialog.dismiss()
                    }
                }
            }).apply {
            setCancelable(false)
        }.show()
    }

    private fun setupViews() {
        actionbar.setTitle("")
        (this.activity as AppCompatActivity).setSupportActionBar(actionbar)

        cv_live_list_header?.setOnClickListener { presenter?.onHeaderLiveImgClick() }

        setupViewPager()
    }

    private fun setupViewPager() {
        // Filled only when empty so a recreated view reuses the existing pages and the kept
        // adapter that already holds this list.
        if(fragments.isEmpty()) {
            fragments.add(LiveListFragment.newInstance())
            fragments.add(LiveListFragment.newInstance())
        }

        val titles: Array<String> = arrayOf(getString(R.string.live_all_videos), getString(R.string.live_preview))

        if (pagerAdapter == null)
            pagerAdapter =
                FragmentListTitlesPagerAdapter(childFragmentManager, fragments, titles)
        vp_live_category?.adapter = pagerAdapter

        tabs_live_category?.setupWithViewPager(vp_live_category)
    }

    override fun selectPagerTab(position: Int) {
        KLog.d(TAG, "changePagerTabPosition")
        // The position indexes the fragments list, so 0 shows all videos and 1 shows previews.
        vp_live_category?.currentItem = position
    }

    override fun openAction(action: String) {
        // The action string is parsed as a Uri and resolved by the interactor with the host
        // activity and fragment navigation.
        val uri = Uri.parse(action)
        mActionInteractor.handleRelay(this.activity, uri, getFragmentNavigation())
    }

    // Review entries fill the first tab and preview entries the second, which is passed true; the
    // casts of fragments[0] and [1] need setupViewPager to have run, and a null bean passes null
    // to both pages.
    override fun showLiveList(listBean: LiveStreamingListBean?) {
        (fragments[0] as LiveListFragment).updateLiveList(listBean?.liveReviewBean?.toMutableList(), false)
        (fragments[1] as LiveListFragment).updateLiveList(listBean?.livePreviewBean?.toMutableList(),true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        actionbar?.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Enables the options-menu callback, where the toolbar gets its back arrow icon.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_live_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(TAG, "onViewCreated")
        setupViews()

        // Comes after setupViews because a presenter with cached data renders straight into the
        // pager pages.
        presenter?.subscribe()
    }

    // A null header hides the whole header block; otherwise the live badge shows only when is_live
    // equals 1, a missing image loads an empty string, and an empty title hides the title view.
    override fun showHeader(headerVideo: LiveStreamingListBean.LiveVideoBean?) {
        if (headerVideo == null) {
            cs_live_list_header?.hide()
        } else {
            cs_live_list_header?.show()
            iv_live_list_live?.visibility = if (headerVideo.is_live == 1) View.VISIBLE else View.GONE
            iv_live_list_player.show()

            iv_live_list_img?.loadImage(headerVideo.img?:"")

            if(headerVideo.title.isEmpty()) {
                tv_live_list_header_title?.hide()
            } else {
                tv_live_list_header_title?.show()
                tv_live_list_header_title?.text = headerVideo.title ?:""
            }
            // This image area and the header card set up in setupViews both send clicks to the
            // same presenter method.
            view_live_list_img?.setOnClickListener { presenter?.onHeaderLiveImgClick() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLoadingVisibility(visibility: Int) {
        fl_loading?.visibility = visibility
    }

    companion object {
        private val TAG = LiveCategoryFragment::class.java.simpleName
        fun getTag() = TAG
        fun newInstance(position: Int): LiveCategoryFragment {
            val fragment = LiveCategoryFragment()
            // The presenter keeps this tab position and selects that tab after each successful
            // load.
            fragment.presenter = LiveCategoryPresenter(position)
            return fragment
        }
    }
}
