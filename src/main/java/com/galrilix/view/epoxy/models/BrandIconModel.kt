/*
 * Shows one brand icon inside a container whose margins come from four pixel attributes. On bind
 * it subscribes the whole item view to clicks, which forward action and trackingBuilder to the
 * listener. It then loads the icon with Glide, or clears it when the URL is empty, and applies the
 * margins. All lateinit attributes must be set before bind.
 */
package com.galrilix.view.epoxy.models

import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_brand_icon)
abstract class BrandIconModel : EpoxyModelWithHolder<BrandIconModel.Holder>() {
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var brandIconUrl: String
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var onBrandClickListener: OnBrandClickListener
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var action: String
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var trackingBuilder: Tracking.Builder
    /**
     * The four padding values default to 1dp in pixels and are applied as the container's margins,
     * not as padding.
     */
    @EpoxyAttribute
    var paddingLeft: Int = 1.dpToPx()
    @EpoxyAttribute
    var paddingRight: Int = 1.dpToPx()
    @EpoxyAttribute
    var paddingTop: Int = 1.dpToPx()
    @EpoxyAttribute
    var paddingBottom: Int = 1.dpToPx()

    interface OnBrandClickListener {
        fun onBrandClicked(action: String, trackingBuilder: Tracking.Builder)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivBrandIcon by bind<ImageView>(R.id.iv_brand_icon)
        val flContainer by bind<FrameLayout>(R.id.fl_container)
    }

    override fun bind(holder: Holder) {
        // Clicks anywhere on the item view, not only on the icon, reach the listener.
        RxView.clicks(holder.view).subscribe({
            onBrandClickListener.onBrandClicked(action, trackingBuilder)
        })
        // With an empty URL no load starts, so any earlier load is cleared and the image view emptied.
        if (brandIconUrl.isNotEmpty()) {
            GlideApp.with(holder.view)
                    .load(brandIconUrl)
                    .into(holder.ivBrandIcon)
        } else {
            GlideApp.with(holder.view).clear(holder.ivBrandIcon)
            holder.ivBrandIcon.setImageDrawable(null)
        }

        // The cast requires the container's parent to use FrameLayout.LayoutParams; reassigning
        // the params makes the new margins take effect.
        val params = (holder.flContainer.layoutParams) as FrameLayout.LayoutParams
        params.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom)
        holder.flContainer.layoutParams = params
    }
}
