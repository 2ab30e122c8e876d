/*
 * Loads a push through NfcPushLoader, sending "loyaltycard" as its type parameter.
 */
package com.galrilix.card.nfc.loyaltycard;

import android.content.Context;

import com.galrilix.card.nfc.NfcPushLoader;

/** Loads a loyalty card push. */
public class LoyaltyCardPushLoader extends NfcPushLoader {
    public LoyaltyCardPushLoader(Context context) {
        super(context, "loyaltycard");
    }
}
