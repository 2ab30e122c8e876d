/*
 * Holds a unit's id and name with its InventoryPunitEntry list, which starts null.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class InventoryUnitEntry {
	public String unit_id;
	public String unit_name;
	public ArrayList<InventoryPunitEntry> punits ;
}
