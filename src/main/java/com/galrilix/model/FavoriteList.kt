/*
 * Models a paged favourites response together with list helpers. Every constructor field has a
 * default, so each type can be built with no arguments. The extension functions below filter
 * entries, test one entry for a product kind and turn the list's end into a string key.
 */
package com.galrilix.model

data class FavoriteList(
    val total_pages: Int = 0,
    val total_items: Int = 0,
    val cur_page: Int = 0,
    val favorites: List<FavoritesBean> = emptyList()
) {
    /**
     * The checked flag is declared in the body, not in the constructor, so equals, hashCode, copy
     * and toString ignore it, and copy resets it to false.
     */
    data class FavoritesBean(
        val favorite_id: Int = 0,
        val city_id: Int = 0,
        val ch_id: Int = 0,
        val product_kind: Int = 0,
        val product_name: String = "",
        val product_id: Int = 0,
        val group_id: Int = 0,
        val hotel_id: Int = 0,
        val mbranch_id: Int = 0,
        val spot_name: String = "",
        val extra_labels: String = "",
        val publish_date: String = "",
        val expiry_date: String = "",
        val ota_display: String = "",
        val price: Int = 0,
        val display_price: Float = 0f,
        val img: List<String> = emptyList(),
        val org_price: Int = 0,
        val display_org_price: Float = 0f,
        val discount: Double = 0.0,
        val multi_price: Int = 0,
        val tk_type: Int = 0,
        val order_status: String = "",
        val rs_data: RsDataBean = RsDataBean(),
        val store_name: String = "",
        val action: String? = null
    ) {
        /** Selection state of the favourites list in edit mode (FavoriteAdapter). */
        var checked: Boolean = false


        data class RsDataBean(
            val group_buy: String = "",
            val pay: String = "",
            val special_discount: String = "",
            val special_discount_point: SpecialDiscountPointBean = SpecialDiscountPointBean()
        ) {


            data class SpecialDiscountPointBean(
                val title: String = "",
                val period: String = "",
                val action: String = ""
            )
        }

    }

}

/**
 * An entry is kept if any one test holds, e.g. product_id 5 with hotel_id 3 is kept.
 */
fun List<FavoriteList.FavoritesBean>.expireFavorites() =
    filter { it.order_status == "END" || it.product_id == 0 || it.mbranch_id > 0 || it.hotel_id > 0 }

/**
 * All three must hold, e.g. product_id 0, group_id 2, mbranch_id 1 gives true.
 */
fun FavoriteList.FavoritesBean.checkIsPayProduct(): Boolean = product_id == 0 && group_id > 0 && mbranch_id > 0


/**
 * An empty list yields "initial"; otherwise the last favorite_id, e.g. 42 becomes "42".
 */
fun List<FavoriteList.FavoritesBean>.lastFid() =
    if (size > 0) this.last().favorite_id.toString() else "initial"
