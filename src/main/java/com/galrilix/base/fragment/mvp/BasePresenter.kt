package com.galrilix.base.fragment.mvp

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {

    private var view: V? = null
    private val disposables = CompositeDisposable()

    /**
     * Null until attachView is first called.
     */
    fun getView(): V? = view

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
    }

    /**
     * BaseFragment calls this from onDestroy.
     */
    override fun unsubscribe() {
        disposables.d()
    }

}
