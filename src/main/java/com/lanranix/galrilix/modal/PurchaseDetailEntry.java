/*
 * Builds a purchase detail from JSON: a full name plus inventory lines copied into a string array.
 */
package com.lanranix.galrilix.modal;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseDetailEntry {

	public String full_name;
	public String[] inventory;

	public static PurchaseDetailEntry getNewInstance(JSONObject json) {
		PurchaseDetailEntry entry = new PurchaseDetailEntry();

		entry.fillData(json);
		return entry;
	}

	public void fillData(JSONObject json) {
		this.full_name = json.optString("full_name");

		JSONArray jsonArray = json.optJSONArray("inventory");
		// inventory stays null when the array is absent or empty; optString turns non-string
		// elements into text.
		if (jsonArray != null && jsonArray.length() > 0) {
			this.inventory = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				this.inventory[i] = jsonArray.optString(i);
			}
		}
	}

}
