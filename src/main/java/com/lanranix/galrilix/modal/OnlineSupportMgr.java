/*
 * Keeps the online-support switch, its URL and its service-hours window in one lazily created
 * shared object. The values are loaded from the "DataCache" preferences at construction and
 * refreshed by updateDataFromApi, which writes each new value to both the fields and those same
 * preferences. isEnabled decides whether the support icon shows at all. isAvailable checks the
 * current weekday and time in the Asia/Taipei zone against the cached window.
 * toggleOnlineSupportIcon combines the two to hide the icon or to pick its online or offline
 * image.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSupportMgr {

	private static final String LOG_TAG = OnlineSupportMgr.class.getSimpleName();
	private static OnlineSupportMgr mInstance = null;

	private boolean enable;
	private String url;
	/**
	 * JSON text of the server's "valid" object, which holds "day" and "hour" objects, each with
	 * "start" and "end".
	 */
	private String validTime;

	private OnlineSupportMgr() {
		SharedPreferences prefs = MainApplication.getInstance().getSharedPreferences("DataCache", Context.MODE_PRIVATE);
		// Enable defaults to true, but with the empty default URL isEnabled still reports false
		// until a URL has been cached.
		enable = prefs.getBoolean("Support_Enable", true);
		url = prefs.getString("Support_Url", "");
		validTime = prefs.getString("Support_Valid_Time", "");
	}

	public static OnlineSupportMgr getInstance() {
		if (mInstance == null) {
			mInstance = new OnlineSupportMgr();
		}
		return mInstance;
	}

	public synchronized void updateDataFromApi(Context context) throws ConnectionException, ServerFormatException, IOException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cmd", "android");
		params.put("version", "shopapp-android-" + AppInfo.versionName);
		params.put("device_id", MainApplication.getInstance().loadDeviceId(context.getApplicationContext()));

		SharedPreferences prefs = MainApplication.getInstance().getSharedPreferences("DataCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		try {
			// Only values that were read get written; if "enable" is 0, the cached URL and window
			// are left as they were.
			JSONObject data = ApiClient.request(192, params, ApiRequest.HttpMethod.GET).optJSONObject("data");

			enable = data.getInt("enable") > 0;
			editor.putBoolean("Support_Enable", enable);

			if (enable) {
				url = data.optString("url");
				editor.putString("Support_Url", url);

				// The window is replaced only when the response carries a "valid" object, so a
				// response without one keeps the old window.
				JSONObject validTime = data.optJSONObject("valid");
				if (validTime != null) {
					this.validTime = validTime.toString();
					editor.putString("Support_Valid_Time", this.validTime);
				}
			}
		} catch (ServerReturnFailException e) {
			// Error code "4031" turns support off and persists that; other server failures are
			// only logged and change nothing.
			if (e.getErrorCode().equals("4031")) {
				enable = false;
				editor.putBoolean("Support_Enable", enable);
			}

			Logger.log(LOG_TAG, e.getErrorMessage());
		} catch (JSONException e) {
			Logger.log(LOG_TAG, e.getMessage());
		} finally {
			// The commit sits in finally, so updates made before a failure are saved even when a
			// connection or format exception goes on to the caller.
			editor.commit();
		}
	}

	public boolean isEnabled() {
		// Needs both the flag and a non-empty URL.
		return enable && !TextUtils.isEmpty(url);
	}

	/**
	 * Writes to preferences only when the flag actually changes from true to false.
	 */
	public void disable() {
		if (enable) {
			enable = false;
			MainApplication.getInstance().getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit().putBoolean("Support_Enable", enable).commit();
		}
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns false for an empty window or any parse failure, such as a missing key, a time
	 * without a colon or a non-numeric part; the failure is logged.
	 */
	public boolean isAvailable() {
		if (!TextUtils.isEmpty(validTime)) {
			try {
				JSONObject json = new JSONObject(validTime);
				int startDay = json.getJSONObject("day").getInt("start");
				int endDay = json.getJSONObject("day").getInt("end");

				TimeZone timeZone = TimeZone.getTimeZone("Asia/Taipei");
				Calendar calendar = Calendar.getInstance(timeZone);
				int today = calendar.get(Calendar.DAY_OF_WEEK);
				// Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7, e.g. Wednesday 4
				// becomes 3 and Sunday 1 becomes 7.
				today = today == Calendar.SUNDAY ? 7 : today - 1;


				// 檢查日期
				if(today >= startDay && today <= endDay){
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);

					String[] startTimes = json.getJSONObject("hour").getString("start").split(":");
					String[] endTimes = json.getJSONObject("hour").getString("end").split(":");

					int startHour = Integer.parseInt(startTimes[0],10);
					int startMinute = Integer.parseInt(startTimes[1],10);
					int endHour = Integer.parseInt(endTimes[0],10);
					int endMinute = Integer.parseInt(endTimes[1],10);

					// Both ends are inclusive to the minute: with "09:00" to "18:30", both 09:00
					// and 18:30 match but 18:31 does not. A window whose start is later than its
					// end never matches, and neither does a day range whose start is greater than
					// its end.
					if(hour >= startHour && (hour != startHour || minute >= startMinute) && hour <= endHour && (hour != endHour || minute <= endMinute)){
						return true;
					}
				}
			} catch (Exception e) {
				Logger.log(LOG_TAG, e.getMessage());
			}
		}

		return false;
	}

	/**
	 * A null view is ignored.
	 */
	public void toggleOnlineSupportIcon(ImageView iconOnlineSupport){
		if(iconOnlineSupport != null) {
			if (isEnabled()) {
				iconOnlineSupport.setVisibility(View.VISIBLE);

				// Outside the service window the icon stays visible and only switches to the
				// offline image.
				if (isAvailable()) {
					iconOnlineSupport.setImageResource(R.drawable.ic_support_online);
				} else {
					iconOnlineSupport.setImageResource(R.drawable.ic_support_offline);
				}
			} else {
				iconOnlineSupport.setVisibility(View.GONE);
			}
		}
	}
}
