/*
 * Data holder that wraps a TimeRangeEntry list with a return code and a description.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.TimeRangeEntry;

import java.util.ArrayList;

public class TimeRangeResponse {

	public String return_code;
	public ArrayList<TimeRangeEntry> list;
	public String description;
}
