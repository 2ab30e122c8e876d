/*
 * Performs one Facebook action per launch, chosen by the integer "method" extra: 1 starts
 * authorization asking for the publish_stream permission, and 2 opens a feed dialog filled from
 * the launch extras. The Facebook client is a static field, so every instance in the process
 * shares it and the token set on it outlives a single launch.
 */
package com.lanranix.galrilix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanranix.galrilix.modal.UserInfo;
import com.mirevex.galrilix2.R;

public class FacebookHandler extends Activity
{
/**
 * Shared by all instances; the placeholder app id is passed unchanged to the client constructor.
 */
static com.facebook.android.Facebook facebook = new com.facebook.android.Facebook( "YOUR_FACEBOOK_APP_ID" );	
static String logTag = "FacebookHandler";	

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
        super.onActivityResult( requestCode, resultCode, data );
        // Hands activity results to the client so that an authorization started in doAuthorize can
        // finish.
        facebook.authorizeCallback( requestCode, resultCode, data );
    }    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		
		Bundle extras = getIntent().getExtras();
		
		// Any other value, including a missing key (which reads as 0), runs no action and leaves
		// only the intro layout shown.
		switch(extras.getInt("method"))
		{
			case 1:
				doAuthorize();
				break;
			case 2:
				doPostWall(extras);
				break;				
		}
		
		
	}

	private void doAuthorize() 
	{
        Log.d(logTag,"doAuthorize");
        final String DEFAULT_KEY = "publish_stream";
        facebook.authorize(this, new String[] { DEFAULT_KEY }, new AuthorizeListener(this));
    }	
	
	private void doPostWall(Bundle extras) 
    {
		Log.d(logTag,"doPostWall"); 

       // The stored token is both set on the client and sent as the access_token dialog parameter.
       String fb_accessToken = UserInfo.getFacebookAccessToken(this);
       facebook.setAccessToken(fb_accessToken);
       
       Bundle params = new Bundle();
       params.putString("access_token", fb_accessToken);
       
       params.putString("name", extras.getString("name"));
       params.putString("caption", extras.getString("caption"));
       params.putString("description", extras.getString("description"));
       params.putString("img", extras.getString("img"));
       params.putString("link", extras.getString("link"));
       
       facebook.dialog(this,"feed",params,new FeedDialogListener(this));
       
    }
	
	
}
