/*
 * Runs a callback once on the Android main thread after a short delay.
 */
package com.galrilix.util.rxutils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

fun completeAfterDelay(
    onComplete: Action,
    delayMills: Long = 100
): Disposable {
    // The default delay is 100 ms. Disposing the returned Disposable before the delay ends stops
    // onComplete from running.
    return Completable.complete()
        .delay(delayMills, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .doOnComplete(onComplete)
        .subscribe()
}
