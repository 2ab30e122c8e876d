/*
 * Holds the search filter flags and turns them into what the store map request sends: a JSON array
 * of category IDs plus two 0/1 ints. By default the five category flags and the launch product
 * flag are on, and high rating is off.
 */
package com.galrilix.storeMap.manager.filterPopWindow

import com.galrilix.util.extensions.addIfChecked
import com.google.gson.Gson

/**
 * 商店查詢篩選條件
 */
data class StoreSearchFilter(
    var hasRsCh: Boolean = true,
    var hasEsCh: Boolean = true,
    var hasBtCh: Boolean = true,
    var hasQkCh: Boolean = true,
    var hasEntCh: Boolean = true,
    var isFilterLaunchProduct: Boolean = true,
    var isFilterHighRating: Boolean = false
) {
    /**
     * 以checkbox勾選狀態取得ids
     * ex: [7,8,2....]
     */
    fun toIdsJson(): String {
        // Each flag is handed to addIfChecked with its ID in the fixed order RS, ES, BT, QK, ENT,
        // so the JSON keeps that order rather than numeric order.
        return arrayListOf<Int>().apply {
            addIfChecked(hasRsCh, ID_RS)
            addIfChecked(hasEsCh, ID_ES)
            addIfChecked(hasBtCh, ID_BT)
            addIfChecked(hasQkCh, ID_QK)
            addIfChecked(hasEntCh, ID_ENT)
        }.let {
            Gson().toJson(it)
        }
    }

    fun getHighRatingAsInt(): Int {
        return if (isFilterHighRating) 1 else 0
    }

    fun getLaunchProductAsInt(): Int {
        return if (isFilterLaunchProduct) 1 else 0
    }

    companion object {
        const val ID_RS = 7
        const val ID_ES = 2
        const val ID_BT = 8
        const val ID_QK = 20
        const val ID_ENT = 17
    }
}
