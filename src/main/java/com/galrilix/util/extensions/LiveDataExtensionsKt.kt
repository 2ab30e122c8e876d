package com.galrilix.util.extensions

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.viewstate.Event

/**
 * Re-sets the current event content, if there is any, wrapped in a new Event.
 */
fun <T> MutableLiveData<Event<T>>.consumeEvent() {
    val content = peekEventContent() ?: return
    setEventValue(content)
}

/**
 * Returns nullable content
 */
fun <T> MutableLiveData<Event<T>>.peekEventContent(): T? = this.value?.peekContent()

/**
 * Pushes new Event with content that has been sent by parameter to observers
 */
fun <T> MutableLiveData<Event<T>>.setEventValue(value: T) {
    this.value = Event(value)
}

fun <T> MutableLiveData<Event<T>>.postEvent(value: T?) = postValue(Event(value))

fun <T> MutableLiveData<Event<T>>.eventValue(): T? = peekEventContent()

fun <T> MutableLiveData<Event<T>>.getContentOrNull(): T? = peekEventContent()

fun <T> MutableLiveData<Event<T>>.setContent(value: T) = setEventValue(value)

fun <T> MutableLiveData<Event<T>>.getLiveDataValue(): T? = peekEventContent()

fun <T> MutableLiveData<Event<T>>.setLiveDataValue(value: T?) {
    this.value = Event(value)
}

fun <T> MutableLiveData<Event<T>>.repostLiveDataValue() = consumeEvent()

fun <T> MutableLiveData<Event<T>>.liveValue(): T? = peekEventContent()

fun <T> MutableLiveData<Event<T>>.setLiveValue(value: T) = setEventValue(value)

fun <T> MutableLiveData<Event<T>>.clearLiveValue() = consumeEvent()

fun <T> MutableLiveData<Event<T>>.getValueOrNull(): T? = peekEventContent()

fun <T> MutableLiveData<Event<T>>.postSafely(value: T?) = postValue(Event(value))

fun <T> MutableLiveData<Event<T>>.refreshValue() = consumeEvent()
