/*
 * Static shortcuts that pass each call straight on to ApiClient's encrypt, getUrl and parseDate,
 * with no extra handling.
 */
package com.lanranix.galrilix.common;

import java.util.Date;

/**
 * Backend addresses, the "ea" encoding and backend dates ({@link com.lanranix.galrilix.api.ApiClient}).
 */
public class ApiHelper {

    /**
     * Not instantiable.
     */
    private ApiHelper() {
    }

    public static String encrypt(String text) {
        return com.lanranix.galrilix.api.ApiClient.encrypt(text);
    }

    public static String getUrl(int id) {
        return com.lanranix.galrilix.api.ApiClient.getUrl(id);
    }

    public static Date parseDate(String text) {
        return com.lanranix.galrilix.api.ApiClient.parseDate(text);
    }
}
