/*
 * Loads brand data for one category and drives its view through a small set of states. Category 0
 * fetches a single recommended-brand result; any other category fetches paged promotion brands,
 * and each response updates currentPage, totalPages and totalItems. subscribe either requests data
 * or, when cachedData is set, replays the success state. requestData attaches a fresh subscriber,
 * and that subscriber's callbacks update the view state, the cache and the tab title.
 */
package com.galrilix.brand.brandwall;

import android.view.View;

import com.galrilix.base.BasePresenter;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.ProductInteractor;
import com.galrilix.model.RecommendBrand;
import com.galrilix.model.ShRecommendBrand;
import com.galrilix.tracking.Tracking;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;

public class BrandGridListPresenter extends BasePresenter<BrandGridListContract.View> implements BrandGridListContract.Presenter {

    public static final String TAG = "BrandGridListPresenter";
    public final int category;
    public final Tracking.Builder trackingBuilder;
    /**
     * Holds the last successful response; while it is set, subscribe shows success without making
     * a new request.
     */
    public Object cachedData;

    /**
     * Both stay 0 until a paged response arrives, so loadBrands does nothing before the first page
     * has loaded.
     */
    public int totalItems = 0;
    public int totalPages = 0;
    public int currentPage = 1;
    public InteractorImpl interactor = new InteractorImpl();

    public BrandGridListPresenter(int category, Tracking.Builder builder) {
        this.category = category;
        this.trackingBuilder = builder;
    }

    @Override
    public void loadBrands() {
        if (category == 0) {
            return;
        }

        // Example: with currentPage 1 and totalPages 3, page 2 is requested; at page 3 the next
        // page, 4, exceeds the total and nothing happens.
        int nextPage = currentPage + 1;
        if (nextPage > totalPages) {
            return;
        }

        KLog.i(TAG, "loadMore.");
        currentPage = nextPage;
        requestData();
    }

    @Override
    public void loadMoreBrands() {
        if (getView() == null) {
            return;
        }

        // Clearing the cache and resetting the page makes subscribe start over from page 1 with
        // the loading state.
        cachedData = null;
        currentPage = 1;

        subscribe();
    }

    @Override
    public Tracking.Builder getTrackingBuilder() {
        return trackingBuilder;
    }

    public final RxSubscriber<Object> createSubscriber() {
        return new RxSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getView() == null) {
                    return;
                }
                // Only the paged result updates the totals and the tab title; data of any other
                // type is ignored.
                if (data instanceof RecommendBrand) {
                    getView().showRecommendBrand((RecommendBrand) data);
                    setViewState(VIEW_STATE.GET_DATA_SUCCESS);
                    cachedData = data;
                } else if (data instanceof ShRecommendBrand) {
                    getView().showShRecommendBrand(((ShRecommendBrand) data));
                    setViewState(VIEW_STATE.GET_DATA_SUCCESS);
                    cachedData = data;
                    totalPages = ((ShRecommendBrand) data).getTotal_pages();
                    totalItems = ((ShRecommendBrand) data).getTotal_items();
                    refreshTabTitle();
                }
            }

            @Override
            public void showError(int code, String message) {
                KLog.e(TAG, message);
                // Undoes the page advance made by loadBrands so the same page can be requested
                // again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                setViewState(VIEW_STATE.GET_DATA_FAIL);
            }
        };
    }


    public final void requestData() {
        RxSubscriber<Object> subscriber = createSubscriber();

        createFlowable()
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer()).subscribe(subscriber);
        getDisposables().add(subscriber);
    }

    public final Flowable createFlowable() {
        Flowable flowable;
        if (category == 0) {
            flowable = interactor.getRecommendBrand();
        } else {
            flowable = interactor.fetchPromotionBrands(category, currentPage);
        }
        return flowable;
    }

    public final void refreshTabTitle() {
        // Requires a nonzero item count, a paged category and a live activity. Category 1 picks
        // one count format and every other category the other, with totalItems filled in, so 42
        // items yields that format showing 42. The text is passed to the view's showError together
        // with the category.
        if (totalItems != 0 && category != 0 && getView() != null && getView().getActivity() != null) {
            String title = String.format(category == 1
                    ? getView().getActivity().getString(R.string.tab_famous_food_with_count)
                    : getView().getActivity().getString(R.string.tab_fresh_conditioning_with_count), totalItems);
            getView().showError(category, title);
        }
    }

    public enum VIEW_STATE {
        LOADING, GET_DATA_SUCCESS, GET_DATA_EMPTY, GET_DATA_FAIL
    }

    public final void setViewState(VIEW_STATE state) {
        if (getView() == null) {
            return;
        }
        // Each state first resets the view: it calls removeBrandAt(8), stops refreshing and
        // disables load-more. The switch then turns on what the state needs, and GET_DATA_EMPTY
        // changes nothing further.
        getView().removeBrandAt(8);
        getView().setRefreshing(false);
        getView().setLoadMoreEnabled(false);

        switch (state) {
            case LOADING:
                getView().setRefreshing(true);
                break;
            case GET_DATA_SUCCESS:
                getView().showBrandCount(View.VISIBLE);
                getView().setLoadMoreEnabled(true);
                break;
            case GET_DATA_FAIL:
                getView().showBrandCount(View.GONE);
                getView().removeBrandAt(0);
                break;
        }
    }

    @Override
    public void subscribe() {
        if (cachedData == null) {
            setViewState(VIEW_STATE.LOADING);
            requestData();
        } else {
            setViewState(VIEW_STATE.GET_DATA_SUCCESS);
            refreshTabTitle();
        }
    }
}
