package com.galrilix.ui

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.RsStore
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.mirevex.galrilix2.R

class SpecialPositionAdapter<T>(
        context: Context,
        itemList: List<T>,
        private val listener: SpecialPositionProcessor.SpecialPositionListener
) : GLoopingPagerAdapter<T>(context, itemList, true) {

    /**
     * Created on the first product bind and then shared by all product pages.
     */
    private val mGroupBuyFactory: GalrilixGroupBuyItemFactory by lazy {
        GalrilixGroupBuyItemFactory()
    }

    override fun createView(position: Int, container: ViewGroup, index: Int): View {
        val item = itemList?.get(index)
        // Any type other than ItemBean gets the product layout.
        return if (item is HomeSpecialPosition.ItemBean) {
            LayoutInflater.from(context).inflate(R.layout.adapter_special_position_item, container, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.adapter_special_position_product, container, false)
        }
    }

    override fun bindView(convertView: View, position: Int, index: Int) {
        val item = itemList?.get(position)
        item?.let {
            // Items of any other type are left as inflated, with no data and no click handler.
            when (it) {
                is HomeSpecialPosition.ItemBean -> bindItem(convertView, it)
                is RsStore -> bindProduct(convertView, it)
            }
        }
    }

    private fun bindItem(view: View, c: HomeSpecialPosition.ItemBean) {
        view.findViewById<ImageView>(R.id.iv_item)?.apply { loadImage(c.icon) }
        view.findViewById<TextView>(R.id.tv_location)?.text = c.title
        view.setOnClickListener {
            listener.onItemSelected(c.action)
        }
    }

    private fun bindProduct(view: View, c: RsStore) {
        // A null or empty image list gives an empty URL; otherwise only the first image is shown.
        val imgUrl = if (c.img.isNullOrEmpty()) "" else c.img!!.get(0)
        view.findViewById<ImageView>(R.id.iv_product)?.apply { loadImage(imgUrl) }
        view.findViewById<TextView>(R.id.tv_product_name)?.text = c.store_name

        mGroupBuyFactory.bindRemainNo(c, view.findViewById<TextView>(R.id.tv_sale_count))
        val tvOriginPrice = view.findViewById<TextView>(R.id.tv_origin_price)
        view.findViewById<TextView>(R.id.tv_price)?.let {
            it.text = StringUtil.formatPrice(c.product_kind, c.ch_id, c.price,c.display_price)
        }

        // 促銷類型 3、city_id 為 19 或無原價時不顯示原價
        if (tvOriginPrice != null) {
            if ((c.is_promo == 1 && c.promo_data.promote_type == 3) || c.city_id == 19 || c.org_price == 0) {
                tvOriginPrice.visibility = View.GONE
            } else {
                // Otherwise the original price is shown struck through, and the flag is OR-ed in
                // so the other paint flags stay set.
                tvOriginPrice.visibility = View.VISIBLE
                tvOriginPrice.text = StringUtil.formatOrgPrice(c.product_kind, c.ch_id, c.org_price,c.display_org_price)
                tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        view.findViewById<TextView>(R.id.tv_multi_price)?.apply {
            // The badge shows only when multi_price is above 1.
            visibility = if (c.multi_price <= 1) View.GONE else View.VISIBLE
        }

        view.setOnClickListener {
            // The %d format requires product_id to be an integral value, or String.format throws.
            val url = String.format("galrilix://action?pid=%d", c.product_id)
            listener.onItemSelected(url)
        }

        val stateImg = view.findViewById<ImageView>(R.id.iv_productState)
        // Only an order_status of exactly END shows a badge: the raise image for city_id 19 and
        // the sold-out image otherwise. Any other status, empty or null, hides the badge.
        if (!TextUtils.isEmpty(c.order_status) && c.order_status.equals("END")) {
            if (c.city_id == 19) stateImg.setImageResource(R.drawable.raise)
            else stateImg.setImageResource(R.drawable.sold_out)
            stateImg.visibility = View.VISIBLE
        } else {
            stateImg.visibility = View.GONE
        }
    }
}
