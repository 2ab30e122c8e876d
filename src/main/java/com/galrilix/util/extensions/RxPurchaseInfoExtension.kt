/*
 * Emits the product purchase info and then, for takeaway orders only, the takeaway order status.
 * Both streams read one cached purchase request, and concat makes every purchase item come before
 * any status item.
 */
package com.galrilix.util.extensions

import android.content.Context
import android.text.TextUtils
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.interactor.InteractorImpl
import io.reactivex.Flowable
import io.reactivex.functions.Predicate

fun Context.concatPurchaseAndTogo(purchaseId: Long, type: String): Flowable<Any> {
    val interactor = InteractorImpl()
    // cache() lets the concat and the takeaway branch share one upstream fetch instead of
    // requesting twice.
    val purchase = interactor.getProductPurchaseInfo(this, purchaseId, type).cache()
    val togoInfo = purchase
        .filter(Predicate { it.is_togo_order == 1}) // 取得是否為外帶1:是 0:否
        .map { it.ticket }
        .flatMap { ticket -> run {
            // Picks the first ticket with togo status 0 and a non-empty togo_no; with no match the
            // stream is empty and no status is requested.
            ticket.firstOrNull {
                val bean = it
                bean.togo_info?.togo_ordered_status == 0 && !TextUtils.isEmpty(bean.togo_info?.togo_no)
            }.let {
               if (it == null) { Flowable.empty()
               } else Flowable.just(it.togo_info?.togo_no ?: "")
            }
        } }
        .flatMap { BookingInteractorImpl().getTogoOrderStatus(purchaseId, it) }
    return Flowable.concat<Any>(purchase, togoInfo)
}

fun Context.fetchPurchaseInfo(purchaseId: Long, type: String): Flowable<Any> = concatPurchaseAndTogo(purchaseId, type)
