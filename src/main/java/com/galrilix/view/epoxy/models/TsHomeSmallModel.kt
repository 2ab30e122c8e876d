/*
 * Binds one small deal card from a TodaySpecialListBean. bind shows the first image, store name,
 * discount, prices, remaining count and sold-out mark. It then sets up a tap that calls the
 * listener and also sends a tracking event, and finally has GalrilixGroupBuyItemFactory set the
 * availability label. The bean is lateinit, so Epoxy must set it before bind.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.StringUtil
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_small_today_special_item)
abstract class TsHomeSmallModel : EpoxyModelWithHolder<TsHomeSmallModel.Holder>() {

    @EpoxyAttribute
    var clickListener: OnTodaySpecialClickListener? = null

    @EpoxyAttribute
    lateinit var todaySpecialListBean: HomeCategoryList.TodaySpecialListBean

    override fun bind(holder: Holder) {
        val context = holder.view.context
        val image = todaySpecialListBean.img
        // An empty image list gives an empty URL; otherwise only the first image is used.
        val url = if (image.isEmpty()) "" else image[0]
        GlideApp.with(holder.view.context)
                .load(url)
                .into(holder.ivSmallTodaySpecial)

        holder.tvSmallTodaySpecialTitle.text = todaySpecialListBean.store_name

        // Product kind 9 hides the discount with INVISIBLE, which keeps its space in the layout.
        // Other kinds show the formatted discount, but a discount of exactly 0f hides it with
        // GONE, so 0.3 is shown and 0 is not.
        if (todaySpecialListBean.product_kind != 9) {
            holder.tvSmallTodaySpecialDiscount.visibility = View.VISIBLE
            holder.tvSmallTodaySpecialDiscount.text = context.getString(R.string.discount_num, StringUtil.formatDecimal(todaySpecialListBean.discount))
            holder.tvSmallTodaySpecialDiscount.visibility = if (todaySpecialListBean.discount == 0f) View.GONE else View.VISIBLE
        } else {
            holder.tvSmallTodaySpecialDiscount.visibility = View.INVISIBLE
        }

        // A multi_price of 0 or 1 hides the multi-price label, and 2 or more shows it.
        holder.multiPrice.visibility = if (todaySpecialListBean.multi_price <= 1) View.GONE else View.VISIBLE
        holder.price.text = StringUtil.formatPriceValue(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.price, todaySpecialListBean.display_price)
        holder.orgPrice.text = StringUtil.formatPrice(todaySpecialListBean.product_kind, todaySpecialListBean.ch_id, todaySpecialListBean.org_price, todaySpecialListBean.display_org_price)
        // The strike-through flag is combined with a bitwise or, so the paint keeps its other
        // flags and the original price shows crossed out.
        holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        GalrilixGroupBuyItemHelper.bindRemainNo(holder.remainNo, todaySpecialListBean.display_flag, todaySpecialListBean.remain_no, todaySpecialListBean.order_no)

        // Only an order status of exactly "END" shows the sold-out image. Any other value,
        // including null, hides it.
        if ("END" == todaySpecialListBean.order_status) {
            holder.dailyDealsListItemSoldoutImg.setVisibility(View.VISIBLE)
        } else {
            holder.dailyDealsListItemSoldoutImg.visibility = View.GONE
        }

        // A tap first calls the listener and then sends a tracking event with the bean's ids,
        // prices and store name. The boolean just before the -1 is true unless tk_type is 2.
        RxView.clicks(holder.view).subscribe {
            clickListener?.onItemClick(todaySpecialListBean)

            TrackingWrapperManager.trackStoreItemSimple(holder.view.context,
                    todaySpecialListBean.ch_id,
                    0,
                    todaySpecialListBean.product_id,
                    todaySpecialListBean.group_id,
                    0,
                    todaySpecialListBean.org_price,
                    todaySpecialListBean.price,
                    0f,
                    0,
                    0,
                    false,
                    false,
                    todaySpecialListBean.tk_type != 2,
                    -1,
                    0,
                    todaySpecialListBean.store_name,
                    0)
        }

        // A new factory is made on each bind to set the availability label inside the content
        // container.
        val galrilixGroupBuyItemFactory = GalrilixGroupBuyItemFactory()
        galrilixGroupBuyItemFactory.bindLabel(todaySpecialListBean.available_info, holder.rootView, holder.tvAvailable)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivSmallTodaySpecial: ImageView by bindView(R.id.iv_small_today_special)
        val tvSmallTodaySpecialDiscount: TextView by bindView(R.id.tv_small_today_special_discount)
        val dailyDealsListItemSoldoutImg: ImageView by bindView(R.id.iv_sold_out)
        val tvSmallTodaySpecialTitle: TextView by bindView(R.id.tv_small_today_special_title)
        val multiPrice: TextView by bindView(R.id.multi_price)
        val orgPrice: TextView by bindView(R.id.org_price)
        val price: TextView by bindView(R.id.price)
        val priceContainer: RelativeLayout by bindView(R.id.price_container)
        val remainNo: TextView by bindView(R.id.remain_no)
        val llPriceContainer: LinearLayout by bindView(R.id.ll_price_container)
        val rootView: View by bindView(R.id.cs_content_container)
        val tvAvailable: TextView by bindView(R.id.tv_available)
    }

    interface OnTodaySpecialClickListener {
        fun onItemClick(todaySpecialListBean: HomeCategoryList.TodaySpecialListBean)
    }
}
