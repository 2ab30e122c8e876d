/*
 * Nested immutable data classes hold a trending payload: purchase alerts plus events, each event
 * with a label and its stores. Every field has a default, so each class can be built with no
 * arguments.
 */
package com.galrilix.model

data class TrendingList(
    val online_count: String = "",
    val new_purchase_alerts: List<NewPurchaseAlertsBean>?=null,
    val events: List<EventsBean> = emptyList()
) {

    data class NewPurchaseAlertsBean(
        val time: String = "",
        val product_name: String = "",
        val action: String = ""
    )

    data class EventsBean(
        val label: LabelBean = LabelBean(),
        val stores: List<StoresBean> = emptyList(),
        val action: String = ""
    ) {
        data class LabelBean(
            val prefix: String = "",
            val title: String = ""
        )

        data class StoresBean(
            val store_name: String = "",
            val img: List<String> = emptyList(),
            val group_id: Int = 0,
            val product_id: Int = 0,
            val product_kind: Int = 0,
            val spot_name: String = "",
            val action: String = ""
        )
    }
}
