/*
 * Shows one pushed text notification in detail. onCreate reads the apq_id and is_read extras and
 * binds the views, and each onResume shows a progress dialog and starts loader 41 to fetch the
 * message. When that load succeeds, the callback fills in the content, date, location label and
 * optional action button, and clears the system notification. For unread items it then starts
 * loader 40 to confirm the read, and success there returns the id to the caller as RESULT_OK. The
 * shared progressDialog is closed by whichever callback ends this chain, and a digits-only footer
 * text becomes the branch id that reveals the store menu item.
 */
package com.galrilix.card.nfc.textonly;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.WebViewActivity;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.nfc.NfcPushInfo;
import com.galrilix.card.nfc.NfcReadConfirmLoader;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TextOnlyActivity extends GalrilixCardActivity {

    /**
     * Shared by onResume and both loader callbacks; it stays open until the info load fails, finds
     * the item already read, or the read confirmation finishes.
     */
    ProgressDialog progressDialog;

    TextView categoryView;
    TextView dateView;
    TextView contentView;
    ImageView clockIcon;
    Button settingButton;
    /**
     * Notification id from the launching intent: -1 when there are no extras, while extras without
     * the key give 0, which still passes the check in onCreate.
     */
    private int apqId;
    /**
     * When true the read confirmation is skipped and the info callback closes the progress dialog
     * itself.
     */
    boolean isRead;
    /**
     * Set only from a non-empty, digits-only footer text; while null, the store and favorite items
     * stay hidden.
     */
    String branchId;

    /**
     * Fetches the notification for the apq_id in args and renders it; the loader is destroyed
     * after a successful render.
     */
    private LoaderManager.LoaderCallbacks<NfcPushInfo> infoLoaderCallbacks = new LoaderManager.LoaderCallbacks<NfcPushInfo>() {
        @Override
        public Loader<NfcPushInfo> onCreateLoader(int id, Bundle args) {
            Log.i("TextOnly", "onCreateLoader");
            final int aqpId = args.getInt("apq_id");
            NfcPushInfoLoader loader = new NfcPushInfoLoader(TextOnlyActivity.this);
            loader.setApqId(aqpId);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<NfcPushInfo> loader, NfcPushInfo event) {
            Log.i("TextOnly", "onLoadFinished");
            NfcPushInfoLoader push = (NfcPushInfoLoader) loader;

            // A blank error falls back to the general message and the literal "no network" is
            // swapped for the retry text; the dialog's button closes the activity.
            if (!push.isSuccess()) {
                String error = push.getErrorMessage();
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.gomajicard_notification_general_error_msg);
                }
                if ("no network".equals(error)) {
                    error = getString(R.string.gomajicard_error_no_network_retry);
                }
                DialogHelper.createDialogWithListener(TextOnlyActivity.this, "", error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextOnlyActivity.this.finish();
                    }
                }).show();

                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                contentView.setText(event.getLabel());

                String date = event.getStartDate();
                if (!TextUtils.isEmpty(date)) {
                    dateView.setText(date);
                    clockIcon.setVisibility(View.VISIBLE);
                }

                String location = event.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    categoryView.setText(location);
                } else {
                    categoryView.setVisibility(View.GONE);
                }

                // The total value picks the label colour: 2 gives the purchase-history background,
                // 3 the manager-watch one, and any other value, 0 included, the engage-member one.
                int total = event.getTotal();
                if (total == 2) {
                    categoryView.setBackgroundResource(R.color.gomajicard_notification_category_background_purchase_history);
                } else if (total == 3) {
                    categoryView.setBackgroundResource(R.color.gomajicard_notification_category_background_manager_watch);
                } else {
                    categoryView.setBackgroundResource(R.color.gomajicard_notification_category_background_engage_member);
                }

                // Removes the posted notification with the push id, the same id the message
                // service posts under when its action carries apq_id.
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(event.getPushId());

                // Unread items start the confirm loader (id 40), whose callback dismisses the
                // progress dialog; already-read items dismiss it here.
                if (!isRead) {
                    Bundle args = new Bundle();
                    args.putInt("apq_id", event.getPushId());
                    getSupportLoaderManager().initLoader(40, args, confirmLoaderCallbacks);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The button appears only when flags is 6 and status is 1. Its label is the
                // message, and the tag is URL-decoded on click, so %2F becomes /, before
                // WebViewActivity gets it as the url extra; a malformed escape is logged and
                // nothing opens.
                int flags = event.getFlags();
                if (flags == 6) {
                    int status = event.getStatus();
                    String message = event.getMessage();
                    final String url = event.getTag();
                    if (status == 1) {
                        settingButton.setVisibility(View.VISIBLE);
                        settingButton.setText(message);
                        settingButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent webIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                                try {
                                    Bundle params = new Bundle();
                                    String decodeURL = URLDecoder.decode(url, "UTF-8");
                                    params.putString("url", decodeURL);
                                    webIntent.putExtras(params);
                                    startActivity(webIntent);
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    Logger.error(e.getMessage());
                                }
                            }
                        });
                    }
                }

                // isDigitsOnly keeps the later Integer.parseInt on digits; updateMenu runs again
                // because the menu may have been built before this load finished.
                if (!TextUtils.isEmpty(event.getFooterText()) && TextUtils.isDigitsOnly(event.getFooterText())) {
                    branchId = event.getFooterText();
                    updateMenu();
                }

                // With loader 41 gone, initLoader in the next onResume builds a fresh loader and
                // fetches again instead of handing back this result.
                getSupportLoaderManager().destroyLoader(41);
            }
        }

        @Override
        public void onLoaderReset(Loader<NfcPushInfo> loader) {
            loader.reset();
        }
    };

    /**
     * Reports the item as read with a fixed status of 0. The finally block closes the progress
     * dialog on success, on failure and on the early return alike.
     */
    LoaderManager.LoaderCallbacks<Bundle> confirmLoaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {
        @Override
        public Loader<Bundle> onCreateLoader(int id, Bundle args) {
            final int status = 0;
            final int apqId = args.getInt("apq_id");

            NfcReadConfirmLoader loader = new NfcReadConfirmLoader(TextOnlyActivity.this);
            loader.setParams(apqId, status, args);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Bundle> loader, Bundle response) {
            try {
                NfcReadConfirmLoader push = (NfcReadConfirmLoader) loader;
                if (!push.isSuccess()) {
                    String error = push.getErrorMessage();
                    // Only a non-empty error is shown; a silent failure just closes the dialog.
                    if (!TextUtils.isEmpty(error)) {
                        DialogHelper.createDialog(TextOnlyActivity.this, "", error).show();
                    }
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("read_apqId", apqId);
                // On success the result carries read_apqId set to this activity's apqId.
                setResult(RESULT_OK, intent);

            } finally {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Bundle> loader) {

        }
    };

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("TextOnly", "onCreate");
        super.onCreate(savedInstanceState);

        final Bundle args = getIntent().getExtras();
        // With no extras the id is -1 and the activity finishes without inflating its layout.
        apqId = args != null ? args.getInt("apq_id") : -1;
        if (apqId < 0) {
            finish();
        } else {
            isRead = args.getBoolean("is_read", false);
            setContentView(R.layout.gomajicard_activity_notification_textonly);

            categoryView = (TextView) findViewById(R.id.tv_category);
            dateView  = (TextView) findViewById(R.id.tv_date);
            contentView = (TextView) findViewById(R.id.tv_content);
            clockIcon = (ImageView) findViewById(R.id.ic_clock);
            settingButton = (Button) findViewById(R.id.btn_setting);

            // Clears the notification for this id as soon as the screen opens, before any loading.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(apqId);
        }
    }

    @Override
    protected void onResume() {
        Log.i("TextOnly", "onResume");
        super.onResume();

        // A progress dialog appears on resume unless one is still showing. The failure path, the
        // already-read path or the confirm callback closes it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.gomajicard_processing_wait), true);
        }

        // initLoader creates a loader only when none with id 41 exists; otherwise it keeps the
        // existing one and these args go unused.
        final Bundle args = new Bundle();
        args.putInt("apq_id", apqId);

        getSupportLoaderManager().initLoader(41, args, infoLoaderCallbacks);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("TextOnly", "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu);

        // The menu is inflated into the toolbar, then updateMenu applies the branch-id visibility
        // at once.
        getToolbar().inflateMenu(R.menu.gomajicard_purchase_detail);
        updateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        // The store item is shown only with a digits-only branchId; the store screen starts with
        // request code 2 and the id as mbranchId.
        if (item.getItemId() == R.id.item_store) {
            Intent storeIntent = new Intent(this, StoreActivity.class);
            Bundle args = new Bundle();
            args.putInt("mbranchId", Integer.parseInt(branchId));
            storeIntent.putExtras(args);

            startActivityForResult(storeIntent, 2);
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * Does nothing until the menu exists. With no branch id, both the favorite and store items are
     * hidden; otherwise only the store item is shown and the favorite item keeps its current
     * visibility.
     */
    final void updateMenu() {
        Menu menu = getMenu();
        if (menu != null) {
            if (TextUtils.isEmpty(branchId)) {
                menu.findItem(R.id.item_favorite).setVisible(false);
                menu.findItem(R.id.item_store).setVisible(false);
            } else {
                menu.findItem(R.id.item_store).setVisible(true);
            }
        }
    }
}
