package com.galrilix.card.util;

import java.net.URLDecoder;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** URL-decodes a query value (a literal "+" kept as a plus) and trims it; null becomes "". */
    public static String normalize(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8").trim();
        } catch (Exception e) {
            return value.trim();
        }
    }
}
