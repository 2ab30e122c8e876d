/*
 * Collects an email, a password and its confirmation, checks them on the device, then registers
 * the account on a background AsyncTask and sends the outcome back to the UI thread through a
 * Handler. The task encodes the credentials together with the device id, posts them with a token,
 * caches the email in preferences and sends one of the message codes 1 to 5. The handler dismisses
 * the progress dialog, then opens the email-confirmation screen, shows an error dialog, or
 * restarts the task after a forced token refresh. fromTab and promotePeen arrive in the launch
 * extras and are passed on to whichever screen opens next, including the deal list on back
 * navigation.
 */
package com.lanranix.galrilix.signup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.ui.DialogHelper;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity {
	
	private LinearLayout backButton;
	private TextView titleView;
	private EditText emailEdit, passwordEdit, passwordConfirmEdit;
	private Button signUpButton;
	private String email;
	private String password;
	private String passwordConfirm;
	private ProgressDialog progressDialog;
	private AsyncTask<Void, Void, Integer> signUpTask;
	/**
	 * -1 means the activity was launched without extras; a launch with extras but no from_tab key
	 * gives 1. Back navigation opens the deal list only when this is 0 or more.
	 */
	private int fromTab = -1;
	/**
	 * Only the value 1 is forwarded as the promote_peen extra; any other value is dropped.
	 */
	private int promotePeen = 0;
	/**
	 * Allows one forced token refresh per user-started attempt. It is written on the worker thread
	 * and reset on the UI thread in attemptSignUp, which is why it is volatile.
	 */
	private volatile boolean tokenRetried = false;
	/**
	 * Built on the main thread with the no-argument constructor, so it is bound to the main Looper
	 * and the worker thread can hand UI work to it. Codes: 1 success, 2 server rejection with a
	 * description, 3 server format or connection error, 4 I/O error, 5 retry after a token
	 * refresh.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every outcome dismisses the dialog first; on a retry, the new task's onPreExecute
			// then shows a fresh one.
			if (progressDialog != null)
				progressDialog.dismiss();
			switch (msg.what) {
			case 1:
				// After a successful registration from a launch without extras, fromTab becomes 1,
				// so a later back press returns to the deal list instead of only finishing.
				if (RegisterActivity.this.fromTab == -1) {
					RegisterActivity.this.fromTab = 1;
				}
				Bundle bundle = new Bundle();
				bundle.putString("Email", RegisterActivity.this.email);
				bundle.putInt("from_tab", RegisterActivity.this.fromTab);
				if (RegisterActivity.this.promotePeen == 1) {
					bundle.putInt("promote_peen", RegisterActivity.this.promotePeen);
				}
				Intent intent = new Intent(RegisterActivity.this,
						ConfirmEmailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 2: // server return fail
				String errorDescription = msg.getData().getString(
						"Error_Description");
				DialogHelper.showErrorDialog(RegisterActivity.this, "",
						errorDescription);
				break;
			case 3: // server format or connection exception
				DialogHelper.showServerErrorDialog(RegisterActivity.this, "");
				break;
			case 4: // I/O exception
				DialogHelper.showNetworkErrorDialog(RegisterActivity.this);
				break;
			case 5: // token refreshed, retry the sign up
				// If the old task's result is still queued, cancelling makes AsyncTask run
				// onCancelled instead of onPostExecute. The old task then can't dismiss the new
				// dialog, which is held in the shared progressDialog field.
				signUpTask.cancel(true);
				// tokenRetried stays true across this restart, so a second 3010 shows the error
				// dialog instead of refreshing again.
				signUpTask = new SignUpTask().execute();
				break;
			}
		};
	};

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a short centred
	 * toast: empty email, email pattern, empty password, password length, empty confirmation,
	 * mismatch. Only when every check passes does it start a new SignUpTask with a fresh
	 * token-retry allowance.
	 */
	private void attemptSignUp() {

		email = emailEdit.getText().toString();
		password = passwordEdit.getText().toString();
		passwordConfirm = passwordConfirmEdit.getText().toString();

		if (email == null || email.length() == 0) {
			Toast toast = Toast.makeText(RegisterActivity.this, "請填寫Email",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (!Pattern.matches(
					"^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$",
					email)) {
				Toast toast = Toast.makeText(RegisterActivity.this, "Email格式錯誤",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (password == null || password.length() == 0) {
				Toast toast = Toast.makeText(RegisterActivity.this, "請填寫密碼",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (password != null && password.length() != 0
					&& (password.length() < 6 || password.length() > 12)) {
				// Only the length is checked here, 6 to 12 characters inclusive: 5 characters are
				// rejected and 12 are accepted.
				Toast toast = Toast.makeText(RegisterActivity.this,
						"請輸入6~12碼之英數密碼", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (passwordConfirm == null
					|| passwordConfirm.length() == 0) {
				Toast toast = Toast.makeText(RegisterActivity.this, "請確認密碼",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!password.contentEquals(passwordConfirm)) {
				Toast toast = Toast.makeText(RegisterActivity.this,
						"密碼與確認密碼不符，請重新輸入", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				tokenRetried = false;
				signUpTask = new SignUpTask().execute();
			}
		}
	}

	/**
	 * The Integer result is never read; outcomes reach the UI only through messageHandler.
	 */
	private final class SignUpTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(RegisterActivity.this, "",
					"註冊中，請稍候");
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return register();
		}

		@Override
		protected void onPostExecute(Integer result) {
			progressDialog.dismiss();
		}

		/**
		 * Runs on the worker thread. Builds the payload email:::encodedPassword:::deviceId,
		 * encodes it as one string and posts it with the current token. Returning from
		 * ApiClient.request without an exception is treated as success.
		 */
		protected Integer register() {
			try {
				String encodePassword = ApiClient
						.encodePassword(RegisterActivity.this.password);
				String deviceId = MainApplication.getInstance().loadDeviceId(RegisterActivity.this);
				String encodeUserInformation = ApiClient
						.encode(RegisterActivity.this.email + ":::" // email
								+ encodePassword + ":::" // password
								+ deviceId			   	 // device_id
						);

				String token = Token
						.getToken_good(RegisterActivity.this);

				HashMap<String, String> postParams = new HashMap<String, String>();
				postParams.put("ea", encodeUserInformation);
				postParams.put("token", token);

				ApiClient.request(
						45, postParams,
						ApiRequest.HttpMethod.POST);

				// The email goes into the private DataCache preferences; commit writes
				// synchronously, here on the worker thread.
				SharedPreferences account = getSharedPreferences("DataCache",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = account.edit();
				editor.putString("", RegisterActivity.this.email);
				editor.commit();

				RegisterActivity.this.messageHandler.sendEmptyMessage(1);
				return 1;
			} catch (ServerReturnFailException e) {
				// On 3010 the token is refreshed with force once per attempt. A failed refresh
				// shows an error instead of retrying.
				if ("3010".equals(e.getErrorCode()) && !RegisterActivity.this.tokenRetried) {
					// Set before the refresh, so a refresh that fails still uses up the one
					// allowed retry.
					RegisterActivity.this.tokenRetried = true;
					try {
						// The true argument forces a new token. The return value is discarded, and
						// the restarted task fetches the token again.
						Token.getInstance(RegisterActivity.this, true);
					} catch (IOException e1) {
						RegisterActivity.this.messageHandler.sendEmptyMessage(4);
						return -1;
					} catch (ServerFormatException e1) {
						RegisterActivity.this.messageHandler.sendEmptyMessage(3);
						return -1;
					}

					RegisterActivity.this.messageHandler.sendEmptyMessage(5);
					return -1;
				} else {
					// Any other error code, or a second 3010, shows the server's own description
					// in an error dialog; control then falls through to the final return.
					String errorDescription = e.getErrorDescription();
					Bundle bundle = new Bundle();
					bundle.putString("Error_Description", errorDescription);
					Message message = new Message();
					message.what = 2;
					message.setData(bundle);
					RegisterActivity.this.messageHandler.sendMessage(message);
				}
			} catch (ServerFormatException e) {
				RegisterActivity.this.messageHandler.sendEmptyMessage(3);
				return 1;
			} catch (ConnectionException e) {
				// Connection failures show the same server-error dialog as format errors.
				RegisterActivity.this.messageHandler.sendEmptyMessage(3);
				e.printStackTrace();
			} catch (IOException e) {
				RegisterActivity.this.messageHandler.sendEmptyMessage(4);
				return 1;
			}
			return 1;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_up);

		// Extras are optional; without them fromTab stays -1 and promotePeen stays 0.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.promotePeen = bundle.getInt("promote_peen", 0);
			this.fromTab = bundle.getInt("from_tab", 1);
		}

		titleView = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
		titleView.setText("會員註冊");

		backButton = (LinearLayout) findViewById(R.id.my_back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// promotePeen is read again from ApiClient rather than taken from the launch
				// extra. CLEAR_TOP brings an existing deal list back to the top instead of
				// stacking a new one.
				if (RegisterActivity.this.fromTab >= 0) {
					int promotePeen = ApiClient
							.getPromotePeen(RegisterActivity.this
									.getApplicationContext());
					Intent intent = new Intent(RegisterActivity.this,
							DailyDealListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle bundle = new Bundle();
					bundle.putInt("from_tab", RegisterActivity.this.fromTab);
					if (promotePeen == 1) {
						bundle.putInt("promote_peen", promotePeen);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}

				RegisterActivity.this.finish();
			}
		});

		emailEdit = (EditText) findViewById(R.id.sign_up_et_email);
		passwordEdit = (EditText) findViewById(R.id.sign_up_et_password);
		passwordConfirmEdit = (EditText) findViewById(R.id.sign_up_et_password_confirm);
		signUpButton = (Button) findViewById(R.id.sign_up_btn_sign_up);
		signUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptSignUp();
			}
		});
		passwordConfirmEdit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only to the key-down of Enter, so one press triggers one attempt;
				// returning false still lets the field handle the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						InputMethodManager inputMethodManager = (InputMethodManager) RegisterActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// passwordEdit is in the same window as this field, so its window token is
						// enough to hide the keyboard.
						inputMethodManager.hideSoftInputFromWindow(
								passwordEdit.getApplicationWindowToken(), 0);
						attemptSignUp();
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.activityPaused(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.activityResumed(this, this);
	}

	/**
	 * Mirrors the title-bar back button and consumes the Back key by returning true, so this
	 * navigation replaces the default finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (RegisterActivity.this.fromTab >= 0) {
				int promotePeen = ApiClient
						.getPromotePeen(RegisterActivity.this
								.getApplicationContext());
				Intent intent = new Intent(RegisterActivity.this,
						DailyDealListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putInt("from_tab", RegisterActivity.this.fromTab);
				if (promotePeen == 1) {
					bundle.putInt("promote_peen", promotePeen);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
			RegisterActivity.this.finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
