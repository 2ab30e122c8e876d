/*
 * Binds group-buy product and store data to Android views: countdown clocks, status label images,
 * order or remaining counts, tag chips in a FlowLayout, a rating value and price menu rows. The
 * object keeps no state; every method writes straight into the views it is given. isOrderAvailable
 * is the common gate: a live order gets a running countdown, either through startCountdown (a
 * GCountDownTimer whose finish goes through a PublishSubject to updateCountdownFinished) or
 * through initCountdownHelper (a ProductCellCountdownHelper listener). Orders that are not live
 * get a label image chosen by getStateLabelRes or by inline checks. resetCountdown hides both
 * countdown views and clears the helper.
 */
package com.galrilix.view

import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.galrilix.model.RsStore
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.util.ConversionUtil
import com.galrilix.util.DateUtils
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.invisible
import com.galrilix.util.extensions.setImageRes
import com.galrilix.util.extensions.setTextRes
import com.galrilix.util.extensions.updateText
import com.galrilix.util.extensions.visible
import com.galrilix.util.extensions.visibleIf
import com.galrilix.view.epoxy.countdown.CountdownViewListener
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper
import com.galrilix.view.epoxy.countdown.ProductCellCountdownViewInfo
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.subjects.PublishSubject

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import org.apmem.tools.layouts.FlowLayout

object GalrilixGroupBuyItemHelper {

    /**
     * Finish handler that startCountdown's subject subscription calls. State 19 shows the success
     * text and the raise label; any other state shows the times-up text and the close label. The
     * label image is made visible in both cases.
     */
    fun updateCountdownFinished(tvClock: TextView, state: Int, context: Context, ivProductState: ImageView, token: Any?) {
        KLog.d("CountDown callback call.")
        tvClock.updateText(if (state == 19) context.getString(R.string.raise_a_big_success)
        else context.getString(R.string.times_up_msg))
        ivProductState.visible()
        if (state == 19) ivProductState.setImageResource(R.drawable.raise_label)
        else ivProductState.setImageResource(R.drawable.close_label)
    }

    /**
     * Returns true for every type except 6.
     */
    fun isRegularType(type: Int): Boolean = type != 6

    /**
     * An order is live only if its status is neither "END" nor "CLOSE" and its type is not 2. The
     * string match is exact, so ("OPEN", 2) gives false and ("OPEN", 1) gives true.
     */
    fun isOrderAvailable(orderStatus: String, type: Int): Boolean =
        orderStatus != "END" && orderStatus != "CLOSE" && type != 2

    /**
     * A description counts as collapsed when maxLines is 2 or less. Clicking then expands it to
     * Integer.MAX_VALUE with an up arrow; otherwise it collapses back to 2 lines with a down
     * arrow.
     */
    fun toggleMaxLines(textView: TextView, arrow: ImageView, clickedView: View) {
        textView.let {
            val maxLines = if (it.maxLines <= 2) {
                arrow.setImageResource(R.drawable.product_gray_up_arrow)
                Integer.MAX_VALUE
            } else {
                arrow.setImageResource(R.drawable.product_gray_down_arrow)
                2
            }
            it.maxLines = maxLines
        }
    }

    /**
     * Returns null for live orders, so callers show no label. A non-live order whose status is
     * neither END nor CLOSE also falls to null; that is only possible when type is 2.
     */
    fun getStateLabelRes(
        type: Int,
        orderStatus: String,
        state: Int,
        expireDate: String
    ): Int? {
        if (isOrderAvailable(orderStatus, type)) return null
        return when (orderStatus) {
            "END" -> {
                if (state != 19) {
                    // For END without state 19, the expiry time picks the label. If the expiry has
                    // passed, the close label is used. If it is still ahead, the order ended early
                    // and gets sold_out; for example, an expiry one day away gives sold_out. An
                    // expiry date that fails to parse also gives close.
                    val expireTimeTemp = DateUtils.parseDate(expireDate)
                    if (expireTimeTemp != null) {
                        if (System.currentTimeMillis() > expireTimeTemp.time) R.drawable.close_label
                        else R.drawable.sold_out
                    } else {
                        R.drawable.close_label
                    }
                } else {
                    R.drawable.raise_label
                }
            }
            "CLOSE" -> R.drawable.store_close_label
            else -> null
        }
    }

