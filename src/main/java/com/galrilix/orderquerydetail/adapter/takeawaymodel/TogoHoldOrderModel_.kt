/*
 * Adds to TogoHoldOrderModel chainable setters for mHoldOrderListener, mIsCheck and mContent. It
 * also adds equals and hashCode over those three plus the inherited state, id overloads, and bind
 * checks. The setters call onMutation before writing and return this. Changing a field after the
 * model is added alters hashCode, and the bind checks compare it with the value taken at add time.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayHoldOrderBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoHoldOrderModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoHoldOrderModel_ : TogoHoldOrderModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoHoldOrderModelBuilder {
    fun mHoldOrderListener(mHoldOrderListener: HoldOrderListener?): TogoHoldOrderModel_ {
        onMutation()
        this.mHoldOrderListener = mHoldOrderListener
        return this
    }

    /**
     * mIsCheck is in equals and hashCode, so a changed check state must come through a new model
     * in the next build. The Boolean hashes as 1231 for true and 1237 for false.
     */
    fun mIsCheck(mIsCheck: Boolean): TogoHoldOrderModel_ {
        onMutation()
        this.mIsCheck = mIsCheck
        return this
    }

    fun mContent(mContent: Int): TogoHoldOrderModel_ {
        onMutation()
        this.mContent = mContent
        return this
    }

    /**
     * mHoldOrderListener is compared too, so a new listener instance per build makes the models
     * unequal, and the row rebinds.
     */
    override fun equals(other: Any?): Boolean = other is TogoHoldOrderModel_ && super.equals(other) && mHoldOrderListener == other.mHoldOrderListener && mIsCheck == other.mIsCheck && mContent == other.mContent
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), mHoldOrderListener, mIsCheck, mContent)

    override fun id(id: Long): TogoHoldOrderModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoHoldOrderModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoHoldOrderModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoHoldOrderModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
