/*
 * Shows a full-screen calendar limited to the span from the first to the last enabled date, and
 * reports the date the user taps. newInstance supplies the dates and the listener. Once the view
 * exists, setupCalendar sets the range, selects selectedDate and adds four decorators that share
 * one date list. A tap on a different date goes to the listener, and any tap or close click
 * dismisses the dialog.
 */
package com.galrilix.booking.selector.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.galrilix.booking.selector.calendar.decorator.AvailableDateDecorator
import com.galrilix.booking.selector.calendar.decorator.DisableDateDecorator
import com.galrilix.booking.selector.calendar.decorator.SelectDateDecorator
import com.galrilix.booking.selector.calendar.decorator.TodayDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDate

class CalendarSelectorDialog : DialogFragment() {

    //region variables

    private val tag = CalendarSelectorDialog::class.java.simpleName

    /**
     * Read when the view is set up and on each tap, so set it before showing the dialog; when
     * null, any tapped date counts as a change and reaches the listener.
     */
    var selectedDate: LocalDate? = null

    /**
     * Expected in ascending order, since its first and last entries become the calendar's minimum
     * and maximum dates.
     */
    private var enabledDates = ArrayList<LocalDate>()

    private val todayDecorator by lazy { TodayDecorator() }

    private val selectedDateDecorator by lazy { SelectDateDecorator() }

    /**
     * Lazy, so the decorators capture the list newInstance assigned rather than the empty one
     * created here; this decorator greys every date absent from the list, and the next one colours
     * every listed date except today.
     */
    private val disableDateDecorator by lazy { DisableDateDecorator(enabledDates) }

    private val availableDateDecorator by lazy { AvailableDateDecorator(enabledDates) }

    private var onDateClickListener: Consumer<LocalDate>? = null

    //endregion

    //region init

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        isCancelable = true
        // A calendar that the system recreates has lost its listener and dates, so it closes; the
        // date row opens a new one.
        if (onDateClickListener == null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        setupCalendar()
        // The close row dismisses without calling the listener.
        requireView().findViewById<LinearLayout>(R.id.ll_close)?.setOnClickListener { onCloseClick(it) }
    }

    //endregion

    //region inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_booking_calendar_selector, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //endregion

    //region helper

    private fun setupCalendar() {
        requireView().findViewById<MaterialCalendarView>(R.id.mcv)?.let {
            // With no enabled dates both bounds fall on today, and DisableDateDecorator still
            // disables that day because the list does not contain it.
            val start = if (enabledDates.isEmpty()) LocalDate.now() else enabledDates.first()
            val end = if (enabledDates.isEmpty()) LocalDate.now() else enabledDates.last()
            it.state()
                .edit()
                .setMinimumDate(start)
                .setMaximumDate(end)
                .commit()

            it.setTitleFormatter { day ->
                formatMonthTitle(day)
            }
            // Runs before addDecorators so TodayDecorator already knows whether today is the
            // selection, which decides between white and orange.
            todayDecorator.setDate(selectedDate)
            selectedDateDecorator.selectedDate = selectedDate
            val selectDay = CalendarDay.from(selectedDate)
            it.setSelectedDate(selectDay)
            it.setCurrentDate(selectDay)
            it.removeDecorators()
            it.addDecorators(todayDecorator, disableDateDecorator, availableDateDecorator, selectedDateDecorator)
            it.setOnDateChangedListener { widget, date, selected ->
                onDateChanged(widget, date, selected)
            }
        }

    }

    /**
     * The month title resource gets the year as its first argument and the month as its second.
     */
    private fun formatMonthTitle(day: CalendarDay): CharSequence {
        val title = requireActivity().getString(R.string.calendar_month_format)
        return String.format(title, day.year, day.month)
    }

    private fun onDateChanged(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        KLog.d(tag, "onDateChanged: $date")
        // Tapping the date that is already selected closes the dialog without a callback.
        if (selectedDate != date.date) {
            onDateClickListener?.accept(date.date)
        }
        dismiss()
    }

    //endregion

    //region click

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    //endregion

    //region companion

    companion object {
        /**
         * Fields are set directly instead of through arguments, so a recreated instance lacks them
         * and onCreate dismisses it; the list is kept by reference, so later changes by the caller
         * reach the decorators.
         */
        fun newInstance(
            alEnableDate: ArrayList<LocalDate>,
            onDateClick: Consumer<LocalDate>
        ): CalendarSelectorDialog {
            return CalendarSelectorDialog().apply {
                onDateClickListener = onDateClick
                enabledDates = alEnableDate
            }
        }
    }

    //endregion
}
