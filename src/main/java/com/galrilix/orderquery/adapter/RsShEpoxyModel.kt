/*
 * Binds one purchase-history row held in `historyBean` into the `adapter_rs_query_item` view
 * binding, driven by the `isEditMode` and `isCheck` flags. `bind()` fills every view from the bean
 * and its `product`, and hides or clears the views whose data is missing so that a recycled row
 * shows nothing stale. It sends a row tap to `editModeClickListener` in edit mode and to
 * `listener` otherwise, and sends a tap on the suggestion block to `rsShEpoxyClickListener`. The
 * two private helpers are called only from `bind()`, and `setGiftIcon` runs after the status icon
 * is set on the same view.
 */
package com.galrilix.orderquery.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.PurchaseList
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.isTrue
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixOrderQueryHelper
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterRsQueryItemBinding

@EpoxyModelClass(layout = R.layout.adapter_rs_query_item)
abstract class RsShEpoxyModel : ViewBindingEpoxyModelWithHolder<AdapterRsQueryItemBinding>() {

    @EpoxyAttribute
    lateinit var historyBean: PurchaseList.HistoryBean

    @EpoxyAttribute
    lateinit var transactionCat: String

    @EpoxyAttribute
    lateinit var type: String

    @JvmField
    @EpoxyAttribute
    var isEditMode = false

    @JvmField
    @EpoxyAttribute
    var isCheck = false

    @EpoxyAttribute
    lateinit var editModeClickListener: EditModeClickListener

    @EpoxyAttribute
    lateinit var listener: HistoryListEpoxyController.OnOrderQueryListener

    @EpoxyAttribute
    lateinit var rsShEpoxyClickListener: RsShEpoxyClickListener

    interface RsShEpoxyClickListener {
        fun onCrossSellingClick(action: String)
    }

    interface EditModeClickListener {
        fun onEditItemClick(data: PurchaseList.HistoryBean)
    }

    /**
     * One factory is created per model instance and reused on every bind of that model.
     */
    private val galrilixGroupBuyItemFactory = GalrilixGroupBuyItemFactory()

    override fun getDefaultLayout(): Int = R.layout.adapter_rs_query_item

