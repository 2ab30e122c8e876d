// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served by the registry): the action (e.g. purchase) and transaction data of an ecommerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("&pa", action);
    }

    public ProductAction setTransactionId(String value) { return put("&ti", value); }
    public ProductAction setTransactionAffiliation(String value) { return put("&ta", value); }
    public ProductAction setTransactionRevenue(double value) { return put("&tr", Double.toString(value)); }
    public ProductAction setTransactionTax(double value) { return put("&tt", Double.toString(value)); }
    public ProductAction setTransactionShipping(double value) { return put("&ts", Double.toString(value)); }

    private ProductAction put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(values);
    }
}
