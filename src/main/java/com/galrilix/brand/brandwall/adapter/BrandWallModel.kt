/*
 * Epoxy model that binds one brand tile: it loads the brand's small icon into the image and
 * forwards taps to the listener.
 */
package com.galrilix.brand.brandwall.adapter

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RecommendBrand
import com.galrilix.util.glidetool.GlideApp
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterBrandWallBinding

@EpoxyModelClass
abstract class BrandWallModel : ViewBindingEpoxyModelWithHolder<AdapterBrandWallBinding>() {

    @EpoxyAttribute
    var listBean: RecommendBrand.ListBean? = null

    @EpoxyAttribute
    var listener: BrandWallListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_brand_wall
    }

    override fun AdapterBrandWallBinding.bind() {
        GlideApp.with(root.context).load(listBean?.small_icon).into(ivBrand)
        ivBrand.setOnClickListener {
            // A tap does nothing unless both the bean's action and the listener are non-null.
            listBean?.action?.let { listener?.onActionClick(it) }
        }
    }
}
