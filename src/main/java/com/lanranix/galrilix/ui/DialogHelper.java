/*
 * Message helpers for the deal screens, built around one builder. createAlertDialog makes a dialog
 * with an optional title and an OK button, and nearly every show method ends in showMessage, which
 * displays it only when canShow allows. Many names are aliases. The network helpers all show the
 * network_unstable text, while showAlert with only a message and showServerErrorDialog use the
 * error_server text when the message is empty. createAlertDialog itself never checks canShow, and
 * showBlackFridayDialog shows a web page instead of text.
 */
package com.lanranix.galrilix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirevex.galrilix2.R;

/**
 * Message boxes of the deals screens. Each show* call opens one dialog with an OK button; nothing
 * is shown when the screen is already closing.
 */
public class DialogHelper {

    /**
     * The private constructor leaves only the static helpers in use.
     */
    private DialogHelper() {
    }

    private static boolean canShow(Context context) {
        // Only null or a finishing Activity is refused; a non-Activity context, such as the
        // application context, passes this check.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /** A dialog with an optional title, the message and one OK button that runs {@code onOk}. */
    public static AlertDialog createAlertDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setCancelable(true).setPositiveButton(android.R.string.ok, onOk);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    public static AlertDialog createAlertDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return createAlertDialog(context, null, message, onOk);
    }

    public static void showMessage(Context context, String title, String message) {
        if (canShow(context)) {
            // With a null listener, the OK button only dismisses the dialog.
            createAlertDialog(context, title, message, null).show();
        }
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, null, message);
    }

    /** The generic "network unstable" message. */
    public static void showMessage(Context context) {
        // The null check must come before getString, which would fail on a null context; the check
        // in showMessage comes too late for that.
        if (context != null) {
            showMessage(context, null, context.getString(R.string.network_unstable));
        }
    }

    public static void showTitledMessage(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showDialog(Context context, String message) {
        showMessage(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    /** The message, or the generic server error when it is empty. */
    public static void showAlert(Context context, String message) {
        // Unlike the three-argument showAlert, this one replaces an empty message with the server
        // error text.
        showServerErrorDialog(context, message);
    }

    public static void showError(Context context, String message) {
        showMessage(context, null, message);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showErrorDialog(Context context, String message) {
        showMessage(context, null, message);
    }

    public static void showErrorDialog(Context context) {
        showMessage(context);
    }

    public static void showServerErrorDialog(Context context, String message) {
        if (context != null) {
            // For example, a null or "" message shows the error_server string, while "Out of
            // stock" is shown as it is.
            showMessage(context, null, TextUtils.isEmpty(message) ? context.getString(R.string.error_server) : message);
        }
    }

    public static void showNetworkError(Context context) {
        // showNetworkError, showNetworkErrorDialog and showNoNetworkDialog all show the same
        // network_unstable message.
        showMessage(context);
    }

    public static void showNetworkErrorDialog(Context context) {
        showMessage(context);
    }

    public static void showNoNetworkDialog(Context context) {
        showMessage(context);
    }

    /** A campaign notice: the campaign page {@code url} shown in a dialog. */
    public static void showBlackFridayDialog(Context context, String url) {
        // An empty url shows nothing at all, not even an empty dialog.
        if (!canShow(context) || TextUtils.isEmpty(url)) {
            return;
        }
        WebView page = new WebView(context);
        // With a plain WebViewClient set, links on the page open inside this view instead of being
        // handed to another app.
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(url);
        new AlertDialog.Builder(context).setView(page).setCancelable(true)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
