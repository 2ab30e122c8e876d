/*
 * Collects the buyer's name, email, contact phone and, when the order ships, delivery details
 * before checkout moves on to payment. onCreate reads the stored email from the "SignedInUser"
 * preferences and picks a keychain namespace: the email when signed in, otherwise
 * "KeychainManagerGeneralNamespace". It uses that namespace to prefill the fields, and edits made
 * through input dialogs are written back to it in onInputResult. Delivery details come back from
 * DeliveryActivity through onActivityResult. The next button validates the fields in a fixed
 * order, then run() fetches the bonus on a worker thread and posts message 1 or 2 to the handler.
 * On message 1 the handler adds the collected values to the incoming extras and starts
 * PaymentInfoActivity.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.exception.BadApiKeyException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerException;
import com.lanranix.galrilix.api.ApiHelper;
import com.lanranix.galrilix.api.ApiRequest.HttpMethod;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.signin.SignInActivity;
import com.lanranix.galrilix.ui.InputDialogBuilder;
import com.lanranix.galrilix.ui.InputDialogListener;
import com.lanranix.galrilix.ui.MessageDialog;
import com.lanranix.galrilix.util.KeychainManager.KeychainManagerItemField;
import com.lanranix.galrilix.util.KeychainManager;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays three roles: click listener for its rows and buttons, InputDialogListener receiving each
 * dialog's result, and Runnable whose run() is started on a new thread by the next button.
 */
public class BasicInfoActivity extends Activity implements View.OnClickListener, InputDialogListener, Runnable {
	/**
	 * Captured once in onCreate and only consulted by the email row; other paths query
	 * UserInfo.getAccountStatus again.
	 */
	int loginStatus;
	private TextView phoneText;
	private Button backButton;
	private Button nextButton;

	/**
	 * 設定Dialog
	 */
	private AlertDialog inputDialog = null;
	/**
	 * The launching intent's bundle, read in onCreate and later mutated and forwarded to
	 * PaymentInfoActivity or SignInActivity, so keys it already holds pass through.
	 */
	Bundle extras;
	/**
	 * Read from the "Delivery" extra; 0 hides the delivery row and skips every delivery check on
	 * next.
	 */
	int deliveryType = 0;
	String deliveryAddress = "";
	/**
	 * The value "1" is treated as self pickup: the label shows "自取", recipient checks are skipped
	 * and recipient fields are sent empty.
	 */
	String deliveryFlag = "";
	String deliveryName = "";
	String deliveryMobileNumber = "";
	String deliveryPostalCode = "";
	String email = "";
	String fullName = "";
	/**
	 * Re-read from preferences on back; any value other than "true" makes back clear the keychain
	 * namespace in use.
	 */
	private String storeToPhone = "true";
	private KeychainManager keychainManager;
	String deliveryMemo = "";
	String mobilePhone = "";
	private SharedPreferences preferences;
	private TextView deliveryText;
	private TextView emailText;
	private TextView fullNameText;
	/**
	 * Written by run() on the worker thread and read by the handler only after message 1 is
	 * posted.
	 */
	int userBonus = 0;
	/**
	 * Bit flags from the "Shipments" extra; value 2 means a delivery memo is required. Example: 3
	 * & 2 = 2 requires it, 1 & 2 = 0 does not.
	 */
	private int shipments = 0;
	int limitPaymentType = 0;
	private RelativeLayout deliveryLayout, emailLayout, fullNameLayout, mobilePhoneLayout;

	/* 取得積點時顯示的進度對話框 */
	ProgressDialog progressDialog;
	
