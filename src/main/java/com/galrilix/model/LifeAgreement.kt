/*
 * Carries one integer agreement value, zero unless another is supplied.
 */
package com.galrilix.model

data class LifeAgreement(
    val agreement: Int = 0
)
