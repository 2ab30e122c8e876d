/*
 * Drives app start-up: it marks the session started, runs the config and version check, runs
 * device registration and a user info refresh when they are needed, and finally opens the next
 * screen. Task callbacks post codes to StartupHandler, which maps 1 to rerunning the config task,
 * 2 to the registration tasks and 3 to launchNextScreen. launchNextScreen moves on only once every
 * started task has finished, so the last callback to arrive is the one that leaves the splash
 * screen. Tasks still running when the activity is destroyed are cancelled.
 */
package com.galrilix.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.DeviceRegistrationTask;
import com.galrilix.card.network.PromotionRefreshTask;
import com.galrilix.card.network.RequestMethods;
import com.galrilix.card.network.UpdateService;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.Logger2;
import com.galrilix.card.util.analytics.Analytics;

import java.lang.ref.WeakReference;

public class SplashActivity extends GalrilixCardActivity implements DeviceRegistrationTask.DeviceRegistrationListener,
                                                                  ApiCallbacks.ApiListener,
                                                                  PromotionRefreshTask.UserInfoListener {
	private static final Logger2 logger = Logger2.forClass(SplashActivity.class);

	private StartupHandler startupHandler;

	private ApiCallbacks configTask;
	private DeviceRegistrationTask deviceTask;
	private PromotionRefreshTask userInfoTask;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().setStage(AppSession.AppSessionStage.STARTED);
		ApiClient.request(AppConfig.hostOf("http://clk.cardapp.example/app/android?ch=bb"), RequestMethods.HttpMethod.GET);
		Analytics.trackAppStart(this, AppSession.getInstance().getSessionId(), UserSession.getInstance().getUserId());

		startupHandler = new StartupHandler(this);
		setContentView(R.layout.gomajicard_activity_splash);
		startConfigTask();

		// reset storages
		if(AppPreferences.prefs.getInt("current_version_code", 1) < AppInfo.getInstance().getVersionCode()) {
			AppSession.getInstance().getStorage().clear();
			AppPreferences.prefs.putInt("current_version_code", AppInfo.getInstance().getVersionCode());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling unfinished tasks here means their results go to onCancelled instead of
		// onPostExecute.
		if(configTask != null && configTask.getStatus() != AsyncTask.Status.FINISHED) {
			configTask.cancel(true);
		}
		if(deviceTask != null && deviceTask.getStatus() != AsyncTask.Status.FINISHED) {
			deviceTask.cancel(true);
		}
		if(userInfoTask != null && userInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
			userInfoTask.cancel(true);
		}
		super.onDestroy();
	}

	public final void startConfigTask() {
		configTask = new ApiCallbacks(this);
		configTask.execute();
	}

	public final void startRegistrationTasks() {
		// Registration runs only while no device serial is stored, and the user info refresh only
		// for a logged-in user; either may be skipped.
		if(AppPreferences.prefs.getString("device_serial", "").equals("")) {
			deviceTask = new DeviceRegistrationTask(this);
			deviceTask.execute();
		}
		if(UserSession.getInstance().isLoggedIn()) {
			userInfoTask = new PromotionRefreshTask(this);
			userInfoTask.execute();
		}
		// Called right away so that, when neither task was started, start-up continues without
		// waiting for a callback.
		launchNextScreen();
	}

	public final void launchNextScreen() {
		// A task that was never started counts as done; otherwise this returns and waits for that
		// task's callback to post code 3 and call it again.
		if((deviceTask == null || deviceTask.getStatus() == AsyncTask.Status.FINISHED) && (userInfoTask == null ||
		                                                                                   userInfoTask.getStatus() ==
		                                                                                   AsyncTask.Status.FINISHED)) {
			startService(new Intent(this, UpdateService.class));
			Intent intent;
			try {
				Uri data = getIntent().getData();
				// A launch URI takes priority and opens the store list with that data; otherwise
				// the skip_introduction flag chooses between the main screen and the introduction.
				if(data != null) {
					logger.info("Start App with Data: " + data.toString());
					intent = new Intent(this, StoreListActivity.class);
					intent.setData(data);
				} else {
					if(AppPreferences.prefs.getInt("skip_introduction", 0) == 1) {
						intent = new Intent(this, MainActivity.class);
					} else {
						intent = new Intent(this, IntroductionActivity.class);
					}
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} catch(Exception e) {
				// Any failure while building or starting the intent falls back to the main screen.
				logger.error("Start App Error: " + e.getMessage());
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
	}

	@Override
	public final void onDeviceRegistered() {
		// Success and error both continue start-up, so a failed registration does not block
		// launching.
		startupHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onRegistrationError(final String error_code, final String message) {
		startupHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onUserInfoUpdated() {
		startupHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onConfigError(final String errorCode, final String message) {
		handleResultCode(errorCode);
		// Code 3020 clears the user session and continues only after the user confirms the
		// non-cancelable dialog; every other code continues at once.
		if(errorCode != null && errorCode.equals("3020")) {
			UserSession.getInstance().clear();
			AlertDialog dialog = DialogHelper.createDialog(SplashActivity.this, "", message,
			                                               new DialogInterface.OnClickListener() {
				                                               @Override
				                                               public void onClick(DialogInterface dialog, int which) {
					                                               dialog.dismiss();
					                                               startupHandler.sendEmptyMessage(3);
				                                               }
			                                               });
			dialog.setCancelable(false);
			dialog.show();
		} else {
			startupHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public final void onUpdateRequired() {
		startupHandler.sendEmptyMessage(2);
	}

	@Override
	public final void onVersionCheckError(final String errorCode, final String title, final String message) {
		// 10001 offers a retry that reruns the config task, 4021 only shows a dialog and posts no
		// code, and 4022 continues to the registration tasks, showing its dialog only on some
		// calls.
		if(errorCode.equals("10001")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
			builder.setCancelable(true);
			builder.setMessage(R.string.gomajicard_error_no_network_retry);
			builder.setPositiveButton(R.string.gomajicard_btn_retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startupHandler.sendEmptyMessage(1);
				}
			});
			builder.create().show();
		} else if(errorCode.equals("4021")) {
			AlertDialog dialog = DialogHelper.createDialog(SplashActivity.this, title, message, true);
			dialog.show();
		} else if(errorCode.equals("4022")) {
			int num_alerted = AppPreferences.prefs.getInt("new_version_alert_num", 0);
			// The counter limits how often the dialog appears: from 0 it shows and resets to 1,
			// then 1 becomes 2 and 2 becomes 3 without a dialog, and at 3 it shows again.
			if(num_alerted % 3 == 0) {
				AppPreferences.prefs.putInt("new_version_alert_num", 1);
				final AlertDialog dialog = DialogHelper.createDialog(SplashActivity.this, title, message, false);
				// Start-up continues only after the dialog is dismissed.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						startupHandler.sendEmptyMessage(2);
					}
				});
				dialog.show();
			} else {
				num_alerted += 1;
				AppPreferences.prefs.putInt("new_version_alert_num", num_alerted);
				startupHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Runs start-up steps on the main thread, where it was created, and holds the activity only
	 * weakly.
	 */
	static final class StartupHandler extends Handler {
		private WeakReference<SplashActivity> activityRef;

		public StartupHandler(final SplashActivity activity) {
			activityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public final void handleMessage(final Message message) {
			SplashActivity activity = activityRef.get();

			switch(message.what) {
				case 1:
					activity.startConfigTask();
					break;
				case 2:
					activity.startRegistrationTasks();
					break;
				case 3:
					activity.launchNextScreen();
					break;
			}
		}
	}

}
