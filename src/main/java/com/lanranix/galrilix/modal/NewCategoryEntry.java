/*
 * Holds one category with its id, names, value, an apiParams query string and ordered sub-entries.
 * The id getters read channel_id, cat_id or tag_id from apiParams through
 * ViewUtils.parseQueryParams and return 0 when that fails.
 */
package com.lanranix.galrilix.modal;

import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class NewCategoryEntry {
	String value;
	int id;
	String name;
	String labelName;
	String apiParams;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getLabelName() {
		return labelName;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getApiParams() {
		return apiParams;
	}

	/**
	 * getSubEntries hands out this list itself, so callers can add or remove sub-entries directly.
	 */
	LinkedList<NewCategoryEntry> subEntry = new LinkedList<NewCategoryEntry>();

	public List<NewCategoryEntry> getSubEntries() {
		return subEntry;
	}

	public int getChannelId(){
		int channelId = 0;
		try{
			// A missing key makes parseInt(null) throw NumberFormatException; that and any other
			// failure is logged and 0 is returned, so 0 also means absent.
			channelId = Integer.parseInt((String) ViewUtils.parseQueryParams(apiParams).get("channel_id"));
		}catch(Exception e){
			Logger.log("NewCategoryEntry", e.getMessage());
		}
		return channelId;
	}
	public int getCategoryId() {
		int catId = 0;
		try{
			catId = Integer.parseInt((String) ViewUtils.parseQueryParams(apiParams).get("cat_id"));
		}catch(Exception e){
			Logger.log("NewCategoryEntry", e.getMessage());
		}
		return catId;
	}

	public int getTagId() {
		int result = 0;
        try{
            result = Integer.parseInt((String) ViewUtils.parseQueryParams(apiParams).get("tag_id"));
        }catch(Exception e){
            Logger.log("NewCategoryEntry", e.getMessage());
        }
        return result;
	}

	@Override
	public boolean equals(Object o) {
		// Compares id, name, labelName and value only; apiParams and sub-entries are ignored. A
		// null name, labelName or value in this entry throws NullPointerException.
		if (o instanceof NewCategoryEntry) {
			NewCategoryEntry other = (NewCategoryEntry) o;
			return id == other.id && name.equals(other.name)
					&& labelName.equals(other.labelName)
					&& value.equals(other.value);
		}
		return false;
	}
}
