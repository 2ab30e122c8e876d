/*
 * Binds one special-event cell in a grid. bind fills the title and image, sends taps on the whole
 * cell to the listener with this model's action string, and sets the cell's left and right margins
 * from the padding attributes. Epoxy sets the attributes before bind, and the holder finds the
 * views by id.
 */
package com.galrilix.view.epoxy.models

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.util.extensions.dp
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.special_event_item)
abstract class SpecialEventModel : EpoxyModelWithHolder<SpecialEventModel.Holder>() {
    @EpoxyAttribute
    var title: String = ""
    @EpoxyAttribute
    var imageUrl: String = ""
    @EpoxyAttribute
    var action: String = ""
    @EpoxyAttribute
    var clickListener: OnSpecialEventClickListener? = null
    @EpoxyAttribute
    var paddingLeft: Int = 0
    @EpoxyAttribute
    var paddingRight: Int = 0

    override fun bind(holder: Holder) {
        // An empty title clears the TextView, so a recycled view shows no text from an earlier bind.
        holder.eventTitle.text = if (!TextUtils.isEmpty(title)) title else ""
        holder.eventImage.loadImage(imageUrl)

        // Each tap passes on the stored action string, and a tap does nothing while no listener is
        // set.
        RxView.clicks(holder.view).subscribe {
            clickListener?.onActionClick(action)
        }

        // The cast needs the container's layout params to be GridLayoutManager params, so the item
        // must sit in a grid RecyclerView. For example, paddingLeft 8 and paddingRight 4 give
        // margins of 8, 0 and 4, with a bottom margin of 16 passed through the dp extension.
        val params: GridLayoutManager.LayoutParams = holder.flContainer.layoutParams as GridLayoutManager.LayoutParams
        params.setMargins(paddingLeft, 0, paddingRight, 16.dp)
        holder.flContainer.layoutParams = params
    }

    interface OnSpecialEventClickListener {
        fun onActionClick(action: String)
    }

    class Holder : KotlinEpoxyHolder() {
        val eventImage: ImageView by bindView(R.id.event_image)
        val eventTitle: TextView by bindView(R.id.event_title)
        val flContainer: LinearLayout by bindView(R.id.fl_container)
    }
}
