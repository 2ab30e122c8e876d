/*
 * Kotlin data classes that model a home screen payload read through Gson. The property names match
 * the JSON keys directly, apart from liveStreamingInfo, which is mapped by @SerializedName. Every
 * constructor parameter has a default, so on the JVM Kotlin also emits a no-argument constructor,
 * and keys missing from the JSON keep these defaults.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to an empty list and each object to a zeroed instance. liveStreamingInfo is
 * the only var, so it alone can be replaced after parsing.
 */
data class HomeCategoryList(
        val channels: List<ChannelsListBean> = listOf(),
        val activity_ad: ActivityADBean = ActivityADBean(0, 0, "", ""),
        val hot_cat_list: List<HotCatListBean> = listOf(),
        val special_list: List<SpecialListBean> = listOf(),
        val ranking_list: List<RankingListBean> = listOf(),
        val welfare_list: List<WelfareCategoryList> = listOf(),
        val today_special_list: List<TodaySpecialListBean> = listOf(),
        val today_sub_special_list: List<TodaySpecialListBean> = listOf(),
        @SerializedName("live_streaming_info")
        var liveStreamingInfo: LiveStreamingInfo = LiveStreamingInfo(0, 0, "")
)  {
    /**
     * The flags enable and activity_event_id are Int values rather than Boolean. The default
     * passed for activity_ad equals this class's own defaults.
     */
    data class ActivityADBean(
            val enable: Int = 0,
            val activity_event_id: Int = 0,
            val img: String = "",
            val action: String = ""
    )

    data class ChannelsListBean(
            val title: String = "",
            val icon: String = "",
            val badge: String = "",
            val action: String = "",
            val enable: Int = 0,
            val list_ui_appearance: Int = 0,
            val tracking: String = "",
            val ch: Int = 0
    )

    data class HotCatListBean(
            val name: String = "",
            val action: String = ""
    )

    data class SpecialListBean(
            val name: String = "",
            val image: String = "",
            val action: String = ""
    )

    /**
     * This is the only nested type that implements java.io.Serializable. Its fields are all
     * Strings, so an instance can be written with Java serialization.
     */
    data class RankingListBean(
            val name: String = "",
            val image: String = "",
            val action: String = ""
    ) : java.io.Serializable

    data class WelfareCategoryList(
            val name: String = "",
            val image: String = "",
            val action: String = ""
    )

    /**
     * This type serves both today_special_list and today_sub_special_list. Each price comes as an
     * Int together with a Float display form, as in org_price with display_org_price.
     */
    data class TodaySpecialListBean(
            val product_id: Int = 0,
            val group_id: Int = 0,
            val ch_id: Int = 0,
            val store_name: String = "",
            val publish_date: String = "",
            val expiry_date: String = "",
            val order_status: String = "",
            val order_status_description: String = "",
            val org_price: Int = 0,
            val display_org_price: Float = 0f,
            val price: Int = 0,
            val display_price: Float = 0f,
            val order_no: Int = 0,
            val remain_no: Int = 0,
            val discount: Float = 0f,
            val display_flag: Int = 0,
            val tk_type: Int = 0,
            val img: List<String> = listOf(),
            val spot_name: String = "",
            val extra_labels: String = "",
            val multi_price: Int = 0,
            val product_kind: Int = 0,
            val group_promo: String = "",
            val marketing_title: String = "",
            val marketing_subtitle: String = "",
            val marketing_button_title: String = "",
            val pickup_bflag: Int = 0,
            val action: String = "",
            val available_info: AvailableInfo =  AvailableInfo(),
            val today_special_label: String = ""
    )

    /**
     * The JSON key live_streaming_info fills this object, and is_live is an Int flag.
     */
    data class LiveStreamingInfo(
            val enable: Int = 0,
            val is_live: Int = 0,
            val action: String = ""
    )
}
