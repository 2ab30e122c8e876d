/*
 * Fills one large product cell from an RsStore record in a single pass: name, sub-name, favorite
 * icon, tag chips, rating, no-sale text, image, location row, sold-out badge, price, special label
 * and card background. Most views are written in both branches of their condition, so a recycled
 * cell does not keep the previous record's values for them. bindSaleFlags and addGroupPromoTag
 * both work on the same llTagContent container and are called in that order. The price block goes
 * through bindStorePrice, which small cells share.
 */
package com.galrilix.view

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.galrilix.model.RsStore
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setOptionalText
import com.galrilix.util.extensions.showIf
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterProductListLargeItemBinding

/**
 * Shared binding logic for large product cells.
 */
fun AdapterProductListLargeItemBinding.bindLargeProductCell(data: RsStore) {
    val context = root.context

    // Store name
    storeName.text = if (data.product_kind == 6 && data.city_id != 19) {
        // The group name is used only when product_kind is 6 and city_id is not 19. For example,
        // product_kind 6 with city_id 19 shows store_name. A null or empty value becomes "".
        if (TextUtils.isEmpty(data.group_name)) "" else data.group_name
    } else {
        if (TextUtils.isEmpty(data.store_name)) "" else data.store_name
    }

    // When the sub-product row is hidden its text is not rewritten.
    if (TextUtils.isEmpty(data.app_sub_product_name)) {
        tvStoreSmallProduct.isGone = true
    } else {
        tvStoreSmallProduct.isGone = false
        tvStoreSmallProduct.text = if (TextUtils.isEmpty(data.app_sub_product_name)) "" else data.app_sub_product_name
    }

    favoriteIcon.setVisibility(
        if (data.is_favorite == 0) View.GONE else View.VISIBLE
    )

    // Sale flag
    GalrilixGroupBuyItemHelper.bindSaleFlags(llTagContent, data.sale_flag, data)

    // Rating
    GalrilixGroupBuyItemHelper.bindRatingScore(data, rating)

    // Group promo tag
    GalrilixGroupBuyItemHelper.addGroupPromoTag(data, llTagContent)

    // No sale text
    tvNoSell.setVisibility(
        if (TextUtils.isEmpty(data.bt_no_sale)) View.GONE else View.VISIBLE
    )
    // Text is reset to "" when bt_no_sale is empty, matching the GONE state set above.
    tvNoSell.text = if (!TextUtils.isEmpty(data.bt_no_sale)) data.bt_no_sale else ""

    // Image
    if (data.img.isNotEmpty()) {
        // Only the first image URL is loaded. An empty list sets the placeholder drawable instead
        // of leaving the old image.
        ivStoreImg.loadImage(data.img[0])
    } else {
        ivStoreImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.galrilix_placeholder))
    }

    // Location + fast shipping
    val openFastShipping = (data.shipments and 0x100) == 256
    // Masking with 0x100 keeps one bit, so the result equals 256 only when that bit is set. For
    // example, shipments 0x104 gives true and 0x004 gives false. The location row appears if any
    // of the three parts exists.
    val hasLocation = data.spot_name.length > 0 || data.extra_labels.length > 0 || openFastShipping

    llLocation.showIf(hasLocation)
    tvSpotName.setOptionalText(data.spot_name)
    // The slash depends only on extra labels or the shipping bit, so it can show even when
    // spot_name is empty.
    tvSlash.showIf(data.extra_labels.length > 0 || openFastShipping)
    tvExtraLabels.setOptionalText(data.extra_labels)
    fastShipping.showIf(openFastShipping)

    // Sold out / raise label
    if (!data.order_status.isNullOrEmpty()
        && data.order_status == "END"
        && data.mbranch_id == 0
    ) {
        // The badge requires order_status "END" and mbranch_id 0. city_id 19 then chooses
        // raise_label, and any other city chooses sold_out.
        if (data.city_id == 19) {
            ivSoldOut.setImageResource(R.drawable.raise_label)
        } else {
            ivSoldOut.setImageResource(R.drawable.sold_out)
        }
        ivSoldOut.isVisible = true
    } else {
        ivSoldOut.isGone = true
    }

    // Price
    layoutSmallStorePrice.bindStorePrice(data)

    // Special label
    tvSpecialLabel.setOptionalText(data.today_special_label)

    // Card background state
    GalrilixGroupBuyItemHelper.applyStoreBackground(data, cvStoreLarge, -1)
}
