/*
 * Adds to ChooseMealsModel chainable setters for togoMeal, clickable, isSelected and listener. It
 * also adds equals and hashCode over those four plus the inherited state, id overloads, and bind
 * checks. Each setter calls onMutation and returns this. hashCode includes every field, so
 * flipping isSelected on a model that has already been added makes the bind checks throw. A new
 * selection therefore needs a new model in the next build.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterChooseMealsBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for ChooseMealsModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class ChooseMealsModel_ : ChooseMealsModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, ChooseMealsModelBuilder {
    fun togoMeal(togoMeal: TogoMeal?): ChooseMealsModel_ {
        onMutation()
        this.togoMeal = togoMeal
        return this
    }

    fun clickable(clickable: Boolean): ChooseMealsModel_ {
        onMutation()
        this.clickable = clickable
        return this
    }

    /**
     * isSelected is part of equals, so toggling it from one build to the next makes the models
     * unequal, and Epoxy rebinds that row.
     */
    fun isSelected(isSelected: Boolean): ChooseMealsModel_ {
        onMutation()
        this.isSelected = isSelected
        return this
    }

    fun listener(listener: OnMealClickListener?): ChooseMealsModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    /**
     * The is check smart-casts other before the fields are compared, and there is no identity
     * shortcut. listener is compared too, so a fresh listener object on every build makes old and
     * new models unequal. The row then rebinds even when the meal is the same, unless the listener
     * type defines its own equals.
     */
    override fun equals(other: Any?): Boolean = other is ChooseMealsModel_ && super.equals(other) && togoMeal == other.togoMeal && clickable == other.clickable && isSelected == other.isSelected && listener == other.listener
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), togoMeal, clickable, isSelected, listener)

    override fun id(id: Long): ChooseMealsModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): ChooseMealsModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): ChooseMealsModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): ChooseMealsModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
