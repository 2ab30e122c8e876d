/*
 * Keeps one process-wide UserInfo that mirrors the signed-in account, built from the
 * SharedPreferences files "SignedInUser" (credentials and activation flags) and "DataCache" (the
 * last server response as JSON). signIn posts credentials through updateUserInfo, which fills the
 * fields from the reply, writes both preference files and updates the keychain; the constructor
 * later rebuilds the same state from those files. Static checks such as getAccountStatus and
 * checkSingIn read the shared instance, so their answers depend on whether getInstance, loadData
 * or signIn ran first. signOut clears the instance, the cached data and the keychain entries, and
 * migrateUserData runs once to convert older cached data.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.CryptoUtils;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.util.KeychainManager;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.StringUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo{
	
	private static final String Log_Tag = UserInfo.class.getSimpleName();
	// Constant
	public static final int Account_Signed_In = 1;
	public static final int Account_Not_Validate = 2;
	public static final int Account_Not_Signed_In = 3;
	/**
	 * Bit flags tested with & against the numeric account_active value, so a value of 3 means both
	 * email and phone activation.
	 */
	public static final int ACCOUNT_ACTIVE_BY_EMAIL = 1;
	public static final int ACCOUNT_ACTIVE_BY_PHONE = 2;
	public static final int ACCOUNT_ACTIVE_TEST = 4;

	/**
	 * Shared singleton; null until getInstance, loadData or signIn builds it, and reset to null by
	 * signOut.
	 */
	private static UserInfo instance = null;

	/**
	 * Server result code; "0000" is treated as success wherever the class checks sign-in state.
	 */
	public String returnCode;
	public String description;
	public int gmUid;
	public String email;
	public String fullName;
	public String mobile;
	public int bonus = 0;
	public String accountActive;

	/**
	 * Filled from the "password" field of the server reply and cached as MD5_Password.
	 */
	private String md5Password;

	public String checkoutAddress;
	public String checkoutPhone;
	public String checkoutEmail;
	public String checkoutName;

	/**
	 * With neither a stored email nor a stored mobile, the fields stay at init() defaults and no
	 * cached JSON is read.
	 */
	private UserInfo(Context context) {
		init();

		String emailSignIn = UserInfo.getSiginAccount(context);
		String mobileSignIn = UserInfo.getSignInMobilePhone(context);
		if (StringUtils.isEmpty(emailSignIn) && TextUtils.isEmpty(mobileSignIn)) {
			// Nothing to do
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);

		String contentNull = preferences.getString("User_Info", null);

		if (contentNull != null) {
			JSONObject content;
			try {
				SharedPreferences sharepreferenceUser = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
				String currentMD5Password = sharepreferenceUser.getString("MD5_Password", null);
				content = new JSONObject(contentNull);
				returnCode = content.optString("return_code");
				description = content.optString("description");
				// The cached reply is only applied on success. Sign-in info is then rewritten with
				// the stored MD5 password rather than the password field of the JSON.
				if (returnCode.contentEquals("0000")) {
					fillData(context, content);
					cacheSignInInfo(context, gmUid, email, currentMD5Password, mobile, accountActive);
				}
			} catch (JSONException e) {
				// Malformed cached JSON, or a reply without a "data" object (fillData uses
				// getJSONObject), falls back to blank fields.
				init();
			}

		}
	}

	public static UserInfo getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfo(context);
		}
		return instance;
	}

	/**
	 * Uses commit(), so the values are on disk before the method returns.
	 */
	private void cacheSignInInfo(Context context, int uid, String account, String password, String mobile, String accountActive) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
		Editor editor = preference.edit();
		editor.putInt("GM_UID", uid);
		editor.putString("Email", account);
		editor.putString("MD5_Password", password);
		editor.putString("mobile", mobile);
		editor.putString("Account_Active", accountActive);
		editor.commit();
	}

	/**
	 * Falls back to a phone-style check when the email status is not signed in. Example:
	 * accountActive "3" gives 3 & 2 = 2, which passes; "4" (test) passes neither bit; an
	 * unparsable value stays 0 and fails.
	 */
	public boolean isSingIn() {
		boolean isAccountSuccessSigIn = getAccountStatus(this.email) == Account_Signed_In;
		if (!isAccountSuccessSigIn) {
			// 是否為驗證號機登入
			int intAccountActive = 0;
			try{
				intAccountActive = Integer.parseInt(accountActive);
			}catch (Exception e) {
				e.printStackTrace();
			}
			isAccountSuccessSigIn =   !TextUtils.isEmpty(mobile) && "0000".equals(returnCode) && ((intAccountActive & ACCOUNT_ACTIVE_BY_PHONE) != 0 || (intAccountActive & ACCOUNT_ACTIVE_BY_EMAIL) != 0);
		}
		return isAccountSuccessSigIn;
	}

	/**
	 * check if user is signed in
	 */
	public static boolean checkSingIn(Context context) {
		// Unlike isSingIn, this reads the email, mobile and Account_Active from preferences, and
		// its fallback also needs the shared instance with return code "0000". Only the phone bit
		// counts here.
		boolean isAccountSuccessSigIn = getAccountStatus(getSiginAccount(context)) == UserInfo.Account_Signed_In;

		if (!isAccountSuccessSigIn) {
			// 是否為驗證號機登入
			isAccountSuccessSigIn =   !TextUtils.isEmpty(getSignInMobilePhone(context)) && instance != null && instance.returnCode.contentEquals("0000") && isAccountSignInByMobilePhone(context);
		}

		return isAccountSuccessSigIn;
	}

	public static String getSiginAccount(Context context) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);

		String Account = preference.getString("Email", "");
		return Account;
	}

	public static String getSignInMobilePhone(Context context) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);

		String mobilePhone = preference.getString("mobile", "");
		return mobilePhone;
	}

	public static int getSignInAccountActive(Context context) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
		String accountActive = preference.getString("Account_Active", "");
		// An empty or missing value counts as 0, meaning no activation bits.
		int intAccountActive = Integer.parseInt(TextUtils.isEmpty(accountActive) ? "0" : accountActive);
		return intAccountActive;
	}

	public static boolean isAccountSignInByMobilePhone(Context context) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
		String accountActive = preference.getString("Account_Active", "");
		int intAccountActive = Integer.parseInt(TextUtils.isEmpty(accountActive) ? "0" : accountActive);
		return (intAccountActive & ACCOUNT_ACTIVE_BY_PHONE) != 0;
	}

	public static void setSiginAccount(Context context, String account) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
		Editor editor = preference.edit();
		editor.putString("Email", account);
		editor.commit();
	}

	public static String getSiginPass(Context context) {
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);

		String siginPass = preference.getString("MD5_Password", "");
		return siginPass;
	}

	/**
	 * The account is lowercased to match the email stored by fillData. A matching account with
	 * code "0000" is signed in, "3021" is not signed in, and any other code, including "", is not
	 * validated. A different or empty account is not signed in.
	 */
	public static int getAccountStatus(String Account) {
		if (Account != null && !Account.contentEquals("")) {
			Account = Account.toLowerCase();
			if (instance != null && instance.email.contentEquals(Account)) {
				if (instance.returnCode.contentEquals("0000")) {
					return Account_Signed_In;
				} else if (instance.returnCode.contentEquals("3021")) {
					return Account_Not_Signed_In;
				}
				return Account_Not_Validate;

			} else {
				return Account_Not_Signed_In;
			}
		} else {
			return Account_Not_Signed_In;
		}
	}

	/**
	 * The static getters return "" or 0 when no instance exists, for example right after signOut.
	 */
	public static String getAccountEmail() {
		if (instance == null) {
			return "";
		}
		return instance.email;
	}

	public static String getAccountName() {
		if (instance == null) {
			return "";
		}
		return instance.fullName;
	}

	public static String getAccountMobile() {
		if (instance == null) {
			return "";
		}
		return instance.mobile;
	}

	public static int getAccountUid() {
		if (instance == null) {
			return 0;
		}
		return instance.gmUid;
	}

	public String getMd5Pass() {
		return md5Password;
	}

	/**
	 * Reads a separate "UserPreference" file and returns null when no token is stored.
	 */
	public static String getFacebookAccessToken(Context context) {
		SharedPreferences preference = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
		String fbAccessToken = preference.getString("Facebook_Access_Token", null);
		return fbAccessToken;
	}

	/**
	 * Leaves accountActive, md5Password and the checkout fields untouched.
	 */
	private void init() {
		returnCode = "";
		description = "";
		gmUid = 0;
		email = "";
		fullName = "";
		mobile = "";
		bonus = 0;
	}


	/**
	 * Always rebuilds the singleton from preferences, discarding any in-memory state, and always
	 * returns true.
	 */
	public static Boolean loadData(Context context) {

		instance = new UserInfo(context);
		return true;
	}


	/**
	 * Runs once per install. The flag is written only at the end of the try block, so an exception
	 * (for example a missing "data" object) returns false and the migration runs again on the next
	 * call.
	 */
	public static boolean migrateUserData(Context context) {

		boolean mResult = true;
		SharedPreferences preferencesWork = context.getSharedPreferences("migrate_worked", Context.MODE_PRIVATE);
		if (!preferencesWork.getBoolean("is_500_migrated", false)) {

			try {

				SharedPreferences preferencesUser = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);
				SharedPreferences preferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);

				String CacheKey = null;
				Set<String> keys = preferences.getAll().keySet();
				// getAll() gives no key order, so if several keys start with "User_Info",
				// whichever comes last in the iteration wins.
				for (String iterator : keys) {
					if (iterator != null && iterator.startsWith("User_Info")) {
						CacheKey = iterator;
					}
				}

				if (CacheKey != null) {
					String userInfo = preferences.getString(CacheKey, null);
					if (userInfo != null) {

						JSONObject content = new JSONObject(userInfo);
						String returnCode = content.optString("return_code");
						String Account = preferencesUser.getString("Email", "");
						String currentMd5Password = preferencesUser.getString("MD5_Password", "");
						// The cached data is converted only if it was a success reply and both an
						// email and a password are stored. Otherwise only the tab index and the
						// flag are updated.
						if ("0000".equals(returnCode) && !TextUtils.isEmpty(Account) && !TextUtils.isEmpty(currentMd5Password)) {

							JSONObject dataObject = content.optJSONObject("data");
							int gm_uid = dataObject.optInt("gm_uid");

							// Migration-Part 1: Save sign in info to pref
							Editor editor = preferencesUser.edit();
							// Migrated accounts count as email sign-ins.
							editor.putString("Account_Active", String.valueOf(ACCOUNT_ACTIVE_BY_EMAIL));
							editor.putInt("GM_UID", gm_uid);
							editor.commit();

							// Migration-Part 2: Save user info to pref
							Editor editorUserInfo = preferences.edit();
							// Copies the blob under the exact key "User_Info" that the constructor
							// reads.
							editorUserInfo.putString("User_Info", userInfo);
							editorUserInfo.commit();

							// save account to keychain
							KeychainManager keychainManager = KeychainManager.getInstance(context);
							keychainManager.saveAccount(Account, "KeychainAccountGeneralNamespace");
							keychainManager.sync(context);

						}
					}
				}

				// move last tab index away from 3
				int lastTabIndex = MainApplication.getInstance().getIntPref("last_tab_index", 1);
				if (lastTabIndex == 3) {
					MainApplication.getInstance().setIntPref("last_tab_index", 2);
				}

				// set data migrate success
				Editor editor = preferencesWork.edit();
				editor.putBoolean("is_500_migrated", true);
				editor.commit();
				// Returns true only if a "User_Info" key was found, even when its contents were
				// not migrated.
				mResult =  !TextUtils.isEmpty(CacheKey);
			} catch (Exception e) {
				e.printStackTrace();
				mResult =  false;
			}
		}

		return mResult;
	}




	/**
	 * Blocks on the network call in updateUserInfo. Returns a one-entry map keyed by the status
	 * for the given email, so a phone-only sign-in with an empty email is keyed as
	 * Account_Not_Signed_In.
	 */
	public static HashMap<Integer, UserInfo> signIn(Context context, String email, String pwd, String mobile, String accountActive, String token) {

		if (instance == null) {
			instance = new UserInfo(context);
		}

		// post data to server
		instance.updateUserInfo(context, email, pwd, mobile, token);

		// get account status by email
		int accountStatus = getAccountStatus(email);

		HashMap<Integer, UserInfo> userInfo = new HashMap<>();
		userInfo.put(accountStatus, instance);

		return userInfo;
	}


	public static void signOut(Context context) {

		// Cleared first, so the static getters return defaults even when no stored email exists
		// and the rest is skipped.
		instance = null;
		SharedPreferences preference = context.getSharedPreferences("SignedInUser", Context.MODE_PRIVATE);

		String email = preference.getString("Email", null);

		if (email != null) {
			Editor editor = preference.edit();

			// remove sign in info
			editor.remove("Email");
			editor.remove("MD5_Password");
			editor.remove("mobile");
			editor.commit();

			String CacheKey = null;
			// remove user data
			SharedPreferences agentPreferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
			Set<String> keys = agentPreferences.getAll().keySet();
			for (String iterator : keys) {
				if (iterator != null && iterator.startsWith("User_Info")) {
					CacheKey = iterator;
					agentPreferences.edit().remove(iterator).commit();
				}
			}

			Editor userDataEditor = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit();
			// remove user info
			if (CacheKey != null) {
				userDataEditor.remove(CacheKey);
			}
			// remove my coupon cache
			userDataEditor.remove("MyCoupons");
			userDataEditor.commit();

			// remove all key from keychain
			KeychainManager keychainManager = KeychainManager.getInstance(context);
			keychainManager.remove("KeychainAccountGeneralNamespace");
			keychainManager.remove("KeychainManagerGeneralNamespace");
			keychainManager.sync(context);

			// An empty id resets the analytics user id.
			AnalyticsTracker.setUserId(context,"");
		}

	}

	/**
	 * getJSONObject throws when "data" is absent, and callers treat that as a parse failure. The
	 * email is lowercased so that getAccountStatus comparisons match.
	 */
	private void fillData(Context context, JSONObject content) throws JSONException {
		JSONObject datas = content.getJSONObject("data");
		gmUid = datas.optInt("gm_uid");
		email = datas.optString("email").toLowerCase();
		fullName = datas.optString("full_name");
		mobile = datas.optString("mobile");
		bonus = datas.optInt("bonus");
		accountActive = datas.optString("account_active");
		md5Password = datas.optString("password");
		returnCode = content.optString("return_code");
		description = content.optString("description");
	}

	/**
	 * Synchronized on the instance, so concurrent sign-ins through the same singleton run one
	 * after another.
	 */
	private synchronized void updateUserInfo(Context context, String email, String pwd, String mobile, String token) {
		try {
			// Set the POST parameters and request
			HashMap<String, String> params = new HashMap<>();
			// Needs either a mobile number or both an email and a password. Otherwise the fields
			// and preferences stay as they were.
			if (TextUtils.isEmpty(mobile) && (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd))) {
				Logger.log(Log_Tag, "updateUserInfo() Email is Empty or Password is Empty or MobilePhone is empty");
				return;
			}

			String.format("updateUserInfo() Email:%s, Password:%s, MobilePhone:%s, Token:%s", email, pwd, mobile, token);

			JSONObject content;
			String DeviceId = MainApplication.getInstance().loadDeviceId(context);
			String eaString = null;

			// The mobile path takes priority when both mobile and email are given. It builds
			// "mobile:::digest(mobile):::deviceId", and the email path builds
			// "email:::pwd:::deviceId". Either string is encrypted into the single "ea" parameter.
			if (!TextUtils.isEmpty(mobile)) {
				eaString = mobile + ":::" + ApiClient.digest(mobile) + ":::" + DeviceId;
				String ea = ApiClient.encrypt(eaString);
				params.put("ea", ea);
			} else {
				eaString = email + ":::" + pwd + ":::" + DeviceId;
				String ea = ApiClient.encrypt(eaString);
				params.put("ea", ea);
			}
			params.put("token", token);
			// send request
			content = ApiClient.request(50, params, ApiRequest.HttpMethod.POST);

			// update card session when card data is present
			JSONObject cardJson = content.optJSONObject("galrilix_card");
			// The card session is refreshed only when the reply has a non-empty "galrilix_card"
			// object. The encrypted "0000" plus the current time in milliseconds is stored as
			// "lk".
			if (cardJson != null && cardJson.length() > 0) {
				String lk = CryptoUtils.encrypt("0000" + Calendar.getInstance().getTimeInMillis());
				AppPreferences.CardStatsStore.putString("lk", lk);
				UserSession.getInstance().update(cardJson);
			}

			fillData(context, content);

			// cache user info to shared preference
			SharedPreferences preference = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
			Editor editor = preference.edit();
			// Stores the whole reply so the constructor can restore the same state after a
			// restart.
			editor.putString("User_Info", content.toString());
			editor.putString("email", this.email);
			editor.commit();
			cacheSignInInfo(context, this.gmUid, this.email, this.md5Password, this.mobile, this.accountActive);

			// Update keychain after login success
			KeychainManager keychainManager = KeychainManager.getInstance(context);
			keychainManager.save(KeychainManager.KeychainManagerItemField.Phone, this.mobile, "KeychainAccountGeneralNamespace");
			keychainManager.sync(context);

		} catch (ServerReturnFailException e) {
			Logger.log(Log_Tag, "updateUserInfo() excpeiont caught: error code is " + e.getReturnCode() + " description is " + e.getDescription());
			// Keeps the server's failure code, so getAccountStatus reports "3021" as not signed in
			// and other codes as not validated.
			this.returnCode = e.getReturnCode();
			this.description = e.getDescription();

			if (e.getReturnCode().equals("2021")) {
				// Code 2021 triggers Token.getToken with true. Code 3020 resets every field that
				// init covers.
				Token.getToken(context, true);
			} else if (e.getReturnCode().equals("3020")) {
				init();
			}
		} catch (ServerFormatException e) {
			// Format, connection and I/O failures are only logged and leave the previous fields
			// unchanged.
			Logger.log(Log_Tag, "updateUserInfo() excpeiont caught: " + e.getMessage());
		} catch (ConnectionException e) {
			Logger.log(Log_Tag, "updateUserInfo() excpeiont caught: " + e.getMessage());
		} catch (IOException e) {
			Logger.log(Log_Tag, "updateUserInfo() excpeiont caught: " + e.getMessage());
		} catch (JSONException e) {
			Logger.log(Log_Tag, "updateUserInfo() excpeiont caught: " + e.getMessage());
			init();
		}
	}


	public static void stopUpdateTask(Context context) {


	}

}