    /**
     * Only request code 1, from the delivery row, is handled; it overwrites all six delivery
     * fields. A key missing from the bundle leaves its field null, which the next-button checks
     * treat as empty.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       
        // 從DeliveryActivity回來,帶此行事隻要用來顯示收貨地址，收貨人姓名等資料
        switch (requestCode) {
        case 1:
            Bundle mBundle1 = data.getExtras();
            deliveryFlag = mBundle1.getString("Delivery_Flag");
            deliveryName = mBundle1.getString("Delivery_Name");
            deliveryAddress = mBundle1.getString("Delivery_Address");
            deliveryPostalCode = mBundle1.getString("Delivery_Postal_Code");
            deliveryMobileNumber = mBundle1.getString("Delivery_MobileNumber");
            deliveryMemo = mBundle1.getString("Delivery_Memo");
            
            if (deliveryFlag != null && deliveryFlag.contentEquals("1")) {
                    deliveryText.setText("自取");
             } else {
                    deliveryText.setText("請輸入收貨人資訊");
             }
            break;
        default:
            break;
        }
    }

	/**
	 * Dispatches by view id; each edit row opens a dialog whose numeric id (1 name, 2 email, 3
	 * phone) selects the branch in onInputResult.
	 */
	public void onClick(View v) {

		InputDialogBuilder mBuilder;

		switch (v.getId()) {
		case R.id.basic_info_btn_back:
			keychainManager = KeychainManager.getInstance(this);
			preferences = getSharedPreferences("SignedInUser", MODE_PRIVATE);
			// The default "" means an unset preference counts as not storing to the phone, so the
			// keychain is cleared.
			storeToPhone = preferences.getString("Store_To_Phone", "");
			if (!storeToPhone.equals("true")) {
				// 未設定儲存到手機時清除Keychain
				if (UserInfo.getAccountStatus(email) == UserInfo.Account_Signed_In) {
					keychainManager.clear(email);
				} else {
					keychainManager.clear("KeychainManagerGeneralNamespace");
				}
			}
			finish();
			break;
		case R.id.basic_info_rl_full_name:
			mBuilder = new InputDialogBuilder(1, this, "姓名", fullName,
					InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			mBuilder.setInputPositiveButton("確定", this);
			mBuilder.setInputNegativeButton("取消", this);
			// A new dialog is built only when none exists or the previous one is no longer
			// showing, so rapid taps cannot stack two dialogs.
			if (inputDialog == null) {
				inputDialog = mBuilder.create();
				inputDialog.show();
			} else if (!inputDialog.isShowing()) {
				inputDialog = mBuilder.create();
				inputDialog.show();
			}
			break;

		case R.id.basic_info_rl_email:
			// Uses the status captured in onCreate. In status Account_Signed_In the email is tied to the account,
			// so changing it means signing out first.
			if (loginStatus == UserInfo.Account_Signed_In) {
				// Signing out then restarting with the same intent makes onCreate run again and
				// read the general namespace instead of the account's.
				AlertDialog.Builder EditLoginDialog = new AlertDialog.Builder(this);
				EditLoginDialog.setMessage("是否要登出並修改Email?");
				EditLoginDialog.setCancelable(false);
				EditLoginDialog.setPositiveButton("確認",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								UserInfo.signOut(BasicInfoActivity.this);
								// 重新啟動BasicInfoActivity.java
								Intent _intent = getIntent();
								finish();
								startActivity(_intent);
							}
						});
				EditLoginDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				EditLoginDialog.create().show();
			} else {
				mBuilder = new InputDialogBuilder(2, this, "電子郵件", email,
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				mBuilder.setInputPositiveButton("確定", this);
				mBuilder.setInputNegativeButton("取消", this);
				if (inputDialog == null) {
					inputDialog = mBuilder.create();
					inputDialog.show();
				} else if (!inputDialog.isShowing()) {
					inputDialog = mBuilder.create();
					inputDialog.show();
				}
			}

			break;

		case R.id.basic_info_rl_mobile_phone:
			mBuilder = new InputDialogBuilder(3, this, "聯絡電話", mobilePhone,
					InputType.TYPE_CLASS_PHONE);
			mBuilder.setMessage("用來傳送購買的「兌換券」");
			mBuilder.setInputPositiveButton("確定", this);
			mBuilder.setInputNegativeButton("取消", this);

			if (inputDialog == null) {
				inputDialog = mBuilder.create();
				inputDialog.show();

				// The message view is styled after show() so the dialog's content view already
				// exists when it is looked up.
				TextView vv = (TextView)inputDialog.findViewById(android.R.id.message);
				vv.setPadding(-2, 5, -2, 3);
				vv.setGravity(Gravity.CENTER_VERTICAL);
				vv.setTextSize(14);
			} else if (!inputDialog.isShowing()) {
				inputDialog = mBuilder.create();
				inputDialog.show();

				TextView vv = (TextView)inputDialog.findViewById(android.R.id.message);
				vv.setPadding(-2, 5, -2, 3);
				vv.setGravity(Gravity.CENTER_VERTICAL);
				vv.setTextSize(14);
			}

			break;

		case R.id.basic_info_rl_delivery:

			// The current memo, type and flag are passed so DeliveryActivity can start from them;
			// its result returns through onActivityResult with request code 1.
			Bundle mDeliveryData = new Bundle();
			
			mDeliveryData.putString("Delivery_Memo", deliveryMemo);
			mDeliveryData.putInt("Delivery_Type", deliveryType);
			mDeliveryData.putString("Delivery_Flag", deliveryFlag);

            mDeliveryData.putBoolean("Is_Delivery_Memo_Need", (shipments & 2) == 2);
                
			Intent intent = new Intent(this, DeliveryActivity.class);
			intent.putExtras(mDeliveryData);
			startActivityForResult(intent, 1);
			break;

		case R.id.basic_info_btn_next:
			// Checks run name, email presence, email format, phone, then delivery; the first
			// failure shows one message and nothing is sent.
			if (fullName == null || fullName.length() == 0) { // 先檢查姓名是否正確
				MessageDialog.create(BasicInfoActivity.this, "",
						getString(R.string.checkout_warning_no_name)).show();
			} else if (email == null || email.length() == 0) { // 先檢查EMAIL信箱
				MessageDialog.create(BasicInfoActivity.this, "", "請填寫Email").show();
			} else {
				String emailPattern = "^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$";
				if (!Pattern.matches(emailPattern, email)) {
					MessageDialog.create(BasicInfoActivity.this, "", "Email格式錯誤")
							.show();
				} else {
					if (mobilePhone == null || mobilePhone.length() == 0) { // 手機號碼是否正確
						MessageDialog.create(BasicInfoActivity.this, "", "請填寫聯絡電話")
								.show();
					} else {

						boolean isDeliveryInfoCorrect = true;
						// Each recipient check is guarded by this, so for pickup the chain falls
						// through to the memo check alone.
						boolean isSelfPickup = deliveryFlag != null && deliveryFlag.contentEquals("1");
						/* 檢查是否有勾選自取、宅配 */
						if (deliveryType != 0) {
							if (!isSelfPickup && (deliveryName == null || deliveryName.contentEquals(""))) {
								isDeliveryInfoCorrect = false;
								MessageDialog.create(BasicInfoActivity.this, "",
										"請輸入宅配收貨人").show();
							} else if (!isSelfPickup && (deliveryMobileNumber == null || deliveryMobileNumber.contentEquals(""))) {
								isDeliveryInfoCorrect = false;
								MessageDialog.create(BasicInfoActivity.this, "",
										"請輸入宅配收貨人電話").show();
							} else if (!isSelfPickup && (deliveryAddress == null || deliveryAddress.contentEquals(""))) {
								isDeliveryInfoCorrect = false;
								MessageDialog.create(BasicInfoActivity.this, "",
										"請輸入宅配地址").show();
							} else if (!isSelfPickup && (deliveryPostalCode == null || deliveryPostalCode.contentEquals(""))) {
								isDeliveryInfoCorrect = false;
								MessageDialog.create(BasicInfoActivity.this, "",
										"請輸入宅配郵遞區號").show();
							} else if (((shipments & 2) == 2)
									&& (deliveryMemo == null || deliveryMemo.contentEquals(""))) {
								// Reached only after the recipient checks pass, or straight away
								// for pickup, so a required memo is demanded in both cases.
								isDeliveryInfoCorrect = false;
								MessageDialog.create(BasicInfoActivity.this, "",
										"請輸入宅配備註欄").show();
							}
						}

						if (isDeliveryInfoCorrect) {
							/* 將user的基本資料和付款資料帶到PaymentActivity.java */
							progressDialog = ProgressDialog.show(BasicInfoActivity.this, "",
									"請稍候...");
							// Not cancelable so the user stays on this screen while the request
							// runs; the handler dismisses it for both outcomes.
							progressDialog.setCancelable(false);

							// run() does the network call off the main thread and reports back
							// only through handler messages.
							new Thread(BasicInfoActivity.this).start();
						}
					}
				}
			}
			break;
		}

	}

