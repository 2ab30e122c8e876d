package com.galrilix.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.StringUtil;
import com.socks.library.KLog;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PushActivity extends Activity {

	public static final String TAG = "PushActivity";
	/**
	 * Query fragment that replaces or is appended as the channel id when the action is rewritten
	 * on confirm.
	 */
	public final String channelIdParam = "ch_id=99991";

	
	public final int popupCheckDelayMs;
	public PushView pushView;
	public ScreenHelper screenHelper;
	public boolean created;

	
	/**
	 * Created at the end of onCreate and used only to schedule and cancel popupCheckRunnable.
	 */
	public Handler handler;

	/**
	 * Outcome fields reported as add_fav, confirm, pid and recive_time when the activity is
	 * destroyed.
	 */
	public boolean addFav;
	public boolean confirm;
	public int pid;
	public long receiveTime;
	
	public PushActivity() {
		popupCheckDelayMs = 1000 * 60;
		pushView = null;
		screenHelper = null;
		created = false;
		handler = null;
		addFav = false;
		confirm = false;
		pid = 0;
		receiveTime = 0;
	}
	
	/**
	 * Re-posts itself while this activity is still the top one and finishes it otherwise;
	 * exceptions are only logged, so a failed lookup neither crashes nor reschedules.
	 */
	public final Runnable popupCheckRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				KLog.i(TAG, "popup check...");

				
				String topActName = ScreenHelper.getTopActivityName(getApplicationContext());
				if (topActName != null && topActName.equals(PushActivity.class.getName())) {
					
					handler.postDelayed(popupCheckRunnable, popupCheckDelayMs);
				} else {
					
					finish();
				}
			}
			catch(Exception e)
			{
				KLog.e(TAG, "" ,e);
			}
		}		
	};
	
	/**
	 * Created lazily so the listener, onBackPressed and onDestroy share one instance and its wake
	 * locks.
	 */
	public final ScreenHelper getScreenHelper()
	{
		if(screenHelper == null)
			screenHelper = new ScreenHelper(this);			
		return screenHelper;
	}
	
	/**
	 * Takes a wake lock only when the screen is off, so a repeated push to a visible popup takes
	 * no extra lock.
	 */
	public final void wakeUpIfLocked()
	{
		
		if(!ScreenHelper.isScreenOn(this))
		{
			getScreenHelper().acquireWakeLock();
		}
	}
	
	/**
	 * Returns without touching the view when the action or its pid is empty, leaving any previous
	 * message on screen.
	 */
	public void handleIntent(Intent intent) {
		int cityId;
		int pid;
		String title, message, imagePath, action;
		addFav = false;
		
		action = intent.getStringExtra("action_new");
		if (TextUtils.isEmpty(action)) {
			return;
		}
		
		// The prefix only lets Uri parse the raw action as a query; for example "pid=5&city_id=12"
		// yields pid 5 and cityId 12.
		Uri uri = Uri.parse("galrilix://action?" + action);
		String paramStr = uri.getQueryParameter("pid");
		if (TextUtils.isEmpty(paramStr)) {
			return;
		}
		
		pid = StringUtil.parseIntOrZero(
				uri.getQueryParameter("pid"));
		String city_id = uri.getQueryParameter("city_id");
		if(!StringUtil.isEmptyOrNull(city_id))
			cityId = StringUtil.parseIntOrZero(city_id);
		else
		{
			cityId = 0;
		}
		
		title = intent.getStringExtra("title");
		message = intent.getStringExtra("payload");
		imagePath = intent.getStringExtra("imagePath");
			
		String checkfav = uri.getQueryParameter("checkfav");
		if(!StringUtil.isEmptyOrNull(checkfav))
		{
			if(StringUtil.parseIntOrZero(checkfav) == 1)
				addFav = false;
			else
				addFav = false;
		}
	
		
		addFav = false;
		confirm = false;
		this.pid = pid;
		receiveTime = System.currentTimeMillis();
		
		pushView.showMessage(cityId, pid, title, message, imagePath, true, new PushView.PushViewListener() {
			@Override
			public void onConfirm()
			{
				String addParam = "&city_id=";
				confirm = true;
				getScreenHelper().releaseAll();

				
				// The literal "null" is treated like an empty action: nothing is launched, but the
				// popup still finishes.
				if (action != null && action.length() > 0 && !action.equals("null")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					try {
						String urlScheme = action;
						//add ch_id to action
						if(addFav && urlScheme.indexOf(channelIdParam) == -1)
						{
							// Each &-separated piece is URL-decoded before rejoining, and any
							// piece starting with ch_id is replaced by channelIdParam.
							String[] actions = urlScheme.split("&");
							StringBuilder urlSchemeSb = new StringBuilder();
							boolean urlHasCh = false;
							for(int i = 0; i < actions.length; i++)
							{
								String current = URLDecoder.decode(actions[i], "utf-8");
								if(i != 0) urlSchemeSb.append("&");
								
								if(current.startsWith("ch_id"))
								{
									urlSchemeSb.append(channelIdParam);
									urlHasCh = true;
								}
								else
								{
									urlSchemeSb.append(current);
								}
							}							
							//append ch_id at the end when it is missing
							if(!urlHasCh)
							{
								if(urlSchemeSb.length() == 0) urlSchemeSb.append(channelIdParam);
								else urlSchemeSb.append("&").append(channelIdParam);							
							}
							urlScheme = urlSchemeSb.toString();
						}
						//remove city_id when ch_id is present
						if(urlScheme.indexOf(channelIdParam) != -1 && urlScheme.indexOf("city_id=") != -1)
						{
							// The cut assumes the value has as many digits as cityId;
							// "city_id=12&x=1" skips 8+2+1 characters to give "x=1", while
							// "ch_id=99991&city_id=12&x=1" keeps the text before "&city_id=" and
							// resumes 9+2 characters later, giving "ch_id=99991&x=1".
							if(urlScheme.startsWith("city_id="))
								urlScheme = urlScheme.substring(urlScheme.indexOf("city_id=") + "city_id=".length() + String.valueOf(cityId).length() + 1);											
							else
							{
								if(urlScheme.indexOf(addParam) == -1) addParam = "city_id=";
								urlScheme = urlScheme.substring(0, urlScheme.indexOf(addParam)) + urlScheme.substring(urlScheme.indexOf(addParam) + addParam.length() + String.valueOf(cityId).length());											
							}
						}
						
						urlScheme = "galrilix://action?" + urlScheme;

						KLog.i(TAG, "urlScheme = " + urlScheme);
						intent.setData(Uri.parse(urlScheme));
						Bundle bundle = new Bundle();
						bundle.putBoolean("is_from_push", true);
						intent.putExtras(bundle);

						startActivity(intent);
					} catch (Throwable e) {
						KLog.e(TAG, "[mPushView addMessage] exception" + e, e);
					}
				}
				finish();
			}

			@Override
			public void onUrlClick(int urlId) {
			}

			@Override
			public void onCancel() {
				getScreenHelper().releaseAll();
				finish();
			}
		}, System.currentTimeMillis());
	}
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		// Back bypasses onConfirm and onCancel, so the wake locks are released here instead.
		getScreenHelper().releaseAll();	
	}
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		created = true;
		
        
        Window win = getWindow();
        // Lets the popup show above the keyguard and switch the display on when launched on a
        // locked device.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
        			 WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        

		
		pushView = new PushView(this, created);
		
		setContentView(pushView.getView());
		
		
		// Needs pushView from the line above; the check is first scheduled in onResume once
		// handler exists.
		handleIntent(this.getIntent());
		
		
		handler = new Handler();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops a pending check so it cannot call finish after destruction.
		handler.removeCallbacks(popupCheckRunnable);
		
		
		getScreenHelper().releaseAll();
		
		pushView.onDestroy();
		
		
		// confirm stays false when the popup was cancelled, backed out of or closed by the check.
		JSONObject jresult = new JSONObject();
		try 
		{
			jresult.put("add_fav", addFav);
			jresult.put("confirm", confirm);
			jresult.put("recive_time", receiveTime);
			jresult.put("event_time", System.currentTimeMillis());
			jresult.put("popup", "success");
			jresult.put("pid", pid);

			TrackingWrapperManager.trackPushResult(getApplicationContext(), jresult);
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "trackPushResult", e);
		}				
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		TrackingWrapperManager.trackOpen(getApplicationContext(), this);
		
		
		pushView.onResume();
		
		
		// Removing first keeps a single pending check and restarts the one-minute wait on every
		// resume.
		handler.removeCallbacks(popupCheckRunnable);
		handler.postDelayed(popupCheckRunnable, popupCheckDelayMs);
	}
		
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);		
		handleIntent(intent);
		// Wakes the screen only for pushes reaching an existing instance; a fresh launch relies on
		// the window flags set in onCreate.
		wakeUpIfLocked();
	}

	@Override
	public void onPause() {
		super.onPause();
		TrackingWrapperManager.trackOpen(getApplicationContext(), this);
	}
}
