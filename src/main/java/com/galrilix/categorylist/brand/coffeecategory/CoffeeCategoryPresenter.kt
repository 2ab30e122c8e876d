/*
 * Feeds the coffee screen from three independent requests: a banner list for one city, a page of
 * coffee shops, and the type-15 store list from the base presenter. The banner and coffee-shop
 * requests each run on their own subscriber. Each stores its result in the shared banner or
 * coffeeShopList field, pushes it to the view and is added to disposables. subscribe reuses those
 * fields when all results are present and otherwise reloads everything. Category, brand and
 * tracking channel are fixed in init.
 */
package com.galrilix.categorylist.brand.coffeecategory

import com.galrilix.categorylist.brand.base.BaseBrandCategoryContract
import com.galrilix.categorylist.brand.base.BaseBrandCategoryPresenter
import com.galrilix.interactor.BannerInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.BannerList
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.SimpleCityList
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog

import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

/**
 * For Coffee screen
 */
class CoffeeCategoryPresenter : BaseBrandCategoryPresenter<BaseBrandCategoryContract.View>() {
    private val mBannerInteractor: BannerInteractor by lazy { InteractorImpl() }
    private val mProductInteractor: ProductInteractor by lazy { InteractorImpl() }
    /**
     * City id put into the SimpleCityList that selects banners.
     */
    val cityId = 1

    /**
     * Runs before any load, so loads already see categoryType 15 and brandId 1, and the tracking
     * builder carries channel id 15.
     */
    init {
        categoryType = 15
        brandId = 1
        val builder = Tracking.Builder()
        builder.setChannelId(15)
        setTrackingBuilder(builder)
    }

    /**
     * The three requests start in this order but complete independently; the view receives each
     * result as it arrives.
     */
    override fun loadInitialData() {
        KLog.d("LocationBasePresenter", "getApiData")
        setViewState(VIEW_STATE.LOADING)
        loadBanners()
        loadCoffeeShops()
        loadRsStoreList(0)
    }

    /**
     * Later pages fetch only the store list, at page 0, leaving banners and coffee shops as
     * loaded.
     */
    override fun loadMorePageData() {
        KLog.d("LocationBasePresenter", "getApiData")
        setViewState(VIEW_STATE.LOADING)
        loadRsStoreList(0)
    }

    private fun loadBanners() {
        KLog.d("LocationBasePresenter", "getBannerList")
        val simpleCityList = SimpleCityList()
        simpleCityList.cityID = cityId
        val bannerSubscribe = createBannerSubscriber()
        // onErrorResumeNext turns a failed banner request into an empty completion. The banner
        // field keeps its previous value, and the error branch of the subscriber is not reached.
        mBannerInteractor.getBannerListByCity(simpleCityList, 0, categoryType, 0)
            .onErrorResumeNext(Flowable.empty())
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(bannerSubscribe)
        bannerSubscribe.addTo(disposables)
    }

    private fun loadCoffeeShops() {
        KLog.d("LocationBasePresenter", "getCoffeeShopListData")
        val coffeeShopListSubscription = createShopSubscriber()
        mProductInteractor.fetchCoffeeShops(currentPage)
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(coffeeShopListSubscription)
        coffeeShopListSubscription.addTo(disposables)
    }

    override fun subscribe() {
        KLog.d("LocationBasePresenter", "onSubscribe")
        view?.activity?.run {
            subscribeFavorites()
            // Held data is reused only if banners, coffee shops and a non-zero page count are all
            // present; missing any one triggers a reload of all three.
            if (banner != null && coffeeShopList != null && totalPages != 0)
                setViewState(VIEW_STATE.GET_DATA_SUCCESS)
            else
                loadInitialData()
            TrackingWrapperManager.trackViewItemList(this, 15)
        }
    }

    private fun createBannerSubscriber(): RxSubscriber<BannerList> {
        return object : RxSubscriber<BannerList>() {
            override fun showError(code: Int, message: String?) {
                KLog.d("LocationBasePresenter", message)
                // Only first-page failures change the view state; otherwise the error is just
                // logged.
                if (currentPage == 1) {
                    setViewState(VIEW_STATE.GET_DATA_FAIL)
                }
            }

            override fun onSuccess(bannerList: BannerList) {
                banner = bannerList
                view?.showBannerList(bannerList)
            }
        }
    }

    private fun createShopSubscriber(): RxSubscriber<CoffeeShopList> {
        return object : RxSubscriber<CoffeeShopList>() {
            override fun showError(code: Int, message: String?) {
                KLog.d("LocationBasePresenter", message)
                if (currentPage == 1) {
                    setViewState(VIEW_STATE.GET_DATA_FAIL)
                }
            }

            override fun onSuccess(coffeeShopList: CoffeeShopList?) {
                // A null result is stored too, which makes the next subscribe reload.
                this@CoffeeCategoryPresenter.coffeeShopList = coffeeShopList
                view?.showCoffeeShops(coffeeShopList)
            }
        }
    }

    override val tagName: String
        get() = CoffeeCategoryPresenter::class.java.simpleName
}
