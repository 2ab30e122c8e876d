/*
 * Plain holder for a punit's id, value, unit_id and sold_out integer.
 */
package com.lanranix.galrilix.modal;

public class InventoryPunitEntry {
	public String punit_id;
	public String punit_val;
	public int sold_out;
	public String unit_id;
}
