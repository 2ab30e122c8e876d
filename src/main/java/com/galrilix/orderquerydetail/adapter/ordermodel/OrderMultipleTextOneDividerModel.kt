/*
 * Binds a title/content row of the order detail list. Only the row whose title equals the
 * bill-number string gets the rating button and the optional extraText line. On that row the
 * button's visibility and label come from position. Tapping the button passes position to
 * OnRankingListener. bindTextView sets the content, with vertical padding for single text and
 * without it when the extra line is appended.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.orderquerydetail.adapter.Detail
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

abstract class OrderMultipleTextOneDividerModel : EpoxyModelWithHolder<OrderMultipleTextOneDividerModel.OrderMultipleTextOneDividerHolder>() {

    @EpoxyAttribute
    var detail: Detail? = null

    @EpoxyAttribute
    var position: Int = -1

    @EpoxyAttribute
    var listener: OnRankingListener? = null

    @EpoxyAttribute
    var extraText: String = ""

    override fun bind(holder: OrderMultipleTextOneDividerHolder) {
        val context = holder.view.context
        holder.mTvTitle.text = detail?.title?: ""
        // Clicks are dropped when no listener is set. Each bind adds a new subscription on the
        // button.
        RxView.clicks(holder.btnRating)
            .filter { listener != null }
            .subscribe { listener?.onPositionSelected(position) }

        // The rating button is only offered on the bill number row
        val isBillNo = context.getString(R.string.history_order_payment_detail_bill_num) == detail?.title?: ""
        if (isBillNo) {
            // -1 and 2 hide the button, 0 shows the product-rating label and 1 shows the review
            // label. Any other value leaves the visibility and text from the previous bind.
            when {
                position == -1 -> {
                    holder.btnRating.visibility = View.GONE
                }
                position == 0 -> {
                    holder.btnRating.visibility = View.VISIBLE
                    holder.btnRating.text = holder.btnRating.context.getString(R.string.rating_product)
                }
                position == 1-> {
                    holder.btnRating.visibility = View.VISIBLE
                    holder.btnRating.text = holder.btnRating.context.getString(R.string.rating_review)
                }
                position == 2 -> {
                    holder.btnRating.visibility = View.GONE
                }
            }

            if (TextUtils.isEmpty(extraText)) {
                bindTextView(holder.mTvContent, detail?.content, true)
            } else {
                val billNo = detail?.content + "\n" + extraText
                // The style starts at the first newline, so it covers the newline and extraText.
                // Content "A123" with extraText "50 pts" gives "A123\n50 pts", so start is 4 and
                // end is 11. If the content itself contains a newline, the style starts there
                // instead.
                val start = billNo.indexOf("\n")
                val end = billNo.length
                val spannableString = SpannableString(billNo)

                val textAppearanceSpan = TextAppearanceSpan(context, R.style.history_gift_point_text)
                spannableString.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Padding is turned off for the two-line form.
                bindTextView(holder.mTvContent, spannableString, false)
            }
        } else {
            holder.btnRating.visibility = View.GONE
            bindTextView(holder.mTvContent, detail?.content, true)
        }
    }

    /**
     * Only String and Spannable values set the text, and any other type leaves the old text. A
     * null param changes neither the text nor the padding.
     */
    fun bindTextView(view: TextView, param: Any?, isPadding: Boolean) {
        param?.let {
            when (it) {
                is String -> {
                    view.text = it
                }
                is Spannable -> {
                    view.text = it
                }
            }
            // Top and bottom padding is 7dp when isPadding is true and 0 otherwise. Left and right
            // padding are always reset to 0.
            val top: Int = if (isPadding) ConversionUtil.dpToPx(view.context, 7f) else 0
            val bottom: Int = if (isPadding) ConversionUtil.dpToPx(view.context, 7f) else 0
            view.setPadding(0, top, 0, bottom)
        }
    }

    class OrderMultipleTextOneDividerHolder : KotlinEpoxyHolder() {
        val mTvTitle by bindView<TextView>(R.id.tv_order_title)
        val mTvContent by bindView<TextView>(R.id.tv_order_content)
        val btnRating by bindView<Button>(R.id.btn_rating)
    }

    /**
     * Receives the model's position attribute when the rating button is tapped.
     */
    interface OnRankingListener {
        fun onPositionSelected(position: Int)
    }
}
