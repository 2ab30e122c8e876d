/*
 * Plain data model for a recommendation feed: a list of items, each holding a display type, texts,
 * colour strings, an icon, an action, and nested CategoryBean and RsStore lists.
 */
package com.galrilix.model

data class RecommendChannel(
        val item: List<ItemBean> = emptyList()) {

    /**
     * Every field has a default except color, so building an ItemBean always needs a ColorBean.
     */
    data class ItemBean(
            val ui_type: Int = 0,
            val title: String = "",
            val color: ColorBean,
            val icon: String = "",
            val action: String = "",
            val category: List<CategoryBean> = emptyList(),
            val product: List<RsStore> = emptyList()) {


        data class ColorBean(
                val title: String = "",
                val more: String = "",
                val background: String = "",
                val badge: String = "")

        data class CategoryBean(
                val title: String = "",
                val small_icon: String = "",
                val action: String = "",
                val is_live: Int = 0)
    }
}
