/*
 * Parses timestamp strings into Date and returns null for empty or unparseable input.
 */
package com.galrilix.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.socks.library.KLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

     @SuppressLint("SimpleDateFormat")
     fun parseDate(timeFormat: String):Date? {
        return try {
            if (TextUtils.isEmpty(timeFormat) || timeFormat.isEmpty()) return null
            // Z expects a numeric offset such as +0800. A new formatter is built on each call.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(timeFormat)
        } catch (exception:ParseException) {
            KLog.e("formatStringToDate", exception.message)
            null
        }
    }
}
