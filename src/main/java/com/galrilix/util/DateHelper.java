/*
 * Counts calendar days between two yyyy-MM-dd dates, whichever order they are passed in.
 */
package com.galrilix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    public static int daysBetween(String beforeDate, String afterDate) {
        try {
            // Parsing is lenient by default, so an out-of-range day such as "2023-02-30" rolls
            // into March.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdf.parse(beforeDate);
            Date d2 = sdf.parse(afterDate);

            Calendar beforeCal = Calendar.getInstance();
            beforeCal.setTime(d1);

            Calendar afterCal = Calendar.getInstance();
            afterCal.setTime(d2);

            // 确保beforeCal<=afterCal
            if (d1.after(d2)) {
                Calendar cal = beforeCal;
                beforeCal = afterCal;
                afterCal = cal;
            }

            // Day-of-year difference, then each year's length from the earlier year up to the
            // later one is added: 2023-12-31 to 2024-01-02 gives 2 - 365 + 365 = 2.
            int days = afterCal.get(Calendar.DAY_OF_YEAR)
                    - beforeCal.get(Calendar.DAY_OF_YEAR);
            // 跨年时补上各年的天数
            int year = afterCal.get(Calendar.YEAR);
            if (beforeCal.get(Calendar.YEAR) != year) {
                Calendar cal = (Calendar) beforeCal.clone();
                do {
                    days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
                    cal.add(Calendar.YEAR, 1);
                } while (cal.get(Calendar.YEAR) != year);
            }
            return days;
        } catch (Exception e) {
            // Unparseable input gives 1, not 0 or an error.
            return 1;
        }
    }
}
