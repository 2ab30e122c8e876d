/*
 * Binds ranking categories to grid cells, each with an image and a title whose text from the first
 * newline onward gets its own text appearance. replaceItems swaps the whole list and redraws it,
 * while onBindViewHolder styles the title, loads the image with a placeholder and reports cell
 * clicks to the listener given through setListener, which stays null until set.
 */
package com.galrilix.hot

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.SquareImageView
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

class HotRankingAdapter : RecyclerView.Adapter<HotRankingAdapter.RankingCategoryViewHolder>() {

    /**
     * The list is public and mutable, so changes made to it directly appear only after a notify
     * call.
     */
    val items = mutableListOf<HomeCategoryList.RankingListBean>()

    private var listener: HotRankingListener? = null

    fun replaceItems(alRankingCategory: List<HomeCategoryList.RankingListBean>) {
        this.items.clear()
        this.items.addAll(alRankingCategory)

        // No diff is computed, so every visible cell is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RankingCategoryViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val rankingCategory = items[position]

        val title = rankingCategory.name
        if (!TextUtils.isEmpty(title)) {
            // indexOf gives the position of the first newline, or -1 when the title is one line.
            val idxTextDescStartPos = StringBuilder(title).indexOf("\n")
            if (idxTextDescStartPos != -1) {

                val strLength = title.length
                val spanTitle = SpannableString(title)
                // 設定文字大小
                val descStyle = TextAppearanceSpan(context, R.style.hot_ranking_title)
                // Worked: "Top\nWeekly" has its newline at 3 and length 10, so the span covers 3
                // to 10, the newline plus "Weekly"; EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge out of the span.
                spanTitle.setSpan(descStyle, idxTextDescStartPos, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewHolder.getTitleView().text = spanTitle
            } else {
                viewHolder.getTitleView().text = title
            }
        } else {
            // An empty title is set as it stands, with no styling.
            viewHolder.getTitleView().text = title
        }

        viewHolder.getImageView().loadImage(rankingCategory.image, placeHolderRes = R.drawable.galrilix_placeholder)
        // The listener is read when a click arrives, so one set after binding still gets the
        // click.
        RxView.clicks(viewHolder.itemView)
                .subscribe { listener?.onHotRankingItemClick(rankingCategory) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_hot_ranking_item, parent, false)
        return RankingCategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: HotRankingListener) {
        this.listener = listener
    }

    class RankingCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder, so binding does no view searches.
         */
        private val titleView: TextView = itemView.findViewById(R.id.event_title)
        private val imageView: SquareImageView = itemView.findViewById(R.id.event_image)

        fun getImageView() = imageView

        fun getTitleView() = titleView
    }

    /**
     * Implemented by HotRankingFragment, which opens the clicked item's action.
     */
    interface HotRankingListener {
        fun onHotRankingItemClick(rankingCategory: HomeCategoryList.RankingListBean)
    }
}
