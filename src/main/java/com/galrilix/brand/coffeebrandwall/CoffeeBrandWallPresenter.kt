/*
 * Shows a list of coffee shops on the view as a loading, content or error state. subscribe runs
 * loadData, which reuses a list given at construction or already fetched, or else requests page 1
 * from the product interactor; the anonymous subscriber stores the result and switches the state.
 * Retry clears the stored list, so the next load always goes to the network. An item click sends
 * the item's action URI to the action interactor and records a tracking event. The fetch
 * subscription is added to the base presenter's disposables.
 */
package com.galrilix.brand.coffeebrandwall

import android.net.Uri
import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.CoffeeShopList
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo

class CoffeeBrandWallPresenter(
    private val trackingBuilder: Tracking.Builder?,
    private var shopList: CoffeeShopList?
) : BasePresenter<CoffeeBrandWallContract.View>(), CoffeeBrandWallContract.Presenter {

    /**
     * With no preloaded list, the first subscribe always fetches from the network.
     */
    constructor(trackingBuilder: Tracking.Builder?) : this(trackingBuilder, null)

    private val tag = CoffeeBrandWallPresenter::class.java.simpleName
    private val actionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }
    private val productInteractor: ProductInteractor by lazy { InteractorImpl() }

    override fun onRetryClick() {
        KLog.d(tag, "onRefreshClick")
        // Without clearing, loadData would only redisplay the old list instead of fetching again.
        shopList = null
        subscribe()
    }

    override fun onCoffeeItemClick(listBean: CoffeeShopList.ListBean) {
        KLog.d(tag, "onCoffeeClick")
        // Both the navigation and the tracking call are skipped when there is no view or no
        // activity.
        view?.activity?.let { activity ->
            actionInteractor.handleUri(
                activity, Uri.parse(listBean.action), view!!.getFragmentNavigation(), trackingBuilder
            )

            // 99976 is the tracking event id of a coffee shop click
            TrackingWrapperManager.trackCoffeeGroupClick(
                activity, 99976, listBean.action
            )
        }
    }

    override fun subscribe() {
        KLog.d(tag, "subscribe")
        loadData()
    }

    private fun loadData() {
        // A non-null list skips the request entirely, so a list passed to the constructor is shown
        // without any fetch.
        if (shopList !== null) {
            setViewState(VIEW_STATES.GET_DATA_SUCCESS)
        } else {
            KLog.d(tag, "getDataByApi")
            setViewState(VIEW_STATES.LOADING)

            // The fetch always requests page 1, and its subscription joins the base presenter's
            // disposables.
            productInteractor.fetchCoffeeShops(1)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createSubscriber())
                .addTo(disposables)
        }
    }

    private fun setViewState(states: VIEW_STATES) {
        KLog.d(tag, "setViewState: $states")

        // Every panel is hidden first, so exactly one is visible after the when below.
        view?.setLoadingVisibility(View.GONE)
        view?.setContentVisibility(View.GONE)
        view?.setErrorVisibility(View.GONE)

        when (states) {
            VIEW_STATES.LOADING -> view?.setLoadingVisibility(View.VISIBLE)

            VIEW_STATES.GET_DATA_SUCCESS -> {
                view?.setContentVisibility(View.VISIBLE)
                // A null list, or a list with no items, shows an empty list rather than failing.
                view?.showCoffeeShops(shopList?.list ?: ArrayList())
            }

            VIEW_STATES.GET_DATA_ERROR -> view?.setErrorVisibility(View.VISIBLE)
        }
    }

    private fun createSubscriber() = object : RxSubscriber<CoffeeShopList>() {

        override fun onSuccess(coffeeShopList: CoffeeShopList) {
            // The result is stored so that later subscribe calls reuse it until onRetryClick
            // clears it.
            this@CoffeeBrandWallPresenter.shopList = coffeeShopList
            setViewState(VIEW_STATES.GET_DATA_SUCCESS)
        }

        override fun showError(code: Int, msg: String?) {
            KLog.e(tag, msg)
            setViewState(VIEW_STATES.GET_DATA_ERROR)
        }
    }

    private enum class VIEW_STATES {
        LOADING,
        GET_DATA_SUCCESS, GET_DATA_ERROR
    }
}
