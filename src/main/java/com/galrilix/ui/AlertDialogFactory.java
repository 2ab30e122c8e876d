/*
 * Builds the app's AlertDialogs and wires their buttons to static handlers. Most factories start
 * from newDialogBuilder so they share one corner theme, set optional title and message only when
 * non-empty, and return an unshown dialog for the caller to show. The gift coupon and popup ad
 * dialogs instead use a plain builder, inflate a layout and style the window directly. The
 * location permission flow chains an explanation dialog, the runtime request in
 * requestLocationPermissions and an optional app-settings dialog, and reports the outcome through
 * a ReplaySubject. The city picker chains two list dialogs before calling back with a postal code.
 */
package com.galrilix.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galrilix.constant.API;
import com.galrilix.BridgeActivity;
import com.galrilix.app.MainApplication;
import com.galrilix.base.fragment.FragmentNavigation;
import com.galrilix.db.ZipCodeManager;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.GiftCoupon;
import com.galrilix.model.GalrilixAnnouncement;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.PermissionUtil;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.web_browser.WebViewFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

import rx.subjects.ReplaySubject;

/**
 * Holds no instance state, and every member is static, so any method can be used straight as a
 * lambda or method-reference target.
 */
public class AlertDialogFactory {

    /**
     * Tag passed to KLog by the loading-dialog factories.
     */
    public static String logTag = "AlertDialogFactory";

    /**
     * Shared entry point that applies CornerAlertDialogTheme, so every builder-based dialog below
     * looks the same; changing the style here changes all of them except the gift coupon and popup
     * ad dialogs.
     */
    public static AlertDialog.Builder newDialogBuilder(final Context context) {
        return new AlertDialog.Builder(context, R.style.CornerAlertDialogTheme);
    }

