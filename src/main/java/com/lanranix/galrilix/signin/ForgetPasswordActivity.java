/*
 * Sends a password-reset request for an email address. The send button checks the address on the
 * UI thread and shows a centered toast for an empty or malformed entry. A valid address starts a
 * ResetPasswordTask on a worker thread, which posts message 1 on success or message 2 with an
 * "Error_Description" text on failure to the activity's handler. The handler closes the progress
 * dialog. On success it shows a toast, returns RESULT_OK to the caller and finishes.
 */
package com.lanranix.galrilix.signin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.Token;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 忘記密碼
 */
public class ForgetPasswordActivity extends Activity {

    private String email;
	/**
	 * Keeps the last validation toast so that a later valid submit can cancel it.
	 */
	private Toast toast = null;
	private TextView titleView;// 主page title
	private LinearLayout backButton; // 主page返回鍵
	private ProgressDialog progressDialog;
	private EditText emailEdit; // 帳號
	private Button sendButton; // 送出鈕
	
	protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.sign_forget_pwd);
    	
    	//取得主page title並設定
    	titleView = (TextView) this.findViewById(R.id.store_and_quantity_tv_store_name);
    	titleView.setText("忘記密碼");
    	
    	// 主page返回鍵,生效設定
    	backButton = (LinearLayout) this.findViewById(R.id.my_back_btn);
    	backButton.setOnClickListener
    	(
			new View.OnClickListener()
			{
			    public final void onClick(View v)
			    {
			    	ForgetPasswordActivity.this.finish();
			    }
			}
    	);
    	emailEdit = (EditText) this.findViewById(R.id.sign_forget_pwd_et_email);
    	// 送出鈕
    	sendButton = (Button) this.findViewById(R.id.sign_forget_pwd_btn_send);
        
    	// 送出鈕,生效設定
        sendButton.setOnClickListener
        (
    		new View.OnClickListener()
    		{
        		public void onClick(View v)
                {
        			
        			// 把email給暫存起來
        			email = emailEdit.getText().toString();
        			// email是否為空
        			if (email != null && email.length() != 0)
                    {
        				// Email格式是否正確
            			if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)){    				
            				toast = Toast.makeText(ForgetPasswordActivity.this,"Email 格式錯誤", Toast.LENGTH_SHORT);
            				toast.setGravity(Gravity.CENTER, 0, 0);
            				toast.show();
            			}
            			else{
            		
            				progressDialog = ProgressDialog.show(ForgetPasswordActivity.this, "", "重設密碼中");
            				// The task keeps its own reference to this address, so a later
            				// reassignment of the activity's email field does not change the
            				// request.
            				new Thread(new ResetPasswordTask(handler,email)).start();
                	
            				// Cancelled after the thread starts, so a toast from an earlier
            				// invalid attempt does not stay on screen over the progress dialog.
            				if(toast != null){
            					toast.cancel();
            				}
            		
            			}
            		}
            		else{
            			toast = Toast.makeText(ForgetPasswordActivity.this,"請填寫信箱", Toast.LENGTH_SHORT);
    					toast.setGravity(Gravity.CENTER, 0, 0);
    					toast.show();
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
		// Runs on the main thread the handler was created on. Code 1 shows a success toast naming
		// the activity's email field, sets RESULT_OK with an empty intent and finishes. Code 2
		// shows the error text from the bundle. Any other code only closes the dialog.
		public final void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Every message closes the progress dialog first, if it is still showing.
			if (ForgetPasswordActivity.this.progressDialog != null && ForgetPasswordActivity.this.progressDialog.isShowing()) {
				ForgetPasswordActivity.this.progressDialog.dismiss();
			}

			switch (msg.what)
			{
			    //	送出成功
				case 1:
					Toast successToast = Toast.makeText(ForgetPasswordActivity.this,"重設密碼成功，請至" +
							email+ "收取新密碼",Toast.LENGTH_SHORT);
					successToast.setGravity(Gravity.CENTER, 0, 0);
					successToast.show();			
					Intent intent =  new Intent();
					ForgetPasswordActivity.this.setResult(RESULT_OK, intent);
					ForgetPasswordActivity.this.finish();
					break;
			    //	送出失敗
				case 2:
					Bundle bundle = msg.getData();
					String errorMessage = bundle.getString("Error_Description");
					Toast errorToast = Toast.makeText(ForgetPasswordActivity.this,errorMessage, Toast.LENGTH_SHORT);
					errorToast.setGravity(Gravity.CENTER, 0, 0);
					errorToast.show(); 
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 定義重設密碼的執行緒類別
	 */
	public final class ResetPasswordTask implements Runnable
	{
		/**
		 * Handler the task reports to. Every outcome is sent through it as code 1 or code 2.
		 */
		private Handler handler = null;
		private String email;
		public ResetPasswordTask(Handler h,String email)
		{
			handler = h;
			this.email =email;

		}

		@Override
		public final void run()
		{
			try
			{
				Map<String, String> urlParams = new HashMap<String, String>();
	
				
				// The payload is the email and the device id joined by ":::", encrypted as the
				// "ea" parameter next to the stored token. The reply body is not inspected, so any
				// request that does not throw is reported as success with message 1.
				String deviceId = MainApplication.getInstance().loadDeviceId(ForgetPasswordActivity.this);
				urlParams.put("ea", ApiClient.encrypt(email + ":::" + deviceId));
				urlParams.put("token", Token.getToken(ForgetPasswordActivity.this));		
				// 請求重設密碼服務
				ApiClient.request(54, urlParams, ApiRequest.HttpMethod.POST);		

					// 送出成功
						handler.sendEmptyMessage(1);							
			}
			catch (ServerReturnFailException ex)
			{
				// 重設密碼失敗,有網路但是server回傳code代表訊息
				Bundle bundle = new Bundle();
				// The server answered with a failure code, and its own description is shown to the
				// user.
				bundle.putString("Error_Description", ex.getErrorDescription());

				Message msg = new Message();
				msg.what = 2;
				msg.setData(bundle);
				
				handler.sendMessage(msg);
				
			}
			catch (IOException e)
			{
				// 重設密碼失敗,http 相關錯誤
				Bundle bundle = new Bundle();
				// Only the word "IOException" is shown; the exception's own message is not
				// included.
				bundle.putString("Error_Description", "IOException");
				
				Message msg = new Message();
				msg.what = 2;
				msg.setData(bundle);
				
				handler.sendMessage(msg);
				
			}
			catch (ConnectionException ce)
			{
				// API 無效
				Bundle bundle = new Bundle();
				// A ConnectionException is shown with this fixed text rather than a localized
				// resource.
				bundle.putString("Error_Description", "Invlid API");
				
				Message msg = new Message();
				msg.what = 2;
				msg.setData(bundle);
				
				handler.sendMessage(msg);
			}
			catch (ServerFormatException sef)
			{
				// Server 回應格式錯誤
				Bundle bundle = new Bundle();
				// A malformed server reply is shown with this fixed text.
				bundle.putString("Error_Description", "Server response format exception");
				
				Message msg = new Message();
				msg.what = 2;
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

    @Override
    protected void onDestroy() {
        // The dialog is also closed here, because a dialog still showing when its activity is
        // destroyed would be leaked by the window manager.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
