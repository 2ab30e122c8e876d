/*
 * Adds to TogoOrderMealModel chainable setters for listener, ticketIdentifier, ticketTitle,
 * orderInfo and index. It also adds equals and hashCode over those five plus the inherited state,
 * id overloads, and bind checks. Every setter calls onMutation before assigning and returns this.
 * The bind checks compare hashCode with the value recorded when the model was added, so if any of
 * the five changes in between, they throw.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.setTextOrHide
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayTicketBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoOrderMealModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoOrderMealModel_ : TogoOrderMealModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoOrderMealModelBuilder {
    fun listener(listener: OnOrderMealListener?): TogoOrderMealModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun ticketIdentifier(ticketIdentifier: Int): TogoOrderMealModel_ {
        onMutation()
        this.ticketIdentifier = ticketIdentifier
        return this
    }

    /**
     * ticketTitle and orderInfo take a non-null String, so a nullable value has to be resolved
     * before the call.
     */
    fun ticketTitle(ticketTitle: String): TogoOrderMealModel_ {
        onMutation()
        this.ticketTitle = ticketTitle
        return this
    }

    fun orderInfo(orderInfo: String): TogoOrderMealModel_ {
        onMutation()
        this.orderInfo = orderInfo
        return this
    }

    fun index(index: Int): TogoOrderMealModel_ {
        onMutation()
        this.index = index
        return this
    }

    /**
     * Fields are compared in declaration order after the type and inherited checks. index is
     * included, so a ticket that shifts position, say from 3 to 2, counts as changed and rebinds.
     */
    override fun equals(other: Any?): Boolean = other is TogoOrderMealModel_ && super.equals(other) && listener == other.listener && ticketIdentifier == other.ticketIdentifier && ticketTitle == other.ticketTitle && orderInfo == other.orderInfo && index == other.index
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), listener, ticketIdentifier, ticketTitle, orderInfo, index)

    /**
     * Each id overload forwards to EpoxyModel.id and returns this typed as the subclass, so
     * chaining continues.
     */
    override fun id(id: Long): TogoOrderMealModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoOrderMealModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoOrderMealModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoOrderMealModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
