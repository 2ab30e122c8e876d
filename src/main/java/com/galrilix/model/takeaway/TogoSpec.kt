/*
 * Holds one takeaway record as immutable values, each defaulting to zero, an empty string or an
 * empty collection so an instance can be built without arguments.
 */
package com.galrilix.model.takeaway

/**
 * Equality, hashCode and copy come from the data class and cover all eighteen constructor fields,
 * including the nested spec list.
 */
data class TogoSpec(
    val bill_no: Long = 0,
    val purchase_id: Long = 0,
    val ch_id: Int = 0,
    val city_id: Int = 0,
    val city_name: String = "",
    val store_id: Int = 0,
    val store_name: String = "",
    val product_kind: Int = 0,
    val spot_name: String = "",
    val extra_labels: String = "",
    val product_id: Int = 0,
    val product_name: String = "",
    val intro_url: String = "",
    val sp_id: Int = 0,
    val sp_name: String = "",
    val branch_id: Int = 0,
    val radix: Int = 0,
    val spec: List<TogoSpecBean> = emptyList()
){
    /**
     * Nested, so referenced as TogoSpec.TogoSpecBean; each entry carries a quantity and a
     * string-to-string spec map.
     */
    data class TogoSpecBean(
        val item_group_id: String = "",
        val item: String = "",
        val quantity: Int = 0,
        val spec: Map<String, String> = emptyMap(),
        val lock: String = ""
    )

}
