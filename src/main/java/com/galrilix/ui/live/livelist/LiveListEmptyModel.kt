/*
 * Shows the empty-list message, choosing the preview or the review string resource by the flag the
 * controller passes in.
 */
package com.galrilix.ui.live.livelist

import android.content.Context
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_live_list_empty)
abstract class LiveListEmptyModel : EpoxyModelWithHolder<LiveListEmptyModel.LiveListEmptyViewHolder>() {

    /**
     * Set from the controller's preview flag. It alone decides which of the two messages bind
     * shows.
     */
    @EpoxyAttribute @JvmField var isPreview: Boolean = false

    override fun bind(holder: LiveListEmptyViewHolder) {
        super.bind(holder)

        val context: Context = holder.view.context

        val emptyMsg: String
        if (isPreview) {
            emptyMsg = context.getString(R.string.live_list_preview_empty_msg)
        } else {
            emptyMsg = context.getString(R.string.live_list_review_empty_msg)
        }

        holder.tvEmpty.text = emptyMsg

    }


    /**
     * Looks up the message TextView by its id in the inflated empty-list layout.
     */
    class LiveListEmptyViewHolder: KotlinEpoxyHolder() {
        val tvEmpty by bindView<TextView>(R.id.tv_live_list_item_empty)
    }

}
