/*
 * Binds one trending store entry into a large ranked row for an Epoxy list. Epoxy sets the
 * position, event, store and listener attributes before bind runs. bind then shows the champion
 * icon only for the first row and prints a 1-based rank. It shows the store's first image, its
 * name and an optional spot-name footer, and sends taps to the listener with both beans. unbind
 * clears the product image when the row is released for reuse.
 */
package com.galrilix.popular.adapter.trendinglist

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.google.android.gms.common.util.CollectionUtils
import com.mirevex.galrilix2.R
import java.util.Locale

abstract class PopularTrendingModel : EpoxyModelWithHolder<PopularTrendingModel.PopularBigHolder>() {
    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var eventsBean: TrendingList.EventsBean

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var storesBean: TrendingList.EventsBean.StoresBean

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var listener: OnPopularTrendingClickListener

    override fun bind(holder: PopularBigHolder) {
        // INVISIBLE rather than GONE keeps the icon's space, so rows below the first keep the same
        // layout.
        holder.ivChampionIcon.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        // A null or empty image list gives an empty URL; otherwise only the first image is shown.
        val imgUrl = if (CollectionUtils.isEmpty(storesBean.img)) "" else storesBean.img[0]
        holder.ivProductPic.loadImage(imgUrl)
        holder.tvStoreName.text = storesBean.store_name
        // position is 0-based, so position 2 shows "3"; Locale.ENGLISH keeps the digits ASCII on
        // any device locale.
        holder.tvNumber.text = String.format(Locale.ENGLISH, "%d", position + 1)
        // The footer is hidden when spot_name is null or empty, and the text is still reset so a
        // reused row keeps no old spot name.
        holder.llBottom.visibility = if (TextUtils.isEmpty(storesBean.spot_name)) View.GONE else View.VISIBLE
        holder.tvSpotName.text = if (TextUtils.isEmpty(storesBean.spot_name)) "" else storesBean.spot_name
        // listener is lateinit, so it must be set before bind, or reading it throws.
        holder.view.setOnClickListener {
            listener.onPopularTrendingClick(eventsBean, storesBean)
        }
    }

    override fun unbind(holder: PopularBigHolder) {
        holder.ivProductPic?.clearImage()
    }

    /**
     * Receives the tapped row's event and store; the small row model uses this same interface.
     */
    interface OnPopularTrendingClickListener {
        fun onPopularTrendingClick(eventsBean: TrendingList.EventsBean, storesBean: TrendingList.EventsBean.StoresBean)
    }

    /**
     * Looks up the row views by id; the small row holder uses the same ids.
     */
    class PopularBigHolder : KotlinEpoxyHolder() {
        val ivProductPic: ImageView by bindView(R.id.iv_popular_product)
        val ivChampionIcon: ImageView by bindView(R.id.iv_popular_champion)
        val tvStoreName: TextView by bindView(R.id.tv_popular_store_name)
        val tvNumber: TextView by bindView(R.id.tv_popular_rank)
        val tvSpotName: TextView by bindView(R.id.tv_popular_spot_name)
        val llBottom: LinearLayout by bindView(R.id.ll_popular_bottom)
    }

}
