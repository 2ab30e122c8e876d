/*
 * Wraps SharedPreferencesService with typed getters and setters for an agent string, gift and
 * referral flags, a gift introduction count, a referral timestamp and two screenshot booleans. The
 * service is built once per instance on first use. Every method calls initialize(context) on it
 * before reading or writing, so each call works with the Context it is handed. Each value lives
 * under one fixed key string shared by its getter and setter, so changing a key on only one side
 * would leave stored data unreachable.
 */
package com.galrilix.interactor

import android.content.Context

import com.galrilix.db.SharedPreferencesService
import com.galrilix.model.NotifyBadge

// =======================================================================================================
// SharedPreferencesInteractor: 系統偏好設定互動器
//
// 讀取和儲存 Agent、Gift/Ref 流程資料、截圖同意標記等本地偏好設定 (SharedPreferences)。
// =======================================================================================================

class SharedPreferencesInteractor {

    // 延遲初始化
    private val serviceLazy: Lazy<SharedPreferencesService> = lazy { SharedPreferencesService() }
    /**
     * This is a getter rather than a stored field, so the lazy service is built only when a method
     * first runs. Kotlin's default lazy mode is synchronized, so concurrent first calls still
     * share one instance.
     */
    private val sharedPreferencesService get() = serviceLazy.value

    /**
     * Reads through getValue and casts with as String. If getValue yields null or a non-String,
     * the cast throws instead of returning a default.
     */
    fun getAgent(context: Context): String {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getValue("Key_Agent", String::class.java) as String
    }

    /**
     * Passes false as the fallback, so no consent is reported until setAgreeScreenShot stores one.
     */
    fun isAgreeScreenShot(context: Context): Boolean {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getBoolean("Key_Agree_ScreenShot", false)
    }

    /**
     * The fallback is the gift_box value of a freshly built NotifyBadge, so the default follows
     * that model's initial field instead of a literal here.
     */
    fun getGiftFlag(context: Context): String {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getString("Key_Gift_Flag", NotifyBadge().gift_box)
    }
    /**
     * Written by setGiftIntroductionCount through putInt and read back through getValue with
     * Int::class.java. A null result makes the as Int cast throw.
     */
    fun getGiftIntroductionCount(context: Context): Int {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getValue("Key_Gift_Introduction_Count", Int::class.java) as Int
    }

    /**
     * The fallback is true, the opposite of the consent flag, so callers see true until
     * setFirstAskScreenShot writes false.
     */
    fun isFirstAskScreenShot(context: Context): Boolean {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getBoolean("Key_Is_First_Ask_ScreenShot", true)
    }

    fun getRefFlag(context: Context): String {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getValue("Key_Ref_Flag", String::class.java) as String
    }

    /**
     * Pairs with setRefTime, which writes through putLong. The value read through getValue with
     * Long::class.java must be a Long for the as Long cast to succeed.
     */
    fun getRefTime(context: Context): Long {
        sharedPreferencesService.initialize(context)
        return sharedPreferencesService.getValue("Key_Ref_Time", Long::class.java) as Long
    }

    fun setAgent(context: Context, agent: String) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putString("Key_Agent", agent)
    }

    fun setAgreeScreenShot(context: Context, isAgreed: Boolean) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putBoolean("Key_Agree_ScreenShot", isAgreed)
    }

    fun setGiftFlag(context: Context, flag: String) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putString("Key_Gift_Flag", flag)
    }
    fun setGiftIntroductionCount(context: Context, count: Int) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putInt("Key_Gift_Introduction_Count", count)
    }

    fun setFirstAskScreenShot(context: Context, isFirstAsk: Boolean) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putBoolean("Key_Is_First_Ask_ScreenShot", isFirstAsk)
    }

    fun setRefFlag(context: Context, ref: String) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putString("Key_Ref_Flag", ref)
    }

    fun setRefTime(context: Context, timestamp: Long) {
        sharedPreferencesService.initialize(context)
        sharedPreferencesService.putLong("Key_Ref_Time", timestamp)
    }
}
