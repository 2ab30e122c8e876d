/*
 * Turns booking data into calendar entries and display text. All timestamps here are epoch
 * seconds, and toLocalDateTime converts them in the device's default zone. The object keeps no
 * state, so its methods can be called in any order.
 */
package com.galrilix.util

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME
import android.provider.CalendarContract.EXTRA_EVENT_END_TIME
import android.provider.CalendarContract.Events
import com.galrilix.model.BookingResponseBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.formatDateOfDateTime
import com.galrilix.util.extensions.formatTimeOfDateTime
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

object BookingUtils {

    private val TAG:String = BookingUtils::class.java.simpleName

    /**
     * A null bean still opens the insert screen, with no title, location or description and both
     * times at epoch zero. Any exception, such as no app handling the insert action, is logged and
     * shown to the user in a confirm dialog.
     */
    fun addToCalendar(activity: Activity, bookingResponseBean: BookingResponseBean?) {
        try {
            // Turns literal backslash-n sequences into real line breaks and drops literal
            // backslash-r sequences, so escaped text displays as separate lines.
            val description = bookingResponseBean
                    ?.description
                    ?.replace("\\n", "\n")
                    ?.replace("\\r", "")
            // Calendar extras take milliseconds, so seconds are scaled; e.g. 1,700,000,000 becomes
            // 1,700,000,000,000.
            val beginTime = (bookingResponseBean?.bookingTs ?: 0L) * 1000
            val endTime = (bookingResponseBean?.endTs ?: 0L) * 1000
            val intent = Intent(Intent.ACTION_INSERT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(Events.TITLE, bookingResponseBean?.title)
                    .putExtra(Events.EVENT_LOCATION, bookingResponseBean?.storeAddress)
                    .putExtra(Events.DESCRIPTION, description)
                    .putExtra(EXTRA_EVENT_BEGIN_TIME, beginTime)
                    .putExtra(EXTRA_EVENT_END_TIME, endTime)
            activity.startActivity(intent)
        } catch (e: Exception) {
            KLog.e(TAG,e.message)
            AlertDialogFactory.createConfirmDialogWithListener(
                    activity,
                    "",
                    activity.getString(R.string.booking_no_calendar)) { dialog, _ -> dialog.dismiss() }.show()
        }
    }

    /**
     * The date comes from the start only, so a range that crosses midnight shows just the start
     * date. The date is joined with "/", the times with ":", and a full-width tilde separates
     * start and end.
     */
    fun formatTimeRange(startTs:Long, endTs:Long):String {
        val startDateTime = toLocalDateTime(startTs)
        val endDateTime = toLocalDateTime(endTs)
        return startDateTime.formatDateOfDateTime("/") + " " +
                startDateTime.formatTimeOfDateTime(":") +
                "～" +
                endDateTime.formatTimeOfDateTime(":")
    }

    fun convertTimestamps(timestamps:List<Long>):ArrayList<LocalDateTime> {
        val dateTimeList = arrayListOf<LocalDateTime>()
        timestamps.forEach {
            dateTimeList.add(toLocalDateTime(it))
        }
        return dateTimeList
    }

    fun toLocalDateTime(timestamp:Long):LocalDateTime =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())


}
