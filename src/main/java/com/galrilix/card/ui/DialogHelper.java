/*
 * Creates the app's AlertDialogs without showing them; callers call show(). Many public methods
 * are aliases that forward to a few builders: the plain message dialog with an OK button, the
 * generic server error, the login prompt, the update prompt, the session prompt and the
 * no-location notice. All of them start from builder, which leaves out an empty title and a null
 * message. Buttons that close a screen get their listener from finisher, which yields one only
 * when asked to and only for an Activity context.
 */
package com.galrilix.card.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galrilix.card.R;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.util.AppInfo;

/** Builds the card app's alert dialogs (not shown; callers call show()). */
public final class DialogHelper {
    /**
     * No instances are made; every member is static.
     */
    private DialogHelper() {
    }

    /**
     * The title check uses isEmpty, so both null and "" leave the title off. The message check
     * tests only null, so an empty message still sets an empty body.
     */
    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        if (message != null) {
            b.setMessage(message);
        }
        return b;
    }

    /**
     * A null listener just lets the OK button dismiss the dialog.
     */
    public static AlertDialog createMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return builder(context, title, message).setPositiveButton(R.string.gomajicard_btn_ok, listener).create();
    }

    public static AlertDialog createMessageDialog(Context context, String title, String message) {
        return createMessageDialog(context, title, message, null);
    }

    /** A message dialog without title; an empty message shows the generic server error. */
    public static AlertDialog createMessageDialog(Context context, String message) {
        // A null or empty message becomes the server error text. For example,
        // createMessageDialog(ctx, "") shows that error without a title.
        return createMessageDialog(context, "", TextUtils.isEmpty(message) ? context.getString(R.string.gomajicard_error_server) : message);
    }

    public static AlertDialog createDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createMessageDialog(context, title, message, listener);
    }

    public static AlertDialog createDialog(Context context, String title, String message) {
        return createMessageDialog(context, title, message);
    }

    /**
     * Gives the server error text under the given title; unlike the other createDialog overloads,
     * it takes no message.
     */
    public static AlertDialog createDialog(Context context, String title) {
        return createErrorDialog(context, title);
    }

    /** App update dialog; with forceUpdate the only way on is the store page. */
    public static AlertDialog createDialog(final Context context, String title, String message, boolean forceUpdate) {
        // The update button opens the store in both modes. forceUpdate removes the cancel button
        // and makes the dialog not cancelable, which leaves update as its only button.
        AlertDialog.Builder b = builder(context, title, message)
                .setPositiveButton(R.string.gomajicard_btn_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(context);
                    }
                });
        if (!forceUpdate) {
            b.setNegativeButton(R.string.gomajicard_btn_cancel, null);
        }
        AlertDialog dialog = b.create();
        dialog.setCancelable(!forceUpdate);
        return dialog;
    }

    /**
     * The same update prompt under another name.
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, boolean forceUpdate) {
        return createDialog(context, title, message, forceUpdate);
    }

    public static AlertDialog createDialogWithListener(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createMessageDialog(context, title, message, listener);
    }

    public static AlertDialog buildDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createMessageDialog(context, title, message, listener);
    }

    public static AlertDialog createAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Like the message dialog, but it cannot be cancelled, so the OK button is the only way to
        // close it.
        AlertDialog dialog = createMessageDialog(context, title, message, listener);
        dialog.setCancelable(false);
        return dialog;
    }

    public static AlertDialog createErrorDialog(Context context, String title) {
        return createMessageDialog(context, title, context.getString(R.string.gomajicard_error_server));
    }

    public static AlertDialog createErrorDialog(Context context, boolean finishOnClose) {
        // With finishOnClose and an Activity context, OK also finishes that activity; otherwise OK
        // only dismisses.
        return createMessageDialog(context, "", context.getString(R.string.gomajicard_error_server), finisher(context, finishOnClose));
    }

    public static AlertDialog createDefaultDialog(Context context, String title) {
        return createErrorDialog(context, title);
    }

    public static AlertDialog createSimpleDialog(Context context, String title) {
        return createErrorDialog(context, title);
    }

    /**
     * This and createRequestErrorDialog both lead to the login prompt, not to an error text.
     */
    public static AlertDialog createErrorCodeDialog(Context context, boolean finishOnClose) {
        return createLoginDialog(context, finishOnClose);
    }

    public static AlertDialog createRequestErrorDialog(Context context, boolean finishOnClose) {
        return createLoginDialog(context, finishOnClose);
    }

    /** The session ended: asks the user to sign in again (sign-up screen) or closes. */
    public static AlertDialog createLoginDialog(final Context context, boolean finishOnCancel) {
        // Sign in opens SignUpActivity on top of the current screen without finishing it. Cancel
        // finishes the current activity only when finishOnCancel is set and the context is an
        // Activity.
        return builder(context, "", context.getString(R.string.gomajicard_dialog_login_required))
                .setPositiveButton(R.string.gomajicard_btn_sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, SignUpActivity.class));
                    }
                })
                .setNegativeButton(R.string.gomajicard_btn_cancel, finisher(context, finishOnCancel))
                .create();
    }

    public static AlertDialog createLoginRequiredDialog(Context context, boolean finishOnCancel) {
        return createLoginDialog(context, finishOnCancel);
    }

    /**
     * Also the login prompt.
     */
    public static AlertDialog createSignOutDialog(Context context, boolean finishOnCancel) {
        return createLoginDialog(context, finishOnCancel);
    }

    /** The app session was not set up (backend configuration missing): restart from the splash. */
    public static AlertDialog createSessionDialog(final Context context, boolean cancelable) {
        // With CLEAR_TOP, if SplashActivity is already in the task, the screens above it are
        // closed and it is brought back; otherwise a new splash starts.
        AlertDialog dialog = builder(context, "", context.getString(R.string.gomajicard_error_session_expired))
                .setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The card line shares its package with the main app, whose launcher is another screen.
                        Intent intent = new Intent(context, com.galrilix.card.SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }).create();
        // With cancelable false, the back key leaves the dialog open and OK is the only way out.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static AlertDialog createNoLocationDialog(Context context) {
        return createMessageDialog(context, "", context.getString(R.string.gomajicard_error_no_location));
    }

    private static DialogInterface.OnClickListener finisher(final Context context, boolean finish) {
        // Returns null when finish is off or when the context cannot be finished, such as an
        // application context. A null listener makes the button only dismiss the dialog.
        if (!finish || !(context instanceof Activity)) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        };
    }

    private static void openStore(Context context) {
        // The package name comes from AppInfo, which keeps its built-in name when no context is
        // found.
        String id = AppInfo.getInstance().getPackageName();
        try {
            // The market scheme is handed to the store app. If no app handles it, startActivity
            // throws ActivityNotFoundException and the store's web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
