/*
 * Defines numeric channel ids and a check for whether an id is in the special set.
 */
package com.galrilix.db.schema

object Channel {
    /**
     * Returns true only for the nine ids declared below; any other id, including zero or
     * negatives, returns false.
     */
    @JvmStatic
    fun isSpecialChannel(channelId: Int): Boolean {
        return channelId == GO_GO_JI || channelId == FAMILY_PRODUCT ||
                channelId == DAIR_FOODS || channelId == FOOD_DELIVERY ||
                channelId == CARNIVAL || channelId == GO_HIKE ||
                channelId == GO_TRAVEL || channelId == GO_EAT ||
                channelId == GO_YUE
    }

    const val GO_GO_JI = 17
    const val FAMILY_PRODUCT = 7
    const val DAIR_FOODS = 8
    const val FOOD_DELIVERY = 4
    const val CARNIVAL = 2
    const val GO_HIKE = 20
    const val GO_TRAVEL = 21
    const val GO_EAT = 22
    const val GO_YUE = 24
}
