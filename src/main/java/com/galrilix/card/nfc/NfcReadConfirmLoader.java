/*
 * Posts an apq id and status set through setParams, setRequest or load, which all store the same
 * three values, records whether the call succeeded and whether the server marks the message read,
 * and returns the caller's bundle. Once a load has finished, successful or not, a restart delivers
 * that bundle again instead of sending another request.
 */
package com.galrilix.card.nfc;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * Tells the backend that a pushed message was read ("nfc/read"). The result is the bundle given
 * with the request, handed back so callers can read their own values from it.
 */
public class NfcReadConfirmLoader extends AsyncTaskLoader<Bundle> {
    private int apqId;
    private int status;
    private Bundle args = new Bundle();
    private boolean success;
    private boolean read;
    private String errorMessage = "";
    private boolean loaded;

    public NfcReadConfirmLoader(Context context) {
        super(context);
    }

    public final void setParams(int apqId, int status, Bundle args) {
        this.apqId = apqId;
        this.status = status;
        // The given bundle is kept, not copied, so the apq_id added after loading also appears in
        // the caller's own bundle; null gets a fresh one.
        this.args = args != null ? args : new Bundle();
    }

    public final void setRequest(int apqId, int status, Bundle args) {
        setParams(apqId, status, args);
    }

    public final void load(int apqId, int status, Bundle args) {
        setParams(apqId, status, args);
    }

    public final boolean isSuccess() {
        return success;
    }

    public final boolean isSuccessful() {
        return success;
    }

    public final boolean isRead() {
        return read;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onStartLoading() {
        if (loaded) {
            deliverResult(args);
        } else {
            forceLoad();
        }
    }

    @Override
    public Bundle loadInBackground() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("apq_id", String.valueOf(apqId));
            map.put("status", String.valueOf(status));
            JSONObject json = ApiClient.call("nfc/read", map, RequestMethods.HttpMethod.POST);
            success = true;
            // Without an "is_read" field the message counts as read.
            read = json.optInt("is_read", 1) > 0;
        } catch (ApiException e) {
            success = false;
            errorMessage = e.getErrorMessage();
        } catch (IOException e) {
            success = false;
            errorMessage = "no network";
        } catch (Exception e) {
            success = false;
            errorMessage = "";
        }
        // Set on failure too, so onStartLoading will not retry by itself after an error.
        loaded = true;
        // An apq_id already in the bundle is left as it is.
        if (!args.containsKey("apq_id")) {
            args.putInt("apq_id", apqId);
        }
        return args;
    }
}
