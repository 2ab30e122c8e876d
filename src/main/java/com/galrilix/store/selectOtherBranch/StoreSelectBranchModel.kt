/*
 * Describes one branch row. It shows the branch name and sets the selection image's visibility
 * from isSelectedBranch. On a throttled tap, it passes its position to the listener.
 */
package com.galrilix.store.selectOtherBranch

import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.onThrottledClick
import com.galrilix.util.extensions.setVisible
import com.mirevex.galrilix2.databinding.AdapterStoreSelectBranchBinding

abstract class StoreSelectBranchModel :
    ViewBindingEpoxyModelWithHolder<AdapterStoreSelectBranchBinding>() {

    @EpoxyAttribute
    var msg: String = ""


    @EpoxyAttribute
    @JvmField
    var isSelectedBranch: Boolean = false

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var listener: StoreSelectBranchListener? = null

    interface StoreSelectBranchListener {
        fun onBranchClicked(position: Int)
    }

    override fun AdapterStoreSelectBranchBinding.bind() {
        val binding = this
        binding.tvMsg.text = msg
        binding.ivSelected.setVisible(isSelectedBranch)

        // Taps are throttled, so rapid repeats do not each report the position.
        binding.root.onThrottledClick(2L) {
            // With no listener set, the tap does nothing.
            listener?.onBranchClicked(position)
        }
    }
}
