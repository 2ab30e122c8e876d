/*
 * Records a store entry with phone and address details, a creation time and a selection value, and
 * sorts entries by that time.
 */
package com.galrilix.model

data class SuperMerchandise(val marketKind: Int = 0,
                            val cvsspot: String = "",
                            val storeName: String = "",
                            val storeAddress: String = "",
                            val storePhone: String = "",
                            val deliveryName: String = "",
                            val deliveryPhone: String = "",
                            val createTime: Long = 0L,
                            var selected: Int = 0) : Comparable<SuperMerchandise> {

    /**
     * Takes the same values except createTime, which it stamps with the current clock, so entries
     * made later sort ahead of earlier ones.
     */
    constructor(
            marketKind: Int,
            cvsspot: String,
            storeName: String,
            storeAddress: String,
            storePhone: String,
            deliveryName: String,
            deliveryPhone: String,
            selected: Int) : this(marketKind, cvsspot, storeName, storeAddress, storePhone, deliveryName, deliveryPhone, System.currentTimeMillis(), selected)

    // Newest first
    override fun compareTo(other: SuperMerchandise): Int {
        // The arguments are swapped: with this at 100 and other at 200 the result is 1, placing
        // this after the newer entry; equal times give 0.
        return other.createTime.compareTo(this.createTime)
    }
}
