/*
 * Renders one charity card with its name and image, which Glide loads. Taps on the image, not on
 * the whole card, go to the click listener with the bound category. The container's left and right
 * margins are set from the paddingLeft and paddingRight attributes, so the caller decides the
 * horizontal gaps for each card, for example wider gaps on the first and last cards.
 */
package com.galrilix.view.epoxy.models

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class CharityModel : EpoxyModelWithHolder<CharityModel.Holder>() {

    @EpoxyAttribute
    lateinit var welfareCategoryList: HomeCategoryList.WelfareCategoryList

    @EpoxyAttribute
    lateinit var onCharityClickListener: OnCharityClickListener

    @EpoxyAttribute
    var  paddingLeft: Int = 0

    @EpoxyAttribute
    var  paddingRight: Int = 0

    override fun bind(holder: Holder) {
        holder.eventTitle.text = welfareCategoryList.name
        GlideApp.with(holder.view.context).load(welfareCategoryList.image).into(holder.eventImage);

        RxView.clicks(holder.eventImage).subscribe { v -> onCharityClickListener?.onCharityClick(welfareCategoryList) }

        // The cast requires the container's parent to hand out FrameLayout params, or it throws.
        // The top and bottom margins are always reset to 0, so only the horizontal gaps come from
        // the attributes.
        val params = holder.flContainer.layoutParams as FrameLayout.LayoutParams
        params.setMargins(paddingLeft, 0, paddingRight, 0)
        holder.flContainer.layoutParams = params
    }

    class Holder : KotlinEpoxyHolder() {
        val eventImage: ImageView by bindView(R.id.event_image)
        val eventTitle: TextView by bindView(R.id.event_title)
        val flContainer: FrameLayout by bindView(R.id.fl_container)
    }

    interface OnCharityClickListener {
        fun onCharityClick(charity: HomeCategoryList.WelfareCategoryList)
    }
}
