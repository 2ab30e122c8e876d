/*
 * Shows an event header and a more button above a horizontal RecyclerView, which displays the
 * event's prebuilt child adapter. bind swaps that adapter into the holder's list and remembers the
 * list for scrollToStart. It also installs a single scroll listener that reports whether scrolling
 * has gone idle. The holder sets up the horizontal layout once, when its view is first bound.
 */
package com.galrilix.popular.adapter.trendinglist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.popular.adapter.PopularEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_popular_horizontal_scroll)
abstract class PopularEventsModel : EpoxyModelWithHolder<PopularEventsModel.PopularEventsHolder>() {

    @EpoxyAttribute
    lateinit var mEventsBean: TrendingList.EventsBean
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var adapter: EpoxyAdapter
    @EpoxyAttribute
    lateinit var mCallBack: PopularCallBack

    /**
     * The list from the latest bind; it is null before any bind, and then scrollToStart does
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun bind(holder: PopularEventsHolder) {
        holder.tvPrefix.text = mEventsBean.label.prefix
        holder.tvTitle.text = mEventsBean.label.title
        holder.btnMore.setOnClickListener { mCallBack.onEventClicked(mEventsBean) }

        recyclerView = holder.horiRv
        // false leaves the current child views in place instead of removing and recycling them
        // before the new adapter takes over.
        holder.horiRv.swapAdapter(adapter, false)
        // A recycled holder still carries the listener from its previous bind; removing it first
        // keeps exactly one listener, so onScrollIdle is not reported twice.
        holder.scrollListener?.let { holder.horiRv.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mCallBack.onScrollIdle(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        }
        holder.scrollListener = listener
        holder.horiRv.addOnScrollListener(listener)
    }

    fun scrollToStart() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Asks Epoxy to save and restore this row's view state, such as the horizontal scroll
     * position, when rows are recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    class PopularEventsHolder : PopularEpoxyHolder() {
        val tvPrefix: TextView by bind(R.id.tv_popular_prefix)
        val tvTitle: TextView by bind(R.id.tv_popular_title)
        val horiRv: RecyclerView by bind(R.id.rv_popular_hori_scroll)
        val btnMore: TextView by bind(R.id.btn_popular_more)
        var scrollListener: RecyclerView.OnScrollListener? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            horiRv.setLayoutManager(LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false))
            // Nested scrolling is turned off so the inner list does not pass its scrolls to an
            // enclosing scrolling parent.
            horiRv.setNestedScrollingEnabled(false)
            horiRv.setHasFixedSize(true)
        }
    }
}
