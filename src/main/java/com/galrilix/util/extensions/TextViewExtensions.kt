package com.galrilix.util.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

/**
 * Applies absolute dip size to a specific range in this TextView.
 *
 * @param text Text to apply size on
 * @param size Absolute text size (in dip)
 * @param start Start index of the text to resize
 * @param end End index of the text to resize
 */
fun TextView.setSizedText(text: String, size: Int, start: Int, end: Int) {
    val spannable = SpannableString(text).apply {
        // true makes size a dip value, scaled by screen density rather than taken as pixels.
        val span = AbsoluteSizeSpan(size, true)
        // start and end must lie within text with start <= end. Otherwise setSpan throws
        // IndexOutOfBoundsException.
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
}

/**
 * Sets text if resId is not null. Otherwise, hides the view.
 */
inline fun TextView?.setTextOrHide(resId: Int?) {
    // A null view makes this a no-op.
    this?.run {
        if (resId == null) {
            visibility = View.GONE
        } else {
            // VISIBLE is set every time because an earlier call may have hidden the view.
            visibility = View.VISIBLE
            setText(resId)
        }
    }
}

/**
 * Sets text if not null or empty. Otherwise, hides the view.
 */
inline fun TextView?.setTextOrHideIfEmpty(text: String?) {
    this?.run {
        if(text.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            setText(text)
        }
    }
}

fun TextView.setTextWithSizeSpan(text: String, size: Int, start: Int, end: Int) = setSizedText(text, size, start, end)

fun TextView?.setOptionalText(text: String?) = setTextOrHideIfEmpty(text)

fun TextView?.setTextOrGone(text: String?) = setTextOrHideIfEmpty(text)

fun TextView?.bindText(text: String?) = setTextOrHideIfEmpty(text)

fun TextView?.applyText(text: String?) = setTextOrHideIfEmpty(text)

fun TextView.updateText(text: CharSequence?) {
    this.text = text
}

fun TextView?.setTextRes(resId: Int?) = setTextOrHide(resId)
