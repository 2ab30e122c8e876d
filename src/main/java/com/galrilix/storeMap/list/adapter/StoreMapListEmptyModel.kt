/*
 * Epoxy model for the empty store list row; bind and unbind change nothing, so the row shows only
 * what its layout defines.
 */
package com.galrilix.storeMap.list.adapter

import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.databinding.AdapterStoreMapListEmptyBinding

abstract class StoreMapListEmptyModel : ViewBindingEpoxyModelWithHolder<AdapterStoreMapListEmptyBinding>() {
    override fun AdapterStoreMapListEmptyBinding.bind() {
        val binding = this

    }

    override fun AdapterStoreMapListEmptyBinding.unbind() {
        val binding = this

    }
}
