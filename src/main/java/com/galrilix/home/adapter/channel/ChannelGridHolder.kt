/*
 * Epoxy row model for the home category grid: a nested RecyclerView with two horizontal rows that
 * shows whatever EpoxyAdapter the model holds. The holder configures the layout once the view is
 * bound, bind swaps the model's adapter in, and unbind swaps it out again.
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

@EpoxyModelClass(layout = R.layout.adapter_home_category)
abstract class ChannelGridHolder : EpoxyModelWithHolder<ChannelGridHolder.Holder>() {
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var adapter: EpoxyAdapter

    public override fun bind(holder: Holder) {
        super.bind(holder)
        // Passing true removes and recycles the views of the previous adapter before the new
        // adapter attaches.
        holder.rvHomeCategory.swapAdapter(adapter, true)
    }

    public override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the adapter on unbind detaches the nested list from the model's adapter when
        // the row leaves the screen.
        holder.rvHomeCategory.swapAdapter(null, true)
    }

    class Holder : KotlinEpoxyHolder() {
        val rvHomeCategory by bind<RecyclerView>(R.id.rv_home_category)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Two spans laid out horizontally: items fill two rows, so eight channels make four
            // columns.
            val linearLayoutManager = GridLayoutManager(itemView.context, 2, LinearLayoutManager.HORIZONTAL, false)
            rvHomeCategory.layoutManager = linearLayoutManager
            // Fixed size tells RecyclerView that adapter changes do not change the list's own
            // dimensions, which skips a relayout of the nested view.
            rvHomeCategory.setHasFixedSize(true)
            rvHomeCategory.isNestedScrollingEnabled = false
        }
    }
}
