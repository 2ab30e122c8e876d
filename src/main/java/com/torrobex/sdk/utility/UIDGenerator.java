/*
 * Produces a random version-4 UUID as 32 lowercase hex characters by removing its four hyphens.
 */
package com.torrobex.sdk.utility;

import java.util.UUID;

public class UIDGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
