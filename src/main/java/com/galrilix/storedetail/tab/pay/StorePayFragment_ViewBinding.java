/*
 * Connects StorePayFragment's public view fields to views inside an inflated layout, wires three
 * click handlers and undoes all of it in unbind. The constructor looks each id up in source, casts
 * it to the field's type and assigns it on target. For the banner, the takeaway row and the
 * gift-point text, it also keeps the view and attaches a listener that calls the matching fragment
 * method. unbind clears target, all sixteen assigned fields and those three listeners, so the
 * fragment's null guards see null afterwards.
 */
package com.galrilix.storedetail.tab.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class StorePayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the marker that bindings were
     * already cleared.
     */
    public StorePayFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    public View viewTakeawayDiscountContainer;
    public View viewProductPayBanner;
    public View viewPayGiftPoint;

    public StorePayFragment_ViewBinding(final StorePayFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when source lacks the id or the view has another type, so a
        // layout missing any of these views fails here rather than later in the fragment.
        target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", TextView.class);
        target.takeawayDiscountIcon = Utils.findRequiredViewAsType(source, R.id.takeaway_discount_icon, "field 'takeawayDiscountIcon'", ImageView.class);
        target.takeawayDiscount = Utils.findRequiredViewAsType(source, R.id.takeaway_discount, "field 'takeawayDiscount'", TextView.class);
        target.takeawayDiscountArrow = Utils.findRequiredViewAsType(source, R.id.takeaway_discount_arrow, "field 'takeawayDiscountArrow'", ImageView.class);
        // Clickable views are fetched untyped first, so the same object can be cast into the
        // field, stored for unbind and given its listener; the description names both field and
        // method for the error text.
        view = Utils.findRequiredView(source, R.id.takeaway_discount_container, "field 'takeawayDiscountContainer' and method 'onTakeAwayClick'");
        target.takeawayDiscountContainer = Utils.castView(view, R.id.takeaway_discount_container, "field 'takeawayDiscountContainer'", LinearLayout.class);
        viewTakeawayDiscountContainer = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onTakeAwayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakeAwayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.product_pay_banner, "field 'productPayBanner' and method 'onClick'");
        target.productPayBanner = Utils.castView(view, R.id.product_pay_banner, "field 'productPayBanner'", ImageView.class);
        viewProductPayBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvStoreDetailPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_pay_notice, "field 'tvStoreDetailPayNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_gift_point, "field 'tvPayGiftPoint' and method 'onGiftPointClick'");
        target.tvPayGiftPoint = Utils.castView(view, R.id.tv_pay_gift_point, "field 'tvPayGiftPoint'", TextView.class);
        viewPayGiftPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftPointClick();
            }
        });
        target.specialDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_discount_container, "field 'specialDiscountContainer'", LinearLayout.class);
        target.tvSpecialDiscountTitle = Utils.findRequiredViewAsType(source, R.id.special_discount_title, "field 'tvSpecialDiscountTitle'", TextView.class);
        target.tvSpecialDiscountPeriod = Utils.findRequiredViewAsType(source, R.id.special_discount_period, "field 'tvSpecialDiscountPeriod'", TextView.class);
        target.btnSpecialDiscountAction = Utils.findRequiredViewAsType(source, R.id.special_discount_action_btn, "field 'btnSpecialDiscountAction'", ImageButton.class);
        target.llActivitiesContainer = Utils.findRequiredViewAsType(source, R.id.ll_activities_container, "field 'llActivitiesContainer'", LinearLayout.class);
        target.llActivitiesList = Utils.findRequiredViewAsType(source, R.id.ll_activities_list, "field 'llActivitiesList'", LinearLayout.class);
        // topBorder is a plain View field, so no cast is needed.
        target.topBorder = Utils.findRequiredView(source, R.id.top_border, "field 'topBorder'");
        target.llProductDiscountContent = Utils.findRequiredViewAsType(source, R.id.ll_product_discount_content, "field 'llProductDiscountContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StorePayFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payDiscount = null;
        target.takeawayDiscountIcon = null;
        target.takeawayDiscount = null;
        target.takeawayDiscountArrow = null;
        target.takeawayDiscountContainer = null;
        target.productPayBanner = null;
        target.tvStoreDetailPayNotice = null;
        target.tvPayGiftPoint = null;
        target.specialDiscountContainer = null;
        target.tvSpecialDiscountTitle = null;
        target.tvSpecialDiscountPeriod = null;
        target.btnSpecialDiscountAction = null;
        target.llActivitiesContainer = null;
        target.llActivitiesList = null;
        target.topBorder = null;
        target.llProductDiscountContent = null;

        // Removing the listeners stops the retained views from calling into the fragment after it
        // is unbound.
        viewTakeawayDiscountContainer.setOnClickListener(null);
        viewTakeawayDiscountContainer = null;
        viewProductPayBanner.setOnClickListener(null);
        viewProductPayBanner = null;
        viewPayGiftPoint.setOnClickListener(null);
        viewPayGiftPoint = null;
    }
}
