/*
 * Converts a timestamp string made of a date, a literal T, a time and a numeric zone offset into a
 * Date, and returns null when the input is null or empty.
 */
package com.galrilix.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateString) throws ParseException {
        Date date = null;
        if (!TextUtils.isEmpty(dateString) && dateString.length() != 0) {
            // Z expects an offset such as +0800, and text that does not match the pattern makes
            // parse throw ParseException to the caller.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            date = format.parse(dateString);
        }
        return date;
    }
}
