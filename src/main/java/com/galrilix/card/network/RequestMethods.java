package com.galrilix.card.network;

/** HTTP verbs understood by ApiClient. */
public final class RequestMethods {
    private RequestMethods() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
