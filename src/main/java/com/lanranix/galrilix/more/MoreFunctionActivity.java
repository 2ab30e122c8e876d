/*
 * A menu screen with four rows (history, settings, sign-in or sign-out, about), all routed through
 * one click handler by view id. The login row's label depends on the account status of the email
 * stored under "SignedInUser". The label is set in onCreate and set again in onResume, so it
 * follows changes made while the screen was paused. onResume and onPause bracket the visible
 * period with analytics page start and end calls for page 5.
 */
package com.lanranix.galrilix.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.exceptions.CityListException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.settings.SettingsActivity;
import com.lanranix.galrilix.signin.SignInActivity;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.mirevex.galrilix2.R;

import java.io.IOException;

/**
 * Implements both click interfaces; the view handler below is attached to all four rows in
 * onCreate.
 */
public class MoreFunctionActivity extends Activity implements DialogInterface.OnClickListener, View.OnClickListener
{

	private final String logTag = MoreFunctionActivity.class.getSimpleName();
	private RelativeLayout historyLayout;
	private RelativeLayout setupLayout;
	private RelativeLayout loginLayout;
	private RelativeLayout aboutLayout;
	/**
	 * Updated in onCreate, onResume and the sign-out confirmation.
	 */
	TextView loginText;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_function_view);
		
		 historyLayout = (RelativeLayout)findViewById(R.id.rl_more_function_myhistory);
		 setupLayout = (RelativeLayout)findViewById(R.id.rl_more_function_setup);
		 loginLayout = (RelativeLayout)findViewById(R.id.rl_more_function_login);
		 aboutLayout = (RelativeLayout)findViewById(R.id.rl_more_function_about);
		
		 loginText = (TextView)findViewById(R.id.tv_more_function_login);
				 
		 SharedPreferences signedUser = getSharedPreferences("SignedInUser", MODE_PRIVATE);
			String email = signedUser.getString("Email", "");

			// Account status Account_Signed_In shows the sign-out label. Any other status, including for the empty
			// default email, shows the sign-in label.
			if(UserInfo.getAccountStatus(email)==UserInfo.Account_Signed_In)
			{
				
				loginText.setText("登出");
			}
			else
				loginText.setText("登入");
		 
		 historyLayout.setOnClickListener(this);
		 setupLayout.setOnClickListener(this);
		 loginLayout.setOnClickListener(this);
		 aboutLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Closes the page that onResume opened.
		AnalyticsTracker.onPageEnd(this); //analysis
	}	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.onPageStart(this, 5); //analysis

		SharedPreferences signedUser = getSharedPreferences("SignedInUser", MODE_PRIVATE);
		String email = signedUser.getString("Email", "");

		if(UserInfo.getAccountStatus(email)==UserInfo.Account_Signed_In)
		{
			
			loginText.setText("登出");
		}
		else
			loginText.setText("登入");
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	@Override
	public void onClick(View v) {

		Intent intent;
		
		Log.d(logTag,"onClick() View id  = " + String.valueOf(v.getId()));
		switch(v.getId())
		{
			case R.id.rl_more_function_myhistory:
				// A user who is not signed in is sent to sign-in, with no Signin_From extra,
				// unlike the login row.
				if(!UserInfo.checkSingIn(this))
				{
					intent = new Intent(MoreFunctionActivity.this,SignInActivity.class);					
					startActivity(intent);
				}
				else
				{
					intent = new Intent(this,HistoryActivity.class);
					// With CLEAR_TOP, an existing HistoryActivity in the task is brought forward
					// and the activities above it are cleared.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// A negative request code means no result is delivered back, so this behaves
					// like startActivity.
					startActivityForResult(intent, -1);
					// Passing 0 for both animations turns off the transition.
					overridePendingTransition(0, 0);
				}
				break;
			case R.id.rl_more_function_setup:
				{
					SharedPreferences settings = getSharedPreferences("UserPreference",MODE_PRIVATE);
					// Falls back to the fixed default city name when no city has been saved.
					String strCityFromPreference = settings.getString("City_Name","台北");
					try 
					{
                         // Maps the saved name to its id; both the id and the name go to
                         // SettingsActivity as selectedCityId and selectedCity.
                         int c_id = CityList.getInstance(this).getCityIdByName(strCityFromPreference);							  							    

                         intent = new Intent();
                         
                         Bundle bundle = new Bundle();
                         bundle.putInt("selectedCityId", c_id);
                         bundle.putString("selectedCity", strCityFromPreference);                            
                         intent.putExtras(bundle);                            
                         intent.setClass(this, SettingsActivity.class);

						 startActivity(intent);						
						
					} catch (ServerFormatException | CityListException | IOException e) {
						// settings are not opened when the city list cannot be loaded, and the user is told
						Log.e(logTag, "Failed to load city list", e);
						Toast.makeText(this, R.string.network_unstable, Toast.LENGTH_SHORT).show();
					} 
					
				}

				break;
			case R.id.rl_more_function_login:
				
				 // Status is read again at click time instead of being inferred from the label
				 // text.
				 SharedPreferences signedUser = getSharedPreferences("SignedInUser", MODE_PRIVATE);
					String email = signedUser.getString("Email", "");

				if(UserInfo.getAccountStatus(email)==UserInfo.Account_Signed_In)
					{
					   
					   AlertDialog.Builder builder = new AlertDialog.Builder(this);
					   builder.setMessage("確定要登出?");
					   // Not cancelable, so Back cannot close the dialog; the user has to pick one
					   // of the two buttons.
					   builder.setCancelable(false);
					   builder.setPositiveButton("確定",
					   new DialogInterface.OnClickListener() 
					   {
						   public void onClick(DialogInterface dialog,int id) 
						   {
						        // Signs out and resets the label at once, without waiting for
						        // onResume.
						        UserInfo.signOut(MoreFunctionActivity.this);
						        loginText.setText("登入");
						    }
					   });
					   builder.setNegativeButton("取消",
					   new DialogInterface.OnClickListener() 
					   {
						   public void onClick(DialogInterface dialog,int id) 
						   {
						   }
					   });
					   AlertDialog alert = builder.create();
					   alert.show();

					}
					else
					{
						intent = new Intent(this,SignInActivity.class);						
						Bundle bundle = new Bundle();
						// Tags the sign-in launch with its origin, More_Function.
						bundle.putString("Signin_From","More_Function");
						intent.putExtras(bundle);						
						startActivity(intent);						
					}

					break;
			case R.id.rl_more_function_about:
				intent = new Intent(this,AboutUsActivity.class);
				startActivity(intent);
				
				break;
		}
		
	}
	

}
