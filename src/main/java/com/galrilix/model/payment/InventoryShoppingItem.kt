/*
 * Holds one inventory shopping entry: its group, quantity and inventory id, plus a list of nested
 * unit records.
 */
package com.galrilix.model.payment

data class InventoryShoppingItem(
        val group_id: String = "",
        val group_name : String = "",
        val quantity: Int = 0,
        val inventory_id: String = "",
        val units: List<InventoryShoppingItemUnit> = emptyList()
) {
    /**
     * All four fields default to empty strings, so a unit can be built with no arguments.
     */
    data class InventoryShoppingItemUnit(
            val unit_id: String = "",
            val unit_name: String = "",
            val punit_id: String = "",
            val punit_val: String = ""
    )
}
