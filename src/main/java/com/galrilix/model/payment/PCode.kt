/*
 * Immutable payment record; msg defaults to empty and only discount may be null.
 */
package com.galrilix.model.payment

data class PCode(
        val err_no: String,
        val msg: String = "",
        val type: Int,
        val money: Int,
        val discount: String?,
        val require_amount: Int
)
