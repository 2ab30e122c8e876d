/*
 * Runs the card home screen: it lays out the background, the caption, the store and payment
 * buttons, an optional link back to the main app and an optional promotion dialog, then fills in
 * the user's level and points. Button taps become messages for NavigationHandler, which opens the
 * store list or the payment screen. A broadcast receiver, registered only between onStart and
 * onStop, refreshes the caption when a user info update completes. The background bitmap is
 * decoded after layout and recycled in onDestroy.
 */
package com.galrilix.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.analytics.Analytics;
import com.systembar.tint.TintManager;

import java.lang.ref.WeakReference;

public class MainActivity extends GalrilixCardActivity {

	private RelativeLayout wrapperLayout;
	private ImageView backgroundImage;

	private RelativeLayout captionLayout;
	private TextView levelText;
	private ImageButton storesButton;
	private ImageButton paymentButton;
	private TextView descriptionText;

	private View separatorView;

	private TextView backToGalrilixText;
	private ImageView familyMartBadge;

	/**
	 * Receives navigation requests from the button listeners and holds this activity only weakly.
	 */
	private Handler navHandler;

	private BroadcastReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navHandler = new NavigationHandler(this);
		// Re-reads UserSession on each update broadcast; it is only registered while the activity
		// is started.
		updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshUserInfo();
			}
		};

		TintManager tintManager = new TintManager(this);
		tintManager.enableStatusBarTint();
		tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
		tintManager.enableNavigationBarTint();

		onSetupComplete();
	}

	@Override
	protected void onDestroy() {
		try {
			// Frees the decoded background bitmap; any exception here is only logged, so
			// super.onDestroy still runs.
			if(backgroundImage != null && backgroundImage.getDrawable() instanceof BitmapDrawable) {
				((BitmapDrawable) (backgroundImage.getDrawable())).getBitmap().recycle();
			}
		} catch(Exception e) {
			Logger.error(e.getMessage());
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.trackScreen(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver(updateReceiver,
		                 new IntentFilter("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
	}

	@Override
	protected void onStop() {
		// Unregistering in onStop balances the registration in onStart, so each start and stop
		// cycle registers the receiver exactly once.
		unregisterReceiver(updateReceiver);
		super.onStop();
	}

	@SuppressLint("NewApi")
	@Override
	protected final void onSetupComplete() {
		setContentView(R.layout.gomajicard_activity_main);
		wrapperLayout = (RelativeLayout) findViewById(R.id.rl_layout_wrapper);

		backgroundImage = (ImageView) findViewById(R.id.index_iv_background);
		ViewTreeObserver bgObserver = backgroundImage.getViewTreeObserver();
		// The bitmap is decoded after the view has been laid out, because its width and height are
		// zero before that and the sample size depends on them.
		bgObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public final void onGlobalLayout() {
				Resources resources = getResources();
				int backgroundResId = R.drawable.gomajicard_index_background;
				int width = backgroundImage.getWidth();
				int height = backgroundImage.getHeight();
				// read the bounds first to pick a sample size matching the view
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(resources, backgroundResId, options);
				// The first decode only reads the image bounds; BitmapFactory treats a sample size
				// of 2 as half the width and half the height, so the second decode holds a quarter
				// of the pixels.
				options.inSampleSize = AppUtils.calculateInSampleSize(options, width, height);
				options.inJustDecodeBounds = false;
				backgroundImage.setImageBitmap(BitmapFactory.decodeResource(resources, backgroundResId, options));


				// The listener removes itself after the first pass so later layout passes don't
				// decode the bitmap again; the method to call was renamed at Jelly Bean.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					backgroundImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					backgroundImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});

		separatorView = findViewById(R.id.v_separator);

		captionLayout = (RelativeLayout) findViewById(R.id.rl_caption);
		levelText = (TextView) findViewById(R.id.tv_card_level);

		storesButton = (ImageButton) findViewById(R.id.btn_view_stores);
		storesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// Message 201 makes NavigationHandler open the store list and finish this screen.
				navHandler.sendEmptyMessage(201);
			}
		});
		paymentButton = (ImageButton) findViewById(R.id.btn_make_payment);
		paymentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// Message 202 starts the payment screen for a result and keeps this screen
				// underneath it.
				navHandler.sendEmptyMessage(202);
			}
		});
		descriptionText = (TextView) findViewById(R.id.tv_description);
		descriptionText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any failure while building the URL or starting the web view is printed, and the
				// tap is then ignored.
				try {
					Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", ApiClient.getUrl(132));
					intent.putExtras(bundle);
					startActivity(intent);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

		//back to galrilix
		backToGalrilixText = (TextView) findViewById(R.id.tv_back_to_galrilix);
		if(AppConfig.show_back_to_galrilix) {
			final String buttonText = AppPreferences.cardStats.getString("galrilix_channel_name", "");
			// When a channel name is stored, it is formatted into the text; otherwise the layout's
			// default text stays.
			if(!TextUtils.isEmpty(buttonText)) {
				backToGalrilixText.setText(getString(R.string.gomajicard_status_button_back_to_galrilix_with_channel,
				                                   buttonText));
			}
			backToGalrilixText.setVisibility(View.VISIBLE);
			backToGalrilixText.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View v) {
					finishAllActivities();
				}
			});
		}
		// With a translucent status bar the wrapper no longer fits system windows, so content
		// starts under the bar; adding the status bar height to the top padding keeps the back
		// text below it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppConfig.show_back_to_galrilix) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			                     WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			wrapperLayout.setFitsSystemWindows(false);
			wrapperLayout.setClipToPadding(false);

			backToGalrilixText.setPadding(0, backToGalrilixText.getPaddingTop() + AppUtils.getStatusBarHeight(
					getApplicationContext()), 0, backToGalrilixText.getPaddingBottom());
		}

		if(AppConfig.promotion != null) {
			// Tapping the promotion dialog opens the store list at the promotion's target URI and
			// closes this screen.
			AppConfig.promotion.showPromotion(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					final Intent intent = new Intent(MainActivity.this, StoreListActivity.class);
					intent.setData(AppConfig.promotion.targetUri);
					startActivity(intent);
					finish();
				}
			});
		}

		familyMartBadge = (ImageView) findViewById(R.id.iv_familymart_applicable);
		if(AppConfig.isFamilyMartApplicable()) {
			familyMartBadge.setVisibility(View.VISIBLE);
		}

		refreshUserInfo();
	}

	/**
	 * For a logged-in user, shows the caption with the card level and the formatted points in
	 * parentheses, and hides the separator; otherwise it shows the separator and hides the
	 * caption.
	 */
	private void refreshUserInfo() {
		if(UserSession.getInstance().isLoggedIn()) {
			levelText.setText(UserSession.getInstance().getCardLevel() + "(" + String.format(
					getResources().getString(R.string.gomajicard_user_points),
					UserSession.getInstance().getPoints()) + ")");
			separatorView.setVisibility(View.GONE);
			captionLayout.setVisibility(View.VISIBLE);
		} else {
			separatorView.setVisibility(View.VISIBLE);
			captionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns message codes into navigation; a message arriving after the activity has been
	 * collected is dropped by the null check.
	 */
	static final class NavigationHandler extends Handler {
		private WeakReference<Activity> activityRef;

		public NavigationHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			final Activity activity = activityRef.get();
			if(activity != null) {
				Intent intent;
				switch(msg.what) {
					case 201:
						intent = new Intent(activity, StoreListActivity.class);
						// CLEAR_TOP removes activities above an existing store list, and finish
						// closes this screen, so the store list takes its place.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						activity.finish();
						break;

					case 202:
						Analytics.trackEvent(activity, 0, 0, 0, 0);
						Intent paymentIntent = new Intent(activity, PaymentActivity.class);
						activity.startActivityForResult(paymentIntent, 1);
						break;

				}
			}
		}
	}
}
