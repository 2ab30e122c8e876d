// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served by the registry): one product of an ecommerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> values = new HashMap<>();

    public Product setId(String value) { return put("id", value); }
    public Product setName(String value) { return put("nm", value); }
    public Product setCategory(String value) { return put("ca", value); }
    public Product setBrand(String value) { return put("br", value); }
    public Product setPrice(double value) { return put("pr", Double.toString(value)); }
    public Product setQuantity(int value) { return put("qt", Integer.toString(value)); }

    private Product put(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The product's parameters under the given prefix, e.g. "&pr1". */
    public Map<String, String> build(String prefix) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            result.put(prefix + e.getKey(), e.getValue());
        }
        return result;
    }
}
