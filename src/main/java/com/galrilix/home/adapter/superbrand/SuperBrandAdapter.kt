/*
 * Wraps stores as SuperBrandItemModel entries in input order. Each entry gets its position, so the
 * item model can give the first one a leading margin, plus the shared listener and tracking
 * builder.
 */
package com.galrilix.home.adapter.superbrand

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking

class SuperBrandAdapter(rsStoreList: List<RsStore>,
                        superBrandListener: SuperBrandModel.SuperBrandListener,
                        builder: Tracking.Builder?) : EpoxyAdapter() {

    init {
        for ((i, rsStore) in rsStoreList.withIndex()) {
            addModel(SuperBrandItemModel_()
                    .listener(superBrandListener)
                    .trackingBuilder(builder)
                    .rsStore(rsStore)
                    .index(i))
        }
    }

}
