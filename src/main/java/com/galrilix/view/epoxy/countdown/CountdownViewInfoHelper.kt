/*
 * Turns an expiry time into countdown snapshots of a type T that subclasses define. Each update()
 * call measures the time left against the system clock and splits it into days, hours, minutes and
 * seconds. It then hands one snapshot to the listener: onTick while time remains, onFinished once
 * none does. Subclasses supply the five create* factories and can format them with the string and
 * color resource getters here. update() does nothing until an expiry is set.
 */
package com.galrilix.view.epoxy.countdown

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.galrilix.util.DateUtils
import com.mirevex.galrilix2.R

import java.util.Date

abstract class CountdownViewInfoHelper<T : CountdownViewInfo> {
    var expireTime: Date? = null

    private var listener: CountdownViewListener<T>? = null

    // Reports the remaining time using the largest non-zero unit, or the finished state.
    fun update() {
        // While expireTime is null, update returns without notifying anyone.
        val expireDate = expireTime ?: return

        // This goes negative once the expiry has passed. Long division truncates toward zero, so
        // every unit is then zero or negative and the finished branch runs.
        val leftMillis = expireDate.time - System.currentTimeMillis()
        val days: Int = computeDays(leftMillis)
        val hours: Int = computeHours(leftMillis)
        val minutes: Int = computeMinutes(leftMillis)
        val seconds: Int = computeSeconds(leftMillis)
        // The largest non-zero unit picks the factory; smaller units still pass through even when
        // they are zero. For example, 90,061,000 ms gives 1 d 1 h 1 m 1 s and uses the full info,
        // while 3,599,000 ms gives 59 m 59 s and uses the minute info.
        if (days > 0) {
            // A safe call on a null listener skips the whole call, so the factory is not
            // evaluated.
            listener?.onTick(createFullInfo(days, hours, minutes, seconds))
        } else if (hours > 0) {
            listener?.onTick(createHourInfo(hours, minutes, seconds))
        } else if (minutes > 0) {
            listener?.onTick(createMinuteInfo(minutes, seconds))
        } else if (seconds > 0) {
            listener?.onTick(createSecondInfo(seconds))
        } else {
            listener?.onFinished(createFinishedInfo())
        }
    }

    fun setExpireDate(expireDate: String) {
        expireTime = DateUtils.parseDate(expireDate)
    }

    fun setListener(listener: CountdownViewListener<T>?) {
        this@CountdownViewInfoHelper.listener = listener
    }

    abstract fun createFullInfo(days: Int, hours: Int, minutes: Int, seconds: Int): T

    abstract fun createHourInfo(hours: Int, minutes: Int, seconds: Int): T

    abstract fun createMinuteInfo(minutes: Int, seconds: Int): T

    abstract fun createSecondInfo(seconds: Int): T

    abstract fun createFinishedInfo(): T

    @StringRes
    fun getDayTextRes() = R.string.countdown_day

    @StringRes
    fun getHourTextRes() = R.string.countdown_hour

    @StringRes
    fun getMinTextRes() = R.string.countdown_min

    @StringRes
    fun getSecTextRes() = R.string.countdown_sec

    @StringRes
    fun getFinishTextRes() = R.string.times_up_msg

    @ColorRes
    fun getDisableColorRes() = R.color.text_disable


    val millisPerSecond: Long = 1000
    val secondsPerMinute: Long = 60
    val minutesPerHour: Long = 60
    val hoursPerDay: Long = 24

    /**
     * Sub-second remainders are dropped, so 999 ms left counts as zero and reports finished.
     */
    private fun computeDays(millis: Long): Int {
        return (millis / millisPerSecond / secondsPerMinute / minutesPerHour / hoursPerDay).toInt()
    }

    private fun computeHours(millis: Long): Int {
        // Taking hours modulo 24 leaves whole days to computeDays; for example, 50 hours becomes 2
        // days and 2 hours.
        return (millis / millisPerSecond / secondsPerMinute / minutesPerHour % hoursPerDay).toInt()
    }

    private fun computeMinutes(millis: Long): Int {
        return (millis / millisPerSecond / secondsPerMinute % minutesPerHour).toInt()
    }

    private fun computeSeconds(millis: Long): Int {
        return (millis / millisPerSecond % secondsPerMinute).toInt()
    }
}
