// Stand-in for material-calendarview 2.x (not served by the registry): decides which days get a DayViewFacade's look.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
