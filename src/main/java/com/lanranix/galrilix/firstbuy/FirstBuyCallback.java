package com.lanranix.galrilix.firstbuy;

/**
 * Result of {@link FirstBuyManager#load}; called on the main thread.
 */
public interface FirstBuyCallback {
    void onFirstBuyInfo(FirstBuyInfo firstBuyInfo);

    void onErrorFirstBuyInfo();
}
