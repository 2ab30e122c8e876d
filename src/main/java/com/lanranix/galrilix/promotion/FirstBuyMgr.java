package com.lanranix.galrilix.promotion;

import android.content.Context;

import com.lanranix.galrilix.firstbuy.FirstBuyInfo;
import com.lanranix.galrilix.firstbuy.FirstBuyManager;

/**
 * The first-purchase discount at checkout, from the saved offer
 * ({@link com.lanranix.galrilix.firstbuy.FirstBuyManager}).
 */
public class FirstBuyMgr {

    private static final FirstBuyMgr INSTANCE = new FirstBuyMgr();

    public static FirstBuyMgr getInstance() {
        return INSTANCE;
    }

    /** Whether a running offer gives a discount. */
    public static boolean isDiscountAvailable(Context context) {
        FirstBuyInfo info = FirstBuyManager.getSaved(context);
        return FirstBuyManager.isConsumptionVisible(context) && info != null && info.getDiscountAmount() > 0;
    }

    /** The saved offer; an empty one when there is none. */
    public static FirstBuyInfo getDiscountInfo(Context context) {
        FirstBuyInfo info = FirstBuyManager.getSaved(context);
        return info == null ? new FirstBuyInfo("", 0L, 0, "", false) : info;
    }
}
