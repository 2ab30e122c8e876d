/*
 * Shows a product push as a popup over the lock screen, built from the extras GcmIntentService
 * passes (action_new, title, payload, imagePath). handleIntent resolves the product, renders it in
 * PushView and wires confirm, cancel and favorite callbacks; confirm opens the action as a deep
 * link. A ForegroundChecker is acquired when a new intent arrives while the app is in the
 * background, and it is released on confirm, cancel, back and destroy. While the activity is
 * resumed, a check every minute finishes it once it is no longer the top activity. onDestroy
 * reports the favorite and confirm outcome.
 */
package com.lanranix.galrilix.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.favorite.FavoriteProduct;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PushActivity extends Activity {

    public static final String TAG = PushActivity.class.getSimpleName();

    private PushView mPushView = null;

    /**
     * Created lazily by getPushHelper, so release calls work even when acquire never ran.
     */
    private ForegroundChecker mPushHelper = null;
    private boolean mActive = false;
    /**
     * favAdded, confirmed, productId and receiveTime are reset for each shown push and reported in
     * onDestroy.
     */
    private boolean favAdded = false;
    private boolean confirmed = false;
    private int productId = 0;
    private long receiveTime = 0;

    private ForegroundChecker getPushHelper() {
        if (mPushHelper == null) {
            mPushHelper = new ForegroundChecker(PushActivity.this);
        }
        return mPushHelper;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActive = true;
        // Lets the popup appear above the keyguard and wake the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        mPushView = new PushView(this, mActive);
        setContentView(mPushView.getView());
        handleIntent(getIntent());
        // The handler must exist before onResume posts finishChecker; onCreate always runs first.
        handler = new Handler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // The helper is acquired only when the app is in the background.
        if (!ForegroundChecker.isAppInForeground(PushActivity.this)) {
            getPushHelper().acquire();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPushView.resume();
        // Removing the callback before posting keeps a single pending check across repeated
        // resumes.
        handler.removeCallbacks(finishChecker);
        handler.postDelayed(finishChecker, CHECK_INTERVAL_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(finishChecker);
        getPushHelper().release();
        mPushView.destroy();

        // The event describes the last push that handleIntent showed; receiveTime is when it was
        // shown.
        JSONObject trackingEvent = new JSONObject();
        try {
            trackingEvent.put("add_fav", favAdded);
            trackingEvent.put("confirm", confirmed);
            trackingEvent.put("recive_time", receiveTime);
            trackingEvent.put("event_time", System.currentTimeMillis());
            trackingEvent.put("popup", "success");
            trackingEvent.put("pid", productId);
            AnalyticsTracker.trackPushEvent(getApplicationContext(), trackingEvent);
        } catch (Exception e) {
            Log.e(TAG, "trackPushResult", e);
        }
    }

    private static final int CHECK_INTERVAL_MILLIS = 60 * 1000;
    private Handler handler = null;
    private Runnable finishChecker = new Runnable() {
        @Override
        public void run() {
            try {
                String topClass = ForegroundChecker.getTopActivityName(getApplicationContext());
                // The check reschedules itself only while PushActivity is the top activity; a null
                // or different top finishes the activity.
                if (topClass != null && topClass.equals(PushActivity.class.getName())) {
                    handler.postDelayed(finishChecker, CHECK_INTERVAL_MILLIS);
                } else {
                    finish();
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getPushHelper().release();
    }
    final private String channelParam = "ch_id=99991";
    public final void handleIntent(Intent intent) {
        // The "hasChangeEvent" preference is set to "Y" for every intent, even one without
        // action_new.
        MainApplication.getInstance().setStringPref("hasChangeEvent","Y");
        favAdded = false;

        String mActionNew = intent.getStringExtra("action_new");
        // Without action_new the view keeps its previous content.
        if (StringUtils.isEmpty(mActionNew)) {
            return;
        }
        final ProductEntry productEntry = ProductEntry.getProductEntryByAction(mActionNew);
        final String actionNew = mActionNew;
        final int productId = productEntry.product_id;
        final int cityId = productEntry.city_id;
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("payload");
        String imagePath = intent.getStringExtra("imagePath");
        // isFav stays true unless is_check_fav is 1, in which case it reflects BadgeCounter.
        boolean isOpenFavoriteList = productEntry.is_check_fav == 1;
        boolean isFav = true;
        if (isOpenFavoriteList) {
            MainApplication.getInstance().getUserDataManager();
            isFav = BadgeCounter.contains(productEntry.product_id);
        }
        favAdded = false;
        confirmed = false;
        this.productId = productId;
        receiveTime = System.currentTimeMillis();
        mPushView.show(productId, title, message, imagePath, isFav, new PushView.PushViewListener() {
            @Override
            public void onConfirm() {
                confirmed = true;
                getPushHelper().release();
                // A null, empty or literal "null" action opens nothing, but the activity still
                // finishes.
                if (actionNew != null && actionNew.length() > 0 && !actionNew.equals("null")) {
                    Intent ouIntent = new Intent("android.intent.action.VIEW");
                    try {
                    	String oActionNew = actionNew;
                    	String newActionNew = actionNew;
                    	// The channel parameter is added only when a favorite was added during
                    	// this popup and the action does not already contain it.
                    	if (favAdded && oActionNew.indexOf(channelParam) == -1)
                    	{
                    		String[] array = oActionNew.split("&");
                    		boolean isChExist = false;
                    		StringBuilder sb = new StringBuilder();
                    		for (int i = 0; i < array.length; i++) {
                    			// Each pair is URL-decoded before being rebuilt, so the new action
                    			// holds decoded text.
                    			String act = URLDecoder.decode(array[i], "utf-8");
                    			if (i != 0) {
                    				sb.append("&");
                    			}
                    			if (act.startsWith("ch_id")) {
                    				isChExist = true;
                    				sb.append(channelParam);
                    			} else {
                    				sb.append(act);
                    			}
                    		}
                    		// Example: "cate_id=47&ch_id=5" becomes "cate_id=47&ch_id=99991",
                    		// while "cate_id=47" becomes "cate_id=47&ch_id=99991".
                    		if (!isChExist) {
                    			if (sb.length() == 0) {
                    				sb.append(channelParam);
                    			} else {
                    				sb.append("&").append(channelParam);
                    			}
                    		}
                            newActionNew = sb.toString();
                    	}
                    	// e.g. ch_id=99991&cate_id=47,51&city_id=10: drop the city_id parameter
                    	if (newActionNew.indexOf(channelParam) != -1 && newActionNew.indexOf("city_id=") != -1) {
                    		if (newActionNew.startsWith("city_id=")) {
                    			// The code skips "city_id=", cityId's digits and one more
                    			// character for the following '&'. Example:
                    			// "city_id=10&ch_id=99991" with cityId 10 becomes "ch_id=99991".
                    			newActionNew = newActionNew.substring(newActionNew.indexOf("city_id=") + "city_id=".length() + String.valueOf(cityId).length() + 1, newActionNew.length());
                    		} else {
                    			String citycateName = newActionNew.indexOf("&city_id=") != -1 ? "&city_id=" : "city_id=";
                    			// Example: "ch_id=99991&cate_id=47,51&city_id=10" cuts out
                    			// "&city_id=" plus two digits, leaving
                    			// "ch_id=99991&cate_id=47,51".
                    			newActionNew = newActionNew.substring(0, newActionNew.indexOf(citycateName)) + 
                    					newActionNew.substring(newActionNew.indexOf(citycateName) + citycateName.length() + String.valueOf(cityId).length(), newActionNew.length());
                    		}
                    	}
                    	
                    	// The rebuilt query is opened with a VIEW intent as an app deep link.
                    	newActionNew = "galrilix://action?" + newActionNew;
                        ouIntent.setData(Uri.parse(newActionNew));
                        startActivity(ouIntent);
                    } catch (Throwable th) {
                        Logger.error(TAG, "[mPushView addMessage] exception" + th.toString(), th);
                    }
                }
                finish();
            }

            @Override
            public void onCancel() {
                getPushHelper().release();
                finish();
            }

            @Override
            public void onFavoriteClick(int productId) {
                MainApplication.getInstance().getUserDataManager();
                // Tapping the favorite toggles it: a product already in BadgeCounter is removed,
                // and any other product is added and counted.
                if (BadgeCounter.contains(productId)) {
                    MainApplication.getInstance().getUserDataManager().removeFavorite(productId);
                    mPushView.showFavoriteRemoved();
                    favAdded = false;
                } else {
                    MainApplication.getInstance().getUserDataManager().addFavorite(FavoriteProduct.from(productEntry));
                    mPushView.showFavoriteAdded();
                    MainApplication.getInstance().getUserDataManager();
                    BadgeCounter.add(productEntry.product_id);
                    favAdded = true;
                }
            }
        }, System.currentTimeMillis());
    }
}
