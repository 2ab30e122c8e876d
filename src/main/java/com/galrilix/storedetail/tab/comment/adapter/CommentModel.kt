/*
 * Epoxy model that renders one review row from a ListBean: name, date, type, star rating, optional
 * text fields, and a store reply shown with a leading image. Missing values fall back to empty
 * text or a zero rating, and the reply line is hidden when the reply is null or empty.
 */
package com.galrilix.storedetail.tab.comment.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.util.Utils
import com.galrilix.util.extensions.setOptionalText
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_hotel_detail_comment)
abstract class CommentModel : EpoxyModelWithHolder<CommentModel.CommentHolder>() {

    @EpoxyAttribute
    var comment: RsStoreInfo.RatingsBean.ListBean? = null

    /**
     * Every view is set on every bind, including the reply's visibility in both branches, so a
     * recycled holder never keeps text or visibility from the row it showed before.
     */
    override fun bind(holder: CommentHolder) {
        holder.tvName.text = comment?.name ?: ""
        holder.tvDate.text = comment?.date ?: ""
        holder.tvType.text = comment?.type ?: ""
        holder.ratingBar.rating = comment?.rating ?: 0F
        holder.tvText.setOptionalText(comment?.feedback)
        holder.tvFeature.setOptionalText(comment?.feature)
        holder.tvSpName.setOptionalText(comment?.sp_name)

        if (!TextUtils.isEmpty(comment?.reply)) {
            // The span below covers the first four characters of this combined string, which come
            // from the store_reply prefix when that prefix has four or more characters, so the
            // image stands in front of the reply text.
            val reply =
                holder.view.context.getString(R.string.store_reply) + comment?.reply

            val spannableString = SpannableString(reply)

            // Creating ImageSpan
            val myImageSpan = (holder.view.context).run {
                Utils.CenteredImageSpan(this, R.drawable.hotelpage_storereply)
            }

            // Place the image over the first four characters
            spannableString.setSpan(myImageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tvReply.text = spannableString
            holder.tvReply.visibility = View.VISIBLE
        } else {
            holder.tvReply.visibility = View.GONE
        }
    }

    /**
     * Holds the row's views, each bound by id from adapter_hotel_detail_comment through bindView.
     */
    class CommentHolder : KotlinEpoxyHolder() {
        val tvName by bindView<TextView>(R.id.tv_hotel_detail_comment_name)
        val tvDate by bindView<TextView>(R.id.tv_hotel_detail_comment_date)
        val tvType by bindView<TextView>(R.id.tv_hotel_detail_comment_type)
        val ratingBar by bindView<RatingBar>(R.id.ratingBar)
        val tvText by bindView<TextView>(R.id.tv_hotel_detail_comment_text)
        val tvReply by bindView<TextView>(R.id.tv_hotel_detail_comment_reply)
        val tvFeature by bindView<TextView>(R.id.tv_feature_text)
        val tvSpName by bindView<TextView>(R.id.tv_sp_name)
    }
}
