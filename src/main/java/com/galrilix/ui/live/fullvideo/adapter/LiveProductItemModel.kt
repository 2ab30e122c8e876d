/*
 * An Epoxy model for one product row. Its bind fills the image, name, gift points, remaining
 * count, original and special prices, the price-up label and the sold-out badge from the product
 * bean. It also sends taps on the whole row through RxView. A tap makes buildProductAction format
 * an action string from the product id and hand it to the listener, which the controller passes on
 * to the view.
 */
package com.galrilix.ui.live.fullvideo.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_live_product_item)
abstract class LiveProductItemModel : EpoxyModelWithHolder<LiveProductItemModel.LiveProductItemViewModel>(){

    @EpoxyAttribute var product: LiveHotProductsBean.Product? = null
    @EpoxyAttribute var listener : LiveProductItemListener? = null
    companion object {
        private fun buildProductAction(bean: LiveHotProductsBean.Product, model: LiveProductItemModel, v : Void?) {
            val action = String.format("GALRILIX://action?pid=%d", bean.product_id)
            model.listener?.onProductClick(action)
        }
    }

    class LiveProductItemViewModel : KotlinEpoxyHolder() {
        val ivProduct by bindView<ImageView>(R.id.iv_live_product)
        val tvProductName by bindView<TextView>(R.id.tv_live_product_name)
        val tvProductPoint by bindView<TextView>(R.id.tv_live_product_gift_point)
        val tvProductOriPrice by bindView<TextView>(R.id.tv_live_product_ori_price)
        val tvProductPrice by bindView<TextView>(R.id.tv_live_product_price)
        val tvProductPriceUp by bindView<TextView>(R.id.tv_live_product_price_up)
        val tvProductRemainNo by bindView<TextView>(R.id.tv_live_product_remain_no)
        val ivProductSoldOut by bindView<ImageView>(R.id.iv_live_sold_out_product)
    }

    override fun bind(holder: LiveProductItemViewModel) {
        super.bind(holder)
        val context = holder.view.context
        // When product is null, nothing in the holder is bound.
        product?.run {
            // The click stream covers the whole row view. The current bean and this model are
            // captured when the row is bound.
            RxView.clicks(holder.view).subscribe { buildProductAction(this, this@LiveProductItemModel, it) }

            //商品圖片
            holder.ivProduct.loadImage(img)

            //商品名
            holder.tvProductName.text = store_name

            //紅利
            GalrilixGroupBuyItemHelper.bindGiftPoint(holder.tvProductPoint, group_promo)

            //剩餘/低消數量
            GalrilixGroupBuyItemHelper.bindRemainNo(holder.tvProductRemainNo, display_flag, remain_no, order_no)

            // The price-up label shows only when multi_price is above 1. For example, 2 shows it,
            // while 1 or 0 hides it.
            holder.tvProductPriceUp.visibility = if (multi_price > 1) View.VISIBLE else View.GONE

            //原價
            bindOriginalPrice(holder.tvProductOriPrice, this)

            //商品特價
            holder.tvProductPrice.text = StringUtil.formatPriceValue(product_kind, ch_id, price, display_price)

            // The sold-out badge shows only when order_status equals "END" exactly. Any other
            // value, or null, hides it.
            holder.ivProductSoldOut.visibility = if ((order_status == "END")) View.VISIBLE else View.GONE
        }

    }


    /**
     * The view is always made visible, and strike-through is added to its paint flags.
     */
    fun bindOriginalPrice(view: TextView, product: LiveHotProductsBean.Product) {
        with(view) {
            visibility = View.VISIBLE
            text = StringUtil.formatPrice(product.product_kind, product.ch_id, product.org_price, product.display_org_price)
            // Using or keeps every flag the paint already has. Nothing here ever clears the
            // strike-through flag.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
