/*
 * Holds one product's detail as parsed from JSON, covering its store, prices, sale status, fine
 * print, branches and nested travel and menu data, and lets the whole object pass between Android
 * components through a Parcel. Gson fills the snake_case properties by their own names, while the
 * camelCase ones take their JSON keys from @SerializedName. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. A key missing from the JSON then leaves
 * its property at the default, such as 0, an empty string or an empty list.
 */
package com.galrilix.model.rsdetail

import android.annotation.SuppressLint
import android.os.Parcelable
import com.galrilix.model.AvailableInfo
import com.galrilix.model.RsStore
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ProductDetail(

        val ch_id: Int = 0,
        val ch_name: String = "",
        val city_id: Int = 0,
        val city_name: String = "",
        val bt_no_sale: String = "",

        val store_id: Int = 0,
        val store_name: String = "",
        val group_id: Int = 0,
        val group_name: String = "",
        val product_id: Int = 0,
        val product_name: String = "",
        val price: Int = 0,
        val display_price: Float = 0.0f,
        val org_price: Int = 0,
        val display_org_price: Float = 0.0f,
        val discount: Double = 0.0,
        val order_no: Int = 0,
        val remain_no: Int = 0,
        val display: Int = 0,
        val display_flag: Int = 0,
        val publish_date: String = "",
        val expiry_date: String = "",
        val order_status: String = "",
        val usage_minute: Int = 0,
        val order_status_description: String = "",
        val fine_print_html: String = "",
        val fine_print_no_reserve: Int = 0,
        val ticket_use_rule_html: String? = null,
        val is_general_product: Int = 0,
        val store_rating_score: Double = 0.0,
        val store_rating_people: Int = 0,
        val shipments: Int = 0,
        val extra: Int = 0,
        val spot_id: Int = 0,
        val spot_name: String = "",
        val multi_price: Int = 0,
        val extra_labels: String = "",
        val inventory: Int = 0,
        val delivery: Int = 0,
        val tk_type: Int = 0,
        val coupon_discount_description: String = "",
        val accept_payment_flag: Int = 0,
        val pre_buy_no: Int = 0,
        val is_promo: Int = 0,
        val promo_data: RsStoreInfo.ProductInfoBean.PromoDataBean = RsStoreInfo.ProductInfoBean.PromoDataBean(),
        val invoice: Int = 0,
        val travel: Int = 0,
        val sp_flag: Int = 0,
        val freight_terms: Int = 0,
        val is_favorite: Int = 0,
        val looking_cnt: Int = 0,
        val intro_url: String = "",
        val group_promo: String? = null,
        val group_promo_link: String? = null,
        val product_kind: Int = 0,
        val highlights: List<String> = emptyList(),
        val fine_print_labels: List<String> = emptyList(),
        val fine_print: List<String> = emptyList(),
        val img:  List<String> = emptyList(),
        val sub_products :  List<RsStoreInfo.ProductInfoBean.SubProductsBean> = emptyList(),
        val other_products : List<RsStoreInfo.ProductInfoBean.OtherProductsBean> = emptyList(),
        val branch : List<RsStoreInfo.ProductInfoBean.BranchBean> = emptyList(),
        val selection_branch : List<RsStoreInfo.ProductInfoBean.BranchBean>? = null,
        val ratings: RsStoreInfo.RatingsBean? = null,
        val radix: Int = 0,
        val pickup_bflag: Int = 0,
        val store_pickup_max: Int = 0,
        val spec_url: String = "",
        val sale_flag : ArrayList<RsStore.SaleFlag> = arrayListOf(),
        val is_paper_ticket : Int = 0,
        val available_info: AvailableInfo = AvailableInfo(),
        val citizen_travel_info: RsStoreInfo.ProductInfoBean.CitizenTravelInfoBean = RsStoreInfo.ProductInfoBean.CitizenTravelInfoBean(),
        val service_fee: RsStoreInfo.ServiceFeeBean? = null,
        val product_tag: String? = null,
        val electronic_credit_notes: RsStoreInfo.ProductInfoBean.ElectronicCreditNotesBean = RsStoreInfo.ProductInfoBean.ElectronicCreditNotesBean(),
        val arpu_event_message: String = "",
        val domestic_travel_info: DomesticTravelInfo? = null,
        @SerializedName("text_menu")
        val textMenu: List<TextMenuBean>? = null

) : Parcelable {

    // Domestic travel notice made of a payment flag, a title and an alert message, parcelled
    // inside the outer object; the parent's property stays null when the JSON has no
    // domestic_travel_info key.
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class DomesticTravelInfo(
        val domestic_travel_accept_payment_flag: Int = 0,
        val title: String = "",
        val alert_msg: String = ""
    ) : Parcelable

    // One row of the text menu, read from the text_menu array; each snake_case key maps to a
    // camelCase property through @SerializedName, so renaming a property keeps the JSON mapping,
    // while changing an annotation value breaks it.
    @Parcelize
    data class TextMenuBean(
        @SerializedName("sp_id")
        val spId: Int = 0,
        @SerializedName("sp_name")
        val spName: String = "",
        @SerializedName("sp_price")
        val spPrice: Int = 0,
        @SerializedName("sp_org_price")
        val spOrgPrice: Int = 0,
        @SerializedName("sp_avg_price")
        val spAvgPrice: Float = 0.0F,
        @SerializedName("order_status")
        val orderStatus: String = ""
    ) : Parcelable

}
