/*
 * Binds one store rating into a staggered-grid card in an Epoxy list. It shows the store name, the
 * comment and the store's first image. The rating is split at the decimal point into two text
 * views, so the whole and fractional parts can be styled apart. Taps send the rating bean to the
 * PopularCallBack. unbind clears the image when the card is released for reuse.
 */
package com.galrilix.popular.adapter.trendingrating

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingRating
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.google.android.gms.common.util.CollectionUtils
import com.mirevex.galrilix2.R

abstract class PopularStaggeredModel : EpoxyModelWithHolder<PopularStaggeredModel.PopularStaggeredModelHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var ratingsBean: TrendingRating.RatingsBean

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var callBack: PopularCallBack

    override fun bind(holder: PopularStaggeredModelHolder) {
        holder.tvItemName.text = ratingsBean.store_name
        holder.tvItemDesc.text = ratingsBean.comment
        // Split the rating into its whole and fractional parts
        val rating = ratingsBean.rating.toString()
        // The rating's string form is split on a literal dot, and trailing empty pieces are
        // dropped. For example, 4.5 becomes ["4", "5"].
        val ratings = rating.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The front view keeps the dot, so 4.5 shows as "4." followed by "5" in the back view.
        holder.tvItemRateFront.text = String.format("%s.", ratings[0])
        holder.tvItemRateBack.text = ratings[1]
        // A null or empty image list gives an empty URL; otherwise only the first image is used.
        val imgUrl = if (CollectionUtils.isEmpty(ratingsBean.img)) "" else ratingsBean.img[0]
        holder.ivItemPic.loadImage(imgUrl)

        // Passes the whole bound rating bean to the callback, so the receiver gets the store and
        // rating of the tapped card.
        holder.view.setOnClickListener {
            callBack?.onRatingClicked(ratingsBean)
        }
    }

    /**
     * Clears the store picture when Epoxy unbinds the card, before the holder is bound to another
     * rating.
     */
    override fun unbind(holder: PopularStaggeredModelHolder) {
        holder.ivItemPic.clearImage()
    }

    class PopularStaggeredModelHolder : KotlinEpoxyHolder() {
        val ivItemPic: ImageView by bindView(R.id.iv_popular_store)
        val tvItemName: TextView by bindView(R.id.tv_popular_store_name)
        val tvItemRateFront: TextView by bindView(R.id.tv_popular_store_rate_front)
        val tvItemRateBack: TextView by bindView(R.id.tv_popular_store_rate_back)
        val tvItemDesc: TextView by bindView(R.id.tv_popular_store_desc)


    }
}
