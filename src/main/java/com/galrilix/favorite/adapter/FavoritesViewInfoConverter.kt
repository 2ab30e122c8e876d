/*
 * Maps one FavoritesBean plus the list's compact and checked state onto a FavoriteItemViewInfo for
 * a favorite row. createViewInfo calls each small getter once and passes the results by position;
 * the getters keep no state, read only the bean or the two flags, and can also be called alone.
 */
package com.galrilix.favorite.adapter

import android.text.TextUtils
import com.galrilix.model.FavoriteList.FavoritesBean
import com.galrilix.model.checkIsPayProduct
import com.galrilix.util.StringUtil
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.google.android.gms.common.util.CollectionUtils
import com.mirevex.galrilix2.R

object FavoritesViewInfoConverter {

    /**
     * Arguments are positional, so each result fills the field at the same position in
     * FavoriteItemViewInfo; reordering either list changes which value drives which field.
     */
    fun createViewInfo(isCompact: Boolean, isChecked: Boolean, favoriteBean: FavoritesBean) = FavoriteItemViewInfo(
        getCheckVisible(isCompact),
        getCheckIconRes(isChecked),
        getFinalPriceTextSize(isCompact),
        getPriceUpTextSize(isCompact),
        getFirstImageUrl(favoriteBean),
        getProductName(favoriteBean),
        orgPriceText(favoriteBean),
        shouldShowPriceUp(favoriteBean),
        finalPriceText(favoriteBean),
        isSlashVisible(favoriteBean),
        hasPreferentialText(favoriteBean),
        getPreferentialText(favoriteBean),
        getSpotBackgroundColorRes(favoriteBean),
        getSpotNameText(favoriteBean),
        hasSpotInfo(favoriteBean),
        getExtraLabelText(favoriteBean),
        getSpecialText(favoriteBean),
        hasSpecialText(favoriteBean),
        isGroupBuyActive(favoriteBean)
    )

    /**
     * 座位名稱
     */
    fun getSpotNameText(bean: FavoritesBean) = bean.spot_name
    /**
     * spot_name 與 extra_labels 皆有值時顯示 slash
     */
    fun hasSpotInfo(bean: FavoritesBean) =
        !(bean.spot_name.isNullOrEmpty() || bean.extra_labels.isNullOrEmpty())

    /**
     * 額外資訊 extraLabel
     */
    fun getExtraLabelText(bean: FavoritesBean) = bean.extra_labels
    /**
     * 有特殊價格文案 specialText
     */
    fun getSpecialText(bean: FavoritesBean) = bean.rs_data.special_discount

    /**
     * Null and empty special_discount both count as absent.
     */
    fun hasSpecialText(bean: FavoritesBean) = !bean.rs_data.special_discount.isNullOrEmpty()
    /**
     * 狀態列底色 spotBackgroundColor
     */
    fun getSpotBackgroundColorRes(bean: FavoritesBean): Int {
        // Transparent only when spot_name and extra_labels are both empty; with spot_name set and
        // no extra_labels the shadow colour is used while hasSpotInfo still hides the slash.
        if (TextUtils.isEmpty(bean.spot_name) && TextUtils.isEmpty(bean.extra_labels)
        ) return R.color.transparent
        else return R.color.adapter_item_bottom_shadow_bg
    }

    fun getCheckIconRes(isChecked: Boolean) = if (isChecked) R.drawable.ic_check_on else R.drawable.ic_check_off

    /**
     * The check icon is shown only in compact mode.
     */
    fun getCheckVisible(isCompact: Boolean) = isCompact

    fun getFinalPriceTextSize(isCompact: Boolean) = if (isCompact) 18f else 22f

    fun getPriceUpTextSize(isCompact: Boolean) = if (isCompact) 12f else 13f

    fun getFirstImageUrl(bean: FavoritesBean): String {
        val imgList = bean.img
        // Returns an empty string when img is null or empty; otherwise only the first entry is
        // used.
        return if (CollectionUtils.isEmpty(imgList)) "" else imgList[0]
    }

    fun getProductName(bean: FavoritesBean): String {
        return bean.product_name
    }

    fun orgPriceText(bean: FavoritesBean): String {
        return StringUtil.formatPrice(
            bean.product_kind,
            bean.ch_id,
            bean.org_price,
            bean.display_org_price
        )
    }

    /**
     * False for product_kind 3 and for pay products.
     */
    fun shouldShowPriceUp(bean: FavoritesBean) = bean.product_kind != 3 && !bean.checkIsPayProduct()

    fun finalPriceText(bean: FavoritesBean): String {
        return StringUtil.formatPriceValue(
            bean.product_kind,
            bean.ch_id,
            bean.price,
            bean.display_price
        )
    }

    fun isSlashVisible(bean: FavoritesBean): Boolean {
        // Needs more than one price and a kind other than 3 or 6: multi_price 2 with kind 1 gives
        // true, the same with kind 6 gives false.
        return bean.multi_price > 1 && bean.product_kind != 3 && bean.product_kind != 6
    }

    /** 優惠顯示pay */
    fun getPreferentialText(bean: FavoritesBean) = bean.rs_data.pay

    fun hasPreferentialText(bean: FavoritesBean) = !bean.rs_data.pay.isNullOrEmpty()

    // 達殺門檻或倒數:顯示倒數, false: 顯示達殺門檻
    fun isGroupBuyActive(bean: FavoritesBean): Boolean {
        // Depends only on order_status and tk_type.
        return GalrilixGroupBuyItemHelper.isOrderAvailable(bean.order_status, bean.tk_type)
    }
}
