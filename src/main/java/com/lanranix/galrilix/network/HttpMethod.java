package com.lanranix.galrilix.network;

/**
 * Request kinds for {@link ApiHelper}.
 */
public enum HttpMethod {
    GET,
    POST
}
