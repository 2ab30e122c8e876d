/*
 * Binds a tip block: a title plus one numbered row per desc entry, with the rows built in code
 * rather than from the layout. Each bind first removes the rows it tagged earlier, then adds a
 * horizontal row holding a number view and a content view for each entry. Sizes are given in dp
 * and turned into pixels with the screen density.
 */
package com.galrilix.gift.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.GiftPageInfo
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterGiftTipBinding

@EpoxyModelClass
abstract class GiftTipModel: ViewBindingEpoxyModelWithHolder<AdapterGiftTipBinding>() {
    var tipInfo: GiftPageInfo.GiftTipInfoBean? = null

    @SuppressLint("SetTextI18n")
    private fun createTip(binding: AdapterGiftTipBinding, contentList: List<String>?) {

        // Multiplying dp by density and truncating gives pixels; at density 2, the 18 dp start
        // margin becomes 36 px.
        val density = binding.root.context.resources.displayMetrics.density

        // Rows from an earlier bind are removed before the current desc entries are added.
        for (i in binding.llBaseLayout.childCount - 1 downTo 0) {
            // Walking from the last child down keeps the indexes still to be visited valid after
            // each removal; only tagged rows go, so the layout's own children stay.
            if (binding.llBaseLayout.getChildAt(i).tag == TIP_ROW_TAG) binding.llBaseLayout.removeViewAt(i)
        }

        // A null desc adds nothing, but the old rows have already been cleared, leaving only the
        // layout's own children.
        contentList?.forEachIndexed { index, item ->
            val linearLayout = LinearLayout(binding.root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins((18 * density).toInt(), (2 * density).toInt(), (12 * density).toInt(), 0)
                }
                orientation = LinearLayout.HORIZONTAL
                tag = TIP_ROW_TAG
            }

            val number = TextView(binding.root.context).apply {
                // Numbering starts at one: index 0 shows "1.".
                text = "${index + 1}."
                setTextColor(binding.root.context.getColor(R.color.popup_filter_region_text_color))
                textSize = 14f

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            }

            val content = TextView(binding.root.context).apply {
                text = item
                setTextColor(binding.root.context.getColor(R.color.popup_filter_region_text_color))
                textSize = 14f

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // A 3 dp start margin, rounded down to whole pixels. At 2.625 this gives 7 px.
                    setMargins((3 * density).toInt(), 0, 0, 0)
                }
            }

            linearLayout.addView(number)
            linearLayout.addView(content)
            binding.llBaseLayout.addView(linearLayout)
        }
    }

    override fun AdapterGiftTipBinding.bind() {
        tvTipTitle.text = tipInfo?.title
        createTip(this, tipInfo?.desc)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_gift_tip
    }

    private companion object {
        /**
         * Marks the generated rows so the cleanup loop can tell them apart from views inflated
         * from the layout.
         */
        const val TIP_ROW_TAG = "gift_tip_row"
    }
}
