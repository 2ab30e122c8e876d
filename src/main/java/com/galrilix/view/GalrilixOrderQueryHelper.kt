/*
 * Maps an iconType code to a status badge on a TextView. Codes 3, 8, 10 and 11 each make the view
 * visible with their own string and background drawable, and every other code hides it.
 */
package com.galrilix.view

import android.view.View
import android.widget.TextView

import com.mirevex.galrilix2.R

object GalrilixOrderQueryHelper {
    fun setStatusIcon(statusIcon: TextView, iconType: Int) {
        when (iconType) {
            3 -> {
                statusIcon.visibility = View.VISIBLE
                statusIcon.text = statusIcon.context?.getText(R.string.fav_late_bird_icon_text)
                statusIcon.setBackgroundResource(R.drawable.favorite_latebird_bg)
            }

            8 -> {
                statusIcon.visibility = View.VISIBLE
                statusIcon.text = statusIcon.context?.getText(R.string.outbound_icon_text)
                statusIcon.setBackgroundResource(R.drawable.circle_red)
            }

            10 -> {
                statusIcon.visibility = View.VISIBLE
                statusIcon.text = statusIcon.context?.getText(R.string.ean_icon_text)
                statusIcon.setBackgroundResource(R.drawable.circle_dark_blue)
            }

            11 -> {
                statusIcon.visibility = View.VISIBLE
                statusIcon.text = statusIcon.context?.getText(R.string.gotour_icon_text)
                statusIcon.setBackgroundResource(R.drawable.circle_dark_green)
            }

            else -> {
                // Text and background are left untouched here, so a reused view keeps its old
                // label while hidden.
                statusIcon.visibility = View.GONE
            }
        }
    }
}
