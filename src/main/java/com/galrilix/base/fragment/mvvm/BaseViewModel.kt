/*
 * ViewModel base that owns a CompositeDisposable and clears it in onCleared, ending subscriptions
 * added through getDisposables when the ViewModel is cleared.
 */
package com.galrilix.base.fragment.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    open val tag = BaseViewModel::class.java.simpleName

    private val _disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        _disposables.clear()
    }

    fun getDisposables() = _disposables

}
