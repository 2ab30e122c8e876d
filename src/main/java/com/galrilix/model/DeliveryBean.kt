/*
 * Holds one delivery entry's recipient and address details as mutable strings, plus an isSelected
 * flag.
 */
package com.galrilix.model

/**
 * All fields have defaults, so DeliveryBean() builds an empty entry; data-class equality also
 * compares isSelected.
 */
data class DeliveryBean (
            var postCode: String="",
            var deliveryName: String="",
            var deliveryMobileNumber: String="",
            var deliveryAddress: String="",
            var memo: String="",
            var deliveryFlag: String="",
            var isSelected: Boolean=false

    ) {
}
