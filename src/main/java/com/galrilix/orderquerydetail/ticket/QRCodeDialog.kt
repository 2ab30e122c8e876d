/*
 * Shows ticket coupons as swipeable QR-code pages in a dialog. bindCoupons attaches a
 * QRCodeViewPager and listens on a subject it shares with that adapter. Each emitted Int is either
 * a page index to jump to or 9999999 to dismiss. Disposal is left to the caller's
 * CompositeDisposable.
 */
package com.galrilix.orderquerydetail.ticket

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class QRCodeDialog(context: Context) : AlertDialog(context) {
    private val mArrowClickSubject = PublishSubject.create<Int>()
    private var couponViewPager: QRCodeViewPager? = null
    private val ticketPager: ViewPager

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ticket_qrcode, null)
        ticketPager = view.findViewById<ViewPager>(R.id.vp_qrcode)
        setView(view)
    }

    fun bindCoupons(coupons: List<String>, compositeDisposable: CompositeDisposable) {
        // The adapter is built only on the first call; later calls reattach that same adapter with
        // the list it was first given.
        if (couponViewPager == null) {
            couponViewPager = QRCodeViewPager(coupons, mArrowClickSubject)
        }
        ticketPager.adapter = couponViewPager
        mArrowClickSubject
                .subscribe {
                    // The close value sent by a page's root click; any other value is used
                    // directly as the ViewPager page index.
                    if (it == 9999999) {
                        dismiss()
                    } else {
                        setCurrentPage(it)
                    }
                }
                .addTo(compositeDisposable)
    }

    override fun show() {
        super.show()
        // Runs after super.show() so that the dialog window exists to receive the transparent
        // background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setCurrentPage(pageItem: Int) {
        ticketPager.currentItem = pageItem
    }

    companion object
}
