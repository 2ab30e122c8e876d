/*
 * Adds to OrderImageModel chainable setters for productPurchaseInfo, transactionCat and type,
 * along with a default layout, id overloads that return the subclass, and bind checks. Every
 * setter calls onMutation before assigning, and that call throws if the model is already added to
 * a controller. Each setter then returns this for chaining. The bind checks run on either side of
 * the bind. They throw Epoxy's ImmutableModelException when debug validation is on and the
 * hashCode differs from the one taken at add time.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.GalrilixHistoryUtils
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderImageBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for OrderImageModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class OrderImageModel_ : OrderImageModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, OrderImageModelBuilder {
    /**
     * This is the layout Epoxy inflates for this row unless another layout is set on the model.
     */
    override fun getDefaultLayout(): Int = R.layout.adapter_order_image

    fun productPurchaseInfo(productPurchaseInfo: ProductPurchaseInfo?): OrderImageModel_ {
        onMutation()
        this.productPurchaseInfo = productPurchaseInfo
        return this
    }

    /**
     * transactionCat and type take a non-null String, unlike productPurchaseInfo, so a caller
     * holding a nullable value must resolve it first.
     */
    fun transactionCat(transactionCat: String): OrderImageModel_ {
        onMutation()
        this.transactionCat = transactionCat
        return this
    }

    fun type(type: String): OrderImageModel_ {
        onMutation()
        this.type = type
        return this
    }

    override fun id(id: Long): OrderImageModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): OrderImageModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): OrderImageModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): OrderImageModel_ { super.id(key, id); return this }

    /**
     * equals and hashCode are not overridden here, so both Epoxy's diffing and this check use the
     * inherited versions.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
