/*
 * Serializable branch record with two copy routes: getNewInstance copies field by field from
 * another BranchEntry, or reads the fields from a JSONObject. getInstance hands out one lazily
 * created shared object, which neither copy route touches. lat and lng are held as strings
 * converted from doubles.
 */
package com.lanranix.galrilix.modal;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchEntry implements Serializable{

/**
 * Being static, this field is left out of any serialized BranchEntry.
 */
private static BranchEntry instance = null;
public int branch_id;
public String branch_name;
public String branch_phone;
public String branch_address;
public String real_branch_address;
public String branch_business_hours;
public String lat;
public String lng;
/**
 * Defaults to 0, which is also what optInt returns when the key is missing or not numeric.
 */
public int order_no = 0; 
public int max_order_no = 0;
public String last_order_time;

public BranchEntry(){

}
public static BranchEntry getInstance(){
    if(instance == null){
            instance = new BranchEntry();
    }

    return instance;
}

private void  fillData(BranchEntry entry){
        this.branch_id = entry.branch_id;
        this.branch_name= entry.branch_name;
        this.branch_phone = entry.branch_phone;
        this.branch_address = entry.branch_address;
        this.real_branch_address = entry.real_branch_address;
        this.branch_business_hours = entry.branch_business_hours;
        this.lat = entry.lat;
        this.lng = entry.lng;
        this.order_no = entry.order_no;
        this.max_order_no = entry.max_order_no;
        this.last_order_time = entry.last_order_time;
       
}

private void  fillData(JSONObject entry){
	// Keys read with get* throw at the first missing one; every field after it keeps its default,
	// and the error is only logged. The opt* reads for lat, lng, order_no and max_order_no never
	// throw.
	try {
        this.branch_id = entry.getInt("branch_id");
        this.branch_name= entry.getString("branch_name");
        this.branch_phone = entry.getString("branch_phone");
        this.branch_address = entry.getString("branch_address");
        this.real_branch_address = entry.getString("real_branch_address");
        this.branch_business_hours = entry.getString("branch_business_hours");
        // optDouble returns NaN for a missing key, so lat becomes "NaN"; a value of 25.03 becomes
        // "25.03".
        this.lat = String.valueOf(entry.optDouble("lat"));
        this.lng = String.valueOf(entry.optDouble("lng"));
        this.order_no = entry.optInt("order_no");
        this.max_order_no = entry.optInt("max_order_no");
        this.last_order_time = entry.getString("last_order_time");
	} catch(JSONException e) {
		Log.e("BranchEntry", "fillData(), JSONException", e);
	}
}

/**
 * Returns a new object with the same values; the String fields share references with the source.
 */
public static BranchEntry getNewInstance(BranchEntry entry){
        BranchEntry newEntry = new BranchEntry();
        newEntry.fillData(entry);
        return newEntry;
}

public static BranchEntry getNewInstance(JSONObject entry){
    BranchEntry newEntry = new BranchEntry();
    newEntry.fillData(entry);
    return newEntry;
}

}
