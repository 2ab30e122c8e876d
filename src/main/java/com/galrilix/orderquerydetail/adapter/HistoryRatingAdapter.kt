/*
 * Builds a scrolling list with a header row, then one row per purchase-history rating, then an
 * optional loading row at the end. The header shows five smiley icons filled up to the score, a
 * recommend-or-displeasure line and the feature text. Each rating entry is shown with the comment
 * or reply layout, chosen by its type. Adapter position 0 is always the header, so rating rows
 * read ratings[position - 1]. The loading row sits at ratings.size + 1 only while showLoading is
 * true. setFeatureInfo stores the header data without refreshing, so it needs a later addRatings
 * or clearRatings call, or a rebind, before it shows.
 */
package com.galrilix.orderquerydetail.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.util.extensions.bindText
import com.mirevex.galrilix2.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryRatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by addRatings; it adds the trailing loading row to the count and to the view-type
     * lookup.
     */
    private var showLoading = false
    private val ratings = ArrayList<PurchaseHistoryRating.ListBean>()
    private var feature: String? = null
    private var score: Int = 0

    /**
     * Appends to the existing list rather than replacing it, and takes the loading flag from the
     * latest page. A full notifyDataSetChanged also rebinds the header.
     */
    fun addRatings(alRating: List<PurchaseHistoryRating.ListBean>, showLoading: Boolean) {
        this.showLoading = showLoading
        ratings.addAll(alRating)
        notifyDataSetChanged()
    }

    /**
     * Leaves showLoading, feature and score as they are, so the header and possibly the loading
     * row still show with no ratings.
     */
    fun clearRatings() {
        ratings.clear()
        notifyDataSetChanged()
    }

    internal class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ratingContainer: LinearLayout? = itemView.findViewById(R.id.ll_ratingContainer)
        private val recommendText: TextView? = itemView.findViewById(R.id.tv_recommend)
        private val featureText: TextView? = itemView.findViewById(R.id.tv_feature)

        fun bind(feature: String?, score: Int) {
            val context = itemView.context
            val size = context.resources.getDimension(R.dimen.purchase_detail_rating_dimensions).toInt()
            val margin = context.resources.getDimension(R.dimen.purchase_detail_rating_spacing).toInt()
            // Holders are recycled, so old icons must be removed first, or every rebind would add
            // five more.
            ratingContainer?.removeAllViews()
            // Five icons with indices 0 to 4; with score 3, indices 0, 1 and 2 get the a icon and
            // indices 3 and 4 get the b icon.
            for (you in 0..4) {
                val params = LinearLayout.LayoutParams(size, size)
                params.setMargins(margin, 0, margin, 0)
                val rating = ImageButton(context)
                rating.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
                rating.scaleType = ImageView.ScaleType.CENTER_INSIDE
                rating.setBackgroundResource(if (you < score) R.drawable.product_smilingface_a_icon else R.drawable.product_smilingface_b_icon)
                ratingContainer?.addView(rating, params)
            }
            // The recommend line is hidden whenever the feature text is null or empty, whatever
            // the score.
            recommendText?.visibility = if (TextUtils.isEmpty(feature)) View.GONE else View.VISIBLE
            // Scores 3 and up pick your_recommend; 0 to 2 pick your_displeasure.
            recommendText?.text = context.getString(if (score > 2) R.string.your_recommend else R.string.your_displeasure)
            featureText.bindText(feature)
        }
    }

    // Header first, then the ratings, then the loading row when more pages follow
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            COMMENT_FEATURE
        } else if (showLoading && position == ratings.size + 1) {
            COMMENT_LOADING
        } else {
            // Subtract one for the header. Position 1 maps to ratings[0]. Entries whose type is
            // neither 1 nor 2 give -1, which onCreateViewHolder turns into an exception.
            if (TYPE_COMMENT == ratings[position - 1].type) {
                COMMENT_COMMENT
            } else if (TYPE_REPLY == ratings[position - 1].type) {
                COMMENT_REPLY
            } else -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            holder.bind(feature, score)
        } else if (holder is CommentHolder) {
            // Uses the same header offset as getItemViewType, so both must change together.
            holder.bind(ratings[position - 1])
        } else if (holder is ReplyHolder) {
            holder.bind(ratings[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            COMMENT_FEATURE -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_history_rating_header, parent, false)
                HeaderHolder(view)
            }
            COMMENT_COMMENT -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_pay_query_detail_comment, parent, false)
                CommentHolder(view)
            }
            COMMENT_REPLY -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_pay_query_detail_replay, parent, false)
                ReplyHolder(view)
            }
            COMMENT_LOADING -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.loadingview, parent, false)
                LoadingHolder(view)
            }
            else -> throw Exception("no viewType found")
        }
    }

    /**
     * Holds the loading layout only; onBindViewHolder has no branch for it.
     */
    class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * With 3 ratings and showLoading true this gives 5 rows: header at 0, ratings at 1 to 3
         * and loading at 4, which is ratings.size + 1.
         */
        return ratings.size + if (showLoading) 2 else 1
    }

    /**
     * Same view ids and binding as CommentHolder; only the inflated layout differs.
     */
    class ReplyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageView: TextView? = itemView.findViewById(R.id.reply_message)
        private val timeView: TextView? = itemView.findViewById(R.id.reply_time)

        fun bind(listBean: PurchaseHistoryRating.ListBean) {
            // A null or empty message is shown as an empty string.
            messageView?.text = if (TextUtils.isEmpty(listBean.message)) "" else listBean.message
            timeView?.text = formatDate(listBean.create_ts)
        }
    }

    class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageView: TextView? = itemView.findViewById(R.id.reply_message)
        private val timeView: TextView? = itemView.findViewById(R.id.reply_time)

        fun bind(listBean: PurchaseHistoryRating.ListBean) {
            messageView?.text = if (TextUtils.isEmpty(listBean.message)) "" else listBean.message
            timeView?.text = formatDate(listBean.create_ts)
        }
    }

    /**
     * Only stores the values; the header picks them up on its next bind.
     */
    fun setFeatureInfo(feature: String, score: Int) {
        this.feature = feature
        this.score = score
    }

    companion object {
        /**
         * View-type ids returned by getItemViewType; the TYPE_ values below are matched against
         * ListBean.type instead, and the two sets are compared separately even where the numbers
         * coincide.
         */
        private const val COMMENT_FEATURE = 0
        private const val COMMENT_COMMENT = 1
        private const val COMMENT_REPLY = 2
        private const val COMMENT_LOADING = 3
        private const val TYPE_COMMENT = 1
        private const val TYPE_REPLY = 2

        // Timestamps are in seconds
        fun formatDate(date: Long): String {
            // Seconds are multiplied by 1000 into the milliseconds Date expects; for example,
            // 86400 becomes 86,400,000. The result is formatted in the device's default time zone.
            val dt = Date(date * 1000)
            // A new formatter is made on each call, with US locale fixing the digits and a
            // year/month/day pattern.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            return sdf.format(dt)
        }
    }
}
