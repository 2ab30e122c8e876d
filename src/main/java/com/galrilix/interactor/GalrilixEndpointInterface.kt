/*
 * Declares the Retrofit calls for the app's HTTP API, each returning an RxJava Flowable that sends
 * its request only when subscribed. Every method except fetchApiList takes its full target through
 * @Url, so the caller picks the endpoint and the annotations only add query parameters or a form
 * body. Methods marked @FormUrlEncoded send @Field and @FieldMap values as a form body. The rest
 * put their values in the URL query string. Many calls share parameter names such as ch_id,
 * city_id and page, but not always in the same positions.
 */
package com.galrilix.interactor

import com.galrilix.model.ApiList
import com.galrilix.model.ApiResponse
import com.galrilix.model.AppMultiPassResponse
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
import com.galrilix.model.GalrilixShortUrl
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.LifeAgreement
import com.galrilix.model.LifeProductState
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
import com.galrilix.model.SinUpBean
import com.galrilix.model.Special
import com.galrilix.model.StoreMapDataBean
import com.galrilix.model.TravelVoucherCheckResponse
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.UserDataBean
import com.galrilix.model.UserPcode
import com.galrilix.model.payment.CardPoint
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.PCode
import com.galrilix.model.payment.Token
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.model.rsdetail.RsStoreRatings

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The Flowable return types need an RxJava 2 call adapter on the Retrofit instance that builds
 * this interface; without one, Retrofit rejects the methods.
 */
interface GalrilixEndpointInterface {
    /**
     * Sends ea as the only form field. postToken, postUserAccount, postUserProfile and
     * postUserLookup have the same single-field shape, so only the url and the result type tell
     * these calls apart.
     */
    @FormUrlEncoded
    @POST
    fun submitEaForm(@Url url: String, @Field("ea") ea: String): Flowable<ApiResponse>

    @GET
    fun getNotifyBadge(@Url url: String): Flowable<NotifyBadge>

    @GET
    fun fetchTrendingRating(@Url url: String, @Query("city_id") cityId: Int, @Query("page") page: Int): Flowable<TrendingRating>

    /**
     * The query names here are city_id and channel_id, not the ch_id used by most store calls. The
     * Int parameters come city first, unlike fetchMainStores, and swapped arguments still compile.
     */
    @GET
    fun fetchHomeCategories(@Url url: String, @Query("city_id") cityId: Int, @Query("channel_id") channelId: Int): Flowable<HomeCategoryList>

    @GET
    fun fetchLifeProductState(@Url url: String, @Query("product_id") productId: Int): Flowable<LifeProductState>

    @GET
    fun fetchMemberBanner(@Url url: String): Flowable<MemberBanner>

    @GET
    fun fetchMainStores(@Url url: String, @Query("ch_id") channelId: Int, @Query("city_id") cityId: Int, @Query("main_id") mainId: String): Flowable<RsStoreList>

    /**
     * Sends three coordinate pairs (target_lat/lng, lat/lng and map_lat/lng), all Doubles, so a
     * pair passed in the wrong slot compiles. Doubles reach the query through toString, so 25.03
     * goes out as 25.03 but 0.00001 goes out as 1.0E-5. A null queryKey drops query_key from the
     * URL instead of sending it empty.
     */
    @GET
    fun fetchFilteredStores(@Url url: String,
                            @Query("ch_id") channelId: Int,
                            @Query("city_id") cityId: Int,
                            @Query("dist_group_id") distGroupId: Int,
                            @Query("cat_id") categoryId: Int,
                            @Query("sort_id") sortId: String,
                            @Query("filter_id") filterId: Int,
                            @Query("spot_type") spotType: String,
                            @Query("station_id") stationId: Int,
                            @Query("market_id") marketId: Int,
                            @Query("target_lat") targetLat: Double,
                            @Query("target_lng") targetLng: Double,
                            @Query("lat") lat: Double,
                            @Query("lng") lng: Double,
                            @Query("map_lat") mapLat: Double,
                            @Query("map_lng") mapLng: Double,
                            @Query("page") page: Int,
                            @Query("query_key") queryKey: String?,
                            @Query("support_page") supportPage: Int,
                            @Query("gid") groupId: Int
    ): Flowable<RsStoreList>

    @POST
    fun postGiftShareMessage(@Url url: String, @Query("purchase_id") purchaseId: Long, @Query("gift_id") giftId: Int): Flowable<GiftShareMessage>

