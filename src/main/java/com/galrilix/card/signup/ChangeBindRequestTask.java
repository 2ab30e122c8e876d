/*
 * Runs the change-bind request for a mobile number through AsyncRequestTask, first showing a
 * progress dialog and storing it on the activity.
 */
package com.galrilix.card.signup;

import android.app.ProgressDialog;
import android.content.Context;

import com.galrilix.card.R;
import com.galrilix.card.util.tools.AsyncRequestTask;

final class ChangeBindRequestTask extends AsyncRequestTask {

    final ChangeBindEmailActivity activity;

    ChangeBindRequestTask(ChangeBindEmailActivity activity, Context context, String mobile, AsyncRequestTask.AsyncRequestCallback callback) {
        super(context, mobile, callback);
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is stored on the activity so ChangeBindCallback can dismiss this same dialog
        // when the task finishes.
        activity.progressDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.gomajicard_processing_wait),
                true);
        super.onPreExecute();
    }
}
