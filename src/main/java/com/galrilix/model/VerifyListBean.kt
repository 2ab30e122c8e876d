package com.galrilix.model

// region class VerifyListBean
data class VerifyListBean(
    val total_pages: Int = 0,
    val cur_page: Int = 0,
    val total_Items: Int = 0,

    val arpu_period: String = "",
    val cumulative_verification_amount: Int = 0,
    val cumulative_verification_count: Int = 0,
    val arpu_register_time: String = "",
    val list: MutableList<VerifyListItemBean> = ArrayList()

) {
    // region class VerifyListItemBean
    data class VerifyListItemBean(
        val purchase_id: Int = 0,
        val product_id: Int = 0,
        val product_name: String = "",
        val img: String = "",
        val spot_name: String = "",
        val extra_labels: String = "",
        val verification_date: String = "",
        val verification_amount: Int = 0
    )
    // endregion
}
// endregion
