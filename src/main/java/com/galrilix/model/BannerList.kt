/*
 * Groups a list of banners under a channel id and a city id.
 */
package com.galrilix.model

import java.util.ArrayList

data class BannerList(
    val channel_id: Int = 0,
    val city_id: Int = 0,
    val banners: ArrayList<Banner> = arrayListOf()
)
