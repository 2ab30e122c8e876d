/*
 * Reads and writes push notification settings through one static SharedPreferencesService opened
 * on the "UserPreference" store. Each method goes through getPrefs, which creates and initialises
 * that service on first use. The push flags count as enabled until a value is stored. The c2dm
 * registration id and the token id are stored as strings.
 */
package com.galrilix.push;

import android.content.Context;

import com.galrilix.db.SharedPreferencesService;

public class NotificationPreference {
	public static SharedPreferencesService prefs;
	
	public static SharedPreferencesService getPrefs(Context context) {
		// The service is built and initialised once; the context passed in on later calls is not
		// used.
		if(prefs==null) {
    		prefs = new SharedPreferencesService();
        	prefs.init(context, "UserPreference");
		}
		return prefs;
	}
	
	public static String getC2dmPref(Context context){
		return getPrefs(context).getString("c2dmPref");
	}
	
	public static boolean isPushEnabled(Context context){
		SharedPreferencesService sp = getPrefs(context);
		// When the key has never been written, the method returns true without reading it, so push
		// counts as on until setPushEnabled stores false.
		if(sp.contains("Push_Enabled")) {
			return sp.getValue("Push_Enabled", Boolean.class);
		} else {
			return true;
		}
	}
	
	public static boolean isPersonalPushEnabled(Context context){
		SharedPreferencesService sp = getPrefs(context);
		if(sp.contains("Push_Personal_Enabled")) {
			// Same default as isPushEnabled, applied to the separate personal-push flag.
			return sp.getValue("Push_Personal_Enabled",Boolean.class);
		} else {
			return true;
		}
	}
	
	
	public static void setPushEnabled(Context context, boolean pushEnabled) {
		SharedPreferencesService sp = getPrefs(context);
		// Stores the flag under the key that isPushEnabled checks, so from then on the stored
		// value replaces the default of true.
		sp.putBoolean("Push_Enabled", pushEnabled);
	}

	public static void setPersonalPushEnabled(Context context, boolean pushEnabled) {
		SharedPreferencesService sp = getPrefs(context);
		sp.putBoolean("Push_Personal_Enabled", pushEnabled);
	}

	public static void setC2dmPref(Context context, String registrationId) {
		getPrefs(context).putString("c2dmPref", registrationId);
	}


	public static void setTokenId(Context context, String tokenId) {
		getPrefs(context).putString("Token_Id", tokenId);
	}

}
