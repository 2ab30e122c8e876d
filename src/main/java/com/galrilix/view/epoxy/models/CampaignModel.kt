/*
 * Shows a single campaign image, loaded as a GIF or a still image depending on its URL, inside a
 * banner whose height scales with screen width. The holder computes that height from display
 * metrics and applies it whenever its view is bound. bind loads the image and forwards taps on it,
 * with promoteBannerInfo, to the listener.
 */
package com.galrilix.view.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.util.extensions.loadGifImage
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.daily_deals_list_banner)
abstract class CampaignModel : EpoxyModelWithHolder<CampaignModel.Holder>() {
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var campaignImgUrl: String
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var promoteBannerInfo: PromoteBannerInfo
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var onCampaignClickListener: OnCampaignClickListener

    interface OnCampaignClickListener {
        fun onCampaignClicked(promoteBannerInfo: PromoteBannerInfo)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivBannerImg by bind<ImageView>(R.id.iv_banner_img)
        val llBanner by bind<LinearLayout>(R.id.ll_banner)
        /**
         * Zero means not yet computed; once set, the cached height is reused for this holder.
         */
        var bannerHeight: Int = 0

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            if (bannerHeight == 0) {
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                // The 370/375 ratio scales height to width with integer division, so a 1080px-wide
                // screen gives 1080 * 370 / 375 = 1065px.
                bannerHeight = screenWidth * 370 / 375
            }

            llBanner.layoutParams.height = bannerHeight
        }
    }

    override fun bind(holder: Holder) {
        // The check is case-sensitive, so a URL ending in ".GIF" goes to loadImage.
        if (campaignImgUrl.endsWith(".gif")) {
            holder.ivBannerImg.loadGifImage(campaignImgUrl)
        }
        else {
            holder.ivBannerImg.loadImage(campaignImgUrl)
        }
        onCampaignClickListener.let {
            // Only taps on the image view reach the listener, not taps elsewhere in the banner.
            RxView.clicks(holder.ivBannerImg).subscribe { _ -> it.onCampaignClicked(promoteBannerInfo) }
        }
    }
}
