/*
 * Shows a tip's content text and shows or hides the title view according to isHasTitle; a hidden
 * title uses GONE, so it takes up no space in the layout.
 */
package com.galrilix.order.invetory.adapter

import android.view.View
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryTipBinding

abstract class InventoryTipModel : ViewBindingEpoxyModelWithHolder<AdapterOrderInventoryTipBinding>() {
    @JvmField
    var isHasTitle: Boolean = false
    var title: String? = ""
    var content: String? = ""

    override fun AdapterOrderInventoryTipBinding.bind() {
        tvInventoryTitle.visibility = if (isHasTitle) View.VISIBLE else View.GONE
        tvInventoryContent.text = content
    }
}
