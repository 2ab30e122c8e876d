/*
 * Adds to OrderTitleModel chainable setters for its five attributes, along with a default layout,
 * id overloads, value-based equals and hashCode, and bind checks. Every setter calls onMutation
 * and returns this. equals and hashCode cover the same five fields plus the inherited state, which
 * keeps them consistent for Epoxy's diffing. Because of this, the bind checks notice any field
 * that changes after the model was added.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.ui.AlertDialogFactory
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.databinding.AdapterOrderTitleBinding
import com.mirevex.galrilix2.R
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for OrderTitleModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class OrderTitleModel_ : OrderTitleModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, OrderTitleModelBuilder {
    override fun getDefaultLayout(): Int = R.layout.adapter_order_title

    fun title(title: String): OrderTitleModel_ {
        onMutation()
        this.title = title
        return this
    }

    /**
     * The value is a nullable Int, so null and a style id are distinct states. == on Int? compares
     * by value, so equal ids match even when they are boxed separately.
     */
    fun textViewStyleId(textViewStyleId: Int?): OrderTitleModel_ {
        onMutation()
        this.textViewStyleId = textViewStyleId
        return this
    }

    fun hasBorder(hasBorder: Boolean): OrderTitleModel_ {
        onMutation()
        this.hasBorder = hasBorder
        return this
    }

    fun backgroundColor(backgroundColor: Int): OrderTitleModel_ {
        onMutation()
        this.backgroundColor = backgroundColor
        return this
    }

    fun serviceFeeInfo(serviceFeeInfo: ProductPurchaseInfo.ServiceFeeInfoBean?): OrderTitleModel_ {
        onMutation()
        this.serviceFeeInfo = serviceFeeInfo
        return this
    }

    override fun id(id: Long): OrderTitleModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): OrderTitleModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): OrderTitleModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): OrderTitleModel_ { super.id(key, id); return this }

    /**
     * The identity test returns early, and super.equals covers the inherited state before the five
     * fields are compared. serviceFeeInfo is compared with its own equals. Unless that type
     * defines value equality, two separately built beans with the same content make the models
     * unequal, and the row rebinds.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderTitleModel_) return false
        if (!super.equals(other)) return false
        return title == other.title && textViewStyleId == other.textViewStyleId && hasBorder == other.hasBorder &&
                backgroundColor == other.backgroundColor && serviceFeeInfo == other.serviceFeeInfo
    }

    /**
     * Objects.hash starts at 1 and folds 31 * result + element hash, with null counting as 0. For
     * the two values 5 and 7 the result is 31 * (31 + 5) + 7 = 1123. A Boolean adds 1231 for true
     * or 1237 for false.
     */
    override fun hashCode(): Int =
        java.util.Objects.hash(super.hashCode(), title, textViewStyleId, hasBorder, backgroundColor, serviceFeeInfo)

    /**
     * The check compares this hashCode with the one recorded at add time, so changing any of the
     * five fields between adding and binding trips it.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
