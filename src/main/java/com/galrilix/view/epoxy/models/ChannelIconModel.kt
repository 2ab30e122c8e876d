/*
 * Renders one channel tile in a horizontal row. The tile and its icon are sized from the screen
 * width. The icon, title, title colour and badge come from the bound channel bean. Taps are
 * forwarded to the listener only when the channel is enabled. The holder remembers the title's
 * colours from its first bind, because holders are recycled and a custom colour applied for one
 * item must not carry over to the next.
 */
package com.galrilix.view.epoxy.models

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class ChannelIconModel : EpoxyModelWithHolder<ChannelIconModel.Holder>() {
    private val TAG = ChannelIconModel::class.java.simpleName

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var channelsListBean: HomeCategoryList.ChannelsListBean

    @EpoxyAttribute
    var textColor: Int = 0

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var onChannelClickListener: OnChannelClickListener

    @EpoxyAttribute
    var spaced: Boolean = false

    override fun bind(holder: Holder) {
        val context = holder.view.context
        // Spacing only shrinks the tile and the icon. When spaced, the pixel value of 4.5dp is
        // subtracted from both sizes below; otherwise nothing is subtracted.
        val margin = ConversionUtil.dpToPx(context, if (spaced) 4.5f else 0f)
        // The width is fitted so about 4.6 tiles span the screen. For example, on a 1080px-wide
        // screen with no spacing, 1080 / 4.6 ≈ 234.78, which is truncated to 234px.
        val itemWidth = context.resources.displayMetrics.widthPixels / 4.6 - margin
        holder.view.layoutParams.width = itemWidth.toInt()
        RxView.clicks(holder.view).subscribe { v -> KLog.d(TAG, "click:$channelsListBean")
            // Disabled channels still log the tap, but only an enable value of 1 reaches the
            // listener.
            if (channelsListBean.enable == 1) {
                onChannelClickListener?.onChannelClick(channelsListBean)
            }
        }

        val params = holder.ivCatImage.layoutParams
        // The icon is square and sized at an eighth of the screen width, using integer division.
        // On a 1080px screen with no spacing this gives 135px.
        val size = context.resources.displayMetrics.widthPixels / 8 - margin
        params.height = size
        params.width = size
        holder.ivCatImage.layoutParams = params

        holder.ivCatImage.loadImage(channelsListBean.icon)
        holder.tvCatTitle.text = channelsListBean.title

        // The colours are captured on the holder's first bind, before any custom colour is
        // applied. A later bind with textColor 0 then restores the layout's colours instead of the
        // previous item's.
        val defaultTitleColors = holder.defaultTitleColors
            ?: holder.tvCatTitle.textColors.also { holder.defaultTitleColors = it }
        // textColor is treated as a colour resource id, and 0 means no override.
        if (textColor != 0) {
            holder.tvCatTitle.setTextColor(ContextCompat.getColor(holder.view.context, textColor))
        } else {
            holder.tvCatTitle.setTextColor(defaultTitleColors)
        }

        if (channelsListBean.badge.isNotEmpty()) {

            // A one-character badge such as "9" gets the oval background. Longer badges such as
            // "12" or "new" get the rectangle.
            if (channelsListBean.badge.length > 1) {
                holder.tvCatNotify.setBackgroundResource(R.drawable.home_notify_rectangle)
            } else {
                holder.tvCatNotify.setBackgroundResource(R.drawable.home_notify_oval)
            }

            holder.tvCatNotify.text = channelsListBean.badge
            holder.tvCatNotify.visibility = View.VISIBLE
            holder.tvCatNotify.setTextSize(10F)
        } else {
            holder.tvCatNotify.visibility = View.GONE
        }

    }

    class Holder : KotlinEpoxyHolder() {
        val ivCatImage: ImageView by bindView(R.id.iv_cat_image)
        val tvCatTitle: TextView by bindView(R.id.tv_cat_title)
        val tvCatNotify: TextView by bindView(R.id.tv_cat_notify)
        /**
         * This is null until the first bind and is then kept for the life of the holder.
         */
        var defaultTitleColors: ColorStateList? = null
    }

    interface OnChannelClickListener {
        fun onChannelClick(channelsListBean: HomeCategoryList.ChannelsListBean)
    }
}
