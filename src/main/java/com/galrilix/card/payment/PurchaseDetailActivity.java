/*
 * Shows one purchase's receipt and lets the user rate it, mark the store as a favorite, or open
 * the store screen. onCreate puts a ReceiptFragment in the container under its class-name tag and,
 * when a bill number was passed in, starts PurchaseDetailLoader. The loader, rating and favorite
 * tasks report back through the callback methods here, which dismiss the shared progressDialog and
 * then update the fragment or menu or show a toast or dialog. The favorite flag and branchId
 * arrive with the loaded detail and are reused by the menu actions. A submitted rating goes back
 * to the caller through setResult, together with the list position the screen was opened for.
 */
package com.galrilix.card.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.network.FavoriteToggleTask;
import com.galrilix.card.network.PurchaseDetailLoader;
import com.galrilix.card.network.RatingSubmitTask;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;

import org.json.JSONObject;

public class PurchaseDetailActivity extends GalrilixCardActivity implements FavoriteToggleTask.FavoriteCallback,
    PurchaseDetailLoader.DetailCallback, RatingSubmitTask.RatingCallback, ReceiptFragment.ReceiptCallback {

    /**
     * Kept so onFavoriteChanged can cancel the previous toast before it shows the next one, which
     * stops quick repeated toggles from queuing messages.
     */
    private Toast toast;
    /**
     * List position passed in by the caller and returned unchanged with a rating result, so the
     * caller knows which row to update.
     */
    private int position;
    /**
     * Bill number that keys both the detail load and the rating submission; when it is empty, no
     * detail load is started.
     */
    private String billNo;
    private FragmentManager fragmentManager;

    // User interactions members
    private ProgressDialog progressDialog;
    /**
     * The three tasks are held in fields so onDestroy can cancel any that are still running.
     */
    private RatingSubmitTask ratingTask;
    private PurchaseDetailLoader detailLoader;
    private FavoriteToggleTask favoriteTask;
    /**
     * Mirrors the state shown by the favorite menu item; setActionModeCloseIcon writes it, and the
     * favorite action requests its inverse.
     */
    private boolean favorite = false;
    /**
     * Store branch taken from the loaded detail; it stays 0 until onDetailLoaded runs, and it is
     * the value the store and favorite actions send.
     */
    private int branchId;

    // Menu members
    private MenuItem favoriteItem;

    /**
     * Runs the delayed favorite tooltip; onDestroy clears its pending callbacks.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        final Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        billNo = bundle.getString("bill_no");
        setContentView(R.layout.gomajicard_activity_purchase_detail);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its simple class name, and the callbacks below find it again
        // by that tag.
        transaction.replace(R.id.fl_fragment, new ReceiptFragment(), ReceiptFragment.class.getSimpleName());
        transaction.commit();

        if (!TextUtils.isEmpty(billNo)) {
            // The dialog stays up until onDetailLoaded or onDetailError dismisses it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_loading_wait), true);
            detailLoader = new PurchaseDetailLoader(this);
            detailLoader.execute(billNo);
        }

        // Start the apq loader when the notice hasn't been read yet.
        if (bundle != null && bundle.containsKey("apq_id") && !bundle.getBoolean("is_read", false)) {
            final int apqId = bundle.getInt("apq_id");
            final Bundle args = new Bundle();
            args.putInt("apq_id", apqId);
            getSupportLoaderManager().initLoader(50, args, loaderCallbacks);
        }
    }

    @Override
    protected void onDestroy() {
        // Unfinished tasks are cancelled and the dialog is dismissed before the activity goes
        // away, and the handler is cleared so the tooltip runnable cannot fire afterwards.
        if (ratingTask != null && ratingTask.getStatus() != AsyncTask.Status.FINISHED) {
            ratingTask.cancel(true);
        }
        if (detailLoader != null && detailLoader.getStatus() != AsyncTask.Status.FINISHED) {
            detailLoader.cancel(true);
        }
        if (favoriteTask != null && favoriteTask.getStatus() != AsyncTask.Status.FINISHED) {
            favoriteTask.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getToolbar().inflateMenu(R.menu.gomajicard_purchase_detail);

        // The icon is applied from the stored flag here in case the detail arrived before the menu
        // existed.
        favoriteItem = getMenu().findItem(R.id.item_favorite);
        setActionModeCloseIcon(favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        int itemId = item.getItemId();
        // Home and close both go through showPromoDialog; when it shows a dialog, finishing waits
        // for that dialog to be dismissed.
        if (itemId == android.R.id.home || itemId == R.id.item_close) {
            if (!showPromoDialog()) {
                finish();
            }

        } else if (itemId == R.id.item_store) {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra("mbranchId", branchId);
            // Request code 2 matches onActivityResult, which picks up any favorite change made on
            // the store screen.
            startActivityForResult(intent, 2);

        } else if (itemId == R.id.item_favorite) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_processing_wait), true);
            // Requests the opposite of the current state; the icon changes only when
            // onFavoriteChanged reports the outcome.
            favoriteTask = new FavoriteToggleTask(this, !favorite);
            favoriteTask.execute(branchId);

        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // When a RatingFragment is on the back stack, back returns to the receipt instead of
        // leaving the screen.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (!showPromoDialog()) {
                finish();
            }
        }
    }

    /**
     * Stores the flag even before the menu exists so onCreateOptionsMenu can apply it later; a
     * favorite shows the filled icon with the unfavorite title, and a non-favorite shows the
     * reverse.
     */
    private void setActionModeCloseIcon(boolean isFavorite) {
        this.favorite = isFavorite;
        if (favoriteItem != null) {
            if (isFavorite) {
                favoriteItem.setIcon(getResources().getDrawable(R.drawable.gomajicard_ic_menu_favorite));
                favoriteItem.setTitle(R.string.gomajicard_menu_unfavorite);
            } else {
                favoriteItem.setIcon(getResources().getDrawable(R.drawable.gomajicard_ic_menu_unfavorite));
                favoriteItem.setTitle(R.string.gomajicard_menu_favorite);
            }
        }
    }
    
    private boolean showPromoDialog() {
        // The promo needs a non-empty message and an event id above the last one stored, so each
        // event shows once. Example: promoEventId 3 with 2 stored shows it and stores 3, and the
        // next exit tests 3 > 3 and finishes directly.
        if (AppConfig.promoEventId > AppPreferences.AppPrefs.getInt("promo_to_rating_event_id", 0)
                && !TextUtils.isEmpty(AppConfig.promoMessage)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(AppConfig.promoMessage);
            builder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton(R.string.gomajicard_btn_go, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    String bundleId = AppInfo.getInstance().getPackageName();
                    try {
                        // Tries the market scheme first and falls back to the store web page when
                        // no app can handle it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundleId)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + bundleId)));
                    } dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            // Both buttons dismiss the dialog, and dismissal finishes the activity; that is why
            // returning true tells callers not to finish on their own.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    finish();
                }
            }); dialog.show();
            // Stored as soon as the dialog shows, so the event counts as seen even if the user
            // cancels.
            AppPreferences.AppPrefs.putInt("promo_to_rating_event_id", AppConfig.promoEventId);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The icon is refreshed only when the store screen's value differs from the
                    // current one.
                    boolean newFavoriteValue = intent.getExtras().getBoolean("favorite");
                    if(favorite != newFavoriteValue) {
                        setActionModeCloseIcon(newFavoriteValue);
                    } break;
                }
        }
    }

    @Override
    public final void onRatingSubmitted(int rating, String comment, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The receipt is told first so it can show the new rating.
        ReceiptFragment receipt = (ReceiptFragment) fragmentManager.findFragmentByTag(ReceiptFragment.class.getSimpleName());
        if (receipt != null) {
            receipt.onRatingSubmitted();
        }

        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.gomajicard_rating_success) : message,
            Toast.LENGTH_SHORT).show();
        // The result carries position, rating and comment; PurchaseHistoryActivity reads them
        // under request code 5 to update the matching row.
        Intent intent = new Intent();
        Bundle bundles = new Bundle();
        bundles.putInt("position", position);
        bundles.putInt("rating", rating);
        bundles.putString("comment", comment);
        intent.putExtras(bundles);
        setResult(RESULT_OK, intent);
    }

    @Override
    public final void onRatingError(String errorCode, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // handleResultCode runs for every code before the specific dialogs. errorCode and
        // message must not be null.
        handleResultCode(errorCode);
        // Code 10001 shows the sign-out dialog and 1010 a generic error; any other code shows the
        // message only when it is non-empty, and otherwise nothing beyond handleResultCode.
        if (errorCode.equals("10001")) {
            DialogHelper.createSignOutDialog(this, false).show();

        } else if (errorCode.equals("1010")) {
            DialogHelper.createErrorDialog(this, "").show();

        } else if (!message.equals("")) {
            DialogHelper.createMessageDialog(this, "", message).show();

        }
    }

    @Override
    public final void onDetailLoaded(JSONObject successResult) {
        if (successResult != null) {
            // optInt yields 0 for a missing field, so a missing is_favorite reads as not favorite
            // and a missing branch id stays 0.
            branchId = successResult.optInt("mbranch_id");
            favorite = successResult.optInt("is_favorite") > 0;
            ReceiptFragment receipt = (ReceiptFragment) fragmentManager.findFragmentByTag(ReceiptFragment.class.getSimpleName());
            if (receipt != null) {
                receipt.setDetail(successResult);
            } setActionModeCloseIcon(favorite);

            // Show the favorite tooltip while the remaining notice count is above zero.
            if (favorite && AppPreferences.AppPrefs.getInt("favorite_notices", 2) > 0) {
                // From the default of 2, the tooltip appears on at most two favorite loads,
                // because each show lowers the count: 2 to 1 to 0. It is posted 300 ms later
                // rather than shown at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The tooltip is anchored at the right edge just below the action bar and
                        // limited to 60% of the screen width, for example 648 px on a 1080 px
                        // screen.
                        final int screenWidth = AppSession.getInstance().getScreenWidth();
                        it.sephiroth.android.library.tooltip.TooltipManager.getInstance(PurchaseDetailActivity.this)
                            .create(0)
                            .withArrow(true)
                            .withStyleId(R.style.GalrilixCard_ToolTipLayoutCustomStyle)
                            .text(R.string.gomajicard_purchase_detail_favorite_notice)
                            .anchor(new Point(screenWidth, getActionBarHeight()),
                                it.sephiroth.android.library.tooltip.TooltipManager.Gravity.BOTTOM)
                            .closePolicy(it.sephiroth.android.library.tooltip.TooltipManager.ClosePolicy.TouchInside, 0).fitToScreen(true)
                            .maxWidth((int) (screenWidth * 0.6))
                            .show();
                        // The count is read again when the tooltip shows and lowered by one.
                        AppPreferences.AppPrefs.putInt("favorite_notices",
                            AppPreferences.AppPrefs.getInt("favorite_notices", 2) - 1);
                    }

                }, 300L);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDetailError(String errorCode, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Same order and code handling as onRatingError, applied to a failed detail load.
        handleResultCode(errorCode);
        if (errorCode.equals("10001")) {
            DialogHelper.createSignOutDialog(this, false).show();

        } else if (errorCode.equals("1010")) {
            DialogHelper.createErrorDialog(this, "").show();

        } else if (!message.equals("")) {
            DialogHelper.createMessageDialog(this, "", message).show();

        }
    }

    @Override
    public final void onFavoriteChanged(boolean result, String message, int eventId) {
        // The icon follows the reported result, and that also updates the flag the next toggle
        // will invert.
        setActionModeCloseIcon(result);

        // Dismiss loading dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Cancel the previous toast.
        if (toast != null) {
            toast.cancel();
        }

        // An empty message falls back to a success string chosen by the new state.
        if (TextUtils.isEmpty(message)) {
            message = result ? getString(R.string.gomajicard_favorite_success)
                    : getString(R.string.gomajicard_unfavorite_success);
        }

        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void onFavoriteError(String errorCode, String errorMessage) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Unlike the other error handlers, this one does not call handleResultCode, and an empty
        // message shows the generic error dialog instead of nothing.
        if (errorCode.equals("10001")) {
            DialogHelper.createSignOutDialog(this, false).show();

        } else if (!TextUtils.isEmpty(errorMessage)) {
            DialogHelper.createMessageDialog(this, "", errorMessage).show();

        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }

    @Override
    public final void onSubmitRating(int rating, String comment, int rewardPoint) {
        // Called from the receipt; the bill number from the intent identifies the purchase, and
        // onRatingSubmitted or onRatingError dismisses this dialog.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_processing_wait), true);
        ratingTask = new RatingSubmitTask(this, rating, comment, rewardPoint);
        ratingTask.execute(billNo);
    }

    @Override
    public final void onShowRatingEvent(String eventTitle, String eventPic) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The receipt is hidden rather than removed, and the back stack entry lets onBackPressed
        // pop back to it.
        transaction.hide(fragmentManager.findFragmentByTag(ReceiptFragment.class.getSimpleName()));
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(R.id.fl_fragment, new RatingFragment(eventTitle, eventPic), RatingFragment
            .class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
