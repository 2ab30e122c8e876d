/*
 * Declares an Epoxy model that inflates the blank footer layout and binds nothing, with a holder
 * that adds no views.
 */
package com.galrilix.view.epoxy.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_blank_footer)
abstract class BlankFooterModel : EpoxyModelWithHolder<BlankFooterModel.Holder>() {
    class Holder : KotlinEpoxyHolder()
}
