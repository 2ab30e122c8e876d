/*
 * Connects a clear button to an EditText through RxBinding, and drives a Rebound spring that
 * slides a filter view down from above the screen or back up out of it. bindClearButton subscribes
 * to button clicks at once but returns the text-change stream unsubscribed, so the button's
 * visibility updates only after the caller subscribes. Both animation methods first remove all
 * spring listeners, so one Spring can be reused between show and hide calls without stacking
 * listeners. Each then adds a listener that copies the spring value into translationY.
 */
package com.galrilix.view

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class GalrilixViewUtils() {

    fun bindClearButton(text: EditText?, view: ImageView?): Observable<CharSequence> {
        // Both arguments must be non-null, because the !! operators throw otherwise.
        RxView.clicks(view!!).subscribe { clearText(text) }
        return RxTextView.textChanges(text!!).doOnNext { charSequence -> updateClearButton(text, view, charSequence) }
    }

    fun startDisplayFilterAnim(activity: Activity, spring: Spring, animView: View) {
        spring.removeAllListeners()
        val springConfig = SpringConfig.fromOrigamiTensionAndFriction(85.0, 10.0)
        spring.setSpringConfig(springConfig)
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // The view starts one screen height above its place (heightPixels 1920 gives -1920) and
        // springs to 0 with tension 85 and friction 10.
        spring.setCurrentValue(-metrics.heightPixels.toDouble())
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.getCurrentValue().toFloat()
                animView.translationY = value
            }
        })
        spring.setEndValue(0.0)
    }

    fun startHiddenFilterAnim(activity: Activity, spring: Spring, animView: View) {
        spring.removeAllListeners()
        val location = IntArray(2)
        animView.getLocationOnScreen(location)
        // A view whose top is already above the screen is left where it is, but its spring
        // listeners have already been cleared.
        if (0 > location[1]) {
            return
        }
        val springConfig = SpringConfig.fromOrigamiTensionAndFriction(15.0, 7.0)
        spring.setSpringConfig(springConfig)
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        spring.setCurrentValue(0.0)
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.getCurrentValue().toFloat()
                animView.translationY = value
            }
        })
        // The target moves the view's top past the screen top. With height 1920 and y 300, the end
        // value is -2220.
        spring.setEndValue(-metrics.heightPixels - location[1].toDouble())
    }

    companion object {
        private fun updateClearButton(
            text: EditText?,
            view: ImageView?,
            charSequence: CharSequence
        ) {
            // The button hides on empty text or a disabled field. A null EditText counts as
            // enabled because null == false is false.
            if (charSequence.isEmpty() || text?.isEnabled == false) {
                view?.visibility = View.GONE
            } else {
                view?.visibility = View.VISIBLE
            }

        }

        private fun clearText(text: EditText?) {
            text?.setText("")
        }
    }
}
