/*
 * Runs the live player screen. It loads the hot-products bean for liveId and moves the view
 * through loading, success and error states. Success draws the bean and starts two timers: a
 * five-minute view-count poll, only when status is 1, and a one-second tick that decides when
 * controls hide. YouTube state callbacks are stored in playerState so that taps can play or pause.
 * setYouTubePlayer must be called before any playback method does anything. Network subscribers
 * live in compositeDisposable, while the two timers are held separately and are disposed only
 * through stopViewCountPolling and stopUiCounter.
 */
package com.galrilix.ui.live.fullvideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import com.galrilix.MainActivity
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.LiveInteractor
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.model.LiveStreamingViewsBean
import com.galrilix.ui.live.LiveStreamingTask
import com.galrilix.util.DeviceUtil
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.util.rxutils.completeAfterDelay
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.*
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import java.util.concurrent.TimeUnit

/**
 * Every view call goes through view?., so each one is a no-op whenever view is null.
 */
class LivePlayerPresenter<V : LivePlayerContract.View>(
        view: V) {
    private val tag = LivePlayerPresenter::class.java.simpleName
    private var view: V? = view
    /**
     * Created on the first fetch, not at construction.
     */
    private val mLiveInteractor: LiveInteractor by lazy {
        InteractorImpl()
    }

    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Last state passed to onPlayerStateChanged. It starts as UNKNOWN, so taps before the first
     * callback do nothing.
     */
    private var playerState: PlayerConstants.PlayerState = PlayerConstants.PlayerState.UNKNOWN
    /**
     * Sent with both fetches, so it must be set before resumeLive or loadLiveProducts. It defaults
     * to 0.
     */
    var liveId: Int = 0
    /**
     * Cached bean. When it is non-null, resumeLive redraws from it instead of fetching again.
     */
    var liveHotProducts: LiveHotProductsBean? = null

    /**
     * Starts true, so the first non-forced toggle shows the panel.
     */
    private var isProductHidden = true
    private val compositeDisposable = CompositeDisposable()
    private var isStopped = false

    /**
     * Non-null means the poll is running. The start methods check this to avoid a second timer.
     */
    private var viewCountDisposable: Disposable? = null
    /**
     * Starting at 7 means the first tick makes it 8, which is at least 6, so the controls hide
     * after one second unless stopped.
     */
    private var uiCounter = 7 // 自動隱藏控制列和全螢幕按鈕的秒針
    private var uiCounterDisposable: Disposable? = null
    private val viewCountIntervalMinutes = 5L // 瀏覽量更新間隔時間
    /**
     * While true, every tick hides the controls regardless of the counter.
     */
    private var isLoading = false

    enum class View_Status {
        LOADING, SUCCESS, ERROR
    }

    /**
     * Closes LiveStreamingTask, then either reuses the cached bean through the SUCCESS path or
     * fetches it again.
     */
    fun resumeLive() {
        updateOrientationLayout()
        LiveStreamingTask.close(true)
        liveHotProducts?.run {
            updateViewStatus(View_Status.SUCCESS)
        } ?: run {
            loadLiveProducts()
        }
    }

    /**
     * Flips orientation: landscape goes to portrait, and anything else goes to user landscape.
     */
    fun updateOrientation() {
        view?.run {
            val orientation = if (isLandscape()) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
            setOrientation(orientation)
        }
    }

    /**
     * Both indicators are hidden first so that only the chosen state's one reappears. SUCCESS
     * shows neither. LOADING and ERROR both stop the timers.
     */
    private fun updateViewStatus(status: View_Status) {
        view?.setLoadingVisibility(View.GONE)
        view?.setErrorVisibility(View.GONE)
        when (status) {
            View_Status.LOADING -> {
                view?.setLoadingVisibility(View.VISIBLE)
                stopViewCountPolling()
                stopUiCounter()
            }
            View_Status.SUCCESS -> {
                // Task info is set before binding and before the timers start, which all depend on
                // the same bean.
                updateLiveTaskInfo()
                bindLiveProducts()
                startViewCountPolling()
                startUiCounter()
            }
            View_Status.ERROR -> {
                view?.setErrorVisibility(View.VISIBLE)
                stopViewCountPolling()
                stopUiCounter()
            }
        }
    }

    private fun updateLiveTaskInfo() {
        liveHotProducts?.run {
            LiveStreamingTask.setVideoId(videoInfo.video_id)
            LiveStreamingTask.setActiveByState(videoInfo.status)
        }
    }

    /**
     * clear(), not dispose(), so later fetches can still be added. The interval timers are not
     * held here.
     */
    fun clearDisposables() {
        compositeDisposable.clear()
    }

    fun playWithDelay() {
        // Plays after 500 ms. If no player is set by then, nothing happens.
        completeAfterDelay(Action { youTubePlayer?.play() }, 500L)
    }

    fun finishLive() {
        // With no bean loaded, status 3 is passed on.
        val videoStatus = liveHotProducts?.videoInfo?.status ?: 3
        LiveStreamingTask.setActiveByState(videoStatus)
        view?.closePlayer()
    }

    fun onPlayerStateChanged(videoState: PlayerConstants.PlayerState) {
        playerState = videoState
        // ENDED rewinds to 0 without touching the button. UNKNOWN, UNSTARTED and BUFFERING keep
        // the play icon but hide it.
        when (videoState) {
            PAUSED, VIDEO_CUED -> {
                view?.setPlayButtonIcon(R.drawable.ic_live_play)
                view?.setPlayButtonVisibility(View.VISIBLE)
            }
            PLAYING -> {
                view?.setPlayButtonIcon(R.drawable.ic_video_pause)
                view?.setPlayButtonVisibility(View.GONE)
            }
            ENDED -> {
                youTubePlayer?.seekTo(0f)
            }
            else -> {
                view?.setPlayButtonIcon(R.drawable.ic_live_play)
                view?.setPlayButtonVisibility(View.GONE)
            }
        }
    }

    fun onVideoClick() {
        KLog.d(tag, "onVideoStateClick: $playerState")
        // Acts on the stored state rather than querying the player. ENDED rewinds, and the other
        // three states ignore the tap.
        when (playerState) {
            PAUSED, VIDEO_CUED -> {
                youTubePlayer?.play()
            }
            PLAYING -> {
                youTubePlayer?.pause()
            }
            ENDED -> {
                youTubePlayer?.seekTo(0f)
            }
            UNKNOWN -> {
            }
            UNSTARTED -> {
            }
            BUFFERING -> {
            }
        }
    }

    fun startViewCountPolling() {
        liveHotProducts?.let {
            val status = it.videoInfo?.status

            // Only status 1 polls. The first fetch comes five minutes after starting, not
            // immediately, and ticks arrive on the main thread.
            if (status == 1 && viewCountDisposable == null) {
                KLog.d(tag, "onViewCountObservableResume")
                viewCountDisposable = Observable
                        .interval(viewCountIntervalMinutes, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                        .subscribe { fetchViewCount(it) }
            }
        }
    }

    fun stopViewCountPolling() {
        KLog.d(tag, "onViewCountObservablePause")
        viewCountDisposable?.run {
            if (!isDisposed) dispose()
        }
        // Nulling the field lets startViewCountPolling create a fresh timer later.
        viewCountDisposable = null
    }

    fun startUiCounter() {
        liveHotProducts?.let {
            val status = it.videoInfo?.status

            // Any non-null status other than 3 starts the tick. For example, status 3 leaves the
            // controls without auto-hide.
            if (status != null && status != 3 && uiCounterDisposable == null) {
                KLog.d(tag, "onUiCtrObservableResume")
                uiCounterDisposable = Observable
                        .interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe { tickUiCounter(it) }
            }
        }
    }

    fun stopUiCounter() {
        uiCounterDisposable?.run {
            if (!isDisposed) dispose()
        }
        uiCounterDisposable = null
    }

    fun bindLiveProducts() {
        liveHotProducts?.apply {
            view?.showTitle(videoInfo.title)

            // The products count as empty only when both pcodeList and products are empty.
            val isProductsEmpty = pcodeList.isEmpty() && products.isEmpty()
            view?.setProductsEmpty(isProductsEmpty)
            view?.showProducts(this)

            val imageUrl = videoInfo.img

            view?.showThumbnail(imageUrl)

            val viewStatus = videoInfo.status
            val viewCount = videoInfo.views_count

            // Statuses outside 1 to 3 get only the title, products and thumbnail.
            when (viewStatus) {
                3 -> {
                    view?.showUpcomingImage(imageUrl)
                    view?.showEndedBadge()
                }
                2 -> {
                    view?.showOffline()
                    view?.showLiveControls()
                }
                1 -> {
                    view?.showViewCount(viewCount.toString())
                    view?.showLiveBadge()
                    view?.showLiveControls()
                }
            }
        }
    }

    /**
     * Each second the counter grows by one. The condition reads as (counter >= 6 and not stopped)
     * or loading. For example, after clearUiCounter sets 0, ticks 1 to 5 hide only the live
     * button, and tick 6 hides the controls. While isStopped is true and not loading, only the
     * live button is hidden, however high the counter gets.
     */
    private fun tickUiCounter(tick: Long) {
        ++uiCounter
        if (uiCounter >= 6 && !isStopped || isLoading) {
            view?.hideControls()
        } else {
            view?.hideLiveButton()
        }
    }

    /**
     * Restarts the countdown, so the controls stay up for about six more ticks.
     */
    fun clearUiCounter() {
        uiCounter = 0
    }

    /**
     * Each poll adds a new subscriber to compositeDisposable, so clearDisposables cancels any
     * in-flight poll.
     */
    private fun fetchViewCount(tick: Long?) {
        val subscriber = createViewCountSubscriber()
        mLiveInteractor.fetchLiveStreamingViews(liveId)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    fun loadLiveProducts() {
        // Entering LOADING stops both timers before the request goes out.
        updateViewStatus(View_Status.LOADING)
        val products = createProductsSubscriber()
        mLiveInteractor.fetchLiveHotProducts(liveId)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(products)
        compositeDisposable.add(products)
    }

    /**
     * Success caches the bean and enters SUCCESS, which binds it and starts the timers. Failure
     * enters ERROR, blanks the task's video id and closes the task.
     */
    private fun createProductsSubscriber() = object : RxSubscriber<LiveHotProductsBean>() {
        override fun onSuccess(liveHotProductsBean: LiveHotProductsBean) {
            KLog.d(tag, liveHotProductsBean)
            this@LivePlayerPresenter.liveHotProducts = liveHotProductsBean
            updateViewStatus(View_Status.SUCCESS)
        }

        override fun showError(code: Int, msg: String) {
            KLog.e(tag, msg)
            updateViewStatus(View_Status.ERROR)
            view?.showErrorMessage(msg)
            LiveStreamingTask.setVideoId("")
            LiveStreamingTask.close(true)
        }
    }

    private fun createViewCountSubscriber() = object : RxSubscriber<LiveStreamingViewsBean>() {
        // A null bean, or is_live other than 1, shows the offline state. It also reloads the
        // task's current video from 0 seconds.
        override fun onSuccess(bean: LiveStreamingViewsBean?) {
            KLog.d(tag, bean)

            view?.showViewCount(bean?.views_count.toString())

            bean?.let {
                if (it.is_live != 1) {
                    view?.showOffline()
                    youTubePlayer?.loadVideo(LiveStreamingTask.currentVideoId(), 0f)
                }
            } ?: run {
                view?.showOffline()
                youTubePlayer?.loadVideo(LiveStreamingTask.currentVideoId(), 0f)
            }
        }

        // Errors are only logged. The poll timer keeps running.
        override fun showError(code: Int, msg: String?) {
            KLog.e(tag, msg)
        }
    }

    /**
     * Landscape switches to the fullscreen layout, and portrait only hides loading.
     */
    private fun updateOrientationLayout() {
        val isLandscape = DeviceUtil.isLandscape(view?.activity)
        if (isLandscape) {
            view?.setFullscreenLayout()
        } else {
            view?.hideLoading()
        }
    }

    fun seekTo(time: Float) {
        youTubePlayer?.seekTo(time)
    }

    fun openMainWithAction(action: String) {
        KLog.d(tag, "onGoAction: $action")

        // Without a view, the method returns before updating the task state.
        val activity = view?.activity ?: return
        val status = liveHotProducts?.videoInfo?.status ?: 3

        LiveStreamingTask.setActiveByState(status)

        // REORDER_TO_FRONT brings an existing MainActivity instance forward with the action extra.
        // This screen then finishes behind the fade animation.
        Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("action", action)
            activity.startActivity(this)
            activity.overridePendingTransition(R.anim.floating_fade_in, R.anim.floating_fade_out)
        }
        activity.finish()
    }

    /**
     * A forced hide always leaves the panel hidden. Otherwise the panel flips, and the flag is
     * inverted after the view call.
     */
    fun toggleProductVisibility(isForceHide: Boolean) {
        KLog.d(tag, "onShowProductClick.isForceHide:$isForceHide")

        if (isForceHide) {
            isProductHidden = true
            view?.hideProductList()
        } else {
            if (isProductHidden) {
                view?.showProductsPanel()
            } else {
                view?.hideProductList()
            }
            isProductHidden = !isProductHidden
        }
    }

    fun setIsStopped(isStopped: Boolean) {
        this.isStopped = isStopped
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Only acts when the panel is showing, so repeated calls make no extra view calls.
     */
    fun hideProducts() {
        if (!isProductHidden) {
            isProductHidden = true
            view?.hideProductList()
        }
    }

    fun setYouTubePlayer(youTubePlayer: YouTubePlayer) {
        this.youTubePlayer = youTubePlayer
    }

    /**
     * Marks the task inactive rather than setting it by status, unlike finishLive.
     */
    fun onPauseLive() {
        LiveStreamingTask.setActive(false)
        view?.closePlayer()
    }

    fun toggleUiCounter() {
        // A counter above 6 (hidden) goes to 0, so the controls stay up and the countdown
        // restarts. Anything else goes to 6, so the next tick reaches 7 and hides them. For
        // example, 9 becomes 0, and 3 becomes 6.
        uiCounter = if (uiCounter > 6) 0 else 6
    }

    fun showMgmShareDialog() {
        view?.showMgmShareDialog()
    }

}
