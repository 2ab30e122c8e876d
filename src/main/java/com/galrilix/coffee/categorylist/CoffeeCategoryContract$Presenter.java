package com.galrilix.coffee.categorylist;

import android.widget.PopupMenu;

import com.galrilix.base.LocationBaseContract$Presenter;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;

/**
 * Presenter for the coffee category screen. The fragment forwards lifecycle, refresh, paging,
 * filter and tracking events here.
 */
public interface CoffeeCategoryContract$Presenter extends LocationBaseContract$Presenter<CoffeeCategoryContract$View> {

    CoffeeShopList getCoffeeShopList();

    String[] getFilterItems();

    int getTotalCount();

    void onDestroyPresenter();

    void onRefresh();

    void onRsStoreClick(RsStore rsStore, Tracking.Builder builder);

    void onTrackingChanged(Tracking.Builder builder);

    Tracking.Builder getTracking();

    void loadMore();

    /**
     * This is an index into getFilterItems(). The fragment colours the menu entry at this index as
     * selected, and colours none if it matches no entry.
     */
    int getFilterSelected();

    PopupMenu.OnMenuItemClickListener getFilterMenuListener();
}
