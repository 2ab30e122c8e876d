/*
 * Shows a YouTube video in a floating PopupWindow above an activity, which the user can drag,
 * release to snap to an edge slot, tap to open the full player, or close. prepare() builds the
 * PopupWindow and then inflates the layout, wiring the player, the close button and the drag
 * listener; show() places it in the bottom-right slot. The touch listener stores drag offsets that
 * animateToEdge uses as the start of its snap animation, or it closes everything through
 * LiveStreamingTask when the window's center is dropped near a side. close() releases the player
 * and drops both the window and the view, so a closed instance shows nothing until prepare() runs
 * again.
 */
package com.galrilix.ui.live

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.galrilix.ui.live.fullvideo.YoutubeCallback
import com.galrilix.ui.live.fullvideo.initYoutubePlayer
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.toPx
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlin.math.abs

/**
 * Instances come only from create(); LiveStreamingTask compares mActivity by reference to decide
 * whether this window can be reused for an activity.
 */
class LiveFloatingPopupWindow private constructor(val mActivity: AppCompatActivity) : LifecycleObserver {
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private val logTag = LiveFloatingPopupWindow::class.java.simpleName
    /**
     * Set by the player's onReady callback and null before it; used only to rewind when playback
     * ends.
     */
    private var youtubePlayer: YouTubePlayer? = null

    /**
     * These views are read from the current contentView on each access, so they are null before
     * setupViews has inflated the layout and after close().
     */
    private val mCsDragLayout
        get() = contentView?.findViewById<ConstraintLayout>(R.id.cs_yt)

