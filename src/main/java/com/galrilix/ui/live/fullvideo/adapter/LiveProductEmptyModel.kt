/*
 * An Epoxy model for the single empty-state row of the product panel. Its bind picks one of two
 * messages from liveStatus.
 */
package com.galrilix.ui.live.fullvideo.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.ui.live.livelist.LiveListEmptyModel
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_live_list_empty)
abstract class LiveProductEmptyModel : EpoxyModelWithHolder<LiveProductEmptyModel.LiveProductEmptyViewModel>() {
    private val tag = LiveListEmptyModel::class.java.simpleName

    class LiveProductEmptyViewModel : KotlinEpoxyHolder() {
        val tvEmpty by bindView<TextView>(R.id.tv_live_list_item_empty)
    }

    /**
     * The generated model sets this value. It stays 0 unless a status is given.
     */
    @EpoxyAttribute @JvmField var liveStatus: Int = 0

    override fun bind(holder: LiveProductEmptyViewModel) {
        super.bind(holder)
        holder.run {
            val context = view.context
            // A status of exactly 3 selects the preview message. Every other value, including the
            // default 0, selects the general empty message.
            tvEmpty.text = context.getString(when(liveStatus){
                            3-> R.string.live_product_preview_empty_msg
                            else-> R.string.live_product_empty_msg
                        })
        }
    }

}
