/*
 * Shorthand updates for API view state. The post variants wrap the state in a one-shot Event and
 * call MutableLiveData.postValue, which works from any thread, but if several posts land before
 * the main thread runs, only the last is delivered. The set variants assign a MutableStateFlow's
 * value directly. Success defaults to no load-more, and error states default to not popping the
 * page.
 */
package com.galrilix.base.fragment.mvvm.viewstate

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

fun MutableLiveData<Event<ApiViewState>>.postLoading() {
    postValue(Event(ApiViewState.Loading))
}

fun MutableStateFlow<ApiViewState>.setLoading() {
    value = ApiViewState.Loading
}

fun MutableLiveData<Event<ApiViewState>>.postSuccess(isHasLoadMore: Boolean = false) {
    postValue(Event(ApiViewState.Success(isHasLoadMore)))
}

fun MutableStateFlow<ApiViewState>.setSuccess(isHasLoadMore: Boolean = false) {
    value = ApiViewState.Success(isHasLoadMore)
}

fun MutableLiveData<Event<ApiViewState>>.postErrorWarning(msg: String?, isPopPage: Boolean = false) {
    postValue(Event(ApiViewState.ErrorWarning(msg ?: "", isPopPage)))
}

fun MutableStateFlow<ApiViewState>.setErrorWarning(msg: String = "", isPopPage: Boolean = false) {
    value = ApiViewState.ErrorWarning(msg, isPopPage)
}

fun MutableLiveData<Event<ApiViewState>>.postErrorDefault(isPopPage: Boolean = false) {
    postValue(Event(ApiViewState.ErrorDefault(isPopPage)))
}

/**
 * Unlike postErrorDefault, this takes no isPopPage and always leaves it false.
 */
fun MutableStateFlow<ApiViewState>.setErrorDefault() {
    value = ApiViewState.ErrorDefault()
}

fun MutableStateFlow<ApiViewState>.setIdle() {
    value = ApiViewState.Idle
}

/**
 * Posts the message as an ErrorWarning; a null message becomes an empty string.
 */
fun MutableLiveData<Event<ApiViewState>>.postError(msg: String?, isPopPage: Boolean = false) {
    // Produces the same state as postErrorWarning.
    postValue(Event(ApiViewState.ErrorWarning(msg ?: "", isPopPage)))
}
