/*
 * Adds to PickTimeModel chainable setters for listener, isSelected and availableDate. It also adds
 * equals and hashCode over those three plus the inherited state, id overloads, and bind checks.
 * The setters call onMutation first and return this. The bind checks throw Epoxy's
 * ImmutableModelException, when debug validation is on, if the hashCode differs from the one taken
 * when the model was added.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.formatDate
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterBookingTimeBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for PickTimeModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class PickTimeModel_ : PickTimeModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, PickTimeModelBuilder {
    fun listener(listener: TogoPickTimeModel.OnPickTimeListener?): PickTimeModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun isSelected(isSelected: Boolean): PickTimeModel_ {
        onMutation()
        this.isSelected = isSelected
        return this
    }

    /**
     * availableDate is a Long compared by value, so two models holding the same value stay equal.
     * Objects.hash boxes it, and Long.hashCode XORs the high and low 32 bits, so 1 hashes to 1.
     */
    fun availableDate(availableDate: Long): PickTimeModel_ {
        onMutation()
        this.availableDate = availableDate
        return this
    }

    /**
     * listener is compared too, so a new listener object per build makes the models differ and
     * rebind unless its type overrides equals.
     */
    override fun equals(other: Any?): Boolean = other is PickTimeModel_ && super.equals(other) && listener == other.listener && isSelected == other.isSelected && availableDate == other.availableDate
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), listener, isSelected, availableDate)

    override fun id(id: Long): PickTimeModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): PickTimeModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): PickTimeModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): PickTimeModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
