/*
 * Implements BookingInteractor by looking up each endpoint URL in API.apiCollection by a numeric
 * key and calling the matching ReserveInterface method through ApiService, or, for takeaway add
 * and cancel, through TokenApiService once getFullToken has supplied a Firebase ID token. When a
 * URL is missing, the method returns an empty Flowable and sends no request. Popup limiting is
 * kept in shared preferences under BOOKING_EVENT_ID and BOOKING_SHOW_COUNT, written by
 * saveBookingPopup and read by shouldShowBookingPopup. Several extra takeaway and cancel calls are
 * public here but absent from the interface.
 */
package com.galrilix.interactor

import android.content.Context
import com.galrilix.constant.API
import com.galrilix.db.ServiceFactory
import com.galrilix.interactor.service.ApiService
import com.galrilix.interactor.service.TokenApiService
import com.galrilix.model.ApiResponse
import com.galrilix.model.BookingAvailableDate
import com.galrilix.model.BookingAvailableTime
import com.galrilix.model.BookingCheckAvailable
import com.galrilix.model.BookingResponseBean
import com.galrilix.model.Config
import com.galrilix.model.takeaway.TogoAddResponse
import com.galrilix.model.takeaway.TogoAvailableDate
import com.galrilix.model.takeaway.TogoCheckOrderResponse
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.model.takeaway.TogoSpec
import com.google.firebase.auth.FirebaseAuth
import com.socks.library.KLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class BookingInteractorImpl : BookingInteractor {

    /**
     * Log tag for KLog, taken from the class's simple name.
     */
    val tag: String = BookingInteractorImpl::class.java.simpleName

    /**
     * Records one display of the popup: for the same event it keeps the stored id and adds one to
     * its count, for a new or first event it stores the new id with count 0, and a null popupBean
     * stores nothing.
     */
    override fun saveBookingPopup(context: Context, popupBean: Config.BookingPopupBean?) {
        KLog.d(tag, "saveBookingPopUp")
        if (popupBean != null) {
            val sharedP = ServiceFactory.getSharedPrefs()
            // The prefs object from ServiceFactory is initialised with the context before any read
            // or write.
            sharedP.init(context)

            val lastEventId = sharedP.getValue("BOOKING_EVENT_ID", Int::class.java)
            val showCount = sharedP.getValue("BOOKING_SHOW_COUNT", Int::class.java)

            val newShowCount: Int
            val newEventId: Int

            // Example: stored id 7, count 1, and popup_event_id 7 gives id 7, count 2;
            // popup_event_id 9 instead gives id 9, count 0.
            if (lastEventId != null && popupBean.popup_event_id == lastEventId) {
                newEventId = lastEventId
                // This class always writes both keys together, so when it has stored an event id
                // it has stored a count too.
                newShowCount = showCount!! + 1
            } else {
                newEventId = popupBean.popup_event_id
                newShowCount = 0
            }

            sharedP.put("BOOKING_EVENT_ID", newEventId)
            sharedP.put("BOOKING_SHOW_COUNT", newShowCount)
        }
    }

    /**
     * Reads the same two keys without changing them. A null popupBean gives false, and an unseen
     * or different event id gives true. For the same event, the result is true while the stored
     * count is below popupBean.show_count.
     */
    override fun shouldShowBookingPopup(context: Context, popupBean: Config.BookingPopupBean?): Boolean {
        if (popupBean == null) {
            return false
        }

        val sharedP = ServiceFactory.getSharedPrefs()
        sharedP.init(context)

        val lastEventId = sharedP.getValue("BOOKING_EVENT_ID", Int::class.java)
        val showCount = sharedP.getValue("BOOKING_SHOW_COUNT", Int::class.java)

        if (lastEventId != null && popupBean.popup_event_id == lastEventId) {
            // Example: with show_count 3 and saveBookingPopup called after each display, this
            // returns true with nothing stored and at counts 0, 1 and 2, which is four displays,
            // then false at 3.
            return showCount!! < popupBean.show_count
        } else {
            return true
        }
    }

    //取得可預訂日期列表
    override fun getBookingAvailableDates(
        shopId: Int, year: Int, month: Int,
        adults: Int, children: Int, seats: Int, tableType: Int
    ): Flowable<BookingAvailableDate> {
        // The URL comes from the collection by key. A null lookup returns Flowable.empty(), which
        // completes with no item and no error, so subscribers get neither onNext nor onError.
        val url = API.apiCollection.getUrl(375)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .getBookingAvailableDates(url, shopId, year, month, adults, children, seats, tableType)
        } else {
            Flowable.empty()
        }
    }

    //取得可預訂時段列表
    override fun getBookingAvailableTimes(
        date: String, shopId: Int,
        adults: Int, children: Int, infants: Int, seats: Int, tableType: Int, dessert: Int, coupons: Int
    ): Flowable<BookingAvailableTime> {
        // Same lookup-then-call pattern; every filter, including dessert and coupons, is passed to
        // ReserveInterface unchanged.
        val url = API.apiCollection.getUrl(370)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .getBookingAvailableTimes(url, date,
                    shopId, adults, children, infants, seats, tableType, dessert, coupons)
        } else {
            Flowable.empty()
        }
    }

    //確認是否可預訂
    override fun checkBookingAvailable(
        bookingId: Long,
        date: String, shopId: Int, adults: Int, children: Int, infants: Int, seats: Int, tableType: Int, dessert: Int, coupons: Int
    ): Flowable<BookingCheckAvailable> {
        // bookingId is sent ahead of the same filters that getBookingAvailableTimes uses.
        val url = API.apiCollection.getUrl(371)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .checkBookingAvailability(url, bookingId, date,
                    shopId, adults, children, infants, seats, tableType, dessert, coupons)
        } else {
            Flowable.empty()
        }
    }

    //取得可外帶預訂日期列表
    override fun getTogoAvailableDatesForBranch(togoId: Long, branchId: String): Flowable<TogoAvailableDate> {
        // Shares its URL key with getTogoAvailableDates, but calls getTogoBranchDates with a togo
        // id and a string branch id instead of a numeric branch id and a quantity.
        val url = API.apiCollection.getUrl(390)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .getTogoBranchDates(url, togoId, branchId)
        } else {
            Flowable.empty()
        }
    }

    //確認是否可訂外帶
    override fun checkTogoOrder(adults: Int, children: Int, seats: Int, tableType: Int, memberId: Long, meals: String): Flowable<TogoCheckOrderResponse> {
        val url = API.apiCollection.getUrl(398)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .checkTogoOrder(url, adults, children, seats, tableType, memberId, meals)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Shares its URL key with getTogoSpecs; this variant passes a togo number to
     * getTogoSpecsByCoupon.
     */
    fun getTogoSpecsByNo(togoNo: Long, branchId: Int, adults: Int, children: Int): Flowable<TogoSpec> {
        val url = API.apiCollection.getUrl(391)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                    .getTogoSpecsByCoupon(url, togoNo, branchId, adults, children)
        } else {
            Flowable.empty()
        }
    }

    //預訂
    override fun reserveBooking(
        shopId: Int, couponIds: String, seats: Int, bookingId: Long
    ): Flowable<BookingResponseBean> {
        val url = API.apiCollection.getUrl(372)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .confirmBooking(url, shopId, couponIds, seats, bookingId)
        } else {
            Flowable.empty()
        }
    }

    //外帶加訂
    override fun addTogoOrder(togoId: Long, couponIds: String, branchId: String, meals: String, quantity: Int, memberId: Long): Flowable<TogoAddResponse> {
        val url = API.apiCollection.getUrl(392)
        return if (url != null) {
            // The request waits for getFullToken. flatMap builds a token service for each call
            // from the Firebase ID token t.second and an empty first argument, and t.first goes
            // unused. A token failure reaches the subscriber as onError, and no request is sent.
            getFullToken().flatMap(object : Function<Pair<String, String>, Publisher<TogoAddResponse>> {
                override fun apply(t: Pair<String, String>): Publisher<TogoAddResponse> {
                    return TokenApiService.instance.createTokenService(ReserveInterface::class.java, "", t.second)
                            .addTogoOrder(url, togoId, couponIds, branchId, meals, quantity, memberId)
                }
            })
        } else {
            Flowable.empty()
        }
    }

    fun cancelTogoOrder(togoId: Long, togoNo: String): Flowable<ApiResponse> {
        val url = API.apiCollection.getUrl(393)
        return if (url != null) {
            // Same token-then-request chain as addTogoOrder, so cancelling also needs the Firebase
            // token lookup to finish first.
            getFullToken().flatMap(object : Function<Pair<String, String>, Publisher<ApiResponse>> {
                override fun apply(t: Pair<String, String>): Publisher<ApiResponse> {
                    return TokenApiService.instance.createTokenService(ReserveInterface::class.java, "", t.second)
                            .cancelTogoOrder(url, togoId, togoNo)
                }
            })
        } else {
            Flowable.empty()
        }
    }

    fun getTogoOrderStatus(togoId: Long, togoNo: String): Flowable<TogoOrderStatus> {
        val url = API.apiCollection.getUrl(394)
        return if (url != null) {
            // Logged only when a URL was found, just before the request is built.
            KLog.i(tag, "checkTakeawayOrderStatus.")
            ApiService.instance.createService(ReserveInterface::class.java)
                .getTogoOrderStatus(url, togoId, togoNo)
        } else {
            Flowable.empty()
        }
    }

    fun getTogoAvailableDates(branchId: Int, quantity: Int): Flowable<TogoAvailableDate> {
        val url = API.apiCollection.getUrl(390)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                    .getTogoAvailableDates(url, branchId, quantity)
        } else {
            Flowable.empty()
        }
    }

    fun getTogoSpecs(branchId: Int, adults: Int, children: Int): Flowable<TogoSpec> {
        val url = API.apiCollection.getUrl(391)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                    .getTogoSpecs(url, branchId, adults, children)
        } else {
            Flowable.empty()
        }
    }

    //取消預約
    fun cancelBooking(
        shopId: Int, couponIds: String, seats: Int, adults: Int, children: Int, cancelDesc: String
    ): Flowable<ApiResponse> {
        // Not part of BookingInteractor; sends party size and a cancel description along with the
        // shop and coupon ids.
        val url = API.apiCollection.getUrl(373)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .cancelBooking(url, shopId, couponIds, seats, adults, children, cancelDesc)
        } else {
            Flowable.empty()
        }
    }

    //更新訂位資料
    override fun updateBooking(
        shopId: Int, couponIds: String, seats: Int, bookingId: Long
    ): Flowable<BookingResponseBean> {
        // Takes the same arguments as reserveBooking but uses its own URL key and
        // ReserveInterface.updateBooking.
        val url = API.apiCollection.getUrl(374)
        return if (url != null) {
            ApiService.instance.createService(ReserveInterface::class.java)
                .updateBooking(url, shopId, couponIds, seats, bookingId)
        } else {
            Flowable.empty()
        }
    }

    /**
     * 取得目前使用者的token
     */
    fun getFullToken(token: String = ""): Flowable<Pair<String, String>> {
        // Emits one Pair of the given token and the Firebase ID token. With no signed-in user it
        // emits the token and an empty string at once. Otherwise it asks Firebase for the ID token
        // without forcing a refresh, so a cached token still in date may come back.
        val auth = FirebaseAuth.getInstance()
        val firebaseUser = auth.currentUser
        if(firebaseUser == null) {
            return Flowable.just<Pair<String, String>>(Pair(token, ""))
        } else {
            // Wraps Firebase's callback task. Success emits one pair and then completes, and
            // failure is passed on as onError. A null token in the result becomes an empty string.
            val flowable = Flowable.create<Pair<String, String>>({ emitter ->
                firebaseUser.getIdToken(false)
                    .addOnSuccessListener { result ->
                        val idToken = result.token ?: ""
                        emitter.onNext(Pair(token, idToken))
                        emitter.onComplete()
                    }
                    .addOnFailureListener { exception -> emitter.onError(exception) }
            }, BackpressureStrategy.BUFFER)
            // Firebase task listeners run on the main thread by default, so this moves downstream
            // work, such as the flatMap request setup in addTogoOrder, onto the io scheduler.
            return flowable.observeOn(Schedulers.io())
        }
    }
}
