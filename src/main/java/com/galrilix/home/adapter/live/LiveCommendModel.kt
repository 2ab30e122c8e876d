/*
 * Describes one live-category tile in an Epoxy list. Attributes set through the generated builder
 * are read during bind to fill the holder's title, image and two indicator icons, and to route
 * taps to a listener. The holder resolves its views by id from the tile layout.
 */
package com.galrilix.home.adapter.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class LiveCommendModel : EpoxyModelWithHolder<LiveCommendModel.LiveCommendViewHolder>() {

    @EpoxyAttribute
    @JvmField
    var trackingBuilder: Tracking.Builder? = null

    @EpoxyAttribute
    @JvmField
    var liveVisible = false

    @EpoxyAttribute
    @JvmField
    var clickListener: OnLiveClickListener? = null

    @EpoxyAttribute
    var smallIcon = ""

    @EpoxyAttribute
    var title = ""

    @EpoxyAttribute
    var action = ""

    /**
     * LiveAdapter never sets this, so its tiles keep the play icon visible.
     */
    @EpoxyAttribute
    @JvmField
    var playVisible = true

    interface OnLiveClickListener {
        fun onItemClick(action: String, builder: Tracking.Builder?)
    }

    override fun bind(holder: LiveCommendViewHolder) {
        super.bind(holder)
        // The handler reads action and trackingBuilder at tap time and does nothing if no listener
        // was set.
        RxView.clicks(holder.view).subscribe {
            clickListener?.onItemClick(action, trackingBuilder)
        }
        holder.run {
            tvLiveTitle.text = title
            ivLiveImg.loadImage(smallIcon)
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
            ivLive.visibility = if (liveVisible) View.VISIBLE else View.GONE
            ivPlay.visibility = if (playVisible) View.VISIBLE else View.GONE
        }
    }

    class LiveCommendViewHolder : KotlinEpoxyHolder() {
        val ivLiveImg: ImageView by bindView(R.id.iv_live_img)
        val tvLiveTitle: TextView by bindView(R.id.tv_live_title)
        val ivLive: ImageView by bindView(R.id.iv_live)
        val ivPlay: ImageView by bindView(R.id.iv_live_play)
    }
}
