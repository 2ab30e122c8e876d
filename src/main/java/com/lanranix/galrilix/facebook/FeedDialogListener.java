package com.lanranix.galrilix.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * FacebookHandler's wall-post outcome: the handler closes, RESULT_OK when the post was made (the
 * feed dialog hands back a "post_id"). Written from its caller (FacebookHandler).
 */
class FeedDialogListener implements Facebook.DialogListener {
    private final Activity activity;

    FeedDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        activity.setResult(values != null && values.getString("post_id") != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onFacebookError(FacebookError e) {
        onCancel();
    }

    @Override
    public void onError(DialogError e) {
        onCancel();
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
