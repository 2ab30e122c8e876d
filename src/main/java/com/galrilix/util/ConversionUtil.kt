package com.galrilix.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color

/**
 * dp to pixel conversion and colour parsing. Callers reach it as static calls, through
 * ConversionUtil.INSTANCE / Companion from Java, or ConversionUtil.instance from Kotlin; all are
 * the same companion. A null context uses the system display metrics.
 */
class ConversionUtil {
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        val instance: Companion get() = this

        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())

        @JvmStatic
        fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

        @JvmStatic
        fun dip2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

        @JvmStatic
        fun toPx(context: Context?, dp: Float): Int = dpToPx(context, dp)

        @JvmStatic
        fun parseColor(color: String?): Int = Color.parseColor(color)
    }
}