    @SuppressLint("ResourceAsColor")
    override fun AdapterRsQueryItemBinding.bind() {
        val binding = this
        val context = binding.root.context
        // Used below as a `when` branch value, so it must match the 1 that `getRatingType` returns
        // for rated tickets.
        val rating = 1
        with(binding) {
            // A null `crossSelling`, or an `isValid()` result that is not true, hides the
            // suggestion block.
            clSuggest.setVisible(historyBean.product.crossSelling?.isValid().isTrue())
            clHistoryListView.setOnClickListener {
                // In edit mode a gift row (`isGift == 1`) swallows the tap, so it can never be
                // toggled; outside edit mode every tap goes to the query listener together with
                // `transactionCat` and `type`.
                if (isEditMode) {
                    if (historyBean.isGift != 1) editModeClickListener.onEditItemClick(historyBean)
                } else {
                    listener.onHistoryAction(historyBean, transactionCat, type)
                }
            }
            clSuggest.setOnClickListener {
                // The tap does nothing when either `crossSelling` or its `action` is null.
                historyBean.product.crossSelling?.action?.let { action ->
                    rsShEpoxyClickListener.onCrossSellingClick(action)
                }
            }
            tvSuggest.text = historyBean.product.crossSelling?.title
            tvSuggestItem.text = historyBean.product.crossSelling?.productName

            with(binding) {
                val query = historyBean.product
                ivCheck.run {
                    if (isEditMode) {
                        show()
                        // The check drawable only reflects `isCheck` at bind time, so toggling
                        // selection requires a new model or a rebind.
                        setImageDrawable(ContextCompat.getDrawable(context, if (isCheck) R.drawable.ic_check_on else R.drawable.ic_check_off))
                    } else hide()
                }
                // Rows whose `productKind` is 2 or 6 show `groupName` unless `cityID` is 19; every
                // other row shows `storeName`.
                tvRsQueryName.text = if (listOf(2, 6).contains(historyBean.productKind) && historyBean.cityID != 19) {
                    historyBean.groupName
                } else historyBean.storeName.ifEmpty { "" }
                // Clearing Glide when there is no image cancels any pending load and removes the
                // previous row's picture from the recycled view.
                if (query.img.isNotEmpty()) ivRsQuery.loadImage(query.img[0])
                else GlideApp.with(ivRsQuery).clear(ivRsQuery)
                // The bottom strip gets the shadow background when at least one of `spotName` or
                // `extraLabels` is non-empty, and is transparent otherwise.
                rsQueryBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (historyBean.spotName.isNullOrEmpty().not()
                            || historyBean.extraLabels.isNullOrEmpty().not()
                        ) {
                            R.color.adapter_item_bottom_shadow_bg
                        } else {
                            R.color.transparent
                        }
                    )
                )
                tvRsQuerySpotName.text = historyBean.spotName
                // The slash and the extra label appear only when both texts exist; the spot name
                // text is assigned either way.
                if (historyBean.spotName.isNullOrEmpty().not() && historyBean.extraLabels.isNullOrEmpty().not()) {
                    tvRsQuerySlash.run {
                        text = "/"
                        show()
                    }
                    tvRsQueryExtraLabel.run {
                        show()
                    }
                } else {
                    tvRsQuerySlash.hide()
                    tvRsQueryExtraLabel.hide()
                }
                tvRsQueryExtraLabel.text = historyBean.extraLabels
                val usagePeriodTitle = historyBean.usagePeriodTitle
                val usagePeriodContent = historyBean.usagePeriodContent
                // For a title of "Use:" and content "3 days", the text is "Use:3 days", and the
                // span runs from 4 to 10, so only the content part takes the
                // `order_query_title_color` style.
                if (usagePeriodTitle.isNullOrEmpty().not() && usagePeriodContent.isNullOrEmpty().not()) {
                    val content = "$usagePeriodTitle$usagePeriodContent"
                    val tStart = usagePeriodTitle.length
                    val tEnd = content.length
                    val spannderTitle: Spannable = SpannableString(content)
                    spannderTitle.setSpan(
                        TextAppearanceSpan(context, R.style.order_query_title_color),
                        tStart,
                        tEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvRsQueryDate.text = spannderTitle
                } else {
                    // Assigning an empty string keeps a recycled row from showing the previous
                    // row's date.
                    tvRsQueryDate.text = ""
                }
                tvRsQueryRating.run {
                    if (query.ticket.isNullOrEmpty()) {
                        hide()
                    } else {
                        // A non-empty ticket list can only yield 0, 1 or 2, so one of the three
                        // branches always runs.
                        when (getRatingType(query.ticket)) {
                            0 -> {
                                show()
                                text = context.getString(R.string.rating_product)
                                setTextColor(Color.rgb(246, 110, 78))
                            }
                            rating -> {
                                show()
                                text = context.getString(R.string.rating_product_done)
                                setTextColor(Color.rgb(170, 170, 170))
                            }
                            2 -> hide()
                        }
                    }
                }
                // When `available_info.enable` is 1, the row also gets a 3 dp bottom margin; the
                // margin is set only if the parent uses `RelativeLayout` parameters.
                galrilixGroupBuyItemFactory.bindLabel(historyBean.available_info, clHistoryListView, includeAvailableCell.tvAvailable)
                (clHistoryListView.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(0, 0, 0, if (historyBean.available_info?.enable == 1) ConversionUtil.dpToPx(context, 3f) else 0)
                }
                tvRsQueryBookingInfo.also { it ->
                    query.galrilixBookingInfo?.run {
                        when (status) {
                            1 -> {
                                it.show()
                                it.text = description
                                // This clears the strike-through flag from status 2; a null
                                // booking info or any other status hides the view.
                                it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            // Status 2 shows the description struck through.
                            2 -> {
                                it.show()
                                it.text = description
                                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            else -> it.hide()
                        }
                    } ?: it.hide()
                }
                // This view is hidden on every bind.
                tvRsQueryDebugPurchase.also {
                    it.hide()
                }
                // `setGiftIcon` runs next on the same view and sets its visibility from `isGift`,
                // so its result is the final state of the view.
                GalrilixOrderQueryHelper.setStatusIcon(tvRsQueryBottomIcon, historyBean.productKind)
                setGiftIcon(binding, historyBean.isGift == 1)
                tvGiftTicketCount.run {
                    // An empty `ticketCount` string hides the count view.
                    if (historyBean.giftStatus.ticketCount.length > 0) {
                        show()
                        text = historyBean.giftStatus.ticketCount
                    } else hide()
                }
            }
        }
    }

    // 2 without tickets; otherwise the first ticket of type 0 or 2 decides, else 1
    private fun getRatingType(ticketList: List<PurchaseList.HistoryBean.ProductBean.TicketBean>?): Int {
        // For ticket rating types [1, 2], the first ticket matches neither check and the second
        // sets 2 and stops; for [1, 1] the loop finishes with 1, and an empty non-null list also
        // returns 1.
        var type = 2
        ticketList?.run {
            type = 1
            for (ticket in this) {
                if (ticket.rating.type == 0) {
                    type = 0
                    break
                }
                if (ticket.rating.type == 2) {
                    type = 2
                    break
                }
            }
        }
        return type
    }

    /**
     * Only gift rows get their text cleared and the gift-box drawable applied; non-gift rows are
     * just hidden.
     */
    private fun setGiftIcon(binding: AdapterRsQueryItemBinding, isGift: Boolean) {
        with(binding) {
            val tvRsQueryBottomIcon = tvRsQueryBottomIcon
            tvRsQueryBottomIcon.setVisible(isGift)
            if (isGift) {
                tvRsQueryBottomIcon.text = ""
                tvRsQueryBottomIcon.setBackgroundResource(R.drawable.ic_galrilix_gift_box)
            }
        }
    }

}
