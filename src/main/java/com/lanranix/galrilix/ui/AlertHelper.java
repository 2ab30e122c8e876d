package com.lanranix.galrilix.ui;

import android.content.Context;

/** A message with a title and an OK button. Written from its callers (SuccessWithSignInActivity). */
public class AlertHelper {
    public static void showMessage(Context context, String title, String message) {
        MessageDialog.create(context, title, message).show();
    }
}
