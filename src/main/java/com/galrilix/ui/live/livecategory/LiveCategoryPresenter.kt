/*
 * Loads the live-streaming list, caches it along with its first now-live video as the header, and
 * pushes both to the view. subscribe fetches only when nothing is cached and otherwise re-renders
 * the cache; a fresh load also selects the tab given at construction, and the subscription is
 * added to disposables.
 */
package com.galrilix.ui.live.livecategory

import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.LiveInteractor
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo

class LiveCategoryPresenter(private val tabPosition: Int) : BasePresenter<LiveCategoryContract.View>(), LiveCategoryContract.Presenter {

    private val TAG = LiveCategoryPresenter::class.java.simpleName
    private val mLiveInteractor: LiveInteractor by lazy { InteractorImpl() }
    enum class View_Status { LOADING, SUCCESS }
    private var liveList: LiveStreamingListBean? = null
    private var headerVideo: LiveStreamingListBean.LiveVideoBean? = null

    override fun onHeaderLiveImgClick() {
        KLog.d(TAG, "onHeaderLiveImgClick: ${headerVideo?.action}")
        // Does nothing when no header exists, that is before a load completes or when the feed had
        // no now-live entries.
        headerVideo?.let { view?.openAction(it.action)}
    }

    override fun subscribe() {
        KLog.d(TAG, "onSubscribe")
        if (liveList == null)
            loadLiveList()
        else
            updateViewStatus(View_Status.SUCCESS)
    }

    private fun syncTabPosition() {
        KLog.d(LiveCategoryFragment.getTag(), "tabPos:$tabPosition")
        view?.selectPagerTab(tabPosition)
    }

    private fun loadLiveList() {
        updateViewStatus(View_Status.LOADING)
        val mSubscriber = createSubscriber()
        mLiveInteractor.fetchLiveStreamingList().onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(mSubscriber)
        mSubscriber.addTo(disposables)
    }

    private fun updateViewStatus(status: View_Status) {
        KLog.d(TAG, "setViewStatus: $status")
        // Every status first hides the loading overlay, so only LOADING leaves it visible.
        view?.setLoadingVisibility(View.GONE)
        when (status) {
            View_Status.LOADING -> {
                view?.setLoadingVisibility(View.VISIBLE)
            }
            View_Status.SUCCESS -> {
                view?.showHeader(headerVideo)
                view?.showLiveList(liveList)
            }
        }
    }

    private fun createSubscriber(): RxSubscriber<LiveStreamingListBean> {
        return object : RxSubscriber<LiveStreamingListBean>() {
            override fun onSuccess(liveStreamingListBean: LiveStreamingListBean) {
                KLog.d(TAG, "getLiveListSubscribe: $liveStreamingListBean")
                liveList = liveStreamingListBean
                // getOrNull yields null for an empty now-live list, which makes showHeader hide
                // the header.
                headerVideo = liveStreamingListBean.liveNowBean.getOrNull(0)
                updateViewStatus(View_Status.SUCCESS)
                // The tab is selected only after fresh data, not when subscribe re-renders the
                // cache.
                syncTabPosition()
            }
            override fun showError(code: Int, msg: String) {
                KLog.e(TAG, msg)
                // On failure the cache stays null, so the next subscribe tries to load again.
                view?.showErrorDialog(msg)
            }
        }
    }
}
