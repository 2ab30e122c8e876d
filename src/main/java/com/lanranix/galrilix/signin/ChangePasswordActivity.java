/*
 * Lets a user change their password. The send button checks the four inputs on the UI thread. It
 * then starts a PasswordChangeTask on a worker thread, which posts an encrypted request and
 * reports back to the activity's handler with message code 2401 for success or 2402 for failure,
 * with the failure text in the message bundle. The email, oldPassword, newPassword and
 * confirmPassword fields are set again on each click, and the task reads the email field later
 * from the worker thread. A progress dialog is shown before the thread starts and is dismissed
 * when a message reaches the handler. On success the task signs the user out before the success
 * dialog appears.
 */
package com.lanranix.galrilix.signin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.util.StringUtils;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密碼
 */
public class ChangePasswordActivity extends Activity {

	
	/**
	 * Holds the email from the latest send click. The worker task reads this field directly when
	 * it builds the request, rather than receiving its own value.
	 */
	private String email;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	
	private TextView titleView;// 主page title
	private LinearLayout backButton; // 主page返回鍵
	
    private ProgressDialog progressDialog;
	
	private EditText emailEdit; // 帳號
	private EditText oldPasswordEdit; // 舊密碼
	private EditText newPasswordEdit; // 新密碼
	private EditText confirmEdit; // 確認新密碼
	
	private Button sendButton; // 送出鈕
	
	private Context context; // Application Context
    
