package com.galrilix.card.util.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Binds the account to the given mobile number ("change_bind"), naming it as api/174 does: a sealed
 * "ea" of the session's e-mail (empty for a deals-line member, who has no card session) and the mobile.
 * The card session is refreshed from the reply only when the reply carries a token.
 */
public class AsyncRequestTask extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final String mobile;
    private final AsyncRequestCallback callback;
    private boolean failed;

    public AsyncRequestTask(Context context, String mobile, AsyncRequestCallback callback) {
        this.context = context;
        this.mobile = mobile;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("ea", Crypto.encrypt(UserSession.getInstance().getEmail() + ":::" + mobile));
            JSONObject json = ApiClient.call("change_bind", map, RequestMethods.HttpMethod.POST);
            JSONObject card = json.optJSONObject("galrilix_card");
            if (card != null && card.optString("access_token").length() > 0) {
                UserSession.getInstance().update(card);
            }
            return null;
        } catch (ApiException e) {
            failed = true;
            return e.getErrorMessage();
        } catch (Exception e) {
            failed = true;
            return "";
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (callback == null) {
            return;
        }
        if (failed) {
            callback.onError(error);
        } else {
            callback.onDone();
        }
    }

    public interface AsyncRequestCallback {
        void onDone();

        void onError(String errMsg);
    }
}
