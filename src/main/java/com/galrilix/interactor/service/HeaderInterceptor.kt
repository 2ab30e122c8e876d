/*
 * Rebuilds each request with a header map built fresh from the application at call time, then
 * passes it on down the OkHttp chain.
 */
package com.galrilix.interactor.service

import com.galrilix.app.MainApplication
import com.galrilix.util.HeadersUtil
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the base device/member headers (HeadersUtil.buildBaseHeaders) on every ApiService request.
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = HeadersUtil.buildBaseHeaders(MainApplication.getInstance()).toHeaders()
        // headers() replaces the whole header set, so any header already on the incoming request
        // is dropped.
        return chain.proceed(
            request.newBuilder()
                .headers(headers)
                .build()
        )
    }
}
