/*
 * Runs a full-screen YouTube live player as the view half of a presenter pair. It passes
 * lifecycle, touch, seek-bar and button events to LivePlayerPresenter and applies the visibility,
 * text, orientation and product changes the presenter asks for. One rebound spring drives two
 * animations: snapping a dragged video back, and sliding the product popup up or down. Each of
 * them clears the spring's listeners before starting, so a new animation replaces whichever was
 * running. The presenter is built in onCreate, started in onResume, stopped in onPause and set to
 * null in onDestroy, and every call to it goes through presenter?.
 */
package com.galrilix.ui.live.fullvideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.galrilix.base.GalrilixBaseActivity
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.LiveMgmShareDialogFragment
import com.galrilix.ui.ShareCallBack
import com.galrilix.ui.live.fullvideo.adapter.LivePlayerController
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.copyToClipboard
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.loadUpcomingImage
import com.galrilix.util.extensions.show
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class LivePlayerActivity : GalrilixBaseActivity(), LivePlayerContract.View, ShareCallBack {

    private val logTag = LivePlayerActivity::class.java.simpleName

    private var presenter: LivePlayerPresenter<LivePlayerContract.View>? = null
    private var shareDialog: LiveMgmShareDialogFragment? = null

    /**
     * Raw screen coordinates recorded at ACTION_DOWN. Each ACTION_MOVE measures its drag from
     * these.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    /**
     * Reset to zero on ACTION_DOWN and updated on each ACTION_MOVE. ACTION_UP reads them to tell a
     * tap from a drag.
     */
    private var dragDeltaX = 0
    private var dragDeltaY = 0
    /**
     * The same controller adapter feeds both the popup list and the portrait rv_live_product list,
     * so product data set through showProducts reaches whichever list is showing.
     */
    private var controller = LivePlayerController(this)
    /**
     * Built on first access. Because onPause calls dismiss on it, the popup is created at the
     * first pause even if it was never shown.
     */
    private val popupWindow by lazy { createPopupWindow() }
    private val popupView: View by lazy { LayoutInflater.from(this).inflate(R.layout.view_live_product_list, null) }
    private val popupRecyclerView by lazy { popupView.findViewById<RecyclerView>(R.id.rv_live_window_product) }
    private val popupCloseIcon by lazy { popupView.findViewById<ImageView>(R.id.iv_live_close) }
    /**
     * A single spring shared by animateVideoToDefaultLayout and animateProductPanel. Its value
     * means a scale factor in the first and a popup y pixel in the second.
     */
    private val spring by lazy {
        val springSystem = SpringSystem.create()
        springSystem.createSpring()
    }
    /**
     * Cached on first read for the life of this activity instance.
     */
    private val screenWidth by lazy { DeviceUtil.getScreenWidth(this) }
    private val screenHeight by lazy { DeviceUtil.getScreenHeight(this) }

    /**
     * Built on first use, so the landscape check inside buildAutoHideViews uses the orientation at
     * that moment.
     */
    private val autoHideViews by lazy {
        buildAutoHideViews()
    }

    private val youtubeCallback: YoutubeCallback = object : YoutubeCallback {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // Registering the seek bar as a player listener lets it follow playback time reported
            // by the player.
            presenter?.setYouTubePlayer(youTubePlayer)
            youTubePlayer.addListener(findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress))
        }


        override fun onStateChange(videoState: PlayerConstants.PlayerState) {
            presenter?.onPlayerStateChanged(videoState)
        }

        override fun onError(error: PlayerConstants.PlayerError) {
            // Only the HTML5 player error shows a dialog. Every other error is ignored.
            when (error) {
                PlayerConstants.PlayerError.HTML_5_PLAYER -> {
                    showErrorMessage(getString(R.string.api_connect_error))
                }
                else -> {
                }
            }
        }

    }

    /**
     * Used as the x coordinate in showAtLocation and update. Example: on a 1080 px wide screen it
     * is 486, and with popupWidth of 540 the popup spans x 486 to 1026.
     */
    private val popupY
        get() = screenWidth * 45 / 100
    /**
     * Full screen height plus a padding dimension. The popup is therefore taller than the screen,
     * which isClippingEnabled = false permits.
     */
    private val popupHeight
        get() = screenHeight + resources.getDimension(R.dimen.live_window_recyclerview_padding_bottom).toInt()

    /**
     * Hidden position: a y equal to popupHeight puts the popup's top edge below the screen bottom.
     * popupStartY of 0 is the fully shown position.
     */
    private val popupTargetY
        get() = popupHeight

    private val popupStartY
        get() = 0

    private val popupWidth
        get() = screenWidth / 2

    override val activity: AppCompatActivity
        get() = this

    /**
     * The dialog is kept in shareDialog so onDestroy can dismiss it. Passing this as the
     * ShareCallBack routes its result to onShared.
     */
    override fun showMgmShareDialog() {
        presenter?.let {
            KLog.d(logTag, "showMgmShareDialog")
            shareDialog = LiveMgmShareDialogFragment.newInstance(it.liveId, this)
            shareDialog?.show(supportFragmentManager, "SHARE_DIALOG")
        }
    }


    /**
     * In landscape the flag decides whether the product button appears. In portrait the inline
     * list is shown whatever the flag is.
     */
    override fun setProductsEmpty(isEmpty: Boolean) {
        if (isLandscape()) showProductButton(isEmpty) else showProductList()
    }

    /**
     * The close icon calls toggleProductVisibility with true, while the landscape product button
     * calls it with false.
     */
    private fun createPopupWindow(): PopupWindow {
        val popupWindow = PopupWindow()
        popupWindow.apply {
            contentView = popupView
            width = popupWidth
            height = popupHeight
            // A background drawable is set on the popup. Disabled clipping lets the popup sit
            // partly or wholly beyond the screen edge, where the hide animation leaves it.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = false
            isClippingEnabled = false
        }
        popupRecyclerView?.setLayoutManager(LinearLayoutManager(this))
        popupRecyclerView?.setAdapter(controller.adapter)
        popupCloseIcon?.setOnClickListener {
            presenter?.toggleProductVisibility(true)
        }
        return popupWindow
    }

    override fun showErrorMessage(msg: String) {
        KLog.d(logTag, "showPopPageDialog")
        // The dialog cannot be cancelled, and only the negative button is handled. Pressing it
        // closes the activity through closePlayer.
        AlertDialogFactory.createConfirmDialogWithListener(
            this,
            "",
            msg
        ) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    closePlayer()
                    dialog.dismiss()
                }
            }
        }.apply {
            setCancelable(false)
            show()
        }

    }


    /**
     * The landscape set leaves out iv_share, which showOffline and showLiveBadge also hide in
     * landscape.
     */
    private fun buildAutoHideViews() = if (isLandscape()) arrayOf(
        findViewById<ImageView>(R.id.iv_youtube_play_or_pause),
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)
    ) else arrayOf(
        findViewById<ImageView>(R.id.iv_youtube_play_or_pause),
        findViewById<ImageView>(R.id.iv_share),
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)
    )



    /**
     * Called back by the share dialog. The chosen action is forwarded to the presenter.
     */
    override fun onShared(action: String) {
        KLog.d(logTag, "onFAQClick: " + action)
        presenter?.openMainWithAction(action)
    }

    /**
     * The popup is not dismissed here. It is only sprung down to popupTargetY and stays showing
     * off-screen. The mask is hidden at once, without waiting for the animation.
     */
    override fun hideProductList() {
        KLog.d(logTag, "hideProductAnim")
        if (popupWindow.isShowing) animateProductPanel(popupStartY, popupTargetY)
        findViewById<View>(R.id.view_popupwindow_mask)?.hide()
    }

    /**
     * Sets up the playback layout: seek bar and play/pause button shown, live badge and view count
     * hidden. The close button is bound to onPauseLive again, the same as in bindClickListeners.
     */
    override fun showOffline() {
        findViewById<LinearLayout>(R.id.ll_youtube_background)?.show()
        findViewById<YouTubePlayerView>(R.id.yt_view)?.show()
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.show()
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)?.show()
        findViewById<View>(R.id.view_live_preview)?.hide()
        findViewById<ImageView>(R.id.iv_youtube_play_or_pause)?.show()
        findViewById<ImageView>(R.id.iv_youtube_live)?.hide()
        findViewById<View>(R.id.view_popupwindow_mask)?.hide()
        findViewById<LinearLayout>(R.id.ll_youtube_viewcount)?.hide()
        findViewById<LinearLayout>(R.id.ll_video_fullscreen)?.show()

        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            presenter?.onPauseLive()
        }
        if (isLandscape()) {
            findViewById<ImageView>(R.id.iv_share)?.hide()
        } else {
            findViewById<ImageView>(R.id.iv_share)?.show()
        }

    }

    override fun finish() {
        // Setting the transition before super.finish gives the exit its fade animations.
        overridePendingTransition(R.anim.floating_fade_in, R.anim.floating_fade_out)
        super.finish()
    }

    override fun copyCouponSerialId(serialId: String) {
        KLog.d(logTag, "onCouponCopySerialIdClick: " + serialId)
        copyToClipboard(serialId, getString(R.string.copy_done))
    }

    /**
     * Reverses setFullscreenLayout: clears the fullscreen flag, shows the system UI and tells the
     * controller it is in portrait.
     */
    override fun hideLoading() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        controller.setIsLandscape(false)
    }

    /**
     * Wires the player, the buttons, the drag gesture and the seek bar. Player events reach the
     * presenter only after this passes youtubeCallback to the player view.
     */
    override fun showLiveControls() {
        KLog.i(logTag, "setYoutubeListener")
        findViewById<YouTubePlayerView>(R.id.yt_view)?.initYoutubePlayer(this, youtubeCallback)
        findViewById<ImageView>(R.id.iv_youtube_play_or_pause)?.setOnClickListener {
            presenter?.onVideoClick()
        }
        findViewById<LinearLayout>(R.id.ll_video_fullscreen)?.setOnClickListener {
            presenter?.updateOrientation()
        }
        findViewById<ImageView>(R.id.iv_share)?.setOnClickListener {
            presenter?.showMgmShareDialog()
        }
        // Touches on the controller mask are dispatched to the drag layer, so its touch listener runs.
        findViewById<View>(R.id.view_controller_mask)?.setOnTouchListener { _, event ->
            findViewById<ConstraintLayout>(R.id.cs_youtube_drag).dispatchTouchEvent(event)
        }
        findViewById<View>(R.id.view_popupwindow_mask)?.setOnClickListener {
            presenter?.hideProducts()
        }
        // 注冊觸控事件
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.setOnTouchListener { view, motionEvent ->
            view.performClick()
            // The gesture uses raw screen coordinates, so moving the view during the drag does not
            // shift the reference point.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragDeltaX = 0
                    dragDeltaY = 0
                    touchStartX = motionEvent.rawX.toInt()
                    touchStartY = motionEvent.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // The presenter's loading flag is set to true on each move and set back to
                    // false on ACTION_UP and ACTION_CANCEL.
                    presenter?.setIsLoading(true)
                    dragDeltaX = motionEvent.rawX.toInt() - touchStartX
                    dragDeltaY = motionEvent.rawY.toInt() - touchStartY
                    // Only a third of the finger's vertical movement moves the video. Example: a
                    // 300 px downward drag gives an offset of 100.
                    if (dragDeltaY != 0) {
                        dragVideoView((dragDeltaY.toFloat() / 3))
                    }
                }
                MotionEvent.ACTION_UP -> {
                    presenter?.setIsLoading(false)
                    // If both deltas are under 10 px, the touch counts as a tap and toggles the UI
                    // counter instead of ending a drag.
                    return@setOnTouchListener if (dragDeltaX < 10 && dragDeltaY < 10) {
                        presenter?.toggleUiCounter()
                        true
                    } else {
                        // Dragging the layer past y 160 ends the live. dragVideoView caps y at
                        // 200, and 160 needs a finger move of 480 px. Example: a 500 px drag gives
                        // y ≈ 166, which calls finishLive. The video springs back either way.
                        if (findViewById<ConstraintLayout>(R.id.cs_youtube_drag).y > 160f) presenter?.finishLive()
                        animateVideoToDefaultLayout()
                        true
                    }
                }
                // A cancelled gesture runs no tap check. It only restores the layout.
                MotionEvent.ACTION_CANCEL -> {
                    presenter?.setIsLoading(false)
                    animateVideoToDefaultLayout()
                }
            }
            // Every touch is consumed. Other actions leave the drag state as it is.
            true
        }
        // While the user scrubs, the presenter is marked stopped. On release, the UI counter is
        // cleared before the stopped flag is lifted.
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)?.let {
            it.initSeekBar(this, object : YoutubeSeekBarCallback {
                override fun onSeekTo(timeSecond: Float) {
                    presenter?.seekTo(timeSecond)
                }

                override fun onTrackingStarted() {
                    presenter?.setIsStopped(true)
                }

                override fun onTrackingStopped() {
                    presenter?.clearUiCounter()
                    presenter?.setIsStopped(false)
                }
            })
        }
    }

    /**
     * Sets up the live layout: seek bar and play/pause hidden, live badge and view count shown.
     * The controller mask, which passes touches to the drag layer, appears only in portrait.
     */
    override fun showLiveBadge() {
        findViewById<YouTubePlayerView>(R.id.yt_view)?.show()
        findViewById<LinearLayout>(R.id.ll_youtube_background)?.show()
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.show()

        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)?.hide()
        findViewById<ImageView>(R.id.iv_youtube_live)?.show()
        findViewById<LinearLayout>(R.id.ll_youtube_viewcount)?.show()
        findViewById<LinearLayout>(R.id.ll_video_fullscreen)?.show()

        findViewById<ImageView>(R.id.iv_youtube_play_or_pause)?.hide()
        findViewById<View>(R.id.view_live_preview)?.hide()
        findViewById<View>(R.id.view_popupwindow_mask)?.hide()


        if (isLandscape()) {
            findViewById<ImageView>(R.id.iv_share)?.hide()
            findViewById<View>(R.id.view_controller_mask)?.hide()
        } else {
            findViewById<ImageView>(R.id.iv_share)?.show()
            findViewById<View>(R.id.view_controller_mask)?.show()
        }
    }

    override fun isLandscape(): Boolean = DeviceUtil.isLandscape(this)

    /**
     * Both the player close button and the preview close button pause the live through the
     * presenter.
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            presenter?.onPauseLive()
        }

        findViewById<ImageView>(R.id.iv_live_preview_close)?.setOnClickListener {
            presenter?.onPauseLive()
        }
    }

    /**
     * isFadeOut false targets alpha 0, so every auto-hide control and the mask fade out and become
     * non-clickable once the fade ends.
     */
    override fun hideLiveButton() {
        autoHideViews.forEach {
            animateControlAlpha(it, false, false)
        }
        animateControlAlpha(findViewById<View>(R.id.view_controller_mask), false, false)
    }

    /**
     * The live id comes from a string intent extra parsed to Int. If it is missing or not numeric,
     * the saved bundle's int is used, and 0 if there is no bundle. Example: "42" gives 42; "abc"
     * with no saved state gives 0. Hot products come from saved state only. resumeLive runs after
     * both are set.
     */
    private fun initPresenter(savedInstanceState: Bundle?) {
        presenter = LivePlayerPresenter(this)
        presenter?.liveId =
            intent?.extras?.getString("ARGS_LIVE_ID")?.toIntOrNull() ?: savedInstanceState?.getInt("ARGS_LIVE_ID")
            ?: 0
        presenter?.liveHotProducts =
            savedInstanceState?.getParcelable("ARGS_LIVE_HOT_PRODUCT_BEAN")
        presenter?.resumeLive()
    }

    /**
     * An empty list hides the button and removes its listener, so a hidden button does nothing.
     */
    private fun showProductButton(isEmpty: Boolean) {
        when {
            isEmpty -> {
                findViewById<ImageView>(R.id.iv_video_show_product).hide()
                findViewById<ImageView>(R.id.iv_video_show_product).setOnClickListener(null)
            }
            else -> {
                findViewById<ImageView>(R.id.iv_video_show_product).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_video_show_product).setOnClickListener { presenter?.toggleProductVisibility(false) }
            }
        }
    }

    /**
     * The layout manager and adapter are set again on each call.
     */
    private fun showProductList() {
        findViewById<ImageView>(R.id.iv_video_show_product)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_live_product)?.show()
        findViewById<RecyclerView>(R.id.rv_live_product)?.setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv_live_product)?.setAdapter(controller.adapter)
    }

    /**
     * isFadeOut true targets alpha 1, so the controls fade back in and become clickable. The mask
     * becomes visible but stays non-clickable.
     */
    override fun hideControls() {
        autoHideViews.forEach { animateControlAlpha(it, true, true) }
        animateControlAlpha(findViewById<View>(R.id.view_controller_mask), true, false)
    }

    /**
     * setContentView must come first, because findViewById returns null before the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_live)
        initPresenter(savedInstanceState)
        bindClickListeners()
    }

    /**
     * Releases the player, detaches the seek bar from it and dismisses the share dialog. Setting
     * presenter to null turns any later presenter?. call from a pending listener into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.d(logTag, "onDestroyView")
        findViewById<YouTubePlayerView>(R.id.yt_view)?.release()
        findViewById<YouTubePlayerView>(R.id.yt_view)?.removeYouTubePlayerListener(findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress))
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)?.youtubePlayerSeekBarListener = null
        shareDialog?.dismiss()
        presenter?.clearDisposables()
        presenter = null
    }


    /**
     * Counterpart of onResume: stops the UI counter and view-count polling and takes the product
     * popup off the screen.
     */
    override fun onPause() {
        super.onPause()
        presenter?.stopUiCounter()
        presenter?.stopViewCountPolling()
        popupWindow.dismiss()

    }

    override fun onResume() {
        super.onResume()
        presenter?.playWithDelay()
        presenter?.startUiCounter()
        presenter?.startViewCountPolling()
    }


    /**
     * Saves under the same keys initPresenter reads, so a recreated activity restores the live id
     * and hot products.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.let {
            outState.putParcelable(
                "ARGS_LIVE_HOT_PRODUCT_BEAN",
                it.liveHotProducts
            )
            outState.putInt("ARGS_LIVE_ID", it.liveId)
        }
    }

    /**
     * On the first show, the popup is placed at the hidden y and then sprung up to y 0. Later
     * calls reuse the showing popup and only animate it.
     */
    override fun showProductsPanel() {
        KLog.d(logTag, "showProductAnim")
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(window.decorView, Gravity.NO_GRAVITY, popupY, popupTargetY)
        }
        animateProductPanel(popupTargetY,popupStartY)
        findViewById<View>(R.id.view_popupwindow_mask)?.show()

    }

    /**
     * The spring runs from 1 to 0. The translations are scaled by the value, so they shrink to 0
     * and the video returns to its layout position. Width moves from its start value to the full
     * screen width. Example: 1000 px on a 1080 px screen, at value 0.5, gives 1040.
     */
    private fun animateVideoToDefaultLayout() {
        spring.removeAllListeners()
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(15.0, 7.0))
        spring.setCurrentValue(1.0)
        // 取得視訊的參數
        val videoParams = findViewById<YouTubePlayerView>(R.id.yt_view)?.layoutParams as ConstraintLayout.LayoutParams
        // 取得視訊最開始的寬度
        val startVideoWidth = videoParams.width
        // This is the gap between the current width and full screen width, not a target width.
        val endVideoWidth = screenWidth - videoParams.width
        // 取得當前X軸的位置
        val startTranslationX = findViewById<YouTubePlayerView>(R.id.yt_view).translationX
        // 取得當前Y軸的位置
        val startTranslationY = findViewById<YouTubePlayerView>(R.id.yt_view).translationY

        // The drag layer takes the video's starting translation, so both views end in the same
        // place.
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                super.onSpringUpdate(spring)
                videoParams.width = (startVideoWidth + endVideoWidth * (1 - spring.getCurrentValue())).toInt()
                findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.translationX =
                    (startTranslationX * spring.getCurrentValue()).toFloat()
                findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.translationY =
                    (startTranslationY * spring.getCurrentValue()).toFloat()
                findViewById<YouTubePlayerView>(R.id.yt_view)?.translationX =
                    (startTranslationX * spring.getCurrentValue()).toFloat()
                findViewById<YouTubePlayerView>(R.id.yt_view)?.translationY =
                    (startTranslationY * spring.getCurrentValue()).toFloat()
                findViewById<YouTubePlayerView>(R.id.yt_view)?.requestLayout()
                findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.requestLayout()
            }
        })
        // Setting the end value starts the spring toward 0.
        spring.setEndValue(0.0)
    }


    /**
     * Ended layout: the player and drag layer are hidden and only the preview view is shown.
     */
    override fun showEndedBadge() {
        findViewById<LinearLayout>(R.id.ll_youtube_background)?.hide()
        findViewById<YouTubePlayerView>(R.id.yt_view)?.hide()
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.hide()
        findViewById<YouTubePlayerSeekBar>(R.id.sk_youtube_progress)?.hide()
        findViewById<View>(R.id.view_live_preview)?.show()
        findViewById<View>(R.id.view_popupwindow_mask)?.hide()
    }

    /**
     * Hides the status and navigation bars and switches the controller to landscape.
     */
    override fun setFullscreenLayout() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        controller.setIsLandscape(true)
    }

    /**
     * Clamps the offset to the range 0..200 before positioning. Setting x and y changes the views'
     * translation, which animateVideoToDefaultLayout later scales back to zero. Example: an offset
     * of 100 gives progress 0.5, x 20 and a width of screenWidth minus 40.
     */
    private fun dragVideoView(offset: Float) {
        var dragOffset = offset
        when {
            dragOffset < 0 -> dragOffset = 0f
            dragOffset > 200f -> dragOffset = 200f
        }
        findViewById<YouTubePlayerView>(R.id.yt_view)?.y = dragOffset
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.y = dragOffset
        // 依拖曳比例讓視訊左右各內縮，最多 40
        val optimizeProgress = dragOffset / 200f
        val finalProgress = if (optimizeProgress > 1.0) 1.0f else optimizeProgress
        findViewById<YouTubePlayerView>(R.id.yt_view)?.x = finalProgress * 40f
        findViewById<ConstraintLayout>(R.id.cs_youtube_drag)?.x = finalProgress * 40f

        val leftRightMaqin = finalProgress * 40f * 2
        (findViewById<YouTubePlayerView>(R.id.yt_view)?.layoutParams as ConstraintLayout.LayoutParams).width =
            (screenWidth - leftRightMaqin).toInt()
        findViewById<YouTubePlayerView>(R.id.yt_view)?.requestLayout()
    }


    /**
     * Spring values here are popup y pixels. An update with -1 for width and height keeps the
     * popup's size. Example: hiding runs from 0 to popupHeight.
     */
    private fun animateProductPanel(start: Int, end: Int) {
        spring.removeAllListeners()
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(15.0, 7.0))
        spring.setCurrentValue(start.toDouble())
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                super.onSpringUpdate(spring)
                val moveY = (spring.getCurrentValue()).toInt()
                popupWindow.update(popupY, moveY, -1, -1)
            }
        })
        spring.setEndValue(end.toDouble())
    }


    /**
     * Views that are GONE are skipped. Clickability changes only when the 150 ms fade ends, so a
     * view can still take clicks while it fades out.
     */
    private fun animateControlAlpha(view: View, isFadeOut: Boolean, clickable: Boolean) {
        if (view.visibility == View.GONE) return

        val alpha = if (isFadeOut) 1.0f else 0.0f
        view.animate()
            .alpha(alpha)
            .setDuration(150L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.isClickable = clickable
                }
            })
    }

    /**
     * The same forwarding onShared does.
     */
    override fun openMainWithAction(action: String) {
        presenter?.openMainWithAction(action)
    }

    override fun showThumbnail(imgUrl: String) {
        findViewById<ImageView>(R.id.iv_video_pause_mask)?.loadImage(imgUrl)
    }

    override fun closePlayer() {
        finish()
    }

    override fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    override fun showProducts(liveHotProductsBean: LiveHotProductsBean) {
        controller.setLiveHotProduct(liveHotProductsBean)
    }

    override fun showUpcomingImage(imgUrl: String) {
        findViewById<ImageView>(R.id.iv_live_preview)?.loadUpcomingImage(imgUrl)
    }

    /**
     * Sets the visibility of the pause mask image.
     */
    override fun setPlayButtonVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.iv_video_pause_mask)?.visibility = visibility
    }

    override fun showTitle(msg: String) {
        findViewById<TextView>(R.id.tv_live_event_title)?.text = msg
    }

    /**
     * The count is placed into a format string resource.
     */
    override fun showViewCount(msg: String) {
        findViewById<TextView>(R.id.tv_view_count)?.text = getString(R.string.live_view_count_format, msg)
    }

    override fun setLoadingVisibility(visibility: Int) {
        findViewById<FrameLayout>(R.id.fl_loading)?.visibility = visibility
    }

    override fun setErrorVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.ll_error_refresh)?.visibility = visibility
    }

    override fun setPlayButtonIcon(icon: Int) {
        findViewById<ImageView>(R.id.iv_youtube_play_or_pause).setImageDrawable(ContextCompat.getDrawable(this, icon))
    }

    /**
     * Holds the same simple class name as logTag.
     */
    companion object {
        val TAG: String = LivePlayerActivity::class.java.simpleName
    }
}
