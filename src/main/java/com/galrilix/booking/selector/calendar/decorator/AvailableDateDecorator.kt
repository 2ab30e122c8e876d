/*
 * Re-enables every day in the supplied list and paints its label black, except today, whose
 * colouring is left to TodayDecorator.
 */
package com.galrilix.booking.selector.calendar.decorator

import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class AvailableDateDecorator(private val dates: ArrayList<LocalDate>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // A null day gives contains(null), which is false for a list of dates, so it is never
        // decorated.
        return dates.contains(day?.date) && day != CalendarDay.today()
    }

    override fun decorate(facade: DayViewFacade?) {
        facade?.setDaysDisabled(false)
        facade?.addSpan(
            ForegroundColorSpan(
                android.graphics.Color.BLACK
            )
        )
    }

}
