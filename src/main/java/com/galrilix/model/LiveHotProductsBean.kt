/*
 * Describes one live stream as immutable data: a video record, a coupon list and a product list.
 * The Parcelize plugin generates writeToParcel and CREATOR from each primary constructor, so every
 * nested class must be Parcelable too for the outer one to compile.
 */
package com.galrilix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live stream's video info with the coupons and products shown beside it. Parcelable so the
 * player can keep it across recreation.
 */
@Parcelize
data class LiveHotProductsBean(
    val videoInfo: VideoInfo = VideoInfo(),
    val pcodeList: List<Pcode> = emptyList(),
    val products: List<Product> = emptyList()
) : Parcelable {

    /**
     * Every property has a default, so VideoInfo() yields empty strings and zeros rather than
     * nulls.
     */
    @Parcelize
    data class VideoInfo(
        val video_id: String = "",
        val status: Int = 0,
        val title: String = "",
        val img: String = "",
        val views_count: Int = 0
    ) : Parcelable

    @Parcelize
    data class Pcode(
        val title: String = "",
        val coupon_discount: String = "",
        val serial_num: String = ""
    ) : Parcelable

    /**
     * group_promo is the one nullable property in these classes; every other property is non-null
     * with a default.
     */
    @Parcelize
    data class Product(
        val product_id: Int = 0,
        val ch_id: Int = 0,
        val city_id: Int = 0,
        val product_kind: Int = 0,
        val store_name: String = "",
        val img: String = "",
        val group_promo: String? = null,
        val display_flag: Int = 0,
        val is_promo: Int = 0,
        val promote_type: Int = 0,
        val order_no: Int = 0,
        val remain_no: Int = 0,
        val multi_price: Int = 0,
        val price: Int = 0,
        val display_price: Float = 0f,
        val org_price: Int = 0,
        val display_org_price: Float = 0f,
        val order_status: String = ""
    ) : Parcelable
}
