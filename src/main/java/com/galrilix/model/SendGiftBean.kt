/*
 * Holds gift-sending data parsed from JSON by Gson, which maps snake_case keys onto camelCase
 * properties through SerializedName. Because it is Serializable, an instance can be passed whole
 * through Java serialization.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and missing JSON keys
 * keep these values. img defaults to one empty string, so img.first() does not throw.
 */
data class SendGiftBean(

    @SerializedName("ch_id")
    val chId: Int = 0,

    @SerializedName("store_id")
    val storeId: Int = 0,

    @SerializedName("store_name")
    val storeName: String = "",

    @SerializedName("group_id")
    val groupId: Int = 0,

    @SerializedName("group_name")
    val groupName: String = "",

    @SerializedName("spot_name")
    val spotName: String = "",

    @SerializedName("extra_labels")
    val extraLabels: String = "",

    @SerializedName("product_id")
    val productId: Int = 0,

    @SerializedName("product_kind")
    val productKind: Int = 0,

    @SerializedName("purchase_id")
    val purchaseId: Long = 0,

    val img: List<String> = listOf(""),

    @SerializedName("page_title")
    val pageTitle: String = "",

    val image: String = "",

    @SerializedName("cheer_msg_top")
    val cheerMsgTop: String = "",

    @SerializedName("cheer_msg_bottom")
    val cheerMsgBottom: String = "",

    @SerializedName("receiver_info")
    val receiverInfo: String = "",

    @SerializedName("warning_message")
    val warningMessage: String = "",

    @SerializedName("share_message")
    val shareMessage: String = ""

) : Serializable
