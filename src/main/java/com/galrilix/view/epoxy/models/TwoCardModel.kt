/*
 * Epoxy model for a header row plus two image cards, filled from the first two entries of
 * categoryBeanList. bind hides the "more" link, sets the header text and colours, binds each card
 * from its entry and finally sizes the card container from the screen width. Each card's click
 * hands that entry's url to listener. categoryBeanList must be assigned before bind, and listener
 * can be set or replaced at any time because it is only read when a click happens.
 */
package com.galrilix.view.epoxy.models

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RecommendChannel
import com.galrilix.util.ConversionUtil
import com.galrilix.util.WindowUtil
import com.galrilix.util.extensions.loadImageUrl
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

abstract class TwoCardModel: EpoxyModelWithHolder<TwoCardModel.Holder>() {
    var title = ""
    /**
     * ARGB colour for the header row background; toInt() keeps the 32 bits of a literal above
     * Int.MAX_VALUE, giving a negative Int.
     */
    var titleBackgroundColor = 0xFFFFFFFF.toInt()
    var titleTextColor = 0xFF333333.toInt()
    @set:JvmSynthetic lateinit var categoryBeanList:List<RecommendChannel.ItemBean.CategoryBean>

    /**
     * When null, card clicks are still observed but nothing is called.
     */
    var listener: OnCardClickListener? = null
    /**
     * Each field resolves a view of the row layout by its resource id through bindView.
     */
    class Holder : KotlinEpoxyHolder() {
        val ivBadge by bindView<ImageView>(R.id.iv_badge)
        val tvHomeSpecialMore by bindView<TextView>(R.id.tv_home_special_more)
        val title by bindView<TextView>(R.id.title)

        val llHomeSpecialRootTitle by bindView<RelativeLayout>(R.id.ll_home_special_root_title)
        val ivCard1 by bindView<ImageView>(R.id.iv_card_1)
        val tvCard1 by bindView<TextView>(R.id.tv_card_1)
        val flCard1 by bindView<FrameLayout>(R.id.fl_card1)

        val ivCard2 by bindView<ImageView>(R.id.iv_card_2)
        val tvCard2 by bindView<TextView>(R.id.tv_card_2)
        val flCard2 by bindView<FrameLayout>(R.id.fl_card2)

        val flContainer by bindView<FrameLayout>(R.id.fl_container)
    }

    /**
     * Card 2 is reset when the list has no second entry, so a recycled row does not keep a
     * previous entry's image, text or click.
     */
    override fun bind(holder: Holder) {
        val context = holder.view.context
        holder.tvHomeSpecialMore.visibility = View.GONE
        holder.title.text = context.getString(R.string.hot_category_2)
        if (categoryBeanList != null) {
            if(categoryBeanList.size > 0 && categoryBeanList[0] != null) {
                // Destructuring goes by component order of CategoryBean, so the first three
                // components must be name, image and url in that order.
                val (ch_name, image_src, url) = categoryBeanList[0]
                // Each bind call adds a new RxView click subscription on the card view.
                bindClickAction(holder.flCard1, url)
                loadImage(holder.ivCard1, image_src)
                setTextOrEmpty(holder.tvCard1, ch_name)
            }
            if(categoryBeanList.size > 1 && categoryBeanList[1] != null) {
                val (ch_name, image_src, url) = categoryBeanList[1]
                bindClickAction(holder.flCard2, url)
                loadImage(holder.ivCard2, image_src)
                setTextOrEmpty(holder.tvCard2, ch_name)
            } else {
                // Removes the click listener that an earlier RxView subscription installed on the
                // card.
                holder.flCard2.setOnClickListener(null)
                loadImage(holder.ivCard2, "")
                setTextOrEmpty(holder.tvCard2, "")
            }
        }

        holder.llHomeSpecialRootTitle.setBackgroundColor(titleBackgroundColor)
        holder.title.setTextColor(titleTextColor)

        // 設定尺寸
        val height = WindowUtil.getScreenWidth(holder.view.context) * 0.26
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        // Leaves a 15 dp gap below the container; LinearLayout params are built here regardless of
        // the container's parent type.
        layoutParams.setMargins(0, 0, 0, ConversionUtil.dpToPx(holder.view.context, 15.0f))
        holder.flContainer.layoutParams = layoutParams

    }

    /**
     * Null or empty url shows the bundled placeholder; anything else is handed to the loadImageUrl
     * extension.
     */
    fun loadImage(target: ImageView, url: String) {
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(R.drawable.galrilix_placeholder)
        } else {
            target.loadImageUrl(url)
        }
    }

    /**
     * Net effect: the view shows url, or "" when url is null or empty.
     */
    fun setTextOrEmpty(target: TextView, url: String) {
        if (TextUtils.isEmpty(url)) {
            target.text = ""
        } else {
            target.text = url
        }
    }

    /**
     * The listener is looked up at click time, so the current listener, not the one present at
     * bind, receives action.
     */
    fun bindClickAction(view: View, action: String) {
        RxView.clicks(view).subscribe { listener?.onCardClick(action) }
    }

    /**
     * Receives the url string of the tapped card's entry.
     */
    interface OnCardClickListener{
        fun onCardClick(url: String)
    }

}
