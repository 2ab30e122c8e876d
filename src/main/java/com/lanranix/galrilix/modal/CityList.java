/*
 * Holds the city list and several category lists as one lazily created shared instance, filled
 * either from JSON strings saved in the private DataCache preferences or from an API response. The
 * constructor parses the cached arrays only when all eight are present. updateDataFromApi fetches
 * fresh arrays, parses them through fillData, then writes them back to the cache and posts an
 * empty message to each registered Handler. fillData hands each array to a parser that builds
 * CategoryEntry, TravelEntry or NewCategoryEntry trees of up to three levels. The getters then
 * look up ids, names, labels and values in these lists, falling back to fixed defaults when
 * nothing matches, while public selection ids hold the current picks.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public list fields are replaced wholesale by fillData rather than edited in place, so a
 * caller holding an old list reference keeps the old data after a refresh.
 */
public class CityList {
	public ArrayList<CityEntry> list;
	public ArrayList<CategoryEntry> lb_cat_list;
	public ArrayList<CategoryEntry> sh_cat_list;
	public ArrayList<CategoryEntry> es_cat_list;
    public ArrayList<CategoryEntry> es_cat_list2;
    public ArrayList<CategoryEntry> lf_cat_list;
	public ArrayList<CityEntry> sub_city_list;
    public ArrayList<NewCategoryEntry> bl_cat_list;
    /**
     * Set to the first BL category every time fillData runs, so a refresh resets this pick to the
     * head of the new list; it stays null while bl_cat_list is empty or null.
     */
    public NewCategoryEntry nBLSelectedEntry;

    /**
     * Built from the same JSON array as es_cat_list, but read as a TravelEntry tree of regions,
     * sub entries and sub-sub entries instead of flat categories.
     */
    public ArrayList<TravelEntry> new_es_cat_list;
    /**
     * Chosen inside fillTravelEntryData, and only while nESSelectedRegion_id is still negative.
     */
    public TravelEntry nESSelectedEntry;
	
	/**
	 * Current selection ids; resetCatId sets six of them back to 0 but leaves
	 * nESSelectedRegion_id, nESSelectedCat_id, nRSSelectedCat_id and nBTSelectedCat_id as they
	 * are.
	 */
	public int nLBSelectedCat_id = 0;
	public int nSHSelectedCat_id = 0;
	/**
	 * -1 means no ES region has been picked yet. fillTravelEntryData only picks one while it is
	 * negative, and getESCatNameByCatId or getESCatLabelNameByCatId overwrite it with the first
	 * category id when a lookup misses.
	 */
	public int nESSelectedRegion_id = -1;
	public int nESSelectedCat_id = 0;
	public int nRSSelectedCat_id = 1;
	public int nRSSelectedTag_id = 0;
	public int nBTSelectedCat_id = 4;
	public int nBTSelectedTag_id = 0;
	public int nLFSelectedCat_id = 0;
    public int nMajiCoinSelectedTag_id = 0;

	/**
	 * Set true after a successful API update and notification; nothing in this class sets it back
	 * to false.
	 */
	public boolean isUpdateOk = false;
    /**
     * True when the constructor filled the lists from the preference cache; an API update does not
     * change it.
     */
    public boolean isDataFromCache = false;
	
	/**
	 * Handlers notified after each API update; the no-argument constructor used by getCopy leaves
	 * it null.
	 */
	private ArrayList<Handler> onUpdateListenerArrayList = null;

	private static final String LogTag = CityList.class.getSimpleName();

	/**
	 * Used only by getCopy, which assigns the fields it needs; every list field starts null.
	 */
	private CityList() {
	}
	
	/**
	 * lb_cat_list is not created here, so unless the cache path reaches fillData it stays null and
	 * the LB getters return their null-list defaults.
	 */
	private CityList(Context ctx) throws ServerFormatException {
		list = new ArrayList<CityEntry>();
		sh_cat_list = new ArrayList<CategoryEntry>();
		es_cat_list = new ArrayList<CategoryEntry>();
        es_cat_list2 = new ArrayList<CategoryEntry>();
        lf_cat_list = new ArrayList<CategoryEntry>();
		sub_city_list = new ArrayList<CityEntry>();
        new_es_cat_list = new ArrayList<TravelEntry>();
        bl_cat_list = new ArrayList<NewCategoryEntry>();
		onUpdateListenerArrayList = new ArrayList<Handler>();

        /*
        require load from cache
         */

        SharedPreferences appCache = ctx.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        // An empty string is the default for a missing key, so the check below treats a missing
        // key and a stored empty string alike.
        String strCityList = appCache.getString("CityList", "");
        String strLbCatsList = appCache.getString("LBCatList", "");
        String strShCatsList = appCache.getString("SHCatList", "");
        String strEsCatsList = appCache.getString("ESCatList", "");
        String strEsCatsList2 = appCache.getString("ESCatList2", "");
        String strSubCityList = appCache.getString("SubCityList", "");
        String strLfCatsList = appCache.getString("LFCatList", "");
        String strBlCatsList = appCache.getString("BLCatList", "");


        // All eight keys must be present; if any one is missing, the cache is ignored entirely and
        // the lists stay empty until updateDataFromApi runs.
        if( (!strCityList.equals("")) && (!strLbCatsList.equals("")) && (!strShCatsList.equals(""))
                && (!strEsCatsList.equals("")) && (!strEsCatsList2.equals("")) && (!strSubCityList.equals(""))
                && (!strLfCatsList.equals("")) && (!strBlCatsList.equals("")) ) {

            // A JSONException while parsing any cached string is only logged, leaving
            // isDataFromCache false. A ServerFormatException thrown by fillData is not caught here
            // and escapes the constructor, so getInstance stores no instance and the next call
            // tries again.
            try {
                JSONArray paramJSONArrayCityList = new JSONArray(strCityList);
                JSONArray paramJSONArrayLBCatList = new JSONArray(strLbCatsList);
                JSONArray paramJSONArraySHCatList = new JSONArray(strShCatsList);
                JSONArray paramJSONArrayESCatList = new JSONArray(strEsCatsList);
                JSONArray paramJSONArrayESCatList2 = new JSONArray(strEsCatsList2);
                JSONArray paramJSONArraySubCityList = new JSONArray(strSubCityList);
                JSONArray paramJSONArrayLFCatList = new JSONArray(strLfCatsList);
                JSONArray paramJSONArrayBLCatList = new JSONArray(strBlCatsList);

                // The argument order differs from the parse order above: the sub city array comes
                // before LF, and the second ES array follows LF, matching fillData's signature.
                fillData(ctx, paramJSONArrayCityList, paramJSONArrayLBCatList, paramJSONArraySHCatList, paramJSONArrayESCatList, paramJSONArraySubCityList, paramJSONArrayLFCatList, paramJSONArrayESCatList2, paramJSONArrayBLCatList );

                isDataFromCache = true;

            } catch (JSONException e) {
                Logger.error(LogTag, "CityList: JSONException", e);
            }
        }

	}
	
