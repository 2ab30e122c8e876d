/*
 * Maps checkout delivery objects to DeliveryBean entries. The current User's stored name, address,
 * postcode and delivery phone decide whether a nameless default entry is kept and which name it
 * gets.
 */
package com.galrilix.util

import com.galrilix.model.DeliveryBean
import com.lanranix.galrilix.checkout.DeliveryObject
import com.socks.library.KLog

object DeliveryBeanConverter {
    fun convertList(deliveryObjectList: List<DeliveryObject>): ArrayList<DeliveryBean> {
        KLog.d(DeliveryBeanConverter::class.java.simpleName, "convertDeliveryObjectList")
        val user = User.getInstance()
        val name = user.userInfo?.getOrDefault("DeliveryName", "") ?: ""
        val address = user.address ?: ""
        val zipCode = user.postcode ?: ""
        val phone = user.deliveryMobileNumber ?: ""
        // True only when all four stored fields are non-empty. It gates the second case below.
        val addressIsAvailable = name.isNotEmpty() &&
                address.isNotEmpty() &&
                zipCode.isNotEmpty() &&
                phone.isNotEmpty()
        return ArrayList<DeliveryBean>().apply {
            // The cases are checked in order and the first match wins. An item that matches no
            // case, or that matches the second case but fails its comparison, adds nothing, so the
            // result can be shorter than the input.
            deliveryObjectList.forEach { item ->
                when {
                    item.label() == null && item.zipCode() != null && item.name() != null -> add(convertWithSecondary(item))
                    item.label() == null && item.zipCode() != null && item.name() == null && addressIsAvailable && item.isDefault() -> {
                        // The stored name is used only when the item's zip code, phone and address
                        // equal the stored values exactly.
                        if (item.zipCode() == zipCode && item.phone() == phone && item.address() == address) add(convertWithName(name, item))
                    }
                    item.label() != null && item.zipCode() != null && item.name() == null -> add(convertDefault(item))
                    // Reached only after the earlier cases fail, so an item that has both a label
                    // and a name, or has no zip code, falls through to its alternate fields.
                    item.hasAlternate() -> add(convertAlternate(item))
                }
            }
        }
    }

    fun convertDefault(item: DeliveryObject) = DeliveryBean(
        item.zipCode() ?: "", item.label() ?: "", item.phone() ?: "", item.address() ?: "", item.city() ?: "", item.district() ?: "", item.isDefault()
    )

    fun convertWithName(name: String, item: DeliveryObject) = DeliveryBean(
        item.zipCode() ?: "", name, item.phone() ?: "", item.address() ?: "", item.city() ?: "", item.district() ?: "", item.isDefault()
    )

    fun convertAlternate(item: DeliveryObject) = DeliveryBean(
        item.alternateZipCode() ?: "", item.alternateName() ?: "", item.alternatePhone() ?: "", item.alternateAddress() ?: "", item.alternateCity() ?: "", item.alternateDistrict() ?: "", item.isDefault()
    )

    fun convertWithSecondary(item: DeliveryObject) = DeliveryBean(
        item.zipCode() ?: "", item.name() ?: "", item.phone() ?: "", item.address() ?: "", item.city() ?: "", item.district() ?: "", item.isDefault()
    )
}
