/*
 * Immutable cart entry holding a product name, a string id, a quantity and units typed by
 * InventoryShoppingItem.
 */
package com.galrilix.model.payment

data class InventoryShoppingCartItem(
    val productName: String = "",
    val inventory_id: String = "",
    val units: List<InventoryShoppingItem.InventoryShoppingItemUnit> = emptyList(),
    val quantity: Int = 0
)
