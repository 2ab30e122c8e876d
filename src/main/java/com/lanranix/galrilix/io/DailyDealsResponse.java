/*
 * Plain data holder for one page of product entries: paging counters, query values, and a product
 * list that stays null until assigned.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.ProductEntry;

import java.util.ArrayList;

public class DailyDealsResponse {

	public String return_code;
	public int product_cur_page;
	public int product_total_pages;
	public int product_total_items;
	public int channel_id;
	public String query_key;
	public int city_id;
	public ArrayList<ProductEntry> product;
	public String query_tag;
	public String description;

}
