/*
 * Fills one product row from an OtherProductsBean. bind loads the image and sets the title, price,
 * struck-through original price, an order or stock count and availability info, then wires taps on
 * the row root to the listener. product and listener are set through the chainable setters of
 * OtherProductModel_, which also creates the holder and supplies the layout. The controller passes
 * its shared listener, so taps reach the store detail view.
 */
package com.galrilix.storedetail.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.galrilix.model.OtherProducts;
import com.galrilix.util.StringUtil;
import com.galrilix.util.extensions.ExtensionKt;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.epoxy.BaseEpoxyHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

public abstract class OtherProductModel extends EpoxyModelWithHolder<OtherProductModel.OtherProductHolder> {

    public OtherProducts.OtherProductsBean product;

    public OnOtherProductClickListener listener;

    @Override
    public void bind(OtherProductHolder holder) {
        // Each bind subscribes to clicks on the row root; the filter drops taps while listener is
        // null, so onClick only runs with a listener present.
        RxView.clicks(holder.rootView).filter(this::hasListener).subscribe(this::onClick);
        GlideApp.with(holder.rootView.getContext()).load(product.getImg()).into(holder.ivSmallTodaySpecial);

        holder.tvSmallTodaySpecialTitle.setText(product.getGroup_name());

        //多件價格
        holder.multiPrice.setVisibility(product.getMulti_price() > 1 ? View.VISIBLE : View.GONE);

        //價格
        holder.price.setText(StringUtil.formatPriceValue(product.getProduct_kind(), product.getCh_id(), product.getPrice(), product.getDisplay_price()));

        //原價
        holder.orgPrice.setText(StringUtil.formatPrice(product.getProduct_kind(), product.getCh_id(), product.getOrg_price(), product.getDisplay_org_price()));

        //價格 加中線條
        holder.orgPrice.setVisibility(product.getOrg_price() == 0 ? View.GONE : View.VISIBLE);
        // OR-ing the flag keeps the paint's existing flags and adds strike-through; it is applied
        // on every bind, even when orgPrice is hidden.
        holder.orgPrice.getPaint().setFlags(holder.orgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //訂購數
        if (product.getDisplay_flag() == 0) {
            // Display flag 0 hides the count, 1 shows the order number and 2 shows the remaining
            // amount; any other value leaves remainNo's visibility and text unchanged.
            holder.remainNo.setVisibility(View.GONE);
        } else if (product.getDisplay_flag() == 1) {
            //訂購數
            holder.remainNo.setVisibility(View.VISIBLE);
            String remainText = String.format(holder.rootView.getContext().getString(R.string.order_number), product.getOrder_no());
            holder.remainNo.setText(Html.fromHtml(remainText, 0));
        } else if (product.getDisplay_flag() == 2) {
            //剩餘數
            holder.remainNo.setVisibility(View.VISIBLE);
            // A remaining count of 0 or less shows the sold-out string instead of a number; for
            // example, remain_no 3 formats the remaining-amount string with 3.
            String remainText = product.getRemain_no() > 0 ?
                    String.format(holder.rootView.getContext().getString(R.string.remaining_amount), product.getRemain_no()) :
                    holder.rootView.getContext().getString(R.string.product_sold_out);
            holder.remainNo.setText(Html.fromHtml(remainText, 0));
        }

        //可使用區域
        ExtensionKt.setAvailableInfo(product.getAvailable_info(), holder.rlRoot, holder.tvAvailable);
    }

    /**
     * Returning true has Epoxy save and restore the row view's state, keyed by the model id.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * The Object parameter and throws clause let this method and onClick serve as the RxJava
     * filter predicate and subscriber for click events.
     */
    private boolean hasListener(Object click) throws Exception {
        return listener != null;
    }

    private void onClick(Object click) throws Exception {
        listener.onProductClick(product);
    }

    public interface OnOtherProductClickListener {
        void onProductClick(OtherProducts.OtherProductsBean product);
    }

    public static class OtherProductHolder extends BaseEpoxyHolder {

        @BindView(R.id.iv_small_today_special)
        public ImageView ivSmallTodaySpecial;
        @BindView(R.id.tv_small_today_special_title)
        public TextView tvSmallTodaySpecialTitle;
        @BindView(R.id.multi_price)
        public TextView multiPrice;
        @BindView(R.id.org_price)
        public TextView orgPrice;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.price_container)
        public RelativeLayout priceContainer;
        @BindView(R.id.remain_no)
        public TextView remainNo;
        @BindView(R.id.ll_price_container)
        public LinearLayout llPriceContainer;
        @BindView(R.id.rl_root)
        public RelativeLayout rlRoot;
        @BindView(R.id.tv_available)
        public TextView tvAvailable;
    }
}