    /**
     * Does nothing when the helper is null or the order is not live. Otherwise the listener
     * captures the views and state at setup time. onTick copies the formatted text from the view
     * info, and onFinished does the same work as updateCountdownFinished.
     */
    fun initCountdownHelper(
        context: Context,
        orderStatus: String,
        type: Int,
        expireDate: String,
        state: Int,
        tvCountdown: TextView,
        ivSoldOut: ImageView,
        helper: ProductCellCountdownHelper?
    ) {
        helper ?: return
        if (isOrderAvailable(orderStatus, type)) {
            helper.setup(context, expireDate, object : CountdownViewListener<ProductCellCountdownViewInfo> {
                override fun onFinished(viewInfo: ProductCellCountdownViewInfo) {
                    KLog.d("CountDown callback call.")
                    tvCountdown.updateText(if (state == 19) context.getString(R.string.raise_a_big_success) else context.getString(R.string.times_up_msg))
                    ivSoldOut.visible()
                    ivSoldOut.setImageResource(if (state == 19) R.drawable.raise_label else R.drawable.close_label)
                }

                override fun onTick(viewInfo: ProductCellCountdownViewInfo) {
                    tvCountdown.updateText(viewInfo.text)
                }
            })
        }
    }

    /**
     * A null or empty text makes the view INVISIBLE, so it still takes its layout space.
     * bindGiftPointGone below uses GONE instead, which frees that space.
     */
    fun bindGiftPoint(tvGiftPoint: TextView, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tvGiftPoint.visibility = View.VISIBLE
            tvGiftPoint.text = text
        } else {
            tvGiftPoint.visibility = View.INVISIBLE
        }
    }

    /**
     * Appends one promo chip and never clears the layout first, so each call adds another chip.
     * Margins are 2dp on top and 3dp on the right and bottom; padding is 8dp horizontally and 2dp
     * vertically.
     */
    fun addGroupPromoTag(data: RsStore, flowLayout: FlowLayout) {
        if (data.group_promo.isNotEmpty()) {
            val context = flowLayout.context
            val textView = TextView(context)
            textView.setTextAppearance(R.style.gift_point_text)
            textView.background = context.getDrawable(R.drawable.background_corner_orange)
            textView.text = data.group_promo

            val layoutParams = FlowLayout.LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, ConversionUtil.dip2px(context, 2.0F), ConversionUtil.dip2px(context, 3.0F), ConversionUtil.dip2px(context, 3.0F))
            }
            textView.layoutParams = layoutParams
            textView.setPadding(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
            flowLayout.addView(textView)
        }
    }

    /**
     * Status 19 always hides the tag. Flags are then bit-tested, with bit 2 checked before bit 1;
     * for example, flags 3 takes the hot branch, flags 1 shows the new text and flags 0 hides the
     * view.
     */
    fun bindProductTag(status: Int, flags: Int, textView: TextView, isDaily: Boolean) {
        if (status == 19) {
            textView.gone()
        } else if (flags and 2 == 2) {
            if (isDaily) textView.setTextRes(R.string.daily_deals_product_hot)
            else textView.setTextRes(R.string.daily_deals_product_hot)
        } else if (flags and 1 == 1) {
            // The new branch sets visibility itself, so a view that an earlier bind hid is shown
            // again.
            textView.visibility = View.VISIBLE
            if (isDaily) textView.setTextRes(R.string.daily_deals_product_new)
            else textView.setTextRes(R.string.product_new)
        } else {
            textView.gone()
        }
    }

    fun bindGiftPointGone(text: String?, tvGiftPoint: TextView) {
        if (!TextUtils.isEmpty(text)) {
            tvGiftPoint.visibility = View.VISIBLE
            tvGiftPoint.text = text
        } else {
            tvGiftPoint.visibility = View.GONE
        }
    }

    /**
     * Type 0 hides the view but keeps its space. Type 1 shows the order count. Type 2 shows the
     * remaining amount, or the plain sold-out string once remain reaches 0. Any other type leaves
     * the view as it was.
     */
    fun bindRemainNo(tvRemainNo: TextView, type: Int, remain: Int, count: Int) {
        val context = tvRemainNo.context
        when (type) {
            0 -> {
                tvRemainNo.invisible()
            }
            1 -> {
                tvRemainNo.visible()
                tvRemainNo.text = Html.fromHtml(context.getString(R.string.order_number, count), Html.FROM_HTML_MODE_LEGACY)
            }
            2 -> {
                tvRemainNo.visible()
                tvRemainNo.text = if (remain > 0) Html.fromHtml(context.getString(R.string.remaining_amount, remain), Html.FROM_HTML_MODE_LEGACY) else context.getString(R.string.product_sold_out)
            }
        }
    }

    /**
     * Returns an already-started timer, or null when the order is not live or the expiry date
     * fails to parse. For example, an expiry 90,000 ms from now starts a 90,000 ms timer.
     */
    fun startCountdown(
        ivProductState: ImageView,
        tvClock: TextView,
        orderStatus: String,
        type: Int,
        state: Int,
        expireDate: String
    ): GalrilixGroupBuyItemFactory.GCountDownTimer? {
        var gCountDownTimer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null
        // The clock is hidden first, so it stays invisible for non-live orders whose status is not
        // END.
        tvClock.invisible()
        val context = ivProductState.context

        if (isOrderAvailable(orderStatus, type)) {
            tvClock.visible()
            // The clock icon is tinted with the text's current color so the icon and the text
            // match.
            val drawable = ContextCompat.getDrawable(tvClock.context, R.drawable.clock_gray_icon)
            drawable?.let {
                it.setTint(tvClock.currentTextColor)
                tvClock.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
            DateUtils.parseDate(expireDate)?.let {
                val mills = it.time - System.currentTimeMillis()
                // Each call makes a new subject; anything emitted on it runs the finish UI for
                // this cell's views and state.
                val countDownClick = PublishSubject.create<Any>()
                countDownClick.subscribe { token: Any ->
                    updateCountdownFinished(tvClock, state, context, ivProductState, token)
                }
                gCountDownTimer = createCountdownTimer(mills, countDownClick, tvClock)
                gCountDownTimer?.start()
            }
        } else {
            // For END, the clock icon is removed and the text and label show either success (state
            // 19) or sold out.
            if (orderStatus == "END") {
                tvClock.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvClock.setTextRes(if (state == 19) R.string.raise_a_big_success else R.string.sold_out)
                ivProductState.visible()
                ivProductState.setImageResource(if (state == 19) R.drawable.raise_label else R.drawable.sold_out)
            }
        }

        return gCountDownTimer
    }

    /**
     * Value 0 applies defaultColor, which is transparent unless the caller passes one. Value 1
     * applies the rsstore_pa1 color. Any other value leaves the background unchanged.
     */
    fun applyStoreBackground(rsStore: RsStore, view: View, defaultColor: Int = Color.TRANSPARENT) {
        when (rsStore.color_background) {
            0 -> {
                view.background = ColorDrawable(defaultColor)
            }
            1 -> {
                val context = view.context
                val color = ContextCompat.getColor(context, R.color.rsstore_pa1)
                view.background = ColorDrawable(color)
            }
        }
    }

    fun bindCountdownState(
        code: Int,
        type: Int,
        orderStatus: String,
        state: Int,
        expireDate: String,
        tvCountdown: TextView,
        ivSoldOut: ImageView
    ) {
        // A live order hides both views but still attaches the tinted clock icon to the countdown
        // text.
        if (isOrderAvailable(orderStatus, type)) {
            ivSoldOut.gone()
            tvCountdown.gone()
            val drawable = ContextCompat.getDrawable(tvCountdown.context, R.drawable.clock_gray_icon)
            drawable?.let {
                it.setTint(tvCountdown.currentTextColor)
                tvCountdown.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
        } else {
            when (orderStatus) {
                "CLOSE" -> {
                    ivSoldOut.setImageRes(getStateLabelRes(type, orderStatus, state, expireDate))
                    tvCountdown.gone()
                }
                "END" -> {
                    tvCountdown.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    if (state == 19) {
                        ivSoldOut.setImageRes(getStateLabelRes(type, orderStatus, state, expireDate))
                        tvCountdown.setTextRes(R.string.raise_a_big_success)
                    } else {
                        // When state is not 19 and the expiry date fails to parse, neither view is
                        // changed.
                        val expireTimeTemp = DateUtils.parseDate(expireDate)
                        if (expireTimeTemp != null) {
                            ivSoldOut.setImageRes(getStateLabelRes(type, orderStatus, state, expireDate))
                            tvCountdown.setTextRes(R.string.sold_out)
                        }
                    }
                }
                else -> {
                    tvCountdown.invisible()
                    ivSoldOut.gone()
                }
            }
        }
    }

    /**
     * A score of exactly 0 hides the view.
     */
    fun bindRatingScore(rsStore: RsStore, ratingView: TextView) {
        if (rsStore.store_rating_score == 0F) {
            ratingView.visibility = View.GONE
        } else {
            // The score is rounded HALF_UP to one decimal. Then everything from index 1 onward is
            // drawn at 16dp while the first character keeps the view's size. For example, 4.25
            // becomes "4.3", and ".3" is the smaller-sized part.
            val bigDecimal = BigDecimal.valueOf(rsStore.store_rating_score.toDouble()).setScale(1, RoundingMode.HALF_UP)
            val rating: String = bigDecimal.toString()
            val spannable = SpannableString(rating)
            spannable.setSpan(AbsoluteSizeSpan(16, true), 1, rating.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ratingView.apply {
                text = spannable
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the layout first, so binding the same data again gives the same chips. With a store,
     * the first chip is added even if bindProductTag hides it.
     */
    fun bindSaleFlags(llTagContent: FlowLayout, list: ArrayList<RsStore.SaleFlag>?, store: RsStore?) {
        val context = llTagContent.context
        llTagContent.removeAllViews()
        // 新增第一個 new bestselling tag
        store?.let {
            val textView = TextView(context)
            textView.setTextAppearance(R.style.store_detail_tag)
            textView.background = ContextCompat.getDrawable(context, R.drawable.store_detail_tag)
            // The store's city_id is passed as the status and icon_display_state as the bit flags.
            bindProductTag(
                store.city_id,
                store.icon_display_state,
                textView,
                false
            )

            val layoutParams = FlowLayout.LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, ConversionUtil.dip2px(context, 3.0F), ConversionUtil.dip2px(context, 3.0F))
            }
            textView.layoutParams = layoutParams
            textView.setPadding(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
            llTagContent.addView(textView)
        }
        // Adds one chip per sale flag in list order. A null or empty list adds nothing.
        if (list?.isNotEmpty() == true) {
            list.forEachIndexed { _, saleFlag ->
                val textView = TextView(context)
                textView.setTextAppearance(R.style.store_detail_tag)
                textView.text = saleFlag.title

                if (!saleFlag.label_color.isNullOrEmpty()) {
                    // The label color is applied only when parsing returns a value; otherwise the
                    // text style's color stays.
                    val colorCode = ConversionUtil.parseColor(saleFlag.label_color)
                    colorCode?.let {
                        textView.setTextColor(colorCode)
                    }
                }
                textView.background = ContextCompat.getDrawable(context, R.drawable.store_detail_tag)

                val layoutParams = FlowLayout.LayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    // Sale-flag chips use only a 4dp right margin, unlike the 3dp right and bottom
                    // margins of the store chip.
                    setMargins(0, 0, 4.dpToPx(), 0)
                }
                textView.layoutParams = layoutParams
                textView.setPadding(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
                llTagContent.addView(textView)
            }
        }
    }

    /**
     * Builds the timer only; startCountdown starts it.
     */
    fun createCountdownTimer(millisInFuture: Long, subject: PublishSubject<*>, view: TextView): GalrilixGroupBuyItemFactory.GCountDownTimer =
        GalrilixGroupBuyItemFactory.GCountDownTimer(millisInFuture, subject, view, false, false)

    /**
     * Branch order matters: && binds tighter than ||. So type 2 with subType 1 and subState 3 hits
     * the first branch and is hidden, not shown as a remaining amount. The caller's visibility is
     * used for hidden cases, INVISIBLE by default.
     */
    fun bindRemainNumber(
        tvRemainNo: TextView,
        state: Int,
        type: Int,
        subType: Int,
        subState: Int,
        orderNo: Int,
        remainNo: Int,
        visibility: Int = View.INVISIBLE
    ) {
        val context = tvRemainNo.context
        when {
            type == 0 || subType == 1 && subState == 3 -> {
                tvRemainNo.visibility = visibility
            }
            // State 19 must come before the plain type 1 branch, or the raise count text would
            // never show.
            type == 1 && state == 19 -> {
                tvRemainNo.visible()
                tvRemainNo.text = Html.fromHtml(context.getString(R.string.raise_count_num, orderNo), Html.FROM_HTML_MODE_LEGACY)
            }
            type == 1 -> {
                tvRemainNo.visible()
                tvRemainNo.text = Html.fromHtml(context.getString(R.string.order_number, orderNo), Html.FROM_HTML_MODE_LEGACY)
            }
            // Type 2 with remainNo of 0 or below falls through to the sold-out branch.
            type == 2 && remainNo > 0 -> {
                tvRemainNo.visible()
                tvRemainNo.text = Html.fromHtml(context.getString(R.string.remaining_amount, remainNo), Html.FROM_HTML_MODE_LEGACY)
            }
            type == 2 -> {
                tvRemainNo.visible()
                tvRemainNo.text = context.getString(R.string.product_sold_out)
            }
            else -> {
                tvRemainNo.visibility = visibility
            }
        }
    }

    /**
     * Inflates and appends one row per menu bean. A null list adds nothing; an empty one adds no
     * rows.
     */
    @SuppressLint("SetTextI18n")
    fun addTextMenus(context: Context, activity: FragmentActivity, container: LinearLayout, list: List<ProductDetail.TextMenuBean>?) {
        list?.let {
            for (bean in list) {
                // Inflated without a parent, so the row gets no layout params from the layout
                // file; the code sets a full-width, wrap-height one with a 10dp top margin.
                val view = activity.layoutInflater.inflate(R.layout.view_text_menu, null)
                val clMenuContainer: ConstraintLayout = view.findViewById(R.id.clMenuContainer)
                val tvDetailDescribe: TextView = view.findViewById(R.id.tvDetailDescribe)
                val ivExtend: ImageView = view.findViewById(R.id.ivExtend)
                val tvOnSale: TextView = view.findViewById(R.id.tvOnSale)
                val tvAveragePrice: TextView = view.findViewById(R.id.tvAveragePrice)
                val tvSellingPrice: TextView = view.findViewById(R.id.tvSellingPrice)
                val tvSoldOut: TextView = view.findViewById(R.id.tvSoldOut)

                val sb = StringBuffer("")
                val layoutParams = ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT
                )

                layoutParams.setMargins(0, ConversionUtil.dip2px(context, 10.0f), 0, 0)
                view.layoutParams = layoutParams
                // Tapping the row expands or collapses the name through toggleMaxLines.
                clMenuContainer.setOnClickListener { toggleMaxLines(tvDetailDescribe, ivExtend, it) }
                // Builds the original-price line as label, then spOrgPrice, then the yuan suffix.
                sb.append(context.getString(R.string.original_price))
                    .append(bean.spOrgPrice).append(context.getString(R.string.yuan))
                tvSoldOut.visibleIf(bean.orderStatus == "END")
                // The average price is shown only when it is nonzero. The sold-out marker is shown
                // only when the status is exactly "END".
                tvAveragePrice.visibleIf(bean.spAvgPrice != 0.0f)

                // Whole prices are shown without the trailing ".0"
                tvAveragePrice.text = context.getString(R.string.average_price_symbol,
                    bean.spAvgPrice.toString().removeSuffix(".0"))
                tvDetailDescribe.text = bean.spName
                tvOnSale.text = sb
                // The selling price is shown as "$" followed by the raw value, with no number
                // formatting.
                tvSellingPrice.text = "$" + bean.spPrice

                container.addView(view)
            }
        }
    }

    /**
     * Hides both countdown views; with a null helper there is nothing to clear.
     */
    fun resetCountdown(tvCountdown: TextView, ivSoldOut: ImageView, helper: ProductCellCountdownHelper?) {
        tvCountdown.gone()
        ivSoldOut.gone()
        helper?.clear()
    }
}
