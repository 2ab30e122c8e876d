/*
 * Binds one HomeSpecialPosition.ItemBean to a card showing its icon and title. A click passes the
 * bean's action string to the shared listener.
 */
package com.galrilix.ui.specialPosition.adapter

import android.util.DisplayMetrics
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.ui.specialPosition.SpecialPositionProcessor
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterSpecialPositionItemBinding

@EpoxyModelClass
abstract class SpecialPositionItemModel : ViewBindingEpoxyModelWithHolder<AdapterSpecialPositionItemBinding>() {

    @EpoxyAttribute
    lateinit var itemBean: HomeSpecialPosition.ItemBean

    @EpoxyAttribute
    var listener: SpecialPositionProcessor.SpecialPositionListener? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_special_position_item

    override fun AdapterSpecialPositionItemBinding.bind() {

        // The card is sized to two thirds of the screen width, so 1080 px gives 720. Assigning
        // layoutParams back makes the view apply the new width.
        root.layoutParams = root.layoutParams.also {
            val metrics: DisplayMetrics = root.context.resources.displayMetrics
            it.width = metrics.widthPixels * 2 / 3
        }

        ivItem.loadImage(itemBean.icon)
        tvTitle.text = itemBean.title

        // With no listener set, a click does nothing.
        root.setOnClickListener { listener?.onItemSelected(itemBean.action) }
    }
}
