/*
 * Renders a list of Banner items as an image carousel inside an Epoxy list. When its view is
 * bound, the holder configures the carousel once: image loader, indicator, animation, style and
 * autoplay off. bind then feeds it this model's image URLs and click listener and starts it. Each
 * page's image is loaded through the loadImage extension.
 */
package com.galrilix.my

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.Banner
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

abstract class LargeBannerModel(
) : EpoxyModelWithHolder<LargeBannerModel.LargeBannerHolder>() {

    @EpoxyAttribute
    lateinit var banners: ArrayList<Banner>

    @EpoxyAttribute
    lateinit var bannerListener: OnBannerListener

    override fun bind(holder: LargeBannerHolder) {
        // An empty banner list skips all binding, so the carousel keeps whatever it showed before.
        if (banners != null && banners.size > 0 && bannerListener != null) {

            // URLs keep the order of banners, so with three banners the listener's position 2
            // refers to banners[2].
            val bannerList = ArrayList<String>()
            for (banner in banners) {
                bannerList.add(banner.img)
            }

            holder.bannerPager.setImages(bannerList)
            holder.bannerPager.setOnBannerListener(bannerListener)
            // start is called only after images and listener are set, so the carousel is built
            // from this bind's data.
            holder.bannerPager.start()

        }

    }

    class LargeBannerHolder : KotlinEpoxyHolder() {

        val bannerPager by bind<com.youth.banner.Banner>(R.id.banner_large)

        val imageLoader = object : ImageLoader() {

            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // Each path arrives as one of the URL strings built in bind and is loaded as text
                // into the page's ImageView.
                imageView.loadImage(path.toString())
            }
        }


        override fun bindView(itemView: View) {
            super.bindView(itemView)

            bannerPager.setImageLoader(imageLoader)

            // raw BannerConfig values for indicator gravity and banner style
            bannerPager.setIndicatorGravity(6)
            bannerPager.setBannerAnimation(Transformer.Default)
            bannerPager.setBannerStyle(1)
            bannerPager.isAutoPlay(false)

        }


    }

}
