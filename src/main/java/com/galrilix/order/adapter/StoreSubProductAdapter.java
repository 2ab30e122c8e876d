/*
 * Lists a product's sub products as single-choice rows with price, discount and average price, and
 * passes each tap to a caller-supplied Consumer. onCreateViewHolder inflates one row layout into
 * SubProductHolders, filled through ButterKnife. onBindViewHolder does the per-row work: it builds
 * the discount line from sale and original price and decides from the order counts whether the row
 * is sold out. It then either disables the row or wires its click, fills the texts, and checks the
 * radio when the sub product matches selectedSubProduct. The fields are fixed at construction, so
 * the tap toggle only changes that row's radio on screen.
 */
package com.galrilix.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.util.StringUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.List;

public class StoreSubProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; kept as passed.
     */
    public final List<RsStoreInfo.ProductInfoBean.SubProductsBean> subProducts;

    /**
     * May be null, which leaves every radio unchecked.
     */
    public final RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct;

    /**
     * Receives the sub product of each tap on a row that is not sold out.
     */
    public final Consumer<RsStoreInfo.ProductInfoBean.SubProductsBean> subProductClickConsumer;

    public StoreSubProductAdapter(List<RsStoreInfo.ProductInfoBean.SubProductsBean> subProducts,
                                  RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct,
                                  Consumer<RsStoreInfo.ProductInfoBean.SubProductsBean> subProductClickConsumer) {
        this.subProducts = subProducts;
        this.selectedSubProduct = selectedSubProduct;
        this.subProductClickConsumer = subProductClickConsumer;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row layout's params apply while RecyclerView adds the view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_store_selector_subproduct, parent, false);
        return new SubProductHolders(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns SubProductHolders, so this check always passes.
        if (holder instanceof SubProductHolders) {
            Context context = holder.itemView.getContext();
            SubProductHolders holders = (SubProductHolders) holder;
            RsStoreInfo.ProductInfoBean.SubProductsBean subProductsBean = subProducts.get(position);
            String discount = "";
            DecimalFormat df = new DecimalFormat("0.0");
            // The discount is sale price over original price scaled to tens, and 10.0 keeps the
            // division in floating point. For example, 80 over 100 gives 8.0, and 75 over 100
            // gives 7.5.
            Double d_discount = (subProductsBean.getSp_price() * 10.0) / subProductsBean.getSp_org_price();
            // The text is the one-decimal discount, then the R.string.discount_original_price
            // text, the original price and the R.string.yuan text.
            discount += df.format(d_discount) + context.getString(R.string.discount_original_price) + subProductsBean.getSp_org_price() + context.getString(R.string.yuan);
            // Sold out only when a positive cap is set and reached. Max 5 with orders 5 is sold
            // out; max 0 means no cap.
            if (subProductsBean.getSp_max_order_no() > 0 && subProductsBean.getSp_order_no() >= subProductsBean.getSp_max_order_no()) {
                holders.twoLineSingleChoiceDialogItemTvSoldout.setVisibility(View.VISIBLE);
                holders.radio.setVisibility(View.GONE);
                holders.llRadioContainer.setVisibility(View.GONE);
                holders.container.setOnClickListener(null);
                // setOnClickListener marks the view clickable even when passed null, so clickable
                // is cleared afterwards. The other branch's new listener makes it clickable again.
                holders.container.setClickable(false);
            } else {
                holders.twoLineSingleChoiceDialogItemTvSoldout.setVisibility(View.GONE);
                holders.radio.setVisibility(View.VISIBLE);
                holders.llRadioContainer.setVisibility(View.VISIBLE);
                // Tapping the row toggles the radio button and emits the sub product
                RxView.clicks(holders.container)
                        .map(o -> {
                            holders.radio.setChecked(!holders.radio.isChecked());
                            return subProductsBean;
                        })
                        .subscribe(subProductClickConsumer);

            }
            holders.twoLineSingleChoiceDialogItemTvSecondLine.setText(discount);
            holders.twoLineSingleChoiceDialogItemTvFirstLine.setText(subProductsBean.getSp_name());
            // The price is shown as a dollar sign followed by the number, so 80 becomes "$80".
            holders.subProductViewTvPrice.setText(String.format("$%d", subProductsBean.getSp_price()));

            // An average price of exactly 0 hides the average line.
            if (subProductsBean.getSp_avg_price() != 0) {
                holders.subProductViewTvAvgPrice.setVisibility(View.VISIBLE);
                String message;
                float avgPrice = subProductsBean.getSp_avg_price();
                // 整數
                if (avgPrice % 1 == 0) {
                    // A whole value such as 150.0 passes % 1 == 0 and is passed to
                    // average_price_int as 150.
                    message = context.getString(R.string.average_price_int, (int) avgPrice);
                    holders.subProductViewTvAvgPrice.setText(message);
                } else { // 小數
                    // A fractional value such as 150.5 goes through StringUtil.formatAmount before
                    // average_price_float.
                    message = context.getString(R.string.average_price_float,
                            StringUtil.formatAmount(avgPrice));
                    holders.subProductViewTvAvgPrice.setText(message);
                }
            } else {
                holders.subProductViewTvAvgPrice.setVisibility(View.GONE);
            }

            // The selection is matched by sp_name, so two sub products with the same name are both
            // checked, and a null name on this row throws. When selectedSubProduct is null, the
            // radio is shown unchecked.
            if (selectedSubProduct != null) {
                if (subProductsBean.getSp_name().equals(selectedSubProduct.getSp_name())) {
                    holders.radio.setChecked(true);
                } else holders.radio.setChecked(false);
            } else {
                holders.radio.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return subProducts.size();
    }

    /**
     * Inner, non-static holder whose public fields the binding class fills and clears.
     */
    public class SubProductHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.two_line_single_choice_dialog_item_tv_first_line)
        public TextView twoLineSingleChoiceDialogItemTvFirstLine;
        @BindView(R.id.two_line_single_choice_dialog_item_tv_second_line)
        public TextView twoLineSingleChoiceDialogItemTvSecondLine;
        @BindView(R.id.sub_product_view_tv_price)
        public TextView subProductViewTvPrice;
        @BindView(R.id.sub_product_view_tv_avg_price)
        public TextView subProductViewTvAvgPrice;
        @BindView(R.id.two_line_single_choice_dialog_item_tv_soldout)
        public TextView twoLineSingleChoiceDialogItemTvSoldout;
        @BindView(R.id.radio)
        public RadioButton radio;
        @BindView(R.id.container)
        public LinearLayout container;
        @BindView(R.id.llRadioContainer)
        public LinearLayout llRadioContainer;

        public SubProductHolders(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView before onBindViewHolder first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
