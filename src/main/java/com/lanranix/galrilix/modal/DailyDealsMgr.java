/*
 * Loads deal product lists and single products from the API and keeps the last list together with
 * its paging state. Each typed updateDataFromApi overload turns its arguments into strings and
 * passes them to the thirteen-argument form. That form builds the request parameters, picks the
 * endpoint from the deals type and checks the return code. It then copies paging, query key, tag
 * and products into the fields and stamps each product with channel and city. The query key from
 * one response is sent back with later pages. getInstance and clearData manage one shared object,
 * while the public constructor allows standalone ones, such as the result of getTodayCityDeals.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest.HttpMethod;
import com.lanranix.galrilix.io.DailyDealsResponse;
import com.lanranix.galrilix.util.AppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DailyDealsMgr {
    public static interface OnCityListener{
        public void onCityChanged(String city_name, int city_id, boolean isExplicitChange);
        public void onCityNotValid();
    }
	/**
	 * Selects the list endpoint in updateDataFromApi: DailyDeals requests endpoint 41, and any
	 * other value requests 145.
	 */
	public static enum DealsType{
		DailyDeals,//(41)
		MajiCoinDeals//(145)
	};
	
	/**
	 * Last product list loaded. It is null until a load returns products, and it is kept as is
	 * when a response carries no product list.
	 */
	public ArrayList<ProductEntry> product = null;
	/**
	 * Copied from the last successful list or single load: channel and city come from the
	 * response, and the page counters come from its totals.
	 */
	public int cur_tab_channel_id, cur_city_id, 
	        totalpages, totalitems, currentpage;
    public boolean isDataFromCache;
	/**
	 * Key from the last list response, empty when the server sends none. It is sent back as
	 * query_key for pages after the first.
	 */
	public String sQueryKey;
    /**
     * Tag from the last list response, set to "0" when missing or empty, and handed to the
     * application as an integer channel tag.
     */
    public String sQueryTag;
	private OnCityListener mListener;
	private DealsType mDealsType = DealsType.DailyDeals;
	private final static String LogTag = DailyDealsMgr.class.getSimpleName();

	private DailyDealsMgr(Context context) {
	}
	
	public DailyDealsMgr() {
	}
	
	/**
	 * Shared instance. Objects made with the public constructor are separate from it.
	 */
	static private DailyDealsMgr instance = null;
	
	public void setChangeListener(OnCityListener listener) {
	    mListener = listener;
	}
	
	public void setDealsType(DealsType type) {
		mDealsType = type;
	}

	/**
	 * Drops the shared instance so the next getInstance builds an empty one; references already
	 * handed out keep their data.
	 */
	public static void clearData(){
		instance = null;
	}

	/**
	 * Creates the shared instance lazily on first call; the context argument is not stored.
	 */
	public static DailyDealsMgr getInstance(Context context) {
	    if (instance == null)
	        instance = new DailyDealsMgr(context);

	    return instance;
	}

    public void clearProductData() {
        if (product != null)
            product.clear();
    }
	
	/**
	 * The scan keeps going after a hit, so if two entries share an id the later one is returned;
	 * it returns null when none matches. product must already be loaded.
	 */
	public ProductEntry getPID(int productId){
		ProductEntry match = null;
		
		for (int i=0; i<product.size(); i++){
			if (product.get(i).product_id == productId) {
				match = product.get(i);
			}
		}
		
		return match;
	}
	

    /**
     * Builds a standalone manager whose list holds the same ProductEntry objects whose city_id
     * equals the argument. For example, entries with cities 1, 2, 1 and argument 1 give two
     * entries. Paging fields stay zero, and a null list gives an empty result.
     */
    public DailyDealsMgr getTodayCityDeals(int city_id) {
        DailyDealsMgr vObjectPrice = new DailyDealsMgr();

        vObjectPrice.product = new ArrayList<ProductEntry>();

        int vCount = 0;
        if (product != null)
            vCount = product.size();

        for (int i=0; i<vCount; i++){
            if (product.get(i).city_id == city_id) {
                ProductEntry vObj = product.get(i);
                vObjectPrice.product.add(vObj);
            }
        }

        return vObjectPrice;
    }


    /**
     * Returns a known city name for a coordinate, or an empty string in several cases: either
     * coordinate is exactly 0, the lookup fails, the status is not OK, or the address matches no
     * city.
     */
    public String getCityNameByLatLng(Context context, double latitude, double longitude) {
		String vCityRegion = "";

		if (latitude == 0 || longitude == 0) {
			return vCityRegion;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("latlng", String.valueOf(latitude)+","+String.valueOf(longitude));
		params.put("sensor", "false");
		params.put("language", "zh-tw");
		JSONObject jObj = null;
		try {
			jObj = ApiClient.requestJson(99990, 
					params, HttpMethod.GET);
			
			// Only the first result's formatted_address is used.
			if (jObj != null && jObj.optString("status").equals("OK")) {
				JSONObject jobj = jObj.optJSONArray("results").optJSONObject(0);
				String cityRegion = jobj.optString("formatted_address");
				
				// CityList maps the address to one of its city names; null means no match and
				// leaves the empty string.
				String city_name = CityList.getInstance(context).getCityNameByGoogleFormatAddress(cityRegion);
				if (city_name != null) {
					vCityRegion = city_name;
				}
			}							
		} catch (ServerFormatException e) {
			e.printStackTrace();
		} catch (ServerReturnFailException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ConnectionException e) {
			e.printStackTrace();
		}
		
		return vCityRegion;
	}
	
	/**
	 * Same as the full form with no extra parameters.
	 */
	public void updateDataFromApi(Context context, String channelId,
			String cityId, String distGroupId,	String catId, int pid, String tagId, 
			String sortId, String regionId, double latitude, double longitude, 
			int pagenum) {
		updateDataFromApi(context, channelId, cityId, distGroupId, catId, pid, 
				tagId, sortId, regionId, latitude, longitude, pagenum, null);
	}
	
	/**
	 * Central loader that every overload ends in. String arguments must be non-null; an empty
	 * string or a 0 coordinate means that filter is left out. On success it overwrites the paging
	 * fields, query key, tag and product list.
	 */
	public void updateDataFromApi(Context context, String channelId, 
			String cityId, String distGroupId, 
			String catId, int pid, String tagId, String sortId, String regionId, 
			double latitude, double longitude, int pagenum, HashMap<String, String> extra) {
		try {
			
			HashMap<String, String> params = new HashMap<String, String>();
    		params.put("cmd", "android");
    		params.put("version", "galrilix-android-" + AppInfo.versionName);
    		params.put("device_id", MainApplication.getInstance().loadDeviceId(context.getApplicationContext()));
    		// A positive pid wins: only cmd, version, device_id and pid are sent, and filters,
    		// page, query_key, extras and new_user are all skipped.
    		if (pid > 0) {
    			params.put("pid", String.valueOf(pid));
    		}else{
	    		if (!channelId.equals("")) {
	    			params.put("channel_id", channelId);
	    		}
	    		
	    		if (!cityId.equals("")) {
	    			params.put("city_id", cityId);
	    		}
	    		
	    		if (!distGroupId.equals("")) {
	    			params.put("dist_group_id", distGroupId);
	    		}
	    		
	    		if (!catId.equals("")) {
	    			params.put("cat_id", catId);
	    		}	    		
	    		
	    		if (!tagId.equals("")) {
	    			params.put("tag_id", tagId);
	    		}
	    		
	    		if (!sortId.equals("")) {
	    			params.put("sort_id", sortId);
	    		}
	    		
	    		if (!regionId.equals("")) {
	    			params.put("region_id", regionId);
	    		}
	    		
	    		// A coordinate of exactly 0.0 counts as absent, and lat and lng are each checked
	    		// on their own.
	    		if (latitude != 0.0) {
	    			params.put("lat", String.valueOf(latitude));
	    		}
	    		
	    		if (longitude != 0.0) {
	    			params.put("lng", String.valueOf(longitude));
	    		}
	    		
	    		params.put("page", String.valueOf(pagenum));
							
				// The key from the previous response is sent only for later pages; page 0 starts a
				// new query, and its response replaces the key.
				if (pagenum > 0 && sQueryKey != null && !sQueryKey.equals("")) {														
					params.put("query_key", sQueryKey);
				}
				
				//extend
				if (extra != null && extra.size() > 0) {
					for (Map.Entry<String, String> entry : extra.entrySet()) {				        
						params.put(entry.getKey(), entry.getValue());
				    }
				}
				
				// new_user is added only while the stored time lies in the future; a missing value
				// reads as 0 and never qualifies.
				SharedPreferences prefs = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
	    		long newUserValidTime = prefs.getLong("New_User_Sorting_Valid_Time", 0);	    		
	    		if (newUserValidTime > System.currentTimeMillis()) {
		    		params.put("new_user", "1");
		    	}
    		}
			
    		DailyDealsResponse response;
	    	
	    	response = ApiClient.request(mDealsType.equals(DealsType.DailyDeals)?41:145,//145 美食幣
	    			params,	HttpMethod.GET, DailyDealsResponse.class);
	    	//check return code
    		if (!response.return_code.equals("0000")) {
    			throw new ServerReturnFailException("", response.return_code, response.description);
    		}
	    	
	    	// Fields are written only after the code check passes; paging comes straight from the
	    	// response.
	    	cur_tab_channel_id = response.channel_id;
            cur_city_id = response.city_id;

            totalpages = response.product_total_pages;
            totalitems = response.product_total_items;
            currentpage = response.product_cur_page;
            
            sQueryKey = response.query_key;
            if (sQueryKey == null)
            	sQueryKey = "";
            
            // An empty or missing tag becomes "0" so that it parses to an int for the
            // application's channel tag.
            sQueryTag = response.query_tag;
            if (sQueryTag == null || sQueryTag.equals(""))
            	sQueryTag = "0";
            
            MainApplication.getInstance().setChannelTag(Integer.valueOf(sQueryTag).intValue());
            
    		// When the response has no product list, the previous list stays, though paging and
    		// channel fields were already overwritten.
    		if (response.product != null) {
    			product = response.product;
    			for (int i=0; i<product.size(); i++){
    				// Each product's tab channel is the response channel when positive, otherwise
    				// the product's own ch_id. For example, response 0 and ch_id 7 give 7.
    				if (cur_tab_channel_id > 0) {
	                	product.get(i).cur_tab_channel_id = cur_tab_channel_id;
	                }
	                else {
	                	product.get(i).cur_tab_channel_id = product.get(i).ch_id;
	                }
    				if (product.get(i).promo_data != null && product.get(i).promo_data.promote_banner_info != null) {
    					// For the banner filter the order is reversed: the product's ch_id when
    					// positive, otherwise the tab channel. For example, ch_id 0 with tab 3
    					// gives 3. The filter city is the response city.
    					int filterChannelId = product.get(i).ch_id > 0 ? product.get(i).ch_id : cur_tab_channel_id;
    					product.get(i).promo_data.promote_banner_info.setFilterChannelId(filterChannelId);
    					product.get(i).promo_data.promote_banner_info.setFilterCityId(cur_city_id);
    				}
    			}
    		}

		} catch (ServerFormatException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (ServerReturnFailException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (ConnectionException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Loads one product with the ontime flag sent as 0.
	 */
	public ProductEntry updatePorductDataFromApi(Context context, int pid) throws IOException {
		return updatePorductDataFromApi(context, pid, false);
	}
	
	/**
	 * Fetches one product by id and returns the first product of the response. It returns null if
	 * the list is empty, the code is not 0000, the data is malformed or the connection fails; only
	 * an IOException reaches the caller. The local product shadows the field, so the manager's
	 * list is untouched.
	 */
	public ProductEntry updatePorductDataFromApi(Context context, int pid, boolean isOnTime) throws IOException {
		DailyDealsResponse response = null;
		ProductEntry product = null;
		
		try {	
			HashMap<String, String> params = new HashMap<String, String>();
    		params.put("cmd", "android");
    		params.put("version", "galrilix-android-" + AppInfo.versionName);
    		params.put("pid", String.valueOf(pid));
    		// ontime is sent as 1 for true and 0 for false.
    		params.put("ontime", String.valueOf(isOnTime == true ? 1 : 0));
    		params.put("device_id", MainApplication.getInstance().loadDeviceId(context.getApplicationContext()));
    		
    		response = ApiClient.request(0x5b, params,	HttpMethod.GET,
    				DailyDealsResponse.class);
    		
    		//check return code
    		if (!response.return_code.equals("0000")) {
    			throw new ServerReturnFailException("", response.return_code, response.description);
    		}
    		
    		if (response.product != null && response.product.size() > 0) {
    			product = response.product.get(0);			
    		}
		} catch (ServerFormatException e) {
			e.printStackTrace();
		} catch (ServerReturnFailException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (ConnectionException e) {
			e.printStackTrace();
		}

		return product;
	}
	
	
	
	/**
	 * Channel list load for page 0. tagId is sent as region_id, while tag_id and sort_id are left
	 * out. Ids are sent even when 0, since "0" is not an empty string.
	 */
	public void updateDataFromApi(Context context, int channelId,
			int cityId, int catId, int tagId) {
		String vChannelId = String.valueOf(channelId);
		String vCityId = String.valueOf(cityId);
		String vDistGroupId = "";
		String vCatId = String.valueOf(catId);
		int pid = 0;
		String vTagId = "";
		String vSortId = "";
		String vRegionId = String.valueOf(tagId); 
		double latitude = 0.0;
		double longitude = 0.0;
		int pageNum = 0;
		
		updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId, 
				vSortId, vRegionId, latitude, longitude, pageNum);
	}
	
	/**
	 * Load without a city. The query is split on & and then on =, and only pieces with exactly one
	 * key and one value become extras; for example, "q=tea&x&y=1=2" gives only q=tea. query must
	 * be non-null.
	 */
	public void updateDataFromApi(Context context, int channelId,
			int catId, String query, int pagenum) {
	    String vChannelId = String.valueOf(channelId);
	    String vCityId = "";
	    String vDistGroupId = "";
	    String vCatId = String.valueOf(catId);
	    int pid = 0;
	    String vTagId = "";
	    String vSortId = "";
	    String vRegionId = "";
	    double latitude = 0.0;
	    double longitude = 0.0;
	    
	    HashMap<String, String> extras = new HashMap<String, String>();
	    String[] params = query.split("&");
	    if (params != null && params.length > 0) {
	    	for (String param : params) {
	    		String[] keyVal = param.split("=");
	    		if (keyVal != null && keyVal.length == 2) {
	    			extras.put(keyVal[0], keyVal[1]);
	    		}
	    	}	    	
	    }
	    	    
	    updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId, 
				vSortId, vRegionId, latitude, longitude, pagenum, extras);
	}

	
	/**
	 * tagId is sent as tag_id and sortId as region_id; sort_id is left out.
	 */
	public void updateDataFromApi(Context context, int channelId,
			int cityId, int catId, int tagId, int sortId, int pagenum) {
		String vChannelId = String.valueOf(channelId);
		String vCityId = String.valueOf(cityId);
		String vDistGroupId = "";
		String vCatId = String.valueOf(catId);
		int pid = 0;
		String vTagId = String.valueOf(tagId);
		String vSortId = "";
		String vRegionId = String.valueOf(sortId);
		double latitude = 0.0;
		double longitude = 0.0;
		
		updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId, 
				vSortId, vRegionId, latitude, longitude, pagenum);
	}
	
	/**
	 * The second argument is used as a product id: a positive value sends the single-product form
	 * with only pid, while 0 loads page 0 of the channel.
	 */
	public void updateDataFromApi(Context context, int channelId, int pagenum){						
		String vChannelId = String.valueOf(channelId);
		String vCityId = "";
		String vDistGroupId = "";
		String vCatId = "";
		int pid = pagenum;
		String vTagId = "";
		String vSortId = "";
		String vRegionId = "";
		double latitude = 0.0;
		double longitude = 0.0;
		pagenum = 0;
		
		updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId, 
				vSortId, vRegionId, latitude, longitude, pagenum);		
		
	}
	
	/**
	 * Passes the string filters through unchanged, with no coordinates; empty strings drop their
	 * filter.
	 */
	public void updateDataFromApi(Context context, int channelId,
			String cityId, String distGroupId, String catId, String tagId, String sortId, 
			String regionId, int pagenum) {
		
		String vChannelId = String.valueOf(channelId);
		String vCityId = cityId;
		String vDistGroupId = distGroupId;
		String vCatId = catId;
		int pid = 0;
		String vTagId = tagId;
		String vSortId = sortId;
		String vRegionId = regionId; 
		double latitude = 0.0;
		double longitude = 0.0;
		
		updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId, 
				vSortId, vRegionId, latitude, longitude, pagenum);
	}

    /**
     * Same as above but with coordinates; 0 for either one leaves that one out.
     */
    public void updateDataFromApi(Context context, int channelId,
                                  String cityId, String distGroupId, String catId, String tagId, String sortId,
                                  String regionId, double latitude, double longitude, int pagenum) {

        String vChannelId = String.valueOf(channelId);
        String vCityId = cityId;
        String vDistGroupId = distGroupId;
        String vCatId = catId;
        int pid = 0;
        String vTagId = tagId;
        String vSortId = sortId;
        String vRegionId = regionId;

        updateDataFromApi(context, vChannelId, vCityId, vDistGroupId, vCatId, pid, vTagId,
                vSortId, vRegionId, latitude, longitude, pagenum);
    }

	/**
	 * Reloads one product through the single-product endpoint and stores the result like a list
	 * load, replacing product with that response's list. Unlike the list load, it leaves
	 * sQueryKey, sQueryTag and the channel tag untouched.
	 */
	public void updateSigleDataFromApi(Context context, String tabIndex, int pid) {
		    	
		try {
			HashMap<String, String> params = new HashMap<String, String>();
    		params.put("cmd", "android");
    		params.put("version", "galrilix-android-" + AppInfo.versionName);
    		params.put("device_id", MainApplication.getInstance().loadDeviceId(context.getApplicationContext()));
    		params.put("pid", String.valueOf(pid));

    		DailyDealsResponse response;
    		response = ApiClient.request(0x5b, params,	HttpMethod.GET,
    				DailyDealsResponse.class);
    		
    		//check return code
    		if (!response.return_code.equals("0000")) {
    			throw new ServerReturnFailException("", response.return_code, response.description);
    		}

	    	cur_tab_channel_id = response.channel_id;
            cur_city_id = response.city_id;

            totalpages = response.product_total_pages;
            totalitems = response.product_total_items;
            currentpage = response.product_cur_page;
            
    		// Same per-product channel and banner stamping as in the list load.
    		if (response.product != null) {
    			product = response.product;
    			for (int i=0; i<product.size(); i++){
    				if (cur_tab_channel_id > 0) {
	                	product.get(i).cur_tab_channel_id = cur_tab_channel_id;
	                }
	                else {
	                	product.get(i).cur_tab_channel_id = product.get(i).ch_id;
	                }
    				if (product.get(i).promo_data != null && product.get(i).promo_data.promote_banner_info != null) {
    					int filterChannelId = product.get(i).ch_id > 0 ? product.get(i).ch_id : cur_tab_channel_id;
    					product.get(i).promo_data.promote_banner_info.setFilterChannelId(filterChannelId);
    					product.get(i).promo_data.promote_banner_info.setFilterCityId(cur_city_id);
    				}
    			}
    		}

		} catch (ServerFormatException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (ServerReturnFailException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} catch (ConnectionException e) {
			e.printStackTrace();
		}

		
	}

	// Rethrows a checked exception without declaring it on the caller.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, and T is inferred as RuntimeException at each call
		// site, so the original checked exception propagates unchanged. The method never returns;
		// its return type only lets callers write throw before the call so the compiler treats the
		// branch as ending.
		throw (T) thrown;
	}
}
