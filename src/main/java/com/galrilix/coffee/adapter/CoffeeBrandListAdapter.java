/*
 * Turns a list of coffee brand entries into an EpoxyAdapter that holds one CoffeeBrandModel_ per
 * entry, in list order, and gives every model the same click listener.
 */
package com.galrilix.coffee.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.galrilix.model.CoffeeShopList;

import java.util.List;

public class CoffeeBrandListAdapter extends EpoxyAdapter {
    public CoffeeBrandListAdapter(List<CoffeeShopList.ListBean> data, CoffeeBrandModel.OnCoffeeBrandClickListener listener) {
        // An empty list gives an adapter with no models, and a null list throws here.
        for (CoffeeShopList.ListBean listBean : data) {
            final CoffeeBrandModel_ coffeeShopModel = new CoffeeBrandModel_();
            coffeeShopModel.listBean(listBean);
            coffeeShopModel.clickListener(listener);
            addModel(coffeeShopModel);
        }
    }
}
