/*
 * Fills one store row from a StoreMapItemBean and forwards taps on the row to a listener. The bean
 * is lateinit, so it must be set before binding. The listener may be null, and then taps do
 * nothing.
 */
package com.galrilix.storeMap.list.adapter

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.StoreMapDataBean
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setTextOrHide
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.galrilix.util.extensions.setVisible
import com.galrilix.view.GalrilixStoreItemFactory
import com.mirevex.galrilix2.databinding.AdapterStoreMapListItemBinding

abstract class StoreMapListItemModel : ViewBindingEpoxyModelWithHolder<AdapterStoreMapListItemBinding>() {
    @EpoxyAttribute
    lateinit var mStoreMapItem: StoreMapDataBean.StoreMapItemBean

    @EpoxyAttribute
    var mListener: StoreMapListItemListener? = null

    @SuppressLint("SetTextI18n")
    override fun AdapterStoreMapListItemBinding.bind() {
        val binding = this
        mStoreMapItem.run {
            binding.tvStoreTitle.text = branch_name

            // The distance and hint rows are hidden whole when their text is empty. The spot text
            // uses an extension that hides its own view when the text is empty.
            binding.llStoreDistance.setVisible(location_hint.isNotEmpty())
            binding.tvStoreDistance.text = location_hint


            binding.ivStoreImg.loadImage(img)
            binding.llStoreHint.setVisible(store_hint.isNotEmpty())
            binding.tvStoreHint.text = store_hint

            binding.tvStoreSpot.setTextOrHideIfEmpty(spot_name)

            GalrilixStoreItemFactory.setRatingOrHide(binding.tvStoreRating, rating)

            // The listener receives the action string of the bean bound to this model when the row
            // is tapped.
            binding.root.setOnClickListener {
                mListener?.onAction(mStoreMapItem.action)
            }

            //除錯用 group_id, store_id，目前隱藏
            binding.layoutDebug.setVisible(false)
            // The group and store ids are still written although the debug row above is always
            // hidden.
            binding.tvGid.text = "gid: $group_id / "
            binding.tvSid.text = "sid: $store_id / "
        }
    }

    override fun AdapterStoreMapListItemBinding.unbind() {
        val binding = this

    }

    interface StoreMapListItemListener {
        fun onAction(action: String)
    }
}
