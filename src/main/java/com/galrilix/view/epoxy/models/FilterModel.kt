/*
 * Binds a sticky filter bar with a title, an optional sort area and a mode button, and routes sort
 * and mode taps to a listener. bind stores the holder so rootView can expose the bound view, sets
 * visibility from sortVisible and filterMode, then subscribes to click streams. Sort and mode taps
 * hand the matching ImageView to the listener, while taps on the filter area are consumed with no
 * action.
 */
package com.galrilix.view.epoxy.models

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_main_store_list_sticky)
abstract class FilterModel: EpoxyModelWithHolder<FilterModel.Holder>() {

    @EpoxyAttribute @set:JvmSynthetic lateinit var filterTitle: String
    @EpoxyAttribute var sortVisible: Boolean = false
    @EpoxyAttribute var iconRes: Int = R.drawable.listing_filter_smallpic_icon
    @EpoxyAttribute var filterMode: Int = 0
    @EpoxyAttribute @set:JvmSynthetic lateinit var onFilterClickListener: OnFilterClickListener

    /**
     * Holds the holder from the most recent bind; rootView stays null until bind has run once.
     */
    private var currentHolder: KotlinEpoxyHolder? = null
    val rootView: View? get() = currentHolder?.view
    val tag = FilterModel::class.java.simpleName

    override fun bind(holder: Holder) {
        currentHolder = holder
        // The title is written only when it is non-empty, so an empty filterTitle leaves whatever
        // text the view already holds.
        if (filterTitle.isNotEmpty()) {
            holder.tvStorelistFilterText.text = filterTitle
            holder.tvStorelistFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_drakgray, 0)
        }
        holder.tvStorelistFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.llStorelistFilterSort.visibility = if (sortVisible) View.VISIBLE else View.GONE
        // filterMode 15 hides both the mode button and its divider; any other value shows them and
        // applies iconRes, which defaults to listing_filter_smallpic_icon.
        if (filterMode == 15) {
            holder.flStorelistFilterMode.visibility = View.GONE
            holder.straightLine.visibility = View.GONE
        } else {
            holder.flStorelistFilterMode.visibility = View.VISIBLE
            holder.straightLine.visibility = View.VISIBLE
            holder.ivStorelistFilterMode.setImageResource(iconRes)
        }

        onFilterClickListener?.let {
            RxView.clicks(holder.flStorelistFilter).subscribe { ignoreClick() }
            RxView.clicks(holder.llStorelistFilterSort).subscribe { notifySortClick(holder) }
            RxView.clicks(holder.flStorelistFilterMode).subscribe { notifyModeClick(holder) }
        }
    }

    private fun ignoreClick() {
        // Consumes clicks on the filter area without further action.
    }

    /**
     * The listener receives the sort ImageView itself rather than the tapped container, so the
     * caller can change that icon directly.
     */
    private fun notifySortClick(holder: Holder) {
        onFilterClickListener.onSortClick(holder.ivStorelistFilterSort)
    }

    /**
     * Likewise passes the mode ImageView, the same view that bind filled with iconRes.
     */
    private fun notifyModeClick(holder: Holder) {
        onFilterClickListener.onModeClick(holder.ivStorelistFilterMode)
    }

    class Holder: KotlinEpoxyHolder() {
        val tvStorelistFilterText: TextView by bindView(R.id.tv_storelist_filter_text)
        val flStorelistFilter: FrameLayout by bindView(R.id.fl_storelist_filter)
        val ivStorelistFilterSort: ImageView by bindView(R.id.iv_sort)
        val llStorelistFilterSort: LinearLayout by bindView(R.id.ll_sort)
        val straightLine: View by bindView(R.id.v_divider_line_2)
        val ivStorelistFilterMode: ImageView by bindView(R.id.iv_mode)
        val flStorelistFilterMode: FrameLayout by bindView(R.id.fl_mode)
        val llStorelistFilter: LinearLayout by bindView(R.id.ll_storelist_filter)
    }

    interface OnFilterClickListener {
        fun onSortClick(view: View)
        fun onModeClick(view: View)
    }
}
