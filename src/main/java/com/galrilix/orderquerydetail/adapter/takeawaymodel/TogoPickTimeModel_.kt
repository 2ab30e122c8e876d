/*
 * Holds the pick-time row's state: order type, product kind, branch name, available dates,
 * listener and selected time. Each fluent setter calls onMutation before writing, so Epoxy can
 * report a change to a model already added to a controller. equals and hashCode cover all six
 * fields, and Epoxy's diffing and its bind-time hash checks both read them.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayPicktimeBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoPickTimeModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoPickTimeModel_ : TogoPickTimeModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoPickTimeModelBuilder {
    /**
     * Every setter follows this shape: onMutation first, then the write, then return this so the
     * chain keeps the TogoPickTimeModel_ type.
     */
    fun orderType(orderType: Int): TogoPickTimeModel_ {
        onMutation()
        this.orderType = orderType
        return this
    }

    fun isGeneralProduct(isGeneralProduct: Boolean): TogoPickTimeModel_ {
        onMutation()
        this.isGeneralProduct = isGeneralProduct
        return this
    }

    fun branchName(branchName: String?): TogoPickTimeModel_ {
        onMutation()
        this.branchName = branchName
        return this
    }

    fun availableDates(availableDates: List<Long>?): TogoPickTimeModel_ {
        onMutation()
        this.availableDates = availableDates
        return this
    }

    /**
     * The listener is part of equals and hashCode here, so passing a new listener instance makes
     * two otherwise identical models differ and causes a rebind.
     */
    fun listener(listener: OnPickTimeListener ?): TogoPickTimeModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun selectTime(selectTime: Long): TogoPickTimeModel_ {
        onMutation()
        this.selectTime = selectTime
        return this
    }

    /**
     * availableDates uses list equality, so two distinct lists holding the same timestamps in the
     * same order count as equal.
     */
    override fun equals(other: Any?): Boolean = other is TogoPickTimeModel_ && super.equals(other) && orderType == other.orderType && isGeneralProduct == other.isGeneralProduct && branchName == other.branchName && availableDates == other.availableDates && listener == other.listener && selectTime == other.selectTime
    /**
     * Objects.hash counts a null branchName, availableDates or listener as 0, so null fields never
     * throw here.
     */
    override fun hashCode(): Int = java.util.Objects.hash(super.hashCode(), orderType, isGeneralProduct, branchName, availableDates, listener, selectTime)

    override fun id(id: Long): TogoPickTimeModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoPickTimeModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoPickTimeModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoPickTimeModel_ { super.id(key, id); return this }

    /**
     * Before binding, this fails if the model's hash no longer matches the one recorded when it
     * was added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
