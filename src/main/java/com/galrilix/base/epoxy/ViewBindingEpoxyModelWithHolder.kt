package com.galrilix.base.epoxy

import android.view.View
import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches one reflected bind method per model class, so the reflection runs once per class.
 */
private val bindingMethodByClass = ConcurrentHashMap<Class<*>, Method>()


@Synchronized
internal fun getBindingMethod(bindingClass: Class<*>): Method {
    var bindMethod = bindingMethodByClass[bindingClass]
    if (bindMethod == null) {
        // Takes the first type argument of the nearest parameterized superclass as the binding
        // class. For example, a model extending a base parameterized with FooBinding resolves
        // FooBinding.bind(View).
        val binderSuperType = getParameterizedSuperclass(bindingClass).actualTypeArguments[0]
        bindMethod = (binderSuperType as Class<*>).getDeclaredMethod("bind", View::class.java)
            ?: throw IllegalStateException("The binder class " + bindingClass.canonicalName + " should have a method bind(View)")
        // If another entry was stored first, that one is kept and returned.
        bindingMethodByClass.putIfAbsent(bindingClass, bindMethod)?.let {
            bindMethod = it
        }
    }
    return bindMethod!!
}

// Walks up the superclasses until one is parameterized with the binding type.
private fun getParameterizedSuperclass(bindingClass: Class<*>): ParameterizedType {
    val superType = bindingClass.genericSuperclass
    // Without a parameterized ancestor this reaches a null superclass and the cast throws.
    return superType as? ParameterizedType ?: getParameterizedSuperclass(superType as Class<*>)
}

/**
 * Epoxy model whose holder keeps the ViewBinding of type T, made from the item view by T's static
 * bind(View). Subclasses draw in T.bind(); T.unbind() and T.onViewHolderBinding() (run once when
 * the holder is made) are optional.
 */
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    abstract fun T.bind()

    open fun T.unbind() {}

    open fun T.onViewHolderBinding() {}

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun unbind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).unbind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun createNewHolder(parent: ViewParent): ViewBindingHolder =
        ViewBindingHolder(javaClass) { (it as T).onViewHolderBinding() }
}
