/*
 * Builds a shipment status record from four JSON string fields; through optString, any missing key
 * becomes an empty string rather than null.
 */
package com.lanranix.galrilix.modal;

import org.json.JSONObject;

public class ShipmentStatusEntry {

	public String name;
	public String address;
	public String mobile_phone;
	public String status;

	public static ShipmentStatusEntry getNewInstance(JSONObject json) {
		ShipmentStatusEntry entry = new ShipmentStatusEntry();

		entry.fillData(json);
		return entry;
	}

	public void fillData(JSONObject json) {
		this.name = json.optString("name");
		this.address = json.optString("address");
		this.mobile_phone = json.optString("mobile_phone");
		this.status = json.optString("status");
	}

}
