/*
 * Loads a push through NfcPushLoader with "coupon" sent as the push type.
 */
package com.galrilix.card.nfc.coupon;

import android.content.Context;

import com.galrilix.card.nfc.NfcPushLoader;

/** Loads a coupon push. */
public class CouponPushLoader extends NfcPushLoader {
    public CouponPushLoader(Context context) {
        super(context, "coupon");
    }
}
