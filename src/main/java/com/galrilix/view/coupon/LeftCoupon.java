package com.galrilix.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The left part of a coupon: notches on its right edge, where the coupon continues (the coupon row).
 */
public class LeftCoupon extends CouponLayout {

    public LeftCoupon(Context context) {
        this(context, null);
    }

    public LeftCoupon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftCoupon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, false, true);
    }
}
