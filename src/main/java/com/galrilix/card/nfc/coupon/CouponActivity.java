/*
 * Shows one coupon push message on screen and marks it as read. onCreate takes "apq_id" and
 * "is_read" from the intent extras, shows a progress dialog and starts loader 20 (a
 * CouponPushLoader). When that load succeeds, its callback fills the subtitle, takes a branch id
 * for the store menu item, shows a CouponDetailFragment and cancels the matching notification. If
 * the push was not read yet, it then starts loader 21 (an NfcReadConfirmLoader), which reports the
 * read back to the caller through setResult. The progress dialog stays up until whichever step
 * comes last finishes.
 */
package com.galrilix.card.nfc.coupon;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.nfc.NfcPushInfo;
import com.galrilix.card.nfc.NfcPushLoader;
import com.galrilix.card.nfc.NfcReadConfirmLoader;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.ui.DialogHelper;

public class CouponActivity extends GalrilixCardActivity {

    /**
     * Set only from a footer text that is non-empty and all digits; while it is empty,
     * updateMenuItems hides the store item, whose handler parses this value as an int.
     */
    String branchId;

    /**
     * Starts from the "is_read" extra, false if that extra is absent, and turns true only after
     * the read-confirm loader succeeds.
     */
    boolean isRead;

    /**
     * Shown in onCreate and dismissed at the end of the flow: when the push load fails, when the
     * push was already read, or when the read-confirm load finishes.
     */
    ProgressDialog progressDialog;

    private LoaderManager.LoaderCallbacks<NfcPushInfo> pushLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<NfcPushInfo>() {

        @Override
        public Loader<NfcPushInfo> onCreateLoader(int id, Bundle bundle) {
            // This key is filled by the arguments bundle that onCreate builds from the intent
            // extras.
            int apqId = bundle.getInt("apq_id");
            NfcPushLoader loader = new CouponPushLoader(CouponActivity.this);
            loader.setApqId(apqId);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<NfcPushInfo> objectLoader, NfcPushInfo info) {
            NfcPushLoader loader = (NfcPushLoader) objectLoader;
            // On failure the activity cannot show anything, so the dialog's only action finishes
            // it, and the read-confirm step is never started.
            if (!loader.isSuccess()) {
                String errorMsg = loader.getErrorMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = getString(R.string.gomajicard_notification_general_error_msg);
                }
                // The loader's literal "no network" message is swapped for a localized retry text;
                // an empty message has already been replaced by the general error text just above.
                if ("no network".equals(errorMsg)) {
                    errorMsg = getString(R.string.gomajicard_error_no_network_retry);
                }
                DialogHelper.createDialog(CouponActivity.this, "", errorMsg, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();

                // Any exception from dismiss is printed and swallowed, so the callback still
                // returns normally.
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            TextView titleView = (TextView) findViewById(R.id.tv_subtitle);
            if (titleView != null) {
                titleView.setText(info.getSubtitle());
            }
            // The footer text is used as a branch id only when it is digits only, for example
            // "1024", so the store item is shown just for values that Integer.parseInt can read.
            if (!TextUtils.isEmpty(info.getFooterText()) && TextUtils.isDigitsOnly(info.getFooterText())) {
                branchId = info.getFooterText();
                updateMenuItems();
            }
            CouponDetailFragment fragment = new CouponDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("nfc_info", info);
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the fragment swap run even when the load finishes after
            // the activity has saved its state, where commit() would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.coupon_fragment_layout, fragment)
                    .commitAllowingStateLoss();

            NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is cancelled using the push id, so the system notification for this
            // message goes away once the message is opened here.
            nm.cancel(info.getPushId());

            // On this branch the progress dialog stays up until the read-confirm callback
            // dismisses it in its finally block.
            if (!isRead) {// If not read yet, mark it as read
                Bundle arguments = new Bundle();
                arguments.putParcelable("nfc_info", info);
                getSupportLoaderManager().initLoader(21, arguments, detailLoaderCallbacks);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Once handled, loader 20 and its result are dropped, so the same result is not
            // delivered to this callback again.
            getSupportLoaderManager().destroyLoader(20);
        }

        @Override
        public void onLoaderReset(Loader<NfcPushInfo> objectLoader) {
            objectLoader.reset();
        }
    };

    LoaderManager.LoaderCallbacks<Bundle> detailLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<Bundle>() {

        @Override
        public Loader<Bundle> onCreateLoader(int id, Bundle args) {
            NfcReadConfirmLoader loader = new NfcReadConfirmLoader(CouponActivity.this);
            NfcPushInfo info = args.getParcelable("nfc_info");
            // The args bundle is passed on together with the push id; onLoadFinished reads
            // "nfc_info" back from the Bundle it is given.
            loader.setParams(info.getPushId(), 0, args);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
            try {
                NfcReadConfirmLoader ldr = (NfcReadConfirmLoader)loader;
                // In this case no result is set and isRead stays false; the finally block still
                // dismisses the progress dialog.
                if (!ldr.isSuccess()) {// Marking as read failed, show the error and return
                    String errorMsg = ldr.getErrorMessage();
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = getString(R.string.gomajicard_notification_general_error_msg);
                    }
                    if ("no network".equals(errorMsg)) {
                        errorMsg = getString(R.string.gomajicard_error_no_network_retry);
                    }
                    DialogHelper.createDialog(CouponActivity.this, "", errorMsg, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
                    return;
                }
                NfcPushInfo info = data.getParcelable("nfc_info");
                Intent result = new Intent();
                // The caller gets the push id under "read_apqId" with RESULT_OK, so it can mark
                // the same item as read.
                result.putExtra("read_apqId", info.getPushId());
                setResult(Activity.RESULT_OK, result);
                isRead = true;
            } finally {
                // This runs on every exit path, including the early return after an error dialog.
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
            loader.reset();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gomajicard_activity_notification_coupon);

        Bundle args = getIntent().getExtras();
        // Without "apq_id" there is nothing to load, so the activity finishes at once.
        if (args != null && args.containsKey("apq_id")) {
            int apqId = args.getInt("apq_id");
            isRead = args.getBoolean("is_read", false);
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_processing_wait), true);

            Bundle arguments = new Bundle();
            arguments.putInt("apq_id", apqId);
            getSupportLoaderManager().initLoader(20, arguments, pushLoaderCallbacks);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(20);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getToolbar().inflateMenu(R.menu.gomajicard_purchase_detail);
        updateMenuItems();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_store) {
            Intent intent = new Intent(this, StoreActivity.class);
            Bundle bundle = new Bundle();
            // The store item is visible only after branchId has been set from a digits-only
            // footer.
            bundle.putInt("mbranchId", Integer.parseInt(branchId));
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It does nothing until the toolbar menu exists. It is called both after the menu is inflated
     * and after branchId is set, so the visibility ends up right whichever happens first. When
     * branchId is set, only the store item is shown; the favorite item is left as it is.
     */
    final void updateMenuItems() {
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
