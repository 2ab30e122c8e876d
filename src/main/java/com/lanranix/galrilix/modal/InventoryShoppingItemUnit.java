/*
 * Plain string holder for a punit's id and value plus its unit's id and name.
 */
package com.lanranix.galrilix.modal;

public class InventoryShoppingItemUnit {
	public String punit_id;
	public String punit_val;
	public String unit_id;
	public String unit_name;
}
