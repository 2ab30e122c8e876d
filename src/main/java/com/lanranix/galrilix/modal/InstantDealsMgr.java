/*
 * Keeps the product list of instant deals returned by API request 79, reached through a static
 * instance. Each getInstance call with a location builds a new manager, which fetches at once and
 * then replaces the static instance. updateDataFromApi refetches into a fresh list, and
 * addDataFromApi appends another reply to the current one. clearData drops the static instance.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.io.InstantDealsResponse;
import com.lanranix.galrilix.util.AppInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Manages instant deal products
 */
public class InstantDealsMgr {
	private static InstantDealsMgr instance = null;

	public ArrayList<InstantDealEntry> product;
	public Date timeStart;
	public Date timeEnd;
	public int timeID = -1;
	public int tagID = -1;

	public static void clearData()
	{
		instance = null;
	}
	
	public static InstantDealsMgr getInstance(Context context, double lat, double lng, int tag_id) throws java.io.IOException, com.lanranix.galrilix.exception.ServerFormatException, com.lanranix.galrilix.exception.ServerReturnFailException{
		 // The assignment happens only after construction succeeds, so if the fetch throws, the
		 // previous instance is kept.
		 instance = (new InstantDealsMgr(context, lat, lng, tag_id));
		return instance;
	}

	/**
	 * Returns null before the fetching overload has succeeded, or after clearData.
	 */
	public static InstantDealsMgr getInstance(){
		return instance;
	}
	
	public InstantDealsMgr(Context context, double lat, double lng, int tag_id) throws java.io.IOException, com.lanranix.galrilix.exception.ServerFormatException, com.lanranix.galrilix.exception.ServerReturnFailException {
		product = new ArrayList<InstantDealEntry>();
		updateDataFromApi(context, lat, lng, tag_id);
	}

	public synchronized void updateDataFromApi(Context context, double lat, double lng, int tag_id) throws java.io.IOException, com.lanranix.galrilix.exception.ServerFormatException, com.lanranix.galrilix.exception.ServerReturnFailException {
		// Passes -1 as time_id, so no time_id is sent.
		updateDataFromApi(context, lat, lng, -1,tag_id);
	}

	public synchronized void updateDataFromApi(Context context, double lat, double lng, int time_id, int tag_id) throws java.io.IOException, com.lanranix.galrilix.exception.ServerFormatException, com.lanranix.galrilix.exception.ServerReturnFailException {

		// The list is replaced before the request, so a failed request leaves it empty.
		product = new ArrayList<InstantDealEntry>();
		addDataFromApi(context, lat, lng, time_id, tag_id);
	}


	public synchronized void addDataFromApi(Context context, double lat, double lng, int time_id, int tag_id) throws java.io.IOException, com.lanranix.galrilix.exception.ServerFormatException, com.lanranix.galrilix.exception.ServerReturnFailException {
		HashMap<String, String> params = new HashMap<String, String>();
		// Locale.US with %f always gives six decimals with a dot, for example 25.033 becomes
		// 25.033000.
		params.put("lat",String.format(java.util.Locale.US, "%f", lat));
		params.put("lng",String.format(java.util.Locale.US, "%f", lng));
		// Negative ids, such as the -1 defaults, are left out of the request.
		if(time_id >= 0)params.put("time_id",String.valueOf(time_id));
		if(tag_id >= 0) params.put("tag_id",String.valueOf(tag_id));
		params.put("cmd", "android");
		params.put("version", "dealsapp-android-" + AppInfo.versionName);
		InstantDealsResponse instantDealsResponse = ApiClient.requestObject(
				79, params,
				ApiRequest.HttpMethod.GET, InstantDealsResponse.class);

		// A reply with no store_info adds nothing, but tagID is still overwritten from the reply.
		if(instantDealsResponse.store_info !=null)
		this.product.addAll(instantDealsResponse.store_info);

		this.tagID = instantDealsResponse.tag_id;
	}
}
