/*
 * Epoxy model that shows the list-loading layout; it has no attributes, and its holder binds no
 * views.
 */
package com.galrilix.view.epoxy.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.layout_list_loading)
abstract class LoadingFooterModel : EpoxyModelWithHolder<LoadingFooterModel.Holder>() {

    class Holder : KotlinEpoxyHolder()
}
