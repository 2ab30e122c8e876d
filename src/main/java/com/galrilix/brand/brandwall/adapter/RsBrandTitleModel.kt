/*
 * Epoxy header model that shows a section title in a row spanning every column of a staggered
 * grid.
 */
package com.galrilix.brand.brandwall.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class RsBrandTitleModel : EpoxyModelWithHolder<RsBrandTitleModel.RsBrandTitleHolder>()
{

    @EpoxyAttribute
    var title: String? = null

    override fun bind(holder: RsBrandTitleModel.RsBrandTitleHolder) {
        // A null or blank title leaves the TextView untouched, so a recycled holder keeps whatever
        // text it last showed.
        title?.takeIf {
            it.isNotBlank()
        }?.run {
            holder.tvTitle.text = title
        }
    }

    class RsBrandTitleHolder : KotlinEpoxyHolder()
    {
        val tvTitle by bindView<TextView>(R.id.tv_title_2)
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The cast requires a StaggeredGridLayoutManager parent; full span stretches the
            // header across all columns.
            val lp = itemView.layoutParams
            (lp as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }
}
