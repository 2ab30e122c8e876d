package com.lanranix.galrilix.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.mirevex.galrilix2.R;

/** A message with an OK button. Written from its callers (checkout screens): create, createNoConnection. */
public class MessageDialog {

    public static AlertDialog create(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    /** The "no network connection" message. */
    public static AlertDialog createNoConnection(Context context) {
        return create(context, "", context.getString(R.string.network_unstable));
    }

    public static AlertDialog createAlertDialog(Context context, String title, String message) {
        return create(context, title, message);
    }

    public static AlertDialog createNoNetworkDialog(Context context) {
        return createNoConnection(context);
    }
}
