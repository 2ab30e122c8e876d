package com.galrilix.util.extensions

import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * Formats a LocalDate to a string with the given separator (e.g., "-" or "/")
 * Example output: 2025-07-20
 */
fun LocalDate.formatDate(split: String): String {
    // %02d pads one-digit months and days, so July 5 becomes "2025-07-05" with any separator.
    val monthStr = String.format("%02d", monthValue)
    val dayStr = String.format("%02d", dayOfMonth)
    return "$year$split$monthStr$split$dayStr"
}

/**
 * Formats a LocalTime to a string with the given separator (e.g., ":")
 * Example output: 09:05
 */
fun LocalTime.formatTime(split: String): String {
    val hour = this.hour
    val minute = this.minute
    // Values 0 to 9 get a leading zero: 9:05 becomes "09:05" and 14:30 stays "14:30".
    val hourStr = if (hour <= 9) "0$hour" else hour.toString()
    val minuteStr = if (minute <= 9) "0$minute" else minute.toString()
    return "$hourStr$split$minuteStr"
}

/**
 * Converts a Unix timestamp (in seconds) to a formatted time string (HH:mm, Taiwan locale)
 */
fun Long.toHourMinute(): String {
    // The receiver is in seconds and format expects milliseconds, so 1700000000 becomes
    // 1700000000000. The device's default time zone applies; Locale.TAIWAN sets only the locale.
    return SimpleDateFormat("HH:mm", Locale.TAIWAN).format(this * 1000)
}

/**
 * Extracts date part from a LocalDateTime and formats it
 */
fun LocalDateTime.formatDateOfDateTime(split: String): String {
    return this.toLocalDate().formatDate(split)
}

/**
 * Converts LocalDateTime to Unix timestamp (in seconds)
 */
fun LocalDateTime.toEpochSeconds(): Long {
    // Read in the device's default zone, so the same value gives different seconds on devices in
    // different zones. Sub-second precision is dropped.
    return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000
}

/**
 * Extracts time part from a LocalDateTime and formats it
 */
fun LocalDateTime.formatTimeOfDateTime(split: String): String {
    return this.toLocalTime().formatTime(split)
}

fun LocalDateTime.toDateString(split: String): String = formatDateOfDateTime(split)

/** Epoch seconds: its one caller sends it as the booking check's available_time (long). */
fun LocalDateTime.toTimeString(): Long = toEpochSeconds()

fun LocalDateTime.toTimestamp(): Long = toEpochSeconds()

fun LocalTime.formatWithSeparator(split: String): String = formatTime(split)
