package com.lanranix.galrilix.f;

/**
 * Request kinds for {@link ApiClient}; the HTTP work is done by
 * {@link com.lanranix.galrilix.api.ApiRequest}.
 */
public class ApiRequest {

    public enum HttpMethod {
        GET,
        POST;

        com.lanranix.galrilix.api.ApiRequest.HttpMethod toApi() {
            return com.lanranix.galrilix.api.ApiRequest.HttpMethod.valueOf(name());
        }
    }
}
