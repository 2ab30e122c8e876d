/*
 * Renders the hold-order check box. bind sets its checked state from mIsCheck, gives it a fixed
 * label from a string resource, and reports each toggle to HoldOrderListener. The model never
 * changes mIsCheck itself, so the caller must rebuild the model for a new state to survive a
 * rebind.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayHoldOrderBinding

@EpoxyModelClass
abstract class TogoHoldOrderModel: ViewBindingEpoxyModelWithHolder<AdapterTakeawayHoldOrderBinding>(){
    @EpoxyAttribute var mHoldOrderListener: HoldOrderListener?= null
    @EpoxyAttribute var mIsCheck: Boolean = false
    @EpoxyAttribute @StringRes var mContent: Int = 0

    override fun AdapterTakeawayHoldOrderBinding.bind() {
        cbHoldOrder.isChecked = mIsCheck
        // Each toggle reports only the new state. Keeping mIsCheck in sync is up to whoever builds
        // the model.
        cbHoldOrder.setOnCheckedChangeListener { _, isChecked ->
            mHoldOrderListener?.onCheckedChanged(isChecked)
        }
        cbHoldOrder.text = root.context.getString(R.string.togo_need_hold_order)
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_takeaway_hold_order

    interface HoldOrderListener{
        fun onCheckedChanged(isChecked: Boolean)
    }
}
