/*
 * Gives LoadingFooterModel its list loading layout, a new Holder per view, id overloads that
 * return this type for chaining, and the two bind-time state checks. It keeps no listeners and
 * overrides neither equals nor hashCode, so the checks compare only the hashCode that the
 * superclass defines.
 */
package com.galrilix.view.epoxy.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for LoadingFooterModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class LoadingFooterModel_ : LoadingFooterModel(), GeneratedModel<LoadingFooterModel.Holder> {
    override fun getDefaultLayout(): Int = R.layout.layout_list_loading

    override fun createNewHolder(parent: ViewParent): LoadingFooterModel.Holder = LoadingFooterModel.Holder()

    override fun id(id: Long): LoadingFooterModel_ { super.id(id); return this }
    /**
     * The spread operator passes the ids as separate varargs rather than as one nested array
     * element.
     */
    override fun id(vararg ids: Number?): LoadingFooterModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): LoadingFooterModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): LoadingFooterModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: LoadingFooterModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Only the state check runs after binding, because there is no listener to call.
     */
    override fun handlePostBind(objectToBind: LoadingFooterModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
