/*
 * Binds one ticket row of an order: the ticket number, a status-dependent date or description
 * line, and buttons for QR code, rating, booking and gift sharing. bind first branches on
 * ticketStatus (1, 6, or any other value) to choose which status views and buttons appear. It then
 * sets the dividers, booking controls, gift-share button and gift state independently of status.
 * The QR, rating and booking buttons carry position as their tag and share onClick, which turns a
 * click into an OnTicketListener call; the gift-share button has its own lambda.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo.TicketBean
import com.galrilix.util.DateUtils
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.util.extensions.showIf
import com.galrilix.util.extensions.toSafe
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R
import java.text.SimpleDateFormat
import java.util.Locale

@EpoxyModelClass(layout = R.layout.adapter_order_ticket)
abstract class OrderTicketModel : EpoxyModelWithHolder<OrderTicketModel.OrderTickerHolder>(),
    View.OnClickListener {

  @EpoxyAttribute var listener: OnTicketListener? = null
  /**
   * Only the value 6 changes the QR button label, to the coffee-code string; any other value uses
   * the QR-code string.
   */
  @EpoxyAttribute var ticketType: Int = 0
  @EpoxyAttribute var extraFlag: Int = 0
  @EpoxyAttribute var ticket: TicketBean? = null
  /**
   * Stored as the tag of the QR, rating and booking buttons so that onClick can pass it on to
   * onRatingClick.
   */
  @EpoxyAttribute var position: Int = 0
  /**
   * When true the parent divider shows and the child divider is hidden, and when false the
   * reverse, so exactly one of the two is visible.
   */
  @EpoxyAttribute open var hidden: Boolean = false
  /**
   * Only 1 shows the booking button and its description; any other value hides both.
   */
  @EpoxyAttribute open var bookingState: Int = 0

  override fun bind(holder: OrderTickerHolder) {
    val context = holder.view.context
    holder.tvTicketNumber.text = ticket?.ticketNumber ?: ""
    // Status 1 is the only case in which the QR button can appear; the refund label and rating
    // button are hidden here.
    if (ticket?.ticketStatus == 1) {
      // Clearing only the strike-through flag removes one left over when a recycled view was bound
      // to another status.
      holder.tvTicketNumber.paintFlags = holder.tvTicketNumber.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
      holder.tvRefunding.visibility = View.GONE
      holder.btnRating.visibility = View.GONE
      // The QR button shows only when enableQrCode is 1; its tag and click listener are set even
      // when it stays hidden.
      with(holder.btnQRCode) {
        showIf(ticket?.enableQrCode == 1)
        text = context.getString(
            if (ticketType == 6) R.string.history_order_coffee_code
            else R.string.history_order_qr_code
        )
        tag = position
        setOnClickListener(this@OrderTicketModel)
      }
      ticket?.let {
        with(it) {
          // The date line shows application_point in blue and is hidden when that field is null or
          // empty.
          val describe = application_point ?: ""
          val formatDescribe: String = if (describe.isNotEmpty()) {
            val lightData = ""
            if (!TextUtils.isEmpty(lightData))
              String.format("%s，%s", lightData, describe)
            else {
              describe
            }
          } else {
            ""
          }
          holder.tvBookingDate.text = formatDescribe
          holder.tvBookingDate.setTextColor(Color.rgb(67, 158, 231))
          holder.tvBookingDate.visibility = if (describe.isEmpty()) View.GONE else View.VISIBLE
        }
      }
    } else {
      if (ticket?.ticketStatus == 6) {// 退貨中
        // Only the refund label and a struck-through number remain; the date line, QR button and
        // rating button are all hidden.
        holder.btnQRCode.visibility = View.GONE
        holder.tvBookingDate.visibility = View.GONE
        holder.tvRefunding.visibility = View.VISIBLE
        holder.btnRating.visibility = View.GONE
        holder.tvTicketNumber.paintFlags = holder.tvTicketNumber.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

      } else {

        // Every status other than 1 and 6 lands here: the number is struck through and the date
        // line is built from ticketUsedDate.
        holder.btnQRCode.visibility = View.GONE
        holder.tvTicketNumber.paintFlags = holder.tvTicketNumber.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvRefunding.visibility = View.GONE
        val writeOffDate =
            DateUtils.parseDate(ticket?.ticketUsedDate ?: "")
        // If the used date does not parse, the whole date line is hidden, including any
        // application_point.
        if (writeOffDate != null) {
          val format = SimpleDateFormat("yyyy/MM/dd", Locale.US)
          // The prefix comes from isWriteOffStatus: status 7 gets the write-off indicator before
          // the date, while status 3 gets the invalid-date indicator.
          val stringDate: String =
              if (isWriteOffStatus(ticket?.ticketStatus ?: 0)) context.getString(
                  R.string.history_order_write_off_date_indicator
              ) + format.format(writeOffDate)
              else context.getString(R.string.history_order_invalid_date_indicator) + format.format(
                  writeOffDate
              )
          // With application_point set to X, the line reads the indicator, the date, a full-width
          // comma, then X.
          if (ticket?.application_point?.isNotEmpty() == true) {
            holder.tvBookingDate.text = String.format(
                "%s，%s", stringDate,
                ticket?.application_point
            )
          } else {
            holder.tvBookingDate.text = stringDate
          }
          // Grey is set on every bind of this path, so a view last bound with status 1 loses its
          // blue.
          holder.tvBookingDate.setTextColor(Color.rgb(155, 155, 155))
          holder.tvBookingDate.visibility = View.VISIBLE
        } else {
          holder.tvBookingDate.visibility = View.GONE
        }

        // The rating button's tag and listener are set before its visibility is decided, so the
        // button stays wired even when hidden.
        holder.btnRating.tag = position
        holder.btnRating.setOnClickListener(this@OrderTicketModel)
        // Rating type 0 shows the rate-product label and type 1 the review label; any other type,
        // or no rating object, hides the button.
        ticket?.rating?.let {
          when (it.type) {
            0 -> {
              holder.btnRating.visibility = View.VISIBLE
              holder.btnRating.text =
                  holder.btnRating.context.getString(R.string.rating_product)
            }
            1 -> {
              holder.btnRating.visibility = View.VISIBLE
              holder.btnRating.text = holder.btnRating.context.getString(R.string.rating_review)
            }
            else -> holder.btnRating.visibility = View.GONE
          }
        } ?: run {
          holder.btnRating.visibility = View.GONE
        }
      }
    }

    holder.childDivider.visibility = if (hidden) View.GONE else {
      View.VISIBLE
    }
    holder.parentDivider.visibility = if (hidden) {
      View.VISIBLE
    } else {
      View.GONE

    }
    // Booking controls appear only when bookingState is 1, whatever the ticket status.
    if (bookingState == 1) {
      holder.btnGalrilixBooking.visibility = View.VISIBLE
      holder.btnGalrilixBooking.tag = position
      holder.btnGalrilixBooking.setOnClickListener(this@OrderTicketModel)
      // isBooking 0 shows the booking label and 1 the modify label; any other value, or a missing
      // galrilixBooking, leaves the button's previous text.
      when (ticket?.galrilixBooking?.isBooking) {
        0 -> {
          holder.btnGalrilixBooking.text = context.getString(R.string.booking)
        }
        1 -> {
          holder.btnGalrilixBooking.text = context.getString(R.string.btn_modify)
        }
      }
      // The description is hidden when bookingDesc is null, empty or only whitespace.
      if (ticket?.galrilixBooking?.bookingDesc.isNullOrBlank()) {
        holder.tvGalrilixBookingDesc.hide()
      } else {
        holder.tvGalrilixBookingDesc.show()
        holder.tvGalrilixBookingDesc.text = ticket?.galrilixBooking?.bookingDesc ?: ""
      }


      // A valid value other than 0 or 1 leaves the enabled state as previously bound.
      when (ticket?.galrilixBooking?.valid) {
        1 -> {
          holder.btnGalrilixBooking.isEnabled = true
          holder.tvGalrilixBookingDesc.paintFlags =
              holder.tvGalrilixBookingDesc.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        0 -> {
          // A value of 0 disables the button and strikes through the description; a later bind
          // with 1 re-enables it and clears the strike.
          holder.btnGalrilixBooking.isEnabled = false
          holder.tvGalrilixBookingDesc.paintFlags =
              holder.tvGalrilixBookingDesc.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
      }

    } else {
      holder.btnGalrilixBooking.visibility = View.GONE
      holder.tvGalrilixBookingDesc.visibility = View.GONE
    }

    // The gift-share button appears only when enable is 1; its own click lambda passes giftId,
    // which may be null, to onGiftShare.
    if (ticket?.giftShareBean?.enable == 1) {
      with(holder.btnShareGiftLink) {
        show()
        text = ticket?.giftShareBean?.buttonTitle
        setOnClickListener {
          listener?.onGiftShare(ticket?.giftId)
        }
      }
    } else {
      holder.btnShareGiftLink.hide()
    }

    with(holder.tvGiftState) {
      // The gift state line shows extraInfo when it is non-empty and is hidden otherwise.
      if (ticket?.extraInfo?.isNotEmpty().toSafe()) {
        show()
        text = ticket?.extraInfo
      } else
        hide()
    }
  }

  // Ticket statuses shown with the write-off date indicator
  fun isWriteOffStatus(status: Int): Boolean =
      (status == 2 || status == 7
          || status == 8 || status == 9
          || status == 10 || status == 13
          )

  /**
   * Dispatches clicks from the QR, rating and booking buttons by view id. Nothing happens while
   * ticket is null, and the tag read here is the position stored in bind.
   */
  override fun onClick(view: View?) {
    ticket?.let {
      val intValue = view?.tag as Int
      when (view.id) {
        R.id.btn_qr_code -> listener?.onQrCodeClick(it)
        R.id.btn_rating -> listener?.onRatingClick(it, intValue)
        R.id.btn_galrilix_booking -> listener?.onBookingClick(it)
        else -> {}
      }
    }
  }

  /**
   * Looks up each view of the ticket layout by its id.
   */
  class OrderTickerHolder : KotlinEpoxyHolder() {
    val tvTicketNumber by bindView<TextView>(R.id.tv_order_ticket_num)
    val tvBookingDate by bindView<TextView>(R.id.tv_order_booking_date)
    val btnQRCode by bindView<Button>(R.id.btn_qr_code)
    val btnGalrilixBooking by bindView<Button>(R.id.btn_galrilix_booking)
    val tvGalrilixBookingDesc by bindView<TextView>(R.id.tv_order_galrilix_booking_desc)
    val btnRating by bindView<Button>(R.id.btn_rating)
    val tvRefunding by bindView<TextView>(R.id.tv_wait_for_refund)
    val childDivider by bindView<View>(R.id.child_divider)
    val parentDivider by bindView<View>(R.id.parnet_divider)
    val btnShareGiftLink by bindView<Button>(R.id.btnShareGiftLink)
    val tvGiftState by bindView<TextView>(R.id.tvGiftState)
  }

  /**
   * Callbacks that the host implements: the first three are reached through onClick, and
   * onGiftShare through the gift-share button's own lambda.
   */
  interface OnTicketListener {
    fun onQrCodeClick(ticket: TicketBean)
    fun onRatingClick(ticket: TicketBean, position: Int)
    fun onBookingClick(ticket: TicketBean)
    fun onGiftShare(giftId: Int?)
  }

  companion object
}
