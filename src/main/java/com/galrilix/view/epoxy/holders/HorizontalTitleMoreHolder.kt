/*
 * Binds a horizontally scrolling grid row with a styled title bar, an optional badge, a "more"
 * link and an optional bottom border, all driven by public fields the caller sets before binding.
 * onViewHolderBinding adds item spacing and turns off nested scrolling on the inner list. bind
 * builds a fresh GridLayoutManager from rowCount and crossRowPosition, styles the title, swaps in
 * the caller's adapter and routes "more" clicks to the listener. unbind swaps the adapter back to
 * null.
 */
package com.galrilix.view.epoxy.holders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.home.adapter.HorizontalSpacesItemDecoration
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.loadBadgeImage
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.RsListBannerGalleryBinding

abstract class HorizontalTitleMoreHolder : ViewBindingEpoxyModelWithHolder<RsListBannerGalleryBinding>() {
    @JvmField var title: String? = null
    /**
     * ARGB literals such as 0xFFFFFFFF are Long in Kotlin because they exceed Int.MAX_VALUE, so
     * toInt() wraps them to the negative Int colour value, for example opaque white becomes -1.
     */
    @JvmField var titleBackgroundColor: Int = 0xFFFFFFFF.toInt()
    @JvmField var titleTextColor: Int = 0xFF333333.toInt()
    @JvmField var moreTextColor: Int = 0xFF5069FA.toInt()
    @JvmField var containerBackgroundColor: Int = 0xFFFFFFFF.toInt()
    /**
     * When non-null, a "more" click calls onMoreClickWithData with this value and tracking; when
     * null it calls onMoreClick instead.
     */
    @JvmField var moreClickResponseData: Any? = null
    @JvmField var adapter: EpoxyAdapter? = null
    @JvmField var onHorizontalMoreClickListener: OnHorizontalMoreClickListener? = null
    @JvmField var tracking: Tracking.Builder? = null
    @JvmField var badgeIconUrl: String? = null
    /**
     * Span count of the grid; with HORIZONTAL orientation each span is a row, and
     * GridLayoutManager rejects values below 1.
     */
    @JvmField var rowCount = 1
    /**
     * -1 means no item spans several rows.
     */
    @JvmField var crossRowPosition: Int = -1
    @JvmField var hasBottomBorder: Boolean = false

    /**
     * Returning true lets Epoxy save and restore the inner list's view state, such as its scroll
     * offset, when this row is recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun RsListBannerGalleryBinding.bind() {
        val context = root.context
        // A new layout manager is built on every bind, so changes to rowCount or crossRowPosition
        // take effect on rebind.
        val layoutManager = GridLayoutManager(context, rowCount, GridLayoutManager.HORIZONTAL, false)
        horizontalScrollview.layoutManager = layoutManager

        // The item at crossRowPosition spans all rows when there is more than one row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: rowCount 2 and crossRowPosition 0 give item 0 a span of 2, filling both
                // rows of its column, while every other item gets 1.
                return if (rowCount == 1 || crossRowPosition == -1 || position != crossRowPosition) 1 else rowCount
            }

        })

        // The cast requires the title's parent to be a RelativeLayout; the params are changed in
        // place and then reassigned so the view picks up the new margin.
        val params = llHomeSpecialRootTitle.title.layoutParams as RelativeLayout.LayoutParams
        if (!badgeIconUrl.isNullOrEmpty()) {
            llHomeSpecialRootTitle.ivBadge.visibility = View.VISIBLE
            llHomeSpecialRootTitle.ivBadge.loadBadgeImage(badgeIconUrl ?: "")
            // With a badge the title gets a negative 10dp left margin, shifting it left; without
            // one it gets a 12dp left inset.
            params.setMargins(-ConversionUtil.toPx(context, 10F), 0, 0, 0)
            llHomeSpecialRootTitle.title.layoutParams = params
        } else {
            llHomeSpecialRootTitle.ivBadge.visibility = View.GONE
            params.setMargins(ConversionUtil.toPx(context, 12F), 0, 0, 0)
            llHomeSpecialRootTitle.title.layoutParams = params
        }
        horizontalScrollview.setBackgroundColor(containerBackgroundColor)

        llHomeSpecialRootTitle.llHomeSpecialRootTitle.setBackgroundColor(titleBackgroundColor)
        llHomeSpecialRootTitle.title.setTextColor(titleTextColor)
        llHomeSpecialRootTitle.tvHomeSpecialMore.setTextColor(moreTextColor)
        // A null or empty title leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            llHomeSpecialRootTitle.title.text = title
        }
        // Passing true to swapAdapter recycles the old adapter's item views instead of reusing
        // them with the new adapter.
        horizontalScrollview.swapAdapter(adapter, true)
        RxView.clicks(llHomeSpecialRootTitle.tvHomeSpecialMore).subscribe { _ ->
            moreClickResponseData?.also { onHorizontalMoreClickListener?.onMoreClickWithData(it, tracking) }
                    ?: run { onHorizontalMoreClickListener?.onMoreClick() }
        }
        // The border is shown only when hasBottomBorder is true.
        bottomBorder.visibility = if (!hasBottomBorder) View.GONE else View.VISIBLE
    }

    override fun RsListBannerGalleryBinding.onViewHolderBinding() {
        val context = root.context
        // The same item_padding dimension is passed for all three spacing arguments.
        val horizontalSpacesDecoration = HorizontalSpacesItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.item_padding),
                context.resources.getDimensionPixelSize(R.dimen.item_padding),
                context.resources.getDimensionPixelSize(R.dimen.item_padding))

        horizontalScrollview.addItemDecoration(horizontalSpacesDecoration)
        // With nested scrolling off, the inner list does not dispatch nested scroll events to a
        // scrolling parent.
        horizontalScrollview.isNestedScrollingEnabled = false
    }

    override fun RsListBannerGalleryBinding.unbind() {
        // Detaching the adapter recycles its item views and drops the list's reference to this
        // model's adapter.
        horizontalScrollview.swapAdapter(null, true)
    }

    interface OnHorizontalMoreClickListener {
        fun onMoreClickWithData(data: Any, tracking: Tracking.Builder?)
        fun onMoreClick()
    }
}
