/*
 * MVP presenter base that holds the attached view and a CompositeDisposable; unsubscribe clears
 * the disposables, while detachView leaves the view reference set.
 */
package com.galrilix.base.fragment.mvp

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {

    var view: V? = null
        private set
    protected val disposables = CompositeDisposable()

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
    }

    override fun unsubscribe() {
        disposables.clear()
    }

}
