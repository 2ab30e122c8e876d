package com.lanranix.galrilix.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * FacebookHandler's sign-in outcome: a granted sign-in keeps its access token where
 * UserInfo.getFacebookAccessToken reads it ("UserPreference"/"Facebook_Access_Token"); either way
 * the handler closes and its caller reads the token. Written from its caller (FacebookHandler).
 */
class AuthorizeListener implements Facebook.DialogListener {
    private final Activity activity;

    AuthorizeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        String token = values != null ? values.getString("access_token") : null;
        if (token != null) {
            activity.getSharedPreferences("UserPreference", Context.MODE_PRIVATE).edit().putString("Facebook_Access_Token", token).apply();
        }
        activity.setResult(token != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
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
