/*
 * Renders a large "today special" card in an Epoxy list from one TodaySpecialListBean: bind fills
 * the image, store name, discount badge, prices, sales or stock line and promo text, and wires
 * item clicks to the listener plus a tracking event. For items whose order_status is not "END", a
 * countdown timer from GalrilixGroupBuyItemFactory runs until expiry_date and shows the sold-out
 * image through a PublishSubject when it finishes. The timer is stored on the Holder, so each
 * later bind or unbind of that holder releases it first. todaySpecialListBean is lateinit and must
 * be set before bind runs.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.DateUtils
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.google.android.gms.common.util.CollectionUtils
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject

abstract class TsRsLargeModel : EpoxyModelWithHolder<TsRsLargeModel.Holder>() {
    private val tag: String = TsRsLargeModel::class.java.simpleName

    /**
     * bind and the click handler both read this property; the handler reads it at click time, not
     * at bind time, so it sees whatever value is current then.
     */
    @set:JvmSynthetic lateinit var todaySpecialListBean: HomeCategoryList.TodaySpecialListBean

    /**
     * Optional; when null, a click still sends the tracking event but notifies no listener.
     */
    var clickListener: TsHomeSmallModel.OnTodaySpecialClickListener? = null

    override fun bind(holder: Holder) {
        val context = holder.view.context
        val resources = context.resources

        // Each click first passes the bound item to the listener, then records a tracking event;
        // the boolean before the trailing -1 is true for every tk_type except 2.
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

        // The image area keeps a 16:11 ratio to the screen width
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Integer division runs before the multiply, so a 1080 px wide screen gives 1080 / 16 =
        // 67, then 67 * 11 = 737 px instead of 742.5.
        holder.dailyDealsListItemInner.layoutParams.height = width / 16 * 11

        val imgUrl = holder.dailyDealsListItemIvProductImg
        // CollectionUtils.isEmpty treats a null list the same as an empty one; both cases pass an
        // empty string to loadImage instead of indexing into the list.
        val img = if (CollectionUtils.isEmpty(todaySpecialListBean.img)) "" else todaySpecialListBean.img[0]
        imgUrl.loadImage(img)

        holder.dailyDealsListItemTvStoreName.text = todaySpecialListBean.store_name

        val discountStr = resources.getString(R.string.discount_num, StringUtil.formatDecimal(todaySpecialListBean.discount))
        holder.tvSmallTodaySpecialDiscount.text = discountStr
        // Only an exact 0f discount hides the badge; any other value shows it with the formatted
        // number.
        holder.tvSmallTodaySpecialDiscount.visibility = if (todaySpecialListBean.discount == 0f) View.GONE else View.VISIBLE

        // The multi-price label is shown only when multi_price is greater than 1.
        holder.multiPrice.visibility = if (todaySpecialListBean.multi_price > 1) View.VISIBLE else View.GONE

        holder.price.text = StringUtil.formatPriceValue(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.price, todaySpecialListBean.display_price)

        holder.orgPrice.text = StringUtil.formatPrice(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.org_price, todaySpecialListBean.display_org_price)
        // OR-ing keeps the paint flags already set on the TextView and adds strike-through to the
        // original price.
        holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // display_flag picks the counter line: 0 hides it, 1 shows units sold from order_no, and 2
        // shows remaining stock, or the sold-out text when remain_no is 0 or less.
        if (todaySpecialListBean.display_flag == 0) {
            holder.remainNo.visibility = View.GONE
        } else if (todaySpecialListBean.display_flag == 1) {
            holder.remainNo.visibility = View.VISIBLE
            holder.remainNo.text = resources.getString(R.string.sell_count_num, todaySpecialListBean.order_no)
        } else if (todaySpecialListBean.display_flag == 2) {
            holder.remainNo.visibility = View.VISIBLE
            val remain = if (todaySpecialListBean.remain_no > 0) resources.getString(R.string.remaining_amount, todaySpecialListBean.remain_no) else resources.getString(R.string.product_sold_out)
            holder.remainNo.text = remain
        }

        val factory = GalrilixGroupBuyItemFactory()
        // The holder may be recycled from another item, so its old timer is released before a new
        // one is made; otherwise the old item's countdown could reveal the sold-out image on this
        // card.
        if (holder.countDownTimer != null) holder.countDownTimer?.release()

        // An order_status of exactly "END" shows the sold-out image at once and starts no timer.
        if ("END" == todaySpecialListBean.order_status) {
            holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
        } else {
            holder.dailyDealsListItemSoldoutImg.visibility = View.GONE
            // If expiry_date does not parse to a date, no timer starts and the sold-out image
            // stays hidden.
            val endDate = DateUtils.parseDate(todaySpecialListBean.expiry_date)
            if (endDate != null) {
                // Milliseconds left until expiry; an expiry 90 seconds ahead gives 90000, and an
                // expiry already past gives a negative number.
                val mili: Long = endDate.time - System.currentTimeMillis()
                // The timer signals that it has finished through this subject, and its subscriber
                // shows the sold-out image.
                val callbackSubject: PublishSubject<Any> = PublishSubject.create<Any>()
                callbackSubject.subscribe {
                    KLog.d(tag, "CountDown callback call.")
                    holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
                }
                holder.countDownTimer = factory.createTimer(mili, callbackSubject, null)
                holder.countDownTimer?.start()
            }
        }

        if (TextUtils.isEmpty(todaySpecialListBean.group_promo)) {
            // INVISIBLE rather than GONE keeps the space the promo text takes even when there is
            // no promo.
            holder.tvProductGiftPoint.visibility = View.INVISIBLE
        } else {
            holder.tvProductGiftPoint.visibility = View.VISIBLE
            holder.tvProductGiftPoint.text = todaySpecialListBean.group_promo
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Releases the timer so it stops acting on this holder once the item is unbound; any
        // exception thrown by release is caught and ignored.
        try {
            if (holder.countDownTimer != null) {
                holder.countDownTimer?.release()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * View references for the large card layout, plus the countdown timer this holder keeps across
     * bind and unbind.
     */
    class Holder : KotlinEpoxyHolder() {
        val dailyDealsListItemInner: RelativeLayout by bindView(R.id.daily_deals_list_item_inner)
        val dailyDealsListItemIvProductImg: ImageView by bindView(R.id.iv_img)
        val dailyDealsListItemSoldoutImg: ImageView by bindView(R.id.iv_sold_out)
        val dailyDealsListItemTvStoreName: TextView by bindView(R.id.store_name)
        val tvProductGiftPoint: TextView by bindView(R.id.tv_product_gift_point)
        val tvSmallTodaySpecialDiscount: TextView by bindView(R.id.tv_small_today_special_discount)
        val discount: TextView by bindView(R.id.discount)
        val orgPrice: TextView by bindView(R.id.org_price)
        val price: TextView by bindView(R.id.price)
        val multiPrice: TextView by bindView(R.id.multi_price)
        val priceContainer: LinearLayout by bindView(R.id.price_container)
        val remainNo: TextView by bindView(R.id.remain_no)
        val cvTsLarge: CardView by bindView(R.id.cv_ts_large)
        /**
         * Null until bind first creates a timer; after that, the next bind or unbind releases it.
         */
        var countDownTimer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null
    }
}
