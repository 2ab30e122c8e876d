/*
 * Holds the SDK's numeric version as a single public static integer.
 */
package com.torrobex.sdk;

public class SDKVersion {
    public static int VERSION = 10010023;
}
