package com.lanranix.galrilix.network;

import com.lanranix.galrilix.exception.BadApiKeyException;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerException;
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

    /**
     * Calls endpoint {@code id}: no connection comes as IOException, a refusal by the server
     * (return_code) as ServerException, as the checkout screens catch them (every id has an
     * address, see ApiClient.getUrl, so BadApiKeyException does not occur).
     */
    public static JSONObject request(int id, Map<String, ?> params, HttpMethod method)
            throws IOException, ServerException, BadApiKeyException, ServerFormatException {
        try {
            return com.lanranix.galrilix.api.ApiClient.request(id, params,
                    com.lanranix.galrilix.api.ApiRequest.HttpMethod.valueOf(method.name()));
        } catch (ConnectionException e) {
            throw new IOException(e.getMessage(), e);
        } catch (ServerReturnFailException e) {
            throw new ServerException(200, e.getMessage());
        }
    }
}
