/*
 * Shows or hides a reservation status view based on status and mode codes.
 */
package com.galrilix.util

import android.widget.TextView
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show

object ReserveUtils {

    fun updateStatusView(statusView: TextView?, status: Int, mode: Int) {
        // Status 7 hides the view whatever the mode; for other statuses, a mode outside 0 to 2
        // leaves visibility unchanged.
        when (status) {
            7 -> statusView?.hide()
            else -> when (mode) {
                1 -> statusView?.show()
                0, 2 -> statusView?.hide()
            }
        }
    }
}
