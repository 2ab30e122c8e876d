/*
 * Holds a tag's id, name, value and label. getInstance returns one shared object, while
 * getEmptyInstance returns a new one, and fillData overwrites all four fields from another entry.
 */
package com.lanranix.galrilix.modal;

public class SubCatgoryEntry {
	public int tag_id;
	public String tag_name;
	public String tag_value;
	public String tag_label_name;
	

	
	
	private static SubCatgoryEntry instance = null;
	public static SubCatgoryEntry getEmptyInstance(){
		return new SubCatgoryEntry();
	}
	public static SubCatgoryEntry getInstance(){
		if (instance == null){
			instance = new SubCatgoryEntry();
		}
		return instance;
	}
	
	public void fillData(SubCatgoryEntry subcatgorydata){
		this.tag_id = subcatgorydata.tag_id;
		this.tag_name = subcatgorydata.tag_name;
		this.tag_value = subcatgorydata.tag_value;
		this.tag_label_name = subcatgorydata.tag_label_name;
	}
	
}
