/*
 * Holds the list of reminder lines for the notice row behind a fluent setter. equals and hashCode
 * extend the base comparison with that list alone, so Epoxy rebinds the row only when the lines or
 * the base fields change. The bind hooks check that nothing changed the hashed state after the
 * model was added or during binding.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayNoticeBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoRemindNoticeModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoRemindNoticeModel_ : TogoRemindNoticeModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoRemindNoticeModelBuilder {
    /**
     * onMutation runs before the write so a change after the model was added can be reported
     * instead of going unnoticed.
     */
    fun remindNotice(remindNotice: List<String>): TogoRemindNoticeModel_ {
        onMutation()
        this.remindNotice = remindNotice
        return this
    }

    override fun id(id: Long): TogoRemindNoticeModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoRemindNoticeModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoRemindNoticeModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoRemindNoticeModel_ { super.id(key, id); return this }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TogoRemindNoticeModel_) return false
        if (!super.equals(other)) return false
        // List equality: the same strings in the same order compare equal even when the lists are
        // different objects.
        return remindNotice == other.remindNotice
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The usual 31-multiplier fold over the base hash; Objects.hashCode gives 0 for a null
        // list rather than throwing.
        result = 31 * result + java.util.Objects.hashCode(remindNotice)
        return result
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * After binding, this catches a bind step that wrote to remindNotice or other hashed state.
     */
    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
