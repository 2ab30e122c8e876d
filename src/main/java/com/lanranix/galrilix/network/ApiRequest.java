package com.lanranix.galrilix.network;

/**
 * Request kinds for {@link ApiClient}; the HTTP work is done by
 * {@link com.lanranix.galrilix.api.ApiRequest}.
 */
public class ApiRequest {

    public enum HttpMethod {
        GET,
        POST
    }
}
