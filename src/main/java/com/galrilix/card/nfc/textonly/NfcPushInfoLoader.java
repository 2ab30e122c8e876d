/*
 * Loads a push through NfcPushLoader with "textonly" sent as the push type.
 */
package com.galrilix.card.nfc.textonly;

import android.content.Context;

import com.galrilix.card.nfc.NfcPushLoader;

/** Loads a text-only push. */
public class NfcPushInfoLoader extends NfcPushLoader {
    public NfcPushInfoLoader(Context context) {
        super(context, "textonly");
    }
}
