package com.galrilix.coffee.categorylist;

import android.widget.ImageView;

import com.galrilix.base.BaseContract$View;
import com.galrilix.base.BaseFragment;
import com.galrilix.categorylist.RsStoreContract$AdapterView;
import com.galrilix.model.BannerList;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.RsStoreList;
import com.galrilix.tracking.Tracking;
import com.galrilix.util.rxutils.FavoriteRx2Bus;

/**
 * CoffeeCategoryFragment implements this. Each call checks the views or list controller first and
 * does nothing if they are not set yet.
 */
public interface CoffeeCategoryContract$View extends BaseContract$View, RsStoreContract$AdapterView {
    void appendStores(RsStoreList rsStoreList, boolean cleanAll);

    /**
     * This is the number of list rows before the first store. The fragment subtracts it from row
     * positions when it shows the item-count toast.
     */
    void setHeaderSize(int headerSize);

    void onCoffeeShopClick(CoffeeShopList.ListBean coffeeShop);

    void onNoMoreData();

    void hideFilterBar();

    void setRecyclerVisibility(int visibility);

    void setErrorVisibility(int visibility);

    void showCoffeeShops(CoffeeShopList allList);

    void setRefreshEnabled(boolean isEnable);

    @Override
    BaseFragment.FragmentNavigation getNavigation();

    void clearStores();

    /**
     * Both clear methods also reset the paging listener in the fragment.
     */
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
