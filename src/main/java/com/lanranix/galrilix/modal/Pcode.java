/*
 * Checks a promo code with the server and keeps the outcome in one shared instance. Every
 * getInstance call after the first reruns checkPcode with the new arguments on the calling thread,
 * overwriting the earlier result. Callers read errorNo, msg and the amounts from the returned
 * object.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.io.PcodeResponse;
import com.lanranix.galrilix.util.AppInfo;

import java.io.IOException;
import java.util.HashMap;

public class Pcode {
	
	/**
	 * Keeps its starting 300 until a successful check replaces it.
	 */
	public int require_amount = 300;
	public String errorNo;
	public String msg;
	public int money;
	public float discount;
	public int type;
	private static Pcode instance = null;
	
	public static Pcode getInstance(Context context, String mobile,  String email, String code, String checksum, int pid){
		if (instance == null){
			instance = new Pcode(context, mobile, email, code, checksum, pid);
		}else{
			instance.checkPcode(context, mobile, email, code, checksum, pid);
		}
		
		return instance;
	}
	
	private Pcode(){
		
	}
	
	private Pcode(Context context, String mobile,  String email, String code, String checksum, int pid){
		checkPcode(context, mobile, email, code, checksum, pid);
	}
	
	/**
	 * errorNo, msg and money are reset first. If the request throws, they stay "", "" and 0, while
	 * require_amount, discount and type keep whatever an earlier successful check set.
	 */
	private synchronized void checkPcode(Context context, String mobile,  String email, String code, String checksum, int pid) {
		errorNo = "";
		msg = "";
		money = 0;
		
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("act", "check_pcode");
			params.put("mobile_phone", mobile);
			params.put("email", email);
			// Code and checksum are sent joined by a dash, e.g. "AB12" and "7" become "AB12-7".
			params.put("pcode", code+"-"+checksum);
			params.put("cmd", "android");
			params.put("version", "shopapp-android-" + AppInfo.versionName);
			params.put("device_id", MainApplication.getInstance().loadDeviceId(context));
			params.put("pid", String.valueOf(pid));
			params.put("token", Token.getToken(context));
			PcodeResponse pcodeResponse = ApiClient.request(49, params, ApiRequest.HttpMethod.POST, PcodeResponse.class);
			errorNo = pcodeResponse.err_no;
			this.money = pcodeResponse.money;
			// An err_no other than "0" records only the server message; require_amount, discount
			// and type are taken only when it is "0".
			if(!errorNo.contentEquals("0")){
				this.msg = pcodeResponse.msg;
			}else{
				this.money = pcodeResponse.money;
				this.require_amount = pcodeResponse.require_amount;
				this.discount = pcodeResponse.discount;
				this.type = pcodeResponse.type;
			}
		} catch (ServerReturnFailException e) {
			
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (IOException e) {
			
		} catch (ServerFormatException e) {
			e.printStackTrace();
		}	
	}

}
