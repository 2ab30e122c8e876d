/*
 * Declares the MVP pair for booking screens. The view exposes setters for the date, label,
 * progress, time and notice rows. The presenter receives the user's date, time and confirm actions
 * and drives those setters in response.
 */
package com.galrilix.booking

import com.galrilix.base.fragment.mvp.BaseContract
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

interface BaseBookingContract {
    interface View : BaseContract.View {
        fun showDatePicker(selectedDate: LocalDate?, availableDates: ArrayList<LocalDate>)

        fun setDateText(date: String)

        fun setConfirmEnabled(enable: Boolean)

        fun setLabelRes(resId: Int)

        fun showAvailableTimes(availableTimes: List<Long>)

        fun setProgressVisible(visible: Boolean)

        fun setTimeSectionVisible(visible: Boolean)

        fun setCalendarEnabled(enable: Boolean)

        fun clearTimeItems()

        fun addTimeItem(tag: String, time: String)

        fun hideLoading()

        fun showLoading()

        fun showMessageRes( resId: Int)
    }

    /**
     * V is the concrete view type, and it must satisfy View so the presenter can call these
     * setters on it.
     */
    interface Presenter<V : View> : BaseContract.Presenter<V> {
        fun onBookingDateClick()

        fun setDate(date: LocalDate)

        fun onBookingTimeClick(time: LocalTime)

        fun onBookingConfirmClick()
    }
}
