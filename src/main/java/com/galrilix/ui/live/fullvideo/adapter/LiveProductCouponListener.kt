/*
 * Callback that receives a coupon's serial number when its copy view is tapped.
 */
package com.galrilix.ui.live.fullvideo.adapter

interface LiveProductCouponListener{
    fun onCouponCopyClick(serialNum : String)
}