	/**
	 * Returning true lets the menu show; its items are built in onPrepareOptionsMenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		keychainManager = KeychainManager.getInstance(this);

		setContentView(R.layout.basic_info);

		fullNameLayout = (RelativeLayout) findViewById(R.id.basic_info_rl_full_name);
		fullNameText = (TextView) findViewById(R.id.basic_info_tv_full_name);
		emailLayout = (RelativeLayout) findViewById(R.id.basic_info_rl_email);
		emailText = (TextView) findViewById(R.id.basic_info_tv_email);
		mobilePhoneLayout = (RelativeLayout) findViewById(R.id.basic_info_rl_mobile_phone);
		phoneText = (TextView) findViewById(R.id.basic_info_tv_mobile_phone);
		deliveryLayout = (RelativeLayout) findViewById(R.id.basic_info_rl_delivery);
		deliveryText = (TextView) findViewById(R.id.basic_info_tv_delivery);
		backButton = (Button) findViewById(R.id.basic_info_btn_back);
		nextButton = (Button) findViewById(R.id.basic_info_btn_next);

		fullNameLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		mobilePhoneLayout.setOnClickListener(this);
		deliveryLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		Intent intent_fr_logo = this.getIntent();
		extras = intent_fr_logo.getExtras();
		preferences = getSharedPreferences("SignedInUser", MODE_PRIVATE);
		email = preferences.getString("Email", "");

		// Status is taken before the branch below, using the preference email, which may be ""
		// when nobody is stored.
		loginStatus = UserInfo.getAccountStatus(email);
		
		// 判斷是否已經登入，若有登入則拿Keychain裡面儲存的資訊來顯示
		if (loginStatus == UserInfo.Account_Signed_In) {
			// Signed in, the account's own namespace holds name and phone; otherwise the email
			// also comes from the general namespace's Account item, which the email dialog writes.
			fullName = (String) keychainManager
					.getValue(KeychainManagerItemField.UserName, email);
			mobilePhone = (String) keychainManager
					.getValue(KeychainManagerItemField.Phone, email);
		} else {
			fullName = (String) keychainManager
					.getValue(KeychainManagerItemField.UserName, "KeychainManagerGeneralNamespace");
			email = (String) keychainManager.getValue(KeychainManagerItemField.Account, "KeychainManagerGeneralNamespace");
			mobilePhone = (String) keychainManager.getValue(KeychainManagerItemField.Phone, "KeychainManagerGeneralNamespace");
		}

		// Missing keychain values are normalized to "" so the length checks here and the
		// next-button validation never see null.
		if (fullName == null) {
			fullName = "";
		}
		if (email == null) {
			email = "";
		}
		if (mobilePhone == null) {
			mobilePhone = "";
		}

		if (fullName.length() == 0) {
			fullNameText.setText("請輸入姓名");
		} else {
			fullNameText.setText(fullName);
		}
		if (email.length() == 0) {
			emailText.setText("請輸入e-mail");
		} else {
			emailText.setText(email);
		}
		if (mobilePhone.length() == 0) {
			phoneText.setText("用來傳送購買的「兌換券」");
		} else {
			phoneText.setText(mobilePhone);
		}

		// getInt yields 0 for an absent key, so a launch without "Delivery" hides the delivery
		// row.
		shipments = extras.getInt("Shipments");
		limitPaymentType = extras.getInt("LimitPaymentType");

		deliveryType = extras.getInt("Delivery");
		
		if (deliveryType != 0) {
			deliveryLayout.setVisibility(View.VISIBLE);

            // Recomputed from the email, which in the not-signed-in branch may now come from the
            // keychain rather than preferences.
            int accountStatus = UserInfo.getAccountStatus(email);
            String userNameKey = "KeychainManagerGeneralNamespace";
            if (accountStatus == UserInfo.Account_Signed_In) {
                userNameKey = email;
            }
            
            // The UserInfo item is a Hashtable; only its "DeliveryName" entry is read here.
            Hashtable<String, Object> theInfo = (Hashtable<String, Object>) keychainManager.getValue(KeychainManagerItemField.UserInfo, userNameKey);

            if (theInfo != null) {
                deliveryName = (String) theInfo.get("DeliveryName");
            }
            deliveryAddress = (String) keychainManager.getValue(KeychainManagerItemField.Address, userNameKey);
            deliveryPostalCode = (String) keychainManager.getValue(KeychainManagerItemField.Postcode, userNameKey);

            if (deliveryName == null) {
                    deliveryName = "";
            } 
            if (deliveryAddress == null) {
                    deliveryAddress = "";
            }
            if (deliveryPostalCode == null) {
                    deliveryPostalCode = "";
            }
            String userInfo = deliveryName + deliveryAddress + deliveryPostalCode;
            // The label is always the prompt here; recipient phone and memo are not loaded and
            // stay "" until DeliveryActivity returns.
            deliveryText.setText("請輸入收貨人資訊");
			
		} else {
			deliveryLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * id matches the first argument given to InputDialogBuilder, w is the pressed button, and
	 * _params.get(0) holds the entered text; only BUTTON_POSITIVE stores anything.
	 */
	@Override
	public void onInputResult(DialogInterface dialog, int id, int w,
			ArrayList<String> _params) {

		switch (id) {
		case 1:
			if (DialogInterface.BUTTON_POSITIVE == w) {
				fullName = _params.get(0);
				fullNameText.setText(fullName);

				if (UserInfo.getAccountStatus(email) == UserInfo.Account_Signed_In) {
				    keychainManager.setValue(KeychainManagerItemField.UserName, fullName,
							email);
				} else {
				    keychainManager.setValue(KeychainManagerItemField.UserName, fullName,
							"KeychainManagerGeneralNamespace");
				}
				// save persists the value just set, so it survives into later onCreate prefills.
				keychainManager.save(this);
			}
			break;
		case 2:
			if (DialogInterface.BUTTON_POSITIVE == w) {
				email = _params.get(0);
				emailText.setText(email);
				// Always the general namespace, because this dialog opens only when loginStatus is
				// not Account_Signed_In.
				keychainManager.setValue(KeychainManagerItemField.Account, email,
						"KeychainManagerGeneralNamespace");
				keychainManager.save(this);
			}
			break;
		case 3:
		    
			if (DialogInterface.BUTTON_POSITIVE == w) {
				mobilePhone = _params.get(0);
				phoneText.setText(mobilePhone);
				if (UserInfo.getAccountStatus(email) == UserInfo.Account_Signed_In) {
				    keychainManager.setValue(KeychainManagerItemField.Phone, mobilePhone, email);
					keychainManager.save(this);
				} else {
				    keychainManager.setValue(KeychainManagerItemField.Phone, mobilePhone,
							"KeychainManagerGeneralNamespace");
					keychainManager.save(this);
				}
			}
			break;
		}
		// Dismissed for every id and button, including cancel.
		dialog.dismiss();

	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread; 1
	 * means the bonus was fetched, 2 means the request failed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				progressDialog.dismiss();
				// Writes into the original extras so values such as Shipments from the launching
				// intent also reach PaymentInfoActivity.
				extras.putString("Email", email); // 把客戶輸入的email放在payment_info
				extras.putString("Full_Name", fullName); // 把客戶填寫的會員姓名放在payment_info
				extras.putString("Mobile_Phone", mobilePhone); // 把客戶填寫的會員手機放在payment_info
				extras.putInt("User_Bonus", userBonus); // 把客戶目前有多少點數放在payment_info

				// Sent as a String although it arrived as an int extra.
				extras.putString("Delivery_Type", String.valueOf(deliveryType));
				if (deliveryType != 0) {
				    extras.putString("Delivery_Flag", deliveryFlag);
					// A flag of "1" or null takes the else branch and sends empty recipient
					// fields; any other flag, such as "0", sends the values entered in
					// DeliveryActivity.
					if (deliveryFlag != null && !deliveryFlag.contentEquals("1")) {
						extras.putString("Delivery_Name", deliveryName);
						extras.putString("Delivery_Address", deliveryAddress);
						extras.putString("Delivery_Postal_Code", deliveryPostalCode);
						extras.putString("Delivery_Memo", deliveryMemo);
						extras.putString("Delivery_MobileNumber", deliveryMobileNumber);
					} else {
                        extras.putString("Delivery_Name", "");
                        extras.putString("Delivery_Address", "");
                        extras.putString("Delivery_Postal_Code", "");
                        extras.putString("Delivery_Memo", deliveryMemo);
                        extras.putString("Delivery_MobileNumber", "");
					}
				}
				
				extras.putInt("LimitPaymentType", limitPaymentType);

				Intent intent_fr_basic_2_payment = new Intent(
						BasicInfoActivity.this, PaymentInfoActivity.class);
				intent_fr_basic_2_payment.putExtras(extras);
				startActivity(intent_fr_basic_2_payment);
				break;

			case 2:
				progressDialog.dismiss();
				// When no network is available a no-connection dialog is shown in addition to the
				// general retry message.
				if (!NetworkChecker.isNetworkAvailable(BasicInfoActivity.this)) {
					MessageDialog.createNoConnection(BasicInfoActivity.this).show(); // 網路連線有問題
				}
				MessageDialog.create(BasicInfoActivity.this, "", "網路狀況不穩，請稍候再試").show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_login:
			Intent intent_fr_basic_2_signin = new Intent(BasicInfoActivity.this, SignInActivity.class);
			// Signin_From tells SignInActivity where the flow started; this activity finishes so
			// it is rebuilt after sign-in.
			extras.putString("Signin_From", "Basic_Info");
			intent_fr_basic_2_signin.putExtras(extras);
			startActivity(intent_fr_basic_2_signin);
			finish();
			break;

		case R.id.menu_logout:
		     UserInfo.signOut(this);
			finish();
			break;

		}

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Rebuilt on every prepare from the stored email, so the menu shows logout only for status
		// Account_Signed_In.
		menu.clear();

