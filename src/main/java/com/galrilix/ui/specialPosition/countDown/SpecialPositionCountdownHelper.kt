/*
 * Turns each countdown stage into a SpecialPositionCountdownViewInfo, using HTML text from string
 * resources. The create methods override the base helper's hooks: a finished message, plus full,
 * hour, minute and second formats. Each format passes only the units it names. start must run
 * before any of them, because they read context.
 */
package com.galrilix.ui.specialPosition.countDown

import android.content.Context
import android.text.Html
import android.text.Spanned
import com.galrilix.view.epoxy.countdown.CountdownViewInfoHelper
import com.galrilix.view.epoxy.countdown.CountdownViewListener
import com.mirevex.galrilix2.R

class SpecialPositionCountdownHelper : CountdownViewInfoHelper<SpecialPositionCountdownViewInfo>() {

    /**
     * Reading this before start has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun start(context: Context, listener: CountdownViewListener<SpecialPositionCountdownViewInfo>, expireDate: String) {

        // Assigned first so that it is already set when the listener and expire date are handed to
        // the base class.
        this.context = context

        setListener(listener)
        setExpireDate(expireDate)
    }

    override fun createFinishedInfo(): SpecialPositionCountdownViewInfo {
        // The finish text resource comes from the base class and is parsed as legacy-mode HTML.
        return SpecialPositionCountdownViewInfo(Html.fromHtml(context.getString(getFinishTextRes()), Html.FROM_HTML_MODE_LEGACY))
    }

    override fun createFullInfo(
        day: Int,
        hour: Int,
        min: Int,
        sec: Int
    ): SpecialPositionCountdownViewInfo {
        // The arguments go in the order day, hour, minute, second, and this order must match the
        // placeholders in the string resource.
        return SpecialPositionCountdownViewInfo(Html.fromHtml(context.getString(R.string.special_position_countdown_day, day, hour, min, sec), Html.FROM_HTML_MODE_LEGACY))
    }

    override fun createSecondInfo(sec: Int): SpecialPositionCountdownViewInfo {
        return SpecialPositionCountdownViewInfo(Html.fromHtml(context.getString(R.string.special_position_countdown_sec, sec), Html.FROM_HTML_MODE_LEGACY))
    }

    override fun createMinuteInfo(min: Int, sec: Int): SpecialPositionCountdownViewInfo {
        return SpecialPositionCountdownViewInfo(Html.fromHtml(context.getString(R.string.special_position_countdown_min, min, sec), Html.FROM_HTML_MODE_LEGACY))
    }

    override fun createHourInfo(hour: Int, min: Int, sec: Int): SpecialPositionCountdownViewInfo {
        return SpecialPositionCountdownViewInfo(Html.fromHtml(context.getString(R.string.special_position_countdown_hour, hour, min, sec), Html.FROM_HTML_MODE_LEGACY))
    }
}