	/**
	 * update data from API
	 * 
	 * @param ctx
	 * @throws ServerReturnFailException
	 * @throws IOException
	 * @throws ServerFormatException
	 */
	public synchronized void updateDataFromApi(Context ctx) throws ServerFormatException, ServerReturnFailException, IOException {
		try {
			try {
			
				// API settings
				HashMap<String, Object> params = new HashMap<String, Object>();
				// The request parameters identify the platform, the app build and this device.
				params.put("cmd", "android");
				params.put("version", "galrilix-android-" + AppInfo.version);
				params.put("device_id", MainApplication.getInstance().loadDeviceId(ctx.getApplicationContext()));

				// API call
				JSONObject jobj = ApiClient.request(46, params, ApiRequest.HttpMethod.GET);

	            // getJSONArray throws a JSONException when a key is missing or is not an array,
	            // and the generic catch below turns that into a ServerFormatException, so a
	            // response lacking any of the eight arrays updates nothing. The wire key
	            // es_cat2_list is stored under the cache key ESCatList2.
	            JSONArray paramJSONArrayCityList = jobj.getJSONArray("list");
	            JSONArray paramJSONArrayLBCatList = jobj.getJSONArray("lb_cat_list");
	            JSONArray paramJSONArraySHCatList = jobj.getJSONArray("sh_cat_list");
	            JSONArray paramJSONArrayESCatList = jobj.getJSONArray("es_cat_list");
	            JSONArray paramJSONArrayESCatList2 = jobj.getJSONArray("es_cat2_list");
	            JSONArray paramJSONArraySubCityList = jobj.getJSONArray("sub_city_list");
	            JSONArray paramJSONArrayLFCatList = jobj.getJSONArray("lf_cat_list");
	            JSONArray paramJSONArrayBLCatList = jobj.getJSONArray("bl_cat_list");

	            // The cache is committed only after fillData has read the response, so a response
	            // that fails there is not stored for the next constructor.
	            SharedPreferences appCache = ctx.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
	            SharedPreferences.Editor editor = appCache.edit();

	            if (paramJSONArrayCityList != null)
	                editor.putString("CityList", paramJSONArrayCityList.toString());
	            if (paramJSONArrayLBCatList != null)
	                editor.putString("LBCatList", paramJSONArrayLBCatList.toString());
	            if (paramJSONArraySHCatList != null)
	                editor.putString("SHCatList", paramJSONArraySHCatList.toString());
	            if (paramJSONArrayESCatList != null)
	                editor.putString("ESCatList", paramJSONArrayESCatList.toString());
	            if (paramJSONArrayESCatList2 != null)
	                editor.putString("ESCatList2", paramJSONArrayESCatList2.toString());
	            if (paramJSONArraySubCityList != null)
	                editor.putString("SubCityList", paramJSONArraySubCityList.toString());
	            if (paramJSONArrayLFCatList != null)
	                editor.putString("LFCatList", paramJSONArrayLFCatList.toString());
	            if (paramJSONArrayLFCatList != null)
	                editor.putString("BLCatList", paramJSONArrayBLCatList.toString());

	            // fillData replaces the fields one after another. If it throws partway, the fields
	            // filled before the failure already hold the new data, the later ones keep the old
	            // data, and the cache is left unchanged.
	            fillData(ctx, paramJSONArrayCityList, paramJSONArrayLBCatList, paramJSONArraySHCatList, paramJSONArrayESCatList, paramJSONArraySubCityList, paramJSONArrayLFCatList, paramJSONArrayESCatList2, paramJSONArrayBLCatList );

	            // commit writes the staged preferences synchronously on the calling thread.
	            editor.commit();


				// notify the registered update handlers
				for (int i=0; i<onUpdateListenerArrayList.size(); i++) {
					onUpdateListenerArrayList.get(i).sendEmptyMessage(0);
				}

				isUpdateOk = true;

			
			} catch (ServerReturnFailException e) {
				throw e;
			} catch (IOException e) {
				throw e;
			} catch (ServerFormatException e) {
				throw e;
			} catch (Exception e) {
				throw new ServerFormatException();
			}
		} catch (Throwable t) {
			// checked exceptions are passed on without being declared
			throw sneakyThrow(t);
		}
	}

