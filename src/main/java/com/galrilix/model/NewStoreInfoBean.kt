/*
 * Holds one store's data as immutable values: identity fields plus lists of BranchBean and
 * ProductBean. Every property has a default, so each class builds with no arguments.
 */
package com.galrilix.model

data class NewStoreInfoBean(
    val ch_id: Int = 0,
    val store_id: Int = 0,
    val store_name: String = "",
    val store_img_url: String = "",
    val store_url: String = "",
    val branch: List<BranchBean> = listOf(),
    val products: List<ProductBean> = listOf(),
) {
    /**
     * lat and lng default to 0.0, so a branch with no coordinates looks like one at 0.0, 0.0.
     */
    data class BranchBean(
        val group_id: Int = 0,
        val branch_name: String = "",
        val branch_phone: String = "",
        val branch_address: String = "",
        val real_branch_address: String = "",
        val branch_business_hours: String = "",
        val last_order_time: String = "",
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val avg_rating: Float = 0.0F,
        val rating_count: Int = 0,
    )

    /**
     * Each product carries its own store_id and group_id, and nothing here checks them against the
     * outer store_id or any BranchBean.
     */
    data class ProductBean(
        val discount: Int = 0,
        val product_id: Int = 0,
        val group_name: String = "",
        val group_id: Int = 0,
        val app_sub_product_name: String = "",
        val img: String = "",
        val price: Int = 0,
        val multi_price: Int = 0,
        val org_price: Int = 0,
        val product_kind: Int = 0,
        val store_id: Int = 0,
        val available_info: AvailableInfo = AvailableInfo(),
    )
}
