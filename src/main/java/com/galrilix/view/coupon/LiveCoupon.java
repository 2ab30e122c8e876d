package com.galrilix.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A live-stream coupon card: notches on its right edge, next to the copy button.
 */
public class LiveCoupon extends CouponLayout {

    public LiveCoupon(Context context) {
        this(context, null);
    }

    public LiveCoupon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCoupon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, false, true);
    }
}
