/*
 * Sends each sign-up step to the backend as a POST on a background task and turns the reply or the
 * failure into a message for the sign-up screen's handler. The e-mail entered last is kept in a
 * field and goes into every request body. As a result, "signup/resend" goes to that address, and a
 * mobile sign-up carries whatever e-mail was set before, which is empty at first. Replies to
 * "signup" and "signup/verify" are sorted by their "status": a list of addresses to choose from, a
 * request to verify, or anything else, which counts as a finished sign-in stored in the user
 * session.
 */
package com.galrilix.card.signup;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Runs the sign-up requests for SignUpActivity and reports through its handler: "signup" with the
 * e-mail (reply status "verify": a code was mailed; "choose": several addresses, "multi_mail";
 * "done": signed in), "signup/verify" with the code, "signup/resend".
 */
public final class SignUpController {
    private final Activity activity;
    private final Handler handler;
    /**
     * Starts empty, so requests sent before any e-mail is entered post an empty "email" value.
     */
    private String email = "";

    public SignUpController(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * The address is stored before the request starts because run's background task reads this
     * field, and a later resend must use the same address.
     */
    public final void onEmailChanged(String email) {
        this.email = email;
        run("signup", "email", email);
    }

    public final void verifyEmail(String email) {
        onEmailChanged(email);
    }

    /**
     * With resend the code is ignored and the stored e-mail is posted again. Otherwise the code
     * goes to "signup/verify", whose API errors are reported as a code failure rather than a
     * server error.
     */
    public final void onAuthResult(String code, boolean resend) {
        if (resend) {
            run("signup/resend", "email", email);
        } else {
            run("signup/verify", "code", code);
        }
    }

    /**
     * Reports success straight to the handler without contacting the backend.
     */
    public final void onFinish() {
        handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_SUCCESS);
    }

    /** The mobile number entered on the phone sign-up page (SuccessWithNotSignInActivity's form). */
    public final void onSignUpMessage(String mobile) {
        run("signup", "mobile_phone", mobile);
    }

    /** A sign-up step that did not succeed. */
    public final void onSignUpStep(String step, boolean success) {
        // A successful step sends nothing; only a failure reaches the handler.
        if (!success) {
            handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_USER_SIGN_UP_FAIL);
        }
    }

    /**
     * Uses the same message and "error_msg" key as an API error in run, so the screen shows a
     * refused local entry the same way as a backend error.
     */
    public final void onSignUpFailed(String message) {
        Message msg = handler.obtainMessage(SignUpActivity.SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION);
        Bundle bundle = new Bundle();
        bundle.putString("error_msg", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /** The person leaves the sign-up: the page goes away, nobody signed up. */
    public final void onSignUpCancelled() {
        // Empty e-mail, id and mobile tell the listener that nobody signed up. An activity that is
        // not a listener is told nothing.
        if (activity instanceof EmailVerifyCallbacks.EmailVerifyListener) {
            ((EmailVerifyCallbacks.EmailVerifyListener) activity).onSignUpFinished("", "", "");
        }
    }

    /**
     * The map gets "email" first and then key, so for the e-mail sign-up both puts hit the same
     * key and the value passed in wins. handle also runs on the background thread, and the screen
     * hears of the result only through handler messages.
     */
    private void run(final String path, final String key, final String value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("email", email);
                    map.put(key, value);
                    JSONObject json = ApiClient.call(path, map, RequestMethods.HttpMethod.POST);
                    handle(path, json);
                } catch (ApiException e) {
                    // A failed verification is reported as a code failure and any other path as a
                    // server error. Both carry the backend's text under "error_msg".
                    Message msg = handler.obtainMessage(path.equals("signup/verify")
                            ? SignUpActivity.SignUpHandler.HANDLE_MESSAGE_GET_CODE_FAIL
                            : SignUpActivity.SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION);
                    Bundle bundle = new Bundle();
                    bundle.putString("error_msg", e.getErrorMessage());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Any other exception becomes a plain sign-up failure without text.
                    handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_USER_SIGN_UP_FAIL);
                }
                return null;
            }
        }.execute();
    }

    private void handle(String path, JSONObject json) {
        // A resend reply is not read; its arrival alone is reported.
        if (path.equals("signup/resend")) {
            handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_RESEND);
            return;
        }
        // A reply without "status" counts as "done". For example,
        // {"status":"choose","multi_mail":["first","second"]} sends a two-entry array, while
        // "choose" without "multi_mail" sends an empty one.
        String status = json.optString("status", "done");
        if (status.equals("choose")) {
            JSONArray array = json.optJSONArray("multi_mail");
            String[] mails = new String[array != null ? array.length() : 0];
            for (int i = 0; i < mails.length; i++) {
                mails[i] = array.optString(i);
            }
            // The array travels as the message's obj.
            handler.sendMessage(handler.obtainMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_EMAIL_LIST, mails));
        } else if (status.equals("verify")) {
            handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_VERIFY_EMAIL);
        } else {
            // Member data comes from a nested "galrilix_card" object when present, otherwise from
            // the whole reply. The user-info-update broadcast goes out before the success message.
            JSONObject card = json.optJSONObject("galrilix_card");
            UserSession.getInstance().update(card != null ? card : json);
            activity.sendBroadcast(new android.content.Intent(
                    "com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
            handler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_SUCCESS);
        }
    }
}
