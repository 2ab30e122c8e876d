/*
 * Epoxy model for one coffee shop row: bind writes the shop's title and small icon into the
 * holder's views and reports icon taps to the listener with that shop. Nothing is bound while
 * coffeeShop is null.
 */
package com.galrilix.categorylist.brand.adapter

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.CoffeeShopList
import com.galrilix.util.extensions.loadImage
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.coffee_shop_item)
abstract class CoffeeBrandModel : EpoxyModelWithHolder<CoffeeBrandModel.CoffeeBrandHolder>() {

    @EpoxyAttribute
    var coffeeShop: CoffeeShopList.ListBean? = null
    @EpoxyAttribute
    var listener: OnCoffeeBrandClickListener? = null


    interface OnCoffeeBrandClickListener {
        fun onClick(coffeeShop: CoffeeShopList.ListBean)
    }

    override fun bind(holderHolder: CoffeeBrandHolder) {
        coffeeShop?.let { shop ->
            holderHolder.tvTitle.text = shop.title

            holderHolder.ivIcon.loadImage(shop.small_icon)
            // Only the icon is made clickable; the listener is read on each tap, so a tap with no
            // listener does nothing.
            RxView.clicks(holderHolder.ivIcon)
                    .subscribe {
                        listener?.let {
                            it.onClick(shop)
                        }
                    }
        }
    }

    /**
     * Views are resolved by id in coffee_shop_item through bindView.
     */
    class CoffeeBrandHolder : KotlinEpoxyHolder() {
        val tvTitle by bindView<TextView>(R.id.tv_coffee_shop)
        val ivIcon by bindView<ImageView>(R.id.iv_coffee_shop)
    }
}