    @GET
    fun fetchLifeWebToken(@Url url: String): Flowable<CoBrandingWebTokenData.LifeWebTokenData>

    @GET
    fun fetchShBrandPages(@Url url: String): Flowable<ShBrandPages>

    /**
     * goto is always sent. A null shopEmail or email is left out of the form instead of being sent
     * as an empty value.
     */
    @FormUrlEncoded
    @POST
    fun postMultiPassLogin(@Url url: String, @Field("goto") goto: String, @Field("shop_email") shopEmail: String?, @Field("email") email: String?): Flowable<AppMultiPassResponse>

    /**
     * Parameters are appended in declaration order, with the map entries between dist_group_id and
     * page. A map key that repeats a named query is sent twice: mapOf("page" to "2") with page = 1
     * yields ...&page=2&page=1.
     */
    @GET
    fun fetchStoresByDistrict(@Url url: String, @Query("city_id") cityId: Int, @Query("dist_group_id") distGroupId: Int, @QueryMap queryParams: Map<String, String>, @Query("page") page: Int): Flowable<RsStoreList>

    /**
     * The map entries go after cat_id. The same duplicate-key rule as fetchStoresByDistrict
     * applies here.
     */
    @GET
    fun fetchBanners(@Url url: String, @Query("city_id") cityId: Int, @Query("dist_group_id") distGroupId: Int, @Query("ch_id") channelId: Int, @Query("cat_id") categoryId: Int, @QueryMap queryParams: Map<String, String>): Flowable<BannerList>

    @FormUrlEncoded
    @POST
    fun postSignUp(@Url url: String, @Field("device_id") deviceId: String, @Field("mobile_phone") mobilePhone: String): Flowable<SinUpBean>

    /**
     * purchaseId is a String here, while fetchGiftPageInfo, postGiftShareMessage and the other
     * purchase calls take a Long.
     */
    @GET
    fun fetchGiftCoupon(@Url url: String, @Query("purchase_id") purchaseId: String): Flowable<GiftCoupon>

    @GET
    fun fetchConfig(@Url url: String): Flowable<Config>

    /**
     * Uses the query name ch, not ch_id, for the channel.
     */
    @GET
    fun fetchChannelBanners(@Url url: String, @Query("ch") channelId: Int, @Query("city_id") cityId: Int): Flowable<BannerList>

    /**
     * The filter is sent as group_rating_filter_value, while fetchGroupRatings sends
     * rs_rating_filter_value.
     */
    @GET
    fun fetchStoreRatings(@Url url: String, @Query("product_id") productId: Int, @Query("group_id") groupId: Int, @Query("ch") channelId: Int, @Query("page") page: Int, @Query("group_rating_filter_value") groupRatingFilterValue: String): Flowable<RsStoreRatings>

    /**
     * Sends no city_id. A null queryKey leaves query_key out.
     */
    @GET
    fun fetchNewUserStores(@Url url: String, @Query("ch_id") channelId: Int, @QueryMap queryParams: Map<String, String>, @Query("cat_id") categoryId: Int, @Query("sort_id") sortId: String, @Query("new_user") newUser: Int, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("page") page: Int, @Query("query_key") queryKey: String?): Flowable<RsStoreList>

    /**
     * All three fields are nullable and each null is dropped, so three nulls give an empty form
     * body.
     */
    @FormUrlEncoded
    @POST
    fun postCarrierSite(@Url url: String, @Field("site") site: String?, @Field("type") type: String?, @Field("carrier_id") carrierId: String?): Flowable<ApiResponse>

    @GET
    fun fetchCheckHelp(@Url url: String): Flowable<CheckHelpService>

    /**
     * pid, gid and sid carry productId, groupId and storeId. Here ea travels in the query string,
     * whereas the POST calls send ea in the form body.
     */
    @GET
    fun fetchShareMgm(@Url url: String,
                      @Query("pid") productId: Int,
                      @Query("gid") groupId: Int,
                      @Query("sid") storeId: Int,
                      @Query("ch") channelId: Int,
                      @Query("promotion_code") promotionCode: String,
                      @Query("source") source: Int,
                      @Query("ea") ea: String,
                      @Query("coupon_id") couponId: Int
    ): Flowable<ShareMgm>