    /**
     * Parses all eight arrays into the public fields in a fixed order: cities, LB, SH, ES as
     * categories, ES again as travel entries, ES2, sub cities, LF and BL. Only the city and sub
     * city steps throw ServerFormatException. The category, travel and BL parsers return null on
     * bad data, so those fields can end up null without any exception.
     */
    private void fillData(Context ctx, JSONArray paramJSONArrayCityList, JSONArray paramJSONArrayLBCatList, JSONArray paramJSONArraySHCatList, JSONArray paramJSONArrayESCatList,
                          JSONArray paramJSONArraySubCityList, JSONArray paramJSONArrayLFCatList, JSONArray paramJSONArrayESCatList2, JSONArray paramJSONArrayBLCatList ) throws ServerFormatException {
        // Fill city list
        try {
            // city_id, city_name, city_en_name and city_label_name are required. A missing one
            // raises JSONException, and the whole step fails with a ServerFormatException that
            // carries the raw array text.
            list = new ArrayList<CityEntry>();
            JSONObject cityObj;
            for (int i=0; i<paramJSONArrayCityList.length(); i++) {
                cityObj = paramJSONArrayCityList.getJSONObject(i);
                CityEntry ce = CityEntry.getEmptyInstance();
                ce.cityId = cityObj.getInt("city_id");
                ce.cityName = cityObj.getString("city_name");
                ce.cityEnName = cityObj.getString("city_en_name");
                ce.cityLabelName = cityObj.getString("city_label_name");
                // sub_categories is optional; when it is absent, sub_district keeps whatever
                // getEmptyInstance gave it. Inside each district, the opt getters turn missing
                // fields into 0 or an empty string.
                JSONArray subCategories = cityObj.optJSONArray("sub_categories");
                if( subCategories != null ) {
                    ce.sub_district = new ArrayList<>();
                    for( int j=0; j<subCategories.length(); j++ ) {
                        CitySubEntry district_data = CitySubEntry.getEmptyInstance();
                        JSONObject jsonObject = subCategories.optJSONObject(j);
                        district_data.dist_group_id = jsonObject.optInt("dist_group_id");
                        district_data.dist_group_name = jsonObject.optString("dist_group_name");
                        district_data.dist_group_label_name = jsonObject.optString("dist_group_label_name");
                        district_data.dist_group_value = jsonObject.optInt("dist_group_value");

                        ce.sub_district.add(district_data);
                    }
                }
                list.add(ce);
            }
        } catch (JSONException e) {
            throw new ServerFormatException("CityList data format error; product array: " + paramJSONArrayCityList.toString());
        }

        // Each category field is assigned even when its parser returns null, so a failed array
        // leaves that field null instead of keeping the old list.
        lb_cat_list = fillCategoryEntryData(ctx, paramJSONArrayLBCatList);
        sh_cat_list = fillCategoryEntryData(ctx, paramJSONArraySHCatList);
        es_cat_list = fillCategoryEntryData(ctx, paramJSONArrayESCatList);
        // The same ES array is parsed a second time here as a TravelEntry tree, and this parse may
        // also choose nESSelectedEntry.
        new_es_cat_list = fillTravelEntryData(ctx, paramJSONArrayESCatList);
        es_cat_list2 = fillCategoryEntryData(ctx, paramJSONArrayESCatList2);

        try {
            sub_city_list = new ArrayList<CityEntry>();
            // A null sub city array yields an empty list instead of an error, unlike the main city
            // list; entries here need only an id, a name and an English name, not a label name.
            if (paramJSONArraySubCityList != null) {
                JSONObject cityObj;
                CityEntry ce;
                for (int i=0; i<paramJSONArraySubCityList.length(); i++) {
                    cityObj = paramJSONArraySubCityList.getJSONObject(i);
                    ce = CityEntry.getEmptyInstance();
                    ce.cityId = cityObj.getInt("city_id");
                    ce.cityName = cityObj.getString("city_name");
                    ce.cityEnName = cityObj.getString("city_en_name");
                    sub_city_list.add(ce);
                }
            }
        } catch (JSONException e) {
            throw new ServerFormatException("Sub City List data format error; product array: " + paramJSONArraySubCityList.toString());
        }

        lf_cat_list = fillCategoryEntryData(ctx, paramJSONArrayLFCatList);

        bl_cat_list = fillNewCategoryEntryData(ctx, paramJSONArrayBLCatList);
        // bl_cat_list is null when its parser failed, so both checks are needed before taking the
        // first entry.
        if (bl_cat_list != null && bl_cat_list.size() > 0)
            nBLSelectedEntry = bl_cat_list.get(0);
    }


	/**
	 * JSONArray to CategoryEntry object
	 * 
	 * @param ctx
	 * @param paramJSONArray
	 * @return
	 */
    private ArrayList<CategoryEntry> fillCategoryEntryData(Context ctx, JSONArray paramJSONArray) {
        // Returns an empty list for a null array, and null when any entry is malformed, so callers
        // get either a complete list or none. Top-level cat_id, cat_name, cat_value and
        // cat_label_name are required, while tag fields are optional. Example: [{cat_id:1,
        // cat_name:a, cat_value:b, cat_label_name:c, sub_categories:[{tag_id:5}]}] yields one
        // entry with one tag whose id is 5 and whose name, label and value are empty strings.
        ArrayList<CategoryEntry> result = new ArrayList<CategoryEntry>();
        if( paramJSONArray != null ) {
            try {
                for( int i=0; i<paramJSONArray.length(); i++ ) {
                    JSONObject jsonObject = paramJSONArray.getJSONObject(i);
                    CategoryEntry categoryEntry = CategoryEntry.getEmptyInstance();
                    categoryEntry.cat_id = jsonObject.getInt("cat_id");
                    categoryEntry.cat_name = jsonObject.getString("cat_name");
                    categoryEntry.cat_value = jsonObject.getString("cat_value");
                    categoryEntry.cat_label_name = jsonObject.getString("cat_label_name");
                    JSONArray subCategories = jsonObject.optJSONArray("sub_categories");
                    if( subCategories != null ) {
                        categoryEntry.sub_entry = new ArrayList<>();
                        for( int j=0; j<subCategories.length(); j++ ) {
                            SubCatgoryEntry subCatgoryEntry = SubCatgoryEntry.getEmptyInstance();
                            JSONObject subCategoryJsonObject = subCategories.optJSONObject(j);
                            subCatgoryEntry.tag_name = subCategoryJsonObject.optString("tag_name");
                            subCatgoryEntry.tag_id = subCategoryJsonObject.optInt("tag_id");
                            subCatgoryEntry.tag_label_name = subCategoryJsonObject.optString("tag_label_name");
                            subCatgoryEntry.tag_value = subCategoryJsonObject.optString("tag_value");

                            categoryEntry.sub_entry.add(subCatgoryEntry);
                        }
                    }
                    result.add(categoryEntry);
                }
            } catch (Exception e) {
                Log.e(LogTag, "Category List data format error; product array: " + paramJSONArray.toString());
                result = null;
            }
        }

        return result;
    }

