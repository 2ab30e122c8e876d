/*
 * Implements the app's data layer as one class behind many interactor interfaces. Most methods
 * look up an endpoint URL by numeric ID in API.API_MAP, build a service proxy from ApiService or
 * TokenApiService, and return its RxJava Flowable; when the URL is absent they often return
 * Flowable.empty() or an "API KEY is Empty." error instead. Calls that need a session chain
 * fetchPaymentToken, then getFullToken (which pairs that server token with a Firebase ID token),
 * then a token service built from the pair. Cached models are read through Maybe.concat in
 * cache-then-network order, and the network methods write back into CacheModelFactory. Several
 * Boolean helpers keep show counters in shared preferences, paired as a read and a write, to cap
 * how often a popup, alert or badge appears. Checkout either drives a WebView whose client and
 * JavaScript bridge report through one PublishSubject, or posts the same encrypted parameters
 * directly.
 */
package com.galrilix.interactor

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.preference.PreferenceManager

import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.constant.API
import com.galrilix.db.ServiceFactory
import com.galrilix.interactor.checkout.CheckOutWebViewClient
import com.galrilix.interactor.checkout.JavaScriptInterface
import com.galrilix.interactor.service.ApiService
import com.galrilix.interactor.service.TokenApiService
import com.galrilix.model.ApiList
import com.galrilix.model.ApiResponse
import com.galrilix.model.AppMultiPassResponse
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.BannerList
import com.galrilix.model.BonusPoints
import com.galrilix.model.CheckHelpService
import com.galrilix.model.CityList
import com.galrilix.model.CoBrandingWebTokenData
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.Config
import com.galrilix.model.FavoriteList
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.GiftCoupon
import com.galrilix.model.GiftPageInfo
import com.galrilix.model.GiftShareMessage
import com.galrilix.model.GalrilixAnnouncement
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.LifeProductState
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.model.LiveStreamingViewsBean
import com.galrilix.model.MarketAccept
import com.galrilix.model.MemberBanner
import com.galrilix.model.NearbyProducts
import com.galrilix.model.NewStoreInfoBean
import com.galrilix.model.NotifyBadge
import com.galrilix.model.OtherProducts
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.model.PurchaseList
import com.galrilix.model.RecommendBrand
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStoreList
import com.galrilix.model.SearchAutoComplete
import com.galrilix.model.SearchResultList
import com.galrilix.model.SelfVerifyResult
import com.galrilix.model.SendGiftBean
import com.galrilix.model.SetCardBanner
import com.galrilix.model.ShBrandPages
import com.galrilix.model.ShRecommendBrand
import com.galrilix.model.ShareMgm
import com.galrilix.model.SimpleCityList
import com.galrilix.model.SinUpBean
import com.galrilix.model.Special
import com.galrilix.model.StoreMapDataBean
import com.galrilix.model.TravelVoucherCheckResponse
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.UserDataBean
import com.galrilix.model.UserPcode
import com.galrilix.model.VerifyDetailBean
import com.galrilix.model.VerifyListBean
import com.galrilix.model.payment.CardPoint
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.PCode
import com.galrilix.model.payment.Token
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.model.rsdetail.RsStoreRatings
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.push.NotificationPreference
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.CityUtils
import com.galrilix.util.DeviceUtil
import com.galrilix.util.HeadersUtil
import com.galrilix.util.SimpleCrypto
import com.galrilix.util.StringUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.crypt.AESCrypt
import com.galrilix.util.extensions.toPrefKey
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.socks.library.KLog

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * One instance serves every interactor interface listed here. Its only own state is logTag and
 * cacheExpirySeconds; everything else lives in singletons such as ApiService, CacheModelFactory,
 * User and the shared-preferences service, so two instances share all persisted counters and
 * caches.
 */
