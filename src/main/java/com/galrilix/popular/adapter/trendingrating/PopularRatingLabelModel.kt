/*
 * Binds a rating section label into an Epoxy row by showing the label's prefix and title in two
 * text views. Epoxy must set labelBean before bind runs. The model sets no click handling and has
 * no unbind cleanup.
 */
package com.galrilix.popular.adapter.trendingrating

import android.text.TextUtils
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingRating
import com.galrilix.popular.adapter.PopularEpoxyHolder
import com.mirevex.galrilix2.R

abstract class PopularRatingLabelModel : EpoxyModelWithHolder<PopularRatingLabelModel.PopularRatingLabelHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var labelBean: TrendingRating.LabelBean

    override fun bind(holder: PopularRatingLabelHolder) {
        // A null or empty prefix or title becomes an empty string, so a reused row never keeps the
        // previous label's text.
        holder.tvPrefix.text = if (TextUtils.isEmpty(labelBean.prefix)) "" else labelBean.prefix
        holder.tvTitle.text = if (TextUtils.isEmpty(labelBean.title)) "" else labelBean.title
    }

    class PopularRatingLabelHolder : PopularEpoxyHolder() {
        val tvPrefix: TextView by bindView(R.id.tv_popular_prefix)
        val tvTitle: TextView by bindView(R.id.tv_popular_title)


    }
}