    /** Creat方法. **/
	protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.sign_change_pwd);
    	
    	  // 取得application之context
    	context = getApplicationContext();
    	
    	//取得主page title並設定
    	titleView = (TextView) this.findViewById(R.id.store_and_quantity_tv_store_name);
    	titleView.setText(getResources().getString(R.string.change_password_title));
    	
    	// 主page返回鍵,生效設定
    	backButton = (LinearLayout) this.findViewById(R.id.my_back_btn);
    	backButton.setOnClickListener
    	(
			new View.OnClickListener()
			{
			    public final void onClick(View v)
			    {
			    	ChangePasswordActivity.this.finish();
			    }
			}
    	);
    	// 輸入內容
    	emailEdit = (EditText) this.findViewById(R.id.sign_change_pwd_email);
    	oldPasswordEdit = (EditText) this.findViewById(R.id.sign_change_pwd_old);
    	newPasswordEdit = (EditText) this.findViewById(R.id.sign_change_pwd_new);
    	confirmEdit = (EditText) this.findViewById(R.id.sign_change_pwd_new_confirm);
    	// The account saved by an earlier sign-in, if there is one, fills the email field so the
    	// cursor can start at the old password.
    	String siginAccount = UserInfo.getSiginAccount(this.getApplicationContext());
    	// email不為空時其focus為oldPasswordEdit
    	
    	if (!StringUtils.isEmpty(siginAccount))
    	{
    		emailEdit.setText(siginAccount);
    		oldPasswordEdit.requestFocus();
    	}
    	else
    	{
    		emailEdit.requestFocus();
    	}
    	// 送出鈕
    	sendButton = (Button) this.findViewById(R.id.sign_change_pwd_send_btn);
        
    	// 送出鈕,生效設定
        sendButton.setOnClickListener
        (
    		new View.OnClickListener()
    		{
        		// Checks run in a fixed order and stop at the first failure, which shows one
        		// dialog: email present, email format, old password present, new password present,
        		// new password 6 to 12 chars inclusive, confirmation present, confirmation equal
        		// to the new password. Only when all of them pass is the request sent.
        		public void onClick(View v)
                {
        			// 把修改密碼的資料給暫存起來
        			email = emailEdit.getText().toString();
        			oldPassword = oldPasswordEdit.getText().toString();
        			newPassword = newPasswordEdit.getText().toString();
        			confirmPassword = confirmEdit.getText().toString();
        		      // email是否為空
        			if (email != null && email.length() != 0)
                    {
            			// Email格式是否正確
            			if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)){
            				
            				DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_email_format_error));
            				
            			}
            			// old密碼是否為空
            			else if (oldPassword != null && oldPassword.length() != 0)
            			{
            			      // 新密碼是否為空
            				if (newPassword != null && newPassword.length() != 0)
            				{
            					// 新密碼是否6~12
            					if (newPassword.length() >= 6 && newPassword.length() <= 12)
            					{
            						// 確定密碼是否為空
            						if(confirmPassword != null && confirmPassword.length() != 0)
                					{
            							// 新密碼與確認密碼是否同
                    					if (newPassword.contentEquals(confirmPassword) == true)
                    					{
                    						// The dialog is created before the thread starts, so
                    						// it is already set when the handler dismisses it on
                    						// the task's reply.
                    						progressDialog = ProgressDialog.show(ChangePasswordActivity.this, "", "");
                    						// The passwords are passed as arguments, but the task
                    						// takes the email from the activity field set at the
                    						// top of this click.
                    						new Thread(new PasswordChangeTask(handler,oldPassword,newPassword)).start();
                    					}
                    					else
                    					{
                    						DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_password_not_match));
                    					}
                					}
            						else
            						{
            							DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_confirm_new_password));
            						}	
            					}
            					else
            					{
            						// Length is counted in chars. "abc12" (5) and any 13-char
            						// password end up here, while "abcdef" (6) does not.
            						DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_password_length));
            					}
            				}
            				else
            				{
            					DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_new_password));
            				}		
            			}
            			else
            			{
            				DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_old_password));
            			}
                    }
                    else
                    {
                    	DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_email_empty));
                    }
                }
            }
        );
    }


	/**
	 * 處理方法. 處理來自另外一個Thread的方法,視情況更新App的UI
	 */
	private Handler handler = new Handler()
	{
		// Runs on the thread that created the handler. That is the main thread, because the field
		// is built while the activity is constructed, so it may update views. Code 2401 means
		// success, 2402 carries failure text under "Error_Description", and 2404 shows the shared
		// error dialog. Any other code only closes the progress dialog.
		public final void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Dismissed before the switch so that every code, including unknown ones, closes the
			// dialog.
			ChangePasswordActivity.this.progressDialog.dismiss();

			switch (msg.what)
			{
			    //　修改密碼成功
				case 2401:
					Bundle dataBundle = new Bundle();
		            dataBundle.putString("Email",email);
					DialogHelper.showMessage(ChangePasswordActivity.this, "", getResources().getString(R.string.change_password_success));  
					break;
			    //　修改密碼失敗
				case 2402:
					Bundle bundle = msg.getData();
					// The text is whatever the worker stored under this key: a server description,
					// the network-unstable string, or an exception message.
					String errorMessage = bundle.getString("Error_Description");
					DialogHelper.showMessage(ChangePasswordActivity.this, "", errorMessage); 
					break;
                case 2404:
                	DialogHelper.showErrorDialog(ChangePasswordActivity.this);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 定義修改密碼的執行緒類別
	 */
	public final class PasswordChangeTask implements Runnable
	{
		/**
		 * Handler the task reports to. It is given by the constructor, and every outcome below is
		 * sent through it.
		 */
		private Handler handler = null;
		private String oldPassword;
		private String newPassword;		
		
		public PasswordChangeTask(Handler h,String old,String newone)
		{
			handler = h;
			oldPassword = old;
			newPassword = newone;
		}

		@Override
		public final void run()
		{
			try
			{
				Map<String, String> urlParams = new HashMap<String, String>();
				
				
				// Both passwords go through ApiClient.encodePassword before they are joined into
				// the payload.
				String SendOldPass = ApiClient.encodePassword(oldPassword);
				String SendNewPass = ApiClient.encodePassword(newPassword);
				
				// 送出參數有：1.mail 2.oldpass 3.deviceId 4.newpass 	
				String deviceId = MainApplication.getInstance().loadDeviceId(getApplicationContext());
				// The payload joins the email, the encoded old password, the device id and the
				// encoded new password with ":::" in that order. The whole string is encrypted as
				// a single "ea" parameter, and the stored token is sent next to it.
				urlParams.put("ea", ApiClient.encrypt(email + ":::" + SendOldPass+ ":::" + deviceId + ":::" + SendNewPass));
				urlParams.put("token", Token.getToken(getApplicationContext()));
				// 請求密碼服務
				JSONObject json = ApiClient.request(55, urlParams, ApiRequest.HttpMethod.POST);

				// 取得伺服器傳回之狀態代碼,是否更換密碼成功
				if (json != null)
				{
					// 取回return_code
					String return_code = json.getString("return_code");
					// return_code = 0000
					if (return_code.contentEquals("0000"))
					{
						// Only a return_code of exactly "0000" counts as success. The stored
						// sign-in is cleared here on the worker thread before the UI is told.
						UserInfo.signOut(ChangePasswordActivity.this);
						handler.sendEmptyMessage(2401);
					}			
				}
			}
			catch (ServerFormatException se)
			{
				Bundle bundle = new Bundle();
				// A malformed server reply here and a connection error in the next block both show
				// the same localized network-unstable text.
				bundle.putString("Error_Description", getResources().getString(R.string.network_unstable));

				Message msg = new Message();
				msg.what = 2402;
				msg.setData(bundle);											
				handler.sendMessage(msg);
			}
			catch (ConnectionException ce)
			{
				Bundle bundle = new Bundle();
				bundle.putString("Error_Description", getResources().getString(R.string.network_unstable));

				Message msg = new Message();
				msg.what = 2402;
				msg.setData(bundle);	
				handler.sendMessage(msg);
			}
			catch (ServerReturnFailException ce)
			{
				Bundle bundle = new Bundle();
				// The server answered with a failure, so its own description is shown to the user.
				bundle.putString("Error_Description", ce.getErrorDescription());

				Message msg = new Message();
				msg.what = 2402;
				msg.setData(bundle);										
				handler.sendMessage(msg);
			}
			catch (JSONException je)
			{
				Bundle bundle = new Bundle();
				// Thrown, for example, when the reply has no return_code. The JSON library's
				// message is shown as it is.
				bundle.putString("Error_Description", je.getMessage());
				Message msg = new Message();
				msg.what = 2402;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
			catch (IOException ie)
			{
				Bundle bundle = new Bundle();
				// The prefix tells the user what kind of error it was, followed by the exception's
				// message.
				bundle.putString("Error_Description", "IOException " + ie.getMessage());
				Message msg = new Message();
				msg.what = 2402;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Pause and resume are reported to AnalyticsTracker in matching pairs, with this activity
	 * passed as both arguments.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause(this, this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this, this);
    }
    
}
