/*
 * Counts down to an absolute wall-clock deadline and hands styled remaining-time text to a
 * subclass. start() shows the current value at once. A one-second main-thread interval then
 * recomputes the remaining time from the clock, formats it through formatTime, makeUnitSpan and
 * padTwoDigits, and calls onTick until the deadline passes, then onFinish. The subscription is
 * kept so that cancel() can stop it.
 */
package com.galrilix.util.rxutils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan

import com.galrilix.app.MainApplication
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class CountDownTimer {
    /**
     * Deadline in epoch milliseconds, compared against System.currentTimeMillis(); 0 means unset
     * and makes start() call onFinish at once.
     */
    var targetTime: Long = 0L
    /**
     * Set in onSubscribe so that cancel() can stop the running interval.
     */
    private var disposable: Disposable? = null

    fun cancel() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    abstract fun onTick(value: CharSequence)

    abstract fun onFinish()

    fun start() {
        // Disposes any earlier countdown so a restart does not leave two intervals ticking.
        cancel()

        val currentTime = System.currentTimeMillis()
        if (targetTime != 0L && targetTime - currentTime >= 0) {
            KLog.i("CountDownTimer", "countdown:${targetTime - currentTime}")
            // Emitted immediately because the interval's first item arrives only after one second.
            onTick(formatTime(targetTime - currentTime))

            // Each tick reads the clock again rather than counting ticks, so a late tick does not
            // drift. Once the remaining time is zero or less, takeWhile completes the stream and
            // onComplete calls onFinish.
            Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .takeWhile { targetTime - System.currentTimeMillis() > 0 }
                    .map { targetTime - System.currentTimeMillis() }
                    .map { formatTime(it) }
                    .subscribe(object : Observer<CharSequence> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(timeValue: CharSequence) {
                            onTick(timeValue)
                        }

                        // Errors are only logged, and onFinish is not called in that case.
                        override fun onError(e: Throwable) {
                            KLog.e("CountDownTimer", e.toString())
                        }

                        override fun onComplete() {
                            onFinish()
                        }
                    })

        } else {
            onFinish()
        }
    }

    /**
     * Example: 3,723,000 ms gives second 3723, minute 62 and hour 1, shown as 01, 02 and 03, each
     * followed by its unit character.
     */
    private fun formatTime(value: Long): CharSequence {
        val second = value / 1000
        val minute = second / 60
        val hour = minute / 60

        // From 100 hours on, the remaining time is shown with a day count
        if (hour.toInt() < 100) {
            val hourString = padTwoDigits(hour.toInt())
            val minuteString = padTwoDigits((minute % 60).toInt())
            val secondString = padTwoDigits((second % 60).toInt())

            val strHour = makeUnitSpan(String.format("%s時", hourString), "時")
            val strMin = makeUnitSpan(String.format("%s分", minuteString), "分")
            val strSec = makeUnitSpan(String.format("%s秒", secondString), "秒")

            return TextUtils.concat(strHour, strMin, strSec)
        } else {
            // Example: exactly 100 hours gives day 4 and hour 4; the day count is not zero-padded.
            val day = (hour / 24).toInt()
            val hourString = padTwoDigits((hour % 24).toInt())
            val minuteString = padTwoDigits((minute % 60).toInt())
            val secondString = padTwoDigits((second % 60).toInt())

            val strDay = makeUnitSpan(String.format("%d天", day), "天")
            val strHour = makeUnitSpan(String.format("%s時", hourString), "時")
            val strMin = makeUnitSpan(String.format("%s分", minuteString), "分")
            val strSec = makeUnitSpan(String.format("%s秒", secondString), "秒")

            return TextUtils.concat(strDay, strHour, strMin, strSec)
        }
    }

    // Styles the text from the unit suffix to the end
    private fun makeUnitSpan(formatTime: String, suffix: String): SpannableString {
        val context = MainApplication.getInstance().applicationContext
        // The suffix is the last character and digits never contain it, so only the unit character
        // gets the smaller text style. A null context yields an empty span, which drops that part
        // from the result.
        return context?.let {
            SpannableString(formatTime).apply {
                setSpan(
                        TextAppearanceSpan(it, R.style.specialPositionCountDownText_small),
                        formatTime.indexOf(suffix),
                        formatTime.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } ?: SpannableString("")
    }

    private fun padTwoDigits(time: Int): String {
        // Example: 7 becomes 07, while 12 stays 12.
        return if (time < 10) {
            String.format("0%d", time)
        } else {
            time.toString()
        }
    }
}
