/*
 * Binds one live video into a list row: thumbnail, an optional time label in preview mode, a live
 * badge, the title and click handling. The controller sets liveVideo, listener and preview. bind
 * does nothing when liveVideo is null. A click forwards the video's action string to the listener.
 */
package com.galrilix.ui.live.livelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_live_list_item)
abstract class LiveListItemModel : EpoxyModelWithHolder<LiveListItemModel.LiveListItemViewHolder>() {

    private val tag = LiveListItemModel::class.java.simpleName

    @EpoxyAttribute @JvmField var liveVideo: LiveStreamingListBean.LiveVideoBean? = null

    @EpoxyAttribute var listener: LiveListItemListener? = null

    @EpoxyAttribute @JvmField var preview: Boolean = false


    override fun bind(holder: LiveListItemViewHolder) {
        super.bind(holder)

        // A null video leaves the holder's views exactly as they were.
        val lv = liveVideo ?: return

        holder.ivPlayerImg.show()
        // The time shows only in preview mode and only when show_times is non-empty. For example,
        // preview true with an empty show_times hides it.
        if (preview && lv.show_times.isNotEmpty()) {
            holder.tvTime.text = lv.show_times
            holder.tvTime.show()
        } else {
            holder.tvTime.hide()
        }

        // Only is_live equal to 1 shows the live badge. Any other value, such as 0 or 2, hides it.
        holder.ivLive.visibility = if (lv.is_live == 1) View.VISIBLE else View.GONE

        // Item click events
        RxView.clicks(holder.view).subscribe {
            KLog.d(tag, "onVideoCategoryItemClick")
            listener?.onItemClick(lv.action)
        }

        holder.ivImage.loadImage(lv.img)
        // An empty title hides both the title and its leading point icon, and clears the text so a
        // reused view shows no earlier title.
        if (lv.title.isNotEmpty()) {
            holder.tvTitle.text = lv.title
            holder.tvTitle.show()
            holder.ivTitlePoint.show()
        } else {
            holder.tvTitle.text = ""
            holder.tvTitle.hide()
            holder.ivTitlePoint.hide()
        }

    }


    class LiveListItemViewHolder: KotlinEpoxyHolder() {
        val tvTime by bindView<TextView>(R.id.tv_live_list_item_time)
        val tvTitle by bindView<TextView>(R.id.tv_live_list_item_title)
        val ivImage by bindView<ImageView>(R.id.iv_live_list_item_img)
        val ivPlayerImg by bindView<ImageView>(R.id.iv_live_list_item_player)
        val ivTitlePoint by bindView<ImageView>(R.id.tv_live_list_item_title_point)
        val ivLive by bindView<ImageView>(R.id.iv_live_list_item_live)
    }

}
