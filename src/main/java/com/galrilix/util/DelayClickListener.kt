/*
 * Wraps a click callback so that clicks arriving within two seconds of the last accepted click are
 * ignored.
 */
package com.galrilix.util

import android.os.SystemClock
import android.view.View

class DelayClickListener(private val onSafeClick: () -> Unit) : View.OnClickListener {

    private var lastClickTime:Long = 0

    override fun onClick(v: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick()
    }
}