class InteractorImpl : SystemInteractor, MemberInteractor, BannerInteractor, PortalInteractor,
    ProductInteractor, CheckoutInteractor, PurchaseHistoryInteractor, FirebaseInteractor,
    ArpuInteractor, LiveInteractor, GoTourInteractor {
    /**
     * Used as the tag for the log calls in this class.
     */
    val logTag: String = InteractorImpl::class.java.simpleName

    /**
     * Cache lifetime in seconds (60 * 60 = 3600) handed to the remote-config fetch in
     * getRemoteConfig; init sets it to 0 when remote config reports developer mode.
     */
    var cacheExpirySeconds: Long = 60 * 60

    /**
     * Runs on every construction and reconfigures the process-wide FirebaseRemoteConfig singleton
     * before any getRemoteConfig call on this instance.
     */
    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettings(configSettings)

        // Reads the settings back from the singleton; cacheExpirySeconds changes only when this
        // reports developer mode enabled.
        if (FirebaseRemoteConfig.getInstance().info.configSettings.isDeveloperModeEnabled) {
            cacheExpirySeconds = 0
        }
    }

    /**
     * Passes the looked-up URL and the city ID straight to the service; there is no empty-endpoint
     * branch here.
     */
    override fun fetchCoffeeShops(cityId: Int): Flowable<CoffeeShopList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchCoffeeShops(API.API_MAP.get(API.ID_Coffee_shop_List), cityId)
    }

    /**
     * Builds a share request from the store's product, group, store and channel IDs plus the
     * promotion code, share type and channel. When the URL for key 352 is absent it returns an
     * error Flowable and makes no request.
     */
    override fun getShareMgm(
        simpleStoreInfo: SimpleStoreInfo,
        promotionCode: String,
        shareType: Int,
        shareChannel: Int
    ): Flowable<ShareMgm> {
        val url = API.API_MAP.get(352)
        if (url != null) {
            val email = User.getInstance().email
            // An empty email is sent as "" rather than passed through Utils.encryptSafely, so
            // signed-out users still get a request.
            val ea = if (TextUtils.isEmpty(email)) "" else Utils.encryptSafely(email)
            return ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchShareMgm(
                    url,
                    simpleStoreInfo.product_id,
                    simpleStoreInfo.group_id,
                    simpleStoreInfo.store_id,
                    simpleStoreInfo.ch_id,
                    promotionCode,
                    shareType,
                    ea,
                    shareChannel
                )
        }
        // Subscribers receive onError with this message right away; no network call is made.
        return Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Never surfaces an error from the shortening request: both a missing endpoint and a failed
     * request fall back to emitting originalUrl unchanged.
     */
    override fun fetchShortUrl(originalUrl: String): Flowable<String> {
        KLog.w(logTag, "originalUrl: $originalUrl")
        val url = API.API_MAP.get(361)
        return if (url != null) {
            // The map step extracts shorturl from the response; because onErrorResumeNext sits
            // after map, a failure inside map also falls back to the original URL.
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .postShortUrl(url, originalUrl)
                .map { galrilixShortUrl -> galrilixShortUrl.shorturl }
                .onErrorResumeNext { error: Throwable ->
                    KLog.e(logTag, "doGetShortUrl error:$error")
                    Flowable.just(originalUrl)
                }
        } else {
            // No endpoint configured means the caller simply gets back the URL it passed in.
            Flowable.just(originalUrl)
        }
    }

    /**
     * Requests one page of ratings for the given event.
     */
    override fun loadTrendingRatings(eventId: Int, page: Int): Flowable<TrendingRating> {
        val trendingRatingApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return trendingRatingApiService.fetchTrendingRating(
            API.API_MAP.get(API.ID_Trending_Rating),
            eventId,
            page
        )
    }

    /**
     * Deferred: nothing runs until the Completable is subscribed. On subscription it compares the
     * current version name with the one stored in the "DataCache" preferences and, on a mismatch,
     * wipes the disk cache, saves the new version, logs the user out and deletes the zip-code
     * database. It completes without emitting, so refreshApiList can put it first in its chain.
     */
    fun checkAppVersion(context: Context): Completable {
        KLog.i(logTag, "checkAppVersion.")
        return Completable.create { e ->
            val sharedPreferencesService = ServiceFactory.getSharedPrefs()
            // The stored version is kept under the name "DataCache", separate from the default
            // attach(context) the other preference helpers use.
            sharedPreferencesService.attach(context, "DataCache")
            val version = AppInfoUtil.getVersionName(context)
            // A new app version drops the cached data of the previous one.
            if (version != sharedPreferencesService.getString("Key_App_Version")) {
                // The disk cache is cleared before the new version is written; if a step here
                // throws, Completable.create turns it into onError and the version is not yet
                // saved, so the next run repeats the cleanup.
                CacheModelFactory.getInstance().removeDiskCache(context)
                sharedPreferencesService.put("Key_App_Version", version)
                // Logging out on upgrade means any signed-in state from the previous version is
                // dropped together with its cache.
                User.getInstance().logout(context)
                deleteZipCodeDb(context)
            }
            // Completes in both branches, so an unchanged version lets the next source in
            // refreshApiList run immediately.
            e.onComplete()
        }
    }

    /**
     * Emits nothing and completes when the recommend-brand endpoint is not configured.
     */
    fun getRecommendBrand(): Flowable<RecommendBrand> {
        return if (API.API_MAP.get(API.ID_Recommend_RS_brand_new) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchRecommendBrands(API.API_MAP.get(API.ID_Recommend_RS_brand_new))
        } else {
            Flowable.empty()
        }
    }

    /**
     * Posts the form map and, after each response has been delivered downstream, announces each
     * entry as a removed favorite on FavoriteRx2Bus. Each value must hold four comma-separated
     * integers in the order group, product, branch, hotel, the same format submitFavorites builds.
     */
    override fun submitMemberForm(delData: HashMap<String, String>): Flowable<ApiResponse> {
        val formApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)

        return formApiService.postFormRecord(API.API_MAP.get(API.ID_Remove_Favorites), delData)
            .doAfterNext {
                // The parsing runs inside doAfterNext, so a bad value never affects the response
                // the caller has already received.
                try {
                    // Example: "12,34,56,78" becomes FavoriteParam(12, 34, 56, 78, false). HashMap
                    // iteration order is unspecified, so events can arrive in any order.
                    delData.forEach { (_, v) ->
                        val ids = v.split(",")
                        val param = FavoriteRx2Bus.FavoriteParam(
                            ids[0].toInt(),
                            ids[1].toInt(),
                            ids[2].toInt(),
                            ids[3].toInt(),
                            false)
                        FavoriteRx2Bus.getInstance().postFavorite(param)
                    }
                } catch (e: Exception) {
                    // A value with fewer than four parts or a non-numeric part throws here; the
                    // exception is logged and the remaining entries are not announced.
                    KLog.e(logTag, e)
                }
            }
    }

    /**
     * Never errors: a missing endpoint (key 368) and a failed request both yield a default
     * HomeSpecialPosition(), which shouldShowSpecialPosition can then evaluate.
     */
    override fun loadHomeSpecialPositions(groupId: Int): Flowable<HomeSpecialPosition> {
        return API.API_MAP.get(368)?.let {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchHomeSpecialPositions(it, groupId)
                .onErrorResumeNext(Flowable.just<HomeSpecialPosition>(HomeSpecialPosition()))
        } ?: Flowable.just(HomeSpecialPosition())
    }

    /**
     * Sends channel and city; empty when the endpoint is missing.
     */
    fun fetchPromotionBrands(channelId: Int, cityId: Int): Flowable<ShRecommendBrand> {
        return if (API.API_MAP.get(API.ID_Recommender_SH_Brand) != null) {
            val apiService =
                ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            apiService.fetchShRecommendBrands(
                API.API_MAP.get(API.ID_Recommender_SH_Brand), channelId, cityId
            )
        } else Flowable.empty()
    }

    /**
     * Maybe.concat subscribes to each source only after the previous one completes empty, and
     * firstElement keeps the first value found. The version check runs first and never emits, so
     * an upgrade can clear the disk cache before the disk lookup. Then come memory, disk (keys
     * "ApiList"/"ApiList_Expire" with the 3600000L lifetime argument) and finally fetchApiList,
     * which refills both caches. An error in any source ends the chain with that error.
     */
    override fun refreshApiList(context: Context): Flowable<ApiList> = Maybe.concat(
        checkAppVersion(context)
            .toMaybe<ApiList>(),
        CacheModelFactory.getInstance().getMemoryModel(ApiList::class.java)
            .firstElement(),
        CacheModelFactory.getInstance().getDiskModel(
            context,
            ApiList::class.java,
            "ApiList",
            "ApiList_Expire",
            false,
            3600000L
        ).firstElement(),
        fetchApiList(context)
            .firstElement()
    )
        .firstElement()
        .toFlowable()

    /**
     * Requests the card banner with a fixed second argument of 11.
     */
    override fun getCardBanner(): Flowable<SetCardBanner> {
        val cardBannerApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return cardBannerApiService.fetchCardBanner(
            API.API_MAP.get(API.ID_Banner_Card),
            11
        )
    }

    /**
     * Shared by confirmPayment (isLoveCode false, command "query_carrier") and cancelPayment
     * (isLoveCode true, command "query_love"); both send the fixed "mapp14" value along with the
     * given ID.
     */
    fun doCheckCarrier(carrierId: String, isLoveCode: Boolean): Flowable<ApiResponse> {
        val cmd = if (isLoveCode) "query_love" else "query_carrier"
        return ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            .postCarrierSite(API.API_MAP.get(API.ID_Check_Carrier), "mapp14", cmd, carrierId)
    }

    /**
     * Despite its name, it fetches ShBrandPages from the brand-page endpoint; empty when that
     * endpoint is missing.
     */
    fun fetchLocation(): Flowable<ShBrandPages> {
        return if (API.API_MAP.get(API.ID_BRAND_PAGE_INFO) != null) {
            ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .fetchShBrandPages(API.API_MAP.get(API.ID_BRAND_PAGE_INFO))
        } else Flowable.empty()
    }

    /**
     * Passes the store ID, filter string and page through unchanged.
     */
    override fun fetchStoreRatings(storeId: Int, filterValue: String, page: Int): Flowable<RsStoreRatings> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchGroupRatings(API.API_MAP.get(API.ID_Rs_Store_Ratings), storeId, filterValue, page)
    }

    /**
     * Removes galrilix_zipcode.db from the app's databases directory; called from checkAppVersion
     * after an upgrade. It only logs the outcome, so callers cannot tell whether the delete
     * succeeded.
     */
    fun deleteZipCodeDb(context: Context) {
        val path = if (Build.VERSION.SDK_INT >= 4.2) {
            // The first branch uses applicationInfo.dataDir; the other builds the path from the
            // package name under /data/data.
            context.applicationInfo.dataDir + "/databases/galrilix_zipcode.db"
        } else {
            "/data/data/" + context.packageName + "/databases/galrilix_zipcode.db"
        }
        val file = File(path)
        // A missing file is not an error; the else branch only logs the path.
        if (file.exists()) {
            if (file.delete()) {
                KLog.i(logTag, "delete zipCode.db is Success")
            } else {
                KLog.i(logTag, "delete zipCode.db is fail")
            }
        } else {
            KLog.i(logTag, "\u6b32\u522a\u9664\u8def\u5f91\u7684\u6a94\u6848\u4e0d\u5b58\u5728 $path")
        }
    }

    /**
     * Emits exactly one value and then completes, once the fetch task finishes, whether or not it
     * succeeded. A successful fetch activates the fetched values, and a non-empty remote string
     * for the key is converted to the default's type. Any failure keeps defaultValue.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getRemoteConfig(key: String, defaultValue: T, firebaseInstance: FirebaseApp): Flowable<T> {
        KLog.i(logTag, "getRemoteConfig. key:$key")
        // The fetch starts on subscription, and cacheExpirySeconds decides whether a recent cached
        // fetch is reused.
        return Flowable.create<T>({ emitter ->
            FirebaseRemoteConfig.getInstance().fetch(cacheExpirySeconds).addOnCompleteListener { task ->
                var result: Any? = defaultValue
                if (task.isSuccessful) {
                    // Activation happens before the read, so the value read below comes from this
                    // fetch.
                    FirebaseRemoteConfig.getInstance().activateFetched()
                    // An empty remote string counts as "not set" and leaves the default in place.
                    if (FirebaseRemoteConfig.getInstance().getString(key).isNotEmpty()) {
                        // Example: defaultValue false and remote "true" gives true via asBoolean.
                        // An Int default matches none of the branches, so it is always returned
                        // unchanged.
                        val value = FirebaseRemoteConfig.getInstance().getValue(key)
                        // The default value's type decides how the remote value is read.
                        when (result) {
                            is String -> result = value.asString()
                            is Boolean -> result = value.asBoolean()
                            is Long -> result = value.asLong()
                            is Double -> result = value.asDouble()
                            is ByteArray -> result = value.asByteArray()
                        }
                    }
                } else {
                    // A failed fetch is only logged; the stream still emits the default rather
                    // than an error.
                    KLog.e(logTag, task.exception)
                }
                // The cast holds because result is either defaultValue itself or a value converted
                // to the same type the when matched on.
                emitter.onNext(result as T)
                emitter.onComplete()
            }
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Posts the purchase-history map of Long values to endpoint 348; errors when it is absent.
     */
    override fun updatePurchaseStatus(mapHistory: Map<String, Long>): Flowable<ApiResponse> {
        val apiUrl = API.API_MAP.get(348)
        return if (apiUrl != null) {
            ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .postLongFields(
                    apiUrl,
                    mapHistory
                )
        } else {
            Flowable.error(Throwable("API KEY is Empty."))
        }
    }

    /**
     * Queries the help-service status endpoint without parameters.
     */
    override fun fetchHelpStatus(): Flowable<CheckHelpService> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchCheckHelp(API.API_MAP.get(API.ID_Check_Help_Service))
    }

    /**
     * Requests the member's pcode list with the fixed command "get_pcode_list" and "mapp14". A
     * missing endpoint yields an error Flowable instead of a request.
     */
    override fun fetchMemberPcodes(
        gm_uid: String,
        email: String,
        mobile_phone: String
    ): Flowable<ArrayList<UserPcode>> {
        return API.API_MAP.get(API.ID_Pcode)?.let { url ->
            ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .fetchUserPcodesBasic(
                    url,
                    "get_pcode_list",
                    "mapp14",
                    gm_uid,
                    email,
                    mobile_phone
                )
        } ?: Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Token chain: fetchPaymentToken obtains the server token, getFullToken pairs it with the
     * Firebase ID token ("" when signed out), and the pair authenticates the purchase-info
     * request. Each step starts only after the previous one emits, and an error at any step ends
     * the stream.
     */
    fun getProductPurchaseInfo(context: Context, purchaseId: Long, type: String): Flowable<ProductPurchaseInfo> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postProductPurchaseInfo(API.API_MAP.get(API.ID_User_Product_Purchase_Info), type, purchaseId)
            }

    /**
     * Read-only check that pairs with markNotified. It returns false for a zero cap, true for a
     * new or unseen event, and otherwise compares the stored shown count with the stored maximum.
     * The maxShowCount argument is used only for the zero test.
     */
    override fun isNotificationShown(context: Context, eventId: Int, maxShowCount: Int): Boolean {
        KLog.i(logTag, "isShowPopupAD:$eventId, $maxShowCount")
        // Zero means the popup is disabled, so preferences are not read at all.
        if (maxShowCount == 0) {
            return false
        }
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        val savedEventId = sharedPreferencesService.get("POPUP_AD_EVENT_ID", Int::class.java)
        // Only a matching stored event ID uses the counters; any other ID is treated as never
        // shown.
        if (savedEventId != null && eventId == savedEventId) {
            val currentShownCount = sharedPreferencesService.get("POPUP_AD_CURRENT_SHOW_COUNT", Int::class.java)
            val maxShownCount = sharedPreferencesService.get("POPUP_AD_MAX_SHOW_COUNT", Int::class.java)
            // Example: stored event 7 with current count 2 and max 3 returns true; after another
            // markNotified the count is 3 and this returns false.
            return currentShownCount < maxShownCount
        }
        // No stored ID, or a different event, means the popup may show.
        return true
    }

    /**
     * Empty when endpoint 360 is missing; otherwise passes channel, page and mainID.
     */
    override fun fetchStoreListByKeyword(channelId: Int, page: Int, mainID: String): Flowable<RsStoreList> {
        val url = API.API_MAP.get(360)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchMainStores(url, channelId, page, mainID)
        } else Flowable.empty()
    }

    /**
     * After each booking response it announces an added favorite on FavoriteRx2Bus with hotel ID 0
     * and flag true. This happens whatever the response content is, since it does not inspect the
     * response.
     */
    override fun submitGroupBooking(groupId: Int, productId: Int, branchId: Int, hotelId: Int): Flowable<ApiResponse> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postProductBooking(API.API_MAP.get(API.ID_Add_Favorite), groupId, productId, branchId, hotelId)
            .doAfterNext {
                val param = FavoriteRx2Bus.FavoriteParam(groupId, productId, branchId, 0, true)
                FavoriteRx2Bus.getInstance().postFavorite(param)
            }
    }

    /**
     * Uses getFullToken with an empty server token, so only the Firebase ID token authenticates
     * this ArpuInterface call; the endpoint (key 379) is looked up inside flatMap, after the token
     * arrives.
     */
    override fun getVerifyList(month: Int, page: Int): Flowable<VerifyListBean> =
        getFullToken("")
            .flatMap { tokenPair ->
                val url = API.API_MAP.get(379)
                TokenApiService.instance.createTokenService(ArpuInterface::class.java, "", tokenPair.second)
                    .postVerifyList(url, month, page)
            }

    /**
     * Writes the flag that isAppGuideShown reads back.
     */
    fun setAppGuideShown(context: Context) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        sharedPreferencesService.put("app_guide_shown", true)
    }

    /**
     * Serialises each favorite as "group,product,mbranch,hotel" under keys favorite[0],
     * favorite[1] and so on. Example: two beans give favorite[0]="1,2,3,4" and
     * favorite[1]="5,6,7,0". Unlike submitMemberForm, it posts no bus events.
     */
    override fun submitFavorites(delFavoritesData: List<FavoriteList.FavoritesBean>): Flowable<ApiResponse> {
        val map = HashMap<String, String>()
        delFavoritesData.forEachIndexed { index, bean ->
            map["favorite[$index]"] =
                bean.group_id.toString() + "," + bean.product_id + "," + bean.mbranch_id + "," + bean.hotel_id
        }
        val url = API.API_MAP.get(API.ID_Remove_Favorites)
        // An empty input list still posts an empty map; only a missing endpoint returns empty.
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java).postFormRecord(url, map)
        } else Flowable.empty()
    }

    /**
     * Records one display of a popup event: it stores the event ID and the cap, then increments
     * the shown count for the same event or restarts it at 1 for a new event. isNotificationShown
     * reads these keys.
     */
    override fun markNotified(context: Context, eventId: Int, maxShowCount: Int) {
        KLog.i(logTag, "popupAdShown: $eventId, $maxShowCount")
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        // The previous ID must be read before the put below overwrites it; otherwise every call
        // would look like a repeat.
        val savedEventId = sharedPreferencesService.get("POPUP_AD_EVENT_ID", Int::class.java)
        sharedPreferencesService.put("POPUP_AD_EVENT_ID", eventId)
        sharedPreferencesService.put("POPUP_AD_MAX_SHOW_COUNT", maxShowCount)
        if (savedEventId != null && savedEventId == eventId) {
            // Example: event 5 shown twice in a row stores count 1, then 2; switching to event 6
            // resets the count to 1.
            sharedPreferencesService.put(
                "POPUP_AD_CURRENT_SHOW_COUNT",
                sharedPreferencesService.get("POPUP_AD_CURRENT_SHOW_COUNT", Int::class.java) + 1
            )
        } else {
            sharedPreferencesService.put("POPUP_AD_CURRENT_SHOW_COUNT", 1)
        }
    }

    /**
     * Each call increases the "delivery_tips" counter by one, starting from 0 when unset;
     * isTermsAgreed reports true only while this counter is below 3.
     */
    override fun clearLocalData(context: Context) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        val count = sharedPreferencesService.get("delivery_tips", Int::class.java)
        sharedPreferencesService.put("delivery_tips", (count ?: 0) + 1)
    }

    /**
     * Requests the detail of one product by ID.
     */
    override fun fetchProductDetail(productId: Int): Flowable<ProductDetail> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchProductDetail(API.API_MAP.get(API.ID_Product_Info), productId)
    }

    /**
     * Emits true or nothing; it never emits false. The counters are keyed by the from suffix, so
     * each caller location keeps its own count. The preference writes happen when this method is
     * called, not on subscription, so a call whose Flowable is never subscribed still uses up a
     * showing.
     */
    override fun fetchFireworksEligibility(context: Context, from: String, fireworksBean: Config.FireworksBean): Flowable<Boolean> {
        // A disabled bean returns empty without touching preferences.
        if (fireworksBean.enable != 1) {
            return Flowable.empty()
        }
        val sp = ServiceFactory.getSharedPrefs()
        sp.attach(context)
        val idKey = "FIREWORKS_ID$from"
        val countKey = "FIREWORKS_COUNT$from"
        val fireworkId = sp.get(idKey, Int::class.java)
        val fireworkCounts = sp.get(countKey, Int::class.java)
        // A new fireworks ID resets the count to 1 and shows once.
        return if (fireworkId == null || fireworkId != fireworksBean.fireworks_id) {
            sp.put(idKey, fireworksBean.fireworks_id)
            sp.put(countKey, 1)
            Flowable.just(true)
        } else if (fireworkCounts < fireworksBean.show_count) {
            sp.put(countKey, fireworkCounts + 1)
            Flowable.just(true)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Uses only the Firebase ID token. Each result is saved to disk under
     * "Key_Arpu_Info"/"Key_Arpu_Info_Expire", the keys getArpuInfo reads and initArpu expires, and
     * the scheduler switch is applied last.
     */
    fun getArpuInfoFromNetwork(context: Context): Flowable<ArpuInfoBean> =
        getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(ArpuInterface::class.java, "", tokenPair.second)
                    .postArpuInfo(API.API_MAP.get(API.ID_ARPU_INFO))
            }
            .doOnNext { bean ->
                CacheModelFactory.getInstance().saveDiskCache(context, bean, "Key_Arpu_Info", "Key_Arpu_Info_Expire")
            }
            .compose(CacheModelFactory.getInstance().makeLoggingTransformer("Network", ArpuInfoBean::class.java))
            .compose(SwitchSchedulers.flowableTransformer())

    /**
     * Emits the badge only when it should be shown, updating COUPON_KEY and COUPON_STATUS as it
     * decides. The stored coupon key is read once when this method is called, before subscription.
     * Badges without a coupon_key are dropped, and any error ends the stream empty.
     */
    override fun fetchNotifyBadge(context: Context, isClicked: Boolean): Flowable<NotifyBadge> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val couponKey = preferences.getString("COUPON_KEY", "") ?: ""
        return getMyNotifyBadgeCache(context)
            .filter { notifyBadge -> !TextUtils.isEmpty(notifyBadge.coupon_key) }
            .filter { notifyBadge ->
                val editor = preferences.edit()
                val isNeedShowBadge: Boolean
                // Same coupon as last time: the decision depends on whether it is still marked
                // new.
                if (couponKey == notifyBadge.coupon_key) {
                    val status = preferences.getString("COUPON_STATUS", "") ?: ""
                    // Example: key "A" stored as COUPON_NEW shows while isClicked is false; a call
                    // with isClicked true marks it COUPON_OLD and it is never shown again for "A".
                    if (status == "COUPON_NEW") {
                        if (!isClicked) {
                            isNeedShowBadge = true
                        } else {
                            // The click is what retires a badge, so later unclicked calls for the
                            // same key fall into the else branch and hide it.
                            editor.putString("COUPON_STATUS", "COUPON_OLD").apply()
                            isNeedShowBadge = false
                        }
                    } else {
                        isNeedShowBadge = false
                    }
                } else {
                    // A new coupon key replaces the stored one; it starts as new unless it is
                    // already being clicked.
                    KLog.w(logTag, "couponKey different.")
                    editor.putString("COUPON_KEY", notifyBadge.coupon_key)
                    editor.putString("COUPON_STATUS", if (!isClicked) "COUPON_NEW" else "COUPON_OLD")
                    editor.apply()
                    // The new key is shown only if it was not clicked.
                    isNeedShowBadge = !isClicked
                }
                KLog.w("GalrilixBottomBar", "isNeedShowBadge : $isNeedShowBadge")
                isNeedShowBadge
            }
            .onErrorResumeNext(Flowable.empty<NotifyBadge>())
    }

    /**
     * Posts the device ID and phone number to the sign-up endpoint.
     */
    override fun submitSignUp(deviceID: String, phone: String): Flowable<SinUpBean> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postSignUp(API.API_MAP.get(API.ID_User_Sign_Up), deviceID, phone)
    }

    /**
     * Reads "save_user_info" from the user preferences, defaulting to true until setPushEnabled
     * writes it.
     */
    override fun isPushEnabled(context: Context): Boolean =
        ServiceFactory.getUserPrefs(context).getBoolean("save_user_info", true)

    /**
     * Read-only; saveRewardAlert updates the counters. It returns false only when the stored
     * reward ID matches and the stored count has reached show_count; any other stored state
     * returns true.
     */
    override fun shouldShowRewardAlert(context: Context, bean: Config.RewardAlertBean): Boolean {
        KLog.i(logTag, "isShowRewardAlert")
        if (bean != null) {
            val sharedPreferencesService = ServiceFactory.getSharedPrefs()
            sharedPreferencesService.attach(context)
            val rewardId = sharedPreferencesService.get("REWARD_ID", Int::class.java)
            val spCounts = sharedPreferencesService.get("REWARD_COUNTS", Int::class.java)
            if (rewardId != null && rewardId == bean.reward_alert_id) {
                // Example: show_count 2 with stored count 2 for the same ID hides the alert; a
                // different stored ID ignores the count.
                if (spCounts >= bean.show_count) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Uses LiveInterface; empty when endpoint 385 is missing.
     */
    fun getLiveShareMgm(liveId: Int): Flowable<ShareMgm> {
        val url = API.API_MAP.get(385)
        return if (url != null) {
            ApiService.instance.createService(LiveInterface::class.java).fetchLiveShare(url, liveId)
        } else Flowable.empty()
    }

    /**
     * Fire-and-forget: it subscribes on the IO scheduler, swallows errors and returns at once,
     * keeping no handle to cancel. An empty channel string or a missing endpoint sends nothing.
     */
    override fun saveReferralCode(ch: String) {
        if (!TextUtils.isEmpty(ch) && API.API_MAP.get(API.ID_REPORT_URL) != null) {
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            apiService.fetchRawByChannel(API.API_MAP.get(API.ID_REPORT_URL), ch)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Flowable.empty() }
                .subscribe()
        }
    }

    /**
     * Posts the purchase ID with its result ID to endpoint 358; errors when that endpoint is
     * absent.
     */
    override fun submitFeedback(purchaseId: Long, resultGid: String): Flowable<ApiResponse> {
        val url = API.API_MAP.get(358)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .postPurchaseGid(url, purchaseId, resultGid)
        } else {
            Flowable.error(Throwable("API KEY is Empty."))
        }
    }

    /**
     * Builds the encrypted checkout payload used by both checkoutWithModel and
     * checkoutWithoutWebView. It adds agent, referral (only with a positive receive time) and
     * gm_uid (only when signed in with a non-zero ID) to the model map, serialises it to JSON and
     * AES-encrypts it. The returned map carries version, data, email and ts; any exception is
     * logged and yields null.
     */
    fun getCheckoutParams(context: Context, model: CheckoutModel): HashMap<String, String>? {
        return try {
            val interactor = SharedPreferencesInteractor()
            val mapModel = model.getMapModel().toMutableMap()
            val agent = interactor.getAgent(context)
            val ref = interactor.getRefFlag(context)
            val refReceiveTime = interactor.getRefTime(context)
            if (!TextUtils.isEmpty(agent)) {
                mapModel["agent"] = agent
            }
            // A referral flag without a positive receive time is left out entirely.
            if (!TextUtils.isEmpty(ref) && refReceiveTime > 0L) {
                mapModel["ref"] = ref
                mapModel["ref_receive_time"] = refReceiveTime
            }
            if (User.getInstance().isSignedIn && User.getInstance().gmUid != 0) {
                mapModel["gm_uid"] = "" + User.getInstance().gmUid
            }
            // The payload is encrypted with a key derived from the email and the timestamp.
            val ts = System.currentTimeMillis() / 1000
            // Example: email "a@b" at ts 1700000000 uses md5("a@b1700000000") as the key. Both
            // inputs are also sent in clear in the map below.
            val aesKey = SimpleCrypto.md5(model.email + ts)
            val aes = AESCrypt(aesKey)
            val jsonData = Gson().toJson(mapModel)
            val version = AppInfoUtil.getVersionName(context)
            val map = HashMap<String, String>()
            map["version"] = version
            map["data"] = aes.encrypt(jsonData)
            map["email"] = model.email
            map["ts"] = ts.toString()
            // All four keys are set on every non-null return, which checkoutWithoutWebView relies
            // on.
            map
        } catch (e: Exception) {
            KLog.e(logTag, e)
            null
        }
    }

    /**
     * Wraps the current "app_guide_shown" value, written by setAppGuideShown, in a single-item
     * Flowable read at call time.
     */
    fun isAppGuideShown(context: Context): Flowable<Boolean> {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return Flowable.just(sharedPreferencesService.get("app_guide_shown", Boolean::class.java))
    }

    /**
     * Empty when endpoint 384 is missing; otherwise requests stores by ID.
     */
    override fun fetchStoreListByProduct(id: Int): Flowable<RsStoreList> {
        val url = API.API_MAP.get(384)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java).fetchStoresPage(url, id)
        } else Flowable.empty()
    }

    /**
     * Chooses between two requests. If param_value is non-empty and parses into a non-empty map,
     * fetchNewUserStores is used and cityId and distGroupId are not sent. Otherwise
     * fetchStoresByCategory receives city, district and the empty map. Both go to the same
     * ID_Product_List endpoint.
     */
    override fun fetchStoreList(
        channelId: Int,
        cityId: Int,
        distGroupId: Int,
        param_value: String,
        page: Int,
        sort_id: String,
        filterType: Int,
        latitude: Double,
        longitude: Double,
        rangeType: Int,
        query_key: String?
    ): Flowable<RsStoreList> {
        var map: Map<String, String> = HashMap()
        if (!TextUtils.isEmpty(param_value)) {
            // Example: "a=1&b=2" becomes {a=1, b=2} after splitting on "&" and "=".
            map = StringUtil.parseKeyValuePairs(param_value, "&", "=")
        }
        if (map.isNotEmpty()) {
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            return apiService.fetchNewUserStores(
                API.API_MAP.get(API.ID_Product_List), channelId, map, page, sort_id, filterType,
                latitude, longitude, rangeType, query_key
            )
        }
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchStoresByCategory(
            API.API_MAP.get(API.ID_Product_List), channelId, cityId, distGroupId, map, page, sort_id,
            filterType, latitude, longitude, rangeType, query_key
        )
    }

    /**
     * Blocks the calling thread until a city ID is known; updatePushToken calls it after switching
     * to the IO scheduler. It falls back to 1 when nothing usable is found.
     */
    fun getCityId(context: Context, channelId: Int, useSavedCity: Boolean): Int {
        return if (useSavedCity) {
            // Reads the JSON saved under "PREF_CITY"; no saved city, or one without a name, gives
            // the default bean with city_id 1.
            loadPreference(context, CityList.CityListBean::class.java, "PREF_CITY")
                .blockingFirst(CityList.CityListBean(1, "", "", "", null)).city_id
        } else {
            // Some channels always use a fixed city.
            when (channelId) {
                // Example: channel 4 or 18 returns 7 without reading preferences; channel 9 takes
                // the else branch.
                2 -> 18
                4, 18 -> 7
                21 -> 18
                15 -> 1
                16 -> 18
                else -> {
                    // Other channels resolve their saved city through CityUtils, blocking for the
                    // first cityID or 1 if none is emitted.
                    val city = CityUtils.getInstance().loadSavedCity(context, channelId)
                    CityUtils.getInstance().resolveCityFlowable(context, city)
                        .map { simpleCityList -> simpleCityList.cityID }
                        .blockingFirst(1)
                }
            }
        }
    }

    /**
     * Extra filters come from the city's paramValue, parsed into a map; an empty paramValue sends
     * an empty map.
     */
    override fun searchProducts(
        keyword: String,
        simpleCityList: SimpleCityList,
        channelId: Int,
        page: Int,
        sortType: Int,
        latitude: Double,
        longitude: Double
    ): Flowable<SearchResultList> {
        var map: Map<String, String> = HashMap()
        val paramValue = simpleCityList.paramValue
        if (!TextUtils.isEmpty(paramValue)) {
            map = StringUtil.parseKeyValuePairs(paramValue, "&", "=")
        }
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchSearchResults(
            API.API_MAP.get(API.ID_Search), keyword, simpleCityList.cityID, channelId, page, sortType,
            map, latitude, longitude
        )
    }

    /**
     * Token chain like getProductPurchaseInfo; empty when the gift-share endpoint is missing.
     */
    override fun fetchGiftShareMessage(context: Context, giftId: Long, type: Int): Flowable<GiftShareMessage> {
        return if (API.API_MAP.get(API.ID_GET_GIFT_SHARE_MESSAGE) != null) {
            fetchPaymentToken(context)
                .flatMap { tokenBean -> getFullToken(tokenBean.token) }
                .flatMap { tokenPair ->
                    TokenApiService.instance.createTokenService(
                        GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                    ).postGiftShareMessage(API.API_MAP.get(API.ID_GET_GIFT_SHARE_MESSAGE), giftId, type)
                }
        } else {
            Flowable.empty()
        }
    }

    /**
     * Requests one page of special stores for the channel and city; empty without the endpoint.
     */
    override fun loadStoresByLocation(channelId: Int, cityId: Int, page: Int): Flowable<RsStoreList> {
        return if (API.API_MAP.get(API.ID_Recommender_RS_Special) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchEventStores(API.API_MAP.get(API.ID_Recommender_RS_Special), channelId, cityId, page)
        } else {
            Flowable.empty()
        }
    }

    /**
     * First step of every token chain. It encrypts "deviceId:::gmUid" (for example "abc:::42") and
     * posts it to ID_Get_Token; the returned Token's token is then passed to getFullToken.
     */
    override fun fetchPaymentToken(context: Context): Flowable<Token> {
        val ea = Utils.encryptSafely(DeviceUtil.getDeviceId(context) + ":::" + User.getInstance().gmUid)
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postToken(API.API_MAP.get(API.ID_Get_Token), ea)
    }

    /**
     * Each network result is written to both disk ("CityList"/"CityList_Expire") and memory, so
     * the next fetchCityList is served from cache.
     */
    fun getCityListFromNetwork(context: Context): Flowable<CityList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchCities(API.API_MAP.get(API.ID_City_List))
            .doOnNext { list ->
                CacheModelFactory.getInstance().saveDiskCache(context, list, "CityList", "CityList_Expire")
                CacheModelFactory.getInstance().putMemoryCache(CityList::class.java, list)
            }
            .compose(CacheModelFactory.getInstance().makeLoggingTransformer("Network", CityList::class.java))
            .compose(SwitchSchedulers.flowableTransformer())
    }

    /**
     * Uses only the Firebase ID token and switches schedulers at the end.
     */
    override fun submitMultiPassLogin(goto: String, fallback: String?, primary: String?): Flowable<AppMultiPassResponse> {
        // The fallback value is only sent when no primary value is given.
        val fallbackParam = if (primary == null || primary.isEmpty()) fallback else null
        // Example: primary "x" sends fallback as null; primary null or "" sends the given
        // fallback.
        return getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(GalrilixEndpointInterface::class.java, "", tokenPair.second)
                    .postMultiPassLogin(API.API_MAP.get(API.ID_APP_MULTIPASS), goto, primary, fallbackParam)
            }
            .compose(SwitchSchedulers.flowableTransformer())
    }

    /**
     * Token chain that posts ea to the signup email-lookup endpoint.
     */
    override fun loadUserProfile(context: Context, ea: String): Flowable<UserDataBean> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postUserLookup(API.API_MAP.get(API.ID_User_Signup_Query_Email), ea)
            }

    /**
     * Reads JSON saved by savePreference under the key cityFilterMode and decodes it as classOfT.
     * It emits nothing for missing data, for decoding errors, or for a known CityList bean whose
     * name field is empty; other types are emitted as decoded.
     */
    override fun <T : Any> loadPreference(context: Context, classOfT: Class<T>, cityFilterMode: String): Flowable<T> {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        val gson = GsonBuilder().create()
        val data = sharedPreferencesService.getString(cityFilterMode)
        return try {
            // Empty stored data returns before Gson is used.
            if (TextUtils.isEmpty(data)) {
                KLog.w(logTag, "data isEmpty !")
                return Flowable.empty()
            }
            // A saved selection without a name counts as no selection.
            when (val classT = gson.fromJson(data, classOfT)) {
                is CityList.CityListBean ->
                    if (TextUtils.isEmpty(classT.city_name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.CityListBean.SubCategoriesBean ->
                    if (TextUtils.isEmpty(classT.dist_group_name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.MarketListBean.SubCategoriesBeanX ->
                    if (TextUtils.isEmpty(classT.market_name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.MrtListBean.SubCategoriesBeanXX ->
                    if (TextUtils.isEmpty(classT.station_name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.RegionListBean ->
                    if (TextUtils.isEmpty(classT.name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.RegionListBean.SubCategoriesBeanXXXX ->
                    if (TextUtils.isEmpty(classT.sub_name)) Flowable.empty() else Flowable.just<T>(classT)
                is CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX ->
                    if (TextUtils.isEmpty(classT.sub_sub_name)) Flowable.empty() else Flowable.just<T>(classT)
                else -> Flowable.just<T>(classT)
            }
        } catch (e: Exception) {
            // Malformed JSON or a type mismatch ends as empty, not as an error.
            Flowable.empty()
        }
    }

    /**
     * Each result is saved with saveAppConfig and put in the memory cache, then logged and moved
     * to the configured schedulers.
     */
    fun getConfigFromNetwork(context: Context): Flowable<Config> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchConfig(API.API_MAP.get(API.ID_Api_Config))
            .doOnNext { config ->
                CacheModelFactory.getInstance().saveAppConfig(context, config)
                CacheModelFactory.getInstance().putMemoryCache(Config::class.java, config)
            }
            .compose(CacheModelFactory.getInstance().makeLoggingTransformer("Network", Config::class.java))
            .compose(SwitchSchedulers.flowableTransformer())
    }

    /**
     * Uses only the Firebase ID token and posts the purchase ID with ea to the unpaid-order
     * cancellation endpoint.
     */
    override fun cancelPurchase(context: Context, purchaseId: Long, ea: String): Flowable<ApiResponse> =
        getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(GalrilixEndpointInterface::class.java, "", tokenPair.second)
                    .postPurchaseEa(API.API_MAP.get(API.ID_CANCEL_UNPAID_ORDER), purchaseId, ea)
            }

    /**
     * Empty when the endpoint is missing; param_value is parsed like fetchStoreList, and an empty
     * string sends an empty map.
     */
    override fun fetchStoreListByChannel(channelId: Int, cityId: Int, param_value: String, page: Int): Flowable<RsStoreList> {
        if (API.API_MAP.get(API.ID_Recommender_ES_Product) != null) {
            var map: Map<String, String> = HashMap()
            if (!TextUtils.isEmpty(param_value)) {
                map = StringUtil.parseKeyValuePairs(param_value, "&", "=")
            }
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            return apiService.fetchStoresByDistrict(API.API_MAP.get(API.ID_Recommender_ES_Product), channelId, cityId, map, page)
        }
        return Flowable.empty()
    }

    /**
     * Writes "save_user_info" in the user preferences, the flag isPushEnabled reads.
     */
    override fun setPushEnabled(context: Context, checked: Boolean) {
        KLog.i(logTag, "onSaveUserInfoChecked:$checked")
        ServiceFactory.getUserPrefs(context).put("save_user_info", checked)
    }

    /**
     * Requests the trending list for one channel.
     */
    override fun loadTrendingList(channelId: Int): Flowable<TrendingList> {
        val trendingInfoService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)

        return trendingInfoService.fetchTrendingList(
            API.API_MAP.get(API.ID_Trending_List),
            channelId
        )
    }

    /**
     * A non-empty param_value replaces the city and district fields completely. Otherwise the map
     * gets city_id, and dist_group_id only when distGroupId is non-zero. Example: cityId 3 with
     * distGroupId 0 sends {city_id=3}.
     */
    override fun fetchRecommendChannels(
        channelId: Int,
        cityId: Int,
        distGroupId: Int,
        param_value: String
    ): Flowable<RecommendChannel> {
        var map: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(param_value)) {
            map = StringUtil.parseKeyValuePairs(param_value, "&", "=")
        } else {
            map["city_id"] = cityId.toString()
            if (distGroupId != 0) {
                map["dist_group_id"] = distGroupId.toString()
            }
        }
        return if (API.API_MAP.get(API.ID_Recommender_Channel) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchRecommendChannels(API.API_MAP.get(API.ID_Recommender_Channel), channelId, map)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Wraps the FCM token task in a single-item Flowable. If no token arrives within 5000 ms, the
     * timeout replaces the stream with an error. A task failure is forwarded as onError, and
     * updatePushToken turns either error into an empty result.
     */
    fun getFcmPushToken(): Flowable<String> =
        Flowable.create<String>({ emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    KLog.i(logTag, "token:$token")
                    // Completes right after the one token, so the timeout only matters while
                    // waiting.
                    emitter.onNext(token)
                    emitter.onComplete()
                }
                .addOnFailureListener { exception ->
                    KLog.e(logTag, "getInstanceId failed", exception.message)
                    emitter.onError(exception)
                    emitter.onComplete()
                }
        }, BackpressureStrategy.BUFFER)
            .observeOn(Schedulers.io())
            .timeout(
                5000L,
                TimeUnit.MILLISECONDS,
                Flowable.error(Exception("Firebase Message (FCM) Token is Missing"))
            )

    /**
     * Token chain that posts the caller's form fields to the MGM point endpoint.
     */
    fun postMgmPoint(context: Context, userInput: HashMap<String, String>): Flowable<ApiResponse> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postFormFields(API.API_MAP.get(API.ID_Mgm_Point), userInput)
            }

    /**
     * Requests popular keywords for channel and city; empty without the endpoint.
     */
    override fun loadPopularKeywords(channelId: Int, cityId: Int): Flowable<PopularKeyWord> {
        return if (API.API_MAP.get(API.ID_SEARCH_POPULAR_KEYWORD) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchPopularKeywords(API.API_MAP.get(API.ID_SEARCH_POPULAR_KEYWORD), channelId, cityId)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Sends the amount with a fixed final argument of 1.
     */
    override fun getCardPoint(groupId: Int, productId: Int, storeId: Int, amount: Int): Flowable<CardPoint> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postCardPoint(API.API_MAP.get(API.ID_Points), groupId, productId, storeId, amount, 1)
    }

    /**
     * Posts ea, the voucher code and its pass to the travel-voucher check endpoint.
     */
    override fun checkTravelVoucher(ea: String, voucher_code: String, pass: String): Flowable<TravelVoucherCheckResponse> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postVoucherCheck(API.API_MAP.get(API.ID_CHECK_TRAVEL_VOUCHER_VALID), ea, voucher_code, pass)
    }

    /**
     * Reads "is_city_chooser_showed", defaulting to false; setNotifyEnabled writes the same key.
     */
    override fun isNotifyEnabled(context: Context): Boolean {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return sharedPreferencesService.get("is_city_chooser_showed", Boolean::class.java) ?: false
    }

    /**
     * Uses only the Firebase ID token with ArpuInterface to post store ID and date.
     */
    override fun getVerifyDetail(storeId: Int, verification_date: String): Flowable<VerifyDetailBean> =
        getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(ArpuInterface::class.java, "", tokenPair.second)
                    .postVerifyDetail(API.API_MAP.get(API.ID_ARPU_VERIFY_DETAIL), storeId, verification_date)
            }

    /**
     * Requests one page of a special plan for a city.
     */
    override fun loadSpecials(specialId: Int, cityId: Int, page: Int): Flowable<Special> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchSpecials(API.API_MAP.get(API.ID_Special_Plan_List), specialId, cityId, page)
    }

    /**
     * Posts user ID, code and phone to the verify endpoint.
     */
    override fun verifyUserCode(uid: Int, verificationCode: String, phone: String): Flowable<UserDataBean> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postVerifyCode(API.API_MAP.get(API.ID_User_Verify), uid, verificationCode, phone)
    }

    /**
     * Posts product, group, store, channel and page to the plus-purchase endpoint.
     */
    override fun fetchPurchaseStores(
        productId: Int,
        groupId: Int,
        storeId: Int,
        channelId: Int,
        page: Int
    ): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postStoreProduct(API.API_MAP.get(API.ID_Plus_Purchase), productId, groupId, storeId, channelId, page)
    }

    /**
     * Sends the fixed command "check_pcode" together with the caller's cmd, and converts bonus,
     * point and price values to strings.
     */
    override fun createPayment(
        mobie_phone: String,
        email: String,
        pcode: String,
        cmd: String,
        version: String,
        device_id: String,
        pid: String,
        token: String,
        quantity: Int,
        hotel_id: String,
        group_id: String,
        ch_id: String,
        useBonus: Int,
        usePoint: Int,
        totalPrice: Int
    ): Flowable<PCode> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postPaymentCode(
            API.API_MAP.get(API.ID_Pcode), "check_pcode", mobie_phone, email, pcode, cmd, version,
            device_id, pid, token, quantity, hotel_id, group_id, ch_id, useBonus.toString(),
            usePoint.toString(), totalPrice.toString()
        )
    }

    /**
     * Token chain for sending coupons as a gift; empty without the send-gift endpoint.
     */
    fun sendGift(
        context: Context,
        purchaseId: Long,
        couponIds: String,
        count: Int,
        cardMsg: String,
        receiverPhone: String
    ): Flowable<SendGiftBean> {
        return if (API.API_MAP.get(API.ID_SEND_GIFT) != null) {
            fetchPaymentToken(context)
                .flatMap { tokenBean -> getFullToken(tokenBean.token) }
                .flatMap { tokenPair ->
                    TokenApiService.instance.createTokenService(
                        GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                    ).postSendGift(API.API_MAP.get(API.ID_SEND_GIFT), purchaseId, couponIds, count, cardMsg, receiverPhone)
                }
        } else {
            Flowable.empty()
        }
    }

    /**
     * Same endpoint and call as fetchStoreListByRange, except it sends 1 and option in the last
     * two positions where that method sends 0 and 0.
     */
    override fun fetchStoreListByRangeAndType(
        channelId: Int,
        cityId: Int,
        distGroupId: Int,
        page: Int,
        sort_id: String,
        pageSize: Int,
        spot_type: String,
        spotId: Int,
        radius: Int,
        latitude: Double,
        longitude: Double,
        northLat: Double,
        southLat: Double,
        eastLng: Double,
        westLng: Double,
        searchType: Int,
        query_key: String?,
        option: Int
    ): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchFilteredStores(
            API.API_MAP.get(API.ID_Product_List), channelId, cityId, distGroupId, page, sort_id, pageSize,
            spot_type, spotId, radius, latitude, longitude, northLat, southLat, eastLng, westLng, searchType,
            query_key, 1, option
        )
    }

    /**
     * Requests one page of ratings for a product in a group and store, with a filter value.
     */
    override fun fetchStoreRatingsByBranch(
        productId: Int,
        groupId: Int,
        storeId: Int,
        page: Int,
        filterValue: String
    ): Flowable<RsStoreRatings> {
        val trendingRatingApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return trendingRatingApiService.fetchStoreRatings(
            API.API_MAP.get(API.ID_product_Ratings),
            productId,
            groupId,
            storeId,
            page,
            filterValue
        )
    }

    /**
     * Emits the maintenance announcement only while it is active: the current epoch second must be
     * strictly after start_ts and strictly before end_ts. Errors end empty.
     */
    override fun fetchAnnouncement(): Flowable<GalrilixAnnouncement> = ApiService.instance
            .createService(GalrilixEndpointInterface::class.java)
            .fetchAnnouncements(API.hostOf("https://announce.example/notice/maintain"))
            .filter { galrilixAnnouncement ->
                val nowSecond = System.currentTimeMillis() / 1000
                // Example: start 100 and end 200 keep it at now 150, but drop it at exactly 200.
                nowSecond > galrilixAnnouncement.start_ts && nowSecond < galrilixAnnouncement.end_ts
            }
            .onErrorResumeNext(Flowable.empty<GalrilixAnnouncement>())

    /**
     * Counter write that pairs with shouldShowRewardAlert: a new reward ID restarts the count at
     * 1, and the same ID adds 1. Example with show_count 2: the alert shows, the count becomes 1,
     * it shows again, the count becomes 2, and then the check returns false.
     */
    override fun saveRewardAlert(context: Context, bean: Config.RewardAlertBean) {
        if (bean != null) {
            val sharedPreferencesService = ServiceFactory.getSharedPrefs()
            sharedPreferencesService.attach(context)
            var rewardId = sharedPreferencesService.get("REWARD_ID", Int::class.java)
            val rewardCounts = sharedPreferencesService.get("REWARD_COUNTS", Int::class.java)
            val newCounts: Int
            if (rewardId == null || rewardId != bean.reward_alert_id) {
                rewardId = bean.reward_alert_id
                newCounts = 1
            } else {
                newCounts = rewardCounts + 1
            }
            sharedPreferencesService.put("REWARD_ID", rewardId)
            sharedPreferencesService.put("REWARD_COUNTS", newCounts)
        }
    }

    /**
     * True while the "delivery_tips" counter from clearLocalData is below 3; an unset counter
     * counts as 0.
     */
    override fun isTermsAgreed(context: Context): Boolean {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return (sharedPreferencesService.get("delivery_tips", Int::class.java) ?: 0) < 3
    }

    /**
     * Never errors. Without a Firebase user it emits base headers at once. With one, it asks for
     * the ID token without forcing a refresh and emits headers with that token, or base headers if
     * the token request fails.
     */
    override fun fetchAdParams(context: Context): Flowable<HashMap<String, String>> {
        val currentUser = FirebaseAuth.getInstance().currentUser
            ?: return Flowable.just(HeadersUtil.buildBaseHeaders(context))
        val flowable = Flowable.create<HashMap<String, String>>({ emitter ->
            currentUser.getIdToken(false)
                .addOnSuccessListener { result ->
                    emitter.onNext(HeadersUtil.buildHeadersWithTokens(context, "", result.token ?: ""))
                    // One emission then completion, so callers can treat this like a single value.
                    emitter.onComplete()
                }
                .addOnFailureListener {
                    emitter.onNext(HeadersUtil.buildBaseHeaders(context))
                    emitter.onComplete()
                }
        }, BackpressureStrategy.BUFFER)
        // Results are delivered on the IO scheduler, whatever thread the Firebase callback ran on.
        return flowable.observeOn(Schedulers.io())
    }

    /**
     * Stores any object as Gson JSON under the given key; loadPreference decodes it back.
     */
    override fun savePreference(context: Context, cityObject: Any, channelPrefName: String) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        sharedPreferencesService.put(channelPrefName, GsonBuilder().create().toJson(cityObject))
    }

    /**
     * Picks the request from the IDs supplied. Hotel and group IDs together take precedence, a
     * product ID is used next, and both go to the pcode endpoint with "get_available_pcode". A
     * missing endpoint and the case where no usable IDs are given end in the same error.
     */
    override fun loadMemberPcodes(
        gm_uid: String,
        email: String,
        mobile_phone: String,
        total_price: String,
        product_id: String,
        hotel_id: String,
        group_id: String
    ): Flowable<ArrayList<UserPcode>> {
        val pcodesUrl = API.API_MAP.get(API.ID_Pcode)
        if (pcodesUrl != null) {
            if (hotel_id.isNotEmpty() && group_id.isNotEmpty()) {
                return ApiService.instance
                    .createService(GalrilixEndpointInterface::class.java)
                    .fetchUserPcodesWithHotel(
                        pcodesUrl,
                        "get_available_pcode",
                        "mapp14",
                        gm_uid,
                        email,
                        mobile_phone,
                        total_price,
                        hotel_id,
                        group_id
                    )
            }
            if (product_id.isNotEmpty()) {
                return ApiService.instance
                    .createService(GalrilixEndpointInterface::class.java)
                    .fetchUserPcodes(
                        pcodesUrl,
                        "get_available_pcode",
                        "mapp14",
                        gm_uid,
                        email,
                        mobile_phone,
                        total_price,
                        product_id
                    )
            }
        }
        return Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Reads "Key_QK_Info_Shown", defaulting to true until initializeProducts writes false.
     */
    override fun isCacheValid(context: Context): Boolean {
        KLog.i(logTag, "getQKInfoShow")
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return sharedPreferencesService.getBoolean("Key_QK_Info_Shown", true)
    }

    /**
     * Fire-and-forget request to the agreement endpoint on the IO scheduler; errors are swallowed
     * and the caller gets no result.
     */
    override fun clearCache() {
        if (API.API_MAP.get(API.ID_LIFE_BUY_AGREEMENT_AGREE) != null) {
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            apiService.fetchRawResponse(API.API_MAP.get(API.ID_LIFE_BUY_AGREEMENT_AGREE))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Flowable.empty() }
                .subscribe()
        }
    }

    /**
     * Token chain that requests one page of the purchase list filtered by type, category, status
     * and date.
     */
    override fun fetchPurchaseList(
        context: Context,
        type: String,
        transactionCat: String,
        status: Int,
        date: Int,
        page: Int
    ): Flowable<PurchaseList> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postPurchaseList(API.API_MAP.get(API.ID_Purchase_List), type, transactionCat, status, date, page)
            }

    /**
     * Requests bonus points without parameters.
     */
    override fun loadBonusPoints(): Flowable<BonusPoints> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchBonusPoints(API.API_MAP.get(API.ID_User_Bonus_Points))
    }

    /**
     * Pairs the given server token with the current Firebase ID token. Signed out, it emits
     * (galrilixToken, "") at once. Signed in, a token failure becomes an error, unlike
     * fetchAdParams. Example: getFullToken("") while signed out emits ("", "").
     */
    fun getFullToken(galrilixToken: String): Flowable<Pair<String, String>> {
        val currentUser = FirebaseAuth.getInstance().currentUser
            ?: return Flowable.just(Pair(galrilixToken, ""))
        val flowable = Flowable.create<Pair<String, String>>({ emitter ->
            currentUser.getIdToken(false)
                .addOnSuccessListener { result ->
                    emitter.onNext(Pair(galrilixToken, result.token ?: ""))
                    emitter.onComplete()
                }
                .addOnFailureListener { exception -> emitter.onError(exception) }
        }, BackpressureStrategy.BUFFER)
        // Downstream flatMaps in the token chains therefore run on the IO scheduler.
        return flowable.observeOn(Schedulers.io())
    }

    /**
     * Requests one page of stores for an event, channel and query key.
     */
    override fun loadStoresByTag(eventId: Int, channelId: Int, queryKey: String, page: Int): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchStoresById(API.API_MAP.get(API.ID_Trending_Event_Detail), eventId, channelId, queryKey, page)
    }

    /**
     * Uses only the Firebase ID token to post ea to the endpoint registered as
     * ID_ACCOUNT_DELETION, then switches schedulers.
     */
    override fun submitMemberAction(context: Context, ea: String): Flowable<ApiResponse> =
        getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(GalrilixEndpointInterface::class.java, "", tokenPair.second)
                    .submitEaForm(API.API_MAP.get(API.ID_ACCOUNT_DELETION), ea)
            }
            .compose(SwitchSchedulers.flowableTransformer())

    /**
     * Writes false to "Key_ES_Info_Shown_v2", the flag isRegistered reads with default true.
     */
    override fun requestPermissions(context: Context) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        sharedPreferencesService.put("Key_ES_Info_Shown_v2", false)
    }

    /**
     * Requests one page of stores near the given coordinates.
     */
    override fun loadNearbyStores(
        channelId: Int,
        latitude: Double,
        longitude: Double,
        page: Int,
        query_key: String
    ): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchNearbyStores(API.API_MAP.get(API.ID_Recommender_List), channelId, latitude, longitude, page, query_key)
    }

    /**
     * Requests store map data inside the latitude/longitude bounds; empty without endpoint 400.
     */
    override fun fetchStoreMapData(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double,
        ch_ids: String,
        page: Int,
        pageSize: Int
    ): Flowable<StoreMapDataBean> {
        val url = API.API_MAP.get(400)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchStoreMapData(url, minLatitude, minLongitude, maxLatitude, maxLongitude, ch_ids, page, pageSize)
        } else Flowable.empty()
    }

    /**
     * True until requestPermissions has written false to the same key.
     */
    override fun isRegistered(context: Context): Boolean {
        KLog.i(logTag, "getESInfoShow")
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return sharedPreferencesService.getBoolean("Key_ES_Info_Shown_v2", true)
    }

    /**
     * Posts branch details, description, email and purchase ID to the feedback endpoint.
     */
    override fun submitAppEvent(
        productId: Int,
        storeId: Int,
        branchName: String,
        description: String,
        email: String,
        purchaseId: Long
    ): Flowable<ApiResponse> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postBranchRequest(API.API_MAP.get(API.ID_Feedback), productId, storeId, branchName, description, email, purchaseId)
    }

    /**
     * Errors rather than completing empty when the buy-again endpoint is missing.
     */
    override fun fetchLifeProductState(productId: Int): Flowable<LifeProductState> {
        if (API.API_MAP.get(API.ID_LIFE_BUY_AGAIN) != null) {
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            return apiService.fetchLifeProductState(API.API_MAP.get(API.ID_LIFE_BUY_AGAIN), productId)
        }
        return Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Uses LiveInterface; empty when endpoint 387 is missing.
     */
    override fun fetchLiveStreamingViews(liveId: Int): Flowable<LiveStreamingViewsBean> {
        val url = API.API_MAP.get(387)
        return if (url != null) {
            ApiService.instance.createService(LiveInterface::class.java).fetchLiveViews(url, liveId)
        } else Flowable.empty()
    }

    /**
     * Sends the push token with city, channel and two 0/1 flags, plus a fixed final argument of 2.
     */
    fun registerFcmNotificationSettings(
        pushToken: String,
        cityId: Int,
        channelId: Int,
        notifyEnabled: Int,
        eventNotifyEnabled: Int
    ): Flowable<UpdatePushToken> {
        val registerMessageApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return registerMessageApiService.postPushToken(
            API.API_MAP.get(API.ID_Upd_Push_Token),
            pushToken,
            cityId,
            channelId,
            notifyEnabled,
            eventNotifyEnabled,
            2
        )
    }

    /**
     * Writes the flag that isNotifyEnabled reads.
     */
    override fun setNotifyEnabled(context: Context, showed: Boolean) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        sharedPreferencesService.put("is_city_chooser_showed", showed)
    }

    /**
     * Token chain that posts ea to the signup-binding endpoint.
     */
    override fun loadUserData(context: Context, ea: String): Flowable<UserDataBean> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postUserAccount(API.API_MAP.get(API.ID_User_Signup_Binding), ea)
            }

    /**
     * Same cache order as refreshApiList, but without the version check: memory, then disk
     * ("CityList"), then getCityListFromNetwork.
     */
    override fun fetchCityList(context: Context): Flowable<CityList> = Maybe.concat(
        CacheModelFactory.getInstance().getMemoryModel(CityList::class.java).firstElement(),
        CacheModelFactory.getInstance().getDiskModel(
            context, CityList::class.java, "CityList", "CityList_Expire", false, 3600000L
        ).firstElement(),
        getCityListFromNetwork(context).firstElement()
    )
        .firstElement()
        .toFlowable()

    /**
     * Requests the gift coupon for a purchase; errors when endpoint 359 is missing.
     */
    fun loadGiftCoupon(purchase_id: String): Flowable<GiftCoupon> {
        return API.API_MAP.get(359)?.let { url ->
            ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .fetchGiftCoupon(url, purchase_id)
        } ?: Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Drives a checkout page in the given WebView and returns its outcome. The client and the
     * JavaScript bridge both emit into one PublishSubject, and this method returns that subject as
     * a Flowable. Because it is a PublishSubject, events are delivered only to subscribers already
     * attached, so callers need to subscribe before the page reports. Any setup exception becomes
     * an error Flowable.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun checkoutWithModel(
        context: Context,
        checkoutModel: CheckoutModel,
        webView: WebView,
        onLoadingListener: PublishSubject<Boolean>,
        fragmentNavigation: FragmentNavigation
    ): Flowable<Checkout> {
        return try {
            val postData = Utils.buildQueryString(getCheckoutParams(context, checkoutModel))
            val checkoutPublishSubject = PublishSubject.create<Checkout>()
            val checkOutWebViewClient =
                CheckOutWebViewClient(checkoutPublishSubject, onLoadingListener, fragmentNavigation)
            // Attached before the page loads, so the client's timer stops on the first result or
            // error even if the caller has not subscribed yet.
            checkoutPublishSubject.subscribe(
                { checkOutWebViewClient.stopTimer() },
                { checkOutWebViewClient.stopTimer() }
            )
            webView.webViewClient = checkOutWebViewClient
            webView.settings.javaScriptEnabled = true
            // The page reaches the bridge under the JavaScript name "Android"; the bridge shares
            // the subject with the client.
            webView.addJavascriptInterface(JavaScriptInterface(context, checkoutPublishSubject), "Android")
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // POSTs the encrypted parameters from getCheckoutParams as a UTF-8 form body to
            // endpoint 298.
            webView.postUrl(API.API_MAP.get(298), postData.toByteArray(Charsets.UTF_8))
            checkoutPublishSubject.toFlowable(BackpressureStrategy.BUFFER)
        } catch (e: Exception) {
            KLog.e(logTag, e)
            Flowable.error(Exception("processCardCheckout error."))
        }
    }

    /**
     * Writes the channel ID as a string to "last_tab_index" with commit, which writes
     * synchronously; getLastChannelIndex reads it.
     */
    override fun saveVersionCode(context: Context, channelId: Int) {
        KLog.i(logTag, "doSaveLatestChannel")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("last_tab_index", channelId.toString()).commit()
    }

    /**
     * Requests favorites for a member and query ID.
     */
    override fun loadFavorites(mbId: Int, queryFId: String): Flowable<FavoriteList> {
        val favoritesApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return favoritesApiService.fetchFavorites(
            API.API_MAP.get(API.ID_Favorite_List),
            mbId,
            queryFId
        )
    }

    /**
     * Token chain for the gift page; empty without the gift-info endpoint.
     */
    fun fetchGiftInfo(context: Context, giftId: Long): Flowable<GiftPageInfo> {
        return if (API.API_MAP.get(API.ID_GIFT_INFO) != null) {
            fetchPaymentToken(context)
                .flatMap { tokenBean -> getFullToken(tokenBean.token) }
                .flatMap { tokenPair ->
                    TokenApiService.instance.createTokenService(
                        GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                    ).fetchGiftPageInfo(API.API_MAP.get(API.ID_GIFT_INFO), giftId)
                }
        } else {
            Flowable.empty()
        }
    }

    /**
     * Posts the purchase, ticket number, category and type to the rating endpoint.
     */
    override fun fetchPurchaseRating(
        purchaseId: Long,
        mTicketNumber: String,
        mTransactionCAT: String,
        type: Int
    ): Flowable<PurchaseHistoryRating> {
        val ratingApiService =
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return ratingApiService.postPurchaseRating(
            API.API_MAP.get(API.ID_Purchase_History_Rating),
            purchaseId,
            mTicketNumber,
            mTransactionCAT,
            type
        )
    }

    /**
     * Uses LiveInterface; empty when endpoint 383 is missing.
     */
    override fun fetchLiveStreamingList(): Flowable<LiveStreamingListBean> {
        val url = API.API_MAP.get(383)
        return if (url != null) {
            ApiService.instance.createService(LiveInterface::class.java).fetchLiveStreams(url)
        } else Flowable.empty()
    }

    /**
     * Requests home categories for a channel with a fixed 0 third argument.
     */
    override fun loadHomeCategories(channelId: Int): Flowable<HomeCategoryList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchHomeCategories(API.API_MAP.get(API.ID_Home_Leaderboard), channelId, 0)
    }

    /**
     * Requests stock for one product in a group.
     */
    override fun fetchInventory(productId: Int, groupId: Int): Flowable<Inventory> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchInventory(API.API_MAP.get(API.ID_Get_Inventory), productId, groupId)
    }

    /**
     * Requests market acceptance for a store and shop ID.
     */
    override fun fetchMarketAccept(storeId: Int, sm_shop_id: String): Flowable<MarketAccept> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchMarketAccept(API.API_MAP.get(API.ID_Market_Accept), storeId, sm_shop_id)
    }

    /**
     * Loads a checkout page by GET instead of POST. Each pair from lineSignature becomes a query
     * parameter on endpoint 323, and the result is reported through the same subject, client and
     * bridge wiring as checkoutWithModel, but without FragmentNavigation. An empty signature or a
     * setup exception returns an error.
     */
    override fun checkoutWithUrl(
        context: Context,
        lineSignature: String,
        webView: WebView,
        onLoadingListener: PublishSubject<Boolean>
    ): Flowable<Checkout> {
        if (!TextUtils.isEmpty(lineSignature)) {
            // Example: "a=1&b=2" is split on "&" and "=" and appended as ?a=1&b=2.
            val params = StringUtil.parseKeyValuePairs(lineSignature, "&", "=")
            return try {
                val builder = Uri.parse(API.API_MAP.get(323)).buildUpon()
                for ((key, value) in params) {
                    builder.appendQueryParameter(key, value)
                }
                val uri = builder.build()
                KLog.i(logTag, "linePayCheckout:$uri")
                val checkoutPublishSubject = PublishSubject.create<Checkout>()
                val checkOutWebViewClient = CheckOutWebViewClient(checkoutPublishSubject, onLoadingListener)
                // Registered before loading for the same reason as in checkoutWithModel: the timer
                // stops on the first outcome.
                checkoutPublishSubject.subscribe(
                    { checkOutWebViewClient.stopTimer() },
                    { checkOutWebViewClient.stopTimer() }
                )
                webView.webViewClient = checkOutWebViewClient
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(JavaScriptInterface(context, checkoutPublishSubject), "Android")
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                webView.loadUrl(uri.toString())
                checkoutPublishSubject.toFlowable(BackpressureStrategy.BUFFER)
            } catch (e: Exception) {
                KLog.e(logTag, e)
                Flowable.error(Exception("\u53c3\u6578\u932f\u8aa4."))
            }
        }
        return Flowable.error(Exception("\u53c3\u6578\u932f\u8aa4."))
    }

    /**
     * Requests the flagship product for a city and channel; empty without endpoint 369. The popup
     * ad is tagged with the city and channel actually requested, and shouldShowPopupAd later uses
     * them as its preference key.
     */
    override fun fetchFlagshipProduct(cityId: Int, chId: Int): Flowable<FlagshipProduct> {
        val url = API.API_MAP.get(369)
        return if (url != null) {
            // Channel 2 always requests city 18.
            val requestCityId = if (chId == 2) 18 else cityId
            ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .fetchFlagshipProducts(
                    url,
                    requestCityId,
                    chId
                )
                .doOnNext { flagshipProduct ->
                    flagshipProduct.popup_ad?.setCityAndChannel(requestCityId, chId)
                }
        } else Flowable.empty()
    }

    /**
     * Registers the current FCM token with the server when it is new or when isForceUpdate is set.
     * Any error is logged, recorded to Crashlytics with fromTag, and turned into an empty result,
     * so callers never see an error.
     */
    override fun updatePushToken(
        context: Context,
        fromTag: String,
        isForceUpdate: Boolean,
        useSavedCity: Boolean
    ): Flowable<UpdatePushToken> {
        return try {
            // defer fetches a fresh token for each subscription instead of once at call time.
            Flowable.defer { getFcmPushToken() }
                .observeOn(Schedulers.io())
                .filter { newDeviceToken -> !TextUtils.isEmpty(newDeviceToken) }
                .filter { newDeviceToken ->
                    com.torrobex.sdk.EventTracker.getInstance(context).setPushId(newDeviceToken)
                    // The token has already been handed to the event tracker above, whether or not
                    // it changed.
                    val isSameToken = NotificationPreference.getC2dmPref(context) == newDeviceToken
                    // Example: a stored token equal to the new one stops the chain unless
                    // isForceUpdate is true.
                    isForceUpdate || !isSameToken
                }
                .flatMap { newDeviceToken ->
                    NotificationPreference.setC2dmPref(context, newDeviceToken)
                    // The new token is saved before registration starts, then the last channel
                    // index is read to pick city and channel.
                    getLastChannelIndex(context).flatMap { channelId ->
                        KLog.w(logTag, "channelId : $channelId")
                        // getCityId blocks, which is acceptable here because observeOn has already
                        // moved work to the IO scheduler. When useSavedCity is set, the channel is
                        // sent as 0.
                        registerFcmNotificationSettings(
                            newDeviceToken,
                            getCityId(context, channelId, useSavedCity),
                            if (useSavedCity) 0 else channelId,
                            if (NotificationPreference.isPushEnabled(context)) 1 else 0,
                            if (NotificationPreference.isPersonalPushEnabled(context)) 1 else 0
                        )
                    }
                }
                .onErrorResumeNext { e: Throwable ->
                    KLog.e(logTag, e)
                    // The Crashlytics key is set before recording, so the report carries the
                    // caller's tag.
                    val instance = FirebaseCrashlytics.getInstance()
                    instance.setCustomKey("fromTag", fromTag)
                    instance.recordException(e)
                    Flowable.empty()
                }
        } catch (e: Exception) {
            // Catches exceptions thrown while assembling the chain, outside the stream itself.
            KLog.e(logTag, e)
            val instance = FirebaseCrashlytics.getInstance()
            instance.setCustomKey("fromTag", fromTag)
            instance.recordException(e)
            Flowable.empty()
        }
    }

    /**
     * Writes false to "Key_QK_Info_Shown", which isCacheValid reads.
     */
    override fun initializeProducts(context: Context) {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        sharedPreferencesService.put("Key_QK_Info_Shown", false)
    }

    /**
     * Requests one page of a brand's stores with the given sort; empty without the endpoint.
     */
    override fun fetchStoreListByGroup(brandId: Int, sort_id: String, page: Int): Flowable<RsStoreList> {
        return if (API.API_MAP.get(API.ID_Brand_Product_List) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchPaStores(API.API_MAP.get(API.ID_Brand_Product_List), brandId, sort_id, page)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Reads "last_tab_index" as written by saveVersionCode, defaulting to "7". Example: "12" gives
     * 12, while a non-numeric value is logged and leaves the default 7.
     */
    fun getLastChannelIndex(context: Context): Flowable<Int> {
        val appPreference = PreferenceManager.getDefaultSharedPreferences(context)

        val strCurrentTypeTmp = appPreference.getString("last_tab_index", "7")
        var currentTab = 7
        try {
            currentTab = strCurrentTypeTmp!!.toInt()
        } catch (e: Exception) {
            KLog.e(logTag, e)
        }

        return Flowable.just<Int>(currentTab)
    }

    /**
     * Token chain that posts ea to the user-info endpoint.
     */
    override fun loadUserAccount(context: Context, ea: String): Flowable<UserDataBean> =
        fetchPaymentToken(context)
            .flatMap { tokenBean -> getFullToken(tokenBean.token) }
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(
                    GalrilixEndpointInterface::class.java, tokenPair.first, tokenPair.second
                ).postUserProfile(API.API_MAP.get(API.ID_User_Info), ea)
            }

    /**
     * Uses only the Firebase ID token; fetchApiList takes no URL argument, unlike the other calls
     * here. Each result is saved to disk, registered with CacheModelFactory and put in memory,
     * which is what lets refreshApiList find it in cache next time.
     */
    override fun fetchApiList(context: Context): Flowable<ApiList> =
        getFullToken("")
            .flatMap { tokenPair ->
                TokenApiService.instance.createTokenService(GalrilixEndpointInterface::class.java, "", tokenPair.second)
                    .fetchApiList()
                    .doOnNext { list ->
                        CacheModelFactory.getInstance().saveDiskCache(context, list, "ApiList", "ApiList_Expire")
                        CacheModelFactory.getInstance().registerApiList(list)
                        CacheModelFactory.getInstance().putMemoryCache(ApiList::class.java, list)
                    }
                    .compose(CacheModelFactory.getInstance().makeLoggingTransformer("Network", ApiList::class.java))
            }
            .compose(SwitchSchedulers.flowableTransformer())

    /**
     * Requests a web token; empty without endpoint 338.
     */
    fun getLifeWebToken(): Flowable<CoBrandingWebTokenData.LifeWebTokenData> {
        val url = API.API_MAP.get(338)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java).fetchLifeWebToken(url)
        } else Flowable.empty()
    }

    /**
     * Posts the encrypted checkout fields straight to endpoint 363 without a WebView. A null
     * payload from getCheckoutParams and a missing endpoint each return an error instead.
     */
    override fun checkoutWithoutWebView(context: Context, checkoutModel: CheckoutModel): Flowable<Checkout> {
        val map = getCheckoutParams(context, checkoutModel)
        if (map != null) {
            KLog.i(logTag, "androidPayCheckout:$map")
            val url = API.API_MAP.get(363)
                ?: return Flowable.error(Exception("can't find Google Pay API"))
            val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
            // The four non-null assertions match the keys getCheckoutParams sets on every non-null
            // return.
            return apiService.postCheckout(url, map["data"]!!, map["email"]!!, map["ts"]!!, map["version"]!!)
        }
        return Flowable.error(Exception("\u53c3\u6578\u932f\u8aa4."))
    }

    /**
     * Requests the liked-stores list; the page argument is not sent.
     */
    override fun fetchStoreListByCity(page: Int): Flowable<RsStoreList> {
        return if (API.API_MAP.get(API.ID_User_Like) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchStores(API.API_MAP.get(API.ID_User_Like))
        } else {
            Flowable.empty()
        }
    }

    /**
     * Requests the member banner from its endpoint.
     */
    fun getMemberBanner(): Flowable<MemberBanner> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchMemberBanner(API.API_MAP.get(API.ID_Banner_Member))
    }

    /**
     * Returns true only when the stored per-channel flag differs from enabled, and in that case
     * stores enabled. Example: stored false and enabled true writes true and returns true; a
     * second identical call returns false. An empty key from toPrefKey returns false without
     * writing.
     */
    override fun isAppUpdateRequired(context: Context, channelId: Int, enabled: Boolean): Boolean {
        val key = channelId.toPrefKey()
        if (key.isEmpty()) {
            return false
        }
        // hasSeenTutorial reads the same key, defaulting to false, so an unset flag counts as
        // false here.
        if (hasSeenTutorial(context, channelId) != enabled) {
            val sharedPreferencesService = ServiceFactory.getSharedPrefs()
            sharedPreferencesService.attach(context)
            sharedPreferencesService.put(key, enabled)
            return true
        }
        return false
    }

    /**
     * Keeps one "eventId-shownCount" string per channel and city in the "FlagShipProduct"
     * preferences and decides whether the popup may show. A missing, malformed or different-event
     * value restarts at count 1 and shows; the same event shows while its count is below
     * show_count.
     */
    override fun shouldShowPopupAd(context: Context, popupAd: FlagshipProduct.PopupAd): Boolean {
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context, "FlagShipProduct")
        // Stored per channel and city as "eventId-shownCount".
        val key = String.format("%d-%d", popupAd.mChId, popupAd.mCityId)
        // The reset value every restart path writes.
        val firstShown = String.format("%d-%d", popupAd.popup_event_id, 1)
        // Saving always returns true, so each path that calls it means "show".
        val functionSave = { value: String ->
            sharedPreferencesService.put(key, value)
            true
        }
        val saved = sharedPreferencesService.getString(key) ?: ""
        if (saved.isEmpty()) {
            return functionSave(firstShown)
        }
        val parts = saved.split("-")
        // Anything other than exactly two parts is treated as corrupt and reset.
        if (parts.size != 2) {
            return functionSave(firstShown)
        }
        // A non-numeric part also resets rather than failing.
        val savedEventId = parts[0].toIntOrNull() ?: return functionSave(firstShown)
        val shownCount = parts[1].toIntOrNull() ?: return functionSave(firstShown)
        if (savedEventId != popupAd.popup_event_id) {
            return functionSave(firstShown)
        }
        // Example: event 9 with show_count 2 goes "" to "9-1" (show), then "9-2" (show), then
        // returns false.
        if (shownCount < popupAd.show_count) {
            return functionSave(String.format("%d-%d", popupAd.popup_event_id, shownCount + 1))
        }
        return false
    }

    /**
     * Requests one page of an event's stores for a city.
     */
    override fun fetchStoreListBySort(eventId: Int, cityId: Int, page: Int): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchStoresByType(API.API_MAP.get(API.ID_Event_List), eventId, cityId, page)
    }

    /**
     * Reads and writes its own counter. It returns false when open_id is -1 or when the count for
     * the same ID has reached first_open_count. A new ID resets the count to 1 and shows.
     */
    override fun shouldShowSpecialPosition(context: Context, position: HomeSpecialPosition): Boolean {
        KLog.i(logTag, "isShowRewardAlert")
        if (position != null) {
            if (position.open_id == -1) {
                return false
            }
            val sharedPreferencesService = ServiceFactory.getSharedPrefs()
            sharedPreferencesService.attach(context)
            val openId = sharedPreferencesService.get("SPECIAL_POSITION_OPEN_ID", Int::class.java)
            val spCounts = sharedPreferencesService.get("SPECIAL_POSITION_OPEN_COUNTS", Int::class.java)
            // Example: first_open_count 2 shows on the first call (count 1) and the second (count
            // 2), and is hidden from the third call on.
            if (openId == null || openId != position.open_id) {
                sharedPreferencesService.put("SPECIAL_POSITION_OPEN_ID", position.open_id)
                sharedPreferencesService.put("SPECIAL_POSITION_OPEN_COUNTS", 1)
                return true
            }
            if (spCounts < position.first_open_count) {
                sharedPreferencesService.put("SPECIAL_POSITION_OPEN_COUNTS", spCounts + 1)
                return true
            }
        }
        return false
    }

    /**
     * Disk then network only, with no memory layer, using a 1800000L lifetime, half of what the
     * ApiList, CityList and Config lookups pass.
     */
    override fun getArpuInfo(context: Context): Flowable<ArpuInfoBean> = Maybe.concat(
        CacheModelFactory.getInstance().getDiskModel(
            context, ArpuInfoBean::class.java, "Key_Arpu_Info", "Key_Arpu_Info_Expire", false, 1800000L
        ).firstElement(),
        getArpuInfoFromNetwork(context).firstElement()
    )
        .firstElement()
        .toFlowable()

    /**
     * Posts an email to the user-bonus endpoint.
     */
    override fun loadBonusPointsByEmail(mail: String): Flowable<BonusPoints> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.postBonusPoints(API.API_MAP.get(API.ID_User_Bonus), mail)
    }

    /**
     * Requests banners for a product and channel.
     */
    override fun getBannerList(productId: Int, channelId: Int): Flowable<BannerList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchChannelBanners(API.API_MAP.get(API.ID_Banner_Checkout), productId, channelId)
    }

    /**
     * Reads the per-channel Boolean under the key from toPrefKey; an empty key or an unset value
     * returns false.
     */
    override fun hasSeenTutorial(context: Context, channelId: Int): Boolean {
        val key = channelId.toPrefKey()
        if (key.isEmpty()) {
            return false
        }
        val sharedPreferencesService = ServiceFactory.getSharedPrefs()
        sharedPreferencesService.attach(context)
        return sharedPreferencesService.get(key, Boolean::class.java) ?: false
    }

    /**
     * Memory, then disk ("Key_Notify_Badge_Info"), then network. getMyNotifyBadgeFromNetwork is
     * called while building the chain, but concat subscribes to it only if both caches are empty.
     * A missing endpoint becomes an error source that is reached only in that case.
     */
    fun getMyNotifyBadgeCache(context: Context): Flowable<NotifyBadge> = Maybe.concat(
        CacheModelFactory.getInstance().getMemoryModel(NotifyBadge::class.java).firstElement(),
        CacheModelFactory.getInstance().getDiskModel(
            context,
            NotifyBadge::class.java,
            "Key_Notify_Badge_Info",
            "Key_Notify_Badge_Info_Expire",
            false,
            1800000L
        ).firstElement(),
        getMyNotifyBadgeFromNetwork(context)?.firstElement()
            ?: Maybe.error<NotifyBadge>(Throwable("API KEY is Empty."))
    )
        .firstElement()
        .toFlowable()

    /**
     * The city's paramValue becomes the extra filter map, empty when unset; city, channel, page
     * and position are passed as given.
     */
    override fun getBannerListByCity(
        simpleCityList: SimpleCityList,
        channelId: Int,
        page: Int,
        position: Int
    ): Flowable<BannerList> {
        var map: Map<String, String> = HashMap()
        if (!TextUtils.isEmpty(simpleCityList.paramValue)) {
            map = StringUtil.parseKeyValuePairs(simpleCityList.paramValue, "&", "=")
        }
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchBanners(API.API_MAP.get(API.ID_Banner_List), simpleCityList.cityID, channelId, page, position, map)
    }

    /**
     * Requests other products with a fixed final argument of 3; errors when endpoint 349 is
     * missing.
     */
    override fun fetchOtherProducts(productId: Int, groupId: Int, storeId: Int, channelId: Int): Flowable<OtherProducts> {
        val url = API.API_MAP.get(349)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchOtherProducts(url, productId, groupId, storeId, channelId, 3)
        } else {
            Flowable.error(Throwable("API KEY is Empty."))
        }
    }

    /**
     * Returns null instead of a Flowable when endpoint 362 is missing. Results are saved to disk
     * only, not to memory, so the memory step in getMyNotifyBadgeCache finds nothing from this
     * source.
     */
    fun getMyNotifyBadgeFromNetwork(context: Context): Flowable<NotifyBadge>? {
        return API.API_MAP.get(362)?.let { url ->
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .getNotifyBadge(url)
                ?.doOnNext { badge ->
                    CacheModelFactory.getInstance()
                        .saveDiskCache(context, badge, "Key_Notify_Badge_Info", "Key_Notify_Badge_Info_Expire")
                }
                ?.compose(CacheModelFactory.getInstance().makeLoggingTransformer("Network", NotifyBadge::class.java))
                ?.compose(SwitchSchedulers.flowableTransformer())
        }
    }

    /**
     * Posts the verification details and coordinates to endpoint 346; errors when it is absent.
     */
    override fun submitSelfVerify(
        purchaseId: Long,
        productId: Int,
        storeId: Int,
        verifyTickets: Map<String, String>,
        verifyType: Int,
        result: Map<String, String>,
        latitude: Double,
        longitude: Double
    ): Flowable<SelfVerifyResult> {
        val url = API.API_MAP.get(346)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .postSelfVerify(url, purchaseId, productId, storeId, verifyTickets, verifyType, result, latitude, longitude)
        } else {
            Flowable.error(Throwable("API KEY is Empty."))
        }
    }

    /**
     * Maps the agreement field to a Boolean, true only when it equals 1; errors when the check
     * endpoint is missing.
     */
    override fun fetchLocationPermission(context: Context): Flowable<Boolean> {
        if (API.API_MAP.get(API.ID_LIFE_BUY_AGREEMENT_CHECK) != null) {
            return ApiService.instance
                .createService(GalrilixEndpointInterface::class.java)
                .fetchLifeAgreement(API.API_MAP.get(API.ID_LIFE_BUY_AGREEMENT_CHECK))
                .map { lifeAgreement -> lifeAgreement.agreement == 1 }
        }
        return Flowable.error(Throwable("API KEY is Empty."))
    }

    /**
     * Uses LiveInterface; empty when endpoint 386 is missing.
     */
    override fun fetchLiveHotProducts(liveId: Int): Flowable<LiveHotProductsBean> {
        val url = API.API_MAP.get(386)
        return if (url != null) {
            ApiService.instance.createService(LiveInterface::class.java).fetchLiveHotProductList(url, liveId)
        } else Flowable.empty()
    }

    /**
     * Shares its endpoint and call with fetchStoreListByRangeAndType, sending 0 and 0 in the last
     * two positions.
     */
    override fun fetchStoreListByRange(
        channelId: Int,
        cityId: Int,
        distGroupId: Int,
        page: Int,
        sort_id: String,
        pageSize: Int,
        spot_type: String,
        spotId: Int,
        radius: Int,
        latitude: Double,
        longitude: Double,
        northLat: Double,
        southLat: Double,
        eastLng: Double,
        westLng: Double,
        searchType: Int,
        query_key: String?
    ): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchFilteredStores(
            API.API_MAP.get(API.ID_Product_List), channelId, cityId, distGroupId, page, sort_id, pageSize,
            spot_type, spotId, radius, latitude, longitude, northLat, southLat, eastLng, westLng, searchType,
            query_key, 0, 0
        )
    }

    /**
     * Requests products near a given product for a channel; empty without the endpoint.
     */
    fun getNearbyProducts(productId: Int, channelId: Int): Flowable<NearbyProducts> {
        return if (API.API_MAP.get(API.ID_NEARBY_PRODUCTS) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchNearbyProducts(API.API_MAP.get(API.ID_NEARBY_PRODUCTS), productId, channelId)
        } else {
            Flowable.empty()
        }
    }

    /**
     * The service call takes page before queryKey, the reverse of this method's parameter order.
     */
    override fun loadStoresByKeyword(
        leaderboardId: Int,
        channelId: Int,
        cityId: Int,
        queryKey: String,
        page: Int
    ): Flowable<RsStoreList> {
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchStoresByQuery(
            API.API_MAP.get(API.ID_Leaderboard_Detail_List), leaderboardId, channelId, cityId, page, queryKey
        )
    }

    /**
     * Same service call as loadStoresByLocation, but against the BT special endpoint.
     */
    override fun fetchStoreListByRegion(channelId: Int, cityId: Int, page: Int): Flowable<RsStoreList> {
        return if (API.API_MAP.get(API.ID_Recommender_BT_Special) != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                .fetchEventStores(API.API_MAP.get(API.ID_Recommender_BT_Special), channelId, cityId, page)
        } else {
            Flowable.empty()
        }
    }

    /**
     * Requests new-store info; empty without endpoint 401.
     */
    fun getNewStoreInfo(storeId: Int, channelId: Int): Flowable<NewStoreInfoBean> {
        val url = API.API_MAP.get(401)
        return if (url != null) {
            ApiService.instance.createService(GalrilixEndpointInterface::class.java).fetchNewStoreInfo(url, storeId, channelId)
        } else Flowable.empty()
    }

    /**
     * The city's paramValue is parsed into the filter map as in searchProducts.
     */
    override fun fetchSearchSuggestions(
        keyword: String,
        channelId: Int,
        simpleCityList: SimpleCityList,
        latitude: Double,
        longitude: Double
    ): Flowable<SearchAutoComplete> {
        var map: Map<String, String> = HashMap()
        val paramValue = simpleCityList.paramValue
        if (!TextUtils.isEmpty(paramValue)) {
            map = StringUtil.parseKeyValuePairs(paramValue, "&", "=")
        }
        val apiService = ApiService.instance.createService(GalrilixEndpointInterface::class.java)
        return apiService.fetchSearchSuggestions(
            API.API_MAP.get(API.ID_Autocomplete), keyword, channelId, simpleCityList.cityID, map, latitude, longitude
        )
    }

    /**
     * Memory, then disk ("App_Config"), then getConfigFromNetwork, which refills both caches.
     */
    override fun fetchConfig(context: Context): Flowable<Config> = Maybe.concat(
        CacheModelFactory.getInstance().getMemoryModel(Config::class.java).firstElement(),
        CacheModelFactory.getInstance().getDiskModel(
            context, Config::class.java, "App_Config", "App_Config_Expire", false, 3600000L
        ).firstElement(),
        getConfigFromNetwork(context).firstElement()
    )
        .firstElement()
        .toFlowable()

    /**
     * Sends the "query_carrier" command through doCheckCarrier.
     */
    override fun confirmPayment(carrier_id: String): Flowable<ApiResponse> = doCheckCarrier(carrier_id, false)

    /**
     * The endpoint (key 388) is looked up only after the token arrives; if it is missing, the
     * stream completes empty.
     */
    override fun getGoTourWebToken(): Flowable<CoBrandingWebTokenData.GoTourWebTokenData> =
        getFullToken("").flatMap { tokenPair ->
            API.API_MAP.get(388)?.let { url ->
                TokenApiService.instance.createTokenService(GoTourInterface::class.java, "", tokenPair.second)
                    .getGoTourWebToken(url)
            } ?: Flowable.empty()
        }

    /**
     * Sends the "query_love" command through doCheckCarrier.
     */
    override fun cancelPayment(carrier_id: String): Flowable<ApiResponse> = doCheckCarrier(carrier_id, true)

    /**
     * Passes the expiry key that getArpuInfo's disk lookup and getArpuInfoFromNetwork both use.
     */
    override fun initArpu(context: Context) {
        CacheModelFactory.getInstance().expireDiskKey(context, "Key_Arpu_Info_Expire")
    }

    /**
     * Returns the same memory, disk and network chain as getMyNotifyBadgeCache, without the
     * coupon-status filtering that fetchNotifyBadge applies.
     */
    fun loadLocalNotifyBadge(context: Context): Flowable<NotifyBadge> {
        return getMyNotifyBadgeCache(context)
    }
}
