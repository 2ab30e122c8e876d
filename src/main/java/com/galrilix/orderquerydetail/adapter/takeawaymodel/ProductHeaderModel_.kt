/*
 * Adds to ProductHeaderModel a chainable storeInfo setter, id overloads, equals and hashCode that
 * add storeInfo to the inherited state, and bind checks. The setter calls onMutation and returns
 * this. storeInfo feeds hashCode, so replacing it after the model is added makes the bind checks
 * throw.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.IncludeBookingPurchaseInfoBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for ProductHeaderModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class ProductHeaderModel_ : ProductHeaderModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, ProductHeaderModelBuilder {
    fun storeInfo(storeInfo: SimpleStoreInfo?): ProductHeaderModel_ {
        onMutation()
        this.storeInfo = storeInfo
        return this
    }

    override fun id(id: Long): ProductHeaderModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): ProductHeaderModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): ProductHeaderModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): ProductHeaderModel_ { super.id(key, id); return this }

    /**
     * Identity returns early, then the type, the inherited state and storeInfo are checked in
     * turn. The != on storeInfo uses its equals and is null-safe, so two null values match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductHeaderModel_) return false
        if (!super.equals(other)) return false
        if (storeInfo != other.storeInfo) return false
        return true
    }

    /**
     * This mixes in storeInfo the same way equals uses it, so equal models get equal hashes. With
     * super.hashCode() at 7 and storeInfo null, the result is 31 * 7 + 0 = 217.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (storeInfo?.hashCode() ?: 0)
        return result
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
