/*
 * Holds one access token and its expiry date in static fields shared by all callers. It fetches
 * the token with POST request 47, which sends the encoded device id. getInstance builds the
 * singleton, whose constructor fetches once, and fetches again when forced or when the expiry has
 * passed. The getToken variants call getInstance, swallow its errors, and return whatever token is
 * stored, which may be stale or null. fillData shifts the server's expiry onto the local clock
 * before storing it.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.util.Logger;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Singleton design pattern
 */
public class Token {

    private static final String TAG = Token.class.getSimpleName();

    /**
     * Only marks that the first fetch has run. The token and expiry live in the static fields
     * below.
     */
    private static Token instance = null;
    private static String token = null;
    private static Date expiryDate = null;

    private static synchronized void fillData(JSONObject data) throws ServerFormatException {
        String newToken = data.optString("token");
        Date newExpiryDate = ApiClient.parseDate(data.optString("expiry_date"));

        // 重要: Server的時間和本機時間可能不同，所以expiryDate換算回本機時間以利後續比較是否到期
        try {
            Date nowDate = ApiClient.parseDate(data.optString("now_date"));
            // Shifts the expiry by the gap between server time and local time. For example, server
            // now 10:00 with expiry 11:00 and local clock 09:58 gives a local expiry of 10:58. If
            // anything here throws, the unadjusted server expiry is kept.
            newExpiryDate = new Date(newExpiryDate.getTime() - nowDate.getTime() + System.currentTimeMillis());
        } catch (Exception e) {
        }

        // Checked before assigning, so a bad response leaves the previous token and expiry in
        // place.
        if (newToken == null || newExpiryDate == null || newToken.length() == 0)
            throw new ServerFormatException("Token, No Token found, data: " + data.toString());
        token = newToken;
        expiryDate = newExpiryDate;
    }

    /**
     * Unlike getToken, this lets IO and server format errors reach the caller.
     */
    public static String getToken_good(Context context) throws IOException, ServerFormatException {

        getInstance(context, false);
        return token;
    }

    /**
     * Returns the singleton, fetching a new token when forced or when the current one has expired.
     *
     * @param context
     */
    public synchronized static Token getInstance(Context context, final boolean forceUpdate) throws IOException, ServerFormatException {

        // If the constructor's fetch throws, instance stays null and the next call tries to build
        // it again.
        try {
            if (instance == null) {
                instance = new Token(context);
            }
            // Check session expire date
            if (forceUpdate || ApiClient.isExpired(expiryDate)) {

                updateToken(context);
            }
        } catch (Exception e) {
            // IO and server format errors are passed on, anything else is ignored
            if (e instanceof IOException || e instanceof ServerFormatException) {
                throw e;
            }
        }
        return instance;
    }

    /**
     * Get localized Token,
     * Note: it may be an invalid Token.
     *
     * @param context
     * @return Token string
     */
    public synchronized static String getToken(Context context) {

        // With no successful fetch yet, this returns null.
        try {
            getInstance(context, false);
        } catch (Exception e) {
            // getInstance passes on IO and server format errors undeclared
            e.printStackTrace();
        }

        return token;
    }

    /**
     * With forceUpdate true, a new token is fetched on every call, and the old one is returned if
     * that fails.
     */
    public synchronized static String getToken(Context context, final boolean forceUpdate) {

        try {
            getInstance(context, forceUpdate);
        } catch (Exception e) {
            // getInstance passes on IO and server format errors undeclared
            e.printStackTrace();
        }

        return token;
    }

    private Token() {
    }

    private Token(Context context) {
        // Do initial token data fetching.
        Token.updateToken(context);
    }

    @SneakyThrows
    private static synchronized void updateToken(Context context) {

        HashMap<String, String> postParams = new HashMap<String, String>();

        try {

            postParams.put("ea", ApiClient.encode(MainApplication.getInstance().loadDeviceId(context)));

            JSONObject data = ApiClient.request(47, postParams, ApiRequest.HttpMethod.POST);

            Token.fillData(data);
        } catch (IOException ioe) {

            // IO errors pass through unchanged. Connection and server-return failures are both
            // turned into ServerFormatException, so callers only see those two kinds.
            throw ioe;
        } catch (ConnectionException cone) {

            Logger.log(TAG, cone.toString());

            cone.printStackTrace();
            throw new ServerFormatException("Token, Invalid API Exception " + cone);
        } catch (ServerReturnFailException srfe) {

            throw new ServerFormatException("Token, Server return error Exception " + srfe);
        }
    }
}
