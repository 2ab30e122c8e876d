/*
 * Adds to MealShoppingCartModel chainable setters for shoppingItem, shoppingItemIndex and
 * onListener. It also adds equals and hashCode built from those three plus the inherited state, id
 * overloads, and bind checks. The setters call onMutation before writing and return this for
 * chaining. All three fields feed hashCode, so the bind checks catch a change to any of them made
 * after the model was added.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.util.TogoUtils
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.hide
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryShoppingUnitBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for MealShoppingCartModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class MealShoppingCartModel_ : MealShoppingCartModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, MealShoppingCartModelBuilder {
    fun shoppingItem(shoppingItem: TogoOrderMeal?): MealShoppingCartModel_ {
        onMutation()
        this.shoppingItem = shoppingItem
        return this
    }

    /**
     * The index is part of equals. When an earlier item is removed and this item moves from index
     * 2 to 1, its model no longer equals the old one, and the row rebinds with the new index.
     */
    fun shoppingItemIndex(shoppingItemIndex: Int): MealShoppingCartModel_ {
        onMutation()
        this.shoppingItemIndex = shoppingItemIndex
        return this
    }

    fun onListener(onListener: MealShoppingCartListener?): MealShoppingCartModel_ {
        onMutation()
        this.onListener = onListener
        return this
    }

    /**
     * onListener is compared as well, and its own equals decides whether a new listener instance
     * counts as a change.
     */
    override fun equals(other: Any?): Boolean = other is MealShoppingCartModel_ && super.equals(other) && shoppingItem == other.shoppingItem && shoppingItemIndex == other.shoppingItemIndex && onListener == other.onListener
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), shoppingItem, shoppingItemIndex, onListener)

    override fun id(id: Long): MealShoppingCartModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): MealShoppingCartModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): MealShoppingCartModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): MealShoppingCartModel_ { super.id(key, id); return this }

    /**
     * This checks the current hashCode against the one taken when the model was added to the
     * controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
