/*
 * Renders the order-time section. It has an optional branch picker for general products and two
 * buttons for ordering now (orderType 0) or by reservation (orderType 1). It also holds a
 * horizontal list of time slots backed by TogoTimeAdapter. No selection is stored here: every
 * click goes to OnPickTimeListener, and the caller rebuilds the model with a new orderType or
 * selectTime. The layout manager is set in onViewHolderBinding, while bind replaces the adapter
 * each time.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayPicktimeBinding

@EpoxyModelClass
abstract class TogoPickTimeModel :
    ViewBindingEpoxyModelWithHolder<AdapterTakeawayPicktimeBinding>(){
    @EpoxyAttribute @JvmField var orderType: Int = 0
    @EpoxyAttribute @JvmField var isGeneralProduct: Boolean = false
    @EpoxyAttribute var branchName: String?= null
    @EpoxyAttribute var availableDates: List<Long>?= null
    @EpoxyAttribute var listener: OnPickTimeListener ?= null
    @EpoxyAttribute @JvmField var selectTime: Long= 0L

    /**
     * Joins the two strings with a space, the first at normal size and the second at small size.
     * For example, if the first text has length 4 and the second has length 6, the string has
     * length 11 and the spans cover [0,4) and [4,11), so the space gets the small size.
     */
    private fun genTogoNowBtnTitle(context: Context): SpannableString {
        val firstTextSize = context.resources.getDimensionPixelSize(R.dimen.text_size_normal)
        val firstText = context.getString(R.string.togo_now)
        val secondTextSize = context.resources.getDimensionPixelSize(R.dimen.text_size_small)
        val secondText = context.getString(R.string.togo_wait_store_response)

        return SpannableString("$firstText $secondText").apply {
            setSpan(AbsoluteSizeSpan(firstTextSize),    0,firstText.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(AbsoluteSizeSpan(secondTextSize),   firstText.length,firstText.length + 1 + secondText.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    override fun AdapterTakeawayPicktimeBinding.bind() {
        root.context?.let { context->
            grpupTakeawayBranch.visibility = if (isGeneralProduct) View.VISIBLE else View.GONE
            if (isGeneralProduct){
                tvBookingBranch.setOnClickListener {
                    listener?.onBranchClick()
                }
                // A null branchName shows the plz_choose prompt instead.
                tvBookingBranch.text = branchName?: context.getString(R.string.plz_choose)
            }
            // 抬頭
            tvOrderTime.text = context.getText(R.string.togo_reserve_time)
            btnOrderNow.apply {
                text = genTogoNowBtnTitle(context)
                // Only orderType 0 checks this button and only 1 checks the reservation button.
                // Any other value leaves both unchecked.
                isChecked = (orderType == 0)
                setOnClickListener {
                    listener?.onOrderTypeSelected(0)
                }
            }
            btnOrderReservation.apply {
                isChecked = (orderType == 1)
                setOnClickListener {
                    listener?.onOrderTypeSelected(1)
                }
            }
            availableDates?.let { dates->
                val l = listener ?: return
                // A new TogoTimeAdapter is built on every bind from the current dates and
                // selectTime. Passing false to swapAdapter lets RecyclerView keep the existing
                // views for reuse instead of removing and recycling them first.
                rvPickTime.swapAdapter(TogoTimeAdapter(dates,selectTime,l), false)
                // The slot list or the no-time message shows only in reservation mode. For
                // example, orderType 1 with an empty list shows tvBookingNoTime and hides the
                // list.
                if (orderType == 1){
                    val isEmpty = dates.isEmpty()
                    grpupTakeawayRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    tvBookingNoTime.visibility = if (isEmpty) View.VISIBLE else View.GONE
                } else {
                    grpupTakeawayRecyclerView.visibility = View.GONE
                    tvBookingNoTime.visibility = View.GONE
                }
            } ?: run {
                grpupTakeawayRecyclerView.visibility = View.GONE
                tvBookingNoTime.visibility = View.GONE
            }
        }
    }

    override fun AdapterTakeawayPicktimeBinding.onViewHolderBinding() {
        // The horizontal layout manager is attached here, so bind only has to swap the adapter.
        rvPickTime.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_takeaway_picktime

    interface OnPickTimeListener{
        fun onOrderTypeSelected(orderType: Int)
        fun onDateSelected(time: Long)
        fun onBranchClick()
    }
}
