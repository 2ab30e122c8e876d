/*
 * Epoxy model for the today-special block. It tints the root, fills a vertical RecyclerView with a
 * large or small item adapter built from todaySpecialList, and shows the first item's marketing
 * title, subtitle and a countdown clock. The countdown runs through a TsTitleViewUtils that bind()
 * creates when absent and that unbind() clears and drops. Each bind after an unbind therefore gets
 * a fresh timer. The Holder creates the layout manager and spacing decoration once per inflated
 * view, and bind() reuses them.
 */
package com.galrilix.categorylist.adapter.today

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.categorylist.RsStoreContract
import com.galrilix.home.adapter.VerticalSpacesItemDecoration
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.ConversionUtil
import com.galrilix.util.DateUtils
import com.galrilix.view.TsTitleViewUtils
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.mirevex.galrilix2.R
import me.grantland.widget.AutofitTextView

abstract class TodaySpecialHolder : EpoxyModelWithHolder<TodaySpecialHolder.Holder>() {
    var todaySpecialList: List<HomeCategoryList.TodaySpecialListBean>? = null
    var secondaryList: List<HomeCategoryList.TodaySpecialListBean>? = null
    @EpoxyAttribute
    lateinit var onTodaySpecialClickListener: TsHomeSmallModel.OnTodaySpecialClickListener
    @JvmField var adapterView: RsStoreContract.AdapterView? = null
    @EpoxyAttribute
    @JvmField var useLargeLayout: Boolean = false
    @EpoxyAttribute
    var backgroundColor = 0xFFFFFF
    private var titleViewUtils: TsTitleViewUtils? = null
    private var smallAdapter: TodaySpecialSmallAdapter? = null
    private var largeAdapter: TodaySpecialLargeAdapter? = null

    override fun bind(holder: Holder) {
        holder.rlRoot.setBackgroundColor(backgroundColor)

        // A fresh instance is needed here because unbind() sets this field to null.
        if (titleViewUtils == null) {
            titleViewUtils = TsTitleViewUtils()
        }

        // Both branches put todaySpecialList into the same rvTsLargeItem and differ only in the
        // adapter class chosen. The result is true only for two or more items: a list of 3 gives
        // true, a list of 1 gives false. A null or empty list gives false and assigns no adapter.
        val hasMoreThanOneItem = if (useLargeLayout) {
            if (!todaySpecialList.isNullOrEmpty()) {
                largeAdapter = TodaySpecialLargeAdapter(todaySpecialList!!, onTodaySpecialClickListener)
                holder.rvTsLargeItem.adapter = largeAdapter
                todaySpecialList!!.size > 1
            } else false

        } else {
            if (!todaySpecialList.isNullOrEmpty()) {
                smallAdapter = TodaySpecialSmallAdapter(todaySpecialList!!, onTodaySpecialClickListener)
                holder.rvTsLargeItem.adapter = smallAdapter
                todaySpecialList!!.size > 1
            } else false
        }

        // Removing before adding keeps a rebound view from stacking the same decoration twice,
        // because RecyclerView accepts duplicates. The !! relies on Holder.bindView having created
        // the decoration.
        if (hasMoreThanOneItem) {
            holder.rvTsLargeItem.removeItemDecoration(holder.spacesDecoration!!)
            holder.rvTsLargeItem.addItemDecoration(holder.spacesDecoration!!)
        }

        // With no items, the container is hidden and the header text and clock below are not
        // touched.
        if (todaySpecialList.isNullOrEmpty()) {
            holder.llLargeTsContainer.visibility = View.GONE
        } else {
            holder.llLargeTsContainer.visibility = View.VISIBLE

            // The header text and countdown come only from the first item, even when the list
            // holds several.
            val todaySpecialListBean = todaySpecialList!![0]

            holder.tvTodaySpecialMarketTitle.text = todaySpecialListBean.marketing_title
            holder.tvTodaySpecialMarketSubtitle.text = todaySpecialListBean.marketing_subtitle

                holder.llTodaySpecialClock.visibility = View.VISIBLE
                // An END order status configures the timer with 0 ms remaining, using the same six
                // digit switchers and separators as the expiry path.
                if ("END" == todaySpecialListBean.order_status) {
                    val viewList = mutableListOf<TextSwitcher>()
                    viewList.add(holder.tsTodaySpecialHour1)
                    viewList.add(holder.tsTodaySpecialHour2)
                    viewList.add(holder.tsTodaySpecialMin1)
                    viewList.add(holder.tsTodaySpecialMin2)
                    viewList.add(holder.tsTodaySpecialSec1)
                    viewList.add(holder.tsTodaySpecialSec2)
                    titleViewUtils?.configure(0, viewList, null, holder.tvCommon1, holder.tvCommon2)
                    titleViewUtils?.start()
                } else {
                    // tk_type 2 hides the clock, and no timer is configured or started.
                    if (todaySpecialListBean.tk_type == 2) {
                        holder.llTodaySpecialClock.visibility = View.GONE
                    } else {
                        // An expiry_date that fails to parse returns from bind() early, so the
                        // clock stays visible and no timer starts.
                        val date = DateUtils.parseDate(todaySpecialListBean.expiry_date) ?: return
                        val viewList = mutableListOf<TextSwitcher>()
                        viewList.add(holder.tsTodaySpecialHour1)
                        viewList.add(holder.tsTodaySpecialHour2)
                        viewList.add(holder.tsTodaySpecialMin1)
                        viewList.add(holder.tsTodaySpecialMin2)
                        viewList.add(holder.tsTodaySpecialSec1)
                        viewList.add(holder.tsTodaySpecialSec2)
                        // The remaining time is expiry minus now, in ms. For example, an expiry 90
                        // 000 ms ahead gives 90000, which is 1 min 30 s. A past expiry yields a
                        // negative value, which is passed on unchanged.
                        val totalMs = date.time - System.currentTimeMillis()
                        titleViewUtils?.configure(totalMs, viewList, null, holder.tvCommon1, holder.tvCommon2)
                        titleViewUtils?.start()
                    }
            }
        }
    }