    @GET
    fun fetchRecommendChannels(@Url url: String, @Query("ch_id") channelId: Int, @QueryMap queryParams: Map<String, String>): Flowable<RecommendChannel>

    /**
     * page goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST
    fun postPurchaseRating(@Url url: String,
                           @Field("purchase_id") purchaseId: Long,
                           @Field("ticket_no") ticketNo: String,
                           @Field("transaction_cat") transactionCat: String,
                           @Field("page") page: Int
    ): Flowable<PurchaseHistoryRating>

    @FormUrlEncoded
    @POST
    fun postUserAccount(@Url url: String, @Field("ea") ea: String): Flowable<UserDataBean>

    /**
     * Has the same shape as postFormRecord. Entries are written in HashMap iteration order, which
     * is unspecified, so the field order in the body can vary.
     */
    @FormUrlEncoded
    @POST
    fun postFormFields(@Url url: String, @FieldMap fields: HashMap<String, String>): Flowable<ApiResponse>

    @GET
    fun fetchPopularKeywords(@Url url: String, @Query("ch_id") channelId: Int, @Query("city_id") cityId: Int): Flowable<PopularKeyWord>

    @GET
    fun fetchLifeAgreement(@Url url: String): Flowable<LifeAgreement>

    /**
     * date is a Long written as its decimal digits.
     */
    @FormUrlEncoded
    @POST
    fun postBranchRequest(@Url url: String,
                          @Field("mbranch_id") mbranchId: Int,
                          @Field("type") type: Int,
                          @Field("branch_name") branchName: String,
                          @Field("description") description: String,
                          @Field("email") email: String,
                          @Field("date") date: Long
    ): Flowable<ApiResponse>

    /**
     * Sends sixteen form fields. Fifteen are Strings and only totalPrice is an Int, so swapping
     * two String arguments compiles and sends each value under the wrong name.
     */
    @FormUrlEncoded
    @POST
    fun postPaymentCode(@Url url: String,
                        @Field("act") act: String,
                        @Field("mobile_phone") mobilePhone: String,
                        @Field("email") email: String,
                        @Field("pcode") pcode: String,
                        @Field("cmd") cmd: String,
                        @Field("version") version: String,
                        @Field("device_id") deviceId: String,
                        @Field("pid") productId: String,
                        @Field("token") token: String,
                        @Field("total_price") totalPrice: Int,
                        @Field("hotel_id") hotelId: String,
                        @Field("group_id") groupId: String,
                        @Field("ch_id") channelId: String,
                        @Field("buy_number") buyNumber: String,
                        @Field("service_fee") serviceFee: String,
                        @Field("sp_id") spId: String
    ): Flowable<PCode>

    /**
     * Takes ch_id before city_id, while fetchSearchResults takes city_id before ch_id. Both are
     * Ints, so reusing one call's argument order for the other compiles silently.
     */
    @GET
    fun fetchSearchSuggestions(@Url url: String, @Query("keyword") keyword: String, @Query("ch_id") channelId: Int, @Query("city_id") cityId: Int, @QueryMap queryParams: Map<String, String>, @Query("lat") lat: Double, @Query("lng") lng: Double): Flowable<SearchAutoComplete>

    @GET
    fun fetchSearchResults(@Url url: String, @Query("keyword") keyword: String, @Query("city_id") cityId: Int, @Query("ch_id") channelId: Int, @Query("page") page: Int, @Query("sort") sort: Int, @QueryMap queryParams: Map<String, String>, @Query("lat") lat: Double, @Query("lng") lng: Double): Flowable<SearchResultList>

    /**
     * The map entries go between dist_group_id and cat_id. A null queryKey omits query_key.
     */
    @GET
    fun fetchStoresByCategory(@Url url: String, @Query("ch_id") channelId: Int, @Query("city_id") cityId: Int, @Query("dist_group_id") distGroupId: Int, @QueryMap queryParams: Map<String, String>, @Query("cat_id") categoryId: Int, @Query("sort_id") sortId: String, @Query("new_user") newUser: Int, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("page") page: Int, @Query("query_key") queryKey: String?): Flowable<RsStoreList>

    /**
     * Sends no parameters, so everything the server needs must already be in url.
     */
    @GET
    fun fetchStores(@Url url: String): Flowable<RsStoreList>

    @FormUrlEncoded
    @POST
    fun postBonusPoints(@Url url: String, @Field("email") email: String): Flowable<BonusPoints>