    /**
     * Builds a three-level TravelEntry tree: each top-level category becomes a region header with
     * isRegionLevel set, its sub_categories become sub entries, and theirs become sub-sub entries.
     * Every field is optional and defaults to 0 or an empty string. A null array or any malformed
     * element makes the whole result null, and the logged error includes the array text.
     */
    public ArrayList<TravelEntry> fillTravelEntryData(Context ctx, JSONArray paramJSONArray) {
        JSONArray subSubArray;
        JSONArray subArray;
        JSONObject jsonObject;
        JSONObject subObject;
        JSONObject subSubObject;
        ArrayList<TravelEntry> result = null;
        try {
            final int size = paramJSONArray.length();
            result = new ArrayList<TravelEntry>();
            for (int i = 0; i < size; i++) {
                TravelEntry headerEntry = new TravelEntry();
                int regionId;

                jsonObject = paramJSONArray.getJSONObject(i);

                // The header's id and regionId both come from cat_id. Example: cat_id 12 gives id
                // 12 and regionId 12, and every entry beneath it also gets regionId 12, though its
                // own id comes from its id key.
                regionId = headerEntry.id = (jsonObject.has("cat_id") ? jsonObject.getInt("cat_id") : 0);
                headerEntry.regionId = regionId;
                headerEntry.name = (jsonObject.has("cat_name") ? jsonObject.getString("cat_name") : "");
                headerEntry.labelName = (jsonObject.has("cat_label_name") ? jsonObject.getString("cat_label_name") : "");
                headerEntry.value = (jsonObject.has("cat_value") ? jsonObject.getString("cat_value") : "");
                headerEntry.apiParams = (jsonObject.has("param_value") ? jsonObject.getString("param_value") : "");
                headerEntry.isRegionLevel = true;

                if (jsonObject.has("sub_categories")) {
                    subArray = jsonObject.getJSONArray("sub_categories");

                    final int subSize = subArray.length();
                    for (int j = 0; j < subSize; j++) {
                        TravelEntry subEntry = new TravelEntry();

                        subObject = subArray.getJSONObject(j);

                        subEntry.id = (subObject.has("id") ? subObject.getInt("id") : 0);
                        subEntry.name = (subObject.has("name") ? subObject.getString("name") : "");
                        subEntry.labelName = (subObject.has("label_name") ? subObject.getString("label_name") : "");
                        subEntry.apiParams = (subObject.has("param_value") ? subObject.getString("param_value") : "");
                        // the value is taken from the top level category
                        subEntry.value = (jsonObject.has("cat_value") ? jsonObject.getString("cat_value") : "");
                        subEntry.regionId = regionId;

                        if (subObject.has("sub_categories")) {
                            subSubArray = subObject.getJSONArray("sub_categories");

                            final int subSubSize = subSubArray.length();
                            for (int k = 0; k < subSubSize; k++) {
                                TravelEntry subSubEntry = new TravelEntry();
                                subSubObject = subSubArray.getJSONObject(k);

                                subSubEntry.id = (subSubObject.has("id") ? subSubObject.getInt("id") : 0);
                                subSubEntry.name = (subSubObject.has("name") ? subSubObject.getString("name") : "");
                                subSubEntry.labelName = (subSubObject.has("label_name") ? subSubObject.getString("label_name") : "");
                                subSubEntry.apiParams = (subSubObject.has("param_value") ? subSubObject.getString("param_value") : "");
                                subSubEntry.value = (jsonObject.has("cat_value") ? jsonObject.getString("cat_value") : "");
                                subSubEntry.regionId = regionId;
                                subEntry.subEntry.add(subSubEntry);
                            }
                        }
                        headerEntry.subEntry.add(subEntry);
                    }
                }

                // Only the first header with regionId 0 that passes isFirstLevel becomes the
                // default selection. Once it is chosen, nESSelectedRegion_id is 0, so later
                // headers are skipped, even on later refreshes or after a lookup miss has set the
                // id. If no header qualifies, the id stays -1 and the check runs again on the next
                // parse.
                if (nESSelectedRegion_id < 0) {
                    if (headerEntry.regionId == 0 && headerEntry.isFirstLevel()) {
                        nESSelectedEntry = headerEntry;
                        nESSelectedRegion_id = headerEntry.regionId;
                    }
                }
                result.add(headerEntry);
            }

        } catch (Exception e) {
            Log.e(LogTag, "error " + paramJSONArray, e);
            result = null;
        }

        return result;
    }

    /**
     * Builds the BL tree the same way as the travel tree but without region ids, and missing
     * strings become null instead of empty strings. Sub and sub-sub entries never get a value
     * field set, and a null array or any bad element returns null.
     */
    public ArrayList<NewCategoryEntry> fillNewCategoryEntryData(Context ctx, JSONArray paramJSONArray) {

        JSONArray subSubArray;
        JSONArray subArray;
        JSONObject jsonObject;
        ArrayList<NewCategoryEntry> result = null;


        try {
            final int size = paramJSONArray.length();
            result = new ArrayList<NewCategoryEntry>();
            for (int i = 0; i < size; i++) {
                NewCategoryEntry headerEntry = new NewCategoryEntry();

                jsonObject = paramJSONArray.getJSONObject(i);

                headerEntry.id = (jsonObject.has("cat_id") ? jsonObject.getInt("cat_id") : 0);
                headerEntry.name = (jsonObject.has("cat_name") ? jsonObject.getString("cat_name") : null);
                headerEntry.labelName = (jsonObject.has("cat_label_name") ? jsonObject.getString("cat_label_name") : null);
                headerEntry.value = (jsonObject.has("cat_value") ? jsonObject.getString("cat_value") : null);
                headerEntry.apiParams = (jsonObject.has("param_value") ? jsonObject.getString("param_value") : null);

                if (jsonObject.has("sub_categories")) {
                    subArray = jsonObject.getJSONArray("sub_categories");

                    final int subSize = subArray.length();
                    for (int j = 0; j < subSize; j++) {
                        NewCategoryEntry subEntry = new NewCategoryEntry();

                        // jsonObject is reused for each deeper level; the header's fields are all
                        // read before this point, so overwriting it here does not affect them.
                        jsonObject = subArray.getJSONObject(j);

                        subEntry.id = (jsonObject.has("id") ? jsonObject.getInt("id") : 0);
                        subEntry.name = (jsonObject.has("name") ? jsonObject.getString("name") : null);
                        subEntry.labelName = (jsonObject.has("label_name") ? jsonObject.getString("label_name") : null);
                        subEntry.apiParams = (jsonObject.has("param_value") ? jsonObject.getString("param_value") : null);

                        if (jsonObject.has("sub_categories")) {
                            subSubArray = jsonObject.getJSONArray("sub_categories");

                            final int subSubSize = subSubArray.length();
                            for (int k = 0; k < subSubSize; k++) {
                                NewCategoryEntry subSubEntry = new NewCategoryEntry();
                                jsonObject = subSubArray.getJSONObject(k);
                                subSubEntry.id = (jsonObject.has("id") ? jsonObject.getInt("id") : 0);
                                subSubEntry.name = (jsonObject.has("name") ? jsonObject.getString("name") : null);
                                subSubEntry.labelName = (jsonObject.has("label_name") ? jsonObject.getString("label_name") : null);
                                subSubEntry.apiParams = (jsonObject.has("param_value") ? jsonObject.getString("param_value") : null);
                                subEntry.subEntry.add(subSubEntry);
                            }
                        }
                        headerEntry.subEntry.add(subEntry);
                    }
                }
                result.add(headerEntry);
            }
        } catch (Exception e) {
            Log.e(LogTag, "error " + paramJSONArray, e);
            result = null;
        }

        return result;
    }

