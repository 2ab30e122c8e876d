/*
 * Callback that receives a banner show time as a long on finishing.
 */
package com.torrobex.sdk;

public interface I2WFiniListener {
    void onFinished(long bannerShowTime);
}
