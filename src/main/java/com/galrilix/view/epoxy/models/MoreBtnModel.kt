/*
 * Epoxy model for a "more" button row. Binding sets the bottom padding from a dp value and
 * forwards clicks to the listener. When response data is set, the click passes that data with the
 * tracking builder; otherwise it calls the plain more-click callback.
 */
package com.galrilix.view.epoxy.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.layout_horizontal_more_btn)
abstract class MoreBtnModel : EpoxyModelWithHolder<MoreBtnModel.Holder>() {

    /**
     * DoNotHash keeps these attributes out of Epoxy's model diffing, so a change to only these
     * fields does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onHorizontalMoreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener

    @EpoxyAttribute
    var paddingDp: Int = 0

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var tracking: Tracking.Builder? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var moreClickResponseData: Any? = null

    override fun bind(holder: Holder) {
            val context = holder.view.context
            // The dp value is converted to pixels for the current screen density; with 0 there is
            // no bottom padding.
            holder.view.setPadding(0, 0, 0, ConversionUtil.dpToPx(context, paddingDp))
            // A new click subscription is made on each bind.
            RxView.clicks(holder.view)
                    .filter { onHorizontalMoreClickListener != null }
                    .subscribe {
                        // Copying to a local lets the null check smart-cast the data for the call
                        // below.
                        val data = moreClickResponseData
                        if (data != null) {
                            onHorizontalMoreClickListener.onMoreClickWithData(data, tracking)
                        } else {
                            onHorizontalMoreClickListener.onMoreClick()
                        }
                    }
    }

    class Holder : KotlinEpoxyHolder()
}
