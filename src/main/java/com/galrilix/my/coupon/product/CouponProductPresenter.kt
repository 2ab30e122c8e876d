/*
 * Loads the list of products available for one coupon, filtered by a chosen city, and sends it to
 * the view. subscribe fetches the city list, takes the city from cityPair or from the saved
 * "PREF_CITY" preference, then emits that city followed by its product list into one shared
 * subscriber. The subscriber updates the title and city filter for the city, and the list and
 * empty message for the products. onTagSelected reloads the list for a newly picked city. Every
 * subscriber is added to disposables, which unsubscribe clears.
 */
package com.galrilix.my.coupon.product

import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import com.galrilix.Henson
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.CityList
import com.galrilix.model.CityList.HomeCityBean
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.util.NetworkUtil
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable

/**
 * mainId and kind are passed unchanged to fetchStoreListByKeyword; kind 2 (nationwide) also zeroes
 * the city id and changes the title text and the second setActionBarTitle argument.
 */
class CouponProductPresenter(mainId: String, private val kind: Int) : BasePresenter<CouponProductContract.View>(), CouponProductContract.Presenter {
    private val tag = CouponProductPresenter::class.java.simpleName
    private val systemInteractor: SystemInteractor by lazy { InteractorImpl() }
    private val productInteractor: ProductInteractor by lazy { InteractorImpl() }
    private var cityList: CityList? = null
    private var storeList: RsStoreList? = null
    /**
     * Holds the loaded city list with the chosen city; once set by a city emission or by
     * onTagSelected, a later subscribe reuses this city instead of the preference.
     */
    private var cityPair: Pair<CityList?, CityList.HomeCityBean?>? = null
    private var cityLabelName: String? = null
    override fun getCurrentType(): Int =
        kind
    private val mainId: String = mainId
    private fun clearStoreList() {
        if (view == null) return
        storeList = null
    }
    /**
     * A single subscriber serves both element types because the stream emits a HomeCityBean first
     * and then an RsStoreList; elements of any other type are ignored.
     */
    private fun createSubscriber(): RxSubscriber<Any?> {
        return object : RxSubscriber<Any?>() {
            override fun onSuccess(element: Any?) {
                if (element is HomeCityBean) {
                    cityLabelName = element.city_label_name
                    cityPair = Pair(cityList, element)
                    if (kind == 2) { //全國憑證清單不需要顯示市區
                        cityLabelName = view?.activity?.getString(R.string.city_nationwide)
                    }
                    // For kind 2 the nationwide string replaces the city name and the second
                    // argument is false; for any other kind it is true.
                    view?.setActionBarTitle(cityLabelName!!, kind != 2)
                    view?.showCityFilter(cityPair!!)
                } else if (element is RsStoreList) {
                    storeList = element
                    view?.setCouponAvailableProduct(element)
                    view?.dismissLoadingDialog()
                    storeList?.let {
                        // A list with 0 products shows the empty message, and any non-empty list
                        // hides it.
                        if (it.product.size == 0) {
                            view?.setEmptyMessageVisible(true)
                        } else {
                            view?.setEmptyMessageVisible(false)
                        }
                    }
                }
            }

            /**
             * Called on a failure at any stage of the chain, so the loading dialog is closed here
             * as well as in onSuccess.
             */
            override fun showError(code: Int, message: String?) {
                KLog.e(tag, "_onError:" + message)
                view?.apply {
                    dismissLoadingDialog()
                    showErrorDialog()
                }
            }
        }
    }

    override fun subscribe() {
        KLog.d(tag, "subscribe: $mainId, $kind")
        if (view == null) return
        with(view!!) {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showNoNetworkDialog()
            } else {
                val subscriber = createSubscriber()
                showLoadingDialog()
                systemInteractor.fetchCityList(activity)
                    .flatMap { cList ->   //確定Region
                        cityList = cList
                        // Prefers the in-memory selection, so returning to the screen keeps the
                        // city the user picked rather than the saved one.
                        if (cityPair != null) {
                            Flowable.just<HomeCityBean>(cityPair!!.second)
                        } else {
                            systemInteractor.loadPreference(activity, HomeCityBean::class.java, "PREF_CITY")
                        }
                    }
                    .flatMap { bean -> //到對應地區, 找本身的商品列表
                        Flowable.concat(
                            Flowable.just(bean),
                            getCouponProductList(mainId, kind, bean.city_id)
                        )
                    }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(subscriber)
                // Registered so that unsubscribe can clear it together with the subscribers from
                // onTagSelected.
                disposables.add(subscriber)
            }
        }
    }
    override fun unsubscribe() {
        super.unsubscribe()
        KLog.d(tag, "unsubscribe.")
        disposables.clear()
    }

    private fun getCouponProductList(mainId: String, kind: Int, cityId: Int): Flowable<RsStoreList> {
        // the nationwide list is not limited to a city
        val mCityId: Int = if (kind == 2) 0 else cityId
        KLog.d(tag, "getCouponProductList: $kind, $mCityId, $mainId")
        return productInteractor.fetchStoreListByKeyword(kind, mCityId, mainId)
    }

    override fun onTagSelected(tag: Any) {
        if (view == null) return
        // A tag that is not a HomeCityBean leaves the filter and list unchanged and only sets an
        // empty title below.
        val city_label_name: String = if (tag is HomeCityBean) {
            cityPair = Pair(cityList, tag)
            view?.showCityFilter(cityPair!!)
            tag.city_label_name
        } else {
            ""
        }
        view?.apply {
            if (tag is HomeCityBean) {
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    showNoNetworkDialog()
                } else {
                    // show loading
                    showLoadingDialog()
                    // Drops the previous result before the new city's request runs, so storeList
                    // never holds the old city's list after the new one arrives.
                    clearStoreList() // 清空快取

                    val subscriber = createSubscriber()
                    getCouponProductList(mainId, kind, tag.city_id)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(subscriber)
                    disposables.add(subscriber)
                }
            }
            // Runs even when there is no network, so the title shows the picked city although its
            // list was not reloaded.
            setActionBarTitle(city_label_name, kind != 2)
        }
    }

    override fun onRsStoreClick(store: RsStore, builder: Tracking.Builder?) {
        KLog.d(tag, "onRsStoreItemClick:" + store.toString())
        // Returns without action when there is no view or it has no activity.
        val activity = (if (view != null) view!!.activity else null) ?: return
        when (store.product_kind) {
            // these kinds open their action link instead of the store detail
            9, 11, 12 -> {
                val action = store.action
                // A null or empty action does nothing, so these kinds never fall back to the store
                // detail.
                if (!TextUtils.isEmpty(action)) {
                    val interactor = ActionInteractorImpl()
                    interactor.handleRelay(activity, Uri.parse(action), view?.fragmentNavigation)
                }
            }
            else -> openStoreDetail(store,builder)
        }
    }

    /**
     * Passes the store's group_id and product_id and the tracking builder as extras to a new
     * StoreDetailFragmentPresenter, sets it on a new fragment, then replaces the current fragment
     * with it; nothing happens without an activity.
     */
    private fun openStoreDetail(store: RsStore, builder: Tracking.Builder?) {
        view?.apply {
            activity?.let {
                val fragment = StoreDetailFragment.newInstance()

                val extras = Henson.with(it)
                    .gotoStoreDetailFragment()
                    .group_id(store.group_id)
                    .product_id(store.product_id)
                    .tracking(builder)
                    .build().extras

                val presenter = StoreDetailFragmentPresenter(extras)

                fragment.setPresenter(presenter)
                view?.fragmentNavigation?.replaceFragment(fragment)
            }
        }
    }
}
