package com.galrilix.util.extensions

/**
 * Adds the given [item] to the list if [condition] is true.
 *
 * @param condition whether to add the item
 * @param item the value to add
 */
inline fun <T> MutableList<T>.addIf(condition: Boolean, item: T) {
    // The caller evaluates item even when condition is false.
    if (condition) add(item)
}

fun <T> MutableList<T>.addIfChecked(condition: Boolean, item: T) = addIf(condition, item)
