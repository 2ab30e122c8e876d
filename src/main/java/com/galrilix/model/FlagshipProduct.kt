/*
 * Holds an optional popup ad and activity ad, plus mutable close, city and channel state that is
 * set after construction.
 */
package com.galrilix.model

data class FlagshipProduct(
    val popup_ad: PopupAd? = null,
    val activity_ad: HomeCategoryList.ActivityADBean? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy resets it
     * to false.
     */
    var mActivityAdClose = false

    data class PopupAd(
        val enable: Int = 0,
        val popup_event_id: Int = 0,
        val show_count: Int = 0,
        val title: String = "",
        val confirm_button: String = "",
        val cancel_button: String = "",
        val products: MutableList<RsStore> = ArrayList(),
    ) {
        var mCityId = 0
        var mChId = 0
        fun setCityAndChannel(cityId: Int, chId: Int) {
            mCityId = cityId
            mChId = chId
        }
    }
}
