/*
 * Shows one channel category's icon, title and subtitle, and reports its action string to the
 * listener when tapped.
 */
package com.galrilix.categorylist.adapter.channelCategory

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.loadImageUrl
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.LayoutChannelCategoryBinding

@EpoxyModelClass
abstract class ChannelCategoryModel : ViewBindingEpoxyModelWithHolder<LayoutChannelCategoryBinding>() {

    /**
     * Text fields default to empty strings, so unset values show blank text rather than failing.
     */
    @EpoxyAttribute
    var icon = ""
    @EpoxyAttribute
    var title = ""
    @EpoxyAttribute
    var subTitle = ""
    @EpoxyAttribute
    var action = ""

    @EpoxyAttribute
    lateinit var listener: ChannelCategoryListener

    override fun LayoutChannelCategoryBinding.bind() {
        val binding = this
        binding.apply {
            tvChannelTitle.text = title
            tvChannelSubTitle.text = subTitle
            ivChannelIcon.loadImageUrl(icon)
            // The listener must be set before binding, because it is a lateinit. Each tap passes
            // the action exactly as stored.
            clChannel.setOnClickListener {
                listener.onCategoryAction(action)
            }
        }
    }

    override fun getDefaultLayout(): Int =
        R.layout.layout_channel_category
}
