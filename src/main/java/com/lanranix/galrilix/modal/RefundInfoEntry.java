/*
 * Builds a refund record from JSON: a date string and its detail lines.
 */
package com.lanranix.galrilix.modal;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundInfoEntry {

	public String date;
	public String[] detail;

	public static RefundInfoEntry getNewInstance(JSONObject json) {
		RefundInfoEntry entry = new RefundInfoEntry();

		entry.fillData(json);
		return entry;
	}

	public void fillData(JSONObject json) {
		this.date = json.optString("date");

		JSONArray jsonArray = json.optJSONArray("detail");
		// detail is left null, not empty, when the array is missing or has no elements, so readers
		// must check for null.
		if (jsonArray != null && jsonArray.length() > 0) {
			this.detail = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				this.detail[i] = jsonArray.optString(i);
			}
		}
	}

}
