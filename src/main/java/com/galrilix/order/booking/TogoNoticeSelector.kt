/*
 * Supplies the to-go booking title, and maps notice type 1 to the order-number reminder and type 2
 * to the pickup-after-checkout notice.
 */
package com.galrilix.order.booking

import android.app.Activity
import com.mirevex.galrilix2.R

class TogoNoticeSelector : ReserveNoticeSelectorInterface {
    override fun getTitleRes(): Int {
        return R.string.togo_booking
    }

    override fun getNotice(activity: Activity, type: Int): String? {
        when (type) {
            1 -> {
                return activity.getString(R.string.togo_plz_check_order_number)
            }
            2 -> {
                return activity.getString(R.string.togo_plz_pickup_after_checkout_brackets)
            }
        }
        // Any other type yields no notice.
        return null
    }

}
