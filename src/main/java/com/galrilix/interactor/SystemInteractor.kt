/*
 * Declares the app-wide system contract: remote config, city and API lists, onboarding checks, ads
 * and badges, push and sharing, payment token, local preferences, feedback and event reporting.
 * Lookups return RxJava Flowables, while yes/no checks such as isRegistered and isPushEnabled
 * return plain Booleans and setters return nothing. Most methods take an Android Context.
 * fetchAnnouncement, fetchHelpStatus, fetchShortUrl, fetchMarketAccept, getShareMgm, clearCache,
 * saveReferralCode and the two submit methods do not.
 */
package com.galrilix.interactor

import android.content.Context

import com.galrilix.model.ApiList
import com.galrilix.model.ApiResponse
import com.galrilix.model.CheckHelpService
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.GalrilixAnnouncement
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.MarketAccept
import com.galrilix.model.NotifyBadge
import com.galrilix.model.ShareMgm
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.payment.Token
import com.galrilix.model.rsdetail.SimpleStoreInfo

import io.reactivex.Flowable

import java.util.HashMap

/**
 * **SystemInteractor (系統與設定控制角色)**
 *
 * 負責處理 App 的全局設定、狀態查詢、廣告、通知與偏好儲存。
 */
interface SystemInteractor {

    // 1. 核心配置 (Core Configuration)
    fun fetchConfig(context: Context): Flowable<Config>
    fun fetchCityList(context: Context): Flowable<CityList>
    fun fetchAnnouncement(): Flowable<GalrilixAnnouncement>
    fun fetchHelpStatus(): Flowable<CheckHelpService>
    fun fetchLocationPermission(context: Context): Flowable<Boolean>
    fun fetchApiList(context: Context): Flowable<ApiList>
    /**
     * Shares the parameters and ApiList result of fetchApiList, so callers see identical types and
     * the two differ only in implementation behaviour.
     */
    fun refreshApiList(context: Context): Flowable<ApiList>
    /**
     * Answers immediately as a Boolean rather than a stream, using the caller's version code and
     * force flag.
     */
    fun isAppUpdateRequired(context: Context, versionCode: Int, force: Boolean): Boolean

    // 2. 引導與訪客模式 (Onboarding & Guest)
    fun isRegistered(context: Context): Boolean
    fun isTermsAgreed(context: Context): Boolean
    fun shouldShowRewardAlert(context: Context, rewardAlert: Config.RewardAlertBean): Boolean
    fun saveRewardAlert(context: Context, rewardAlert: Config.RewardAlertBean)
    fun hasSeenTutorial(context: Context, level: Int): Boolean
    fun shouldShowSpecialPosition(context: Context, position: HomeSpecialPosition): Boolean

    // 3. 廣告與宣傳 (Advertisement & Promotion)
    fun fetchAdParams(context: Context): Flowable<HashMap<String, String>>
    fun shouldShowPopupAd(context: Context, popupAd: FlagshipProduct.PopupAd): Boolean
    fun fetchShortUrl(originalUrl: String): Flowable<String>
    fun fetchFireworksEligibility(context: Context, phoneNumber: String, fireworks: Config.FireworksBean): Flowable<Boolean>
    /**
     * Takes forceUpdate per call, so each caller decides whether a refetch is requested.
     */
    fun fetchNotifyBadge(context: Context, forceUpdate: Boolean): Flowable<NotifyBadge>
    fun fetchMarketAccept(zoneId: Int, vendor: String): Flowable<MarketAccept>

    // 4. 推播與分享 (Notifications & Sharing)
    fun updatePushToken(context: Context, token: String, isTaiwan: Boolean, isOverseaPhone: Boolean): Flowable<UpdatePushToken>
    fun isPushEnabled(context: Context): Boolean
    fun setPushEnabled(context: Context, enabled: Boolean)
    /**
     * Keyed by the pair messageId and actionId. markNotified takes the same pair, so both calls
     * must pass matching values to refer to one notification.
     */
    fun isNotificationShown(context: Context, messageId: Int, actionId: Int): Boolean
    fun markNotified(context: Context, messageId: Int, actionId: Int)
    /**
     * marketingType defaults to 0, so callers may omit it. Because this is an interface default,
     * overriding implementations cannot declare a different default value.
     */
    fun getShareMgm(simpleStoreInfo: SimpleStoreInfo, shareType: String, gcmInviteType: Int, marketingType: Int = 0): Flowable<ShareMgm>

    // 5. 金流與支付 (Payment)
    fun fetchPaymentToken(context: Context): Flowable<Token>

    // 6. 偏好儲存 (Preferences Storage)
    fun setNotifyEnabled(context: Context, isNotify: Boolean)
    fun isNotifyEnabled(context: Context): Boolean
    fun saveVersionCode(context: Context, code: Int)
    fun clearLocalData(context: Context)
    fun clearCache()
    /**
     * Generic over any non-null T. tClass carries T at runtime because type arguments are erased.
     * savePreference accepts Any under the same prefKey, so the class passed here must match what
     * was saved.
     */
    fun <T : Any> loadPreference(context: Context, tClass: Class<T>, prefKey: String): Flowable<T>
    fun savePreference(context: Context, value: Any, prefKey: String)

    // 7. 初始化與工具 (Initialization and Utilities)
    fun requestPermissions(context: Context)
    /**
     * Takes no Context, unlike the other methods here that store values.
     */
    fun saveReferralCode(referralCode: String)

    // 回報問題
    fun submitFeedback(memberId: Long, feedback: String): Flowable<ApiResponse>

    // 8. 系統框架與監控 (System Framework and Monitoring)
    fun submitAppEvent(appRow: Int, versionCode: Int, appId: String, groupId: String, accessTime: String, timestamp: Long): Flowable<ApiResponse>
}
