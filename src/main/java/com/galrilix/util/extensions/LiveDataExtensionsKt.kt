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
