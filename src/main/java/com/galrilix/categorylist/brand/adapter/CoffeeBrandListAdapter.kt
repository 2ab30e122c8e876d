/*
 * Builds an Epoxy adapter with one CoffeeBrandModel per shop, in list order, all sharing one click
 * listener; models are added once, at construction.
 */
package com.galrilix.categorylist.brand.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.CoffeeShopList

class CoffeeBrandListAdapter(alCoffeeShop: List<CoffeeShopList.ListBean>, onCoffeeBrandClickListener: CoffeeBrandModel.OnCoffeeBrandClickListener) : EpoxyAdapter() {

    init {
        alCoffeeShop.forEach { coffeeShop ->
            addModel(CoffeeBrandModel_().coffeeShop(coffeeShop).setClickListener(onCoffeeBrandClickListener))
        }
    }
}
