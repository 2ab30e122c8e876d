/*
 * Sends a signed-out user from ChangeBindEmailActivity to SignUpActivity. It finishes the former,
 * so pressing Back from sign-up does not bring the prompt back.
 */
package com.galrilix.card.signup;

import android.content.DialogInterface;
import android.content.Intent;

final class NoSignInGoSignUpListener implements DialogInterface.OnClickListener {

    final ChangeBindEmailActivity activity;

    NoSignInGoSignUpListener(ChangeBindEmailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }
}
