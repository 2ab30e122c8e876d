/*
 * Singleton Retrofit service whose requests also pass through one HeaderInterceptor, added after
 * the base logging and unzipping interceptors.
 */
package com.galrilix.interactor.service

import okhttp3.Interceptor

class ApiService: BaseApiService() {

    companion object {
        val instance: ApiService by lazy { ApiService() }
    }

    override fun createInterceptors(): Array<Interceptor> {
        val headerInterceptor = HeaderInterceptor()

        return arrayOf(headerInterceptor)
    }
}
