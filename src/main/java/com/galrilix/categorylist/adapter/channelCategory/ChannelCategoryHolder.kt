/*
 * Shows a titled channel-category block with a background color, and hosts a two-column grid of
 * the supplied adapter's items.
 */
package com.galrilix.categorylist.adapter.channelCategory

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.loadImageUrl
import com.galrilix.view.decoration.GridDotDividerItemDecoration
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterChannelCategoryBinding

@EpoxyModelClass
abstract class ChannelCategoryHolder : ViewBindingEpoxyModelWithHolder<AdapterChannelCategoryBinding>() {

    /**
     * The grid has two columns, and the dot dividers between cells use 3 as their spacing value.
     */
    private val spanCount = 2
    private val spacing = 3
    @EpoxyAttribute
    lateinit var adapter: EpoxyAdapter
    @EpoxyAttribute
    lateinit var imageUrl: String
    /**
     * Passed to Color.parseColor in both bind and onViewHolderBinding, so a string it cannot parse
     * throws.
     */
    @EpoxyAttribute
    lateinit var backgroundColor: String

    override fun AdapterChannelCategoryBinding.bind() {
        val binding = this
        binding.ivChannelCategoryTitle.loadImageUrl(imageUrl)
        binding.llChannelCategory.setBackgroundColor(Color.parseColor(backgroundColor))
    }
    /**
     * Sets up the inner RecyclerView with a vertical grid and dot dividers drawn in the block's
     * background color.
     */
    override fun AdapterChannelCategoryBinding.onViewHolderBinding() {
        val binding = this
        val layoutManager =
            GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.VERTICAL, false)
        val gridDotDividerItemDecoration =
            GridDotDividerItemDecoration(spacing, spanCount, Color.parseColor(backgroundColor))
        // With true, views already shown by the previous adapter are removed and recycled before
        // the new adapter takes over.
        binding.rvChannelCategoryItem.swapAdapter(adapter, true)
        binding.rvChannelCategoryItem.apply {
            setLayoutManager(layoutManager)
            addItemDecoration(gridDotDividerItemDecoration)
        }
    }

    override fun getDefaultLayout(): Int =
        R.layout.adapter_channel_category
}
