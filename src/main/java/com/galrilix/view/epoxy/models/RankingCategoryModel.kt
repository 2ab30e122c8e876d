/*
 * Binds one ranking entry into a grid cell that has an image and a title. If the name contains a
 * newline, the text from the first newline to the end gets the home_hot_ranking_title appearance,
 * while the first line keeps the TextView's own style. paddingLeft and paddingRight become both
 * the title's horizontal padding and the root's horizontal margins. The root's layout params are
 * cast to GridLayoutManager.LayoutParams, so the cell must sit in a GridLayoutManager. Clicks pass
 * the bean to onRankingClickListener.
 */
package com.galrilix.view.epoxy.models

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

abstract class RankingCategoryModel : EpoxyModelWithHolder<RankingCategoryModel.Holder>() {

    // Set by the component builder or by the feature that requires it.
    @set:JvmSynthetic lateinit var rankingListBean: HomeCategoryList.RankingListBean
    /**
     * Defaults of 0 leave the title unpadded and the root without side margins.
     */
    var paddingRight = 0
    var paddingLeft = 0
    @set:JvmSynthetic lateinit var onRankingClickListener: OnRankingClickListener

    override fun bind(holder: Holder) {
        val title = rankingListBean.name
        // For a null or empty name the title text is cleared, so no earlier text stays on the
        // TextView.
        if (!TextUtils.isEmpty(title)) {
            val sb = StringBuilder(title)
            // For "Top\nSellers" this is 3, so with length 11 the span covers indices 3 to 11: the
            // newline and "Sellers".
            val lineSeparator = sb.indexOf("\n")
            // indexOf returns -1 when there is no newline, and the name is then set as plain text.
            if (lineSeparator != -1) {
                val last = title.length
                val span = SpannableString(title)
                span.setSpan(
                    TextAppearanceSpan(
                            holder.view.context,
                            R.style.home_hot_ranking_title
                    ),
                    lineSeparator,
                    last,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.eventTitle.text = span
            } else {
                holder.eventTitle.text = title
            }
        } else {
            holder.eventTitle.text = ""
        }

        // Top and bottom padding are forced to 0 on every bind.
        holder.eventTitle.setPadding(paddingLeft, 0, paddingRight, 0)
        holder.eventImage.loadImage(rankingListBean.image)
        RxView.clicks(holder.view).subscribe {
            onRankingClickListener.onRankingClicked(rankingListBean)
        }
        // The cast throws ClassCastException if the parent layout manager is not a
        // GridLayoutManager.
        val layoutParams = holder.rootView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.setMargins(paddingLeft, 0, paddingRight, 0);
        // Assigning the params back makes the view pick up the new margins.
        holder.rootView.layoutParams = layoutParams
    }

    /**
     * Each view is found by its id through KotlinEpoxyHolder's bind delegate.
     */
    class Holder : KotlinEpoxyHolder() {
        val eventImage by bind<ImageView>(R.id.event_image)
        val eventTitle by bind<TextView>(R.id.event_title)
        val rootView by bind<ConstraintLayout>(R.id.root)
    }

    interface OnRankingClickListener {
        fun onRankingClicked(list: HomeCategoryList.RankingListBean)
    }
}