    /**
     * Each Long value is written as decimal text, so 1234567890123 is sent unchanged as
     * 1234567890123.
     */
    @FormUrlEncoded
    @POST
    fun postLongFields(@Url url: String, @FieldMap fields: Map<String, Long>): Flowable<ApiResponse>

    @FormUrlEncoded
    @POST
    fun postProductBooking(@Url url: String,
                           @Field("group_id") groupId: Int,
                           @Field("product_id") productId: Int,
                           @Field("mbranch_id") mbranchId: Int,
                           @Field("hotel_id") hotelId: Int
    ): Flowable<ApiResponse>

    @GET
    fun fetchHomeSpecialPositions(@Url url: String, @Query("city_id") cityId: Int): Flowable<HomeSpecialPosition>

    @GET
    fun fetchTrendingList(@Url url: String, @Query("city_id") cityId: Int): Flowable<TrendingList>

    @FormUrlEncoded
    @POST
    fun postUserProfile(@Url url: String, @Field("ea") ea: String): Flowable<UserDataBean>

    /**
     * plat is an Int here but a String in the three fetchUserPcodes variants.
     */
    @GET
    fun fetchOtherProducts(@Url url: String, @Query("pid") productId: Int, @Query("gid") groupId: Int, @Query("sid") storeId: Int, @Query("product_kind") productKind: Int, @Query("plat") platform: Int): Flowable<OtherProducts>

    /**
     * The response is converted straight to a list, with no wrapper object. fetchUserPcodesBasic
     * drops total_price and product_id, and fetchUserPcodesWithHotel replaces product_id with
     * hotel_id and group_id.
     */
    @GET
    fun fetchUserPcodes(@Url url: String,
                        @Query("act") act: String,
                        @Query("plat") platform: String,
                        @Query("gm_uid") gmUid: String,
                        @Query("email") email: String,
                        @Query("mobile_phone") mobilePhone: String,
                        @Query("total_price") totalPrice: String,
                        @Query("product_id") productId: String
    ): Flowable<ArrayList<UserPcode>>

    @GET
    fun fetchFavorites(@Url url: String, @Query("ch_id") channelId: Int, @Query("fid") favoriteId: String): Flowable<FavoriteList>

    /**
     * Takes lng before lat, the reverse of the other location calls. The query names still pair
     * each value with its name, so only positional callers are at risk. Both is_only values go out
     * as plain integers.
     */
    @GET
    fun fetchStoreMapData(@Url url: String, @Query("lng") lng: Double, @Query("lat") lat: Double, @Query("map_lat") mapLat: Double, @Query("map_lng") mapLng: Double, @Query("ch_ids") channelIds: String, @Query("is_only_product_launched") isOnlyProductLaunched: Int, @Query("is_only_high_rating") isOnlyHighRating: Int): Flowable<StoreMapDataBean>

    /**
     * The password goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST
    fun postVoucherCheck(@Url url: String, @Field("ea") ea: String, @Field("voucher_code") voucherCode: String, @Field("pass") password: String): Flowable<TravelVoucherCheckResponse>

    @FormUrlEncoded
    @POST
    fun postToken(@Url url: String, @Field("ea") ea: String): Flowable<Token>

    @GET
    fun fetchBonusPoints(@Url url: String): Flowable<BonusPoints>

    @GET
    fun fetchRecommendBrands(@Url url: String): Flowable<RecommendBrand>

    /**
     * Five form fields follow the url, and page is one of them.
     */
    @FormUrlEncoded
    @POST
    fun postPurchaseList(@Url url: String,
                         @Field("type") type: String,
                         @Field("transaction_cat") transactionCat: String,
                         @Field("sort") sort: Int,
                         @Field("show_outdate") showOutdate: Int,
                         @Field("page") page: Int
    ): Flowable<PurchaseList>

    @GET
    fun fetchAnnouncements(@Url url: String): Flowable<GalrilixAnnouncement>

    @FormUrlEncoded
    @POST
    fun postVerifyCode(@Url url: String, @Field("gm_uid") gmUid: Int, @Field("verification_code") verificationCode: String, @Field("mobile_phone") mobilePhone: String): Flowable<UserDataBean>

    @GET
    fun fetchRawResponse(@Url url: String): Flowable<ResponseBody>

