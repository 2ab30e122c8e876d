/*
 * Declares the contract for product browsing: search and suggestions, product detail and
 * inventory, store lists and ratings, map data, gift sharing and flagship products. Each lookup
 * returns an RxJava Flowable of a model type, so callers subscribe for results instead of getting
 * values back directly. Only isCacheValid and initializeProducts are plain calls rather than
 * streams, and both take an Android Context. Many store-list methods yield the same RsStoreList
 * type and differ only in the filters they accept. fetchStoreList and the two range variants take
 * the widest parameter sets.
 */
package com.galrilix.interactor

import android.content.Context

import com.galrilix.model.CoffeeShopList
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.GiftShareMessage
import com.galrilix.model.OtherProducts
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStoreList
import com.galrilix.model.SearchAutoComplete
import com.galrilix.model.SearchResultList
import com.galrilix.model.SimpleCityList
import com.galrilix.model.StoreMapDataBean
import com.galrilix.model.payment.Inventory
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.model.rsdetail.RsStoreRatings

import io.reactivex.Flowable

/**
 * **ProductInteractor (商品瀏覽互動)**
 *
 * 商品內容的瀏覽：商品詳情、分店列表、地圖、搜尋與分享。
 */
interface ProductInteractor {

    /**
     * 1. **搜尋系統 (Search & Discovery)**
     */
    fun searchProducts(keyword: String, cityList: SimpleCityList, page: Int, perPage: Int, type: Int, latitude: Double, longitude: Double): Flowable<SearchResultList>
    /**
     * Takes the same keyword, city list and coordinates as searchProducts but has no paging, and
     * yields SearchAutoComplete instead of a result page.
     */
    fun fetchSearchSuggestions(keyword: String, type: Int, cityList: SimpleCityList, latitude: Double, longitude: Double): Flowable<SearchAutoComplete>
    fun fetchRecommendChannels(productId: Int, cityId: Int, type: Int, searchKeyword: String): Flowable<RecommendChannel>

    /**
     * 2. **商品詳情 (Product Detail)**
     */
    fun fetchProductDetail(productId: Int): Flowable<ProductDetail>
    /**
     * Keyed by specId with a requested quantity, not by productId as fetchProductDetail is.
     */
    fun fetchInventory(specId: Int, quantity: Int): Flowable<Inventory>
    /**
     * Pages with limit and offset, unlike the page and perPage pairs used by search and the store
     * lists.
     */
    fun fetchOtherProducts(storeId: Int, currentSpecId: Int, limit: Int, offset: Int): Flowable<OtherProducts>

    /**
     * 3. **分店服務 (Store Services)**
     * 分店列表與評論
     */
    fun fetchStoreRatings(storeId: Int, ratingType: String, page: Int): Flowable<RsStoreRatings>
    /**
     * The type argument comes last here but second in fetchStoreRatings, so positional calls must
     * not be copied across unchanged.
     */
    fun fetchStoreRatingsByBranch(productId: Int, storeId: Int, branchId: Int, page: Int, type: String): Flowable<RsStoreRatings>
    fun fetchStoreListByKeyword(productId: Int, cityId: Int, keyword: String): Flowable<RsStoreList>
    /**
     * Filters by group instead of product, with paging but no city.
     */
    fun fetchStoreListByGroup(groupId: Int, keyword: String, page: Int): Flowable<RsStoreList>
    fun fetchStoreListByChannel(channelId: Int, cityId: Int, keyword: String, page: Int): Flowable<RsStoreList>
    fun fetchStoreListByProduct(productId: Int): Flowable<RsStoreList>
    fun fetchStoreListByCity(cityId: Int): Flowable<RsStoreList>
    fun fetchStoreListByRegion(productId: Int, cityId: Int, regionId: Int): Flowable<RsStoreList>
    fun fetchStoreListBySort(productId: Int, sort: Int, page: Int): Flowable<RsStoreList>

    /**
     * **商品分店下載 (Store List Download - Core)**
    */
    fun fetchStoreList(productId: Int, cityId: Int, regionId: Int, keyword: String, sort: Int, filter: String, page: Int, latitude: Double, longitude: Double, perPage: Int, itemVal: String?): Flowable<RsStoreList>

    /**
     * **範圍內商品分店下載**
     */
    fun fetchStoreListByRange(productId: Int, cityId: Int, regionId: Int, sort: Int, keyword: String, priceSort: Int, filter: String, page: Int, perPage: Int, southLat: Double, westLng: Double, northLat: Double, eastLon: Double, latitude: Double, longitude: Double, itemFlag: Int, itemVal: String?): Flowable<RsStoreList>

    /**
     * **範圍內商品分店下載**（附帶類型）
     */
    fun fetchStoreListByRangeAndType(productId: Int, cityId: Int, regionId: Int, sort: Int, keyword: String, priceSort: Int, filter: String, page: Int, perPage: Int, southLat: Double, westLng: Double, northLat: Double, eastLon: Double, latitude: Double, longitude: Double, itemFlag: Int, itemVal: String?, type: Int): Flowable<RsStoreList>


    /**
     * 4. **地圖與位置 (Map & Location)**
     */
    fun fetchStoreMapData(southLat: Double, westLng: Double, northLat: Double, eastLon: Double, keyword: String, rating: Int, searchMode: Int): Flowable<StoreMapDataBean>
    /**
     * Takes only a city id, like fetchStoreListByCity, but yields CoffeeShopList instead of
     * RsStoreList.
     */
    fun fetchCoffeeShops(cityId: Int): Flowable<CoffeeShopList>

    /**
     * 5. **分享 (Sharing)**
     */
    fun fetchGiftShareMessage(context: Context, productId: Long, quantity: Int): Flowable<GiftShareMessage>

    /**
     * 6. **旗艦商品 (Flagship Products)**
     */
    fun fetchFlagshipProduct(cityId: Int, regionId: Int): Flowable<FlagshipProduct>

    /**
     * 7. **系統基礎 (System Utilities)**
     */
    fun isCacheValid(context: Context): Boolean
    /**
     * Returns Unit, so callers get no stream or success value from it.
     */
    fun initializeProducts(context: Context)

}
