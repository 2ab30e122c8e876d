/*
 * Declares booking and takeaway ("Togo") operations as Flowable-returning calls: available dates
 * and times, availability checks, reserving and updating a booking, and takeaway dates, orders and
 * order checks. Two synchronous methods, saveBookingPopup and shouldShowBookingPopup, share stored
 * state that limits how often a booking popup appears, and take a Context to reach that storage.
 */
package com.galrilix.interactor

import android.content.Context
import com.galrilix.model.BookingAvailableDate
import com.galrilix.model.BookingAvailableTime
import com.galrilix.model.BookingCheckAvailable
import com.galrilix.model.BookingResponseBean
import com.galrilix.model.Config
import com.galrilix.model.takeaway.TogoAddResponse
import com.galrilix.model.takeaway.TogoAvailableDate
import com.galrilix.model.takeaway.TogoCheckOrderResponse
import io.reactivex.Flowable

interface BookingInteractor {

    fun getBookingAvailableDates(
        shopId: Int, year: Int, month: Int, adults: Int, children: Int, seats: Int, tableType: Int): Flowable<BookingAvailableDate>

    fun getBookingAvailableTimes(
        date: String, shopId: Int, adults: Int, children: Int, infants: Int, seats: Int, tableType: Int, dessert: Int, coupons: Int): Flowable<BookingAvailableTime>

    fun checkBookingAvailable(
        bookingId: Long, date: String, shopId: Int, adults: Int, children: Int, infants: Int, seats: Int, tableType: Int, dessert: Int, coupons: Int): Flowable<BookingCheckAvailable>

    fun reserveBooking(shopId: Int, couponIds: String, seats: Int, bookingId: Long): Flowable<BookingResponseBean>

    fun updateBooking(shopId: Int, couponIds: String, seats: Int, bookingId: Long): Flowable<BookingResponseBean>

    /**
     * Paired with shouldShowBookingPopup: the shown implementation records one display here and
     * ignores a null popupBean.
     */
    fun saveBookingPopup(context: Context, popupBean: Config.BookingPopupBean?)

    fun shouldShowBookingPopup(context: Context, popupBean: Config.BookingPopupBean?): Boolean

    fun getTogoAvailableDatesForBranch(togoId: Long, branchId: String): Flowable<TogoAvailableDate>

    fun addTogoOrder(togoId: Long, couponIds: String, branchId: String, meals: String, quantity: Int, memberId: Long): Flowable<TogoAddResponse>

    fun checkTogoOrder(adults: Int, children: Int, seats: Int, tableType: Int, memberId: Long, meals: String): Flowable<TogoCheckOrderResponse>
}
