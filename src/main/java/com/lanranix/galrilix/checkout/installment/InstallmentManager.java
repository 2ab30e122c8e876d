package com.lanranix.galrilix.checkout.installment;

import android.content.Context;

/**
 * The instalment-payment promotion shown on the branch/quantity screen: its text is the
 * "installment_promote_text" setting of the "DataCache" prefs (empty: no promotion). Written from
 * its caller (StoreAndQuantityActivity): constructor, getPromoteText.
 */
public class InstallmentManager {

    private final Context context;

    public InstallmentManager(Context context) {
        this.context = context;
    }

    public String getPromoteText() {
        return context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).getString("installment_promote_text", "");
    }
}
