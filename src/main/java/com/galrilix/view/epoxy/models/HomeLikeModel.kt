/*
 * Binds one liked-store tile from rsStore through view binding. Each bind reports the store to
 * onStoreBound, routes root taps to onStoreClicked along with trackingBuilder, loads the first
 * image (an empty string when img is empty), sets the store name and applies the padding.
 */
package com.galrilix.view.epoxy.models

import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.loadImage
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.databinding.AdapterHomeLikeBinding

abstract class HomeLikeModel: ViewBindingEpoxyModelWithHolder<AdapterHomeLikeBinding>() {

    lateinit var rsStore: RsStore
    var trackingBuilder: Tracking.Builder? = null
    var position: Int = 0
    var paddingLeft: Int = 0
    var paddingBottom: Int = 0
    /**
     * Receives both callbacks made in bind, so it must be assigned before the model is bound.
     */
    lateinit var onStoreClickListener: ProductSmallModel.OnStoreClickListener

    override fun AdapterHomeLikeBinding.bind() {
        RxView.clicks(root).subscribe { onStoreClickListener.onStoreClicked(rsStore, trackingBuilder) }

        onStoreClickListener.onStoreBound(rsStore, trackingBuilder)

        ivProduct.loadImage(rsStore.img.firstOrNull() ?: "")
        tvProductName.text = rsStore.store_name
        // Left and bottom padding are applied. Top and right are reset to 0.
        root.setPadding(paddingLeft, 0, 0, paddingBottom)
    }

    /**
     * Nothing is released here; the root click subscription made in bind is not disposed.
     */
    override fun AdapterHomeLikeBinding.unbind() {
    }

}
