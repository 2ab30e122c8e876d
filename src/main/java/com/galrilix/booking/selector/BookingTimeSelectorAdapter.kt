/*
 * Shows candidate booking times as tappable items with one highlighted selection, tracked by list
 * position. A tap highlights its row, reports the time of day to the Consumer and rebinds every
 * row. selectTime highlights a row without calling the listener, and setTimeList replaces the data
 * and clears the selection.
 */
package com.galrilix.booking.selector

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.formatWithSeparator
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class BookingTimeSelectorAdapter(private val context: Context) :
    RecyclerView.Adapter<BookingTimeSelectorAdapter.BookingTimeViewHolder>() {

    private var timeList: ArrayList<LocalDateTime> = arrayListOf()
    private var timeClickListener: Consumer<LocalTime>? = null
    /**
     * -1 means nothing is highlighted; any other value is an index into timeList.
     */
    private var selectedPosition = -1

    class BookingTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<ConstraintLayout>(R.id.cs_booking_adapter_background)
        val timeText = itemView.findViewById<TextView>(R.id.tv_booking_adapter_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingTimeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_booking_time, parent, false)
        return BookingTimeViewHolder(view)
    }

    override fun onBindViewHolder(holderBooking: BookingTimeViewHolder, position: Int) {
        holderBooking.apply {
            val item = itemView.context
            val bean = timeList[position]

            val textColor = if (selectedPosition == position) {
                Color.WHITE
            } else {
                item.getColor(R.color.color_accent_orange)
            }

            timeText?.setTextColor(textColor)
            timeText?.text = bean.toLocalTime().formatWithSeparator(":")

            item?.resources?.displayMetrics?.apply {
                // Sizes each item so that about 4.5 of them fit in the screen width minus 70
                // converted by toPx. For example, if that margin came to 210 pixels on a
                // 1080-pixel-wide screen, the minimum width would be (1080 - 210) / 4.5 = 193
                // after truncation.
                container?.setMinWidth(((widthPixels - (70.toPx())) / 4.5).toInt())
            }

            val background = if (selectedPosition == position) {
                R.drawable.booking_time_selected_bg
            } else {
                R.drawable.booking_time_bg
            }
            container?.background = ContextCompat.getDrawable(context, background)
            container?.setOnClickListener {
                // Only the time-of-day part is reported, and rebinding every row clears the old
                // highlight.
                selectedPosition = position
                timeClickListener?.accept(bean.toLocalTime())
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return timeList.size
    }

    fun setTimeList(timeList: ArrayList<LocalDateTime>) {
        // The selection is reset first because an old position would point at an unrelated time in
        // the new list.
        selectedPosition = -1
        this.timeList.clear()
        this.timeList.addAll(timeList)
        notifyDataSetChanged()
    }

    fun setOnTimeClickListener(onTimeClick: Consumer<LocalTime>) {
        timeClickListener = onTimeClick
    }

    /**
     * Compares only the time of day and picks the first match. If nothing matches, both the
     * selection and the display stay unchanged.
     */
    fun selectTime(time: LocalTime) {
        timeList.forEachIndexed { index, day ->
            if (day.toLocalTime() == time) {
                selectedPosition = index
                notifyDataSetChanged()
                return
            }
        }
    }
}
