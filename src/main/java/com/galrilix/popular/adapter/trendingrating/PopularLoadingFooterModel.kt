/*
 * Defines an Epoxy row for a loading footer; it binds no data, and its holder adds no views to
 * PopularEpoxyHolder.
 */
package com.galrilix.popular.adapter.trendingrating

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.popular.adapter.PopularEpoxyHolder

abstract class PopularLoadingFooterModel : EpoxyModelWithHolder<PopularLoadingFooterModel.LoadingHolder>() {

    class LoadingHolder : PopularEpoxyHolder() {

    }
}
