/*
 * Plain fields for one inventory group, including its list of InventoryUnitEntry units.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class InventoryGroupEntry {
	public String group_id;
	public String item_name;
	public int units_cnt;
	public ArrayList<InventoryUnitEntry> units;
	public String all_punits;
}
