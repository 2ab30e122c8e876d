/*
 * Wires twelve views of an inflated payment layout to click handlers on an OrderPaymentFragment
 * and later detaches them. The constructor looks up each view by id inside the source view and
 * keeps a reference to it in a field. It then installs a debouncing listener that forwards the
 * click to one method of the target. unbind is meant to run once after the constructor: it strips
 * every listener and nulls the target and every view field, and a second call throws.
 */
package com.galrilix.order.checkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class OrderPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null target is how unbind recognises that the
     * bindings were already cleared.
     */
    public OrderPaymentFragment target;
    /**
     * Each view field is kept only so unbind can remove the listener that the constructor attached
     * to that view.
     */
    public View paymentKindView;
    public View paymentCouponView;
    public View nationTravelView;
    public View refundPolicyView;
    public View policyView;
    public View orderView;
    public View orderReceiptView;
    public View orderDeliveryView;
    public View androidPayView;
    public View firstViewClickedView;
    public View secondViewClickedView;
    public View questionView;

    public OrderPaymentFragment_ViewBinding(final OrderPaymentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time, with a message naming the handler, if the id is
        // absent from the source hierarchy, so every id bound here must exist in the layout passed
        // in.
        view = Utils.findRequiredView(source, R.id.ll_order_payment_creditcard, "method 'onPaymentKindClick'");
        this.paymentKindView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending dispatch, so a rapid double tap reaches the target once; the listener captures
        // the final constructor parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPaymentKindClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_payment_coupon, "method 'onPaymentCouponClick'");
        this.paymentCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPaymentCouponClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_travel_voucher, "method 'onNationTravelClick'");
        this.nationTravelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onNationTravelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_refund_policy, "method 'onRefundPolicyClick'");
        this.refundPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRefundPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_policy, "method 'onPolicyClick'");
        this.policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_store_order_next, "method 'onOrderClick'");
        this.orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_payment_receipt, "method 'onOrderReceiptClick'");
        this.orderReceiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onOrderReceiptClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_payment_delivery, "method 'onOrderDeliveryClick'");
        this.orderDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onOrderDeliveryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_android_pay, "method 'onAndroidPayClick'");
        this.androidPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAndroidPayClick();
            }
        });
        // The last three bindings all route to onViewClicked and pass the clicked view, so the
        // target has to branch on the view's id to tell the market title, delivery title and
        // question icon apart.
        view = Utils.findRequiredView(source, R.id.tv_market_title, "method 'onViewClicked'");
        this.firstViewClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_title, "method 'onViewClicked'");
        this.secondViewClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
        this.questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Within each pair the listener is removed before the field is nulled, because the field is
     * the only handle to that view here; reversing a pair would call setOnClickListener on null.
     */
    public void unbind() {
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.paymentKindView.setOnClickListener(null);
        this.paymentKindView = null;
        this.paymentCouponView.setOnClickListener(null);
        this.paymentCouponView = null;
        this.nationTravelView.setOnClickListener(null);
        this.nationTravelView = null;
        this.refundPolicyView.setOnClickListener(null);
        this.refundPolicyView = null;
        this.policyView.setOnClickListener(null);
        this.policyView = null;
        this.orderView.setOnClickListener(null);
        this.orderView = null;
        this.orderReceiptView.setOnClickListener(null);
        this.orderReceiptView = null;
        this.orderDeliveryView.setOnClickListener(null);
        this.orderDeliveryView = null;
        this.androidPayView.setOnClickListener(null);
        this.androidPayView = null;
        this.firstViewClickedView.setOnClickListener(null);
        this.firstViewClickedView = null;
        this.secondViewClickedView.setOnClickListener(null);
        this.secondViewClickedView = null;
        this.questionView.setOnClickListener(null);
        this.questionView = null;
    }
}
