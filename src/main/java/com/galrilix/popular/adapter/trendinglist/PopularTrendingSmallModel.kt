/*
 * Binds one trending store entry into a compact ranked row for an Epoxy list, using the same
 * layout ids and click interface as the large trending row. Epoxy sets the position, event, store
 * and listener attributes before bind runs. The first row gets the champion icon and a distinct
 * rank color and background. Every other row gets the second color and background. bind then fills
 * the image, name, 1-based rank and optional spot footer and sends taps to the listener. unbind
 * clears the product image when the row is released for reuse.
 */
package com.galrilix.popular.adapter.trendinglist

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.trendinglist.PopularTrendingModel.OnPopularTrendingClickListener
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.google.android.gms.common.util.CollectionUtils
import com.mirevex.galrilix2.R
import java.util.Locale

abstract class PopularTrendingSmallModel  : EpoxyModelWithHolder<PopularTrendingSmallModel.PopularSmallHolder>() {
    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var eventsBean: TrendingList.EventsBean

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var storesBean: TrendingList.EventsBean.StoresBean

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var listener: OnPopularTrendingClickListener

    override fun bind(holder: PopularSmallHolder) {
        val context = holder.view.context
        // Both branches set the icon visibility, text color and background, because holders are
        // reused. A row that was first before would otherwise keep its top-rank styling.
        if (position == 0) {
            holder.ivChampionIcon.visibility = View.VISIBLE
            holder.tvNumber.setTextColor(ContextCompat.getColor(context, R.color.populous_store_text_color1))
            holder.tvNumber.setBackgroundResource(R.drawable.populous_rank_bg1)
        } else {
            holder.ivChampionIcon.visibility = View.INVISIBLE
            holder.tvNumber.setTextColor(ContextCompat.getColor(context, R.color.populous_store_text_color2))
            holder.tvNumber.setBackgroundResource(R.drawable.populous_rank_bg2)
        }
        // A null or empty image list gives an empty URL; otherwise only the first image is loaded.
        val imgUrl = if (CollectionUtils.isEmpty(storesBean.img)) "" else storesBean.img[0]
        holder.ivProductPic.loadImage(imgUrl)
        holder.tvStoreName.text = storesBean.store_name
        // Converts the 0-based position to the shown rank: position 0 shows "1" with the
        // first-place styling set above.
        holder.tvNumber.text = String.format(Locale.ENGLISH, "%d", position + 1)
        // The spot footer collapses when spot_name is null or empty, and the text is also reset so
        // a reused row shows no stale value.
        holder.llBottom.visibility = if (TextUtils.isEmpty(storesBean.spot_name)) View.GONE else View.VISIBLE
        holder.tvSpotName.text = if (TextUtils.isEmpty(storesBean.spot_name)) "" else storesBean.spot_name
        // The tap passes the bound event and store beans, so the listener knows which event the
        // store belongs to.
        holder.view.setOnClickListener {
            listener?.onPopularTrendingClick(eventsBean, storesBean)
        }
    }

    /**
     * Clears the loaded picture when Epoxy unbinds the row, before the holder is given new data.
     */
    override fun unbind(holder: PopularSmallHolder) {
        holder.ivProductPic?.clearImage()
    }

    class PopularSmallHolder : KotlinEpoxyHolder() {
        val ivProductPic: ImageView by bindView(R.id.iv_popular_product)
        val ivChampionIcon: ImageView by bindView(R.id.iv_popular_champion)
        val tvStoreName: TextView by bindView(R.id.tv_popular_store_name)
        val tvNumber: TextView by bindView(R.id.tv_popular_rank)
        val tvSpotName: TextView by bindView(R.id.tv_popular_spot_name)
        val llBottom: LinearLayout by bindView(R.id.ll_popular_bottom)
    }


}
