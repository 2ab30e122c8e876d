/*
 * Shows the introduction screen until the user taps start, which records that it has been seen,
 * opens the main screen and closes this one.
 */
package com.galrilix.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.util.AppPreferences;

public class IntroductionActivity extends GalrilixCardActivity {

	private Bitmap introBitmap;

	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup runs directly from onCreate, so the layout and click listener are in place before
		// the screen is first drawn.
		onSetupComplete();
	}

	@Override
	protected final void onSetupComplete() {
		super.onSetupComplete();
		setContentView(R.layout.gomajicard_activity_introduction);
		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// SplashActivity reads this flag on later launches and goes straight to
				// MainActivity when it equals 1, so this screen is skipped from then on.
				AppPreferences.prefs.putInt("skip_introduction", 1);
				final Intent intent = new Intent(IntroductionActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(introBitmap != null) {
			introBitmap.recycle();
		}
	}

}
