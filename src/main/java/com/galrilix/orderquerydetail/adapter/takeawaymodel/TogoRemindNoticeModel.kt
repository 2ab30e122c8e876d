/*
 * Renders a list of reminder strings as numbered rows inside llTakeawayNotice, building the row
 * views in code on every bind instead of inflating them. Each row is a horizontal LinearLayout
 * that holds a number label and the reminder text, both styled with TakeawayNoticeAppearance.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayNoticeBinding

@EpoxyModelClass
abstract class TogoRemindNoticeModel : ViewBindingEpoxyModelWithHolder<AdapterTakeawayNoticeBinding>() {
    @EpoxyAttribute
    var remindNotice: List<String> = emptyList()

    override fun AdapterTakeawayNoticeBinding.bind() {
        val binding = this
        val context = binding.root.context

        binding.llTakeawayNotice.apply {
            // The bound view may be recycled from an earlier bind, so old rows are cleared first;
            // without this, rows would pile up on each bind. An empty list leaves the container
            // empty.
            this.removeAllViews()
            remindNotice.forEachIndexed { index, remind ->
                val index = index + 1
                val llRemind = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    val tv = TextView(context).apply {
                        text = "$index. "
                        TextViewCompat.setTextAppearance(this, R.style.TakeawayNoticeAppearance)
                    }
                    addView(tv)
                    val tvDesc = TextView(context).apply {
                        text = remind
                        TextViewCompat.setTextAppearance(this, R.style.TakeawayNoticeAppearance)
                    }
                    addView(tvDesc)
                }
                addView(llRemind)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_takeaway_notice
}
