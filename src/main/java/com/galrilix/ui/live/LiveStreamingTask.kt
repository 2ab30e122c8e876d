/*
 * Holds shared state for the floating live video: whether it may show, the live and video ids, the
 * playback position and a single window instance. scheduleShow skips a fixed set of activity types
 * and, through completeAfterDelay, shows the window for an AppCompatActivity when isActive is set
 * and no order payment fragment is showing. getOrCreateWindow replaces the window whenever the
 * activity differs, closing the old one without clearing isActive. close(true) and
 * launchLivePlayer both clear isActive, so the window stays hidden until setActive or
 * setActiveByState turns it back on.
 */
package com.galrilix.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.galrilix.BridgeActivity
import com.galrilix.MainActivity
import com.galrilix.intro.AppGuideActivity
import com.galrilix.order.checkout.OrderPaymentFragment
import com.galrilix.push.PushActivity
import com.galrilix.ui.live.fullvideo.LivePlayerActivity
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.view.slide_photo.PhotoViewerFragmentActivity
import com.lanranix.galrilix.IntroductionActivity
import com.socks.library.KLog
import java.lang.ref.WeakReference

object LiveStreamingTask {

    private val tag = LiveStreamingTask::class.java.simpleName

    private var isActive = false
    /**
     * Held weakly, with the strong reference below keeping the window alive until close().
     */
    private var popupWindowRef: WeakReference<LiveFloatingPopupWindow>? = null
    private var popupWindow: LiveFloatingPopupWindow? = null
    private var position = 0F
    private var liveId = ""
    private var videoId = ""

    fun isActiveState(state: Int): Boolean {
        // Only states 1 and 2 count as active; every other value gives false.
        return state == 1 || state == 2
    }

    fun setActiveByState(state: Int) {
        isActive = isActiveState(state)
    }

    fun setActive(isLivePlayerVisible: Boolean) {
        isActive = isLivePlayerVisible
    }

    fun setPosition(position: Float) {
        this.position = position
    }

    /**
     * Position is reset to 0 whenever a live id is set or the video id changes.
     */
    fun currentPosition(): Float = position

    fun currentVideoId(): String {
        return videoId
    }

    private fun onActivityResumePopupWindow(activity: Activity) {
        KLog.d(tag, "onActivityResumePopupWindow")
        showWindowFor(activity as AppCompatActivity)
    }

    fun isOrderPaymentShowing(activity: AppCompatActivity): Boolean {
        if (activity is MainActivity) {
            // Only MainActivity is checked; for any other activity this returns false.
            activity.getCurrentFragment()?.let { fragment ->
                if (fragment is OrderPaymentFragment) {
                    return true
                }
            }
        }

        return false
    }

    private fun showWindowFor(activity: AppCompatActivity) {
        KLog.d(tag, "LiveFloatingPopupWindow")
        if (isOrderPaymentShowing(activity)) {
            return
        }

        if (isActive) {
            // prepare() runs before every show; on the same activity the existing window is reused
            // with its inflated view.
            getOrCreateWindow(activity)?.prepare()?.show()
        }
    }

    fun close(shouldClearState: Boolean) {
        KLog.d(tag, "Close")
        if (shouldClearState) {
            isActive = false
        }

        // The window is closed while the reference still resolves, then the reference and the
        // strong field are dropped.
        popupWindowRef?.get()?.close()
        popupWindowRef?.clear()
        popupWindowRef = null
        popupWindow = null
    }

    private fun getOrCreateWindow(activity: AppCompatActivity): LiveFloatingPopupWindow? {
        val existingWindow = when {
            // Reference comparison; a missing or collected window also differs from the activity
            // and leads to a new one.
            popupWindowRef?.get()?.mActivity != activity -> {
                // Passing false keeps isActive, so the replacement window can still show.
                close(false)
                popupWindowRef = WeakReference(LiveFloatingPopupWindow.create(activity).also { popupWindow = it })
                popupWindowRef?.get()
            }
            else -> popupWindowRef?.get()
        }

        return existingWindow
    }

    fun scheduleShow(activity: Activity) {
        if (activity !is IntroductionActivity &&
            activity !is PushActivity &&
            activity !is PhotoViewerFragmentActivity &&
            activity !is AppGuideActivity &&
            activity !is BridgeActivity &&
            activity !is LivePlayerActivity &&
            activity is AppCompatActivity) {

            completeAfterDelay({ onActivityResumePopupWindow(activity) })
        }
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId

        // Any call resets the position, even when the id is unchanged.
        position = 0F
    }

    fun setVideoId(videoId: String) {
        // Setting the same video id keeps the saved position.
        if (this.videoId != videoId) {
            position = 0F
        }
        this.videoId = videoId
    }

    fun launchLivePlayer(context: Context) {
        // Cleared before launching so showWindowFor does not show the floating window until it is
        // enabled again.
        isActive = false

        with(
            Intent(context, LivePlayerActivity::class.java).also { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                // The live id extra is only added when one has been set.
                if (!TextUtils.isEmpty(liveId)) {
                    intent.putExtra("ARGS_LIVE_ID", liveId)
                }
            }
        ) {
            val transition =
                ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out)
                    .toBundle()

            // REORDER_TO_FRONT brings an existing LivePlayerActivity forward instead of stacking a
            // new one, with a fade transition.
            context.startActivity(this, transition)
        }
    }
}
