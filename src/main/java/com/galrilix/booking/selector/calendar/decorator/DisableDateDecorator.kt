/*
 * Disables every day that is missing from the supplied list and greys its label, which makes only
 * listed days tappable.
 */
package com.galrilix.booking.selector.calendar.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class DisableDateDecorator(private val dates: ArrayList<LocalDate>) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // Today is included when the list lacks it, and a null day is decorated because
        // contains(null) is false.
        return !dates.contains(day?.date)
    }

    override fun decorate(facade: DayViewFacade?) {
        facade?.setDaysDisabled(true)
        facade?.addSpan(
            ForegroundColorSpan(
                Color.parseColor("#CCCCCC")
            )
        )
    }

}
