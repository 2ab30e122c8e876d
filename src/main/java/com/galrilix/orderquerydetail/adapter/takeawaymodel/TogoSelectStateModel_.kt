/*
 * Holds the takeaway state for the selector row and the click listener behind fluent setters that
 * call onMutation before writing. Only mTakeawayState joins the base comparison in equals and
 * hashCode, so the listener can be swapped freely. The bind hooks compare the current hash with
 * the one taken on add.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.booking.param.ReserveState
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveController
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawaySelectStateBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoSelectStateModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoSelectStateModel_ : TogoSelectStateModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoSelectStateModelBuilder {
    fun mTakeawayState(mTakeawayState: ReserveState): TogoSelectStateModel_ {
        onMutation()
        this.mTakeawayState = mTakeawayState
        return this
    }

    /**
     * onStateClickListener is left out of equals and hashCode, so replacing it neither marks the
     * model changed for diffing nor trips the bind-time checks.
     */
    fun onStateClickListener(onStateClickListener: TogoReserveController.TogoSelectorListener?): TogoSelectStateModel_ {
        onMutation()
        this.onStateClickListener = onStateClickListener
        return this
    }

    /**
     * ReserveState is compared with its own equals, so a rebind follows only a different state
     * value or a change in the base fields.
     */
    override fun equals(other: Any?): Boolean = other is TogoSelectStateModel_ && super.equals(other) && mTakeawayState == other.mTakeawayState
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), mTakeawayState)

    /**
     * Each id overload passes straight to the base id and returns this so the chain keeps the
     * subclass type.
     */
    override fun id(id: Long): TogoSelectStateModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoSelectStateModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoSelectStateModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoSelectStateModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The post-bind check catches a bind that changed mTakeawayState, because that field is
     * hashed.
     */
    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
