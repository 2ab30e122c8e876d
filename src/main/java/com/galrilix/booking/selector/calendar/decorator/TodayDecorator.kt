/*
 * Colours today's label: white when the dialog's selected date is today, otherwise the app's
 * orange accent colour. setDate has to be called before the calendar applies its decorators,
 * because decorate reads the flag it sets.
 */
package com.galrilix.booking.selector.calendar.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.galrilix.app.MainApplication
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.mirevex.galrilix2.R
import org.threeten.bp.LocalDate

class TodayDecorator : DayViewDecorator {

    /**
     * True only when the date last passed to setDate is today.
     */
    private var isToday = false

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return day == CalendarDay.today()
    }

    override fun decorate(facade: DayViewFacade?) {
        if (facade == null) return

        if (isToday) {
            facade.addSpan(
                ForegroundColorSpan(
                    Color.WHITE
                )
            )
        } else {
            // The colour is read through the application context, since the decorator holds no
            // context of its own.
            val color = MainApplication.getAppContext().getColor(R.color.color_accent_orange)
            facade.addSpan(
                ForegroundColorSpan(
                    color
                )
            )
        }
    }

    /**
     * For example, if the selected date is today, isToday becomes true and today's label turns
     * white; any other date leaves it orange.
     */
    fun setDate(date: LocalDate?) {
        isToday = (CalendarDay.from(date) == CalendarDay.today())
    }
}