    @GET
    fun fetchGiftPageInfo(@Url url: String, @Query("purchase_id") purchaseId: Long): Flowable<GiftPageInfo>

    @GET
    fun fetchCardBanner(@Url url: String, @Query("ch") channelId: Int): Flowable<SetCardBanner>

    @GET
    fun fetchInventory(@Url url: String, @Query("pid") productId: Int, @Query("sp_id") spId: Int): Flowable<Inventory>

    @GET
    fun fetchCities(@Url url: String): Flowable<CityList>

    @GET
    fun fetchCoffeeShops(@Url url: String, @Query("page") page: Int): Flowable<CoffeeShopList>

    @FormUrlEncoded
    @POST
    fun postStoreProduct(@Url url: String, @Field("ch_id") channelId: Int, @Field("city_id") cityId: Int, @Field("store_id") storeId: Int, @Field("group_id") groupId: Int, @Field("product_id") productId: Int): Flowable<RsStoreList>

    /**
     * Also returns the raw buffered body. Here the channel is a String under the query name ch.
     */
    @GET
    fun fetchRawByChannel(@Url url: String, @Query("ch") channelId: String): Flowable<ResponseBody>

    @GET
    fun fetchShRecommendBrands(@Url url: String, @Query("type") type: Int, @Query("page") page: Int): Flowable<ShRecommendBrand>

    @GET
    fun fetchSpecials(@Url url: String, @Query("ch_id") channelId: Int, @Query("city_id") cityId: Int, @Query("page") page: Int): Flowable<Special>

    @FormUrlEncoded
    @POST
    fun postFormRecord(@Url url: String, @FieldMap fields: HashMap<String, String>): Flowable<ApiResponse>

    /**
     * This is the only method with a fixed path. Because "api-list" has no leading slash, it
     * resolves under the path of the Retrofit base URL.
     */
    @GET("api-list")
    fun fetchApiList(): Flowable<ApiList>

    @FormUrlEncoded
    @POST
    fun postPurchaseGid(@Url url: String, @Field("purchase_id") purchaseId: Long, @Field("gid") groupId: String): Flowable<ApiResponse>

    @FormUrlEncoded
    @POST
    fun postUserLookup(@Url url: String, @Field("ea") ea: String): Flowable<UserDataBean>

    /**
     * Form fields are written in parameter order: purchase_id, product_id, group_id, the actions
     * entries, qr_status, the fields entries, lat and lng. A name present in both maps, or equal
     * to a named field, is sent more than once.
     */
    @FormUrlEncoded
    @POST
    fun postSelfVerify(@Url url: String, @Field("purchase_id") purchaseId: Long, @Field("product_id") productId: Int, @Field("group_id") groupId: Int, @FieldMap actions: Map<String, String>, @Field("qr_status") status: Int, @FieldMap fields: Map<String, String>, @Field("lat") lat: Double, @Field("lng") lng: Double): Flowable<SelfVerifyResult>

    @GET
    fun fetchEventStores(@Url url: String, @Query("channel_id") channelId: Int, @Query("city_id") cityId: Int, @Query("event_id") eventId: Int): Flowable<RsStoreList>

    @POST
    fun postSendGift(@Url url: String, @Query("purchase_id") purchaseId: Long, @Query("coupon_ids") couponIds: String, @Query("card_id") cardId: Int, @Query("card_message") cardMessage: String, @Query("receiver_phone") receiverPhone: String): Flowable<SendGiftBean>

    @GET
    fun fetchUserPcodesBasic(@Url url: String,
                             @Query("act") act: String,
                             @Query("plat") plat: String,
                             @Query("gm_uid") gmUid: String,
                             @Query("email") email: String,
                             @Query("mobile_phone") mobilePhone: String
    ): Flowable<ArrayList<UserPcode>>

    @GET
    fun fetchMarketAccept(@Url url: String, @Query("sm_id") smId: Int, @Query("sm_shop_id") smShopId: String): Flowable<MarketAccept>

    @FormUrlEncoded
    @POST
    fun postProductPurchaseInfo(@Url url: String, @Field("type") type: String, @Field("purchase_id") purchaseId: Long): Flowable<ProductPurchaseInfo>

    @GET
    fun fetchPaStores(@Url url: String, @Query("pa_id") paId: Int, @Query("sort_id") sortId: String, @Query("page") page: Int): Flowable<RsStoreList>

