package com.lanranix.galrilix.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Small text helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int toInt(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static long toLong(String text) {
        if (isEmpty(text)) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** URL-decodes UTF-8 text; the text itself when it is not valid. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
