package com.galrilix.cobranding.view

import android.content.Context
import com.galrilix.model.CoBrandingWebTokenData
import io.reactivex.Flowable

/**
 * T is the token type that getTokenData emits and that buildUrl and buildHeaders receive.
 */
interface CoBrandingWebInterface<T> where T: CoBrandingWebTokenData {
    val source: String
    fun getLoginType(): Int
    fun getTokenData(): Flowable<T>
    /**
     * Builds the url to load with the given token.
     */
    fun buildLoginUrl(url: String, tokenBean: T): String
    /**
     * Builds the request headers for the given token.
     */
    fun buildHeaders(context: Context, tokenData: T): HashMap<String, String>
    fun saveAccessToken(accessToken: String)
}
