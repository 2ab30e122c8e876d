/*
 * Binds a section title. The text comes from the title string resource, an optional text
 * appearance comes from textViewStyleId, and llBackground gets a solid background color.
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

@EpoxyModelClass(layout = R.layout.adapter_togo_title)
abstract class TogoTitleModel : ViewBindingEpoxyModelWithHolder<AdapterTogoTitleBinding>() {
    @EpoxyAttribute
    @StringRes
    var title: Int = 0

    @EpoxyAttribute
    @StyleRes
    var textViewStyleId: Int? = null

    /**
     * Defaults to the color parsed from "#eeeeee". Callers pass a resolved color int, not a
     * resource id.
     */
    @EpoxyAttribute
    @ColorInt
    var backgroundColor: Int = Color.parseColor("#eeeeee")

    override fun AdapterTogoTitleBinding.bind() {
        val binding = this
        val context = binding.root.context
        val tvOrderTitle = binding.tvOrderTitle.apply {
            text = context.getString(title)
            // A null style id applies no appearance, so the view keeps whatever appearance it
            // already has.
            textViewStyleId?.let { TextViewCompat.setTextAppearance(this, it) }
        }
        binding.llBackground.background = ColorDrawable(backgroundColor)
    }
}
