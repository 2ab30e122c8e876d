/*
 * Renders one time-slot chip. It shows availableDate as hour and minute, colors the text and
 * background by isSelected, and reports the timestamp on click through
 * TogoPickTimeModel.OnPickTimeListener. That listener type is shared with the section model that
 * builds these chips. Selection is not toggled here; the caller must rebuild the model with a new
 * isSelected.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.toHourMinute
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterBookingTimeBinding

@EpoxyModelClass
abstract class PickTimeModel : ViewBindingEpoxyModelWithHolder<AdapterBookingTimeBinding>(){
    @EpoxyAttribute var listener: TogoPickTimeModel.OnPickTimeListener?= null
    @EpoxyAttribute @JvmField var isSelected: Boolean = false
    @EpoxyAttribute @JvmField var availableDate: Long = 0L

    override fun AdapterBookingTimeBinding.bind() {
        root.context?.let { context->
            tvBookingAdapterTime.setTextColor(
                if (isSelected) Color.WHITE else context.getColor(R.color.color_accent_orange)
            )
            tvBookingAdapterTime.text = availableDate.toHourMinute()
            // The minimum width fits about 4.5 chips across the screen after setting aside 70
            // converted by toPx. For example, with widthPixels 1080 and 70.toPx() equal to 210,
            // the width is (1080 - 210) / 4.5 = 193.3, which truncates to 193.
            context.resources?.displayMetrics?.let { metrics ->
                csBookingAdapterBackground.setMinWidth(((metrics.widthPixels - 70.toPx()) / 4.5).toInt())
            }
            csBookingAdapterBackground.apply {
                // The label this@PickTimeModel is needed because inside apply on a View, a plain
                // isSelected would resolve to the View's own property.
                background = ContextCompat.getDrawable(context, if (this@PickTimeModel.isSelected) R.drawable.booking_time_selected_bg else R.drawable.booking_time_bg)
                setOnClickListener {
                    listener?.onDateSelected(availableDate)
                }
            }
        }

    }

    override fun getDefaultLayout(): Int = R.layout.adapter_booking_time
}
