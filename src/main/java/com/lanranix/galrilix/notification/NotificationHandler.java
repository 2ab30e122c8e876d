/*
 * Handles C2DM push registration and incoming pushes. register and unregister send service
 * intents, and the results come back to onReceive as REGISTRATION broadcasts. On success the new
 * registration id is stored under "c2dmPref" and reported to the server, together with the
 * previously stored id. RECEIVE broadcasts become a status bar notification that opens
 * DailyDealsActivity. sendDeviceToken builds each server report from the push settings that
 * savePushSettings writes to "UserPreference".
 */
package com.lanranix.galrilix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanranix.galrilix.api.ApiHelper;
import com.lanranix.galrilix.dailydeals.DailyDealsActivity;
import com.mirevex.galrilix2.R;

import java.util.HashMap;

public class NotificationHandler extends BroadcastReceiver 
{
	private Context context; 
	static String logTag = "NotificationHandler";
	private static String preferencesName="c2dmPref";
	private static String registrationKeyName="registrationKey";

	public static void register(Context context) 
	{
			Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER"); 
			// The "app" extra holds a PendingIntent that lets the C2DM service identify the
			// requesting application.
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(),0)); 
			registrationIntent.putExtra("sender","YOUR_C2DM_SENDER_ID"); 
			        
			Log.d(logTag,"registering for: android@push.example");
	        // startService returns null when no matching service is found; only that case is
	        // logged as an error.
	        ComponentName name=context.startService(registrationIntent);
		      
			if(name!=null)
			{
				Log.d(logTag,"registerNotification return "+name.toString());
			}
			else	
			{
			        Log.e(logTag,"registerNotification return null");
			}
	}
	
	public static void savePushSettings(Context context,String strCity,int c_id,boolean isPushEnabled)
	{
		SharedPreferences settings = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("Push_City_Name", strCity);
		// The city id is stored as a string, which is how sendDeviceToken reads it back as the
		// "city" field.
		editor.putString("Push_City_ID", String.valueOf(c_id));
		editor.putBoolean("Push_Enabled", isPushEnabled);
		// commit writes synchronously, so a sendDeviceToken call made next sees the new values.
		editor.commit();				
		
	}
		
	public static void sendDeviceToken(Context context,String deviceToken,String oldDeviceToken)
	{
		SharedPreferences settings = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
		// Defaults apply when savePushSettings has never run: an empty city, and push counted as
		// enabled.
		String cityID = settings.getString("Push_City_ID","");
		Boolean PushEnabled = settings.getBoolean("Push_Enabled", true);

		HashMap<String,String> hashMapData = new HashMap<String, String>();
		hashMapData.put("device", "android");
		hashMapData.put("type","1");
		hashMapData.put("city",cityID);
		hashMapData.put("deviceToken", deviceToken );
		if(oldDeviceToken!="")
		   hashMapData.put("old_deviceToken", oldDeviceToken);
		// Sends the subscription flag as "1" or "0".
		hashMapData.put("sub", PushEnabled?"1":"0");
		hashMapData.put("device_id", ApiHelper.getDeviceId(context.getApplicationContext()));
		
		// Each call starts its own thread, so the network send does not run on the thread that
		// called this method.
		new Thread(new SendDeviceTokenTask(hashMapData)).start();		
		
	    
	}
	
	public static void unregister(Context context) 
	{
	        Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
	        unregIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
	        unregIntent.putExtra("sender","YOUR_C2DM_SENDER_ID");
	        // Unlike register, a null result here is not logged.
	        ComponentName name = context.startService(unregIntent);
	    
	        if(name!=null)
			{
				Log.d(logTag,"unregisterNotification return "+name.toString());
			}		        
	}	
	
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String intent_Action = intent.getAction();
		Log.d(logTag,intent_Action);		
		
		this.context = context;
		
	    if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) 
	    {
		    Log.d(logTag,"handleRegistration...");
	    
		    // The error branch only logs, so the stored registration id stays as it was.
		    if (intent.getStringExtra("error") != null) 
		    {
			   // Registration failed
			   Log.d(logTag,"registration failed");
			   String error=intent.getStringExtra("error");
			   Log.d(logTag,error);
		    	if("SERVICE_NOT_AVAILABLE".equals(error))
		    	   Log.d(logTag,"SERVICE_NOT_AVAILABLE");
		    	else if("ACCOUNT_MISSING".equals(error))
		    	   Log.d(logTag,"ACCOUNT_MISSING");
		        else if("AUTHENTICATION_FAILED".equals(error))
		           Log.d(logTag,"AUTHENTICATION_FAILED");
		        else if("TOO_MANY_REGISTRATIONS".equals(error))
		           Log.d(logTag,"TOO_MANY_REGISTRATIONS");
		        else if("INVALID_SENDER".equals(error))
		           Log.d(logTag,"INVALID_SENDER");
		        else if("PHONE_REGISTRATION_ERROR".equals(error))
		           Log.d(logTag,"PHONE_REGISTRATION_ERROR");
	        
		    }
		    else if(intent.getStringExtra("unregistered") != null)
		    {
		        // Unregistration done
		    	Log.d(logTag,"unregistered");
		    	
		    	// Report the stored device token to the server
		    	SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			    // After unregistering, the stored id is reported as the current token with an
			    // empty old token; the stored key is not removed here.
			    String oldDeviceToken = "";
			    
			    if (settings.contains(registrationKeyName)) 
			    {
			    	oldDeviceToken = settings.getString(registrationKeyName,"");
			    	Log.d(logTag,"old device token = "+oldDeviceToken);			    	
			    }	    		    	
		    	
			    if(oldDeviceToken!="")
			    	sendDeviceToken(context,oldDeviceToken,"");
			    

		    }
		    else 
		    {
		        // Registration was successful
		    	String registrationID = intent.getStringExtra("registration_id");
		    	
		        if (registrationID != null) 
		        {
			    	Log.d(logTag,"registration_id is "+registrationID);			    	
			    	// The previous id is read before it is overwritten so both can be reported.
			    	// For example, with "A" stored and "B" received, the report has deviceToken B
			    	// and old_deviceToken A, and "B" is then stored.
			    	String oldDeviceToken = "";
			    	
			    	SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			    	if (settings.contains(registrationKeyName)) 
			    	{
			    		oldDeviceToken = settings.getString(registrationKeyName,"");
			    	}			    	
			    	settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = settings.edit();
			    	editor.putString(registrationKeyName, registrationID);
			    	// The new id is committed before the report is sent.
			    	editor.commit();			    	
			    	
	    	   	 	sendDeviceToken(context,registrationID,oldDeviceToken);
		        }
		    }

	    } 
	    else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) 
	    {
	        // new msg was sent via c2dm
		   	 String strMsg = intent.getExtras().getString("payload");
		   		   	 
		   	 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		   	 long when = System.currentTimeMillis();
		   	 
		   	 
		   	Notification notification = new Notification(R.drawable.icon,"DEALS",when);
		   	// Auto-cancel removes the notification when the user taps it.
		   	notification.flags = Notification.FLAG_AUTO_CANCEL;

		   	Intent notificationIntent = new Intent(context, DailyDealsActivity.class);
		   	// All push extras, including payload, are forwarded to DailyDealsActivity.
		   	notificationIntent.putExtras(intent.getExtras()); 		   	 
		   	
		   	// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		   	// extras with those of the latest message.
		   	notification.setLatestEventInfo(context, "DEALS", strMsg, 
                   PendingIntent.getActivity(context, 0, notificationIntent,
                           PendingIntent.FLAG_UPDATE_CURRENT));
		   	
		   	 // The fixed id 1 makes each new push replace the previous notification instead of
		   	 // adding another one.
		   	 notificationManager.notify(1, notification);
		   	 
	    }		
	}
}
