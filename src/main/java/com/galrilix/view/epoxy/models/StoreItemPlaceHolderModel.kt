/*
 * A loading placeholder cell for store items. It has no attributes and no bind logic, and its
 * holder only gives access to the layout's shimmer container.
 */
package com.galrilix.view.epoxy.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_store_item_loading)
abstract class StoreItemPlaceHolderModel : EpoxyModelWithHolder<StoreItemPlaceHolderModel.Holder>() {
    class Holder : KotlinEpoxyHolder() {
        val shimmerViewContainer: ShimmerFrameLayout by bindView(R.id.shimmer_view_container)
    }
}
