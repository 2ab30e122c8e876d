/*
 * Shows the booking cancellation reasons in a RecyclerView, one radio-style row per reason, and
 * passes each tapped reason to a Consumer supplied by the caller. Each bind sets the row's title.
 * It checks the radio button only when that reason's cancel_id matches the reason stored by
 * setSelectedReason, so a stored selection appears as rows are bound. A tap does not change the
 * stored selection. It only forwards the reason.
 */
package com.galrilix.orderquery.cancelbooking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.BookingCancelReason
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class BookingCancelAdapter(private val alBookingCancelReason: List<BookingCancelReason>) :
    RecyclerView.Adapter<BookingCancelAdapter.BookingCancelReasonViewHolder>() {
    /**
     * Null until setReasonClickListener is called, so taps before then are ignored.
     */
    private var mReasonClickListener: Consumer<BookingCancelReason>? = null
    /**
     * Rows are matched to this by cancel_id rather than by object identity, so an equal reason
     * built elsewhere still checks its row.
     */
    private var mSelectedReason: BookingCancelReason? = null

    override fun onBindViewHolder(holder: BookingCancelReasonViewHolder, position: Int) {
        val cancelReason = alBookingCancelReason[position]
        holder.reasonText?.text = cancelReason.cancel_title
        holder.radioButton?.isChecked =
            mSelectedReason != null && cancelReason.cancel_id == mSelectedReason!!.cancel_id
        // The whole row container takes the tap, not just the radio button. The clicked view is
        // passed along but onReasonClicked does not use it.
        holder.container?.setOnClickListener { onReasonClicked(cancelReason, it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookingCancelReasonViewHolder {
        return BookingCancelReasonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_simple_radio_selector, parent, false)
        )
    }

    private fun onReasonClicked(cancelReason: BookingCancelReason, view: View) {
        if (mReasonClickListener != null) {
            mReasonClickListener!!.accept(cancelReason)
        }
    }

    override fun getItemCount(): Int = alBookingCancelReason.size

    fun setReasonClickListener(onReasonClick: Consumer<BookingCancelReason>) {
        mReasonClickListener = onReasonClick
    }

    class BookingCancelReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All three are nullable and read with safe calls in onBindViewHolder, so a layout without
         * one of these ids leaves that part of the row untouched.
         */
        val container: LinearLayout? = itemView.findViewById(R.id.container)
        val reasonText: TextView? = itemView.findViewById(R.id.item)
        val radioButton: RadioButton? = itemView.findViewById(R.id.radio)
    }

    fun setSelectedReason(reason: BookingCancelReason?) {
        mSelectedReason = reason
    }
}
