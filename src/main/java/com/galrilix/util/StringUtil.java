/*
 * Assorted string helpers: numeric checks and parsing, Base64, price and amount formatting,
 * chunking and separator insertion, key/value and URL query parsing, JSON via Gson, and an input
 * filter that rejects surrogate characters. The price methods choose between showPrice and
 * serviceFee from item type codes. Amounts go through formatAmount, which floors to one decimal
 * place before formatting.
 */
package com.galrilix.util;

import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StringUtil {

    /**
     * Accepts whatever Double.parseDouble accepts, including surrounding whitespace, "NaN",
     * "Infinity" and "1e3"; null gives false through the caught exception.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    /**
     * InputFilter contract: if any char in source[start, end) is a surrogate half, as in emoji
     * outside the BMP, the whole insertion becomes ""; returning null keeps the input unchanged.
     */
    public static CharSequence filterControlChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE) {
                return "";
            }
        }
        return null;
    }

    public static boolean isEmptyOrNull(String customer) {
        // True for any text containing "null" anywhere, e.g. "null" or "annulled", as well as null
        // or empty.
        return TextUtils.isEmpty(customer) || customer.indexOf("null") != -1;
    }

    public static String insertEvery(String source, int at, String insert) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        StringBuilder ret = new StringBuilder(source);
        // The step skips past the inserted text, e.g. "abcdef", 2, "-" inserts at 2 and then 5,
        // giving "ab-cd-ef".
        for (int i = at; i < ret.length(); i += at + insert.length()) {
            ret.insert(i, insert);
        }
        return ret.toString();
    }

    public static String base64Decode(String base64String) {
        String decode = base64String;
        if (!TextUtils.isEmpty(base64String)) {
            // Spaces become '+' before decoding, so a '+' that arrived as a space still decodes;
            // the bytes become text in the default charset, and null or empty input is returned
            // unchanged.
            byte[] decodedBytes = Base64.decode(base64String.replaceAll(" ", "+"), Base64.DEFAULT);
            decode = new String(decodedBytes);
        }
        return decode;
    }

    public static String base64Encode(String value) throws UnsupportedEncodingException {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * serviceFee 0 gives "". Item type 9, or type 1 with shToWeb 4, formats showPrice. Any other
     * case shows serviceFee as a grouped integer, e.g. 1200 gives "$1,200" where commas group.
     */
    public static String formatPrice(int itemType, int shToWeb, int serviceFee, float showPrice) {
        if (serviceFee == 0) {
            return "";
        }

        if (itemType == 9
                || (itemType == 1 && shToWeb == 4)) {
            return formatAmount(showPrice);
        }

        return "$" + NumberFormat.getIntegerInstance().format(serviceFee);
    }

    public static String formatOrgPrice(int itemType, int shToWeb, int serviceFee, float showPrice) {
        return formatPrice(itemType, shToWeb, serviceFee, showPrice);
    }

    public static String formatDiscount(float discount) {
        return formatDecimal(discount);
    }

    /**
     * Same branches as formatPrice without the zero check, so serviceFee 0 yields "$0".
     */
    public static String formatPriceValue(int itemType, int shToWeb, int serviceFee, float showPrice) {
        if (itemType == 9
                || (itemType == 1 && shToWeb == 4)) {
            return formatAmount(showPrice);
        }

        return "$" + NumberFormat.getIntegerInstance().format(serviceFee);
    }

    public static String getStringResource(Context app, int strId) {
        return app.getString(strId);
    }

    public static String formatIntAsAmount(int amount) {
        return formatAmount(amount);
    }

    public static String formatAmount(float amount) {
        // Floors to one decimal, e.g. 12.37 gives 12.3 and then "$12.3", while 1234.0 contains
        // ".0" and is printed as "$1,234".
        float ceilPrice = (float) Math.floor(amount * 10.0f) / 10.0f;

        StringBuilder builder = new StringBuilder();

        builder.append("$");

        if (String.valueOf(ceilPrice).contains(".0")) {
            return builder.append(NumberFormat
                    .getIntegerInstance().format((int) ceilPrice)).toString();
        } else {
            return builder.append(new DecimalFormat("#,###.#").format(ceilPrice)).toString();
        }
    }

    public static String formatDecimal(float value) {
        // The default pattern groups digits and keeps up to three fraction digits, e.g. 8.5f gives
        // "8.5".
        DecimalFormat format = new DecimalFormat();
        format.setDecimalSeparatorAlwaysShown(false);
        return format.format(value);
    }

    /**
     * 依據商品 id 取商品圖網址
     *
     * @param pId pid
     * @return 網址
     */
    public static String getProductImageUrl(int pId) {
        // The last three digits form the first path number, e.g. 123456 gives 456; a short id is
        // used whole, and 1000 gives "000", parsed as 0.
        String strPid = "" + pId;
        int pidLen = strPid.length();

        if (pidLen > 3) {
            strPid = strPid.substring(pidLen - 3, pidLen);
        } else {
            strPid = "" + pId;
        }

        return String.format("http://pic.deals.example/products/%d/%d/%d_1_r.jpg", Integer.parseInt(strPid), pId, pId);
    }

    public static String[] splitIntoChunks(String source, int chunkSize) {
        if (TextUtils.isEmpty(source)) {
            return new String[]{};
        }
        // E.g. "abcdefg" with size 3 gives a count of 3 and last of 2; the loop fills "abc" and
        // "def", and the tail "g" goes last.
        int chunkCount = (int) Math.ceil((double) source.length() / chunkSize);
        String[] result = new String[chunkCount];
        int last = (int) Math.ceil(source.length() / (double) chunkSize) - 1;
        int pos = 0;

        for (int i = 0; i < last; ++i) {
            result[i] = source.substring(pos, pos + chunkSize);
            pos += chunkSize;
        }
        result[last] = source.substring(pos);

        return result;
    }

    /**
     * @param source       原始字串
     * @param pattern      分割的 pattern
     * @param keyValueLink key-value 鏈結的部分
     * @return 若 source 符合規定，則回傳解析到的值，否則回傳空的 map
     */
    public static Map<String, String> parseKeyValuePairs(String source,
                                                         String pattern,
                                                         String keyValueLink) {
        Map<String, String> values = new HashMap<>();

        if (!TextUtils.isEmpty(source)) {
            // Both pattern and keyValueLink are regular expressions. Limit -1 keeps empty values,
            // e.g. "a=" maps a to "". In "a=b=c", a maps to "b" and the rest is dropped, and a
            // later duplicate key overwrites an earlier one.
            String[] splitResult = source.split(pattern);

            for (String eachLine : splitResult) {
                if (!TextUtils.isEmpty(eachLine) && eachLine.contains(keyValueLink)) {
                    String[] keyValuePair = eachLine.split(keyValueLink, -1);
                    // index 0 是 key
                    // index 1 是 value
                    values.put(keyValuePair[0], keyValuePair[1]);
                }
            }
        }

        return values;
    }

    public static Map<String, String> parseQueryParams(String source) {
        // Only URLs that URLUtil accepts are parsed. Opaque URIs and URLs without a query give an
        // immutable empty map. Values are decoded, and a repeated key keeps its first value.
        if (TextUtils.isEmpty(source) || !URLUtil.isValidUrl(source)) {
            return Collections.emptyMap();
        }
        Uri uri = Uri.parse(source);
        if (uri.isOpaque()) {
            return Collections.emptyMap();
        } else {
            String query = uri.getEncodedQuery();
            if (null == query) {
                return Collections.emptyMap();
            }
            Map<String, String> result = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                result.put(key, uri.getQueryParameter(key));
            }
            return result;
        }
    }

    public static int parseIntOrZero(String source) {
        // Text that isEmptyOrNull rejects, plus anything Integer.parseInt rejects (decimals,
        // spaces, values out of int range), gives 0.
        if (StringUtil.isEmptyOrNull(source)) {
            return 0;
        }

        int result = 0;

        try {
            result = Integer.parseInt(source);
        } catch (NumberFormatException e) {
            result = 0;
        }

        return result;
    }

    public static String toJson(Object body) {
        try {
            // Any exception becomes ""; a null body serializes as "null".
            return new Gson().toJson(body);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * A stateless filter instance, so many fields can share it.
     */
    public static InputFilter inputFilter = (source, start, end, dest, dstart, dend) ->
            filterControlChars(source, start, end, dest, dstart, dend);
}
