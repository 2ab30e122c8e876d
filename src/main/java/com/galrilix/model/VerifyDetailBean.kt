/*
 * Immutable record of one verification and its item list; every property has a default, and the
 * list defaults to empty.
 */
package com.galrilix.model

data class VerifyDetailBean(
	val verification_date: String = "",
	val verification_amount: Int = 0,
	val bill_no: Long = 0L,
	val purchase_id: Int = 0,
	val spot_name: String = "",
	val extra_labels:String = "",
	val product_id: Int = 0,
	val product_name: String = "",
	val img:String = "",
	val list: List<VerifyDetailItemBean> = emptyList()
) {
	/**
	 * Each item keeps its own verification_date and payment as strings.
	 */
	data class VerifyDetailItemBean(
		val ticket_no: String = "",
		val verification_date: String = "",
		val payment: String = ""
	)
}
