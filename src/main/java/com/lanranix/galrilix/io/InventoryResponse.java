/*
 * Data holder that pairs two lists, InventoryIdEntry and InventoryEntry, with product and sp ids
 * kept as strings; the class has no logic.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.InventoryEntry;
import com.lanranix.galrilix.modal.InventoryIdEntry;

import java.util.ArrayList;

public class InventoryResponse {

	public String return_code;
	public String description;
	public String product_id;
	public String sp_id;
	public ArrayList<InventoryIdEntry> inventory_ids;
	public ArrayList<InventoryEntry> inventory_list;
}
