/*
 * Holds one spec row's data: the spec bean, group id, item name and a row listener, each set
 * through a chainable setter that calls onMutation. equals and hashCode cover the bean, group id
 * and name, but not the listener. The pre- and post-bind hooks compare the current hash with the
 * one recorded on add.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoSpec
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryUnitBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoSpecRowModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoSpecRowModel_ : TogoSpecRowModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoSpecRowModelBuilder {
    fun specInfo(specInfo: TogoSpec.TogoSpecBean?): TogoSpecRowModel_ {
        onMutation()
        this.specInfo = specInfo
        return this
    }

    /**
     * The listener is not hashed, so a new listener instance does not count as a change and does
     * not force the row to rebind.
     */
    fun listener(listener: SpecRowListener?): TogoSpecRowModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun itemGroupId(itemGroupId: String?): TogoSpecRowModel_ {
        onMutation()
        this.itemGroupId = itemGroupId
        return this
    }

    fun itemName(itemName: String?): TogoSpecRowModel_ {
        onMutation()
        this.itemName = itemName
        return this
    }

    /**
     * specInfo uses TogoSpecBean's own equals. Two rows with the same bean, group id and name
     * count as unchanged for diffing.
     */
    override fun equals(other: Any?): Boolean = other is TogoSpecRowModel_ && super.equals(other) && specInfo == other.specInfo && itemGroupId == other.itemGroupId && itemName == other.itemName
    /**
     * Objects.hash treats a null specInfo, itemGroupId or itemName as 0.
     */
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), specInfo, itemGroupId, itemName)

    override fun id(id: Long): TogoSpecRowModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoSpecRowModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoSpecRowModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoSpecRowModel_ { super.id(key, id); return this }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * After binding, this fails if the bind altered specInfo, itemGroupId or itemName.
     */
    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
