/*
 * Binds a titled row of up to three category cards. bind hides the "more" view, sets the title and
 * fills each card from the matching position in categoryBeanList, then applies the title colors.
 * The private CardView.loadImage extension handles the image, text and click for each card and
 * reports taps through TwoCardModel's card listener.
 */
package com.galrilix.view.epoxy.models

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RecommendChannel
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_three_card)
abstract class ThreeCardModel : EpoxyModelWithHolder<ThreeCardModel.Holder>() {
    @EpoxyAttribute var title: String? = ""
    @EpoxyAttribute var titleBackgroundColor: Int = 0xffffff
    @EpoxyAttribute var titleTextColor: Int = 0xff333333.toInt()

    /**
     * This list must be set before bind, because reading an unset lateinit throws. Only its first
     * three entries are shown, and any further entries are ignored.
     */
    @EpoxyAttribute
    lateinit var categoryBeanList: List<RecommendChannel.ItemBean.CategoryBean>

    @EpoxyAttribute
    var clickListener: TwoCardModel.OnCardClickListener? = null

    override fun bind(holder: Holder) {
        holder.tvHomeSpecialMore.visibility = View.GONE
        holder.title.text = title

        // A card is filled only if the list has an entry at that card's index. With a list of two
        // entries, for example, the third card is left untouched.
        categoryBeanList?.apply {
            if (size > 0 && this[0] != null) {
                // Destructuring takes the bean's first three components by position, which are
                // named here as product name, image URL and action.
                val (productName, imgUrl, action) = this[0]
                holder.cvCard1.loadImage(imgUrl, holder.ivCard1, holder.tvCard1, productName, action)
            }
            if (size > 1 && this[1] != null) {
                val (productName, imgUrl, action) = this[1]
                holder.cvCard2.loadImage(imgUrl, holder.ivCard2, holder.tvCard2, productName, action)
            }
            if (size > 2 && this[2] != null) {
                // Only two components are destructured here, and the action comes from the bean's
                // action property instead.
                val (productName, imgUrl) = this[2]
                holder.cvCard3.loadImage(imgUrl, holder.ivCard3, holder.tvCard3, productName, this[2].action)
            }
        }
        holder.llHomeSpecialRootTitle.setBackgroundColor(titleBackgroundColor)
        holder.title.setTextColor(titleTextColor)
    }

    /**
     * An empty URL shows the placeholder drawable instead of a Glide load, and an empty name
     * clears the text so no earlier text stays. The click subscription sends the given action to
     * the listener, and a tap does nothing while the listener is null.
     */
    private fun CardView.loadImage(imgUrl: String, ivCardX: ImageView, tvCardX: TextView, productName: String, action: String) {
        if (TextUtils.isEmpty(imgUrl)) ivCardX.setImageResource(R.drawable.galrilix_placeholder) else GlideApp.with(ivCardX.context).load(imgUrl).into(ivCardX)
        if (TextUtils.isEmpty(productName)) tvCardX.text = "" else tvCardX.text = productName
        val card = this
        RxView.clicks(card).subscribe {
            clickListener?.onCardClick(action)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val tvHomeSpecialMore: TextView by bindView(R.id.tv_home_special_more)
        val title: TextView by bindView(R.id.title)
        val llHomeSpecialRootTitle: RelativeLayout by bindView(R.id.ll_home_special_root_title)
        val ivCard1: ImageView by bindView(R.id.iv_card_1)
        val tvCard1: TextView by bindView(R.id.tv_card_1)
        val cvCard1: CardView by bindView(R.id.cv_card1)
        val ivCard2: ImageView by bindView(R.id.iv_card_2)
        val tvCard2: TextView by bindView(R.id.tv_card_2)
        val cvCard2: CardView by bindView(R.id.cv_card2)
        val ivCard3: ImageView by bindView(R.id.iv_card_3)
        val tvCard3: TextView by bindView(R.id.tv_card_3)
        val cvCard3: CardView by bindView(R.id.cv_card3)
        val flContainer: ConstraintLayout by bindView(R.id.fl_container)
    }
}
