/*
 * Flattens product and store details into one Parcelable value so they can travel through Android
 * Parcels. Four secondary constructors build it: from ids and names only, from nothing, from a
 * ProductDetail, or from an RsStoreInfo whose product fields sit in a nested product_info.
 * writeToParcel and the nested Creator form a matched pair. The writer emits every field in one
 * fixed order, and createFromParcel reads them back in exactly that order, so both must always
 * change together. Nested beans are written through their own writeToParcel and read back through
 * their own CREATOR.
 */
package com.galrilix.model.rsdetail

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.galrilix.model.AvailableInfo
import com.galrilix.model.RsStore
import com.galrilix.model.rsdetail.RsStoreInfo.PayBean
import com.galrilix.model.rsdetail.RsStoreInfo.ProductInfoBean
import com.galrilix.model.rsdetail.RsStoreInfo.RatingsBean
import com.galrilix.model.rsdetail.RsStoreInfo.StoreInfoBean
import kotlinx.parcelize.parcelableCreator

/**
 * Holds a flat snapshot of product and store data. Every parameter except spot_name has a default,
 * so each call to the primary constructor must pass spot_name, and all four secondary constructors
 * do. Only is_favorite is a var, so it is the one field that can change after construction. The
 * data class equals, hashCode and copy cover all listed parameters. The lint suppression covers
 * the ParcelCreator check, while the companion object still supplies CREATOR.
 */
