/*
 * Adds to OrderGiftCardModel a chainable giftInfoBean setter, id overloads that return the
 * subclass, and checks before and after binding that the model did not change. The setter calls
 * onMutation before the write and returns this, so a controller can chain calls while it builds.
 * onMutation throws once the model has already been added to a controller.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.loadBackgroundImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterGiftCardBinding
import java.net.URLDecoder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for OrderGiftCardModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class OrderGiftCardModel_ : OrderGiftCardModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, OrderGiftCardModelBuilder {
    fun giftInfoBean(giftInfoBean: ProductPurchaseInfo.GiftInfoBean?): OrderGiftCardModel_ {
        onMutation()
        this.giftInfoBean = giftInfoBean
        return this
    }

    /**
     * Each overload forwards to EpoxyModel.id and only narrows the return type, so a chain such as
     * id(key).giftInfoBean(info) still compiles.
     */
    override fun id(id: Long): OrderGiftCardModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): OrderGiftCardModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): OrderGiftCardModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): OrderGiftCardModel_ { super.id(key, id); return this }

    /**
     * Epoxy compares the current hashCode with the one recorded when the model was added. hashCode
     * is not overridden here, so whether a new giftInfoBean trips this check depends on the
     * inherited hashCode.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
