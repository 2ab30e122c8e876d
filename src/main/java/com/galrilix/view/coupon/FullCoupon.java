package com.galrilix.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A coupon with notches on both side edges (the coupon edit row).
 */
public class FullCoupon extends CouponLayout {

    public FullCoupon(Context context) {
        this(context, null);
    }

    public FullCoupon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullCoupon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, true, true);
    }
}
