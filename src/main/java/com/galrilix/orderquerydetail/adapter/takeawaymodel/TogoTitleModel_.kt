/*
 * Holds a title row's text value, optional text style and background colour behind chainable
 * setters that call onMutation first. getDefaultLayout supplies the row layout, so callers need no
 * layout() call. equals and hashCode compare all three fields on top of the base model, and the
 * bind hooks check the hash recorded on add.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTogoTitleBinding
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated-model class for TogoTitleModel (what Epoxy's annotation processor writes; the processor does not run in this build):
 * one fluent setter per @EpoxyAttribute and the id overloads.
 */
open class TogoTitleModel_ : TogoTitleModel(), GeneratedModel<com.galrilix.base.epoxy.ViewBindingHolder>, TogoTitleModelBuilder {
    /**
     * Used whenever the caller does not set a layout explicitly.
     */
    override fun getDefaultLayout(): Int = R.layout.adapter_togo_title

    fun title(title: Int): TogoTitleModel_ {
        onMutation()
        this.title = title
        return this
    }

    /**
     * A null style id is allowed; equals treats two nulls as equal.
     */
    fun textViewStyleId(textViewStyleId: Int?): TogoTitleModel_ {
        onMutation()
        this.textViewStyleId = textViewStyleId
        return this
    }

    /**
     * backgroundColor is a plain Int and is hashed with the other fields, so any colour change
     * triggers a rebind.
     */
    fun backgroundColor(backgroundColor: Int): TogoTitleModel_ {
        onMutation()
        this.backgroundColor = backgroundColor
        return this
    }

    override fun id(id: Long): TogoTitleModel_ { super.id(id); return this }
    override fun id(vararg ids: Number?): TogoTitleModel_ { super.id(*ids); return this }
    override fun id(key: CharSequence?): TogoTitleModel_ { super.id(key); return this }
    override fun id(key: CharSequence?, id: Long): TogoTitleModel_ { super.id(key, id); return this }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TogoTitleModel_) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (textViewStyleId != other.textViewStyleId) return false
        // This is reached only when the base comparison, the title and the style id all match.
        return backgroundColor == other.backgroundColor
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        // A null textViewStyleId hashes to 0 through Kotlin's Any?.hashCode(), so a null style
        // does not throw.
        result = 31 * result + textViewStyleId.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * This catches a bind that changed title, textViewStyleId or backgroundColor.
     */
    override fun handlePostBind(objectToBind: com.galrilix.base.epoxy.ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
