/*
 * Builds a payment record from JSON: the agent name, the amount as text and an array of detail
 * lines.
 */
package com.lanranix.galrilix.modal;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentEntry {

	public String agent_name;
	public String money;
	public String[] detail;

	public static PaymentEntry getNewInstance(JSONObject json) {
		PaymentEntry entry = new PaymentEntry();

		entry.fillData(json);
		return entry;
	}

	public void fillData(JSONObject json) {
		this.agent_name = json.optString("agent_name");
		this.money = json.optString("money");

		// detail stays null when the key is missing or its array is empty; missing strings become
		// "" via optString.
		JSONArray jsonArray = json.optJSONArray("detail");
		if (jsonArray != null && jsonArray.length() > 0) {
			this.detail = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				this.detail[i] = jsonArray.optString(i);
			}
		}
	}
}
