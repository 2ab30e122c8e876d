package com.lanranix.galrilix.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanranix.galrilix.signin.SignInActivity;
import com.mirevex.galrilix2.R;

/**
 * Told when the server no longer accepts the member's session: asks the member to sign in again
 * and opens the sign-in screen. Written from its callers (the deal list screens).
 */
public class LoginPromptDialog {

    public static void show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.lx_login_prompt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, SignInActivity.class));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
