/*
 * Empty-state row whose layout is shown as inflated, with nothing bound from data.
 */
package com.galrilix.storeMap.map.adapter

import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.databinding.AdapterStoreMapEmptyBinding

abstract class StoreMapEmptyModel : ViewBindingEpoxyModelWithHolder<AdapterStoreMapEmptyBinding>() {

    override fun AdapterStoreMapEmptyBinding.bind() {}
}
