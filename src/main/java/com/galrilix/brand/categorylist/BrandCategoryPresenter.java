/*
 * Loads the list behind a brand category screen, building on the coffee category presenter's
 * pagination and subscription state. subscribe loads the first page only while totalPages is still
 * 0, and otherwise just reports success. onRefresh, refreshData and loadMore change the paging
 * state and then call loadData. loadData sends category 15 to the store page of sourceId and every
 * other category to a product request paged by sortOrder, sortFilter and currentPage.
 */
package com.galrilix.brand.categorylist;

import android.widget.PopupMenu;

import com.galrilix.coffee.categorylist.CoffeeCategoryContract;
import com.galrilix.coffee.categorylist.CoffeeCategoryPresenter;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.ProductInteractor;
import com.galrilix.model.RsStore;
import com.galrilix.model.RsStoreList;
import com.galrilix.tracking.Tracking;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;

public class BrandCategoryPresenter extends CoffeeCategoryPresenter implements CoffeeCategoryContract.Presenter {
    public final int sourceId;
    public final int sortOrder;
    /**
     * Set only by the second constructor. With the first constructor it stays null, and
     * handleStoreList skips the empty-view call.
     */
    public BrandCategoryContract.View view;

    /**
     * sortOrder is fixed at 0 and categoryId is left to the base class.
     */
    public BrandCategoryPresenter(int sourceCategoryId, Tracking.Builder trackingBuilder) {
        this.sourceId = sourceCategoryId;
        this.sortOrder = 0;
        setTrackingBuilder(trackingBuilder);
    }

    public BrandCategoryPresenter(BrandCategoryContract.View view, int sortOrder, int categoryId, Tracking.Builder trackingBuilder) {
        this.categoryId = categoryId;
        this.cityId = 0;
        this.sourceId = 0;
        this.sortOrder = sortOrder;
        this.view = view;
        setTrackingBuilder(trackingBuilder);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener getFilterMenuListener() {
        return super.getFilterMenuListener();
    }

    @Override
    public void onRefresh() {
        if (getView() != null) {
            updateViewState(VIEW_STATE.LOADING);
            getView().clearAllData();
            resetPagination();
            loadData();
        }
    }

    public final boolean canSubscribe() {
        // Category 15 skips the network check. Other categories need a non-null view for the user
        // token, which subscribe checks before calling.
        if (categoryId == 15) {
            return false;
        }
        return new InteractorImpl().checkCanSubscribe(getView().getUserToken(), categoryId);
    }

    @Override
    public void onRsStoreClick(RsStore rsStore, Tracking.Builder builder) {
        super.onRsStoreClick(rsStore, builder);
    }

    @Override
    public void onTrackingChanged(Tracking.Builder trackingBuilder) {
        super.onTrackingChanged(trackingBuilder);
    }

    @Override
    public void loadMore() {
        // With currentPage 2 and totalPages 3, page 3 is loaded. With currentPage 3, page 4
        // exceeds the total and nothing changes.
        int page = currentPage + 1;
        if (page > totalPages) {
            return;
        }
        currentPage = page;
        loadData();
    }

    @Override
    public void subscribe() {
        if (getView() != null) {
            subscribeToFavorites();
            // handleStoreList later passes this flag to the view to choose the large empty icon.
            isLoadingMore = canSubscribe();
            if (totalPages == 0) {
                updateViewState(VIEW_STATE.LOADING);
                loadData();
            } else {
                updateViewState(VIEW_STATE.GET_DATA_SUCCESS);
            }
        }
    }

    // Category 15 loads the store page of the source; others load the product list
    public final void loadData() {
        if (categoryId == 15) {
            loadStorePage(sourceId);
        } else {
            loadFromNetwork();
        }
    }

    public final void loadFromNetwork() {
        ProductInteractor interactor = new InteractorImpl();
        RxSubscriber<RsStoreList> subscriber = createSubscriber();
        // Backpressure is buffered and schedulers are switched before subscribing. The subscriber
        // is kept in subscriptions so it can be cleared along with them.
        interactor.getProducts(sortOrder, sortFilter, currentPage)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void handleStoreList(RsStoreList item) {
        if (view != null){
            view.setEmptyViewVisible(isLoadingMore);
        }
        super.handleStoreList(item);
    }

    @Override
    public void refreshData(boolean isReset) {
        if (getView() != null) {
            resetPagination();
            this.getView().clearStores();
            loadData();
            // The filter event is tracked only on a reset, after loading has been started.
            if (isReset) {
                trackFilterEvent();
            }
        }
    }

    @Override
    public int getTotalCount() {
        return totalItems;
    }
}
