// Stand-in for material-calendarview 2.x (not served by the registry): turns the shown month into the header title.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
