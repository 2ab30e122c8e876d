package com.lanranix.galrilix.network;

import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Backend calls for the checkout screens ({@link com.lanranix.galrilix.api.ApiClient}).
 */
public class ApiHelper {

    private ApiHelper() {
    }

    public static JSONObject request(int id, Map<String, ?> params, HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        return com.lanranix.galrilix.api.ApiClient.request(id, params,
                com.lanranix.galrilix.api.ApiRequest.HttpMethod.valueOf(method.name()));
    }
}