    /**
     * Clears the timer and drops the reference so the next bind() builds a new one; super.unbind
     * runs afterwards.
     */
    override fun unbind(holder: Holder) {
        titleViewUtils?.clear()
        titleViewUtils = null
        super.unbind(holder)

    }

    /**
     * Holder that resolves each view by id through bindView delegates. spacesDecoration stays null
     * until bindView(View) has run.
     */
    class Holder : KotlinEpoxyHolder() {

        var spacesDecoration: VerticalSpacesItemDecoration? = null

        val tvTodaySpecialMarketTitle: TextView by bindView(R.id.tv_today_special_market_title)
        val tsTodaySpecialHour1: TextSwitcher by bindView(R.id.ts_today_special_hour_1)
        val tsTodaySpecialHour2: TextSwitcher by bindView(R.id.ts_today_special_hour_2)
        val tvCommon1: TextView by bindView(R.id.tv_common_1)
        val tsTodaySpecialMin1: TextSwitcher by bindView(R.id.ts_today_special_min_1)
        val tsTodaySpecialMin2: TextSwitcher by bindView(R.id.ts_today_special_min_2)
        val tvCommon2: TextView by bindView(R.id.tv_common_2)
        val tsTodaySpecialSec1: TextSwitcher by bindView(R.id.ts_today_special_sec_1)
        val tsTodaySpecialSec2: TextSwitcher by bindView(R.id.ts_today_special_sec_2)
        val llTodaySpecialClock: LinearLayout by bindView(R.id.ll_today_special_clock)
        val tvTodaySpecialMarketSubtitle: AutofitTextView by bindView(R.id.tv_today_special_market_subtitle)
        val rvTsLargeItem: RecyclerView by bindView(R.id.rv_ts_large_item)
        val llLargeTsContainer: LinearLayout by bindView(R.id.ll_large_ts_container)
        val rlRoot: RelativeLayout by bindView(R.id.rl_today_special_root)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The vertical layout manager is set once per inflated view, not on every bind.
            rvTsLargeItem.layoutManager = LinearLayoutManager(itemView.context)

            // Only the third spacing argument is non-zero: 4dp converted to pixels for this
            // device. bind() attaches this decoration only when more than one item is shown.
            spacesDecoration = VerticalSpacesItemDecoration(0, 0, ConversionUtil.dpToPx(itemView.context, 4f))
        }
    }
}
