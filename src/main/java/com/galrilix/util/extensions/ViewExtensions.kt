package com.galrilix.util.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.galrilix.util.DelayClickListener
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.util.concurrent.TimeUnit

/**
 * 為 View 設定背景或圖示的顏色。
 */
inline fun View.tintDrawable(drawable: Drawable?, colorString: String) {
    drawable?.let {
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        val tintedDrawable = DrawableCompat.wrap(it).mutate()
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, e.g.
        // "#12G".
        DrawableCompat.setTint(tintedDrawable, Color.parseColor(colorString))
        // An ImageView gets the tinted drawable as its image. Any other view gets it as
        // background.
        if (this is ImageView) {
            setImageDrawable(tintedDrawable)
        } else {
            background = tintedDrawable
        }
    }
}

/**
 * 播放顯示/隱藏過場動畫。
 *
 * @param visibility 要設定的可見性（View.VISIBLE / GONE / INVISIBLE）
 */
inline fun View.setVisibilityAnimated(visibility: Int) {
    // Returns early when nothing changes, so a repeated call does not restart the animation.
    if (this.visibility == visibility) return
    this.visibility = visibility
    // If the animation fails to load, the error is logged and dropped. The visibility set above
    // still holds.
    try {
        val anim: Animation = if (visibility == View.VISIBLE) {
            AnimationUtils.makeInChildBottomAnimation(context)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.slide_out_down).apply {
                // startTime is set to now so the animation starts as soon as it is attached.
                startTime = AnimationUtils.currentAnimationTimeMillis()
            }
        }
        this.animation = anim
    } catch (e: Exception) {
        KLog.e("view extension", "Exception$e")
    }
}

inline fun View.setOnClick(crossinline onClick: () -> Unit) {
    RxView.clicks(this).subscribe { onClick() }
}
/**
 * setOnThrottledClick，限制點擊頻率（秒）。
 */
inline fun View.setOnThrottledClick(seconds: Long, crossinline onClick: () -> Unit) {
    RxView.clicks(this).throttleFirst(seconds, TimeUnit.SECONDS).subscribe { onClick() }
}

/**
 * 根據條件顯示 View，若 visibility 有變化時播放 Animation。
 */
inline fun View.setVisibilityWithAnimation(visibility: Int, animResId: Int?) {
    // An unchanged visibility means no animation. A null animResId changes visibility without
    // animating.
    if (this.visibility == visibility) return
    this.visibility = visibility
    animResId?.let {
        this.animation = AnimationUtils.loadAnimation(this.context, it)
    }
}
/**
 * Sets the visibility of the view based on the given [visible] condition.
 * If visible is true, shows the view; otherwise, hides it (sets to GONE).
 */
inline fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}
/**
 * Sets the visibility of the view based on the condition and optionally triggers a callback.
 *
 * @param visible Whether to show or hide the view.
 * @param onVisible Callback to run when the view is shown (optional).
 * @param onGone Callback to run when the view is hidden (optional).
 */
inline fun View.setVisibleOrGone(
    visible: Boolean,
    noinline onVisible: (() -> Unit)? = null,
    noinline onGone: (() -> Unit)? = null
) {
    if (visible) {
        visible()
        // Callbacks run after the visibility change, so they see the new state.
        onVisible?.invoke()
    } else {
        gone()
        onGone?.invoke()
    }
}
/**
 * Sets the visibility of the view to GONE.
 */
inline fun View.gone() {
    this.visibility = View.GONE
}
/**
 * Sets the visibility of the view to VISIBLE.
 */
inline fun View.visible() {
    this.visibility = View.VISIBLE
}
/**
 * Sets the visibility of the view to INVISIBLE.
 */
inline fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Sets a delayed click listener to prevent fast repeated clicks.
 */
fun View.setOnDelayClickListener(onSafeClick: () -> Unit) {
    // This replaces any click listener set on the view before.
    setOnClickListener(DelayClickListener { onSafeClick() })
}

/** VISIBLE. */
fun View.show() = visible()

/** GONE. */
fun View.hide() = gone()

fun View.showView() = visible()

fun View.hideView() = gone()

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)

fun View.showIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.setVisibleIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.visibleIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

fun View.setViewVisibility(visibility: Int) {
    this.visibility = visibility
}

/** Sets [visibility] only when it differs from the current one. */
fun View.updateVisibility(visibility: Int) {
    if (this.visibility != visibility) this.visibility = visibility
}

fun View.onClick(onClick: () -> Unit) = setOnClick(onClick)

/** Clicks closer together than [seconds] are dropped. */
fun View.onThrottledClick(seconds: Long, onClick: () -> Unit) = setOnThrottledClick(seconds, onClick)

fun View.setThrottledClickListener(seconds: Long, onClick: () -> Unit) = setOnThrottledClick(seconds, onClick)

fun View.setThrottledClick(timeSeconds: Long, onClick: () -> Unit) = setOnThrottledClick(timeSeconds, onClick)

fun View.setThrottleClick(seconds: Long, onClick: () -> Unit) = setOnThrottledClick(seconds, onClick)

fun View.setOnThrottleClickListener(seconds: Long, onClick: () -> Unit) = setOnThrottledClick(seconds, onClick)

fun View.setOnSafeClickListener(onSafeClick: () -> Unit) = setOnDelayClickListener(onSafeClick)

fun View.collapseView() = gone()

fun View.hideIcon() = gone()

fun View.visibleWithAnimation(visibility: Int, animResId: Int?) = setVisibilityWithAnimation(visibility, animResId)

fun startArrowAnimation(view: View, visibility: Int, animResId: Int?) = view.setVisibilityWithAnimation(visibility, animResId)

fun View.setVisibleWithUpdate(visible: Boolean, onVisible: (() -> Unit)? = null) = setVisibleOrGone(visible, onVisible)

fun View.applyBackground(drawable: Drawable?, colorString: String?) {
    tintDrawable(drawable, colorString ?: return)
}
