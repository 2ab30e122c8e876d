/*
 * Shows a today-special section made of two lists: a vertical RecyclerView of large cells and a
 * horizontal RecyclerView of small cells inside their own container. bind hides each list when its
 * data is null or empty, and otherwise gives it a new TodaySpecialAdapter built from that data.
 * unbind puts an EmptyAdapter on both lists. The Holder sets the layout managers when its views
 * are bound, before bind runs. The small list gets its spacing decoration only once per
 * RecyclerView.
 */
package com.galrilix.home.adapter.today

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.home.adapter.HorizontalSpacesItemDecoration
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.ConversionUtil
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.socks.library.KLog
import com.mirevex.galrilix2.R

abstract class HomeTodaySpecialHolder : EpoxyModelWithHolder<HomeTodaySpecialHolder.Holder>() {

    @EpoxyAttribute
    @JvmField
    var bigItems: List<HomeCategoryList.TodaySpecialListBean>? = null

    @EpoxyAttribute
    @JvmField
    var smallItems: List<HomeCategoryList.TodaySpecialListBean>? = null

    @EpoxyAttribute
    @JvmField
    var clickListener: TsHomeSmallModel.OnTodaySpecialClickListener? = null

    override fun bind(holder: Holder) {

        holder.rvBigTodaySpecial.visibility = if(!bigItems.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.llTsSmallContainer.visibility = if(!smallItems.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only the big list gets the flag that builds large cells, and that adapter marks its
        // first item as the first cell.
        if (bigItems.isNullOrEmpty()){
            holder.rvBigTodaySpecial.visibility = View.GONE
        } else {
            holder.rvBigTodaySpecial.visibility = View.VISIBLE
            holder.rvBigTodaySpecial.setAdapter(TodaySpecialAdapter(bigItems, clickListener, true))
        }
        if (smallItems.isNullOrEmpty()){
            holder.llTsSmallContainer.visibility=View.GONE
        }else {
            holder.llTsSmallContainer.visibility=View.VISIBLE
            holder.rvSmallTodaySpecial.setAdapter(TodaySpecialAdapter(smallItems, clickListener))
            // smallItems is non-empty in this branch, so the 0 fallback is not reached here.
            addSpacingDecoration(holder, smallItems?.size?:0)
        }
    }

    /**
     * Returns at once if a decoration is already present, so rebinding never stacks gaps, but the
     * gap from the first bind stays even when a later bind has a different item count. The default
     * gap is 4dp; with more than 3 items the gap may shrink, and the first two decoration
     * arguments get twice the gap.
     */
    fun addSpacingDecoration(holder: Holder, itemCount:Int){
        if (holder.rvSmallTodaySpecial.itemDecorationCount == 0) {
            val context = holder.rvSmallTodaySpecial.context
            var finalSpacing = ConversionUtil.dpToPx(context, 4f)
            if (itemCount > 3){
                // Narrow the spacing so that about 3.2 cells fit across the screen width
                val phoneWidth = context.resources.displayMetrics.widthPixels
                KLog.i("HomeTodaySpecialHolder", "ITEM CELL phoneWidth : $phoneWidth")
                val ITTemWidth: Int = ConversionUtil.dpToPx(context, 110f)
                KLog.i("HomeTodaySpecialHolder", "ITEM CELL cellWidth : $ITTemWidth")
                // Example: on a 1080px-wide screen where 110dp is 330px, (1080 - 1056) / 5 = 4.8,
                // truncated to 4.
                val finalITtemDecoration: Int = ((phoneWidth - ITTemWidth * 3.2) / 5).toInt()
                KLog.i("HomeTodaySpecialHolder", "ITEM CELL finalITtemDecoration : $finalITtemDecoration")
                // The new gap is used only if it is at least 1 and below the default: a narrow
                // screen gives zero or less and keeps the default, and so does a wide one.
                if (finalITtemDecoration in 1..<finalSpacing){
                    finalSpacing = finalITtemDecoration
                }
            }

            val spacing = finalSpacing*2
            val itemDecoration = HorizontalSpacesItemDecoration(spacing, spacing, finalSpacing)
            holder.rvSmallTodaySpecial.addItemDecoration(itemDecoration)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Replacing the adapters means a recycled holder no longer holds the previous adapter and
        // its models.
        holder.rvBigTodaySpecial.setAdapter(EmptyAdapter())
        holder.rvSmallTodaySpecial.setAdapter(EmptyAdapter())
        KLog.i("HomeTodaySpecialHolder", "unbind!!")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.home_today_special
    }

    companion object

    class Holder : KotlinEpoxyHolder() {

        val divider: View by bindView(R.id.divider)
        val rvBigTodaySpecial: RecyclerView by bindView(R.id.rv_big_today_special)
        val rvSmallTodaySpecial: RecyclerView by bindView(R.id.rv_small_today_special)
        val llTsSmallContainer: LinearLayout by bindView(R.id.ll_ts_small_container)

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // The big list scrolls vertically and the small list scrolls horizontally, not
            // reversed.
            rvBigTodaySpecial.layoutManager = LinearLayoutManager(itemView.context)
            rvSmallTodaySpecial.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
