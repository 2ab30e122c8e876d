/*
 * Builds one Retrofit instance per service object, lazily, from an OkHttp client with body
 * logging, response unwrapping and interceptors supplied by the subclass. Subclasses provide their
 * extra interceptors through createInterceptors, and callers obtain API interfaces through
 * createService. timeoutSeconds and baseUrl are read only when createRetrofitBuilder runs, so
 * changing them after the first createService call does not affect the cached instance. Gson
 * handles conversion and RxJava2 call adapters wrap the calls.
 */
package com.galrilix.interactor.service

import com.galrilix.FlipperInitUtil
import com.galrilix.constant.API
import com.google.gson.GsonBuilder
import com.socks.library.KLog
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiService {
    val tag = BaseApiService::class.java.simpleName

    var timeoutSeconds = 30

    var baseUrl = API.hostOf("https://api.dealapp.example/oneapp/")
    /**
     * Built on the first createService call and reused by every later one, so the client and
     * interceptors are fixed from then on.
     */
    private val retrofit by lazy {
        createRetrofitBuilder(createInterceptors())
            .build()
    }

    /**
     * Read on each log line, so toggling it takes effect immediately, even after the client was
     * built.
     */
    var loggingEnabled = true
        get() = field

    companion object {
        private fun logMessage(service: BaseApiService, message: String) {
            if (service.loggingEnabled) {
                KLog.json(service.tag, message)
            }
        }
    }

    /**
     * @param interceptors 額外帶入的攔截器
     * @return Retrofit.Builder
     */
    fun createRetrofitBuilder(interceptors: Array<Interceptor>): Retrofit.Builder {
        // Level BODY logs full headers and bodies of both requests and responses through
        // KLog.json.
        val loggingInterceptor = HttpLoggingInterceptor { message -> logMessage(this@BaseApiService, message) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(UnzippingInterceptor())

        FlipperInitUtil.AndroidFlipperSLoT.attachOkHttpClient(builder)

        // Added after logging and UnzippingInterceptor, so they run later on the request and see
        // the raw response first. The logger therefore never shows headers these interceptors add,
        // and it logs responses only after unwrapping.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        val gson = GsonBuilder()
            .create()

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(builder.build())
    }

    /**
     * @param classOfT 所定義的 retofit interface
     */
    fun <T> createService(classOfT: Class<T>): T {
        return retrofit.create(classOfT)
    }

    /**
     * Called once, when the lazy Retrofit instance is first built.
     */
    abstract fun createInterceptors(): Array<Interceptor>
}
