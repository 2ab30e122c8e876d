/*
 * Keeps one ProductCellCountdownHelper per item id and drives them all from a one-second ticker.
 * obtainHelper returns null when GalrilixGroupBuyItemHelper rejects the order. Otherwise it reuses
 * or creates the helper, subscribing a new one so its update() runs each tick. reset() disposes
 * every subscription and forgets all helpers. pauseCountdown() disposes them and drops the ticker.
 */
package com.galrilix.view.epoxy.countdown

import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.socks.library.KLog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class ProcessCountdownHelper {

    private val tag = ProcessCountdownHelper::class.simpleName

    /**
     * Interval is cold, so each subscription runs its own timer, which fires immediately and then
     * every second.
     */
    private var ticker: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
        .compose(SwitchSchedulers.observableTransformer())

    private var disposables = CompositeDisposable()

    private var helpers = HashMap<Int, ProductCellCountdownHelper>()

    fun obtainHelper(
        itemId: Int,
        orderStatus: String,
        tkType: Int
    ): ProductCellCountdownHelper? {

        return if (GalrilixGroupBuyItemHelper.isOrderAvailable(orderStatus, tkType)) {
            // Only newly created helpers subscribe, so calling again for the same id adds no
            // duplicate timers.
            val isNew = !helpers.containsKey(itemId)
            val helper = helpers[itemId] ?: ProductCellCountdownHelper().also {
                helpers[itemId] = it
            }

            if (isNew) {
                ticker?.subscribe {
                    helper.update()
                }?.addTo(disposables)
            }

            helper
        } else {
            null
        }
    }

    fun pauseCountdown() {
        KLog.i(tag, "onPauseCountdown")
        // The ticker stays null even after reset(), so later obtainHelper calls return helpers
        // that receive no ticks.
        disposables.dispose()
        ticker = null
    }

    fun reset() {
        disposables.dispose()
        disposables = CompositeDisposable()
        helpers.clear()
    }
}
