/*
 * Data holder for a list of InstantDealEntry items, with a tag id and coordinates stored as
 * doubles.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.InstantDealEntry;

import java.util.ArrayList;

public class InstantDealsResponse {

	public String return_code;
	public int tag_id;
	public ArrayList<InstantDealEntry> store_info;
	public String description;
	public double lat;
	public double lng;
}
