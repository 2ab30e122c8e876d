/*
 * Declares the pair of interfaces through which a coffee category list screen's presenter and view
 * talk to each other. The presenter is typed on this file's View through LocationBaseContract and
 * answers queries such as the coffee shop list, the filter items, the selected filter and the
 * total count. It also handles refresh, paging and store clicks. The view receives store pages,
 * banners, shop lists and visibility changes. Tracking builders pass both ways: the presenter
 * exposes and accepts one, and the view has its own setter.
 */
package com.galrilix.coffee.categorylist;

import android.widget.PopupMenu;

import com.galrilix.base.LocationBaseContract;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import android.widget.ImageView;
import com.galrilix.base.BaseContract;
import com.galrilix.base.BaseFragment;
import com.galrilix.categorylist.RsStoreContract;
import com.galrilix.model.BannerList;
import com.galrilix.model.RsStoreList;
import com.galrilix.util.rxutils.FavoriteRx2Bus;

public interface CoffeeCategoryContract {

interface Presenter extends LocationBaseContract.Presenter<CoffeeCategoryContract.View> {

    CoffeeShopList getCoffeeShopList();

    String[] getFilterItems();

    int getTotalCount();

    void onDestroyPresenter();

    void onRefresh();

    void onRsStoreClick(RsStore rsStore, Tracking.Builder builder);

    void onTrackingChanged(Tracking.Builder builder);

    Tracking.Builder getTracking();

    void loadMore();

    int getFilterSelected();

    /**
     * The presenter hands out the listener for the filter popup menu, so item clicks in that menu
     * reach the presenter and not the view.
     */
    PopupMenu.OnMenuItemClickListener getFilterMenuListener();
}

interface View extends BaseContract.View, RsStoreContract.AdapterView {
    void appendStores(RsStoreList rsStoreList, boolean cleanAll);

    void setHeaderSize(int headerSize);

    void onCoffeeShopClick(CoffeeShopList.ListBean coffeeShop);

    void onNoMoreData();

    void hideFilterBar();

    void setRecyclerVisibility(int visibility);

    void setErrorVisibility(int visibility);

    void showCoffeeShops(CoffeeShopList allList);

    void setRefreshEnabled(boolean isEnable);

    /**
     * Redeclared here so that this view's getNavigation is typed to return a
     * BaseFragment.FragmentNavigation.
     */
    @Override
    BaseFragment.FragmentNavigation getNavigation();

    void clearStores();

    void clearAllData();

    void setTracking(Tracking.Builder tracking);

    void onFavoriteChanged(FavoriteRx2Bus.FavoriteParam favoriteParam);

    void onFilterSortClick(ImageView mIvFilterSort);

    void onSpecialCategoryItemClick(String list);

    void onCoffeeShopMoreClick();

    void setBannerData(BannerList bannerList);

    void setRefreshing(boolean isRefreshing);

    void setProgressVisibility(int visible);
}
}
