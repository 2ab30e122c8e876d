/*
 * Renders the smaller "today special" card from one TodaySpecialListBean, with the same click
 * forwarding, tracking event, discount, price, sales or stock line and countdown logic as the
 * large card, but without resizing the image area. When the countdown finishes, its PublishSubject
 * calls onCountDownFinished, which shows the sold-out image. The Holder owns the current timer, so
 * bind releases any earlier timer before starting a new one. unbind releases the timer and clears
 * the store image. todaySpecialListBean is lateinit and must be set before bind.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.DateUtils
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject

abstract class TsRsSmallModel : EpoxyModelWithHolder<TsRsSmallModel.Holder>() {

    /**
     * The click handler reads this property at click time, so it uses whatever value is current
     * when the user taps.
     */
    @set:JvmSynthetic lateinit var todaySpecialListBean: HomeCategoryList.TodaySpecialListBean

    var clickListener: TsHomeSmallModel.OnTodaySpecialClickListener? = null

    override fun bind(holder: Holder) {
        val context = holder.view.context

        // On each click, the item goes to the optional listener first, and then a tracking event
        // is sent with the same arguments as the large card; the tk_type != 2 flag is computed the
        // same way.
        RxView.clicks(holder.view).subscribe {
            clickListener?.onItemClick(todaySpecialListBean)

            TrackingWrapperManager.trackStoreItemSimple(holder.view.context,
                99977,
                0,
                todaySpecialListBean.product_id,
                todaySpecialListBean.group_id,
                0,
                todaySpecialListBean.org_price,
                todaySpecialListBean.price,
                0f,
                0,
                0,
                false,
                false,
                todaySpecialListBean.tk_type != 2,
                -1,
                0,
                todaySpecialListBean.store_name,
                0
            )
        }

        // isEmpty is called directly on img, so img must not be null; an empty list passes an
        // empty string to loadImage.
        val img = if (todaySpecialListBean.img.isEmpty()) "" else todaySpecialListBean.img[0]
        holder.storeImg.loadImage(img)

        holder.storeName.text = todaySpecialListBean.store_name

        val discountStr = context.getString(R.string.discount_num, StringUtil.formatDecimal(todaySpecialListBean.discount))
        holder.tvTodaySpecialDiscount.text = discountStr
        // Only an exact 0f discount hides the badge; the text is set even when the badge is
        // hidden.
        holder.tvTodaySpecialDiscount.visibility = if (todaySpecialListBean.discount == 0f) View.GONE else View.VISIBLE

        holder.multiPrice.visibility = if (todaySpecialListBean.multi_price > 1) View.VISIBLE else View.GONE

        holder.price.text = StringUtil.formatPriceValue(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.price, todaySpecialListBean.display_price)

        holder.orgPrice.text = StringUtil.formatPrice(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.org_price, todaySpecialListBean.display_org_price)
        holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // 0 hides the counter line, 1 shows units sold, and 2 shows remaining stock, or the
        // sold-out text when remain_no is 0 or less.
        if (todaySpecialListBean.display_flag == 0) {
            holder.remainNo.visibility = View.GONE
        } else if (todaySpecialListBean.display_flag == 1) {
            holder.remainNo.visibility = View.VISIBLE
            holder.remainNo.text = context.getString(R.string.sell_count_num, todaySpecialListBean.order_no)
        } else if (todaySpecialListBean.display_flag == 2) {
            holder.remainNo.visibility = View.VISIBLE
            val remain = if (todaySpecialListBean.remain_no > 0) context.getString(R.string.remaining_amount, todaySpecialListBean.remain_no) else context.getString(R.string.product_sold_out)
            holder.remainNo.text = remain
        }

        val factory = GalrilixGroupBuyItemFactory()
        // The holder may still hold a timer from an item bound earlier; releasing it first stops
        // that countdown from marking this card as sold out.
        holder.countDownTimer?.release()
        if ("END" == todaySpecialListBean.order_status) {
            holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
        } else {
            holder.dailyDealsListItemSoldoutImg.visibility = View.GONE
            val endDate = DateUtils.parseDate(todaySpecialListBean.expiry_date)
            if (endDate != null) {
                // Time left in milliseconds; for example, an expiry 5 minutes ahead gives 300000.
                val mili: Long = endDate.time - System.currentTimeMillis()

                val callbackSubject: PublishSubject<Any> = PublishSubject.create<Any>()
                // The timer emits on this subject when it finishes; the value it emits is passed
                // on but not used.
                callbackSubject.subscribe {
                    onCountDownFinished(holder, it)
                }
                holder.countDownTimer = factory.createTimer(mili, callbackSubject, null)
                holder.countDownTimer?.start()
            }
        }

        holder.tvProductGiftPoint.setTextOrHideIfEmpty(todaySpecialListBean.group_promo)
    }

    /**
     * Releases the timer and clears the store image so this holder keeps neither the countdown nor
     * the picture of the item it showed before.
     */
    override fun unbind(holder: Holder) {
        holder.countDownTimer?.release()
        holder.storeImg.clearImage()
    }

    /**
     * The emitted value is ignored; the only effect is showing the sold-out image on this holder.
     */
    private fun onCountDownFinished(holder: Holder, it: Any) {
        holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
    }

    /**
     * View references for the small card layout, plus the countdown timer this holder owns between
     * bind and unbind.
     */
    class Holder : KotlinEpoxyHolder() {
        val tvTodaySpecialDiscount: TextView by bindView(R.id.tv_today_special_discount)
        val storeImg: ImageView by bindView(R.id.store_img)
        val dailyDealsListItemSoldoutImg: ImageView by bindView(R.id.iv_sold_out)
        val storeName: TextView by bindView(R.id.store_name)
        val tvStoreSmallProduct: TextView by bindView(R.id.tv_store_small_product)
        val tvProductGiftPoint: TextView by bindView(R.id.tv_product_gift_point)
        val discount: TextView by bindView(R.id.discount)
        val orgPrice: TextView by bindView(R.id.org_price)
        val price: TextView by bindView(R.id.price)
        val multiPrice: TextView by bindView(R.id.multi_price)
        val priceContainer: LinearLayout by bindView(R.id.price_container)
        val remainNo: TextView by bindView(R.id.remain_no)
        val cvTsSmall: CardView by bindView(R.id.cv_ts_small)
        /**
         * Null until bind first starts a timer; the next bind and unbind both release it.
         */
        var countDownTimer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null
    }
}
