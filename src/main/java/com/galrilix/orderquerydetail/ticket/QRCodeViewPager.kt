/*
 * PagerAdapter that builds one page per coupon string. Each page shows a QR image, the ticket
 * number and an "n/total" index. Its arrows and background push Ints into a subject owned by
 * QRCodeDialog, and the dialog pages or dismisses on them. The adapter holds no page state, so
 * each page is built fresh in instantiateItem and removed in destroyItem.
 */
package com.galrilix.orderquerydetail.ticket

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.galrilix.util.QRCodeEncoder
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject

class QRCodeViewPager(private val mAlQrcode: List<String>, private val mArrowClickSubject: PublishSubject<Int>) : PagerAdapter() {
    private val encoder: QRCodeEncoder = QRCodeEncoder()

    override fun getCount(): Int = mAlQrcode.size

    /**
     * The key returned by instantiateItem is the page view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: android.view.View, `object`: Any): kotlin.Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as android.view.View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.adapter_ticket_qrcode_item, container, false)
        val coupon = mAlQrcode[position]
        val root: android.view.View = itemView.findViewById(R.id.rl_ticket_root)
        val qrCode = itemView.findViewById<ImageView>(R.id.iv_qrcode)
        val tvTicketNum = itemView.findViewById<TextView>(R.id.tv_ticket_num)
        val tvIndex = itemView.findViewById<TextView>(R.id.tv_item_index)
        val ivLeftArrow = itemView.findViewById<ImageButton>(R.id.iv_left_arrow)
        val ivRightArrow = itemView.findViewById<ImageButton>(R.id.iv_right_arrow)
        qrCode.setImageBitmap(encoder.encodeSafely(coupon))
        tvTicketNum.text = String.format(container.context.getString(R.string.ticket_number_format), coupon)
        // Shown as 1-based, for example the second of three coupons reads "2/3".
        tvIndex.text = String.format("%d/%d", position + 1, count)

        // The branches are checked in order, so a single coupon matches 0 and hides both arrows.
        // With three coupons, page 0 shows only the right arrow, page 1 shows both and page 2
        // shows only the left.
        when (position) {
            0 -> {
                ivLeftArrow.visibility = android.view.View.GONE
                ivRightArrow.visibility = if (count == 1) android.view.View.GONE else android.view.View
                        .VISIBLE
            }
            count - 1 -> {
                ivLeftArrow.visibility = android.view.View.VISIBLE
                ivRightArrow.visibility = android.view.View.GONE
            }
            else -> {
                ivLeftArrow.visibility = android.view.View.VISIBLE
                ivRightArrow.visibility = android.view.View.VISIBLE
            }
        }

        // Each arrow emits the neighbouring index. The left arrow is hidden on page 0, so -1 is
        // never sent from a visible arrow.
        ivLeftArrow.setOnClickListener { mArrowClickSubject.onNext(position - 1) }
        ivRightArrow.setOnClickListener { mArrowClickSubject.onNext(position + 1) }

        root.setOnClickListener {
            //送出9999999表示要關閉dialog
            mArrowClickSubject.onNext(9999999)
        }

        itemView.findViewById<TicketView>(R.id.ticket).setOnClickListener {
            Log.d("tag", "click ticket!!!")
        }

        // The page must be added to the container before it is returned, and destroyItem removes
        // this same view later.
        container.addView(itemView)
        return itemView
    }
}
