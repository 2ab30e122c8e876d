/*
 * Ends the email change-bind step of ChangeBindEmailActivity once its request task reports back.
 * Success closes the screen. Failure shows an error through the activity's SignUpHandler and
 * clears the user session.
 */
package com.galrilix.card.signup;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.tools.AsyncRequestTask;

final class ChangeBindCallback implements AsyncRequestTask.AsyncRequestCallback {

    final ChangeBindEmailActivity activity;

    ChangeBindCallback(ChangeBindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        // This is the dialog that ChangeBindRequestTask stored on the activity before the request
        // ran.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        activity.finish();
    }

    @Override
    public final void onError(String errMsg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // Non-empty server text is shown as it is; an empty one is sent as a verify error, which
        // the handler shows with its generic server-error string.
        if (!TextUtils.isEmpty(errMsg)) {
            Message msg = new Message();
            msg.what = SignUpActivity.SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION;
            Bundle bundle = new Bundle();
            bundle.putString("error_msg", errMsg);
            msg.setData(bundle);
            activity.signUpHandler.sendMessage(msg);
        } else {
            activity.signUpHandler
                    .sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_VERIFY_ERROR);
        }

        UserSession.getInstance().clear();
    }
}
