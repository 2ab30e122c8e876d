/*
 * Routes clicks on the view with id actionbar_title to CouponProductFragment.onClick in the same
 * way. The constructor binds, unbind clears the listener and fields, and calling unbind twice
 * throws.
 */
package com.galrilix.my.coupon.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class CouponProductFragment_ViewBinding implements Unbinder {
    public CouponProductFragment fragment;
    public View confirmButton;

    public CouponProductFragment_ViewBinding(final CouponProductFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredView fails at bind time if the layout lacks this id, rather than later on a
        // click.
        confirmButton = Utils.findRequiredView(source, R.id.actionbar_title, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so onClick is not run several times for
        // one burst.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            fragment = null;
            confirmButton.setOnClickListener(null);
            confirmButton = null;
        }
    }
}
