/*
 * Immutable record with nested details and an optional button; every property has a default, so it
 * can be built with no arguments.
 */
package com.galrilix.model

data class UserPcode
(
	val preferent: String = "",
	val scenario: String = "",
	val expire: String = "",
	val limit: String = "",
	val comment: String = "",
	val title: String = "",
	val serial_num: String = "",
	val status: String = "",
	val info: Info = Info(),
	val gift_reason: String = "",
	val main_id: String = "",
	val show_button: ShowButton? = null
){
	data class Info
	(
		val flag: Int = 0,
		val pin: String = "",
		val money: Int = 0,
		val ch: Int = 0,
		val discount: String = "",
		val type: Int = 0,
		val requireAmount: String = ""
	)

	// Absent by default: show_button starts null, while info defaults to an empty Info.
	data class ShowButton
	(
			val enable : Int = 0,
			val title : String? = null,
			val action : String? = null
	)
}
