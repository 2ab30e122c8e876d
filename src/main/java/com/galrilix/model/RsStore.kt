/*
 * Holds one listing entry from the data feed, such as a product, store, campaign or category row,
 * with the kind chosen by product_kind. The nested types carry the channel category block and sale
 * badge labels. Every property has a default, so an entry can be built with only some fields set.
 * SaleFlag can also be passed through a Parcel by writing and reading its fields in a fixed order.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Among the top-level properties, is_favorite is the only var, so it can be changed in place after
 * the entry is built.
 */
data class RsStore(
    val ch_id: Int = 0,
    val ch_name: String = "",
    val city_id: Int = 0,
    val city_name: String = "",
    val channel_categories: ChannelCategories? = null,
    val bt_no_sale: String = "",
    val store_id: Int = 0,
    val store_name: String = "",
    val group_id: Int = 0,
    val group_name: String = "",
    val product_id: Int = 0,
    val mbranch_id: Int = 0,
    val product_name: String = "",
    val product_kind: Int = 0,
    val price: Int = 0,
    val display_price: Float = 0f,
    val org_price: Int = 0,
    val display_org_price: Float = 0f,
    val avg_price: String? = null,
    val discount: Float = 0F,
    val order_no: Int = 0,
    val remain_no: Int = 0,
    val display: Int = 0,
    val icon_display_state: Int = 0,
    val group_promo: String = "",
    val pay_promo: String? = null,
    val publish_date: String = "",
    val expiry_date: String = "",
    val order_status: String = "",
    val order_status_description: String = "",
    val pickup_bflag: Int = 0,
    val img: List<String> = emptyList(),
    val store_rating_score: Float = 0F,
    val store_rating_people: Int = 0,
    val shipments: Int = 0,
    val extra: Int = 0,
    val spot_id: Int = 0,
    val spot_name: String = "",
    val multi_price: Int = 0,
    val extra_labels: String = "",
    val app_sub_product_name: String = "",
    val tk_type: Int = 0,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val is_promo: Int = 0,
    var is_favorite: Int = 0,
    val display_flag: Int = 0,
    val index_id: Int = 0,
    val promo_data: PromoData = PromoData(),
    val promo_list: ArrayList<PromoListItem> = arrayListOf(),
    val rs_data: RsData = RsData(),
    // 今日搶先
    val today_special_list: ArrayList<HomeCategoryList.TodaySpecialListBean>? = null,
    val today_sub_special_list: ArrayList<HomeCategoryList.TodaySpecialListBean>? = null,
    val sale_flag: ArrayList<SaleFlag> = arrayListOf(),
    val action: String? = null,
    val available_info: AvailableInfo? = null,
    val product_tag: String? = null,
    val color_background: Int = 0,
    val today_special_label: String = ""
) {
    // Each predicate compares product_kind with a different code, so at most one is true. For
    // example, kind 7 answers only isTodaySpecial, and an unlisted kind such as 3 answers none.
    fun isProduct() = product_kind == 1
    fun isRsStore() = product_kind == 2 && rs_data != null
    fun isPromoteList() = product_kind == 5
    fun isTodaySpecial() = product_kind == 7
    fun isCampaign() = product_kind == 4
    fun isChannelCategory() = product_kind == 13

    // The JSON key background_color is mapped to backgroundColor through Gson's SerializedName. A
    // null categories list means the key was not given.
    data class ChannelCategories(
        @SerializedName("background_color") val backgroundColor: String = "",
        val categories: List<Category>? = null,
        val image: String = ""
    )
    {
        data class Category(
            val action: String = "",
            val desc: String = "",
            val image: String = "",
            val name: String = ""
        )
    }

    // The ParcelCreator lint check is suppressed; the companion object named CREATOR below fills
    // that role.
    @SuppressLint("ParcelCreator")
    data class SaleFlag(
        val id: Int = 0,
        val color: String = "",
        val title: String = "",
        val label_color: String = ""
    ):Parcelable{
        override fun describeContents(): Int{
            return  0
        }
        /**
         * The write order of id, color, title and label_color must match the read order in
         * createFromParcel, or the fields are read back into the wrong slots.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(id)
                writeString(color)
                writeString(title)
                writeString(label_color)
            }
        }
        companion object CREATOR : Parcelable.Creator<SaleFlag> {
            override fun createFromParcel(parcel: Parcel): SaleFlag {
                // Reading uses !!, so a null string in the parcel throws here. writeToParcel only
                // writes the non-null String properties.
                return SaleFlag(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<SaleFlag?> {
                // This returns an array of the requested size filled with nulls, for the
                // Parcelable framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
