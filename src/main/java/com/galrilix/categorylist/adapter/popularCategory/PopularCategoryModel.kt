/*
 * Epoxy model for one popular-category card. bind() loads categoryBean's small icon and forwards
 * taps on it to the listener with the category's action. It also sizes the image so that about 2.5
 * cards span the screen width. categoryBean and listener are lateinit and must be set before
 * binding.
 */
package com.galrilix.categorylist.adapter.popularCategory

import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RecommendChannel
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterPopularCategoryBinding

abstract class PopularCategoryModel : ViewBindingEpoxyModelWithHolder<AdapterPopularCategoryBinding>() {

    /**
     * The screen width in pixels is divided by this value to get the width of each card's slot.
     */
    private val pageUnitCount = 2.5F

    lateinit var categoryBean: RecommendChannel.ItemBean.CategoryBean

    lateinit var listener: PopularCategoryListener

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_popular_category
    }

    override fun AdapterPopularCategoryBinding.bind() {
        val binding = this

        // setIcon
        with(binding) {
            ivCard.loadImage(categoryBean.small_icon)
            ivCard.setOnClickListener {
                listener.onCategoryClicked(categoryBean.action)
            }
            val itemWidth =
                binding.root.resources.displayMetrics.widthPixels / pageUnitCount

            // The card's start and end margins are subtracted from the slot width. For example,
            // 1080px / 2.5 = 432, and 8px + 8px margins leave a 416px-wide image. Layout params
            // without margins count as 0.
            val paddingSpace = cvCard.layoutParams.run {
                if (this is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginStart(this) +
                        MarginLayoutParamsCompat.getMarginEnd(this)
                } else {
                    0
                }
            }.toFloat()
            ivCard.layoutParams.width =
                (itemWidth - paddingSpace).toInt()
        }
    }
}
