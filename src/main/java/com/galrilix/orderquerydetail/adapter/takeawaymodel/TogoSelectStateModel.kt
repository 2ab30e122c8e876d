/*
 * Shows a two-option choice, use-now or just-buy, and marks the chosen option with a check icon
 * driven by mTakeawayState. A tap does not change the icons itself. It reports the tapped option
 * to onStateClickListener, and the icons change only when a model with a new state is bound.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.booking.param.ReserveState
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveController
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawaySelectStateBinding

@EpoxyModelClass
abstract class TogoSelectStateModel : ViewBindingEpoxyModelWithHolder<AdapterTakeawaySelectStateBinding>() {

    @EpoxyAttribute
    var mTakeawayState: ReserveState = ReserveState.NOT_SELECTED

    /**
     * Excluded from Epoxy's equals and hashCode, so a new listener instance alone does not count
     * as a model change.
     */
    @EpoxyAttribute(hash = false)
    var onStateClickListener: TogoReserveController.TogoSelectorListener? = null

    fun setTakeawayState(binding: AdapterTakeawaySelectStateBinding) {
        // BOOKING shows the use-now check and JUST_BUY shows the just-buy check. NOT_SELECTED
        // hides both, and any other state leaves the icons as they were.
        when (mTakeawayState) {
            ReserveState.NOT_SELECTED -> {
                binding.ivJustBuyCheck.hide()
                binding.ivUseNowCheck.hide()
            }
            ReserveState.BOOKING -> {
                binding.ivUseNowCheck.show()
                binding.ivJustBuyCheck.hide()
            }
            ReserveState.JUST_BUY -> {
                binding.ivUseNowCheck.hide()
                binding.ivJustBuyCheck.show()
            }
            else -> {
            }
        }
    }

    override fun AdapterTakeawaySelectStateBinding.bind() {
        val binding = this
        setTakeawayState(binding)

        binding.csTakeawayUseNow.setOnClickListener {
            onStateClickListener?.onStateClick(ReserveState.BOOKING)
        }
        binding.csTakeawayJustBuy.setOnClickListener {
            onStateClickListener?.onStateClick(ReserveState.JUST_BUY)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_takeaway_select_state
}
