/*
 * Shows a small, non-focusable popup above a chosen bottom-navigation tab, with a text message and
 * a bubble pointer, and then hides it on its own. show() sets the text, moves the bubble inside
 * the inflated content through alignBubble(), and measures the content to learn its height. It
 * then starts two main-thread timers: one displays the popup after 100 ms and the other closes it
 * after 5000 ms. Both timers sit in one disposable, so dismiss() cancels whatever is still pending
 * before it closes the window. Any touch on the popup closes it and reports a click to the
 * listener given at construction.
 */
package com.galrilix.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.galrilix.ui.bubblelayout.BubbleLayout
import com.galrilix.util.ConversionUtil
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RewardAlertPop(context: Context?, clickListener: Companion.OnRewardAlertClickListener) : PopupWindow(context) {

    companion object {
        interface OnRewardAlertClickListener {
            fun onClick()
        }
    }

    /**
     * Holds the merged show and auto-close timers from the latest show(); dismiss() disposes it,
     * but dismissDelayed() does not.
     */
    private var disposable: Disposable? = null

    /**
     * Falls back to 1080 when no context or display metrics are available, so the widths below
     * still get a value.
     */
    private val screenWidth = if (null != context && null != context.resources && null != context.resources.displayMetrics) context.resources.displayMetrics.widthPixels else 1080

    private val popupWidth = screenWidth / 2

    /**
     * A fifth of the screen width. On a 1080 px screen this is 216, and popupWidth is 540.
     */
    private val tabSlot = screenWidth / 5

    /**
     * A fixed pixel value, halved in alignBubble when computing the tab_my margin.
     */
    private val tabMargin = 80

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = popupWidth
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Every touch event that reaches the popup closes it and fires the listener. Returning
        // true stops the event from going on to the content view.
        setTouchInterceptor { view, event ->
            dismiss()
            clickListener.onClick()
            true
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.view_reward_alert_pop, null)
        animationStyle = R.style.RewardAlertAnimStyle
    }

    fun show(bnv: BottomNavigationView, tabId: Int, content: String) {
        contentView?.let {
            KLog.i("RewardAlertPop", "show:$content")
            val context = bnv.context
            val textView = it.findViewById<TextView>(R.id.tv_reward_alert_pop)
            textView.text = content
            val bubbleView = it.findViewById<BubbleLayout>(R.id.bl_notify)
            // The text must be set and the bubble moved before measure, so that measuredHeight
            // reflects this content.
            alignBubble(bnv, bubbleView, tabId)
            // width is popupWidth, measured exactly, and height is WRAP_CONTENT, measured
            // unspecified. The content is therefore measured at half the screen width with free
            // height.
            it.measure(toMeasureSpec(width), toMeasureSpec(height))
            val itemView = bnv.findViewById<BottomNavigationItemView>(tabId)
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)
            // Centres the popup over the tab slot that starts at the item's screen x. Example: an
            // item at x=432 on a 1080 px screen gives 432 + 108 - 270 = 270.
            val xOffset = location[0] + tabSlot / 2 - popupWidth / 2
            // showAsDropDown places the popup below the anchor's bottom edge. Subtracting the
            // measured height plus 48 dp lifts it so that its lower edge ends 48 dp above the
            // navigation view's bottom.
            val yOffset = -(it.measuredHeight + ConversionUtil.dip2px(context, 48f))
            // Both delays count from the same subscribe, so the popup appears at 100 ms and closes
            // at 5000 ms, staying on screen for about 4.9 s.
            val autoDismiss = Completable.complete().delay(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).doOnComplete { dismissDelayed() }
            disposable = Completable.complete().delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).doOnComplete {
                showAtOffset(bnv, xOffset, yOffset)
            }.mergeWith(autoDismiss).subscribe()
        }
    }

    override fun dismiss() {
        // Cancels any pending show or auto-close, so neither fires after a manual close.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        super.dismiss()
    }

    /**
     * Called from inside the auto-close timer; it skips dispose() and closes the window directly.
     */
    private fun dismissDelayed() {
        super.dismiss()
    }

    private fun showAtOffset(bnv: BottomNavigationView, xOffset: Int, yOffset: Int) {
        showAsDropDown(bnv, xOffset, yOffset)
    }

    /**
     * Places the bubble pointer under the text so it lines up with the given tab. tab_main anchors
     * from the left edge and tab_my from the right. Any other id leaves the bubble's layout params
     * unchanged.
     */
    fun alignBubble(bnv: BottomNavigationView, bubbleView: BubbleLayout, tabId: Int) {
        when (tabId) {
            R.id.tab_main, R.id.tab_my -> {
                val targetView = bnv.findViewById<BottomNavigationItemView>(tabId)
                val slot = tabSlot / 2
                val position = IntArray(2)
                targetView.getLocationOnScreen(position)
                KLog.i("RewardAlertPop", "TEST1:${position[0]}")
                // Example for tab_my on a 1080 px screen at density 3, with the item at x=864:
                // distance is 40 + 90 = 130, so marginTo is 994 and the rightMargin below is 86.
                val distance = if (tabId == R.id.tab_main) targetView.width / 4 + ConversionUtil.dip2px(bubbleView.context, 15f) else tabMargin / 2 + ConversionUtil.dip2px(bubbleView.context, 30f)
                val marginTo = position[0] + distance
                KLog.i("RewardAlertPop", "marginTo:$marginTo")
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // Keeps the bubble below the text view inside the RelativeLayout content.
                params.addRule(RelativeLayout.BELOW, R.id.tv_reward_alert_pop)
                if (tabId == R.id.tab_main) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    params.leftMargin = marginTo
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    params.rightMargin = screenWidth - marginTo
                }
                bubbleView.layoutParams = params
            }
        }
    }

    // WRAP_CONTENT measures unconstrained, anything else as an exact size
    fun toMeasureSpec(width: Int): Int {
        val specMode = if (width == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), specMode)
    }
}