    private val mYoutubePlayerView
        get() = contentView?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)

    private val mIvClose
        get() = contentView?.findViewById<ImageView>(R.id.iv_close)

    /**
     * Screen size is read once and cached for the life of this instance, so every position below
     * uses the size from first use.
     */
    private val mScreenHeight by lazy {
        DeviceUtil.getScreenHeight(mActivity)
    }

    private val mScreenWidth by lazy {
        DeviceUtil.getScreenWidth(mActivity)
    }

    /**
     * Slot keys for getYPosition and getXPosition; any key other than top or center gives the
     * bottom row, and any key other than left gives the right column.
     */
    private val Y_TOP = "WINDOW_Y_TOP"
    private val Y_CENTER = "WINDOW_Y_CENTER"
    private val Y_BOTTOM = "WINDOW_Y_BOTTOM"

    private val X_LEFT = "WINDOW_X_LEFT"
    private val X_RIGHT = "WINDOW_X_RIGHT"

    /**
     * Width in pixels of a strip along each side of the screen; releasing the window with its
     * center inside a strip closes it.
     */
    private val DRAG_VIDEO_DISMISS_AREA: Int by lazy { 50.toPx() }

    /**
     * Margin kept between the window and the screen edges or bars in every snapped slot.
     */
    private val SPACE_POPUP_X: Int by lazy { 20.toPx() }
    private val SPACE_POPUP_Y: Int by lazy { 20.toPx() }

    private val mYoutubeCallback = object : YoutubeCallback {
        override fun onError(error: PlayerConstants.PlayerError) {
            // A player error goes through LiveStreamingTask with state clearing, so the window is
            // closed and stays hidden on later resumes.
            LiveStreamingTask.close(true)
        }

        override fun onReady(youTubePlayer: YouTubePlayer) {
            this@LiveFloatingPopupWindow.youtubePlayer = youTubePlayer
        }


        override fun onStateChange(videoState: PlayerConstants.PlayerState) {
            KLog.d(logTag, "onStateChange: $videoState")

            if (videoState == PlayerConstants.PlayerState.ENDED) {
                // Rewinds to the start when the video ends; nothing here starts playback again.
                youtubePlayer?.seekTo(0f)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun prepare(): LiveFloatingPopupWindow {
        // The PopupWindow is created first with a null content view; setupViews then inflates the
        // layout and attaches it. A second call on the same instance reuses both.
        setupPopupWindow()
        setupViews()

        return this
    }

    private fun updatePosition() {
        val x = getXPosition(X_RIGHT)
        val y = getYPosition(Y_BOTTOM)

        // Width and height of -1 keep the current size and change only the position.
        popupWindow?.update(x, y, -1, -1)
    }

    private fun setupPopupWindow() {
        if (popupWindow == null) {
            popupWindow = PopupWindow()
        }

        popupWindow?.apply {
            contentView = this@LiveFloatingPopupWindow.contentView
            // Two thirds of the screen width at a 16:9 ratio, e.g. a 1080 px screen gives 720 x
            // 405.
            width = computePopupWidth()
            height = computePopupHeight()
            animationStyle = R.style.WindowShowAnimation

            // Transparent background.
            setBackgroundDrawable(BitmapDrawable())
            // Touches outside the FloatingWindow are not handled by it.
            isOutsideTouchable = false
            // Do not limit the boundary of FloatingWindow.
            isClippingEnabled = false
        }
    }

    private fun setupViews() {
        KLog.d(logTag, "setupViews")
        // The layout is inflated once per instance; the view getters above only return views after
        // this assignment.
        if (contentView == null) {

            contentView =
                LayoutInflater.from(mActivity).inflate(R.layout.view_youtube_floating_video, null)

            mYoutubePlayerView?.let {
                it.initYoutubePlayer(mActivity, mYoutubeCallback)
            }

            mIvClose?.setOnClickListener { onCloseClick(it) }

            mCsDragLayout?.setOnTouchListener(touchListener)

            // show() computes the same bottom-right position again and passes it to
            // showAtLocation.
            updatePosition()
        }

        popupWindow?.contentView = contentView
    }

    fun show() {
        KLog.d(logTag, "show")
        val decorView = mActivity.window.decorView
        updatePosition()
        // With NO_GRAVITY, x and y are offsets from the top-left of the decor view's window.
        popupWindow
            ?.showAtLocation(decorView, Gravity.NO_GRAVITY, getXPosition(X_RIGHT), getYPosition(Y_BOTTOM))
    }

    fun close() {
        KLog.d(logTag, "close")
        // The player is released while contentView still exists; once it is nulled below, every
        // view getter returns null.
        mYoutubePlayerView?.release()
        popupWindow?.dismiss()

        contentView = null
        popupWindow = null
    }

    private fun onCloseClick(view: View) {
        KLog.d(logTag, "onClickCloseLiveFloatingWindow")
        // Goes through LiveStreamingTask rather than close() so the task also drops its references
        // and clears its active flag.
        LiveStreamingTask.close(true)
    }

    // Get the height of the ActionBar.
    private fun actionBarHeight(): Int {
        val typedValue = TypedValue()
        if (mActivity.theme.resolveAttribute(
                android.R.attr.actionBarSize, typedValue, true
            )
        ) {
            return TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                mActivity.resources.displayMetrics
            )
        }

        // Falls back to a fixed 150 px when the theme does not resolve actionBarSize.
        return 150
    }

    // Get the height of the BottomBar.
    private fun bottomBarHeight() =
        mActivity.resources.getDimension(R.dimen.activity_bottombar_height).toInt()

    // Get the height of the status bar.
    private fun statusBarHeight(): Int {
        val resourceId = mActivity.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // getIdentifier returns 0 when no such resource exists, in which case a fixed 120 px is
        // used.
        return if (resourceId > 0) mActivity.resources.getDimensionPixelSize(resourceId) else 120
    }

    // Compute the width of FloatingWindow.
    private fun computePopupWidth() = mScreenWidth * 2 / 3

    // Compute the height of FloatingWindow.
    private fun computePopupHeight() = computePopupWidth() * 9 / 16

    /**
     * Both report 0 before the PopupWindow exists, which would put right and bottom slots against
     * the screen edge.
     */
    private fun currentPopupWidth() = popupWindow?.width ?: 0
    private fun currentPopupHeight() = popupWindow?.height ?: 0

    private fun getXPosition(where: String): Int {
        val x: Int
        // e.g. a 1080 px screen, a 720 px window and a 60 px margin give right = 300.
        val right = mScreenWidth - currentPopupWidth() - SPACE_POPUP_X
        val left = SPACE_POPUP_X

        when (where) {
            // left
            X_LEFT -> {
                x = left
            }
            // right
            else -> {
                x = right
            }
        }
        return x
    }

    private fun getYPosition(where: String): Int {
        val y: Int
        // The top slot sits below the status bar and the action bar plus the margin.
        val top = statusBarHeight() + actionBarHeight() + SPACE_POPUP_Y
        val center = (mScreenHeight / 2) - (currentPopupHeight() / 2)
        // e.g. a 2340 px screen, a 405 px window and a 60 px margin give 1875 minus the bottom bar
        // height.
        val bottom = mScreenHeight - bottomBarHeight() - currentPopupHeight() - SPACE_POPUP_Y

        when (where) {
            // Y Top
            Y_TOP -> {
                y = top
            }
            // Y Center
            Y_CENTER -> {
                y = center
            }
            // Y Bottom
            else -> {
                y = bottom
            }
        }
        return y
    }

    private fun updateAnimatedPosition(
        popupWindow: PopupWindow,
        oriX: Int,
        newX: Int,
        oriY: Int,
        newY: Int,
        va: ValueAnimator
    ) {
        val float = va.animatedValue as Float
        // Linear interpolation by the animated fraction, e.g. x from 100 to 300 at 0.5 gives 200.
        val updateX = (oriX + (newX - oriX) * float).toInt()
        val updateY = (oriY + (newY - oriY) * float).toInt()
        popupWindow.update(updateX, updateY, -1, -1)
    }

    private fun animateToEdge(oriX: Int, oriY: Int) {
        val popupWindow = this.popupWindow ?: return

        // Get current window position.
        val windowP = IntArray(2)
        // Uses the view's actual on-screen location rather than the dragged offsets to decide
        // where the window was dropped.
        contentView?.getLocationOnScreen(windowP)
        // Compute center point of FloatingWindow.
        val centerX = windowP[0] + (popupWindow.width / 2)
        val centerY = windowP[1] + (popupWindow.height / 2)

        // Dismiss when the center point is dragged into a side area.
        if (centerX < DRAG_VIDEO_DISMISS_AREA || centerX > mScreenWidth - DRAG_VIDEO_DISMISS_AREA) {
            LiveStreamingTask.close(true)
            return
        }

        // Column by screen half, row by thirds: on a 2340 px screen a center above 780 snaps top,
        // above 1560 center, otherwise bottom.
        val newX = getXPosition(if (centerX < mScreenWidth / 2) X_LEFT else X_RIGHT)
        val newY = getYPosition(
            when {
                centerY < (mScreenHeight / 3) -> Y_TOP
                centerY < (mScreenHeight / 3 * 2) -> Y_CENTER
                else -> Y_BOTTOM
            }
        )

        // Every release that is not a tap starts a new 300 ms animator from the last dragged
        // offset to the chosen slot.
        ValueAnimator.ofFloat(0f, 1f)
            .also {
                it.duration = 300
                it.addUpdateListener { va -> updateAnimatedPosition(popupWindow, oriX, newX, oriY, newY, va) }
                it.start()
            }
    }

    private var hasMoved = false
    private var touchDownX = 0
    private var touchDownY = 0

    // Record the offset of FloatingWindow.
    private var offsetX = 0
    private var offsetY = 0


    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Record the initial position.
                hasMoved = false
                // event.x and event.y are relative to the touched layout, so they hold the
                // finger's offset inside the window.
                touchDownX = event.x.toInt()
                touchDownY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Mark the window as moved if it's moving.
                val tolerable = 10f
                if (abs(event.x - touchDownX) > tolerable
                    || abs(event.y - touchDownY) > tolerable
                ) {
                    hasMoved = true
                }

                // Subtracting the finger's offset from its raw screen position gives the window's
                // top-left, so the window follows the finger.
                offsetX = event.rawX.toInt() - touchDownX
                offsetY = event.rawY.toInt() - touchDownY
                popupWindow?.update(offsetX, offsetY, -1, -1, true)
            }
            MotionEvent.ACTION_UP -> {
                // A release at the exact down point with no drag counts as a tap and opens the
                // full player; returning false leaves the event unconsumed.
                if (touchDownX == event.x.toInt() && touchDownY == event.y.toInt() && !hasMoved) {
                    LiveStreamingTask.launchLivePlayer(mActivity)
                    return@OnTouchListener false
                } else {
                    animateToEdge(offsetX, offsetY)
                }
            }
        }
        true
    }

    companion object {
        /**
         * Only constructs the window; prepare() and show() must follow before anything is visible.
         */
        fun create(portraitActivity: AppCompatActivity): LiveFloatingPopupWindow {
            return LiveFloatingPopupWindow(portraitActivity)
        }
    }
}
