/*
 * A base Epoxy holder that stores the bound item view and provides delegates that look up child
 * views by id. Subclasses declare properties with `by bind(id)`. The lookup runs on the first read
 * after bindView and is then cached in Lazy. Reading before bindView throws, because view is
 * lateinit.
 */
package com.galrilix.view.epoxy.helps

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    //這個view等同於findViewById時的 view ，綁定後即可在attribute下使用此view
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V>{

        // A missing id throws IllegalStateException naming the property.
        return Lazy{ holder, prop ->  holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")}
    }

    protected fun <V : View> bindView(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> = bind(id)

    class Lazy<out V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            // The EMPTY sentinel, not null, marks "not yet loaded". Once set, the cached view is
            // returned even if view is rebound later.
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }

        private object EMPTY
    }
}
