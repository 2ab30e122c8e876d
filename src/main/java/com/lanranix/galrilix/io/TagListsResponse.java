/*
 * Data holder that wraps a TagEntry list with a return code and a description.
 */
package com.lanranix.galrilix.io;

import com.lanranix.galrilix.modal.TagEntry;

import java.util.ArrayList;

public class TagListsResponse {

	public String return_code;
	public ArrayList<TagEntry> list;
	public String description;
}