    /**
     * Assigned only by getInstance; objects returned by getCopy are separate and never stored
     * here.
     */
    private static CityList instance = null;
	
	/**
	 * Get singleton instance
	 * 
	 * @param ctx
	 * @return
	 * @throws ServerFormatException 
	 */
	public static CityList getInstance(Context ctx) throws ServerFormatException, com.lanranix.galrilix.exceptions.CityListException, IOException {
		// Lazily creates the instance on the first call. If the constructor throws, nothing is
		// stored and the next call retries; later calls return the same object whatever ctx is
		// passed.
		if (instance == null) {
			instance = new CityList(ctx);
		}
		return instance;
	}
	
	/**
	 * Add handler that notify when results updated
	 * 
	 * @param h
	 */
	public void addOnUpdateListener(Handler h) {
		// Duplicates are allowed, and each copy is notified separately.
		onUpdateListenerArrayList.add(h);
	}

	/**
	 * Remove handler that notify when results updated
	 * 
	 * @param h
	 */
	public void removeOnUpdateListener(Handler h) {
		// ArrayList.remove takes out only the first equal handler, so a handler added twice needs
		// two removals.
		onUpdateListenerArrayList.remove(h);
	}
	
	/**
	 * Get city id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getCityIdArrayList() {
		// Ids come in list order, so index i here matches index i of getCityNameArrayList.
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<list.size(); i++) {
			result.add(list.get(i).cityId);
		}
		return result;
	}
	
	/**
	 * Get city name list
	 * 
	 * @return
	 */
	public ArrayList<String> getCityNameArrayList() {
		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<list.size(); i++) {
			result.add(list.get(i).cityName);
		}
		return result;
	}
	
	/**
	 * Make a copy of this class and return it
	 *
	 * @return
	 */
	public CityList getCopy() {
		// Only list and lb_cat_list are copied, entry by entry through each entry's fillData. All
		// other list fields of the copy stay null, and its selection ids keep their initial
		// values. Any exception, for example from a null lb_cat_list, is logged and null is
		// returned.
		try {
			CityList result = new CityList();
			
			result.list = new ArrayList<CityEntry>();
			for (int i=0; i<list.size(); i++) {
				CityEntry c = CityEntry.getEmptyInstance();
				c.fillData(list.get(i));
				result.list.add(c);
			}

			result.lb_cat_list = new ArrayList<CategoryEntry>();
			for (int i=0; i<lb_cat_list.size(); i++) {
				CategoryEntry c = CategoryEntry.getEmptyInstance();
				c.fillData(lb_cat_list.get(i));
				result.lb_cat_list.add(c);
			}

			return result;
		} catch (Exception e) {
			Logger.error(LogTag, "getCopy Exception = " + e.getLocalizedMessage());
			return null;
		}
	}
	
	/**
	 * Get city id by city index
	 * 
	 * @param index
	 * @return
	 */
	public int getCityIdByIdx(int index) {
		// A negative or out-of-range index returns 0. Example: with three cities, index 3 or -1
		// gives 0.
		if ( (list!=null) && (list.size()!=0) && (index>=0) && (index<list.size()) ) 
			return list.get(index).cityId;
		else 
			return 0;
	}
	
	/**
	 * Get city name by city index
	 * 
	 * @param index
	 * @return
	 */
	public String getCityNameByIdx(int index) {
		// An out-of-range index falls back to a fixed city name literal rather than null or an
		// empty string.
		if ( (list!=null) && (list.size()!=0) && (index>=0) && (index<list.size()) ) 
			return list.get(index).cityName;
		else 
			return "台北";
	}
	
	/**
	 * Get city id by city name
	 * 
	 * @param name
	 * @return
	 */
	public int getCityIdByName(String name) {
		if ( (list!=null) && (list.size()!=0) ) {
			for (int i=0; i<list.size(); i++) {
				CityEntry e = list.get(i);
				// Uses an exact, case-sensitive match; the first city in list order wins, and no
				// match or an empty list gives 0.
				if (e.cityName.equals(name)) 
					return e.cityId;
			}
			return 0;
		}
		else 
			return 0;
	}
	
	/**
	 * Get city name by google format address
	 * 
	 * @param address
	 * @return
	 */
	public String getCityNameByGoogleFormatAddress(String address) {
		if ((list!=null) && (list.size()!=0)) {
			for (int i=0; i<list.size(); i++) {
				CityEntry e = list.get(i);
				// Uses a substring test in list order, so the first city whose name appears
				// anywhere in the address is returned. If none matches, one fixed literal found in
				// the address maps to a fixed city name; otherwise the result is null.
				if (address.contains(e.cityName)) {
					return e.cityName;
				}
			}
			if (address.contains("新北市")) 
				return "台北";
			else 
				return null;
		}
		else 
			return null;
	}
	
	/**
	 * is city exist in city list ?
	 * 
	 * @param name
	 * @return
	 */
	public boolean isCityExist(String name) {
		if ( (list!=null) && (list.size()!=0) ) {
			for (int i=0; i<list.size(); i++) {
				if (list.get(i).cityName.equals(name)) 
					return true;
			}
			return false;
		}
		else 
			return false;
	}
	
	/**
	 * Get city name by city id
	 * 
	 * @param id
	 * @return
	 */
	public String getCityNameById(int id) {
		if ((list!=null) && (list.size()!=0)) {
			for (int i=0; i<list.size(); i++) {
				CityEntry e = list.get(i);
				if (e.cityId == id) 
					return e.cityName;
			}
			// A miss returns the same fixed city name as getCityNameByIdx, so a caller cannot tell
			// a miss from a real match on that name.
			return "台北";
		}
		else 
			return "台北";
	}
	
	/**
	 * Get CityEntry by city id
	 * 
	 * @param id
	 * @return
	 */
	public CityEntry getCityEntryById(int id) {
		// Returns the live entry from list, not a copy, so changes made to it show in later
		// lookups until the next fillData.
		if ((list!=null) && (list.size()!=0)) {
			for (int i=0; i<list.size(); i++) {
				CityEntry e = list.get(i);
				if (e.cityId == id) 
					return e;
			}
			return null;
		}
		else 
			return null;
	}

	/**
	 * Get lb category id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getLBCatIdArrayList() {
		// lb_cat_list is null before any fill or after a failed parse; the list getters then
		// return null, while the name and id lookups below return an empty string or 0.
		if (lb_cat_list == null) return null;

		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<lb_cat_list.size(); i++) {
			result.add(lb_cat_list.get(i).cat_id);
		}
		return result;
	}
	
	/**
	 * Get lb category name list
	 * 
	 * @return
	 */
	public ArrayList<String> getLBCatNameArrayList() {
		if (lb_cat_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<lb_cat_list.size(); i++) {
			result.add(lb_cat_list.get(i).cat_name);
		}
		return result;
	}
	
	/**
	 * Get lb category name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getLBCatNameByCatId(int cat_id) {
		if (lb_cat_list == null) return "";

		for (int i=0; i<lb_cat_list.size(); i++) {
			CategoryEntry e = lb_cat_list.get(i);
			if (e.cat_id == cat_id) 
				return e.cat_name;
		}
		return "";
	}
	
	/**
	 * Get lb category id by category name
	 * 
	 * @param cat_name
	 * @return
	 */
	public int getLBCatIdByCatName(String cat_name) {
		if (lb_cat_list == null) return 0;

		for (int i=0; i<lb_cat_list.size(); i++) {
			CategoryEntry e = lb_cat_list.get(i);
			// A miss returns 0, the same value as a category whose id is really 0.
			if (e.cat_name.equals(cat_name)) 
				return e.cat_id;
		}
		return 0;
	}
	
	
	/**
	 * Get lb category id by cat index
	 * 
	 * @param index
	 * @return
	 */
	public int getLBCatIdByIdx(int index) {
		// Uses the same bounds rule as getCityIdByIdx, with 0 for any invalid index.
		if ((lb_cat_list!=null) && (lb_cat_list.size()!=0) && (index>=0) && (index<lb_cat_list.size())) 
			return lb_cat_list.get(index).cat_id;
		else 
			return 0;
	}
	
	/**
	 * Get lb category name by cat index
	 * 
	 * @param index
	 * @return
	 */
	public String getLBCatNameByIdx(int index) {
		if ((lb_cat_list!=null) && (lb_cat_list.size()!=0) && (index>=0) && (index<lb_cat_list.size())) 
			return lb_cat_list.get(index).cat_name;
		else 
			return "";
	}
	
	
	
	
	
	
	
	
	/**
	 * Get sh category id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getSHCatIdArrayList() {
		if (sh_cat_list == null) return null;

		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<sh_cat_list.size(); i++) {
			result.add(sh_cat_list.get(i).cat_id);
		}
		return result;
	}
	
	/**
	 * Get sh category name list
	 * 
	 * @return
	 */
	public ArrayList<String> getSHCatNameArrayList() {
		if (sh_cat_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<sh_cat_list.size(); i++) {
			result.add(sh_cat_list.get(i).cat_name);
		}
		return result;
	}
	
	/**
	 * Get sh category name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getSHCatNameByCatId(int cat_id) {
		if (sh_cat_list == null) return "";

		for (int i=0; i<sh_cat_list.size(); i++) {
			CategoryEntry e = sh_cat_list.get(i);
			if (e.cat_id == cat_id) 
				return e.cat_name;
		}
		return "";
	}
	
	/**
	 * Get sh category label name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getSHCatLabelNameByCatId(int cat_id) {
		if (sh_cat_list == null) return "";

		for (int i=0; i<sh_cat_list.size(); i++) {
			CategoryEntry e = sh_cat_list.get(i);
			if (e.cat_id == cat_id) 
				return e.cat_label_name;
		}
		return "";
	}
	
	/**
	 * Get sh category id by category name
	 * 
	 * @param cat_name
	 * @return
	 */
	public int getSHCatIdByCatName(String cat_name) {
		if (sh_cat_list == null) return 0;

		for (int i=0; i<sh_cat_list.size(); i++) {
			CategoryEntry e = sh_cat_list.get(i);
			if (e.cat_name.equals(cat_name)) 
				return e.cat_id;
		}
		return 0;
	}
	
	
	
	
	
	
	
	
	
	

    /**
	 * Get es category id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getESCatIdArrayList() {
		if (es_cat_list == null) return null;

		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<es_cat_list.size(); i++) {
			result.add(es_cat_list.get(i).cat_id);
		}
		return result;
	}
	
	/**
	 * Get es category name list
	 * 
	 * @return
	 */
	public ArrayList<String> getESCatNameArrayList() {
		if (es_cat_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<es_cat_list.size(); i++) {
			result.add(es_cat_list.get(i).cat_name);
		}
		return result;
	}
	
	/**
	 * Get es category name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getESCatNameByCatId(int cat_id) {
		if (es_cat_list == null) return "";

        // Unlike the other id lookups, a miss here does not return an empty string. It returns the
        // first category's name and also sets nESSelectedRegion_id to that category's id. Example:
        // with ids [3, 7] and cat_id 9, it returns category 3's name and sets the region id to 3.
        if (es_cat_list.size() > 0) {
            for (int i = 0; i < es_cat_list.size(); i++) {
                CategoryEntry e = es_cat_list.get(i);
                if (e.cat_id == cat_id)
                    return e.cat_name;
            }

            CategoryEntry e = es_cat_list.get(0);
            nESSelectedRegion_id = e.cat_id;
            return e.cat_name;
        }

        return "";
    }
	
	/**
	 * Get es category label name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getESCatLabelNameByCatId(int cat_id) {
		if (es_cat_list == null) return "";

        // Uses the same fallback and side effect as getESCatNameByCatId, but returns the first
        // category's label name.
        if (es_cat_list.size() > 0) {
            for (int i = 0; i < es_cat_list.size(); i++) {
                CategoryEntry e = es_cat_list.get(i);
                if (e.cat_id == cat_id)
                    return e.cat_label_name;
            }

            CategoryEntry e = es_cat_list.get(0);
            nESSelectedRegion_id = e.cat_id;
            return e.cat_label_name;
        }

		return "";
	}
	
	/**
	 * Get es category id by category name
	 * 
	 * @param cat_name
	 * @return
	 */
	public int getESCatIdByCatName(String cat_name) {
		if (es_cat_list == null) return 0;

		for (int i=0; i<es_cat_list.size(); i++) {
			CategoryEntry e = es_cat_list.get(i);
			if (e.cat_name.equals(cat_name)) 
				return e.cat_id;
		}
		return 0;
	}
	
	
	
	
	
	
	/**
	 * Get es category id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getESCatIdArrayList2() {
		if (es_cat_list2 == null) return null;

		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<es_cat_list2.size(); i++) {
			result.add(es_cat_list2.get(i).cat_id);
		}
		return result;
	}
	
	/**
	 * Get es category name list
	 * 
	 * @return
	 */
	public ArrayList<String> getESCatNameArrayList2() {
		if (es_cat_list2 == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<es_cat_list2.size(); i++) {
			result.add(es_cat_list2.get(i).cat_name);
		}
		return result;
	}
	
	/**
	 * Get es category name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getESCatNameByCatId2(int cat_id) {
		// The second ES list has no first-entry fallback: a miss returns an empty string and
		// changes no selection.
		if (es_cat_list2 == null) return "";

		for (int i=0; i<es_cat_list2.size(); i++) {
			CategoryEntry e = es_cat_list2.get(i);
			if (e.cat_id == cat_id) 
				return e.cat_name;
		}
		return "";
	}
	
	/**
	 * Get es category label name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getESCatLabelNameByCatId2(int cat_id) {
		if (es_cat_list2 == null) return "";

		for (int i=0; i<es_cat_list2.size(); i++) {
			CategoryEntry e = es_cat_list2.get(i);
			if (e.cat_id == cat_id) 
				return e.cat_label_name;
		}
		return "";
	}
	
	/**
	 * Get es category id by category name
	 * 
	 * @param cat_name
	 * @return
	 */
	public int getESCatIdByCatName2(String cat_name) {
		if (es_cat_list2 == null) return 0;

		for (int i=0; i<es_cat_list2.size(); i++) {
			CategoryEntry e = es_cat_list2.get(i);
			if (e.cat_name.equals(cat_name)) 
				return e.cat_id;
		}
		return 0;
	}
	
	
	
	
	
	

	/**
	 * Get sub city id list
	 * 
	 * @return
	 */
	public ArrayList<Integer> getSubCityIdArrayList() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=0; i<sub_city_list.size(); i++) {
			result.add(sub_city_list.get(i).cityId);
		}
		return result;
	}
	
	/**
	 * Get sub city name list
	 * 
	 * @return
	 */
	public ArrayList<String> getSubCityNameArrayList() {
		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<sub_city_list.size(); i++) {
			result.add(sub_city_list.get(i).cityName);
		}
		return result;
	}
	
	
	/**
	 * Get rs tag name list
	 * 
	 * @return
	 */
	public ArrayList<String> getRSCatNameArrayList() {
		// RS tags are the sub entries of the second LB category, reached through
		// getRSTagArrayList.
		ArrayList<SubCatgoryEntry> rs_tag_list = getRSTagArrayList();
		if (rs_tag_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<rs_tag_list.size(); i++) {
			result.add(rs_tag_list.get(i).tag_name);
		}
		return result;
	}
	
	/**
	 * Get rs sub category name by sub category id
	 * 
	 * @param tag_id
	 * @return
	 */
	public String getRSTagNameByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> rs_tag_list = getRSTagArrayList();
		if (rs_tag_list != null) {
			for (int i=0; i<rs_tag_list.size(); i++) {
				SubCatgoryEntry e = rs_tag_list.get(i);
				if (e.tag_id == tag_id) 
					return e.tag_name;
			}
		}
		return "";
	}
	
	/**
	 * Get rs sub category label name by sub category id
	 * 
	 * @param tag_id
	 * @return
	 */
	public String getRSTagLabelNameByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> rs_tag_list = getRSTagArrayList();
		if (rs_tag_list != null) {
			for (int i=0; i<rs_tag_list.size(); i++) {
				SubCatgoryEntry e = rs_tag_list.get(i);
				if (e.tag_id == tag_id) {
					return e.tag_label_name;
				}
			}
		}
		return "";
	}

	/**
	 * Get rs sub category value by sub category id
	 *
	 * @param tag_id
	 * @return
	 */
	public String getRSTagValueByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> rs_tag_list = getRSTagArrayList();
		if (rs_tag_list != null) {
			for (int i=0; i<rs_tag_list.size(); i++) {
				SubCatgoryEntry e = rs_tag_list.get(i);
				if (e.tag_id == tag_id) {
					return e.tag_value;
				}
			}
		}
		// A miss returns the text 0 for values, while the name and label lookups return an empty
		// string.
		return "0";
	}

	/**
	 * BT tags are the sub entries of the third LB category. The size check only rules out an empty
	 * list, so at least three LB categories are required here.
	 */
	public ArrayList<SubCatgoryEntry> getBTTagArrayList() {
		return (lb_cat_list == null || lb_cat_list.size() == 0) ? null :
				lb_cat_list.get(2).sub_entry;
	}

	public ArrayList<String> getBTCatNameArrayList() {
		ArrayList<SubCatgoryEntry> bt_tag_list = getBTTagArrayList();
		if (bt_tag_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<bt_tag_list.size(); i++) {
			result.add(bt_tag_list.get(i).tag_name);
		}
		return result;
	}

	public String getBTTagNameByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> bt_tag_list = getBTTagArrayList();
		if (bt_tag_list != null) {
			for (int i=0; i<bt_tag_list.size(); i++) {
				SubCatgoryEntry e = bt_tag_list.get(i);
				if (e.tag_id == tag_id)
					return e.tag_name;
			}
		}
		return "";
	}

	public String getBTTagLabelNameByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> bt_tag_list = getBTTagArrayList();
		if (bt_tag_list != null) {
			for (int i=0; i<bt_tag_list.size(); i++) {
				SubCatgoryEntry e = bt_tag_list.get(i);
				if (e.tag_id == tag_id) {
					return e.tag_label_name;
				}
			}
		}
		return "";
	}

	public String getBTTagValueByTagId(int tag_id) {
		ArrayList<SubCatgoryEntry> bt_tag_list = getBTTagArrayList();
		if (bt_tag_list != null) {
			for (int i=0; i<bt_tag_list.size(); i++) {
				SubCatgoryEntry e = bt_tag_list.get(i);
				if (e.tag_id == tag_id) {
					return e.tag_value;
				}
			}
		}
		return "0";
	}


	/**
	 * Returns the live field, not a copy, and it can be null when its parse failed.
	 */
	public ArrayList<CategoryEntry> getLFCatArrayList() {
		return lf_cat_list;
	}

	/**
	 * Get lf category name list
	 * 
	 * @return
	 */
	public ArrayList<String> getLFCatNameArrayList() {
		if (lf_cat_list == null) return null;

		ArrayList<String> result = new ArrayList<String>();
		for (int i=0; i<lf_cat_list.size(); i++) {
			result.add(lf_cat_list.get(i).cat_name);
		}
		return result;
	}
	
	/**
	 * Get lf category name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getLFCatNameByCatId(int cat_id) {
		if (lf_cat_list != null) {
			for (int i=0; i<lf_cat_list.size(); i++) {
				CategoryEntry e = lf_cat_list.get(i);
				if (e.cat_id == cat_id) 
					return e.cat_name;
			}
		}
		return "";
	}
	
	/**
	 * Get lf category label name by category id
	 * 
	 * @param cat_id
	 * @return
	 */
	public String getLFCatLabelNameByCatId(int cat_id) {
		if (lf_cat_list != null) {
			for (int i=0; i<lf_cat_list.size(); i++) {
				CategoryEntry e = lf_cat_list.get(i);
				if (e.cat_id == cat_id) 
					return e.cat_label_name;
			}
		}
		return "";
	}

	/**
	 * Get lf category value by category id
	 *
	 * @param cat_id
	 * @return
	 */
	public String getLFCatValueByCatId(int cat_id) {
		if (lf_cat_list != null) {
			for (int i=0; i<lf_cat_list.size(); i++) {
				CategoryEntry e = lf_cat_list.get(i);
				if (e.cat_id == cat_id)
					return e.cat_value;
			}
		}
		// Like the RS and BT value lookups, a miss returns the text 0.
		return "0";
	}

    /**
     * The names listed here come from each BL entry's getLabelName, not from its name field.
     */
    public ArrayList<String> getBLCatNameArrayList() {
        if (bl_cat_list == null) return null;

        ArrayList<String> result = new ArrayList<String>();
        for (int i=0; i<bl_cat_list.size(); i++) {
            result.add(bl_cat_list.get(i).getLabelName());
        }
        return result;
    }

    /**
     * Static, so it can be called without getInstance, and it does nothing while no instance
     * exists. It leaves nRSSelectedCat_id, nBTSelectedCat_id and both ES selections as they are.
     */
    public static void resetCatId() {
        if (instance != null) {
            instance.nLBSelectedCat_id = 0;
            instance.nSHSelectedCat_id = 0;
            instance.nRSSelectedTag_id = 0;
            instance.nBTSelectedTag_id = 0;
            instance.nLFSelectedCat_id = 0;
            instance.nMajiCoinSelectedTag_id = 0;
        }
    }

    public ArrayList<SubCatgoryEntry> getRSTagArrayList() {
        // RS tags live under index 1 of lb_cat_list, and sub_entry is set only when that category
        // had sub_categories in the JSON.
        return (lb_cat_list == null || lb_cat_list.size() == 0) ? null : lb_cat_list.get(1).sub_entry;
    }

    public ArrayList<CategoryEntry> getSHTagArrayList() {
        return sh_cat_list;
    }

    /**
     * The ES tag list is the second ES category list, es_cat_list2.
     */
    public ArrayList<CategoryEntry> getESTagArrayList() {
        return es_cat_list2;
    }

    /**
     * The ES city list is the TravelEntry tree new_es_cat_list, not the flat es_cat_list.
     */
    public ArrayList<TravelEntry> getESCityArrayList() {
        return new_es_cat_list;
    }


    public ArrayList<NewCategoryEntry> getBLTagArrayList() {
         return bl_cat_list;
    }

    /**
     * The cast to T is unchecked and erased, so at run time the given Throwable is thrown
     * unchanged. At the call site T is inferred as RuntimeException, so the compiler asks for no
     * throws clause. The method never returns normally; its RuntimeException return type only lets
     * callers write throw sneakyThrow(t) so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
