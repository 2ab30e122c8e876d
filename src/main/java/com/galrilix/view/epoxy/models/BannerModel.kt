/*
 * Shows a list of banners in an auto-playing carousel with a "current/total" text indicator. The
 * holder sets the image loader, style and delay once when its view is created. bind then either
 * loads every banner image and wires the click and page listeners, or clears them when the list is
 * empty. Both banners and onBannerClickListener are lateinit and must be set before bind.
 */
package com.galrilix.view.epoxy.models

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.Banner
import com.galrilix.util.extensions.loadBannerImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import java.util.ArrayList

@EpoxyModelClass(layout = R.layout.rs_list_top_banner_item)
abstract class BannerModel : EpoxyModelWithHolder<BannerModel.Holder>() {
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var banners: ArrayList<Banner>
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var onBannerClickListener: OnBannerListener

    class Holder : KotlinEpoxyHolder() {
        val bannerPager by bind<com.youth.banner.Banner>(R.id.banner_pager)
        val rlBannerRoot by bind<RelativeLayout>(R.id.rl_banner_root)
        val bannerIndicator by bind<TextView>(R.id.banner_indicator)
        /**
         * The loader casts each path to String, so setImages must receive strings, as bind does.
         */
        private val mImageLoader = object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                KLog.i("BannerModel", "PATH:$path")
                imageView.loadBannerImage(path as String)
            }
        }

        /**
         * Runs when the holder's view is created, so this pager setup is shared by every later
         * bind of that holder.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            bannerPager.setImageLoader(mImageLoader)
            // 設置banner 顯示樣式
            bannerPager.setBannerStyle(0)
            // 設置banner 輪播圖片間隔時間
            bannerPager.setDelayTime(5000)
        }
    }

    override fun bind(holder: Holder) {
        // With an empty list the images, click listener and indicator are cleared and autoplay is stopped.
        if (banners.size > 0) {
            // Image URLs are collected in the same order as banners, so the pager position matches
            // the banner index.
            val list = mutableListOf<String>()
            // The size is captured once so the indicator total matches the list that was loaded.
            val size = banners.size
            banners.forEach { banner: Banner ->
                list.add(banner.img)
            }
            holder.bannerPager.setImages(list)
            holder.bannerPager.setOnBannerListener(onBannerClickListener)
            // A new page listener replaces the one from any earlier bind, so the indicator always
            // counts the current list.
            holder.bannerPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // The position is zero-based, so page 0 of 3 shows "1/3".
                    holder.bannerIndicator?.text = "${position + 1}/$size"
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            holder.bannerPager.start()
        } else {
            holder.bannerPager.setOnBannerListener(null)
            holder.bannerPager.setImages(emptyList<String>()).start()
            holder.bannerIndicator.text = ""
        }
    }
}
