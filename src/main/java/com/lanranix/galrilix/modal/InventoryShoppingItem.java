/*
 * A chosen inventory item: group fields start empty, quantity zero, units an empty list, and
 * inventory_id null.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class InventoryShoppingItem {
	public String inventory_id;
	public String group_id = "";
	public String group_name = "";
	public int quantity = 0;
	public ArrayList<InventoryShoppingItemUnit> units = new ArrayList<InventoryShoppingItemUnit>();
}
