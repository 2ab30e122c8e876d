/*
 * Formats counts and rating scores into TextViews. setRatingOrHide hides a zero score and hands
 * every other score to setRatingText. A null view is accepted everywhere and nothing is shown.
 */
package com.galrilix.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import com.galrilix.util.extensions.hide

import java.math.BigDecimal
import java.util.Locale

object GalrilixStoreItemFactory {

    /**
     * 設定件數文字（例如：(12)）
     */
    fun setCountText(view: TextView?, count: Int) {
        view?.visibility = View.VISIBLE
        view?.text = String.format(Locale.ENGLISH, "(%d)", count)
    }

    /**
     * 設定評分文字（第一個字元之後的文字設為 14dp）
     */
    fun setRatingText(textView: TextView?, score: Float) {
        val decimal = BigDecimal(score.toDouble())
        // Rounds half-up to one decimal. For example, 4.25f is exactly 4.25 as a double and
        // becomes "4.3".
        val scaled = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString()

        val spannable = SpannableString(scaled)
        // In "4.3" the span covers ".3" and the leading digit keeps the view's own size. A score
        // of 12 gives "12.0", where the second digit "2" is also resized.
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            1,
            scaled.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView?.text = spannable
        textView?.visibility = View.VISIBLE
    }

    /**
     * 設定評分文字；若為 0 則隱藏
     */
    fun setRatingOrHide(textView: TextView?, score: Float) {
        if (score == 0f) {
            textView?.hide()
        } else {
            setRatingText(textView, score)
        }
    }
}
