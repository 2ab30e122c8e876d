/*
 * Singleton Retrofit service that puts token-based headers on every request. createTokenService
 * stores the two tokens in companion fields and then returns a service from the shared Retrofit
 * instance. TokenHeaderInterceptor reads those fields on each request, so the latest stored tokens
 * apply to every service created earlier too.
 */
package com.galrilix.interactor.service

import com.galrilix.app.MainApplication
import com.galrilix.util.HeadersUtil
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

class TokenApiService: BaseApiService() {

    companion object {
        /**
         * Shared by all callers; only createTokenService can change it.
         */
        var headToken: String = ""
            private set
        var firebaseToken: String = ""
            private set
        val instance: TokenApiService by lazy { TokenApiService() }
    }

    /**
     * The tokens are stored before the service is created, because the interceptor reads them only
     * when each request is sent.
     */
    fun <T> createTokenService(classOfT: Class<T>, headToken: String, firebaseToken: String): T {
        println("getTokenApiService")
        Companion.headToken = headToken
        Companion.firebaseToken = firebaseToken
        return createService(classOfT)
    }

    override fun createInterceptors(): Array<Interceptor> {
        val tokenHeaderInterceptor = TokenHeaderInterceptor()

        return arrayOf(tokenHeaderInterceptor)
    }



    class TokenHeaderInterceptor: Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Replaces every header on the request with the set built from the current tokens, so
            // headers declared on the API interface are dropped.
            val headers = HeadersUtil.buildHeadersWithTokens(MainApplication.getInstance(), headToken, firebaseToken).toHeaders()
            return chain.proceed(
                request.newBuilder()
                    .headers(headers)
                    .build()
            )
        }
    }
}
