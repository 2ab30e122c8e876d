/*
 * Formats countdown snapshots for a product cell as localized text plus a color int. Each factory
 * fills the matching format string from the base class with its unit values and pairs it with the
 * disabled text color. setup() must run before a factory is reached, because context is lateinit.
 * clear() detaches the listener.
 */
package com.galrilix.view.epoxy.countdown

import android.content.Context

import androidx.core.content.ContextCompat

class ProductCellCountdownHelper : CountdownViewInfoHelper<ProductCellCountdownViewInfo>() {

    /**
     * Reading this before setup() throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun createFullInfo(
        days: Int,
        hours: Int,
        minutes: Int,
        seconds: Int
    ): ProductCellCountdownViewInfo {
        // The arguments go in as days, hours, minutes, seconds, and the placeholders in
        // countdown_day must accept them in that order.
        val text = context.getString(getDayTextRes(), days, hours, minutes, seconds)
        return ProductCellCountdownViewInfo(
            text = text,
            textColor = getTextColor()
        )
    }

    override fun createFinishedInfo(): ProductCellCountdownViewInfo {
        val text = context.getString(getFinishTextRes())
        return ProductCellCountdownViewInfo(
            text = text,
            textColor = getTextColor()
        )
    }

    override fun createHourInfo(hours: Int, minutes: Int, seconds: Int): ProductCellCountdownViewInfo {
        val text = context.getString(getHourTextRes(), hours, minutes, seconds)
        return ProductCellCountdownViewInfo(
            text = text,
            textColor = getTextColor()
        )
    }

    override fun createMinuteInfo(minutes: Int, seconds: Int): ProductCellCountdownViewInfo {
        val text = context.getString(getMinTextRes(), minutes, seconds)
        return ProductCellCountdownViewInfo(
            text = text,
            textColor = getTextColor()
        )
    }

    override fun createSecondInfo(seconds: Int): ProductCellCountdownViewInfo {
        val text = context.getString(getSecTextRes(), seconds)
        return ProductCellCountdownViewInfo(
            text = text,
            textColor = getTextColor()
        )
    }

    fun setup(
        context: Context,
        expireDate: String,
        listener: CountdownViewListener<ProductCellCountdownViewInfo>?
    ) {
        this.context = context
        setListener(listener)
        setExpireDate(expireDate)
    }

    fun clear() {
        // Without a listener, update() skips every factory call, so the cell receives no further
        // ticks.
        setListener(null)
        setExpireDate("")
    }

    /**
     * Every state, ticking or finished, uses the same text_disable color resolved through context.
     */
    fun getTextColor(): Int {
        return ContextCompat.getColor(context, getDisableColorRes())
    }

}