		MenuInflater mMenuInflater = getMenuInflater();

		int accountStatus = -1;
		// Read fresh on each prepare so a sign-in or sign-out since creation is reflected.
		String _userAccount = preferences.getString("Email", "");

		accountStatus = UserInfo.getAccountStatus(_userAccount);

		if (accountStatus == UserInfo.Account_Signed_In) {
		    mMenuInflater.inflate(R.menu.logout, menu);
		} else {
		    mMenuInflater.inflate(R.menu.login, menu);
		}

		return true;
	};

	/**
	 * Runs on the worker thread: posts account=email as request 51 and stores the parsed bonus
	 * before posting 1, and each caught failure posts 2 so the progress dialog is always
	 * dismissed.
	 */
	public void run() {
		JSONObject _jsonObject = null;
		try {
			HashMap<String, String> __params = new HashMap<String, String>();
			__params.put("account", email);
			_jsonObject = ApiHelper.request(51,
					__params, HttpMethod.POST);
			
			// The bonus arrives as a string; a non-numeric value throws NumberFormatException and
			// ends in message 2.
			userBonus = Integer.parseInt(_jsonObject.getString("bonus"));
			handler.sendEmptyMessage(1);
		} catch (IOException e) {
			handler.sendEmptyMessage(2);
		} catch (ServerException e) {
			handler.sendEmptyMessage(2);
		} catch (BadApiKeyException e) {
			handler.sendEmptyMessage(2);
		} catch (JSONException e) {
			new ServerFormatException("Get bonus response format error; response: " + _jsonObject.toString());
			handler.sendEmptyMessage(2);
		} catch (ServerFormatException e) {
			handler.sendEmptyMessage(2);
		} catch (NumberFormatException e) {
			handler.sendEmptyMessage(2);
		}
	}

}
