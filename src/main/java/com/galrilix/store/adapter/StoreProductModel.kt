/*
 * Binds one product's image, name, prices, discount and availability label into a row and reports
 * clicks to the listener as the product id string.
 */
package com.galrilix.store.adapter

import android.graphics.Paint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.NewStoreInfoBean
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setOnThrottleClickListener
import com.galrilix.util.extensions.setVisible
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.MoreProductItemBinding
import java.text.NumberFormat

@EpoxyModelClass(layout = R.layout.more_product_item)
abstract class StoreProductModel : ViewBindingEpoxyModelWithHolder<MoreProductItemBinding>() {

    @EpoxyAttribute
    var mListener: StoreProductListener? = null

    @EpoxyAttribute
    lateinit var mProductBean: NewStoreInfoBean.ProductBean

    override fun MoreProductItemBinding.bind() {
        val context = root.context

        // The click reports product_id converted to a string and does nothing while mListener is
        // null.
        root.setOnThrottleClickListener(2) {
            mListener?.onProductClick(mProductBean.product_id.toString())
        }

        productImg.loadImage(mProductBean.img)

        productName.text = mProductBean.app_sub_product_name

        productOrgPrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        // The original price shows only when positive; the multi price view shows only when
        // multi_price exceeds 1.
        productOrgPrice.setVisible(mProductBean.org_price > 0)
        productMultiPrice.setVisible(mProductBean.multi_price > 1)

        // Integer-formatted with the default locale's grouping; for example, price 1234 becomes
        // "$1,234" under a US-style locale.
        val productPriceFormat = "$" + NumberFormat.getIntegerInstance().format(mProductBean.price)

        productPrice.text = productPriceFormat

        val orgPriceBuilder = StringBuilder()

        // Only discounts 1 through 9 show the label, so 8 shows it while 0 or 10 hide it; the text
        // gets a trailing slash.
        if (mProductBean.discount in 1..9) {
            productDiscount.visibility = View.VISIBLE
            productDiscount.text = context.getString(
                R.string.discount_num, StringUtil.formatDecimal(
                    mProductBean.discount.toFloat()
                )
            ) + "/"
        } else {
            productDiscount.visibility = View.GONE
        }

        // Unlike the current price, the original price is appended without number formatting, so
        // 1500 gives "$1500".
        productOrgPrice.text =
            orgPriceBuilder.append("$").append(mProductBean.org_price)


        val groupBuyItemFactory = GalrilixGroupBuyItemFactory()
        groupBuyItemFactory.bindLabel(mProductBean.available_info, rlRoot, tvAvailable.tvAvailable)
    }

    override fun MoreProductItemBinding.unbind() {

    }

    interface StoreProductListener {
        fun onProductClick(productId: String)
    }
}
