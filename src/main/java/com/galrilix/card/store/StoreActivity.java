/*
 * Shows one store branch, loaded by a branch id from the launching intent, and lets the user
 * favorite it, toggle notifications, contact it, open its web pages, share it or go to payment.
 * onCreate shows a progress dialog and starts a StoreLoadTask; the task calls back into
 * onStoreLoaded or onStoreLoadError. onStoreLoaded stores the Store and then runs onSetupComplete,
 * which fills every view and wires the click handlers, so all UI that reads storeInfo depends on
 * that order. Favorite and notification changes go through FavoriteToggleTask and NotifyTask and
 * return through their callbacks. When the user leaves, saveFavoriteResult compares the favorite
 * state with its value at load and reports a change to the caller as an activity result.
 */
package com.galrilix.card.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.galrilix.card.MapActivity;
import com.galrilix.card.R;
import com.galrilix.card.WebViewActivity;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.BannerItem;
import com.galrilix.card.model.Store;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.FavoriteToggleTask;
import com.galrilix.card.network.NotifyTask;
import com.galrilix.card.network.PageTitleTask;
import com.galrilix.card.network.StoreLoadTask;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.ui.Banner;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.analytics.Analytics;
import com.galrilix.card.util.view.FlowLayout;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;
import com.vendor.ui.ActivityInitializer;

import java.util.ArrayList;

/**
 * Acts as the listener for all three network tasks, so each task's callback runs on this instance
 * and reads or updates the shared storeInfo.
 */
