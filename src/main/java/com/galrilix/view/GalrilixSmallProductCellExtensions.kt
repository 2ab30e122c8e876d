package com.galrilix.view

import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.galrilix.model.RsStore
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setOptionalText
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterProductListSmallItemBinding
import com.mirevex.galrilix2.databinding.AdapterStorePriceBinding
import com.mirevex.galrilix2.databinding.ModuleRecycleItemStoreitemSmallImgBinding
import com.mirevex.galrilix2.databinding.StoreListSmallItemBinding

/**
 * Reusable ViewBinding extensions for product list cells.
 */

/** Shared price block (used by the large and small product cells) */
fun AdapterStorePriceBinding.bindStorePrice(data: RsStore) {
    // Remaining quantity
    GalrilixGroupBuyItemHelper.bindRemainNumber(
        remainNo,
        data.city_id,
        data.display_flag,
        data.is_promo,
        data.promo_data.promote_type,
        data.order_no,
        data.remain_no,
        View.GONE
    )

    // Multi price visibility
    multiPrice.setVisibility(
        if (data.multi_price > 1) View.VISIBLE else View.GONE
    )

    // Price and original price use different formatters; both depend on product kind and channel
    // as well as the value.
    price.setText(
        StringUtil.formatPriceValue(
            data.product_kind,
            data.ch_id,
            data.price,
            data.display_price
        )
    )
    orgPrice.setText(
        StringUtil.formatPrice(
            data.product_kind,
            data.ch_id,
            data.org_price,
            data.display_org_price
        )
    )
    orgPrice.apply {
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}




/** Small image cell */
fun ModuleRecycleItemStoreitemSmallImgBinding.bindSmallImage(data: RsStore) {
    val context = root.context

    // Image
    if (data.img.isNotEmpty()) {
        // Only the first image is shown; an empty list falls back to the placeholder.
        storeImg.loadImage(data.img[0])
    } else {
        storeImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.galrilix_placeholder))
    }

    // Location logic
    if (data.spot_name.isEmpty() && data.extra_labels.isEmpty() && (data.shipments and 256) != 256) {
        // Hidden only when spot name, extra labels and the fast shipping bit (256) are all absent.
        // The texts are not updated here, since the container is not shown.
        layoutSmallStoreLocation.labelContainer.visibility = View.GONE
    } else if (data.spot_name.isNotEmpty() && data.extra_labels.isEmpty()) {
        // Spot name alone: there is nothing after it to separate, so the slash is hidden.
        layoutSmallStoreLocation.spotName.text = data.spot_name
        layoutSmallStoreLocation.extraLabels.text = data.extra_labels
        layoutSmallStoreLocation.slash.visibility = View.GONE
        layoutSmallStoreLocation.labelContainer.visibility = View.VISIBLE
    } else {
        // This covers extra labels being present, or fast shipping alone. The slash shows only
        // when a spot name precedes it, unlike the large cell.
        layoutSmallStoreLocation.spotName.text = data.spot_name
        layoutSmallStoreLocation.extraLabels.text = data.extra_labels
        layoutSmallStoreLocation.slash.visibility =
            if (data.spot_name.isEmpty()) View.GONE else View.VISIBLE
        layoutSmallStoreLocation.labelContainer.visibility = View.VISIBLE
    }

    // Fast shipping
    layoutSmallStoreLocation.fastShipping.visibility =
        if ((data.shipments and 256) == 256) View.VISIBLE else View.GONE

    // Sold-out / raise
    if (!TextUtils.isEmpty(data.order_status) && data.order_status == "END" && data.mbranch_id == 0) {
        // Only ended orders with mbranch_id 0 get a label; city 19 uses the raise label instead of
        // sold out.
        if (data.city_id == 19) {
            ivSoldOut.setImageResource(R.drawable.raise_label)
        } else {
            ivSoldOut.setImageResource(R.drawable.sold_out)
        }
        ivSoldOut.visibility = View.VISIBLE
    } else {
        // Hidden explicitly so a reused binding drops the previous item's label.
        ivSoldOut.visibility = View.GONE
    }
}

/**
 * Store name, tags and no-sale text of a store list item.
 */
fun StoreListSmallItemBinding.bindStoreListItem(data: RsStore) {
    // Store name:
    // - product_kind == 6 && city_id != 19: show group_name
    // - otherwise: show store_name
    storeName.text = if (data.product_kind == 6 && data.city_id != 19) {
        if (TextUtils.isEmpty(data.group_name)) "" else data.group_name
    } else {
        if (TextUtils.isEmpty(data.store_name)) "" else data.store_name
    }

    // Sub product name: show below store name only when app_sub_product_name is non-empty
    if (TextUtils.isEmpty(data.app_sub_product_name)) {
        tvStoreSmallProduct.isGone = true
    } else {
        tvStoreSmallProduct.isGone = false
        tvStoreSmallProduct.text = if (TextUtils.isEmpty(data.app_sub_product_name)) "" else data.app_sub_product_name
    }

    // Favorite icon
    favoriteIcon.setVisibility(
        if (data.is_favorite == 0) View.GONE else View.VISIBLE
    )

    // Tags and rating
    GalrilixGroupBuyItemHelper.bindSaleFlags(llTagContent, data.sale_flag, data)
    GalrilixGroupBuyItemHelper.bindRatingScore(data, rating)

    // Gift point label
    GalrilixGroupBuyItemHelper.bindGiftPointGone(data.group_promo, tvProductGiftPoint)

    // No-sale text
    tvNoSell.setVisibility(
        if (TextUtils.isEmpty(data.bt_no_sale)) View.GONE else View.VISIBLE
    )
    // Empty text is written too, so a reused binding never keeps the previous message.
    tvNoSell.text = if (!TextUtils.isEmpty(data.bt_no_sale)) data.bt_no_sale else ""
}

/**
 * Shared binding for "product list small item": use store list logic for store_small_item
 * + small image + price + special/background flags.
 */
fun AdapterProductListSmallItemBinding.bindSmallProductCell(data: RsStore) {
    // Reuse the shared store list logic
    storeSmallItem.bindStoreListItem(data)

    // Price
    layoutSmallStorePrice.bindStorePrice(data)

    // Small image
    storeSmallItem.layoutImg.bindSmallImage(data)

    // Special label
    tvSpecialLabel.setOptionalText(data.today_special_label)

    // Card background logic
    GalrilixGroupBuyItemHelper.applyStoreBackground(data, cvStoreSmall, -1)
}
