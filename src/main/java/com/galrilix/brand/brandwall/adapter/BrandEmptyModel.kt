package com.galrilix.brand.brandwall.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.popular.adapter.PopularEpoxyHolder
import com.mirevex.galrilix2.R

abstract class BrandEmptyModel : EpoxyModelWithHolder<BrandEmptyModel.BrandEmptyHolder>() {
    /**
     * If this is null, the layout's default text is shown.
     */
    var emptyText: String? = null

    class BrandEmptyHolder : PopularEpoxyHolder() {
        val tvDataEmpty: TextView by bind(R.id.tv_data_empty)
        val defaultText: CharSequence by lazy { tvDataEmpty.text }
    }

    override fun bind(holder: BrandEmptyHolder) {
        // Keep the layout's default text when no text was given
        val defaultText = holder.defaultText
        holder.tvDataEmpty.text = emptyText ?: defaultText
    }
}
