/*
 * Presents one category page: a banner strip, a coffee-shop list and a paged, sortable store list,
 * plus favorite updates and tracking events. loadInitialData chains three requests in order, and
 * one RxSubscriber routes each result to the view by its type; loadMore and refreshData reuse that
 * subscriber for single store pages. handleStoreList writes currentPage, totalPages, queryKey and
 * queryTag from each server response, while loadMore, resetPagination and the failure path also
 * move currentPage. The sort choice is kept in sortFilter as a string tag, and menu position and
 * tag are converted both ways, with a shifted mapping when categoryId is 15.
 */
package com.galrilix.coffee.categorylist;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.galrilix.Henson;
import com.galrilix.base.BaseFragment;
import com.galrilix.base.LocationBasePresenter;
import com.galrilix.interactor.BannerInteractor;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.ProductInteractor;
import com.galrilix.model.BannerList;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.RsStore;
import com.galrilix.model.RsStoreList;
import com.galrilix.model.SimpleCityList;
import com.galrilix.storedetail.StoreDetailFragment;
import com.galrilix.storedetail.StoreDetailFragmentPresenter;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.rxutils.FavoriteRx2Bus;
import com.galrilix.util.rxutils.RxExtensionKt;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class CoffeeCategoryPresenter
        extends LocationBasePresenter<CoffeeCategoryContract.View>
        implements CoffeeCategoryContract.Presenter {

    public final String logTag = CoffeeCategoryPresenter.class.getName();

    public Tracking.Builder trackingBuilder;
    public BannerList banners;
    public CoffeeShopList coffeeShops;

    /**
     * Page of the store list last requested or received; starts at 1 and is overwritten by each
     * server response.
     */
    public int currentPage = 1;
    public int categoryId = 15;
    public int cityId = 1;
    /**
     * Zero until the first store page arrives or after resetPagination; subscribe treats zero as
     * nothing loaded yet.
     */
    public int totalPages;
    /**
     * Sort tag sent with each store request, one of "0" to "3"; getFilterSelected maps it back to
     * a menu position.
     */
    public String sortFilter = "0";
    public int queryTag = 0;
    /**
     * Returned by the server with each store page and sent back with the next request;
     * resetPagination clears it.
     */
    public String queryKey = "";
    /**
     * Created at most once, while still null, by subscribeToFavorites; onDestroyPresenter disposes
     * it.
     */
    public Disposable favoriteSubscription;
    public boolean isLoadingMore = false;

    public enum VIEW_STATE{
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL
    }

    /**
     * Builds the subscriber shared by initial and paged loads; because concat emits different
     * model types through one stream, onSuccess dispatches on the runtime type of each item.
     */
    public RxSubscriber<Object> createSubscriber(){
        return new RxSubscriber<Object>() {
            @Override
            public void onFailure(int code, String message) {
                KLog.e(logTag, message);
                // Only a failure on page 1 switches to the error state, so a failed load-more
                // keeps the list already shown.
                // A failed load-more steps currentPage back, so the same page is requested again.
                if(currentPage > 1){
                    currentPage--;
                } else if(getView()!=null){
                    updateViewState(VIEW_STATE.GET_DATA_FAIL);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // Results arriving after the view is detached are dropped, so the cached fields
                // are not updated either.
                if(getView()==null){
                    return;
                }

                if (trackingBuilder != null) {
                    getView().setTracking(trackingBuilder);
                }

                if(data instanceof BannerList){
                    banners = (BannerList) data;
                    getView().showBanners(banners);
                } else if (data instanceof CoffeeShopList) {
                    coffeeShops = (CoffeeShopList) data;
                    getView().showCoffeeShops(coffeeShops);
                } else if (data instanceof RsStoreList){
                    RsStoreList storeList = (RsStoreList) data;
                    handleStoreList(storeList);

                    // Banners arrive before stores because concat runs its sources in order, so
                    // this check sees the current banner list; stores start one row lower when a
                    // non-empty banner list exists.
                    boolean hasBanners = banners != null && banners.getBanners().size() > 0;
                    getView().setStoreStartRow(hasBanners ? 3 : 2);
                }
            }
        };
    }

    /**
     * Requests one store page with the current category, city, sort, query key and location,
     * sending 0,0 when no location is known. The page sent is the currentPage field; the parameter
     * only fills the last argument, and every caller here passes 0.
     */
    public final Flowable<RsStoreList> createStoreFlowable(int CurrentPage){
        return new InteractorImpl().getStoreList(
                categoryId, cityId, 0, 0, sortFilter, 0, "", 0, 0,
                getLocation() == null ? 0: getLocation().getLatitude(), getLocation() == null ? 0: getLocation().getLongitude(), 0, 0, 0, 0,
                currentPage, queryKey, CurrentPage);
    }

    public final void loadInitialData(){
        updateViewState(VIEW_STATE.LOADING);

        BannerInteractor bannerInteractor = new InteractorImpl();
        ProductInteractor productInteractor = new InteractorImpl();
        SimpleCityList cityList = new SimpleCityList();
        cityList.setCityID(1);
        // A banner error becomes an empty stream so the coffee-shop and store requests still run;
        // an error from either of those ends the concat and reaches onFailure.
        Flowable<BannerList> bannerListFlowable = bannerInteractor
                .getBannerList(cityList, 0, 15, 0).onErrorResumeNext(Flowable.empty());
        Flowable<CoffeeShopList> coffeeShopListFlowable = productInteractor.getCoffeeShopList(1);
        Flowable<RsStoreList> storeListFlowable = createStoreFlowable(0);

        RxSubscriber<Object> rxSubscriber = createSubscriber();
        // concat subscribes to each source only after the previous one completes, which keeps
        // banners, coffee shops and stores in that order.
        Flowable.concat(bannerListFlowable, coffeeShopListFlowable,
                storeListFlowable)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public CoffeeShopList getCoffeeShopList() {
        return coffeeShops;
    }

    public void loadStorePage(int currentPage) {
        RxSubscriber<Object> rxSubscriber = createSubscriber();
        createStoreFlowable(currentPage)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener getFilterMenuListener() {
        // Maps a menu position to a sort tag. For category 15 position 1 gives "2" and position 2
        // gives "3"; for other categories positions 0 to 3 give "0" to "3". Returning false leaves
        // the click unconsumed.
        return item -> {
            KLog.d(logTag, "onMenuItemClick:" + item.getItemId());
            if (getView() != null) {
                String selectedTag = "0";
                // The coffee list's menu has no option for sort "1"
                switch (item.getItemId()) {
                    case 0:
                        selectedTag = "0";
                        break;
                    case 1:
                        selectedTag = categoryId == 15
                                ? "2" : "1";
                        break;
                    case 2:
                        selectedTag = categoryId == 15
                                ? "3" : "2";
                        break;
                    case 3:
                        selectedTag = "3";
                        break;
                }
                // Picking the current sort again does nothing; a change reloads from page 1 and
                // sends a filter event.
                if (!sortFilter.equals(selectedTag)) {
                    sortFilter = selectedTag;
                    refreshData(true);
                }
            }
            return false;
        };
    }

    @Override
    public void loadMore() {
        // currentPage is advanced before the request so createStoreFlowable sends the new page: at
        // page 2 of 3, page 3 is requested; at 3 of 3 nothing happens. A failed request steps
        // currentPage back in onFailure.
        int nextPage = currentPage + 1;
        if (nextPage > totalPages) {
            return;
        }
        currentPage = nextPage;
        loadStorePage(0);
    }

    @Override
    public int getFilterSelected() {
        // Reverses the menu mapping: the tag is first turned into 0 to 3, then for category 15
        // tags "2" and "3" shift down one position, so "3" gives 2 there and 3 elsewhere. Unknown
        // tags give 0.
        int selected = 0;
        switch (sortFilter) {
            case "0":
                selected = 0;
                break;
            case "1":
                selected = 1;
                break;
            case "2":
                selected = 2;
                break;
            case "3":
                selected = 3;
                break;
        }

        switch (selected) {
            case 1:
                selected = 1;
                break;
            case 2:
                selected = (categoryId == 15 ? 1 : 2);
                break;
            case 3:
                selected = (categoryId == 15 ? 2 : 3);
                break;
            default:
                selected = 0;
        }

        return selected;
    }

    @Override
    public String[] getFilterItems() {
        // Without a view or context an empty array is returned; category 15 uses the coffee sort
        // labels, all others the store sort labels.
        if (getView() == null || getView().getActivityContext() == null) {
            return new String[0];
        }
        return getView().getActivityContext().getResources().getStringArray(
                categoryId == 15
                        ? R.array.coffeelist_filter_sort : R.array.storelist_filter_sort);
    }

    @Override
    public void subscribe() {
        if (getView() == null) {
            return;
        }
        subscribeToFavorites();
        // Data from an earlier load is reused only when banners, coffee shops and a store page are
        // all present; otherwise everything is fetched again.
        if (banners != null && coffeeShops != null
                && totalPages != 0) {
            updateViewState(VIEW_STATE.GET_DATA_SUCCESS);
        } else {
            loadInitialData();
        }

        TrackingWrapperManager.sendCategoryPageView(getView().getActivityContext(), 15);
    }

    public void setTrackingBuilder(Tracking.Builder value) {
        trackingBuilder = value;
    }

    @Override
    public void onRsStoreClick(RsStore store, Tracking.Builder trackingBuilder) {
        // The trackingBuilder parameter hides the field of the same name, so the click is sent
        // with the passed builder; any error while sending it is only logged and navigation still
        // happens.
        if (store == null
                || getView() == null
                || getView().getActivityContext() == null) {
            return;
        }
        if (trackingBuilder != null) {
            try {
                trackingBuilder.setQueryTag(queryTag);
                trackingBuilder.setPromoted(false);
                trackingBuilder.setChannelId(store.getCh_id());
                trackingBuilder.build().sendClick(getView().getActivityContext());
            } catch (Exception e) {
                KLog.e(logTag, e);
            }
        }

        // Passes the group and product ids with the tracking builder to a new
        // StoreDetailFragmentPresenter and pushes the detail fragment onto the view's navigation.
        Bundle arg = Henson.with(getView().getActivityContext()).gotoStoreDetailFragment()
                .group_id(store.getGroup_id())
                .product_id(store.getProduct_id())
                .tracking(trackingBuilder).build().getExtras();
        BaseFragment detailFragment = StoreDetailFragment.newInstance();
        detailFragment.setPresenter(new StoreDetailFragmentPresenter(arg));
        getView().getNavigation().pushFragment(detailFragment);
    }

    @Override
    public void onRefresh() {
        if (getView() == null) {
            return;
        }
        // Paging is reset before reloading so the store request starts at page 1 with an empty
        // query key.
        getView().onRefreshStarted();
        resetPagination();
        loadInitialData();
    }

    @Override
    public void onDestroyPresenter() {
        // Only the favorite subscription is disposed here.
        if (favoriteSubscription != null
                && !favoriteSubscription.isDisposed()) {
            favoriteSubscription.dispose();
        }
    }

    /**
     * Adopts the server's paging state, so currentPage follows the page actually returned. The
     * second argument to showStoreList tells whether more pages remain: page 2 of 5 gives true,
     * page 5 of 5 gives false.
     */
    public void handleStoreList(RsStoreList storeList){
        queryKey = storeList.getQuery_key();
        currentPage = storeList.getProduct_cur_page();
        totalPages = storeList.getProduct_total_pages();
        queryTag = storeList.getQuery_tag();
        totalItems = storeList.getProduct_total_items();

        getView().showStoreList(storeList, currentPage < totalPages);
        updateViewState(VIEW_STATE.GET_DATA_SUCCESS);
        // The marquee starts 100 ms later, and only if the view is still attached and page 1 is
        // showing.
        disposables.add(RxExtensionKt.completeAfter(
                ()->{
                    if(getView()!=null
                            && currentPage == 1){
                        getView().startMarquee();
                    }
                },
                100L));
    }

    public void updateViewState(VIEW_STATE state){
        if (getView() == null) {
            return;
        }
        // Both overlays are hidden first so each state starts from the same base; only the fail
        // state shows the error view again and turns pull-to-refresh off.
        getView().setNoDataVisibility(View.GONE);
        getView().setErrorVisibility(View.GONE);
        switch (state){
            case LOADING:
                getView().setRefreshEnabled(true);
                break;
            case GET_DATA_SUCCESS:
                getView().setContentVisibility(View.VISIBLE);
                getView().setRefreshEnabled(true);
                getView().setRefreshing(false);
                break;
            case GET_DATA_FAIL:
                getView().showLoadFailed();
                getView().setContentVisibility(View.GONE);
                getView().setErrorVisibility(View.VISIBLE);
                getView().setRefreshEnabled(false);
                getView().setRefreshing(false);
                break;
        }
    }

    @Override
    public Tracking.Builder getTracking() {
        return trackingBuilder;
    }

    @Override
    public void onTrackingChanged(Tracking.Builder trackingBuilder) {
        if (getView() == null
                || getView().getActivityContext() == null
                || trackingBuilder == null) {
            return;
        }
        // Stamps the current query tag and a non-promoted flag on the builder before the
        // impression is sent.
        trackingBuilder.setQueryTag(queryTag);
        trackingBuilder.setPromoted(false);
        trackingBuilder.build()
                .sendImpression(getView().getActivityContext());
    }

    /**
     * Returns paging to page 1; clearing totalPages also makes subscribe reload instead of reusing
     * cached data.
     */
    public void resetPagination(){
        currentPage = 1;
        queryTag = 0;
        queryKey = "";
        totalPages = 0;
    }

    @Override
    public int getTotalCount() {
        return totalItems;
    }

    public int totalItems;

    /**
     * Reloads only the store list and keeps banners and coffee shops; the view's list is cleared
     * before page 1 is requested.
     */
    public void refreshData(boolean isFilter){
        if(getView()==null){
            return;
        }
        resetPagination();
        getView().clearStoreList();
        loadStorePage(0);

        if(isFilter){
            trackFilterEvent();
        }
    }

    public void trackFilterEvent(){
        KLog.d(logTag, "trackFilterEvent.");
        if(getView()==null || getView().getActivityContext()==null){
            return;
        }

        // Sends the current category, city and sort tag; the other filter slots are sent as empty
        // strings.
        TrackingWrapperManager.sendFilterEvent(getView().getActivityContext(),
                categoryId,
                cityId, "", "", "", sortFilter, "", "", "", "", "", "");
    }

    public void subscribeToFavorites() {
        if (favoriteSubscription == null) {
            // Passes each favorite change from the shared bus to the view; events arriving while
            // no view is attached are filtered out, and errors are only logged.
            favoriteSubscription = FavoriteRx2Bus.getInstance().toFlowable()
                    .filter(rsFavoriteProduct -> getView() != null)
                    .subscribe(rsFavoriteProduct -> {
                        getView().updateFavorite(rsFavoriteProduct);
                    }, throwable -> {
                        KLog.e(logTag, throwable);
                    });
        }
    }
}
