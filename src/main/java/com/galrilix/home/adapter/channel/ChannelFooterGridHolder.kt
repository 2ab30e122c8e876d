/*
 * Epoxy row model whose view hosts a nested horizontal RecyclerView laid out in two rows, into
 * which a prebuilt EpoxyAdapter is swapped on bind and removed on unbind. The layout manager is
 * set up in the holder's bindView, while the adapter comes from the model on each bind.
 */
package com.galrilix.home.adapter.channel

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_home_footer_category)
abstract class ChannelFooterGridHolder : EpoxyModelWithHolder<ChannelFooterGridHolder.Holder>() {

    /**
     * Must be assigned before bind runs; reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var adapter: EpoxyAdapter

    public override fun bind(holder: Holder) {
        super.bind(holder)
        // Passing false leaves the current child views in place instead of removing and recycling
        // them first, unlike the category grid, which passes true.
        holder.rvHomeFooterCategory.swapAdapter(adapter, false)
    }

    public override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the adapter when the row is unbound detaches the nested list from the model's
        // adapter.
        holder.rvHomeFooterCategory.swapAdapter(null, true)
    }

    class Holder : KotlinEpoxyHolder() {
        val rvHomeFooterCategory by bind<RecyclerView>(R.id.rv_home_footer_category)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Two spans with horizontal orientation fill two rows and scroll sideways, so six
            // items form three columns.
            val linearLayoutManager = GridLayoutManager(itemView.context, 2, LinearLayoutManager.HORIZONTAL, false)
            rvHomeFooterCategory.layoutManager = linearLayoutManager
            rvHomeFooterCategory.setHasFixedSize(true)
            // Disabling nested scrolling stops the inner list from passing its scroll to the
            // enclosing list.
            rvHomeFooterCategory.isNestedScrollingEnabled = false
        }
    }
}
