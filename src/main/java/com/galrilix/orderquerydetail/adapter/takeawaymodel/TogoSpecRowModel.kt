/*
 * Displays one spec row, with the title taken from specInfo.item and the chosen itemName as the
 * value, falling back to the item and plz_choose strings when they are null. isSelectable decides
 * both the trailing arrow and whether the row takes taps. A tap hands the group id and the spec
 * bean to SpecRowListener.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoSpec
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryUnitBinding

@EpoxyModelClass
abstract class TogoSpecRowModel : ViewBindingEpoxyModelWithHolder<AdapterOrderInventoryUnitBinding>() {
    @EpoxyAttribute
    var specInfo: TogoSpec.TogoSpecBean? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: SpecRowListener? = null

    @EpoxyAttribute
    var itemGroupId: String? = null

    @EpoxyAttribute
    var itemName: String? = null

    override fun AdapterOrderInventoryUnitBinding.bind() {
        val binding = this
        val context = binding.root.context ?: return
        val drawableEnd = if (isSelectable()) ContextCompat.getDrawable(context, R.drawable.arrow) else null
        binding.tvOrderInventoryItemName.apply {
            text = this@TogoSpecRowModel.itemName ?: context.getString(R.string.plz_choose)
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
        }
        binding.tvOrderInventoryItemTitle.text = specInfo?.item ?: context.getString(R.string.item)
        // A disabled view does not run its click listener, so rows with one or no spec never reach
        // the listener.
        binding.root.isEnabled = isSelectable()
        binding.root.setOnClickListener {
            // Nothing is reported when specInfo is null, and a null itemGroupId is sent as an
            // empty string.
            specInfo?.let { info ->
                listener?.onSpecRowClick(this@TogoSpecRowModel.itemGroupId ?: "", info)
            } ?: return@setOnClickListener
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_order_inventory_unit

    fun isSelectable(): Boolean {
        // Needs more than one spec option. A null specInfo or spec list counts as 0, and a size of
        // 1 also gives false.
        return (specInfo?.spec?.size ?: 0) > 1
    }

    interface SpecRowListener {
        fun onSpecRowClick(itemGroupId: String, specInfo: TogoSpec.TogoSpecBean)
    }
}
