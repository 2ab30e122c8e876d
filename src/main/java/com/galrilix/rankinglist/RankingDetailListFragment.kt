/*
 * Shows a ranked list of stores in a RecyclerView, with the title, progress, empty and error views
 * driven by a presenter through the contract's View methods. Each factory builds the fragment with
 * a presenter suited to its entry point and puts the image URL, ranking type and optional tracking
 * into arguments. onViewCreated reads those arguments to build the controller once, wires the
 * layout manager, scroll listener and the controller's adapter, then calls presenter.subscribe().
 * The presenter pushes pages through showStores into the controller, and the scroll listener's
 * onLoadMore asks for the next one. onDestroyView detaches view-bound listeners and the adapter,
 * while onDestroy releases the presenter's favorite listener and pauses the countdown.
 */
package com.galrilix.rankinglist

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.adapter.VerticalSpacesItemDecoration
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.rankinglist.adapter.RankingDetailListController
import com.galrilix.special.SpecialFragment
import com.galrilix.special.SpecialPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.web_browser.WebViewFragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_ranking_list.*
import java.util.Locale

class RankingDetailListFragment
    : BaseFragment<RankingDetailListContract.View, RankingDetailListContract.Presenter>(),
             RankingDetailListContract.View {
    // Holds the adapter and the loaded stores; it is created once in onViewCreated and survives
    // view recreation because of the null check there.
    private var controller: RankingDetailListController? = null
    private var actionInteractor: ActionInteractor? = null
    // Kept so onDestroyView can remove the exact listener instance that onViewCreated registered.
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    // The last position toast shown, kept so a new drag can cancel it.
    private var toast: Toast? = null
    // Created at most once, in showStores, and re-added to a recreated RecyclerView in
    // onViewCreated.
    private var spacesItemDecoration: VerticalSpacesItemDecoration? = null

    companion object {
        private val TAG = RankingDetailListFragment::class.java.simpleName

        /**
         * Passes an already loaded list to the presenter; the Bundle gets only the image URL key
         * and the ranking type.
         */
        fun newInstanceFromStoreList(
            title: String?,
            type: Int,
            rsStoreList: RsStoreList
        ): RankingDetailListFragment {
            return RankingDetailListFragment().apply {
                // The presenter is assigned on the new instance, not stored in arguments; only the
                // image URL, ranking type and tracking go into the Bundle.
                presenter = RankingDetailListPresenter(title, type, rsStoreList)
                arguments = Bundle().apply {
                    putString("ARGS_IMG_URL", "")
                    putInt("ARGS_RANKING_TYPE", type)
                }
            }
        }

        fun newListInstance(
            listType: Int,
            title: String?,
            imageUrl: String?,
            type: Int,
            sortCountry: Int
        ): RankingDetailListFragment {
            return RankingDetailListFragment().apply {
                presenter = RankingDetailListPresenter(listType, title, type, sortCountry)
                arguments = Bundle().apply {
                    putString("ARGS_IMG_URL", imageUrl)
                    putInt("ARGS_RANKING_TYPE", type)
                }
            }
        }

        fun newCategoryInstance(
            title: String?,
            rankingType: Int,
            listType: Int,
            paramValue: String,
            regionId: Int,
            sortType: Int
        ): RankingDetailListFragment {
            return RankingDetailListFragment().apply {
                presenter = RankingDetailListPresenter(title, rankingType, listType, paramValue,regionId, sortType)
                arguments = Bundle().apply {
                    putString("ARGS_IMG_URL", "")
                    putInt("ARGS_RANKING_TYPE", rankingType)
                }
            }
        }

        fun newEventInstance(
            title: String?,
            imageUrl: String?,
            type: Int,
            sortCountry: Int,
            sortType: Int,
            regionId: Int,
            url: String?
        ): RankingDetailListFragment {
            return RankingDetailListFragment().apply {
                presenter = RankingDetailListPresenter(title, type, sortCountry, sortType, regionId, url)
                arguments = Bundle().apply {
                    putString("ARGS_IMG_URL", imageUrl)
                    putInt("ARGS_RANKING_TYPE", type)
                }
            }
        }

        /**
         * The tracking builder is stored only when non-null, so the getParcelable call in
         * onViewCreated returns null otherwise.
         */
        fun newChannelHomeInstance(
            listType: Int,
            title: String?,
            listId: Int,
            sortType: Int,
            regionId: Int,
            paramValue: String,
            rankingType: Int,
            tracking: Tracking.Builder?
        ): RankingDetailListFragment {

            return RankingDetailListFragment().apply {
                presenter = RankingDetailListPresenter(title, rankingType, listId, listType, regionId, paramValue, sortType)
                arguments = Bundle().apply {
                    putString("ARGS_IMG_URL", "")
                    putInt("ARGS_RANKING_TYPE", rankingType)
                    if (null != tracking) {
                        putParcelable("ARGS_RANKING_TRACKING", tracking)
                    }
                }
            }
        }
    }

    // attachToRoot is false because the fragment's host attaches the returned view itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ranking_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        actionInteractor = ActionInteractorImpl()
    }

    // The controller outlives the view, so its adapter is swapped for an EmptyAdapter and
    // scrolling stopped, and the title listener is removed so adjustTitleSize no longer runs for
    // the old view.
    override fun onDestroyView() {
        val titleView = tv_rank_list_title
        if (titleView != null && layoutListener != null) {
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        rv_rank_list?.apply {
            stopScroll()
            adapter = EmptyAdapter()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.disposeFavoriteListener()
        controller?.mProcessCountdownHelper?.pauseCountdown()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        presenter?.onLocationUpdated()
    }

    // Runs on every global layout of the title; layout is null until the TextView is laid out, so
    // nothing happens before then. If the last line is ellipsized, e.g. a two-line title with
    // getEllipsisCount(1) > 0, the size drops to 15 sp.
    private fun adjustTitleSize() {
        tv_rank_list_title?.run {
            layout?.also {
                val lineCount = it.lineCount
                if (lineCount > 0 && it.getEllipsisCount(lineCount - 1) > 0) textSize = 15f
            }
        }
    }

    // Shows "position/total", clamping the position to the total, so position 23 with 20 stores
    // shows "20/20"; with a total of zero no toast is shown.
    private fun showItemNumToast(adapterPosition: Int, totalCount: Int) {
        if (totalCount == 0) return

        activity?.also {
            it.layoutInflater.inflate(R.layout.toast_current_item_num, null).let { layout ->
                // 設定 toast view 內容
                layout.findViewById<TextView>(R.id.tv_msg).text = String.format(
                    Locale.getDefault(),
                    "%d/%d",
                    if (adapterPosition > totalCount) totalCount else adapterPosition,
                    totalCount
                )

                // 決定 toast 位移
                val pos = IntArray(2)
                try {
                    // The list's top y on screen becomes the toast's vertical offset, so the toast
                    // appears at the top edge of the list. Any exception while locating the list
                    // or showing the toast is logged, not thrown.
                    val position = rv_rank_list.apply {
                        getLocationOnScreen(pos)
                    }.let {
                        pos[1]
                    }

                    toast = Toast(activity).apply {
                        view = layout
                        duration = Toast.LENGTH_SHORT
                        setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, position)
                        show()
                    }
                } catch (e: Exception) {
                    KLog.e(TAG, e)
                }
            }
        }
    }

    // The visibility values here and in the following show methods are View constants passed
    // straight to the named views.
    override fun showProgress(visibility: Int) {
        btn_rank_list_detail?.visibility = visibility
    }

    override fun showTitle(title: String) {
        tv_rank_list_title?.text = title
    }

    override fun showStoreCount(visibility: Int) {
        rv_rank_list?.visibility = visibility
    }

    override fun showEmptyState(visibility: Int) {
        ll_ranking_list_refresh?.visibility = visibility
    }

    override fun onBannerGalleryClick(action: String) {
        KLog.d(TAG, "ranking onBannerGalleryClick:$action")
        // The action string is parsed as a URI and handed to the action interactor together with
        // this fragment's navigation.
        actionInteractor?.handleRelay(context, Uri.parse(action), fragmentNavigation)
    }

    override fun showPromoteBanner(banner: PromoteBannerInfo) {
        val promoteLink = banner.getActionUri()
        KLog.d(TAG, "onBannerGalleryClick:$promoteLink")
        actionInteractor?.handleRelay(context,promoteLink,fragmentNavigation)
    }

    override fun showEmptyMessage() {
        tv_empty_msg?.visibility = View.VISIBLE
    }

    // isGold sets the controller's large mode before the page is added. The spacing decoration is
    // added only the first time isShowBlueInfo is true and is never removed afterwards.
    override fun showStores(rsStores: List<RsStore>, isLogin: Boolean, isGold: Boolean, isShowBlueInfo: Boolean) {
        controller?.also {
            it.mIsLargeMode = isGold
            it.addData(rsStores, isLogin)
        }

        rv_rank_list?.let { recyclerView ->
            if (isShowBlueInfo && spacesItemDecoration === null) {
                val spacing = resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing)
                spacesItemDecoration = VerticalSpacesItemDecoration(0, 0, spacing)
                recyclerView.addItemDecoration(spacesItemDecoration!!)
            }
        }
    }

    // Returns null until the controller exists.
    override fun getStores(): ArrayList<RsStore>? {
        return controller?.mAlRsStore
    }

    override fun trackImpression(tracker: Tracking.Builder?) {
        presenter?.trackImpression(tracker)
    }

    override fun trackStoreClick(rsStore: RsStore, tracker: Tracking.Builder?) {
        KLog.d(TAG, "onRsStoreItemClick.")
        presenter?.onStoreClicked(rsStore, tracker)
    }

    override fun showError(isVisible: Int) {
        fl_loading?.visibility = isVisible
    }

    // Replaces this fragment with a new SpecialFragment holding a new SpecialPresenter.
    override fun onSpecialMoreClick() {
        KLog.d("ranking onSpecialMoreClick")
        SpecialFragment().also { f ->
            f.presenter = SpecialPresenter()
            fragmentNavigation.replaceFragment(f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be an AppCompatActivity; any other host throws here.
        actionbar?.also {
            it.title = ""
            it.setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(it)
        }

        // With null arguments no controller is built, and the list gets a null adapter.
        if (controller === null) {
            arguments?.also { args ->
                val imageUrl = args.getString("ARGS_IMG_URL", "")
                val type = args.getInt("ARGS_RANKING_TYPE")
                val tracking: Tracking.Builder? = args.getParcelable("ARGS_RANKING_TRACKING")
                controller = RankingDetailListController(this, type, imageUrl, tracking)
            }
        }

        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            val onScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(current_page: Int) {
                    presenter?.loadNextPage()
                }

                override fun onDragging() {
                    controller?.let {
                        // Lists of type 2 or 3 never show the position toast, so there is none to
                        // cancel.
                        if (it.type != 2 && it.type != 3) {
                            toast?.cancel()
                        }
                    }
                }

                override fun onScrollIdle(adapterPosition: Int) {
                    super.onScrollIdle(adapterPosition)
                    controller?.let {
                        if (it.type != 2 && it.type != 3) {

                            // 決定首圖要不要算在裡面
                            var pos = adapterPosition + 1
                            // Adapter positions are zero-based, so position 4 becomes item 5; for
                            // type 1 the first adapter item is not counted, so the same scroll
                            // shows 4.
                            if (it.type == 1) pos -= 1

                            // 顯示目前位置的 toast
                            showItemNumToast(pos, presenter?.storeCount ?: 0)
                        }
                    }
                }
            }
            rv_rank_list?.apply {
                addOnScrollListener(onScrollListener)
                this.layoutManager = layoutManager
                adapter = controller?.adapter
            }?.also {
                // Re-adds the decoration kept from an earlier view, because a recreated
                // RecyclerView starts without it.
                spacesItemDecoration?.let { decor ->
                    it.addItemDecoration(decor)
                }
            }
        }

        // Registered after the list setup so the first layout pass already shrinks a truncated
        // title.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustTitleSize() }
        tv_rank_list_title?.run {
            viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }

        // Subscribing comes last, after the adapter is attached, so stores delivered through
        // showStores reach a wired list.
        presenter?.subscribe()
    }

    @OnClick(R.id.btn_rank_list_detail, R.id.btn_ranking_list_refresh)
    fun onClick(view: View) {
        // Refresh clears the controller's data before resubscribing, so the reloaded first page
        // does not append to old rows. The detail button opens a WebViewFragment with the
        // presenter's subtitle, and only when that value is non-null.
        when (view.id) {
            R.id.btn_ranking_list_refresh -> {
                controller?.clearData()
                presenter?.subscribe()
            }

            R.id.btn_rank_list_detail -> presenter?.getSubtitle()?.also {
                fragmentNavigation.replaceFragment(WebViewFragment.newInstance(it, ""))
            }
        }
    }
}
