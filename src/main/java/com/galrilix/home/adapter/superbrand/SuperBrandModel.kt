/*
 * Binds a brand block with a colored background, a clickable brand image that reports its action,
 * and a horizontal product list whose adapter is supplied from outside. The holder setup gives the
 * list a horizontal layout manager and item spacing. Bind only applies the data and swaps in the
 * adapter.
 */
package com.galrilix.home.adapter.superbrand

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.displayImage
import com.galrilix.util.extensions.setOnClick
import com.galrilix.util.extensions.toPx
import com.galrilix.view.adapter.HorizontalSpaceItemDecoration
import com.mirevex.galrilix2.databinding.AdapterSuperBrandBinding

@EpoxyModelClass
abstract class SuperBrandModel : ViewBindingEpoxyModelWithHolder<AdapterSuperBrandBinding>() {

    @EpoxyAttribute
    var backgroundColor: String = ""

    @EpoxyAttribute
    var imageUrl: String = ""

    @EpoxyAttribute
    var action: String = ""

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: SuperBrandListener? = null

    /**
     * Not hashed, so a different adapter instance alone does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var itemsAdapter: EpoxyAdapter? = null

    interface SuperBrandListener {
        fun onBrandClick(action: String)
        fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?)
    }

    override fun AdapterSuperBrandBinding.bind() {
        // backgroundColor must be a format Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        csBrandBackground.background = ColorDrawable(Color.parseColor(backgroundColor))
        ivBrandImage.displayImage(imageUrl)
        ivBrandImage.setOnClick {
            listener?.onBrandClick(action)
        }
        rvBrandProductList.adapter = itemsAdapter
    }

    override fun AdapterSuperBrandBinding.onViewHolderBinding() {
        rvBrandProductList.apply {
            layoutManager = LinearLayoutManager(root.context).apply {
                // 0 is LinearLayoutManager.HORIZONTAL, so the products scroll sideways.
                orientation = 0
            }
            // addItemDecoration appends rather than replaces, so running this again on the same
            // RecyclerView would add a second spacing decoration.
            addItemDecoration(HorizontalSpaceItemDecoration(5.toPx()))
        }
    }

    override fun AdapterSuperBrandBinding.unbind() {

    }
}
