/*
 * City record with a lazily created shared instance, a factory for fresh objects, and fillData,
 * which copies the fields but shares the same sub_district list.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class CityEntry {

    private static CityEntry instance = null;
    public int cityId;
    public String cityName;
    public String cityEnName;
    public String cityLabelName;
    public ArrayList<CitySubEntry> sub_district;

    public CityEntry(){

    }

    public static CityEntry getEmptyInstance(){
        return new CityEntry();
    }

    public static CityEntry getInstance(){
        if(instance == null){
            instance = new CityEntry();
        }

        return instance;
    }

    public void fillData(CityEntry entry){
        this.cityId = entry.cityId;
        this.cityName = entry.cityName;
        this.cityEnName = entry.cityEnName;
        this.cityLabelName = entry.cityLabelName;
        this.sub_district = entry.sub_district;
        
    }
    
    /**
     * Does a linear search on dist_group_id, not on list position, and returns the first match.
     * Returns null when the list is null, empty, or has no match. For example, with ids 2 and 5,
     * getDistEntry(5) returns the second element.
     */
    public CitySubEntry getDistEntry(int detIndexId){
    	if(this.sub_district == null || this.sub_district.size() == 0){
    		return null;
    	}
    	
    	for(int i =0;i<this.sub_district.size();i++){
    		CitySubEntry citySub = this.sub_district.get(i);
    		
    		if(citySub.dist_group_id == detIndexId){
    			return citySub;
    		}
    	}
    
        return null;
    }

}
