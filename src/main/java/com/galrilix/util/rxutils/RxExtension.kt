/*
 * Runs a given action on the main thread after a delay in milliseconds, 100 by default.
 */
package com.galrilix.util.rxutils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import java.util.concurrent.TimeUnit

/**
 * Disposing the returned Disposable before the delay ends skips the action.
 */
fun completeAfter(onComplete: Action, delay: Long = 100): Disposable = Completable.complete()
        .delay(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .doOnComplete(onComplete)
        .subscribe()
