/*
 * Epoxy holder that builds a ViewBinding from the item view by reflectively calling the binding's
 * static bind(View), looked up lazily through getBindingMethod, then runs the model's callback.
 */
package com.galrilix.base.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method

class ViewBindingHolder(private val epoxyModelClass: Class<*>, private val bindViewHolder: (binding: ViewBinding) -> Unit) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding

    private val bindingMethod: Method by lazy { getBindingMethod(epoxyModelClass) };

    override fun bindView(itemView: View) {
        viewBinding = bindingMethod(null, itemView) as ViewBinding
        bindViewHolder(viewBinding)
    }
}