public class StoreActivity extends GalrilixCardActivity implements
        FavoriteToggleTask.FavoriteCallback,
        StoreLoadTask.StoreLoadListener,
        NotifyTask.NotifyCallback {

    /**
     * Row index passed in through the "position" extra and echoed back in the result, so the
     * caller can update that row; stays -1 when the extra is absent.
     */
    private int listPosition = -1;
    /**
     * Favorite state when the store was first shown; saveFavoriteResult sends a result only when
     * the current state differs from this value.
     */
    private boolean favoriteAtStart = false;

    /**
     * Null until onStoreLoaded assigns it; onSetupComplete and every click handler dereference it.
     */
    private Store storeInfo;

    /**
     * Kept so onDestroy can cancel the load if it is still running.
     */
    private StoreLoadTask storeLoadTask;

    /**
     * Shown while the store loads; dismissed by the load callbacks or in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Root layout whose current width and height size the share popup, and the anchor the popup is
     * shown on.
     */
    private RelativeLayout wrapperLayout;

    private ImageButton backButton;
    private ImageButton favoriteButton;
    private ImageButton notifyButton;
    private ImageButton shareButton;

    // 商店圖片輪播
    private Banner bannerSlider;

    // 商店與折扣資訊
    private TextView branchNameView;
    private TextView discountView;
    private TextView specialDiscountView;
    private TextView spotNameView;
    private TextView discountNoticeView;
    private TextView closedView;
    private TextView extendInfoView;
    private ImageView ratingImage;
    private TextView ratingCountView;
    private FlowLayout tagLayout;

    // 通知與警告
    private Toast toast;
    /**
     * Holds the error dialog from onStoreLoadError so its button handler can dismiss it before
     * finishing.
     */
    private AlertDialog alertDialog;

    private RelativeLayout paymentButtonRow;

    /**
     * Supplies the last known coordinates that go to the store load request.
     */
    private LocationInfo locationHelper;

    private TextView branchAddressView;
    private RelativeLayout branchAddressRow;
    private TextView branchPhoneView;
    private RelativeLayout branchPhoneRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout introRow;
    private RelativeLayout websiteRow;
    private RelativeLayout blogRow;

    /**
     * The latest toggle tasks, kept only so onDestroy can cancel them; a new click replaces the
     * reference.
     */
    private FavoriteToggleTask favoriteTask;
    private NotifyTask notifyTask;
    private PageTitleTask shareTask;
    /**
     * Built on the first share tap and reused on later taps.
     */
    private PopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store id is read from these extras, so the activity expects to be started with an
        // intent that carries extras.
        Bundle params = getIntent().getExtras();
        if (params.containsKey("position")) {
            listPosition = params.getInt("position");
        }

        // Refreshes the location helper so lastLat and lastLong hold the newest known fix before
        // they go to the load task.
        locationHelper = new LocationInfo(getBaseContext());
        locationHelper.refresh(getBaseContext());

        // storeInfo is always null on a new instance, so the load starts on every creation. Its
        // callback runs on the main thread only after onCreate returns, which is why the views
        // inflated below already exist when onSetupComplete runs.
        if (storeInfo == null) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_loading_wait), true);
            storeLoadTask = new StoreLoadTask(this);
            storeLoadTask.setLocation(locationHelper.lastLat, locationHelper.lastLong);
            // The branch id comes from the "mbranchId" extra; the result arrives in onStoreLoaded
            // or onStoreLoadError.
            storeLoadTask.execute(params.getInt("mbranchId"));
        }

        ActivityInitializer initializer = new ActivityInitializer(this);
        initializer.setup();
        initializer.apply();

        setContentView(R.layout.gomajicard_activity_store);

        // The banner gets a single placeholder image at once, so the slider is not empty while the
        // store loads. onSetupComplete replaces it only if the store has at least one image URL.
        bannerSlider = (Banner) findViewById(R.id.br_img_slider);
        ArrayList<BannerItem> placeholderItems = new ArrayList<>();
        placeholderItems.add(new BannerItem("drawable://" + R.drawable.gomajicard_placeholder, null));
        bannerSlider.setBannerItems(placeholderItems);

        // The loader runs only when the extras carry "apq_id" and "is_read" is false; a missing
        // "is_read" counts as false.
        if (params != null && params.containsKey("apq_id") &&
                !params.getBoolean("is_read", false)) {
            Bundle apqParams = new Bundle();
            apqParams.putInt("apq_id", params.getInt("apq_id"));

            getSupportLoaderManager().initLoader(
                    1441956865,
                    apqParams,
                    loaderCallbacks
            );
        }
    }

    /**
     * Cancels any task that has not finished, so none of them finishes into this destroyed
     * activity. A cancelled AsyncTask gets onCancelled instead of onPostExecute.
     */
    @Override
    protected void onDestroy() {
        if (storeLoadTask != null && storeLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            storeLoadTask.cancel(true);
        }
        if (favoriteTask != null && favoriteTask.getStatus() != AsyncTask.Status.FINISHED) {
            favoriteTask.cancel(true);
        }
        if (notifyTask != null && notifyTask.getStatus() != AsyncTask.Status.FINISHED) {
            notifyTask.cancel(true);
        }
        if (shareTask != null && shareTask.getStatus() != AsyncTask.Status.FINISHED) {
            shareTask.cancel(true);
        }
        // Dismisses dialogs and the popup before super.onDestroy, since a window still showing
        // when its activity is destroyed is reported as leaked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }

        super.onDestroy();
    }

    /**
     * The first back press only closes an open share popup. The popup is not focusable, so back
     * reaches this method. Only a back press with no popup showing records the favorite result and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            // Must run before super.onBackPressed finishes the activity, because a result set
            // after finish is not delivered.
            saveFavoriteResult();
            super.onBackPressed();
        }
    }

    /**
     * Called from onStoreLoaded once storeInfo is set. It fills the views from the store and wires
     * every click handler, so it needs a non-null storeInfo.
     */
    @SuppressLint("InflateParams")
    @Override
    protected final void onSetupComplete() {
        wrapperLayout = (RelativeLayout) findViewById(R.id.rl_layout_wrapper);

        ArrayList<String> imageUrls = storeInfo.getImageUrls();
        // With no image URLs the placeholder set in onCreate stays in the banner.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                bannerItems.add(new BannerItem(imageUrls.get(i), null));
            }
            bannerSlider.setBannerItems(bannerItems);
        }

        branchNameView = (TextView) findViewById(R.id.tv_branch_name);
        branchNameView.setText(storeInfo.getBranchName());

        discountView = (TextView) findViewById(R.id.tv_discount);
        discountView.setText(storeInfo.getDiscount());

        specialDiscountView = (TextView) findViewById(R.id.tv_special_discount);
        // An empty special discount hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(storeInfo.getSpecialDiscount())) {
            specialDiscountView.setText(storeInfo.getSpecialDiscount());
        } else {
            specialDiscountView.setVisibility(View.GONE);
        }

        discountNoticeView = (TextView) findViewById(R.id.tv_discount_notice);
        // The notice shows when the normal discount, the special discount or both are non-empty,
        // and hides only when both are empty.
        if (!TextUtils.isEmpty(storeInfo.getDiscount()) || !TextUtils.isEmpty(storeInfo.getSpecialDiscount())) {
            discountNoticeView.setVisibility(View.VISIBLE);
            discountNoticeView.setText(storeInfo.getDiscountNotice());
        } else {
            discountNoticeView.setVisibility(View.GONE);
        }

        spotNameView = (TextView) findViewById(R.id.tv_spot_name);
        spotNameView.setText(storeInfo.getSpotName());

        // Builds a drawable name from the score times ten, cut to an int and padded to two digits.
        // A score of 4.5 gives 45 and "gomajicard_rating45"; a score of 0.5 gives 5 and
        // "gomajicard_rating05". The name is then resolved to a resource id at runtime.
        String ratingDrawableName = String.format("gomajicard_rating%02d", (int) (storeInfo.getRatingScore() * 10));
        int ratingDrawableId = this.getResources().getIdentifier(ratingDrawableName, "drawable", this.getPackageName());

        ratingImage = (ImageView) findViewById(R.id.iv_rating_score);
        ratingImage.setImageDrawable(getResources().getDrawable(ratingDrawableId));

        ratingCountView = (TextView) findViewById(R.id.tv_rating_count);

        // The count shows only when it is above zero, as in "(12)"; at zero the view keeps its
        // layout text.
        if (storeInfo.getRatingCount() > 0) {
            ratingCountView.setText(String.format("(%s)", storeInfo.getRatingCount()));
        }

        closedView = (TextView) findViewById(R.id.tv_closed);
        if (storeInfo.isClosed()) {
            closedView.setVisibility(View.VISIBLE);
        } else {
            closedView.setVisibility(View.GONE);
        }

        extendInfoView = (TextView) findViewById(R.id.tv_extend_info);
        extendInfoView.setText(storeInfo.getExtendInfo());

        // Colors the business hours line inside the extra info: from where the business-hours
        // label starts up to the next newline, or to the end of the text if none follows. For
        // "Tel\nHours 9-5\nWiFi" with the label at index 4, the newline sits at offset 9 of the
        // substring, so the span covers indices 4 to 13.
        SpannableString spannableText = new SpannableString(storeInfo.getExtendInfo());
        int colorStartIndex = storeInfo.getExtendInfo().indexOf(getString(R.string.gomajicard_store_business_hours));

        // A negative index means the label does not occur, and the text is shown without a span.
        if (colorStartIndex >= 0) {
            int indexOfBreak = storeInfo.getExtendInfo().substring(colorStartIndex).indexOf("\n");
            // indexOf returns -1 when no newline follows the label, and that case sends the span
            // to the end of the text.
            if (indexOfBreak > 0) {
                indexOfBreak = indexOfBreak + colorStartIndex;
            } else {
                indexOfBreak = storeInfo.getExtendInfo().length();
            }

            spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gomajicard_text_business_hours)),
                    colorStartIndex, indexOfBreak, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        extendInfoView.setText(spannableText);

        tagLayout = (FlowLayout) findViewById(R.id.fl_extend_tag);
        ArrayList<Store.Tag> tags = storeInfo.getTags();
        if (tags != null && tags.size() > 0) {
            for (int j = 0; j < tags.size(); j++) {
                // Each tag is inflated with a null parent, which the InflateParams suppression
                // covers, so the flow layout supplies the layout params when the view is added.
                TextView tag = (TextView) getLayoutInflater().inflate(R.layout.gomajicard_branch_tag, null);
                tag.setText(tags.get(j).getName());
                tagLayout.addView(tag);
            }
        }

        branchAddressView = (TextView) findViewById(R.id.tv_branch_address);
        branchAddressView.setText(storeInfo.getAddress());

        branchAddressRow = (RelativeLayout) findViewById(R.id.rl_branch_address);
        // Opens the map with the branch coordinates, using the branch name as the marker label and
        // the address as text.
        branchAddressRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openMapIntent = new Intent(StoreActivity.this, MapActivity.class);
                Bundle params = new Bundle();
                params.putDouble("lat", storeInfo.getLatitude());
                params.putDouble("lng", storeInfo.getLongitude());
                params.putString("marker", storeInfo.getBranchName());
                params.putString("address", storeInfo.getAddress());
                openMapIntent.putExtras(params);
                startActivity(openMapIntent);
            }
        });

        branchPhoneView = (TextView) findViewById(R.id.tv_branch_phone);
        branchPhoneView.setText(storeInfo.getPhone());

        branchPhoneRow = (RelativeLayout) findViewById(R.id.rl_branch_phone);
        branchPhoneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers to dial only when the TelephonyManager reports a SIM serial. Otherwise it
                // shows a single OK message about the missing phone feature.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StoreActivity.this);
                TelephonyManager tm = (TelephonyManager) StoreActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

                if (tm.getSimSerialNumber() != null) {
                    dialogBuilder.setTitle(R.string.gomajicard_dialog_title_dial_branch_phone);
                    dialogBuilder.setMessage(storeInfo.getPhone());

                    dialogBuilder.setPositiveButton(R.string.gomajicard_btn_dial, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // ACTION_CALL places the call directly with the branch phone as a tel:
                            // URI, without opening the dialer first.
                            StoreActivity.this.startActivity(
                                    new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + storeInfo.getPhone())));
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else {
                    dialogBuilder.setMessage(getString(R.string.gomajicard_store_no_phone_feature));
                    dialogBuilder.setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }
        });

        feedbackRow = (RelativeLayout) findViewById(R.id.rl_feedback);
        feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreActivity.this, FeedbackActivity.class);
                // The feedback screen gets the branch id under the same "mbranchId" key this
                // activity reads.
                intent.putExtra("mbranchId", storeInfo.getBranchId());
                startActivity(intent);
            }
        });

        introRow = (RelativeLayout) findViewById(R.id.rl_branch_intro);
        // The intro, website and blog rows follow one pattern: hidden when their URL is empty,
        // otherwise opening WebViewActivity with a title string and the URL.
        if (TextUtils.isEmpty(storeInfo.getIntroUrl())) {
            introRow.setVisibility(View.GONE);
        } else {
            introRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.gomajicard_store_intro));
                    bundle.putString("url", storeInfo.getIntroUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        websiteRow = (RelativeLayout) findViewById(R.id.rl_branch_website);
        if (TextUtils.isEmpty(storeInfo.getWebsiteUrl())) {
            websiteRow.setVisibility(View.GONE);
        } else {
            websiteRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.gomajicard_store_website));
                    bundle.putString("url", storeInfo.getWebsiteUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        blogRow = (RelativeLayout) findViewById(R.id.rl_branch_blog);
        if (TextUtils.isEmpty(storeInfo.getBlogUrl())) {
            blogRow.setVisibility(View.GONE);
        } else {
            blogRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.gomajicard_store_branch_blog));
                    bundle.putString("url", storeInfo.getBlogUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        paymentButtonRow = (RelativeLayout) findViewById(R.id.ll_payment_button);
        paymentButtonRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics records the tap with the store's tracking category, label and branch
                // id before the payment screen opens; the payment screen gets no store data
                // through the intent.
                if (storeInfo != null) {
                    Analytics.trackStoreEvent(
                            StoreActivity.this,
                            storeInfo.getTrackingCategory(),
                            storeInfo.getTrackingLabel(),
                            storeInfo.getBranchId(),
                            2);
                }
                startActivity(new Intent(StoreActivity.this, PaymentActivity.class));
            }
        });

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the favorite result before finishing, the same way a back press with no
                // popup does.
                saveFavoriteResult();
                StoreActivity.this.finish();
            }
        });

        favoriteButton = (ImageButton) findViewById(R.id.btn_favorite);

        // Only the favorited icon is set here; otherwise the button keeps its layout icon.
        if (storeInfo.isFavorite()) {
            favoriteButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_favorite));
        }

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to sign-up. A logged-in user sends a request for the
                // opposite of the current favorite state, and the result arrives in
                // onFavoriteUpdated or onFavoriteError.
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(StoreActivity.this, SignUpActivity.class));
                } else {
                    favoriteTask = new FavoriteToggleTask(StoreActivity.this, !storeInfo.isFavorite());
                    favoriteTask.execute(storeInfo.getBranchId());
                }
            }
        });

        notifyButton = (ImageButton) findViewById(R.id.btn_notification);
        notifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current notification state; the result arrives in
                // onNotifyUpdated or onNotifyError. The button is visible only while the store is
                // a favorite.
                notifyTask = new NotifyTask(StoreActivity.this, !storeInfo.isNotificationOn());
                notifyTask.execute(storeInfo.getBranchId());
            }
        });

        shareButton = (ImageButton) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its listeners are built once, on the first tap; later taps only
                // show it again.
                if (sharePopup == null) {
                    sharePopup = new PopupWindow();
                    View contentView = getLayoutInflater().inflate(R.layout.gomajicard_popupwindow_share, null);

                    contentView.findViewById(R.id.ll_share_facebook).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every share target starts a fresh PageTitleTask and overwrites
                            // shareTask, so onDestroy only cancels the most recent one. The
                            // returned shareLink is used as the shared link.
                            shareTask = new PageTitleTask();
                            shareTask.setListener(new PageTitleTask.PageTitleListener() {
                                @Override
                                public void onResult(String shareLink) {
                                    // The image is the first image URL, if there is one. Title and
                                    // message templates come from
                                    // AppPreferences.Config, falling back to the bundled strings.
                                    // The signed-in template takes the branch name and promo code;
                                    // the other takes only the branch name.
                                    ShareLinkContent link = new ShareLinkContent.Builder()
                                            .setContentUrl(Uri.parse(shareLink))
                                            .setContentTitle(String.format(getString(R.string.gomajicard_store_share_subject),
                                                    storeInfo.getBranchName(), storeInfo.getDiscount()))
                                            .setContentDescription(
                                                    (UserSession.getInstance().isLoggedIn() && !TextUtils.isEmpty(UserSession.getInstance().getPromoCode())) ?
                                                            String.format(AppPreferences.Config.getString("share_store_signed_in",
                                                                    getString(R.string.gomajicard_store_share_message_signed_in)),
                                                                    storeInfo.getBranchName(), UserSession.getInstance().getPromoCode()) :
                                                            String.format(AppPreferences.Config.getString("share_store",
                                                                    getString(R.string.gomajicard_store_share_message)),
                                                                    storeInfo.getBranchName()))
                                            .setImageUrl((storeInfo.getImageUrls() != null && !storeInfo.getImageUrls().isEmpty()) ?
                                                    Uri.parse(storeInfo.getImageUrls().get(0)) : null)
                                            .build();
                                    ShareDialog.show(StoreActivity.this, link);

                                    if (sharePopup != null && sharePopup.isShowing()) {
                                        sharePopup.dismiss();
                                    }
                                }
                            });
                            // The share URL is the formatted share template with the branch id.
                            // Logged-in users get "?promo=" plus their promo code added, so a
                            // template result U with code P becomes "U?promo=P". The message text
                            // instead needs a non-empty promo code to use the signed-in template.
                            shareTask.execute((UserSession.getInstance().isLoggedIn()) ?
                                    String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()) + "?promo=" +
                                            UserSession.getInstance().getPromoCode() :
                                    String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()));
                        }
                    });

                    // The ll_share_facebook_messenger row stays only when the package checked here
                    // is installed; otherwise it is hidden and gets no listener.
                    if (!AppUtils.isAppInstalled(getApplicationContext(), "com.facebook.orca")) {
                        contentView.findViewById(R.id.ll_share_facebook_messenger).setVisibility(View.GONE);
                    } else {
                        contentView.findViewById(R.id.ll_share_facebook_messenger)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareTask = new PageTitleTask();
                                        shareTask.setListener(new PageTitleTask.PageTitleListener() {
                                            @Override
                                            public void onResult(String shareLink) {
                                                // Sends one plain-text string: the chosen message
                                                // template, a space, then the link from
                                                // PageTitleTask. As in every target, the popup is
                                                // dismissed after the share call.
                                                AppUtils.shareToMessenger(StoreActivity.this,
                                                        ((UserSession.getInstance().isLoggedIn()) && !TextUtils.isEmpty(UserSession.getInstance().getPromoCode())) ?
                                                                String.format(AppPreferences.Config.getString("share_store_signed_in",
                                                                        getString(R.string.gomajicard_store_share_message_signed_in)),
                                                                        storeInfo.getBranchName(), UserSession.getInstance().getPromoCode()) + " " + shareLink :
                                                                String.format(AppPreferences.Config.getString("share_store",
                                                                        getString(R.string.gomajicard_store_share_message)),
                                                                        storeInfo.getBranchName()) + " " + shareLink);
                                                if (sharePopup != null && sharePopup.isShowing()) {
                                                    sharePopup.dismiss();
                                                }
                                            }
                                        });
                                        shareTask.execute((UserSession.getInstance().isLoggedIn()) ?
                                                String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()) + "?promo=" +
                                                        UserSession.getInstance().getPromoCode() :
                                                String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()));
                                    }
                                });
                    }

                    // The ll_share_line row is hidden unless the package checked here is
                    // installed, the same way as the row above.
                    if (!AppUtils.isAppInstalled(getApplicationContext(), "jp.naver.line.android")) {
                        contentView.findViewById(R.id.ll_share_line).setVisibility(View.GONE);
                    } else {
                        contentView.findViewById(R.id.ll_share_line)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareTask = new PageTitleTask();
                                        shareTask.setListener(new PageTitleTask.PageTitleListener() {
                                            @Override
                                            public void onResult(String shareLink) {
                                                // Builds the same message-plus-link text as the
                                                // ll_share_facebook_messenger row and passes it to
                                                // AppUtils.shareToLine.
                                                AppUtils.shareToLine(StoreActivity.this,
                                                        ((UserSession.getInstance().isLoggedIn()) && !TextUtils.isEmpty(UserSession.getInstance().getPromoCode())) ?
                                                                String.format(AppPreferences.Config.getString("share_store_signed_in",
                                                                        getString(R.string.gomajicard_store_share_message_signed_in)),
                                                                        storeInfo.getBranchName(), UserSession.getInstance().getPromoCode()) + " " + shareLink :
                                                                String.format(AppPreferences.Config.getString("share_store",
                                                                        getString(R.string.gomajicard_store_share_message)),
                                                                        storeInfo.getBranchName()) + " " + shareLink);
                                                if (sharePopup != null && sharePopup.isShowing()) {
                                                    sharePopup.dismiss();
                                                }
                                            }
                                        });
                                        shareTask.execute((UserSession.getInstance().isLoggedIn()) ?
                                                String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()) + "?promo=" +
                                                        UserSession.getInstance().getPromoCode() :
                                                String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()));
                                    }
                                });
                    }

                    contentView.findViewById(R.id.ll_share_email).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareTask = new PageTitleTask();
                            shareTask.setListener(new PageTitleTask.PageTitleListener() {
                                @Override
                                public void onResult(String shareLink) {
                                    try {
                                        // ACTION_SENDTO with a bare "mailto:" URI leaves the
                                        // recipient empty. The subject reuses the share subject
                                        // with branch name and discount. The body is HTML with a
                                        // line break between the message and the link.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                                                String.format(getString(R.string.gomajicard_store_share_subject),
                                                        storeInfo.getBranchName(), storeInfo.getDiscount()));
                                        emailIntent.putExtra(Intent.EXTRA_TEXT,
                                                Html.fromHtml(((UserSession.getInstance().isLoggedIn()) && !TextUtils.isEmpty(UserSession.getInstance().getPromoCode())) ?
                                                        String.format(AppPreferences.Config.getString("share_store_signed_in",
                                                                getString(R.string.gomajicard_store_share_message_signed_in)),
                                                                storeInfo.getBranchName(), UserSession.getInstance().getPromoCode()) + "<br />" + shareLink :
                                                        String.format(AppPreferences.Config.getString("share_store",
                                                                getString(R.string.gomajicard_store_share_message)),
                                                                storeInfo.getBranchName()) + "<br />" + shareLink
                                                ));
                                        startActivity(emailIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(StoreActivity.this, R.string.gomajicard_share_failed, Toast.LENGTH_SHORT).show();
                                        Logger.error(e.getMessage());
                                    }

                                    if (sharePopup != null && sharePopup.isShowing()) {
                                        sharePopup.dismiss();
                                    }
                                }
                            });
                            shareTask.execute((UserSession.getInstance().isLoggedIn()) ?
                                    String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()) + "?promo=" +
                                            UserSession.getInstance().getPromoCode() :
                                    String.format(getString(R.string.gomajicard_store_share_url), storeInfo.getBranchId()));
                        }
                    });

                    contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopup.dismiss();
                        }
                    });

                    // A finger lifted above the top of the app list dismisses the popup. Returning
                    // true consumes every touch on the content view, so touches on the area above
                    // the list don't reach views under the full-size popup.
                    contentView.setOnTouchListener(new View.OnTouchListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                View appListContainer = v.findViewById(R.id.ll_apps);
                                if (event.getY() < appListContainer.getTop()) {
                                    sharePopup.dismiss();
                                }
                            }
                            return true;
                        }
                    });

                    // This second construction replaces the empty popup made earlier with one that
                    // holds the content view at the wrapper's current size. That size is read on
                    // the first tap and kept for later taps.
                    sharePopup = new PopupWindow(contentView, wrapperLayout.getWidth(), wrapperLayout.getHeight());

                    sharePopup.setAnimationStyle(android.R.style.Animation_Dialog);
                    // Not focusable, so the back key still reaches onBackPressed, which closes the
                    // popup. Outside touches are allowed to dismiss it.
                    sharePopup.setFocusable(false);
                    sharePopup.setOutsideTouchable(true);
                }

                // Placed at the top of the wrapper, pushed down by the status bar height so the
                // bar does not hide it.
                sharePopup.showAtLocation(wrapperLayout, Gravity.TOP, 0, AppUtils.getStatusBarHeight(getApplicationContext()));
            }
        });

        // 已收藏時顯示通知按鈕
        if (storeInfo.isFavorite()) {
            // favoriteAtStart is set only here, from the loaded state, and becomes the baseline
            // that saveFavoriteResult compares against.
            favoriteAtStart = true;
            notifyButton.setVisibility(View.VISIBLE);
            if (storeInfo.isNotificationOn()) {
                notifyButton.setImageDrawable(
                        getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_notification_on));
            } else {
                notifyButton.setImageDrawable(
                        getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_notification_off));
            }
        }
    }

    /**
     * Sets RESULT_OK with "position" and the current "favorite" flag only when the favorite state
     * changed since load. For a store loaded as not a favorite and then favorited, the caller gets
     * favorite=true and the row index. With no change no result is set.
     */
    private void saveFavoriteResult() {
        if (storeInfo != null && storeInfo.isFavorite() != favoriteAtStart) {
            Intent backIntent = new Intent();
            Bundle params = new Bundle();
            params.putInt("position", listPosition);
            params.putBoolean("favorite", storeInfo.isFavorite());
            backIntent.putExtras(params);
            setResult(RESULT_OK, backIntent);
        }
    }

    /**
     * Shows the store, then removes the progress dialog, then decides what to do about payment.
     * onSetupComplete must come first because it assigns paymentButtonRow.
     */
    @Override
    public final void onStoreLoaded(Store store) {
        storeInfo = store;
        onSetupComplete();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // 不可付款時顯示說明，否則顯示付款按鈕
        if (storeInfo.isPaymentDisabled()) {
            if (!TextUtils.isEmpty(storeInfo.getPaymentDisabledMessage())) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setMessage(storeInfo.getPaymentDisabledMessage());
                dialogBuilder.setNegativeButton(R.string.gomajicard_btn_fine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }
        } else {
            if (paymentButtonRow != null) {
                paymentButtonRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every branch dismisses the progress dialog first. Code "10001" shows the login-required
     * dialog. Code "1014" shows the server's message. Any other code shows the generic server
     * error string. Only the two alert dialogs finish the activity when their button is pressed.
     */
    @Override
    public final void onStoreLoadError(String code, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                StoreActivity.this.finish();
            }
        };

        if (code.equals("10001")) {
            DialogHelper.createLoginRequiredDialog(this, true).show();
        } else if (code.equals("1014")) {
            alertDialog = DialogHelper.createAlertDialog(this, "", message, dialogClickListener);
            alertDialog.show();
        } else {
            alertDialog = DialogHelper.createAlertDialog(this, "", getString(R.string.gomajicard_error_server), dialogClickListener);
            alertDialog.show();
        }
    }

    /**
     * Favoriting switches notifications on and unfavoriting switches them off, so both flags take
     * the same value. The notify button appears with the "on" icon or is hidden to match.
     */
    @Override
    public final void onFavoriteUpdated(boolean updated, String message, int storeId) {
        storeInfo.setFavorite(updated);
        storeInfo.setNotificationOn(updated);

        // Cancels the previous toast so quick repeated toggles replace the message instead of
        // queueing toasts.
        if (toast != null) {
            toast.cancel();
        }

        String toastMessage;
        if (updated) {
            toastMessage = getString(R.string.gomajicard_favorite_success);
            notifyButton.setVisibility(View.VISIBLE);
            notifyButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_notification_on));
            favoriteButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_favorite));
        } else {
            toastMessage = getString(R.string.gomajicard_unfavorite_success);
            notifyButton.setVisibility(View.GONE);
            favoriteButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_unfavorite));
        }

        // A non-empty message from the server takes priority over the local success text.
        toast = Toast.makeText(this,
                !TextUtils.isEmpty(message) ? message : toastMessage,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void onFavoriteError(String code, String message) {
        // handleResultCode runs first for every error; then "10001" shows the login-required
        // dialog, a non-empty message shows that message, and otherwise a generic error dialog
        // appears.
        handleResultCode(code);

        if (code.equals("10001")) {
            DialogHelper.createLoginRequiredDialog(this, false).show();
        } else if (!TextUtils.isEmpty(message)) {
            DialogHelper.createMessageDialog(this, "", message).show();
        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }

    /**
     * Only the notification flag and icon change here; the favorite state stays as it is.
     */
    @Override
    public final void onNotifyUpdated(boolean enabled, String message) {
        storeInfo.setNotificationOn(enabled);
        if (toast != null) {
            toast.cancel();
        }

        String toastMessage;
        if (enabled) {
            toastMessage = getString(R.string.gomajicard_notification_on);
            notifyButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_notification_on));
        } else {
            toastMessage = getString(R.string.gomajicard_notification_off);
            notifyButton.setImageDrawable(
                    getResources().getDrawable(R.drawable.gomajicard_ic_transparent_actionbar_notification_off));
        }

        // As for favorites, a non-empty server message replaces the local on or off text.
        toast = Toast.makeText(this,
                !TextUtils.isEmpty(message) ? message : toastMessage,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void onNotifyError(String code, String message) {
        // Uses the same dialog choice as onFavoriteError, but without calling handleResultCode
        // first.
        if (code.equals("10001")) {
            DialogHelper.createLoginRequiredDialog(this, false).show();
        } else if (!TextUtils.isEmpty(message)) {
            DialogHelper.createMessageDialog(this, "", message).show();
        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }
}
