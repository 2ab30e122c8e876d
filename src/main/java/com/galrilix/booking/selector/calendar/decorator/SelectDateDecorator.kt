/*
 * Paints a white label on the one day equal to selectedDate, which the dialog sets before adding
 * the decorators.
 */
package com.galrilix.booking.selector.calendar.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class SelectDateDecorator : DayViewDecorator {

    var selectedDate: LocalDate? = null

    /**
     * A null selectedDate only matches a null day, so with no selection no day is decorated.
     */
    override fun shouldDecorate(day: CalendarDay?) = day?.date == selectedDate

    override fun decorate(facade: DayViewFacade?) {
        facade?.addSpan(
            ForegroundColorSpan(
                Color.WHITE
            )
        )
    }
}
