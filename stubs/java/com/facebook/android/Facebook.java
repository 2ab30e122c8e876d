// Stand-in for the old Facebook Android SDK's com.facebook.android.Facebook (3.x and older; the registry's 3.x AAR repeats 80 classes of the 8.2.0 SDK the app links, so it can't sit beside it): no Facebook service here, every sign-in and dialog answers "not signed in" (onCancel).
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

    /** What the SDK calls back with a dialog's or a sign-in's outcome. */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private final String appId;
    private String accessToken;

    public Facebook(String appId) {
        this.appId = appId;
    }

    /** No Facebook app or service to sign in with: the person stays signed out. */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        listener.onCancel();
    }

    /** Results of a sign-in this stand-in never started: nothing to hand on. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    /** A dialog (e.g. "feed") needs a signed-in session, which there never is here. */
    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        listener.onCancel();
    }
}
