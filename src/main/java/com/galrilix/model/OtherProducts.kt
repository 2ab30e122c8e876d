/*
 * Wraps a list of product entries in an immutable data class whose properties all have defaults,
 * so a no-argument instance carries an empty list.
 */
package com.galrilix.model

data class OtherProducts(
    val products: List<OtherProductsBean> = emptyList()
) {
    /**
     * Each entry holds prices both as Int values and as Float display values, and available_info
     * defaults to a freshly constructed AvailableInfo.
     */
    data class OtherProductsBean(
        val product_kind: Int = 0,
        val city_id: Int = 0,
        val ch_id: Int = 0,
        val product_id: Int = 0,
        val group_id: Int = 0,
        val group_name: String = "",
        val store_id: Int = 0,
        val img: String = "",
        val price: Int = 0,
        val org_price: Int = 0,
        val display_price: Float = 0f,
        val display_org_price: Float = 0f,
        val display_flag: Int = 0,
        val order_no: Int = 0,
        val remain_no: Int = 0,
        val store_rating_score: Float = 0.0f,
        val store_rating_people: Int = 0,
        val app_sub_product_name: String = "",
        val sp_flag: Int = 0,
        val multi_price: Int = 0,
        val available_info: AvailableInfo = AvailableInfo()
    )
}
