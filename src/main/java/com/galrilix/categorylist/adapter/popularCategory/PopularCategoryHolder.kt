/*
 * Epoxy model for the popular-category section. bind() fills the shared title bar from title and
 * the optional colors, hides its more link, and then attaches a caller-supplied adapter to a
 * horizontal RecyclerView. title and adapter are lateinit, so both must be assigned before the
 * model is bound or bind() throws.
 */
package com.galrilix.categorylist.adapter.popularCategory

import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.hide
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.LayoutPopularCategoryBinding

abstract class PopularCategoryHolder :
    ViewBindingEpoxyModelWithHolder<LayoutPopularCategoryBinding>() {

    lateinit var title: String

    var titleTextColor: Int? = null

    var titleBackgroundColor: Int? = null

    lateinit var adapter: EpoxyAdapter

    override fun LayoutPopularCategoryBinding.bind() {
        val binding = this
        with(binding) {
            with(includeTitleView) {
                title.text = this@PopularCategoryHolder.title
                // A null color skips setTextColor, so the title keeps whatever text color the view
                // already has.
                titleTextColor?.let {
                    title.setTextColor(it)
                }
                titleBackgroundColor?.let {
                    llHomeSpecialRootTitle.setBackgroundColor(it)
                }
                // The more link in the included title view is hidden on every bind.
                tvHomeSpecialMore.hide()
            }
            with(rvPopularCategory) {
                // Each bind creates a new horizontal, non-reversed LinearLayoutManager that
                // replaces any earlier one.
                val linearLayoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                layoutManager = linearLayoutManager
                // The qualified this is required here: inside with(rvPopularCategory), a bare
                // adapter would refer to the RecyclerView's own property, not this model's field.
                adapter = this@PopularCategoryHolder.adapter
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.layout_popular_category
    }

}
