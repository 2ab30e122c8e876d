package com.lanranix.galrilix.checkout.banner;

/**
 * What the checkout success screens' banner is chosen by: the tab's channel, the city, and the
 * buyer. Written from its callers (SuccessWithSignInActivity, SuccessWithNotSignInActivity).
 */
public class CheckoutParams {
    final int channelId;
    final int cityId;
    final String fullName;
    final String mobile;
    final String email;

    public CheckoutParams(int channelId, int cityId, String fullName, String mobile, String email) {
        this.channelId = channelId;
        this.cityId = cityId;
        this.fullName = fullName;
        this.mobile = mobile;
        this.email = email;
    }
}
