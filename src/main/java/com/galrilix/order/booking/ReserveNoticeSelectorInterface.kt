/*
 * Lets a booking screen pick its title resource and its notice text for each type.
 */
package com.galrilix.order.booking

import android.app.Activity

interface ReserveNoticeSelectorInterface {

    fun getTitleRes(): Int

    fun getNotice(activity: Activity, type: Int): String?
}
