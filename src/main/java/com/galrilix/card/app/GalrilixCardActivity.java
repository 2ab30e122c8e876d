/*
 * Base activity that the app's screens extend. When a subclass calls setContentView(int), it sets
 * up the toolbar with a back icon and uses the activity's manifest label as the title. Between
 * onStart and onStop it keeps a receiver registered, so app-wide broadcasts can finish the screen
 * or pop up a message dialog, and it reports resume and pause to Analytics. It also maps
 * custom-scheme links to Intents for the app's screens, sends a logged-out user to sign-up once
 * before closing the screen, and offers loader callbacks that turn a successful NFC read
 * confirmation into an OK activity result.
 */
package com.galrilix.card.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.WebViewActivity;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.nfc.NfcReadConfirmLoader;
import com.galrilix.card.nfc.coupon.CouponActivity;
import com.galrilix.card.nfc.loyaltycard.LoyaltyCardActivity;
import com.galrilix.card.nfc.textonly.TextOnlyActivity;
import com.galrilix.card.notification.NotificationCenterActivity;
import com.galrilix.card.payment.PurchaseDetailActivity;
import com.galrilix.card.payment.PurchaseHistoryActivity;
import com.galrilix.card.setting.SettingActivity;
import com.galrilix.card.share.PromotionCodeActivity;
import com.galrilix.card.share.ShareActivity;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.store.FavoriteListActivity;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.analytics.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GalrilixCardActivity extends AppCompatActivity {
    /**
     * Created in onCreate on the thread running it. Used only to defer the action-mode close icon
     * swap.
     */
    private Handler handler;
    /**
     * Holds the original close-button drawable so it can be restored when action mode ends; null
     * until an action mode has started.
     */
    private Drawable closeIconDrawable;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so it only listens
     * while the activity is started.
     */
    private GalrilixCardActivityReceiver receiver;
    /**
     * Once sign-up has been launched, a later failed login check finishes this screen instead of
     * launching sign-up again. Returning from sign-up still logged out therefore closes the screen
     * rather than looping.
     */
    private boolean signUpStarted = false;
    /**
     * Only ever goes from false to true here; nothing in this class resets it.
     */
    private boolean setupDone = false;

    /**
     * Set by setContentView; stays null when the layout has no R.id.actionbar view, so every use
     * checks for null.
     */
    protected Toolbar toolbar;
    protected TextView titleView;
    /**
     * Captured in onCreateOptionsMenu; null before the options menu has been created.
     */
    protected Menu menu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        this.receiver = new GalrilixCardActivityReceiver();
    }

    protected void onSetupComplete() {
    }

    /**
     * Returns true when logged in. Example: the first call while logged out starts SignUpActivity
     * and returns false; if the user comes back still logged out, the next call finishes this
     * activity and again returns false.
     */
    protected final boolean checkLogin() {
        boolean loggedIn;
        if(!UserSession.getInstance().isLoggedIn()) {
            if(this.signUpStarted) {
                this.finish();
            }
            else {
                this.signUpStarted = true;
                this.startActivity(new Intent(this, SignUpActivity.class));
            }

            loggedIn = false;
        }
        else {
            loggedIn = true;
        }

        return loggedIn;
    }

    /**
     * Only these two codes log the user out; every other code is ignored. A null resultCode throws
     * here.
     */
    protected void handleResultCode(String resultCode) {
        if((resultCode.equals("3020")) || (resultCode.equals("3010"))) {
            UserSession.getInstance().logout();
        }
    }

    protected final boolean isSetupDone() {
        return this.setupDone;
    }

    protected final void markSetupDone() {
        this.setupDone = true;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final Menu getMenu() {
        return this.menu;
    }

    /**
     * Prefers the toolbar's measured height, which is 0 before layout or absent without a toolbar.
     * It then falls back to the theme's actionBarSize, and returns 0 if the theme does not resolve
     * it.
     */
    public final int getActionBarHeight() {
        int height = this.toolbar == null ? 0 : this.toolbar.getHeight();
        if(height <= 0) {
            TypedValue typedValue = new TypedValue();
            if(this.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                height = this.getResources().getDimensionPixelSize(typedValue.resourceId);
            }
        }

        return height;
    }

    public final void setTitleText(String title) {
        if(this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    // Maps a galrilix:// or gomajicard:// link to the activity that handles it; returns null otherwise.
    @SuppressLint(value = {"DefaultLocale"}) protected Intent parseDeepLink(Context context, Uri uri) {
        Intent intent = null;
        // The scheme is upper-cased before comparing, so any letter case matches. Null URIs, null
        // schemes and other schemes return null.
        if((uri == null) || ((uri.getScheme() == null) || ((!uri.getScheme().toUpperCase().equals("GALRILIX")) && (!uri.getScheme().toUpperCase().equals("GOMAJICARD"))))) {
            return intent;
        }

        try {
            String host = uri.getHost();
            if(host == null) {
                return intent;
            }

            // Extras are collected for whichever screen is chosen and attached only at the end,
            // and only if an Intent was built.
            Bundle extras = new Bundle();
            String apqId = "";
            // A missing apq_id leaves apqId null. A non-numeric one is logged, but apqId keeps the
            // raw text, so the later coupon, loyaltycard and textonly parses throw into the outer
            // catch and null is returned.
            try {
                apqId = uri.getQueryParameter("apq_id");
                if(!TextUtils.isEmpty(apqId)) {
                    extras.putInt("apq_id", Integer.parseInt(apqId));
                }
            }
            catch(Exception e) {
                Logger.error(e.getMessage());
            }

            if(host.equals("purchase")) {
                intent = new Intent(context, PurchaseDetailActivity.class);
                extras.putString("bill_no", uri.getQueryParameter("bill_no"));
            }
            else if(host.equals("store")) {
                intent = new Intent(context, StoreActivity.class);
                // A missing or non-numeric mbranch_id throws after the Intent exists. The outer
                // catch logs it, and the StoreActivity Intent is returned without extras.
                extras.putInt("mbranchId", Integer.valueOf(uri.getQueryParameter("mbranch_id")));
            }
            else if(host.equals("favorites")) {
                intent = new Intent(context, FavoriteListActivity.class);
            }
            else if(host.equals("purchase-history")) {
                intent = new Intent(context, PurchaseHistoryActivity.class);
            }
            else if(host.equals("notifications")) {
                intent = new Intent(context, NotificationCenterActivity.class);
                // SINGLE_TOP reuses a notification center already at the top of the task instead
                // of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            else if(host.equals("share")) {
                intent = new Intent(context, ShareActivity.class);
            }
            else if(host.equals("promotion-code")) {
                intent = new Intent(context, PromotionCodeActivity.class);
                String code = uri.getQueryParameter("code");
                if(!TextUtils.isEmpty(code)) {
                    intent.putExtra("code", code);
                }
            }
            else if(host.equals("setting")) {
                intent = new Intent(context, SettingActivity.class);
            }
            else if(!host.equals("webpage")) {
                if(host.equals("store-list")) {
                    intent = new Intent(context, StoreListActivity.class);
                    // The full URI is passed as data so the list screen can read its own query.
                    // CLEAR_TOP returns to an existing list instance in the task.
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(host.equals("message")) {
                    // Only shows a dialog; intent stays null, so the caller gets null.
                    showMessageDialog(context, uri.getQueryParameter("title"), uri.getQueryParameter("message"));
                }
                else if(host.equals("coupon")) {
                    // These three hosts need a non-empty apq_id; without one, no Intent is built.
                    if(!TextUtils.isEmpty(apqId)) {
                        extras.putInt("apq_id", Integer.parseInt(apqId));
                        intent = new Intent(context, CouponActivity.class);
                    }
                }
                else if(host.equals("loyaltycard")) {
                    if(!TextUtils.isEmpty(apqId)) {
                        extras.putInt("apq_id", Integer.parseInt(apqId));
                        intent = new Intent(context, LoyaltyCardActivity.class);
                    }
                }
                else if((host.equals("textonly")) && (!TextUtils.isEmpty(apqId))) {
                    extras.putInt("apq_id", Integer.parseInt(apqId));
                    intent = new Intent(context, TextOnlyActivity.class);
                }
            }
            else {
                intent = new Intent(context, WebViewActivity.class);
                try {
                    extras.putString("url", URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8"));
                }
                catch(UnsupportedEncodingException e) {
                    Logger.error(e.getMessage());
                }
            }

            if(intent != null) {
                intent.putExtras(extras);
            }
        }
        catch(Exception e) {
            Logger.error(e.getMessage());
        }

        return intent;
    }

    /**
     * The session is marked terminated before the broadcast goes out. Only instances currently
     * between onStart and onStop have the receiver registered, so stopped screens in the back
     * stack do not get it.
     */
    public final void finishAllActivities() {
        AppSession.getInstance().setStage(AppSession.AppSessionStage.TERMINATED);
        this.sendBroadcast(new Intent("com.galrilix.card.ACTION_FINISH_ALL_ACTIVITIES"));
    }

    /**
     * Nothing is shown for an empty or null message; a null or empty title becomes "".
     */
    public static void showMessageDialog(Context context, String title, String message) {
        if(!TextUtils.isEmpty(message)) {
            DialogHelper.createMessageDialog(context, TextUtils.isEmpty(title) ? "" : title, message).show();
        }
    }

    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galrilix.card.ACTION_FINISH_ALL_ACTIVITIES");
        filter.addAction("com.galrilix.card.ACTION_POPUP_MESSAGE");
        // Registering here and unregistering in onStop keeps the two calls paired for each
        // start/stop cycle.
        this.registerReceiver(this.receiver, filter);
    }

    protected void onResume() {
        super.onResume();
        Analytics.onActivityResumed(this, this);
    }

    protected void onPause() {
        super.onPause();
        Analytics.onActivityPaused(this, this);
    }

    protected void onStop() {
        // Unregisters before super.onStop, matching the registration made after super.onStart.
        this.unregisterReceiver(this.receiver);
        super.onStop();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // Returning true lets the menu be shown; subclasses can inflate items after calling super.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();
        // The toolbar's navigation icon reports android.R.id.home, so it and the close item both
        // just finish the screen.
        if(itemId == android.R.id.home || itemId == R.id.item_close) {
            this.finish();
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        this.setActionModeCloseIcon(true);
        if(this.toolbar != null) {
            this.toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSupportActionModeFinished(ActionMode mode) {
        // The icon is restored and the toolbar shown again before super ends the mode.
        this.setActionModeCloseIcon(false);
        if(this.toolbar != null) {
            this.toolbar.setVisibility(View.VISIBLE);
        }

        super.onSupportActionModeFinished(mode);
    }

    // Swaps the action mode close icon for the app's back icon, or restores the original one.
    private void setActionModeCloseIcon(boolean replace) {
        int closeButtonId = R.id.action_mode_close_button;
        if(replace) {
            // Posting defers the lookup until after this callback returns, when the action mode
            // close button can be found.
            this.handler.post(new Runnable() {
                public final void run() {
                    View closeButton = GalrilixCardActivity.this.findViewById(R.id.action_mode_close_button);
                    if(closeButton != null) {
                        AppCompatImageView closeImage = (AppCompatImageView)closeButton;
                        // Keeps the original drawable for the restore branch.
                        GalrilixCardActivity.this.closeIconDrawable = closeImage.getDrawable();
                        closeImage.setImageResource(R.drawable.gomajicard_ic_action_back);
                    }
                }
            });
        }
        else {
            View closeButton = this.findViewById(closeButtonId);
            if(closeButton != null) {
                ((AppCompatImageView)closeButton).setImageDrawable(this.closeIconDrawable);
            }
        }
    }

    /**
     * Only this overload sets up the toolbar; subclasses must call it for getToolbar, setTitleText
     * and the navigation icon to work.
     */
    @SuppressLint(value = {"NewApi"}) public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.toolbar = (Toolbar) this.findViewById(R.id.actionbar);
        if(this.toolbar != null) {
            this.toolbar.setTitle("");
            this.setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationIcon(R.drawable.gomajicard_ic_action_back);
            this.titleView = (TextView) this.toolbar.findViewById(R.id.tv_title);
            if(this.titleView != null) {
                try {
                    // Reads the activity's manifest label; 0 means no label resource, so the title
                    // view is left as laid out.
                    int labelRes = this.getPackageManager().getActivityInfo(this.getComponentName(), 0).labelRes;
                    if(labelRes != 0) {
                        String label = this.getResources().getString(labelRes);
                        if(!TextUtils.isEmpty(label)) {
                            this.titleView.setText(label);
                        }
                    }
                }
                catch(PackageManager.NameNotFoundException e) {
                    Logger.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Passed by subclasses to a LoaderManager to run the NFC read confirmation.
     */
    protected LoaderManager.LoaderCallbacks<Bundle> loaderCallbacks;

    public GalrilixCardActivity() {
        super();
        // Built in the constructor because the anonymous class calls setResult on this activity.
        this.loaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {
            public final void onLoadFinished(Loader<Bundle> loader, Bundle data) {
                try {
                    // Assumes every loader using these callbacks is an NfcReadConfirmLoader. On
                    // success the result carries read_apqId; otherwise no result is set. Any
                    // exception, including a bad cast or null data, is only logged.
                    if(((NfcReadConfirmLoader)loader).isSuccessful()) {
                        int apqId = data.getInt("apq_id");
                        Intent result = new Intent();
                        result.putExtra("read_apqId", apqId);
                        GalrilixCardActivity.this.setResult(RESULT_OK, result);
                    }
                }
                catch(Exception e) {
                    Logger.error(e.getMessage());
                }
            }

            public final void onLoaderReset(Loader<Bundle> loader) {
                loader.reset();
            }

            public final Loader<Bundle> onCreateLoader(int id, Bundle args) {
                NfcReadConfirmLoader loader = new NfcReadConfirmLoader(GalrilixCardActivity.this);
                // args must not be null. A missing apq_id reads as 0.
                loader.setRequest(args.getInt("apq_id"), 0, args);
                return loader;
            }
        };
    }

    /**
     * Inner class so it can finish the enclosing activity.
     */
    public class GalrilixCardActivityReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null) {
                if(action.equals("com.galrilix.card.ACTION_FINISH_ALL_ACTIVITIES")) {
                    GalrilixCardActivity.this.finish();
                }
                else if(action.equals("com.galrilix.card.ACTION_POPUP_MESSAGE")) {
                    String title = intent.getStringExtra("title");
                    String message = intent.getStringExtra("message");
                    // Uses the receiver's context, which is this registered activity, to host the
                    // dialog.
                    GalrilixCardActivity.showMessageDialog(context, title, message);
                }
            }
        }
    }
}
