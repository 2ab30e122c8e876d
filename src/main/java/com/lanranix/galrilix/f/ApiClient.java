package com.lanranix.galrilix.f;

import com.lanranix.galrilix.c.ConnectionException;
import com.lanranix.galrilix.c.ServerFormatException;
import com.lanranix.galrilix.c.ServerReturnFailException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The deals backend client as the models call it; it goes through
 * {@link com.lanranix.galrilix.api.ApiClient} and reports failures with this line's
 * {@code c} exceptions.
 */
public class ApiClient {

    private ApiClient() {
    }

    public static JSONObject requestJson(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        try {
            return com.lanranix.galrilix.api.ApiClient.request(id, params, method.toApi());
        } catch (com.lanranix.galrilix.exception.ConnectionException e) {
            throw new ConnectionException(e.getMessage());
        } catch (com.lanranix.galrilix.exception.ServerFormatException e) {
            throw new ServerFormatException(e.getMessage());
        } catch (com.lanranix.galrilix.exception.ServerReturnFailException e) {
            throw new ServerReturnFailException(e.getSource(), e.getErrorCode(), e.getErrorMessage());
        }
    }

    public static JSONObject request(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        return requestJson(id, params, method);
    }

    public static <T> T request(int id, Map<String, ?> params, ApiRequest.HttpMethod method, Class<T> type)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        try {
            return com.lanranix.galrilix.api.ApiClient.request(id, params, method.toApi(), type);
        } catch (com.lanranix.galrilix.exception.ConnectionException e) {
            throw new ConnectionException(e.getMessage());
        } catch (com.lanranix.galrilix.exception.ServerFormatException e) {
            throw new ServerFormatException(e.getMessage());
        } catch (com.lanranix.galrilix.exception.ServerReturnFailException e) {
            throw new ServerReturnFailException(e.getSource(), e.getErrorCode(), e.getErrorMessage());
        }
    }

    /** Like {@link #request(int, Map, ApiRequest.HttpMethod, Class)}, with no connection reported as an IOException. */
    public static <T> T requestObject(int id, Map<String, ?> params, ApiRequest.HttpMethod method, Class<T> type)
            throws IOException, ServerFormatException, ServerReturnFailException {
        try {
            return request(id, params, method, type);
        } catch (ConnectionException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static String getApiUrl(int id) {
        return com.lanranix.galrilix.api.ApiClient.getUrl(id);
    }

    public static String encodePassword(String password) {
        return com.lanranix.galrilix.api.ApiClient.encodePassword(password);
    }

    public static int getPromotePeen(android.content.Context context) {
        return com.lanranix.galrilix.api.ApiClient.getPromotePeen(context);
    }

    public static String encode(String text) {
        return com.lanranix.galrilix.api.ApiClient.encode(text);
    }

    public static String encrypt(String text) {
        return com.lanranix.galrilix.api.ApiClient.encrypt(text);
    }
}
