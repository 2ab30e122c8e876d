package com.lanranix.galrilix.promotion;

import android.content.Context;

import com.lanranix.galrilix.firstbuy.FirstBuyCallback;
import com.lanranix.galrilix.firstbuy.FirstBuyInfo;

/**
 * The first-purchase offer as the deals home asks for it: whether this device has one, and its
 * page ({@link com.lanranix.galrilix.firstbuy.FirstBuyManager}).
 */
public class FirstBuyManager {

    public interface FirstBuyListener {
        void onFirstBuyResult(boolean isFirstBuy);
    }

    private static final FirstBuyManager INSTANCE = new FirstBuyManager();

    public static FirstBuyManager getInstance() {
        return INSTANCE;
    }

    public void checkFirstBuy(Context context, final FirstBuyListener listener) {
        com.lanranix.galrilix.firstbuy.FirstBuyManager.getInstance().load(context, new FirstBuyCallback() {
            @Override
            public void onFirstBuyInfo(FirstBuyInfo firstBuyInfo) {
                listener.onFirstBuyResult(firstBuyInfo != null);
            }

            @Override
            public void onErrorFirstBuyInfo() {
                listener.onFirstBuyResult(false);
            }
        });
    }

    /** The offer page, or "" when there is none. */
    public String getRedirectUrl(Context context) {
        FirstBuyInfo info = com.lanranix.galrilix.firstbuy.FirstBuyManager.getSaved(context);
        return info == null ? "" : info.getRedirectUrl();
    }
}
