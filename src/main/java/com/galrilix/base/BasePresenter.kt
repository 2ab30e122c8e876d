/*
 * Holds the attached view and a shared CompositeDisposable; subclasses add subscriptions there so
 * that unsubscribe clears them together.
 */
package com.galrilix.base

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {
    protected var view: V? = null
    protected var disposables = CompositeDisposable()

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
