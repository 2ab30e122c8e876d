/*
 * Groups InventoryGroupEntry rows under a product_id and sp_id, both kept as strings.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class InventoryEntry {
	public String product_id;
	public String sp_id;
	public ArrayList<InventoryGroupEntry> rows;
}
