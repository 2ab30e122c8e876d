package com.galrilix.card.network;

import android.os.AsyncTask;

import com.galrilix.card.exception.ApiException;

import org.json.JSONObject;

/**
 * Shared body of the card tasks: runs one backend request off the main thread and keeps the
 * error code and message of a failure ("1010" when the backend could not be reached).
 */
abstract class ApiTask<P> extends AsyncTask<P, Void, JSONObject> {
    protected String errorCode = "";
    protected String errorMessage = "";

    /** Runs the request; returns the reply's data. */
    protected abstract JSONObject request(P[] params) throws Exception;

    @SafeVarargs
    @Override
    protected final JSONObject doInBackground(P... params) {
        try {
            return request(params);
        } catch (ApiException e) {
            errorCode = e.getErrorCode();
            errorMessage = e.getErrorMessage();
        } catch (Exception e) {
            errorCode = "1010";
            errorMessage = "";
        }
        return null;
    }
}