@SuppressLint("ParcelCreator")
data class SimpleStoreInfo(
    val ch_id: Int = 0,
    val ch_name: String = "",
    val city_id: Int = 0,
    val city_name: String = "",
    val store_id: Int = 0,
    val store_name: String = "",
    val group_id: Int = 0,
    val group_name: String = "",
    val product_id: Int = 0,
    val product_name: String? = null,
    val price: Int = 0,
    val display_price: Float = 0F,
    val org_price: Int = 0,
    val display_org_price: Float = 0F,
    val discount: Double = 0.0,
    val order_no: Int = 0,
    val remain_no: Int = 0,
    val display: Int = 0,
    val display_flag: Int = 0,
    val publish_date: String? = null,
    val expiry_date: String? = null,
    val order_status: String? = null,
    val usage_minute: Int = 0,
    val order_status_description: String? = null,
    val fine_print_html: String? = null,
    val fine_print_no_reserve: Int = 0,
    val ticket_use_rule_html: String? = null,
    val is_general_product: Int = 0,
    val store_rating_score: Double = 0.0,
    val store_rating_people: Int = 0,
    val shipments: Int = 0,
    val extra: Int = 0,
    val spot_id: Int = 0,
    val spot_name: String?,
    val multi_price: Int = 0,
    val extra_labels: String? = null,
    val inventory: Int = 0,
    val delivery: Int = 0,
    val tk_type: Int = 0,
    val coupon_discount_description: String? = null,
    val accept_payment_flag: Int = 0,
    val pre_buy_no: Int = 0,
    val is_promo: Int = 0,
    val promo_data: ProductInfoBean.PromoDataBean? = null,
    val invoice: Int = 0,
    val travel: Int = 0,
    val sp_flag: Int = 0,
    val freight_terms: Int = 0,
    var is_favorite: Int = 0,
    val looking_cnt: Int = 0,
    val intro_url: String? = null,
    val product_kind: Int = 0,
    val highlights: List<String>? = null,
    val fine_print_labels: List<String>? = null,
    val fine_print: List<String>? = null,
    val img: List<String>? = null,
    val sub_products: List<ProductInfoBean.SubProductsBean>? = null,
    val other_products: List<ProductInfoBean.OtherProductsBean>? = null,
    val branch: List<ProductInfoBean.BranchBean>? = null,
    val selection_branch: List<ProductInfoBean.BranchBean>? = null,
    val ratings: RatingsBean? = null,
    val recentRatings: RatingsBean? = null,
    val radix: Int = 0,
    val pay: PayBean? = null,
    val store_info: StoreInfoBean? = null,
    val group_promo: String? = null,
    val group_promo_link: String? = null,
    val pay_promo: String? = null,
    val pay_promo_link: String? = null,
    val pickup_bflag : Int = 0,
    val store_pickup_max : Int = 0,
    val spec_url : String = "",
    val sale_flag :  ArrayList<RsStore.SaleFlag>? = null,
    val bt_no_sale: String? = null,
    val is_paper_ticket: Int = 0,
    val available_info: AvailableInfo? = null,
    val citizen_travel_info: ProductInfoBean.CitizenTravelInfoBean? = null,
    val service_fee: RsStoreInfo.ServiceFeeBean? = null,
    val product_tag: String? = null,
    val electronic_credit_notes: ProductInfoBean.ElectronicCreditNotesBean? = null,
    val arpu_event_message: String? = null,
    val domestic_travel_info: ProductDetail.DomesticTravelInfo? = null,
    val textMenu: List<ProductDetail.TextMenuBean>? = null
) : Parcelable {

    // Builds a minimal value from ids and names. store_name and product_name have no default here,
    // so callers must pass them, and a null for either becomes an empty string. For example,
    // store_name = null with product_name = "Tea" gives store_name "" and product_name "Tea".
    // Every other nullable String field is set to "" rather than null, while lists and nested
    // beans keep their null defaults.
    constructor(
        ch_id: Int =0,
        product_id: Int =0,
        group_id: Int =0,
        store_id: Int =0,
        store_name: String?,
        product_name: String?
    ):this(
        ch_id =ch_id,
        group_id =group_id,
        store_id =store_id,
        group_name = "",
        product_id = product_id,
        store_name = store_name ?: "",
        product_name = product_name ?: "",
        remain_no = 0,
        display_price = 0F,
        price = 0,
        discount = 0.0,
        publish_date = "",
        expiry_date = "",
        order_status = "",
        order_status_description = "",
        fine_print_html = "",
        ticket_use_rule_html = "",
        spot_name = "",
        extra_labels = "",
        coupon_discount_description = "",
        intro_url = "",
        group_promo = "",
        group_promo_link = "",
        pay_promo = "",
        pay_promo_link = "",
        bt_no_sale = "",
        product_tag = "",
        arpu_event_message = "",
        electronic_credit_notes =null
    )

    // Builds an empty value in which ids, counts, flags and prices stay at their zero defaults.
    // Every nullable String field is set to an empty string instead of null, and the non-null
    // strings keep their empty defaults. Lists and nested beans remain null.
    constructor(): this(
        product_name = "",
        publish_date = "",
        expiry_date = "",
        order_status = "",
        order_status_description = "",
        fine_print_html = "",
        ticket_use_rule_html = "",
        spot_name = "",
        extra_labels = "",
        coupon_discount_description = "",
        intro_url = "",
        group_promo = "",
        group_promo_link = "",
        pay_promo = "",
        pay_promo_link = "",
        bt_no_sale = "",
        product_tag = "",
        arpu_event_message = ""
    )

    // Copies a ProductDetail field by field under matching names. recentRatings, pay, store_info,
    // pay_promo and pay_promo_link are always null in the result, because they are set to null
    // here rather than read from productDetail. Every other field, including the lists and nested
    // beans, takes productDetail's value.
    constructor(productDetail: ProductDetail): this(
        ch_id = productDetail.ch_id,
        ch_name = productDetail.ch_name,
        city_id = productDetail.city_id,
        city_name = productDetail.city_name,
        store_id = productDetail.store_id,
        store_name = productDetail.store_name,
        group_id = productDetail.group_id,
        group_name = productDetail.group_name,
        product_id = productDetail.product_id,
        product_name = productDetail.product_name,
        price = productDetail.price,
        display_price = productDetail.display_price,
        org_price = productDetail.org_price,
        display_org_price = productDetail.display_org_price,
        discount = productDetail.discount,
        order_no = productDetail.order_no,
        remain_no = productDetail.remain_no,
        display = productDetail.display,
        display_flag = productDetail.display_flag,
        publish_date = productDetail.publish_date,
        expiry_date = productDetail.expiry_date,
        order_status = productDetail.order_status,
        usage_minute = productDetail.usage_minute,
        order_status_description = productDetail.order_status_description,
        fine_print_html = productDetail.fine_print_html,
        fine_print_no_reserve = productDetail.fine_print_no_reserve,
        ticket_use_rule_html = productDetail.ticket_use_rule_html,
        is_general_product = productDetail.is_general_product,
        store_rating_score = productDetail.store_rating_score,
        store_rating_people = productDetail.store_rating_people,
        shipments = productDetail.shipments,
        extra = productDetail.extra,
        spot_id = productDetail.spot_id,
        spot_name = productDetail.spot_name,
        multi_price = productDetail.multi_price,
        extra_labels = productDetail.extra_labels,
        inventory = productDetail.inventory,
        delivery = productDetail.delivery,
        tk_type = productDetail.tk_type,
        coupon_discount_description = productDetail.coupon_discount_description,
        accept_payment_flag = productDetail.accept_payment_flag,
        pre_buy_no = productDetail.pre_buy_no,
        is_promo = productDetail.is_promo,
        promo_data = productDetail.promo_data,
        invoice = productDetail.invoice,
        travel = productDetail.travel,
        sp_flag = productDetail.sp_flag,
        freight_terms = productDetail.freight_terms,
        is_favorite = productDetail.is_favorite,
        looking_cnt = productDetail.looking_cnt,
        intro_url = productDetail.intro_url,
        product_kind = productDetail.product_kind,
        highlights = productDetail.highlights,
        fine_print_labels = productDetail.fine_print_labels,
        fine_print = productDetail.fine_print,
        img = productDetail.img,
        sub_products = productDetail.sub_products,
        other_products = productDetail.other_products,
        branch = productDetail.branch,
        selection_branch = productDetail.selection_branch,
        ratings = productDetail.ratings,
        recentRatings = null,
        radix = productDetail.radix,
        pay = null,
        store_info = null,
        group_promo = productDetail.group_promo,
        group_promo_link = productDetail.group_promo_link,
        pay_promo = null,
        pay_promo_link = null,
        pickup_bflag = productDetail.pickup_bflag,
        store_pickup_max = productDetail.store_pickup_max,
        spec_url = productDetail.spec_url,
        sale_flag = productDetail.sale_flag,
        bt_no_sale = productDetail.bt_no_sale,
        is_paper_ticket = productDetail.is_paper_ticket,
        available_info = productDetail.available_info,
        citizen_travel_info = productDetail.citizen_travel_info,
        service_fee = productDetail.service_fee,
        product_tag = productDetail.product_tag,
        electronic_credit_notes = productDetail.electronic_credit_notes,
        arpu_event_message = productDetail.arpu_event_message,
        domestic_travel_info = productDetail.domestic_travel_info,
        textMenu = productDetail.textMenu
    )

    // Maps an RsStoreInfo, taking store-level fields from rsStoreInfo itself and most product
    // fields from its nested product_info. is_general_product, is_promo, is_favorite and
    // is_paper_ticket come from method calls rather than properties. Some fields are fixed instead
    // of read: display_price is 0F, display_org_price keeps its 0F default,
    // coupon_discount_description and fine_print are null, spec_url and arpu_event_message are
    // empty, and domestic_travel_info and textMenu are null. pay_promo and pay_promo_link are read
    // from the same pay object stored in pay.
    constructor(rsStoreInfo: RsStoreInfo):this(
        ch_id = rsStoreInfo.ch_id,
        ch_name = rsStoreInfo.ch_name,
        city_id = rsStoreInfo.city_id,
        city_name = rsStoreInfo.city_name,
        store_id = rsStoreInfo.store_id,
        store_name = rsStoreInfo.store_name,
        group_id = rsStoreInfo.group_id,
        group_name = rsStoreInfo.group_name,
        product_id = rsStoreInfo.product_info.product_id,
        product_name = rsStoreInfo.product_info.product_name,
        price = rsStoreInfo.product_info.price,
        display_price = 0F,
        org_price = rsStoreInfo.product_info.org_price,
        discount = rsStoreInfo.product_info.discount,
        order_no = rsStoreInfo.product_info.order_no,
        remain_no = rsStoreInfo.product_info.remain_no,
        display = rsStoreInfo.product_info.display,
        display_flag = rsStoreInfo.product_info.display_flag,
        publish_date = rsStoreInfo.product_info.publish_date,
        expiry_date = rsStoreInfo.product_info.expiry_date,
        order_status = rsStoreInfo.product_info.order_status,
        usage_minute = rsStoreInfo.product_info.usage_minute,
        order_status_description = rsStoreInfo.product_info.order_status_description,
        fine_print_html = rsStoreInfo.product_info.fine_print_html,
        fine_print_no_reserve = rsStoreInfo.product_info.fine_print_no_reserve,
        ticket_use_rule_html = rsStoreInfo.product_info.ticket_use_rule_html,
        is_general_product = rsStoreInfo.product_info.is_general_product(),
        store_rating_score = rsStoreInfo.store_rating_score,
        store_rating_people = rsStoreInfo.store_rating_people,
        shipments = rsStoreInfo.product_info.shipments,
        extra = rsStoreInfo.product_info.extra,
        spot_id = rsStoreInfo.product_info.spot_id,
        spot_name = rsStoreInfo.product_info.spot_name,
        multi_price = rsStoreInfo.product_info.multi_price,
        extra_labels = rsStoreInfo.product_info.extra_labels,
        inventory = rsStoreInfo.product_info.inventory,
        delivery = rsStoreInfo.product_info.delivery,
        tk_type = rsStoreInfo.product_info.tk_type,
        coupon_discount_description = null,
        accept_payment_flag = rsStoreInfo.product_info.accept_payment_flag,
        pre_buy_no = rsStoreInfo.product_info.pre_buy_no,
        is_promo = rsStoreInfo.product_info.is_promo(),
        promo_data = rsStoreInfo.product_info.promo_data,
        invoice = rsStoreInfo.product_info.invoice,
        travel = rsStoreInfo.product_info.travel,
        sp_flag = rsStoreInfo.product_info.sp_flag,
        freight_terms = rsStoreInfo.product_info.freight_terms,
        is_favorite = rsStoreInfo.is_favorite(),
        looking_cnt = rsStoreInfo.looking_cnt,
        intro_url = rsStoreInfo.product_info.intro_url,
        product_kind = rsStoreInfo.product_kind,
        highlights = rsStoreInfo.product_info.highlights,
        fine_print_labels = rsStoreInfo.product_info.fine_print_labels,
        fine_print = null,
        img = rsStoreInfo.img,
        sub_products = rsStoreInfo.product_info.sub_products,
        other_products = rsStoreInfo.product_info.other_products,
        branch = rsStoreInfo.product_info.branch,
        selection_branch = rsStoreInfo.product_info.selection_branch,
        ratings = rsStoreInfo.ratings,
        recentRatings = rsStoreInfo.recentRatings,
        radix = rsStoreInfo.product_info.radix,
        pay = rsStoreInfo.pay,
        store_info = rsStoreInfo.store_info,
        group_promo = rsStoreInfo.product_info.group_promo,
        group_promo_link = rsStoreInfo.product_info.group_promo_link,
        pay_promo = rsStoreInfo.pay.pay_promo,
        pay_promo_link = rsStoreInfo.pay.pay_promo_link,
        pickup_bflag = rsStoreInfo.pickup_bflag,
        store_pickup_max = rsStoreInfo.store_pickup_max,
        spec_url = "",
        sale_flag = rsStoreInfo.sale_flag,
        bt_no_sale = rsStoreInfo.bt_no_sale,
        is_paper_ticket = rsStoreInfo.is_paper_ticket(),
        available_info = rsStoreInfo.product_info.available_info,
        citizen_travel_info = rsStoreInfo.product_info.citizen_travel_info,
        service_fee = rsStoreInfo.product_info.service_fee,
        product_tag = rsStoreInfo.product_tag,
        electronic_credit_notes = rsStoreInfo.product_info.electronic_credit_notes,
        arpu_event_message = "",
        domestic_travel_info = null,
        textMenu = null
    )

    // Returns 0, reporting no special objects such as file descriptors in the flattened data.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable objects and lists are preceded by a presence flag: 0 = null, 1 = present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here is the wire format. createFromParcel reads the same values in the same
        // order with the same types, so adding, removing or moving a field means making the same
        // change at the same spot in both methods. Otherwise every later read lands on the wrong
        // data.
        dest.writeInt(ch_id)
        // ch_name, city_name, store_name, group_name and spec_url are non-null Strings, and the
        // reader asserts each of them non-null with !!.
        dest.writeString(ch_name)
        dest.writeInt(city_id)
        dest.writeString(city_name)
        dest.writeInt(store_id)
        dest.writeString(store_name)
        dest.writeInt(group_id)
        dest.writeString(group_name)
        dest.writeInt(product_id)
        dest.writeString(product_name)
        dest.writeInt(price)
        // display_price and display_org_price are written as floats and discount as a double. The
        // reader uses readFloat and readDouble at these exact spots, because a mismatched width
        // would shift every field after it.
        dest.writeFloat(display_price)
        dest.writeInt(org_price)
        dest.writeFloat(display_org_price)
        dest.writeDouble(discount)
        dest.writeInt(order_no)
        dest.writeInt(remain_no)
        dest.writeInt(display)
        dest.writeInt(display_flag)
        dest.writeString(publish_date)
        dest.writeString(expiry_date)
        dest.writeString(order_status)
        dest.writeInt(usage_minute)
        dest.writeString(order_status_description)
        dest.writeString(fine_print_html)
        dest.writeInt(fine_print_no_reserve)
        dest.writeString(ticket_use_rule_html)
        dest.writeInt(is_general_product)
        dest.writeDouble(store_rating_score)
        dest.writeInt(store_rating_people)
        dest.writeInt(shipments)
        dest.writeInt(extra)
        dest.writeInt(spot_id)
        dest.writeString(spot_name)
        dest.writeInt(multi_price)
        dest.writeString(extra_labels)
        dest.writeInt(inventory)
        dest.writeInt(delivery)
        dest.writeInt(tk_type)
        dest.writeString(coupon_discount_description)
        dest.writeInt(accept_payment_flag)
        dest.writeInt(pre_buy_no)
        dest.writeInt(is_promo)
        // The bean writes itself inline through its own writeToParcel, so no class name goes into
        // the parcel. The reader must therefore call PromoDataBean.CREATOR directly after it sees
        // the flag 1.
        if (promo_data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promo_data.writeToParcel(dest, flags)
        }
        dest.writeInt(invoice)
        dest.writeInt(travel)
        dest.writeInt(sp_flag)
        dest.writeInt(freight_terms)
        // Because is_favorite is a var, the value written is whatever it holds at the moment the
        // parcel is made.
        dest.writeInt(is_favorite)
        dest.writeInt(looking_cnt)
        dest.writeString(intro_url)
        dest.writeInt(product_kind)
        // writeStringList handles null itself by writing -1 as the count, and
        // createStringArrayList on the reading side turns that back into null. These four lists
        // therefore need no separate presence flag.
        dest.writeStringList(highlights)
        dest.writeStringList(fine_print_labels)
        dest.writeStringList(fine_print)
        dest.writeStringList(img)
        // Lists of beans are written as a flag, then a count, then each element. Two sub-products
        // give 1, 2, item, item. An empty list gives 1, 0 and is read back as an empty list, not
        // null.
        if (sub_products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sub_products.size)
            for (sub_product in sub_products) {
                sub_product.writeToParcel(dest, flags)
            }
        }
        if (other_products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(other_products.size)
            for (other_product in other_products) {
                other_product.writeToParcel(dest, flags)
            }
        }
        // branch and selection_branch share the BranchBean type but are written as two separate
        // blocks, and the reader restores them in this same order.
        if (branch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(branch.size)
            for (branch_item in branch) {
                branch_item.writeToParcel(dest, flags)
            }
        }
        if (selection_branch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selection_branch.size)
            for (selection_branch_item in selection_branch) {
                selection_branch_item.writeToParcel(dest, flags)
            }
        }
        // ratings and recentRatings are both RatingsBean and are both read back with
        // RatingsBean.CREATOR. recentRatings is null whenever the value came from a ProductDetail,
        // so only its 0 flag is written then.
        if (ratings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ratings.writeToParcel(dest, flags)
        }
        if (recentRatings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recentRatings.writeToParcel(dest, flags)
        }
        // radix sits between recentRatings and pay in the stream, and the reader takes it at
        // exactly this point.
        dest.writeInt(radix)
        // pay and store_info are null whenever the value came from a ProductDetail, so such
        // parcels carry only the 0 flag for each.
        if (pay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pay.writeToParcel(dest, flags)
        }
        if (store_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            store_info.writeToParcel(dest, flags)
        }
        dest.writeString(group_promo)
        dest.writeString(group_promo_link)
        dest.writeString(pay_promo)
        dest.writeString(pay_promo_link)
        dest.writeInt(pickup_bflag)
        dest.writeInt(store_pickup_max)
        // spec_url is non-null and is read back with !!. The RsStoreInfo constructor sets it to an
        // empty string.
        dest.writeString(spec_url)
        // sale_flag is an ArrayList of RsStore.SaleFlag, and the reader rebuilds it as an
        // ArrayList so the declared type still matches.
        if (sale_flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sale_flag.size)
            for (saleflag in sale_flag) {
                saleflag.writeToParcel(dest, flags)
            }
        }
        dest.writeString(bt_no_sale)
        dest.writeInt(is_paper_ticket)
        // available_info, citizen_travel_info and service_fee each follow the
        // flag-then-inline-bean pattern, and each is read with its own type's CREATOR.
        if (available_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            available_info.writeToParcel(dest, flags)
        }
        if (citizen_travel_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            citizen_travel_info.writeToParcel(dest, flags)
        }
        if (service_fee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            service_fee.writeToParcel(dest, flags)
        }
        dest.writeString(product_tag)
        if (electronic_credit_notes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            electronic_credit_notes.writeToParcel(dest, flags)
        }
        // arpu_event_message is an empty string, not null, when the value was built from an
        // RsStoreInfo.
        dest.writeString(arpu_event_message)
        // domestic_travel_info writes itself inline. The reader rebuilds it through
        // parcelableCreator, so that creator must consume exactly what this writeToParcel
        // produces.
        if (domestic_travel_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            domestic_travel_info.writeToParcel(dest, flags)
        }
        // textMenu is the final entry, and the last read in createFromParcel matches it. Any new
        // field appended later must go at the end of both methods.
        if (textMenu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textMenu.size)
            for (text_menu in textMenu) {
                text_menu.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleStoreInfo> = Creator()
    }

    // Rebuilds a SimpleStoreInfo from a Parcel written by writeToParcel. Kotlin evaluates named
    // arguments in the order they appear at the call site, not in the constructor's parameter
    // order. The order of the arguments below is therefore the read order, and it must track
    // writeToParcel line by line.
    class Creator : Parcelable.Creator<SimpleStoreInfo> {
        /**
         * Each nullable bean or list is read as an Int flag first. A flag of 0 yields null, and
         * any other value reads the body, matching the 0 or 1 the writer emitted.
         */
        override fun createFromParcel(source: Parcel): SimpleStoreInfo {
            return SimpleStoreInfo(
                ch_id = source.readInt(),
                ch_name = source.readString()!!,
                city_id = source.readInt(),
                city_name = source.readString()!!,
                store_id = source.readInt(),
                store_name = source.readString()!!,
                group_id = source.readInt(),
                group_name = source.readString()!!,
                product_id = source.readInt(),
                product_name = source.readString(),
                price = source.readInt(),
                display_price = source.readFloat(),
                org_price = source.readInt(),
                display_org_price = source.readFloat(),
                discount = source.readDouble(),
                order_no = source.readInt(),
                remain_no = source.readInt(),
                display = source.readInt(),
                display_flag = source.readInt(),
                publish_date = source.readString(),
                expiry_date = source.readString(),
                order_status = source.readString(),
                usage_minute = source.readInt(),
                order_status_description = source.readString(),
                fine_print_html = source.readString(),
                fine_print_no_reserve = source.readInt(),
                ticket_use_rule_html = source.readString(),
                is_general_product = source.readInt(),
                store_rating_score = source.readDouble(),
                store_rating_people = source.readInt(),
                shipments = source.readInt(),
                extra = source.readInt(),
                spot_id = source.readInt(),
                spot_name = source.readString(),
                multi_price = source.readInt(),
                extra_labels = source.readString(),
                inventory = source.readInt(),
                delivery = source.readInt(),
                tk_type = source.readInt(),
                coupon_discount_description = source.readString(),
                accept_payment_flag = source.readInt(),
                pre_buy_no = source.readInt(),
                is_promo = source.readInt(),
                promo_data = if (source.readInt() == 0) null else ProductInfoBean.PromoDataBean.CREATOR.createFromParcel(
                    source
                ),
                invoice = source.readInt(),
                travel = source.readInt(),
                sp_flag = source.readInt(),
                freight_terms = source.readInt(),
                is_favorite = source.readInt(),
                looking_cnt = source.readInt(),
                intro_url = source.readString(),
                product_kind = source.readInt(),
                highlights = source.createStringArrayList(),
                fine_print_labels = source.createStringArrayList(),
                fine_print = source.createStringArrayList(),
                img = source.createStringArrayList(),
                sub_products = if (source.readInt() == 0) null else {
                    // The count comes right after the flag. It sizes the ArrayList and bounds the
                    // loop, so a count of 3 reads exactly three SubProductsBean bodies and leaves
                    // the parcel positioned at the next field.
                    val list_sub_products = source.readInt()
                    val dataList: MutableList<ProductInfoBean.SubProductsBean> =
                        java.util.ArrayList<ProductInfoBean.SubProductsBean>(list_sub_products)
                    // SubProductsBean.CREATOR reads each element and must consume exactly what
                    // that element's writeToParcel wrote.
                    for (i in 0 until list_sub_products) dataList.add(
                        ProductInfoBean.SubProductsBean.CREATOR.createFromParcel(
                            source
                        )
                    )
                    // The block's last expression becomes the sub_products value.
                    dataList
                },
                other_products = if (source.readInt() == 0) null else {
                    // other_products uses the same count-then-elements shape, with
                    // OtherProductsBean.CREATOR reading each element.
                    val list_other_products = source.readInt()
                    val dataList: MutableList<ProductInfoBean.OtherProductsBean> =
                        java.util.ArrayList<ProductInfoBean.OtherProductsBean>(list_other_products)
                    for (i in 0 until list_other_products) dataList.add(
                        ProductInfoBean.OtherProductsBean.CREATOR.createFromParcel(
                            source
                        )
                    )
                    dataList
                },
                branch = if (source.readInt() == 0) null else {
                    // branch is read before selection_branch, the same order the writer used, and
                    // both use BranchBean.CREATOR.
                    val list_branch = source.readInt()
                    val dataList: MutableList<ProductInfoBean.BranchBean> =
                        java.util.ArrayList<ProductInfoBean.BranchBean>(list_branch)
                    for (i in 0 until list_branch) dataList.add(
                        ProductInfoBean.BranchBean.CREATOR.createFromParcel(
                            source
                        )
                    )
                    dataList
                },
                selection_branch = if (source.readInt() == 0) null else {
                    val list_selection_branch = source.readInt()
                    val dataList: MutableList<ProductInfoBean.BranchBean> =
                        java.util.ArrayList<ProductInfoBean.BranchBean>(list_selection_branch)
                    for (i in 0 until list_selection_branch) dataList.add(
                        ProductInfoBean.BranchBean.CREATOR.createFromParcel(
                            source
                        )
                    )
                    dataList
                },
                ratings = if (source.readInt() == 0) null else RsStoreInfo.RatingsBean.CREATOR.createFromParcel(
                    source
                ),
                recentRatings = if (source.readInt() == 0) null else RsStoreInfo.RatingsBean.CREATOR.createFromParcel(
                    source
                ),
                radix = source.readInt(),
                pay = if (source.readInt() == 0) null else RsStoreInfo.PayBean.CREATOR.createFromParcel(
                    source
                ),
                store_info = if (source.readInt() == 0) null else RsStoreInfo.StoreInfoBean.CREATOR.createFromParcel(
                    source
                ),
                group_promo = source.readString(),
                group_promo_link = source.readString(),
                pay_promo = source.readString(),
                pay_promo_link = source.readString(),
                pickup_bflag = source.readInt(),
                store_pickup_max = source.readInt(),
                spec_url = source.readString()!!,
                sale_flag = if (source.readInt() == 0) null else {
                    // The local is declared as an ArrayList rather than a MutableList because
                    // sale_flag is typed ArrayList<RsStore.SaleFlag>.
                    val list_sale_flag = source.readInt()
                    val dataList: java.util.ArrayList<RsStore.SaleFlag> =
                        java.util.ArrayList<RsStore.SaleFlag>(list_sale_flag)
                    for (i in 0 until list_sale_flag) dataList.add(
                        RsStore.SaleFlag.CREATOR.createFromParcel(
                            source
                        )
                    )
                    dataList
                },
                bt_no_sale = source.readString(),
                is_paper_ticket = source.readInt(),
                available_info = if (source.readInt() == 0) null else AvailableInfo.CREATOR.createFromParcel(
                    source
                ),
                citizen_travel_info = if (source.readInt() == 0) null else ProductInfoBean.CitizenTravelInfoBean.CREATOR.createFromParcel(
                    source
                ),
                service_fee = if (source.readInt() == 0) null else RsStoreInfo.ServiceFeeBean.CREATOR.createFromParcel(
                    source
                ),
                product_tag = source.readString(),
                electronic_credit_notes = if (source.readInt() == 0) null else ProductInfoBean.ElectronicCreditNotesBean.CREATOR.createFromParcel(
                    source
                ),
                arpu_event_message = source.readString(),
                domestic_travel_info = if (source.readInt() == 0) null else parcelableCreator<ProductDetail.DomesticTravelInfo>().createFromParcel(
                    source
                ), 
                textMenu = if (source.readInt() == 0) null else {
                    // Each TextMenuBean is rebuilt through parcelableCreator from
                    // kotlinx.parcelize, which supplies the creator for that Parcelable type.
                    val list_text_menu = source.readInt()
                    val dataList: java.util.ArrayList<ProductDetail.TextMenuBean> =
                        java.util.ArrayList<ProductDetail.TextMenuBean>(list_text_menu)
                    for (i in 0 until list_text_menu) dataList.add(
                        parcelableCreator<ProductDetail.TextMenuBean>().createFromParcel(
                            source
                        )
                    )
                    // This list becomes textMenu, the last constructor argument and the last value
                    // read from the parcel.
                    dataList
                }
            )
        }

        /**
         * Creates an array of the requested size filled with nulls, as Parcel needs when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<SimpleStoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
