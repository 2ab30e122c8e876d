/*
 * Routes clicks on the coupon confirm button to CouponSelectFragment.onClick through a Butter
 * Knife debouncing listener. The constructor finds the view and attaches the listener, and unbind
 * later detaches it and clears both fields; a second unbind throws.
 */
package com.galrilix.my.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class CouponSelectFragment_ViewBinding implements Unbinder {
    public CouponSelectFragment fragment;
    public View confirmButton;

    public CouponSelectFragment_ViewBinding(final CouponSelectFragment fragment, View source) {
        this.fragment = fragment;
        confirmButton = Utils.findRequiredView(source, R.id.btn_coupon_confirm, "method 'onClick'");
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null fragment marks bindings already undone, so a repeated unbind fails loudly instead
        // of passing silently.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            fragment = null;
            // The anonymous listener holds the fragment, so removing it cuts the view's link back
            // to that fragment.
            confirmButton.setOnClickListener(null);
            confirmButton = null;
        }
    }
}
