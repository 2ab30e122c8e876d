/*
 * Binds one store entry into its card view: image, title, rating, optional distance and launch
 * hint, and a video button. Taps go to an optional listener, which receives the entry's action
 * strings.
 */
package com.galrilix.storeMap.map.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.StoreMapDataBean
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.view.GalrilixStoreItemFactory
import com.mirevex.galrilix2.databinding.AdapterStoreMapItemBinding

abstract class StoreMapItemModel : ViewBindingEpoxyModelWithHolder<AdapterStoreMapItemBinding>() {

    lateinit var mStoreMapItem: StoreMapDataBean.StoreMapItemBean
    var mListener: StoreMapItemListener? = null

    @SuppressLint("SetTextI18n")
    override fun AdapterStoreMapItemBinding.bind() {

        // Taps are ignored when no listener is set.
        root.setOnClickListener { mListener?.onStoreActionClick(mStoreMapItem.action) }

        ivStoreImg.loadImage(mStoreMapItem.img)

        llStoreDistance.setVisible(mStoreMapItem.location_hint.isNotEmpty())
        tvStoreDistance.text = mStoreMapItem.location_hint
        tvStoreTitle.text = mStoreMapItem.branch_name
        GalrilixStoreItemFactory.setRatingOrHide(tvStoreRating, mStoreMapItem.rating)

        // The margin is set in both branches so a recycled view never keeps the previous entry's
        // spacing; with a hint the card sits flush, and without one 10dp is left below it. The
        // cast assumes the root sits inside a RecyclerView.
        if (mStoreMapItem.store_hint.isNotEmpty()) {
            cvProductLaunched.show()
            tvProductLaunched.text = mStoreMapItem.store_hint
            (root.layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
        } else {
            cvProductLaunched.hide()
            (root.layoutParams as RecyclerView.LayoutParams).bottomMargin = dpToPx(10)
        }

        // The video button only appears, and only fires, when button_action has content.
        ivVideoAction.setVisible(mStoreMapItem.button_action.isNotEmpty())
        ivVideoAction.setOnClickListener { mListener?.onVideoActionClick(mStoreMapItem.button_action) }

        // The debug row stays hidden, though its ids are still filled in.
        layoutDebug.setVisible(false)
        tvGid.text = "gid: ${mStoreMapItem.group_id} / "
        tvSid.text = "sid: ${mStoreMapItem.store_id} / "
    }

    interface StoreMapItemListener {
        fun onStoreActionClick(action: String)
        fun onVideoActionClick(action: String)
    }
}
