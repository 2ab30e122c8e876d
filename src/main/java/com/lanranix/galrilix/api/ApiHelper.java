package com.lanranix.galrilix.api;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.BadApiKeyException;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Values the backend calls carry, and backend calls in the shape the checkout screens catch.
 */
public class ApiHelper {

    private ApiHelper() {
    }

    /** The id this install sends as device_id. */
    public static String getDeviceId(Context context) {
        return MainApplication.getInstance().loadDeviceId(context);
    }

    /**
     * Calls endpoint {@code id}: no connection comes as IOException, a refusal by the server
     * (return_code) as ServerException, as the checkout screens catch them (every id has an
     * address, see ApiClient.getUrl, so BadApiKeyException does not occur).
     */
    public static JSONObject request(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ServerException, BadApiKeyException, ServerFormatException {
        try {
            return ApiClient.request(id, params, method);
        } catch (ConnectionException e) {
            throw new IOException(e.getMessage(), e);
        } catch (ServerReturnFailException e) {
            throw new ServerException(200, e.getMessage());
        }
    }
}
