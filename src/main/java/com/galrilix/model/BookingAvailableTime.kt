/*
 * Optional list of bookable times that defaults to null, not to an empty list.
 */
package com.galrilix.model

import java.util.ArrayList

data class BookingAvailableTime(val available_time: ArrayList<Long>? = null)
