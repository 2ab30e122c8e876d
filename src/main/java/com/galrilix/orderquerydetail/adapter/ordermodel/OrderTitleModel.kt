/*
 * Renders the title row of an order detail list from its Epoxy attributes. bind() sets the title
 * text and an optional text appearance, shows or hides the border, and paints the background
 * color. It shows the question icon only when serviceFeeInfo has both a non-empty title and
 * non-empty content. Tapping the icon opens a tip dialog built from that same bean.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.ui.AlertDialogFactory
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.databinding.AdapterOrderTitleBinding

abstract class OrderTitleModel : ViewBindingEpoxyModelWithHolder<AdapterOrderTitleBinding>() {

    @EpoxyAttribute
    var title = ""
    @EpoxyAttribute
    var textViewStyleId: Int? = null
    @EpoxyAttribute
    var hasBorder = true
    @EpoxyAttribute
    var backgroundColor = Color.parseColor("#eeeeee")
    @EpoxyAttribute
    var serviceFeeInfo: ProductPurchaseInfo.ServiceFeeInfoBean? = null

    override fun AdapterOrderTitleBinding.bind() {
        tvOrderTitle.run {
            text = title
            // A null style id makes no appearance call, so the TextView keeps its current
            // appearance.
            textViewStyleId?.let {
                TextViewCompat.setTextAppearance(this, it)
            }
        }
        border.visibility = if (hasBorder) View.VISIBLE else View.GONE

        llBackground.background = ColorDrawable(backgroundColor)

        // A null bean or an empty title or content leads to one of the two GONE branches. Both are
        // needed because a recycled view may still be VISIBLE from an earlier bind.
        serviceFeeInfo?.let {
            if (!TextUtils.isEmpty(it.content) && !TextUtils.isEmpty(it.title)) {
                val context = root.context
                ivQuestion.visibility = View.VISIBLE
                // Each tap passes this model to the helper, so the dialog reads serviceFeeInfo at
                // click time rather than at bind time.
                RxView.clicks(ivQuestion)
                        .subscribe { showServiceFeeDialog(context, this@OrderTitleModel, it) }
            } else {
                ivQuestion.visibility = View.GONE
            }
        } ?: run {
            ivQuestion.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The !! reads depend on serviceFeeInfo being non-null, which bind checked before it wired
         * the click.
         */
        private fun showServiceFeeDialog(context: Context, model: OrderTitleModel, click: Void?) {
            AlertDialogFactory.createTitledColoredTipDialog(context, model.serviceFeeInfo!!.title,
                    model.serviceFeeInfo!!.content,
                    "#9b9b9b").show()
        }

    }
}
