/*
 * Bundles a titled, colored section with expiry text and two entry lists, item and products, whose
 * combined sizes drive its count and visibility.
 */
package com.galrilix.model

data class HomeSpecialPosition(
    var open_id: Int = -1,
    var first_open_count: Int = 0,
    var title: String? = "",
    var color: ColorBean = ColorBean(),
    var expiry_date: String? = "",
    var item: List<ItemBean> = emptyList(),
    var products: List<RsStore> = emptyList()
) {
    val totalItemSize: Int
        get() = item.size + products.size

    fun isHideSpecialPosition(): Boolean {
        // Hidden when both lists are empty or open_id still has its -1 default, even if entries
        // are present.
        return (item.isEmpty() && products.isEmpty()) || open_id == -1
    }

    data class ItemBean(
        var title: String = "",
        var icon: String = "",
        var action: String = ""
    )

    data class ColorBean(
        var title_text: String = "",
        var count_down_text: String = "",
        var title_background: String = "",
        var arrow_background: String = ""
    )
}
