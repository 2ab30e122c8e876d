/*
 * Holds one pending purchase id and turns it into a single gift-coupon lookup, shared app-wide
 * through the lazy singleton. postPurchaseId stores the id in a BehaviorSubject seeded with the
 * EMPTY marker. A later observeCoupons call reads it, loads the coupon, and resets the subject to
 * EMPTY, so each id is used only once. Both calls do nothing when the user is signed out.
 */
package com.galrilix.util.rxutils

import android.text.TextUtils
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.GiftCoupon
import com.galrilix.util.User
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class CheckoutCouponRx2Bus private constructor() {

  private val subject = BehaviorSubject.createDefault(EMPTY)

  companion object {
    val instance by lazy { CheckoutCouponRx2Bus() }

    // Placeholder meaning no purchase id is pending
    private val EMPTY = Any()
  }

  fun observeCoupons(): Flowable<GiftCoupon> {
    return if (!User.getInstance().isSignedIn) Flowable.empty()
    else {
      val interactor = InteractorImpl()
      // The subject value is read when observeCoupons is called, not at subscription, so an id
      // posted after this call is missed. The cast holds because only postPurchaseId puts
      // non-marker values in, and they are always Strings. Clearing on the first coupon or on an
      // error stops a later call from loading the same purchase again.
      Flowable.just(subject.value)
          .filter { isNotEmptyValue(it) }
          .cast(String::class.java)
          .flatMap { fetchCouponByPurchase(interactor, it) }
          .doOnNext { clear() }
          .doOnError { clear() }
    }
  }

  private fun isNotEmptyValue(it: Any) = it != EMPTY

  private fun fetchCouponByPurchase(
      interactor: InteractorImpl,
      it: String
  ) = interactor.loadGiftCoupon(it)

  fun postPurchaseId(purchaseId: String?) {
    if (
        User.getInstance().isSignedIn
        && !TextUtils.isEmpty(purchaseId)
    ) {
      // The non-null assertion cannot fail, because TextUtils.isEmpty returned false, which rules
      // out null.
      subject.onNext(purchaseId!!)
    }
  }

  private fun clear() {
    subject.onNext(EMPTY)
  }

}
