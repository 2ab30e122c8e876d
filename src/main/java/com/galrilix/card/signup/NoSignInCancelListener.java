/*
 * Closes ChangeBindEmailActivity when the user turns down the sign-up prompt that signed-out users
 * see.
 */
package com.galrilix.card.signup;

import android.content.DialogInterface;

final class NoSignInCancelListener implements DialogInterface.OnClickListener {

    final ChangeBindEmailActivity activity;

    NoSignInCancelListener(ChangeBindEmailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