    @GET
    fun fetchProductDetail(@Url url: String, @Query("product_id") productId: Int): Flowable<ProductDetail>

    /**
     * Takes page before queryKey, while fetchStoresById takes queryKey before page and has no
     * type.
     */
    @GET
    fun fetchStoresByQuery(@Url url: String, @Query("type") type: Int, @Query("id") id: Int, @Query("city_id") cityId: Int, @Query("page") page: Int, @Query("query_key") queryKey: String): Flowable<RsStoreList>

    /**
     * The parameter names follow the snake_case field names. All five values are Ints, so
     * positional swaps compile.
     */
    @FormUrlEncoded
    @POST
    fun postCardPoint(@Url url: String,
                      @Field("money") money: Int,
                      @Field("ch_id") ch_id: Int,
                      @Field("group_id") group_id: Int,
                      @Field("is_use_point") is_use_point: Int,
                      @Field("action_type") action_type: Int
    ): Flowable<CardPoint>

    @FormUrlEncoded
    @POST
    fun postPushToken(@Url url: String,
                      @Field("token") token: String,
                      @Field("city_id") cityId: Int,
                      @Field("ch_id") chId: Int,
                      @Field("sub") sub: Int,
                      @Field("sub_personal") subPersonal: Int,
                      @Field("type") type: Int
    ): Flowable<UpdatePushToken>

    /**
     * url is the request target, while url2 is sent as the form field named url.
     */
    @FormUrlEncoded
    @POST
    fun postShortUrl(@Url url: String, @Field("url") url2: String): Flowable<GalrilixShortUrl>

    @GET
    fun fetchStoresPage(@Url url: String, @Query("page") page: Int): Flowable<RsStoreList>

    @FormUrlEncoded
    @POST
    fun postPurchaseEa(@Url url: String, @Field("purchase_id") purchaseId: Long, @Field("ea") ea: String): Flowable<ApiResponse>

    @GET
    fun fetchGroupRatings(@Url url: String, @Query("group_id") groupId: Int, @Query("rs_rating_filter_value") rsRatingFilterValue: String, @Query("page") page: Int): Flowable<RsStoreRatings>

    /**
     * All four fields are Strings, including ts.
     */
    @FormUrlEncoded
    @POST
    fun postCheckout(@Url url: String, @Field("data") data: String, @Field("email") email: String, @Field("ts") ts: String, @Field("version") version: String): Flowable<Checkout>

    @GET
    fun fetchFlagshipProducts(@Url url: String, @Query("city_id") cityId: Int, @Query("ch_id") chId: Int): Flowable<FlagshipProduct>

    /**
     * queryKey is non-null here, so query_key is always sent, even when it is empty.
     */
    @GET
    fun fetchNearbyStores(@Url url: String, @Query("city_id") cityId: Int, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("page") page: Int, @Query("query_key") queryKey: String): Flowable<RsStoreList>

    @GET
    fun fetchNearbyProducts(@Url url: String, @Query("pid") productId: Int, @Query("gid") groupId: Int): Flowable<NearbyProducts>

    /**
     * Adds hotel_id and group_id and omits product_id, compared with fetchUserPcodes.
     */
    @GET
    fun fetchUserPcodesWithHotel(@Url url: String,
                                 @Query("act") act: String,
                                 @Query("plat") plat: String,
                                 @Query("gm_uid") gmUid: String,
                                 @Query("email") email: String,
                                 @Query("mobile_phone") mobilePhone: String,
                                 @Query("total_price") totalPrice: String,
                                 @Query("hotel_id") hotelId: String,
                                 @Query("group_id") groupId: String
    ): Flowable<ArrayList<UserPcode>>

    @GET
    fun fetchNewStoreInfo(@Url url: String, @Query("store_id") storeId: Int, @Query("group_id") groupId: Int): Flowable<NewStoreInfoBean>

    @GET
    fun fetchStoresById(@Url url: String, @Query("id") id: Int, @Query("city_id") cityId: Int, @Query("query_key") queryKey: String, @Query("page") page: Int): Flowable<RsStoreList>

    /**
     * type comes between city_id and page, unlike fetchStoresByQuery, where it comes first.
     */
    @GET
    fun fetchStoresByType(@Url url: String, @Query("city_id") cityId: Int, @Query("type") type: Int, @Query("page") page: Int): Flowable<RsStoreList>
}