    /**
     * A null or empty msg falls back to the generic server-error string; the single confirm button
     * only cancels the dialog.
     */
    public static AlertDialog createServerErrorDialog(final Activity activity, final String msg) {
        AlertDialog.Builder builder = newDialogBuilder(activity);
        builder.setMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_server) : msg);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.btn_confirm, (dialog, which) -> dialog.cancel());
        return builder.create();
    }

    public static AlertDialog createErrorDialog(final Activity context, String message) {
        // The confirm button runs openSignIn, which finishes the calling activity, so confirming
        // always leaves the current screen; dismissing with back or an outside tap skips the
        // listener and keeps the activity.
        return createConfirmDialogWithListener(context, "發生錯誤", message, (dialog, which) -> openSignIn(context, dialog, which));

    }

    /**
     * Starts BridgeActivity with the sign-in URI as the "action" string extra, using CLEAR_TOP and
     * NEW_TASK, and then finishes the calling activity; the dialog and int parameters only let it
     * match the OnClickListener shape.
     */
    public static void openSignIn(Activity context, DialogInterface dialog, int with) {
        Uri uri = Uri.parse("GALRILIX://sign");
        Intent intent = new Intent(context, BridgeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", uri.toString());
        context.startActivity(intent);
        context.finish();
    }

    /**
     * The subject is returned before any value is emitted, and a ReplaySubject replays that value
     * to subscribers that attach later. When PermissionUtil reports status 0, an explanation
     * dialog comes first and the runtime request happens only after its OK button; any other
     * status goes straight to the request.
     */
    public static ReplaySubject<Boolean> requestLocationPermission(final Activity activity) {

        ReplaySubject<Boolean> permissionResultSubject = ReplaySubject.create();
        int beForeStatus = PermissionUtil.getPermissionStatus(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        // Only the 0 status shows the explanation dialog before asking; the status is also
        // forwarded so the request step can pick its follow-up.
        if (beForeStatus == 0) {
            AlertDialog dialog = createPermissionDialog(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    (dialog1, which) -> requestLocationPermissions(activity, beForeStatus, permissionResultSubject),
                    (dialog1, which) -> {
                        // Declining the explanation emits false and completes without ever
                        // starting the runtime request.
                        permissionResultSubject.onNext(false);
                        permissionResultSubject.onCompleted();
                    });
            dialog.show();
        } else {
            requestLocationPermissions(activity, beForeStatus, permissionResultSubject);
        }

        return permissionResultSubject;
    }

    /**
     * Confirm opens the system location source settings; cancel has a null listener, so it only
     * closes the dialog.
     */
    public static AlertDialog createLocationErrorDialog(final Activity activity) {
        AlertDialog.Builder builder = newDialogBuilder(activity);
        builder.setMessage(activity.getString(R.string.error_no_location))
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> openLocationSettings(activity, dialog, which))
                .setNegativeButton(R.string.btn_cancel, null);
        return builder.create();
    }

    /**
     * The positive slot carries the cancel label and the negative slot the settings label. Both
     * handlers cancel the dialog and finish the activity when finishOnExit is true, so the
     * caller's screen closes whichever is chosen.
     */
    public static AlertDialog createNetworkErrorDialog(final Activity activity, final boolean finishOnExit) {
        AlertDialog.Builder builder = newDialogBuilder(activity);

        builder.setCancelable(true);
        builder.setMessage(R.string.error_no_network);

        builder.setPositiveButton(R.string.btn_cancel, (dialog, which) -> onNetworkDialogCancel(finishOnExit, activity, dialog, which));

        builder.setNegativeButton(R.string.btn_settings, (dialog, which) -> openSystemSettings(activity, finishOnExit, dialog, which));

        return builder.create();
    }

    /**
     * Each list tap passes its index to onServiceTermsSelected, which maps index 0 and 1 to web
     * pages; the list order in R.array.service_terms_menu has to match those indexes.
     */
    public static AlertDialog createServiceTermsDialog(final Context context, final FragmentNavigation fragmentNavigation) {

        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setItems(R.array.service_terms_menu, (dialog, which) -> onServiceTermsSelected(context, fragmentNavigation, dialog, which));

        return builder.create();
    }

    /**
     * The inflated layout serves as the custom title, and its vGotIt view is the only close
     * control because no builder buttons are added. A null or empty title keeps the layout's own
     * text, and a null or empty msg leaves the dialog without a message.
     */
    public static AlertDialog createTitledTipDialog(final Context context, final String title, final String msg) {

        AlertDialog.Builder builder = newDialogBuilder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_title, null);

        builder.setCustomTitle(view);

        if (title != null && title.length() != 0) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
            tvTitle.setText(title);
        }

        if (msg != null && msg.length() != 0) {
            builder.setMessage(msg);
        }

        // The dialog has to exist before the click listener is attached so the listener can
        // capture and dismiss it.
        final AlertDialog dialog = builder.create();

        View vGotIt = view.findViewById(R.id.vGotIt);
        vGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Same as createTitledTipDialog, but it colors the whole message when frontColor is non-empty.
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
     * anything it cannot parse, so the color string must be valid.
     */
    public static AlertDialog createTitledColoredTipDialog(final Context context, final String title, final String msg, String frontColor) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_title, null);
        builder.setCustomTitle(view);

        if (title != null && title.length() != 0) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
            tvTitle.setText(title);
        }

        if (msg != null && msg.length() != 0) {
            SpannableString spannableString = new SpannableString(msg);
            if (!TextUtils.isEmpty(frontColor))
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(frontColor)), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setMessage(spannableString);
        }

        final AlertDialog dialog = builder.create();

        View vGotIt = view.findViewById(R.id.vGotIt);
        vGotIt.setOnClickListener((v) -> dimissDialog(dialog, v));
        return dialog;
    }

    /**
     * The Object parameter lets this one method serve both as a View click callback and as an
     * RxView click-stream consumer.
     */
    public static void dimissDialog(AlertDialog dialog, Object v) {
        dialog.dismiss();
    }

    /**
     * The single button sits in the negative slot but carries the confirm label and only cancels.
     */
    public static AlertDialog createConfirmDialog(final Context context, final String title, final String msg) {

        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setCancelable(true);

        if (msg != null && msg.length() != 0) {
            builder.setMessage(msg);
        }
        if (title != null && title.length() != 0) {
            builder.setTitle(title);
        }

        builder.setNegativeButton(R.string.btn_confirm, (dialog, which) -> dialog.cancel());
        return builder.create();
    }

    /**
     * Both buttons share one listener, so the caller tells them apart by the which argument:
     * DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2).
     */
    public static AlertDialog createTwoButtonDialog(final Context context, final String title, final String msg,
                                                    final String positive, final String negative,
                                                    final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setCancelable(true);

        if (!TextUtils.isEmpty(msg))
            builder.setMessage(msg);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setNegativeButton(negative, listener);
        builder.setPositiveButton(positive, listener);


        return builder.create();
    }

    /**
     * Like createConfirmDialog, except the caller's listener runs on the confirm button; a null
     * listener makes the button just close the dialog.
     */
    public static AlertDialog createConfirmDialogWithListener(final Context context, final String title, final String msg,
                                                              final DialogInterface.OnClickListener listener) {


        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setCancelable(true);

        if (msg != null && msg.length() != 0) {
            builder.setMessage(msg);
        }
        if (title != null && title.length() != 0) {
            builder.setTitle(title);
        }

        builder.setNegativeButton(R.string.btn_confirm, listener);
        return builder.create();
    }

    /**
     * Alias that delegates straight to createConfirmDialogWithListener.
     */
    public static AlertDialog WarningAlertDialog(final Context context, final String title, final String msg,
                                                 final DialogInterface.OnClickListener listener) {
        return createConfirmDialogWithListener(context, title, msg, listener);
    }

    /**
     * Alias that delegates straight to createTwoButtonDialog.
     */
    public static AlertDialog WarningAlertDialog(final Context context, final String title, final String msg,
                                                 final String positive, final String negative,
                                                 final DialogInterface.OnClickListener listener) {
        return createTwoButtonDialog(context, title, msg, positive, negative, listener);
    }

    /**
     * Not cancelable, so the only exit is the button, which finishes the activity. A null or empty
     * announcement text is shown as an empty message, but the announcement object itself must not
     * be null.
     */
    public static AlertDialog createAnnouncementDialog(Activity activity, GalrilixAnnouncement galrilixAnnouncement) {

        String announcement = TextUtils.isEmpty(galrilixAnnouncement.getAnnouncement()) ? "" : galrilixAnnouncement.getAnnouncement();

        AlertDialog.Builder builder = newDialogBuilder(activity);

        builder.setCancelable(false);
        builder.setMessage(announcement);
        builder.setPositiveButton("好", (dialog, which) -> finishOnConfirm(activity, dialog, which));

        return builder.create();
    }

    /**
     * Used as the RxJava error consumer in requestLocationPermissions; the throws Exception clause
     * matches the Consumer signature.
     */
    public static void logPermissionError(Throwable throwable) throws Exception {
        KLog.v();
    }

    /**
     * Not cancelable. negativeClick is bound to the positive slot with the cancel label, and
     * positiveClick to the negative slot with the OK label. When negativeClick is null, only the
     * OK button appears.
     */
    public static AlertDialog createPermissionDialog(final Context context, final String permission,
                                                     DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick) {

        String permissionMessage = getPermissionMessage(context, permission);


        AlertDialog.Builder builder = newDialogBuilder(context);

        builder.setCancelable(false);
        builder.setMessage(permissionMessage);

        if (negativeClick != null)
            builder.setPositiveButton(R.string.btn_cancel, negativeClick);

        builder.setNegativeButton(R.string.btn_ok, positiveClick);
        return builder.create();
    }

    /**
     * Java's switch on a String throws NullPointerException for a null permission. CALL_PHONE and
     * READ_PHONE_STATE share one text, "launcher" is an app-defined key rather than a manifest
     * permission, and any other value gets the generic prompt.
     */
    public static String getPermissionMessage(Context context, String permission) {
        String permissionMessage;

        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionMessage = context.getString(R.string.permission_location);
                break;
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                permissionMessage = context.getString(R.string.permission_read_phone_state);
                break;
            case Manifest.permission.CAMERA:
                permissionMessage = context.getString(R.string.permission_camera);
                break;
            case "launcher":
                permissionMessage = context.getString(R.string.permission_launcher);
                break;
            default:
                permissionMessage = context.getString(R.string.plz_set_permissions);
                break;
        }
        return permissionMessage;
    }

    /**
     * Builds a one-field input dialog. The EditText is wrapped in a FrameLayout so the 20dp side
     * margins, given as FrameLayout params, are applied inside the dialog's custom view. Cancel
     * has a null listener and only closes the dialog; OK hands the current text to the listener.
     */
    public static AlertDialog createEditDialog(final Context context, final String title, final String hint,
                                               final OnEditAlertDialogClickListener onEditAlertDialogClickListener, int maxLength, int inputType) {

        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setTitle(title);
        final EditText editText = new EditText(context);
        // LengthFilter stops typing and pastes beyond maxLength characters; for a maxLength of 10,
        // an 11th character is rejected.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Zero or a negative value keeps the EditText's default input type.
        if (inputType > 0 ) {
            editText.setInputType(inputType);
        }

        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = ConversionUtil.Companion.dpToPx(context, 20f);
        editText.setLayoutParams(params);
        container.addView(editText);
        builder.setView(container);
        builder.setNegativeButton(context.getString(R.string.btn_cancel), null);
        builder.setPositiveButton(context.getString(R.string.btn_ok), (dialog, which) -> onEditConfirm(onEditAlertDialogClickListener, editText, dialog, which));
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        AlertDialog alertDialog = builder.create();
        // getWindow() is non-null once create() has run. Requesting SOFT_INPUT_STATE_VISIBLE opens
        // the keyboard as soon as the dialog is shown.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;

    }


    /**
     * Identical to createEditDialog except that a non-empty text is prefilled; the hint then stays
     * hidden until the user clears the field.
     */
    public static AlertDialog createEditDialogWithText(final Context context, final String title,
                                                       final String hint, String text,
                                                       final OnEditAlertDialogClickListener onEditAlertDialogClickListener,
                                                       int maxLength, int inputType) {

        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setTitle(title);
        final EditText editText = new EditText(context);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (inputType > 0 ) {
            editText.setInputType(inputType);
        }

        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = ConversionUtil.Companion.dpToPx(context, 20f);
        editText.setLayoutParams(params);
        container.addView(editText);
        builder.setView(container);
        builder.setNegativeButton(context.getString(R.string.btn_cancel), null);
        builder.setPositiveButton(context.getString(R.string.btn_ok), (dialog, which) -> onEditConfirmWithText(onEditAlertDialogClickListener, editText, dialog, which));
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;

    }

    /**
     * Forwards the whole field content, which may be empty, to the listener; the listener must not
     * be null or the button tap throws.
     */
    public static void onEditConfirmWithText(OnEditAlertDialogClickListener onEditAlertDialogClickListener,
                                             EditText editText, DialogInterface dialog, int which) {
        onEditAlertDialogClickListener.onTextConfirmed(editText.getText().toString());
    }

    /**
     * Same forwarding as onEditConfirmWithText, used by createEditDialog.
     */
    public static void onEditConfirm(OnEditAlertDialogClickListener onEditAlertDialogClickListener, EditText editText, DialogInterface dialog, int which) {
        onEditAlertDialogClickListener.onTextConfirmed(editText.getText().toString());
    }



    /**
     * First step of the two-step address picker: choosing a city opens showDistrictPicker, and
     * choosing a district calls the listener. toArray with a CharSequence[] throws
     * ArrayStoreException if loadCityNames returns elements that are not CharSequence.
     */
    public static AlertDialog createCityPickerDialog(Context context, CityAlertDialogClickListener onCityClickListener) {
        final ArrayList citys = ZipCodeManager.getInstance().loadCityNames(context);

        AlertDialog.Builder alertDialogBuilder = newDialogBuilder(context);
        alertDialogBuilder.setTitle("選擇縣市");
        alertDialogBuilder.setItems((CharSequence[]) citys.toArray(new CharSequence[citys.size()]),
                (dialog, which) -> onCitySelected(citys, context, onCityClickListener, dialog, which));
        return alertDialogBuilder.create();

    }

    /**
     * which is an index into the same list that built the items, so citys.get(which) is exactly
     * the name that was tapped.
     */
    public static void onCitySelected(ArrayList citys, Context context, CityAlertDialogClickListener onCityClickListener, DialogInterface dialog, int which) {
        showDistrictPicker((String) citys.get(which), context, onCityClickListener);
    }

    /**
     * The city name is mapped to an id through getCityId, and that id loads the district names
     * using the application context. Unlike the other factories, this one shows its dialog
     * immediately instead of returning it.
     */
    public static void showDistrictPicker(String city, final Context context, final CityAlertDialogClickListener currentListener) {

        final ArrayList districts = ZipCodeManager.getInstance().loadPostalNames(MainApplication.Companion.getContext(), ZipCodeManager.getInstance().getCityId(city));

        AlertDialog.Builder alertDialogBuilder = newDialogBuilder(context);
        alertDialogBuilder.setTitle("選擇鄉鎮");
        alertDialogBuilder.setItems((CharSequence[]) districts.toArray(new CharSequence[districts.size()]),
                (dialog, which) -> onDistrictSelected(districts, currentListener, city, dialog, which));
        alertDialogBuilder.create().show();
    }

    //callback with postal code
    public static void onDistrictSelected(ArrayList districts, CityAlertDialogClickListener currentListener, String city, DialogInterface dialog, int position) {
        // The postal code is looked up from the district name, while the city name travels through
        // the lambda from the first dialog, so the listener receives postal code, city and
        // district in that order.
        currentListener.onCityChosen(ZipCodeManager.getInstance().getPostalCode((String) districts.get(position)), city, (String) districts.get(position));
    }

    /**
     * The message fills tv_loading_msg in dialog_loading and is also logged. cancelable decides
     * whether back or an outside tap can close the dialog.
     */
    public static AlertDialog createLoadingDialog(Activity activity, String msg, boolean cancelable) {
        KLog.i(logTag, "loadingAlertDialog: " + msg);
        AlertDialog.Builder builder = newDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView textView = view.findViewById(R.id.tv_loading_msg);
        textView.setText(msg);
        builder.setCancelable(cancelable);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Uses the same loading layout but leaves its text as inflated.
     */
    public static AlertDialog createDefaultLoadingDialog(Activity activity, boolean cancelable) {
        KLog.i(logTag, "loadingAlertDialog");
        AlertDialog.Builder builder = newDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        builder.setCancelable(cancelable);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Built from a plain builder, so the corner theme is not applied; the layout is attached with
     * setView on the created dialog. Each coupon field falls back to an empty string when null or
     * empty, the action button dismisses and runs the coupon action, and the close icon only
     * dismisses.
     */
    public static AlertDialog createGiftCouponDialog(final Context context, final GiftCoupon giftCoupon, final FragmentNavigation fragmentNavigation) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();

        View giftCouponView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_gift_coupon, null);
        ImageView ivClose = giftCouponView.findViewById(R.id.iv_close);
        TextView tvTitle = giftCouponView.findViewById(R.id.tv_title);
        TextView tvDiscount = giftCouponView.findViewById(R.id.tv_discount);
        TextView tvCouponType = giftCouponView.findViewById(R.id.tv_coupon_type);
        TextView tvDescription = giftCouponView.findViewById(R.id.tv_description);
        TextView tvOtherInfo = giftCouponView.findViewById(R.id.tv_other_info);

        Button btnAction = giftCouponView.findViewById(R.id.btn_action);
        // The gift button may be null; the button text then becomes empty and a tap only
        // dismisses.
        GiftCoupon.GiftButton giftButton = giftCoupon.getGift_button();

        tvTitle.setText(!TextUtils.isEmpty(giftCoupon.getTitle()) ? giftCoupon.getTitle() : "");
        tvDiscount.setText(!TextUtils.isEmpty(giftCoupon.getDiscount()) ? giftCoupon.getDiscount() : "");
        tvCouponType.setText(!TextUtils.isEmpty(giftCoupon.getCoupon_type()) ? giftCoupon.getCoupon_type() : "");
        tvDescription.setText(!TextUtils.isEmpty(giftCoupon.getDescription()) ? giftCoupon.getDescription() : "");
        tvOtherInfo.setText(!TextUtils.isEmpty(giftCoupon.getOther_info()) ? giftCoupon.getOther_info() : "");
        btnAction.setText((giftButton != null && !TextUtils.isEmpty(giftButton.getTitle())) ? giftButton.getTitle() : "");


        RxView.clicks(btnAction)
                .subscribe(click -> onGiftButtonClick(dialog, giftButton, context, fragmentNavigation, click));

        RxView.clicks(ivClose)
                .subscribe(click -> dimissDialog(dialog, click));

        // The window gets a transparent background, wrap-content size, centered gravity and the
        // MyAlertDialogStyle animation, so only the inflated layout's own shape is visible.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.MyAlertDialogStyle;
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setView(giftCouponView);
        return dialog;
    }

    /**
     * Dismisses first so the dialog is gone before any navigation. A non-empty action string is
     * parsed as a Uri and handled by a new ActionInteractorImpl together with the caller's
     * FragmentNavigation.
     */
    public static void onGiftButtonClick(AlertDialog dialog,
                                         GiftCoupon.GiftButton giftButton,
                                         Context context,
                                         FragmentNavigation fragmentNavigation,
                                         Object click) throws Exception {
        dialog.dismiss();
        // empty action not handled
        if (giftButton != null && !TextUtils.isEmpty(giftButton.getAction())) {
            ActionInteractorImpl actionInteractor = new ActionInteractorImpl();
            actionInteractor.handleRelay(context, Uri.parse(giftButton.getAction()), fragmentNavigation);
        }

    }

    /**
     * Receives the postal code from getPostalCode, then the chosen city and district names.
     */
    public interface CityAlertDialogClickListener {
        void onCityChosen(String postalCode, String city, String district);
    }

    /**
     * Receives the full field text when OK is pressed.
     */
    public interface OnEditAlertDialogClickListener {
        void onTextConfirmed(String text);
    }

    /**
     * Cancels the dialog and opens the general system settings screen; when finishOnExit is set,
     * the activity finishes after the settings screen starts.
     */
    public static void openSystemSettings(Activity activity, boolean finishOnExit, DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        if (finishOnExit)
            activity.finish();
    }

    /**
     * Cancels the dialog and finishes the activity only when finishOnExit is set.
     */
    public static void onNetworkDialogCancel(boolean finishOnExit, Activity activity, DialogInterface dialog, int which) {
        dialog.cancel();
        if (finishOnExit)
            activity.finish();
    }

    /**
     * Index 0 opens the service terms page and index 1 the privacy policy page, each through
     * API.hostOf inside a WebViewFragment titled from string resources. Any other index dismisses
     * and returns. Tapping a list item already closes the dialog, so cases 0 and 1 need no
     * explicit dismiss.
     */
    public static void onServiceTermsSelected(Context context, FragmentNavigation fragmentNavigation, DialogInterface dialog, int which) {
        WebViewFragment fragment;
        switch (which) {
            case 0:
                fragment = WebViewFragment.newInstance(
                        API.hostOf("http://m.shop.example/service_terms.php?cmd=android"),
                        context.getString(R.string.menu_service_terms));
                break;
            case 1:
                fragment = WebViewFragment.newInstance(
                        API.hostOf("http://m.shop.example/privacy_policy.php?cmd=android"),
                        context.getString(R.string.menu_privacy_policy));
                break;
            default:
                dialog.dismiss();
                return;
        }

        // With a null fragmentNavigation the fragment is built but never shown.
        if (fragmentNavigation != null && fragment != null) {
            fragmentNavigation.replaceFragment(fragment);
        }
    }

    /**
     * Cancels the dialog and finishes the activity; it is the only exit path of the announcement
     * dialog.
     */
    public static void finishOnConfirm(Activity activity, DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }

    /**
     * Shows the caller's adapter in a vertical RecyclerView under a title. The dialog has no
     * buttons, so rows and their clicks belong entirely to the adapter.
     */
    public static AlertDialog createBranchListDialog(Context context, String title, RecyclerView.Adapter adapter) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_store_order_branch, null);
        RecyclerView branchList = view.findViewById(R.id.branch_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        branchList.setLayoutManager(linearLayoutManager);
        branchList.setAdapter(adapter);
        builder.setView(view);
        builder.setTitle(title);
        return builder.create();
    }

    /**
     * Requests fine and coarse location together; with rxpermissions2, request() emits a single
     * boolean that is true only when every listed permission is granted. After each outcome the
     * subject receives exactly one value and then completes.
     */
    public static void requestLocationPermissions(Activity activity, int beForeStatus, ReplaySubject<Boolean> permissionResultSubject) {
        KLog.a("askPhoneCallPermissions beForeStatus : " + beForeStatus);

        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(granted -> {
                    if (granted) {
                        permissionResultSubject.onNext(true);
                    } else {
                        // With status -1, a second dialog offers to open the app's settings. false
                        // is emitted right away, without waiting for the user's choice in that
                        // dialog.
                        if (beForeStatus == -1) {
                            AlertDialog dialog = createPermissionDialog(activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    (d, wh) -> PermissionUtil.openAppSettings(activity),
                                    (d, wh) -> {
                                        d.cancel();
                                    });
                            dialog.show();

                            permissionResultSubject.onNext(false);
                        } else {
                            permissionResultSubject.onNext(false);
                        }
                    }
                    // Completing after either branch lets subscribers finish, and a later
                    // subscriber to the ReplaySubject still gets the value followed by completion.
                    permissionResultSubject.onCompleted();
                }, AlertDialogFactory::logPermissionError);

    }

    /**
     * Button taps already close the dialog, so this only starts the location settings screen.
     */
    public static void openLocationSettings(Activity activity, DialogInterface dialog, int with) {
        Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(locationSettings);
    }


    /**
     * onAdClick receives the ad target url. onClose runs for the close icon, a tap on the
     * surrounding body and a cancel.
     */
    public interface OnPopupAdClickListener {
        void onAdClick(String url);

        void onClose();
    }

    /**
     * The dialog's window and click streams are set up immediately, but the image arrives
     * asynchronously through Glide. With autoShow true, the dialog is shown only once the bitmap
     * is ready, so nothing appears if loading fails; with autoShow false, the caller shows it.
     */
    public static AlertDialog createPopupAdDialog(Activity activity, String imageUrl, String url, OnPopupAdClickListener listener, boolean autoShow) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View body = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_popup_ad, null);
        ImageView ivPopupAd = body.findViewById(R.id.iv_popup_ad);
        ImageView ivPopupAdClose = body.findViewById(R.id.iv_popup_ad_close);


        RxView.clicks(ivPopupAd).subscribe(click -> onPopupAdImageClick(dialog, listener, url, click));
        RxView.clicks(ivPopupAdClose).subscribe(click -> onPopupAdCloseClick(dialog, listener, click));
        // A tap on the body outside the ad image closes the ad just like the close icon does.
        RxView.clicks(body).subscribe(click -> onPopupAdBodyClick(dialog, listener, click));

        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int intrinsicWidth = resource.getWidth();
                int intrinsicHeight = resource.getHeight();

                ViewGroup.LayoutParams params = ivPopupAd.getLayoutParams();

                // The width is 80% of the display and the height keeps the image's aspect ratio: a
                // 1080px display gives 864px, and a 600x900 bitmap then gives 864*900/600 = 1296px
                // of height.
                params.width = (int) (display.getWidth() * 0.8);
                params.height = (params.width * intrinsicHeight) / intrinsicWidth;

                ivPopupAd.setImageBitmap(resource);

                if (autoShow) {
                    dialog.show();
                }

            }
        };
        GlideApp.with(ivPopupAd).asBitmap().load(imageUrl).into(simpleTarget);


        Window window = dialog.getWindow();
        // Removing the decor padding and using a transparent background lets the ad layout span
        // the full width given by MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setView(body);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // The back key or an outside tap also reports onClose, so the listener hears about every
        // way the ad can close except the image tap.
        dialog.setOnCancelListener(dialogInterface -> onPopupAdCancel(listener, dialogInterface));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.MyAlertDialogStyle;


        return dialog;
    }

    /**
     * Dismisses, then passes the ad url to the listener if one is set.
     */
    public static void onPopupAdImageClick(AlertDialog dialog, OnPopupAdClickListener listener, String url, Object click) throws Exception {
        dialog.dismiss();
        if (listener != null) {
            listener.onAdClick(url);
        }
    }

    /**
     * Dismisses, then reports onClose if a listener is set.
     */
    public static void onPopupAdCloseClick(AlertDialog dialog, OnPopupAdClickListener listener, Object click) throws Exception {
        dialog.dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Dismisses, then reports onClose, as the close icon does.
     */
    public static void onPopupAdBodyClick(AlertDialog dialog, OnPopupAdClickListener listener, Object click) throws Exception {
        dialog.dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * The dialog is already closing when cancel fires, so this only notifies the listener.
     */
    public static void onPopupAdCancel(OnPopupAdClickListener listener, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onClose();
        }
    }


    /**
     * Answers a WebView HTTP auth request. The dialog is not cancelable, so the user must choose:
     * OK calls proceed with the entered name and password, using empty strings for a missing
     * field, and cancel calls handler.cancel().
     */
    public static AlertDialog createWebAuthDialog(final Context context, final HttpAuthHandler handler) {

        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_web_auth, null);
        EditText etUserName = view.findViewById(R.id.edit_username);
        EditText etPwd = view.findViewById(R.id.edit_pwd);

        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setTitle("登入");
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton("確定", (dialog, which) -> {
            String userName = "";
            String pwd = "";
            if (etUserName != null)
                userName = etUserName.getText().toString();

            if (etPwd != null)
                pwd = etPwd.getText().toString();

            if (handler != null)
                handler.proceed(userName, pwd);
        });

        builder.setNegativeButton("取消", (dialog, which) -> handler.cancel());

        return builder.create();
    }
}
