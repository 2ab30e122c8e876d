/*
 * Data holder with three separate DealEntry lists, plus a return code and description; no
 * behaviour.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.DealEntry;

import java.util.ArrayList;

public class HistoryResponse {

	public String return_code;
	public ArrayList<DealEntry> history;
	public ArrayList<DealEntry> unused;
	public ArrayList<DealEntry> unsuccessful;
	public String description;

}
