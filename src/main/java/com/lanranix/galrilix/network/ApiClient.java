package com.lanranix.galrilix.network;

import android.content.Context;

import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The deals backend client as the sign-in and sign-up screens call it
 * ({@link com.lanranix.galrilix.api.ApiClient}).
 */
public class ApiClient {

    private ApiClient() {
    }

    public static JSONObject request(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        return com.lanranix.galrilix.api.ApiClient.request(id, params,
                com.lanranix.galrilix.api.ApiRequest.HttpMethod.valueOf(method.name()));
    }

    public static String hashPassword(String password) {
        return com.lanranix.galrilix.api.ApiClient.hashPassword(password);
    }

    public static int getPromotePeen(Context context) {
        return com.lanranix.galrilix.api.ApiClient.getPromotePeen(context);
    }
}
