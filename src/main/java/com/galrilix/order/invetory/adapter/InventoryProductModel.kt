/*
 * Shows one product's text and reports a tap anywhere on the row through ProductListener; a null
 * content leaves the text view empty, and with no listener a tap does nothing.
 */
package com.galrilix.order.invetory.adapter

import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryProductBinding

abstract class InventoryProductModel : ViewBindingEpoxyModelWithHolder<AdapterOrderInventoryProductBinding>() {
    var content: String? = ""
    @JvmField
    var listener: ProductListener? = null

    override fun AdapterOrderInventoryProductBinding.bind() {
        tvInventoryItemContent.text = content
        root.setOnClickListener { listener?.onProductClick() }
    }

    interface ProductListener {
        fun onProductClick()
    }
}
