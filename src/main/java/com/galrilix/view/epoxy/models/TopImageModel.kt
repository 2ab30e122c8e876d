/*
 * A header cell that shows one image: bind hands imageUrl to Glide with the cell's context and
 * loads it into the holder's header ImageView.
 */
package com.galrilix.view.epoxy.models

import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.rank_special_header)
abstract class TopImageModel : EpoxyModelWithHolder<TopImageModel.Holder>() {
    @EpoxyAttribute
    var imageUrl: String? = ""

    override fun bind(holder: Holder) {
        // imageUrl may be null or empty, and it goes to Glide unchanged.
        GlideApp.with(holder.view.context).load(imageUrl).into(holder.ivHeader)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivHeader: ImageView by bindView(R.id.iv_special_header)
    }
}
