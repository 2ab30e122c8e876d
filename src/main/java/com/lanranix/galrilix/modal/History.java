/*
 * Loads deal lists for the given account values from API request 43 and keeps them as three lists:
 * unused (followed by a labelled block of unsuccessful entries), refund and history. Creating an
 * instance runs that request at once. fillData parses the reply, swaps in fresh lists, resets
 * paging and posts all three lists to the stored handler, and the raw reply is cached in
 * SharedPreferences for updateDataFromCache. After that, getMoreHistory pages through refund or
 * history with request 44, guided by the page counters and bottom flags that isMoreHistory reads.
 * Every instance method is synchronized on this object.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.util.AppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History {
	private static String LogTag = History.class.getSimpleName();
	/**
	 * Set by each updateDataFromApi call; fillData posts its result here, including the refill
	 * done by updateDataFromCache.
	 */
	private Handler mHandler;
	/**
	 * True only after updateDataFromCache has parsed a cached reply; each such call resets it to
	 * false first, and updateDataFromApi never changes it.
	 */
	public boolean isDataFromCache = false;
	/**
	 * Page number that getMoreHistory asks for next for refunds; -1 means no further page.
	 * fillData sets it to 2 or -1 and getMoreHistory advances it.
	 */
	private int NextPageRefund = -1;
	/**
	 * Same scheme as NextPageRefund, for the history list.
	 */
	private int NextPageHistory = -1;
	/**
	 * Set by getMoreHistory when the reply's page exceeds its total; while it is true,
	 * isMoreHistory reports no more history. fillData clears it.
	 */
	public boolean isLoadHistoryBottom = false;
	public boolean isLoadUnusedBottom = false;
	/**
	 * Read by isMoreHistory for refund paging and cleared by fillData.
	 */
	public boolean isLoadRefundBottom = false;
	/**
	 * These values serve as dataType for getMoreHistory and isMoreHistory and as entry types for
	 * DealEntry.getNewInstance; isMoreHistory never reports more pages for TYPE_UNUSED.
	 */
	public static final int TYPE_UNUSED = 1;
	public static final int TYPE_REFUND = 2;
	public static final int TYPE_HISTORY = 3;

	public static void clearData()
	{
	}

	/**
	 * Current lists. fillData replaces all three together, and getMoreHistory appends to
	 * refundDeal or historyDeal.
	 */
	private ArrayList<DealEntry> unusedDeal = new ArrayList<DealEntry>();
	private ArrayList<DealEntry> refundDeal = new ArrayList<DealEntry>();
	private ArrayList<DealEntry> historyDeal = new ArrayList<DealEntry>();

	@SneakyThrows
	private History(Handler handler, Context context, String memberEa,
			String mobile, String mobile_Vcode, String token, int cache_hours, float lat, float lng,String version, Boolean isChannelThree) throws ServerFormatException, ServerReturnFailException, IOException {
		// The network request runs inside construction, so the caller's thread waits until the
		// reply is parsed and sent to the handler; failures surface as the declared exceptions.
		updateDataFromApi(handler, context, memberEa, mobile,
				mobile_Vcode, token, cache_hours, lat, lng, version,isChannelThree);
	}

	public static synchronized History newInstance(Handler handler, Context context, String memberEa,
			String mobile, String mobile_Vcode,int cache_hours, float lat, float lng,String version, Boolean isChannelThree) throws ServerFormatException, ServerReturnFailException, IOException {
		// The token is looked up from the context only here; callers of getMoreHistory and
		// updateDataFromApi must pass one in themselves.
		String token = Token.getToken(context);
		return new History(handler, context, memberEa, mobile,
				mobile_Vcode, token, cache_hours, lat, lng, version,isChannelThree);

	}

	/**
	 * All three lists are parsed into locals and the fields are assigned only after every entry
	 * has parsed, so a JSONException leaves the previous lists and bottom flags untouched.
	 */
	private synchronized void fillData(JSONObject data, Boolean isChannelThree) throws JSONException {
		ArrayList<DealEntry> unusedDeal = new ArrayList<DealEntry>();
		ArrayList<DealEntry> refundDeal = new ArrayList<DealEntry>();
		ArrayList<DealEntry> historyDeal = new ArrayList<DealEntry>();

		// optJSONArray yields null for a missing or non-array key, so an absent section gives an
		// empty list instead of an error; a non-object element still throws JSONException.
		JSONArray unusedArray = data.optJSONArray("unused");
		if (unusedArray != null) {
			for (int i = 0; i < unusedArray.length(); i++) {
				unusedDeal.add(DealEntry.getNewInstance(unusedArray
						.getJSONObject(i), TYPE_UNUSED, isChannelThree));
			}
		}

		// Unsuccessful entries go into the unused list behind one label entry. The label is added
		// only when the array has at least one element, and these entries use type TYPE_UNUSED +
		// 3, which is 4.
		JSONArray unsuccessfulArray = data.optJSONArray("unsuccessful");
		if (unsuccessfulArray != null && unsuccessfulArray.length() > 0) {
			// 未成立 head list DealEntry
			DealEntry label = DealEntry.getNewInstance(null, DealEntry.TYPE_HISTORY_LABEL, isChannelThree);
			label.labelName = "\u672a\u6210\u7acb";
			unusedDeal.add(label);
			for (int i = 0; i < unsuccessfulArray.length(); i++) {
				unusedDeal.add(DealEntry.getNewInstance(unsuccessfulArray
						.getJSONObject(i),
						TYPE_UNUSED + 3, isChannelThree));
			}
		}

		JSONArray refundArray = data.optJSONArray("refund");
		if (refundArray != null) {
			for (int i = 0; i < refundArray.length(); i++) {
				refundDeal.add(DealEntry.getNewInstance(refundArray
						.getJSONObject(i),
						TYPE_REFUND, isChannelThree));
			}
			// A full first page of 10 means more may follow, so the next request asks for page 2.
			// Any other count resets it to -1 once every array has parsed.
			if (refundArray.length() == 10)
				NextPageRefund = 2;
		}

		JSONArray historyArray = data.optJSONArray("history");
		if (historyArray != null){
			for (int i = 0; i < historyArray.length(); i++) {

				historyDeal.add(DealEntry.getNewInstance(historyArray
						.getJSONObject(i),
						TYPE_HISTORY, isChannelThree));
			}
			if (historyArray.length() == 10)
				NextPageHistory =2;
		}

		this.unusedDeal = unusedDeal;
		this.refundDeal = refundDeal;
		this.historyDeal = historyDeal;
		// With exactly 10 history rows, NextPageHistory becomes 2 and isMoreHistory(TYPE_HISTORY)
		// turns true; with 0 to 9 rows it is -1 and no further page is offered.
		NextPageRefund = (refundArray != null && refundArray.length() == 10) ? 2 : -1;
		NextPageHistory = (historyArray != null && historyArray.length() == 10) ? 2 : -1;
		// A full refresh re-enables paging that an earlier getMoreHistory had stopped.
		isLoadRefundBottom = false;
		isLoadHistoryBottom = false;
		isLoadUnusedBottom = false;

        // Send update complete message
        if (mHandler != null) {
            // The message's what stays 0, so receivers tell the lists apart only by the bundle
            // keys.
            Bundle messageData = new Bundle();
            messageData.putSerializable(HistoryActivity.unusedHandlerKey, unusedDeal);
            messageData.putSerializable(HistoryActivity.refundHandlerKey, refundDeal);
            messageData.putSerializable(HistoryActivity.historyHandlerKey, historyDeal);
            Message msg = new Message();
            msg.setData(messageData);
            mHandler.sendMessage(msg);
        }
	}

	/**
	 * Fetches the next page of refund or history items and appends it to the stored list. The
	 * handler gets only the newly fetched items. Other dataType values send no kind or page.
	 * Connection failures are rethrown as IOException, and JSON errors are rethrown as
	 * ServerFormatException.
	 */
	public synchronized void getMoreHistory(Handler handler, Context context, String memberEa,
			String mobile,String mobile_Vcode, String token, int cache_hours, float lat, float lng,String version, Boolean isChannelThree,
			int dataType) throws ServerFormatException,
					ServerReturnFailException, IOException {
		// Declared outside the try so the JSONException handler can include the reply text.
		JSONObject response = null;
		try {
			// build api request
			HashMap<String, String> params = new HashMap<String, String>();
			String did = MainApplication.getInstance().loadDeviceId(context);
			String ea;
			// Same ea rule as updateDataFromApi: with memberEa and mobile both non-empty, the
			// plain mobile is joined; otherwise the encoded mobile_Vcode is joined and also sent
			// as mobile_phone. Here memberEa is not checked first.
			if (!TextUtils.isEmpty(memberEa) && !TextUtils.isEmpty(mobile)) {
				ea = ApiClient.encrypt(memberEa + ":::" + mobile + ":::" + did);
			} else {
				ea = ApiClient.encrypt(memberEa + ":::" + ApiClient.encode(mobile_Vcode) + ":::" + did);
				params.put("mobile_phone", mobile_Vcode);
			}
			params.put("ea", ea);
			params.put("token", token);
			params.put("type_id", String.valueOf(cache_hours));
			params.put("lat", String.valueOf(lat));
			params.put("lng", String.valueOf(lng));
			// Unboxing a null isChannelThree throws NullPointerException here.
			if (isChannelThree) {
				params.put("channel_id", "3");
			}else{
				params.put("channel_id", "1");
			}
			 // Requests the page held in the matching counter, for example page 2 after fillData
			 // saw a full first page.
			 if(dataType == History.TYPE_REFUND){
		            params.put("kind", "refund");		           
		            params.put("page", String.valueOf(NextPageRefund));
		        }else if(dataType == History.TYPE_HISTORY){
		            params.put("kind", "history");
		            params.put("page", String.valueOf(NextPageHistory));
		        }
			params.put("order", version);
			params.put("cmd", "android");
			params.put("version", "dealsapp-android-" + AppInfo.versionName);
			// execute api request
			response = ApiClient.requestJson(
					44, params,
					ApiRequest.HttpMethod.POST);
			ArrayList<DealEntry> refundDeal = new ArrayList<DealEntry>();
			ArrayList<DealEntry> historyDeal = new ArrayList<DealEntry>();
			// Both kinds are read from the reply's history array. When that array is absent,
			// nothing is appended, no counter moves and the handler gets no message.
			JSONArray dataArray = response.optJSONArray("history");
			if (dataArray != null) {
				
				if (dataType == History.TYPE_REFUND) {
					

					for (int i = 0; i < dataArray.length(); i++) {
					DealEntry temp = DealEntry.getNewInstance(dataArray
							.getJSONObject(i),
							TYPE_REFUND, isChannelThree);
						// Each entry goes both into the stored list and into the local list of new
						// items sent to the handler.
						this.refundDeal.add(temp);
						refundDeal.add(temp);
					}
					// Paging continues until the reply's page equals its total: at page 2 of total
					// 5 the counter becomes 3, and at page 5 of total 5 it becomes -1. A missing
					// total or page throws JSONException after the entries were already appended,
					// and it is reported as ServerFormatException.
					if(response.getInt("total") != response.getInt("page")){
						NextPageRefund++;
					}else{
						NextPageRefund =-1;
					}
					
				}else if(dataType == History.TYPE_HISTORY){
					for (int i = 0; i < dataArray.length(); i++) {
					DealEntry temp = DealEntry.getNewInstance(dataArray
							.getJSONObject(i),
							TYPE_HISTORY, isChannelThree);
						this.historyDeal.add(temp);
						historyDeal.add(temp);
					
				}
					if(response.getInt("total") != response.getInt("page")){
						NextPageHistory++;
					}else{
						NextPageHistory =-1;
					}
					// When page exceeds total, for example page 4 of total 3, the counter still
					// advances because 4 differs from 3, but isLoadHistoryBottom is set, so
					// isMoreHistory(TYPE_HISTORY) reports false.
					if(response.getInt("total") < response.getInt("page")){
					
							if(dataType == History.TYPE_REFUND){
								isLoadRefundBottom = true;
							}else if(dataType == History.TYPE_HISTORY){
								isLoadHistoryBottom = true;
							}else{
								isLoadUnusedBottom =true;
							}
							
						
				}
					
					
				}
				// Send update complete message
				if (handler != null) {
					// Only the requested kind's list has items; the other key carries an empty
					// list, and no unused key is sent.
					Bundle messageData = new Bundle();
					messageData.putSerializable(HistoryActivity.refundHandlerKey,
							refundDeal);
					messageData.putSerializable(HistoryActivity.historyHandlerKey,
							historyDeal);
					Message msg = new Message();
					msg.setData(messageData);
					handler.sendMessage(msg);
				}
			}

		} catch (ConnectionException e) {
			// Connection errors reach callers as an IOException wrapping the original.
			throw new IOException(e);
		} catch (JSONException je) {
			throw new ServerFormatException("Today Deals data format error"
					+ "; response: " + response.toString());
		}
	}
	
	/**
	 * Returns true only when the counter for dataType is not negative and its bottom flag is
	 * clear; TYPE_UNUSED and any other value give false.
	 */
	public synchronized boolean isMoreHistory(int dataType){
		switch (dataType) {
		case History.TYPE_REFUND:
			return ((NextPageRefund < 0 || isLoadRefundBottom)?false:true);
		case History.TYPE_HISTORY:
		    return ((NextPageHistory < 0 || isLoadHistoryBottom)?false:true);
		}
		return false;
	}

	/**
	 * Gets latest data from the API and stores it to the cache.
	 * 
	 * @param context
	 *            Caller's context
	 * @throws ServerFormatException
	 * @throws ServerReturnFailException
	 * @throws IOException
	 */
	public synchronized void updateDataFromApi(Handler handler, Context context, String memberEa,
			String mobile,String mobile_Vcode, String token, int cache_hours , float lat, float lng, String version,Boolean isChannelThree) throws ServerFormatException, ServerReturnFailException, IOException  {
		
		// Stored before the request so that fillData, and any later updateDataFromCache, posts to
		// this handler.
		mHandler = handler;
		
		JSONObject response = null;
		try {


			// Without a memberEa and at least one of mobile or mobile_Vcode, the method returns
			// quietly: no request is made, no message is sent, and the lists, counters and cache
			// stay as they were.
			if (!TextUtils.isEmpty(memberEa)
					&& (!TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(mobile_Vcode))) {
				// build api request
				HashMap<String, String> params = new HashMap<String, String>();
				String did = MainApplication.getInstance().loadDeviceId(context);
				String ea;
				if (!TextUtils.isEmpty(memberEa) && !TextUtils.isEmpty(mobile)) {
					ea = ApiClient.encrypt(memberEa + ":::" + mobile + ":::" + did);
				} else {
					ea = ApiClient.encrypt(memberEa + ":::" + ApiClient.encode(mobile_Vcode) + ":::" + did);
					params.put("mobile_phone", mobile_Vcode);
				}
				params.put("ea", ea);
				
				params.put("token", token);
				params.put("type_id", String.valueOf(cache_hours));
				params.put("lat", String.valueOf(lat));
				params.put("lng", String.valueOf(lng));
				if (isChannelThree) {
					params.put("channel_id", "3");
				}else{
					params.put("channel_id", "1");
				}
				params.put("order", version);
				params.put("cmd", "android");
				params.put("version", "dealsapp-android-" + AppInfo.versionName);
				params.toString();
				// execute api request
				response = ApiClient.requestJson(
						43, params,
						ApiRequest.HttpMethod.POST);

				// parse response
				fillData(response, isChannelThree);

				// Update cache file
				SharedPreferences settings = context.getSharedPreferences(
						"DataCache", Context.MODE_PRIVATE);
				// This runs only after fillData has parsed the reply, so a reply that fails to
				// parse is never cached; commit writes synchronously, and the whole raw reply
				// replaces the previous one.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("MyCoupons", response.toString());
				editor.commit();
			}
		}catch (ConnectionException e) {
			throw new IOException(e);
		} catch (JSONException je) {
            throw new ServerFormatException("Today Deals data format error"
                    + "; response: " + response.toString());
		}
	}

	/**
	 * Retrieves data from previous cached file if there is any.
	 * 
	 * @param context
	 *            Caller's context
	 */
	@Deprecated
	public synchronized void updateDataFromCache(Context context, Boolean isChannelThree) {
		JSONObject response = null;
		try {
			String cache = null;

			SharedPreferences settings = context.getSharedPreferences(
					"DataCache", Context.MODE_PRIVATE);
			cache = settings.getString("MyCoupons", null);

			// Cleared first so a missing or unparseable cache leaves it false; it turns true only
			// after fillData has accepted the cached reply.
			isDataFromCache = false;
			if (cache != null) {
				response = new JSONObject(cache);
				// fillData posts to the handler stored by the last updateDataFromApi call.
				fillData(response, isChannelThree);
				isDataFromCache = true;
			}

		} catch (JSONException e) {
			// A bad cache is only logged; the lists keep their previous contents.
			Log.e(LogTag, "History: JSONException", e);
		}
	}
}
