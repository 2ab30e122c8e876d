/*
 * Supplies the plain booking title and never any notice text, whatever type is passed.
 */
package com.galrilix.order.booking

import android.app.Activity
import com.mirevex.galrilix2.R

class BookingNoticeSelector : ReserveNoticeSelectorInterface {
    override fun getTitleRes(): Int {
        return R.string.booking
    }

    override fun getNotice(activity: Activity, type: Int): String? {
        return null
    }

}
