/*
 * Epoxy model that draws one titled section of keyword labels. It adds a TextView per
 * SearchLabelViewInfo to a FlowLayout, sets the header title, and shows the clear icon only when
 * the section has an image. Label taps and the clear icon report to searchLabelListener.
 */
package com.galrilix.search.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.search.SearchLabelViewInfo
import com.galrilix.search.SearchLabelsViewInfo
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.setVisible
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterSearchLabelBinding
import org.apmem.tools.layouts.FlowLayout

@EpoxyModelClass(layout = R.layout.adapter_search_label)
abstract class SearchLabelModel : ViewBindingEpoxyModelWithHolder<AdapterSearchLabelBinding>() {

    @EpoxyAttribute
    var searchData = SearchLabelsViewInfo()

    /**
     * Left out of the model's hash, so a new listener alone does not make Epoxy treat the model as
     * changed.
     */
    @EpoxyAttribute(DoNotHash)
    var searchLabelListener: SearchLabelListener? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_search_label

    /**
     * Old labels are removed first because a recycled view still holds the previous section's
     * labels; without this they would pile up on each bind.
     */
    override fun AdapterSearchLabelBinding.bind() {
        val binding = this
        with(binding) {
            flLabelContent.removeAllViews()
            for (label in searchData.labels) {
                root.context.run {
                    setLabels(root.context, binding.flLabelContent, label)
                }
            }

            includeSearchTitle.tvHeadTitle.setText(includeSearchTitle.root.context.getString(searchData.titleId))
            includeSearchTitle.ivClear.run {
                // Popular sections pass a null image, so their clear icon stays hidden.
                setVisible(searchData.image != null)
                searchData.image?.let { setImageResource(it) }
                setOnClickListener { searchLabelListener?.onClearClick() }
            }
        }
    }

    private fun setLabels(
        context: Context,
        flLabelContent: FlowLayout,
        info: SearchLabelViewInfo<*>
    ) {
        // Each label uses 13sp text, 18 by 6 padding, and 8 left and 16 bottom margins, all
        // converted with ConversionUtil.toPx. Text color and background come from the resource ids
        // in info.
        val searchLabel: TextView = TextView(context).apply {
            text = info.text
            background = ResourcesCompat.getDrawable(resources,
                info.background,
                null
            )
            setTextColor(ContextCompat.getColor(context, info.textColor))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            setPadding(ConversionUtil.instance.toPx(context, 18.0f),
                ConversionUtil.instance.toPx(context, 6.0f),
                ConversionUtil.instance.toPx(context, 18.0f),
                ConversionUtil.instance.toPx(context, 6.0f))
            layoutParams = (FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                setMargins(ConversionUtil.instance.toPx(context, 8.0f),
                    0,
                    0,
                    ConversionUtil.instance.toPx(context, 16.0f))
            }
            // Taps are ignored when info.action is null.
            setOnClickListener {
                info.action?.let { searchLabelListener?.onLabelClick(it) }
            }
        }
        flLabelContent.addView(searchLabel)
    }


}
