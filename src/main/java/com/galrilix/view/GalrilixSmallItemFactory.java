/*
 * Fills one compact store list row from an RsStore. bindStore() first binds the annotated view
 * fields to convertView through ButterKnife, then sets the name, image, labels, badges, prices,
 * rating and background. It fetches layout-dependent views such as price and discount by id and
 * skips them when they are absent, and hands some parts to GalrilixGroupBuyItemFactory and
 * GalrilixGroupBuyItemHelper. recycle() cancels the image load and releases the bindings, so it
 * belongs after a bindStore() on the same row.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrilix.model.RsStore;
import com.galrilix.util.StringUtil;
import com.galrilix.util.Utils;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.util.glidetool.GlideApp;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class GalrilixSmallItemFactory {

    /**
     * Bound as optional, so it stays null on layouts without this id; bindStore checks it before
     * use.
     */
    @BindView(R.id.tv_no_sell)
    public TextView tvNoSell;

    @BindView(R.id.cv_store_small)
    public CardView cvBackground;

    @BindView(R.id.store_img)
    public ImageView storeImg;

    @BindView(R.id.daily_deals_list_item_soldout_img)
    public ImageView dailyDealsListItemSoldoutImg;

    @BindView(R.id.spot_name)
    public TextView spotName;

    @BindView(R.id.slash)
    public TextView slash;

    @BindView(R.id.extra_labels)
    public TextView extraLabels;

    @BindView(R.id.fast_shipping)
    public TextView fastShipping;

    @BindView(R.id.label_container)
    public LinearLayout labelContainer;

    @BindView(R.id.store_img_container)
    public LinearLayout storeImgContainer;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.store_name)
    public TextView storeName;

    @BindView(R.id.tv_store_small_product)
    public TextView tvStoreSmallProduct;

    @BindView(R.id.rating)
    public TextView rating;

    @BindView(R.id.tv_product_gift_point)
    public TextView tvProductGiftPoint;

    /**
     * Replaced by every bindStore() call and released in recycle().
     */
    public Unbinder unbinder;

    /**
     * Clears storeImg's Glide request before unbinding, because unbind nulls the field and the
     * image could no longer be reached.
     */
    public void recycle(View convertView) {
        if (storeImg != null) {
            GlideApp.with(convertView.getContext()).clear(storeImg);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void bindStore(View convertView, RsStore rsStore) {
        // Must come first, because every annotated field read below is null until this binding
        // assigns it.
        unbinder = ButterKnife.bind(this, convertView);

        GalrilixGroupBuyItemFactory factory = new GalrilixGroupBuyItemFactory();
        int product_kind = rsStore.getProduct_kind();

        // Kinds 2 and 6 show the group name, except in city 19 where the store name wins. For
        // example, kind 2 in city 5 shows the group name, while kind 2 in city 19 or kind 3
        // anywhere shows the store name. A null or empty name becomes an empty string.
        if ((product_kind != 2 && rsStore.getProduct_kind() != 6) ||
                (rsStore.getCity_id() == 19)) {
            storeName.setText(TextUtils.isEmpty(rsStore.getStore_name()) ? "" : rsStore.getStore_name());
        } else {
            storeName.setText(TextUtils.isEmpty(rsStore.getGroup_name()) ? "" : rsStore.getGroup_name());
        }
        // Only the first image URL is loaded, with the placeholder shown while it loads, and an
        // empty list shows the placeholder directly; getImg() must return a list, not null.
        if (rsStore.getImg().size() > 0) {

            ImageExtensionsKt.loadUrl(storeImg, rsStore.getImg().get(0), R.drawable.galrilix_placeholder);
        } else {
            storeImg.setImageDrawable(ContextCompat.getDrawable(convertView.getContext(), R.drawable.galrilix_placeholder));
        }

        // Product kind 2 never shows the sub-product line, even when the name is set.
        if (!TextUtils.isEmpty(rsStore.getApp_sub_product_name()) && rsStore.getProduct_kind() != 2) {
            tvStoreSmallProduct.setVisibility(View.VISIBLE);
            tvStoreSmallProduct.setText(TextUtils.isEmpty(rsStore.getApp_sub_product_name()) ? "" : rsStore.getApp_sub_product_name());
        } else {
            tvStoreSmallProduct.setVisibility(View.GONE);
        }

        // Bit 0x100 of the shipments flags marks fast shipping
        if (!TextUtils.isEmpty(rsStore.getSpot_name()) || !TextUtils.isEmpty(rsStore.getExtra_labels()) ||
                (rsStore.getShipments() & 0x100) == 0x100) {

            // The slash shows only when both spot name and extra labels are present. Spot alone
            // hides it here, and labels alone or fast shipping alone reach the else branch with an
            // empty spot, which also hides it.
            if (!TextUtils.isEmpty(rsStore.getSpot_name()) && TextUtils.isEmpty(rsStore.getExtra_labels())) {
                spotName.setText(rsStore.getSpot_name());
                extraLabels.setText(rsStore.getExtra_labels());
                slash.setVisibility(View.GONE);
                labelContainer.setVisibility(View.VISIBLE);
            } else {
                spotName.setText(rsStore.getSpot_name());
                extraLabels.setText(rsStore.getExtra_labels());
                slash.setVisibility(TextUtils.isEmpty(rsStore.getSpot_name()) ? View.GONE : View.VISIBLE);

                labelContainer.setVisibility(View.VISIBLE);
            }
        } else {
            labelContainer.setVisibility(View.GONE);
        }

        // Set regardless of the label branch above; for example, shipments 0x101 has bit 0x100 set
        // and shows the badge, while 0x001 hides it.
        fastShipping.setVisibility((rsStore.getShipments() & 0x100) == 0x100 ? View.VISIBLE : View.GONE);

        factory.bindRemainNo(rsStore, convertView.findViewById(R.id.remain_no));

        // The emptiness test runs first so a null status never reaches equals(). The overlay needs
        // a status of exactly END and an mbranch id of 0, and city 19 picks the raise drawable
        // instead of sold_out.
        if (!TextUtils.isEmpty(rsStore.getOrder_status()) && rsStore.getOrder_status().equals("END") && rsStore.getMbranch_id() == 0) {
            if (rsStore.getCity_id() == 19) {
                dailyDealsListItemSoldoutImg.setImageResource(R.drawable.raise);
            } else {
                dailyDealsListItemSoldoutImg.setImageResource(R.drawable.sold_out);
            }
            dailyDealsListItemSoldoutImg.setVisibility(View.VISIBLE);
        } else {
            dailyDealsListItemSoldoutImg.setVisibility(View.GONE);
        }

        favoriteIcon.setVisibility(rsStore.is_favorite() == 0 ? View.GONE : View.VISIBLE);

        // Fetched by id on each bind rather than bound, because it may be absent from the layout,
        // in which case the null check skips it.
        TextView multiPrice = convertView.findViewById(R.id.multi_price);
        if (multiPrice != null) {
            multiPrice.setVisibility(rsStore.getMulti_price() > 1 ? View.VISIBLE : View.GONE);
        }

        TextView discount = convertView.findViewById(R.id.discount);
        if (discount != null) {
            // Needs bit value 2 in display, a positive display (which rejects negative values that
            // carry that bit), any kind but 9, and a discount strictly between 0 and 10. For
            // example, display 3 with discount 8 shows the formatted discount plus 折, while
            // discount 10 hides it.
            if ((rsStore.getDisplay() & 2) == 2
                    && rsStore.getDisplay() > 0
                    && rsStore.getProduct_kind() != 9
                    && rsStore.getDiscount() > 0
                    && rsStore.getDiscount() < 10) {
                discount.setVisibility(View.VISIBLE);
                discount.setText(StringUtil.formatDiscount(rsStore.getDiscount()) + "折");
            } else {
                discount.setVisibility(View.GONE);
            }
        }

        TextView price = convertView.findViewById(R.id.price);
        if (price != null) {
            price.setText(StringUtil.formatPrice(rsStore.getProduct_kind(), rsStore.getCh_id(), rsStore.getPrice(), rsStore.getDisplay_price()));
        }

        TextView orgPrice = convertView.findViewById(R.id.org_price);
        if (orgPrice != null) {
            // Short-circuiting means getPromo_data() is read only when is_promo() is 1. The
            // original price is hidden for promote type 3, for city 19 or for a zero org price.
            if ((rsStore.is_promo() == 1 && rsStore.getPromo_data().getPromote_type() == 3) ||
                    (rsStore.getCity_id() == 19) ||
                    rsStore.getOrg_price() == 0) {
                orgPrice.setVisibility(View.GONE);
            } else {
                orgPrice.setVisibility(View.VISIBLE);

                orgPrice.setText(StringUtil.formatOrgPrice(rsStore.getProduct_kind(), rsStore.getCh_id(), rsStore.getOrg_price(), rsStore.getDisplay_org_price()));
                // OR-ing keeps the paint's existing flags and only adds strike-through.
                orgPrice.getPaint().setFlags(orgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // May be null when the layout lacks this id; it is passed to bindRating as is.
        TextView ratingPeople = convertView.findViewById(R.id.tv_rating_people);
        factory.bindRating(rsStore, rating, ratingPeople);

        final TextView marketStatus = convertView.findViewById(R.id.market_status);
        if (marketStatus != null) {
            // Visible exactly when Utils.hasBit1 reports true for the pickup flags.
            boolean isMarket = Utils.hasBit1(rsStore.getPickup_bflag());

            if (isMarket) marketStatus.setVisibility(View.VISIBLE);
            else marketStatus.setVisibility(View.GONE);
        }

        ArrayList<RsStore.SaleFlag> mList = rsStore.getSale_flag();

        GalrilixGroupBuyItemHelper.INSTANCE.bindSaleFlags(convertView.findViewById(R.id.ll_tag_content), mList, rsStore);

        factory.bindGiftPoint(convertView.getContext(), rsStore.getProduct_kind(), rsStore.getGroup_promo(), this.tvProductGiftPoint, rating);

        if (tvNoSell != null) {
            // Empty or null no-sale text both hides the label and clears it, so a reused row does
            // not keep an old message.
            tvNoSell.setVisibility(TextUtils.isEmpty(rsStore.getBt_no_sale()) ? View.GONE : View.VISIBLE);
            tvNoSell.setText(TextUtils.isEmpty(rsStore.getBt_no_sale()) ? "" : rsStore.getBt_no_sale());
        }

        Context context = convertView.getContext();

        // 0: plain white card, 1: highlighted card
        if (cvBackground != null) {
            // Values other than 0 and 1 set nothing, so the card keeps whatever color it already
            // had, including one from a previous bind.
            switch (rsStore.getColor_background()) {
                case 0:
                    cvBackground.setCardBackgroundColor(Color.WHITE);
                    break;
                case 1:
                    cvBackground.setCardBackgroundColor(ContextCompat.getColor(context, R.color.rsstore_pa1));
                    break;
            }
        }
    }
}
