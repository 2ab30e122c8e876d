/*
 * Plain holder pairing an inventory_id and punit_id with order_no and max_order_no counts.
 */
package com.lanranix.galrilix.modal;

public class InventoryIdEntry {
	public String inventory_id;
	public String punit_id;
	public int order_no;
	public int max_order_no;
}
