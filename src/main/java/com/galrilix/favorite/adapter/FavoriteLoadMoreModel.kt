/*
 * Epoxy model for a row with the LoadingviewBinding layout; its bind step sets nothing, so the row
 * shows that layout unchanged.
 */
package com.galrilix.favorite.adapter

import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.databinding.LoadingviewBinding

@EpoxyModelClass
abstract class FavoriteLoadMoreModel :
    ViewBindingEpoxyModelWithHolder<LoadingviewBinding>() {
    override fun LoadingviewBinding.bind() {

    }
}
