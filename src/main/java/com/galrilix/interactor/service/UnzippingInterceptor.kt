/*
 * Application-level OkHttp interceptor that turns each raw server response into the JSON payload
 * that Retrofit's Gson converter should parse. intercept forwards the request down the chain and
 * hands the response to decodeResponse. decodeResponse reads the whole body, optionally gunzips
 * and decrypts it, checks the envelope's return code and rebuilds the response around the
 * extracted JSON. The original body is consumed here, so anything after this interceptor sees only
 * the replacement body.
 */
package com.galrilix.interactor.service

import android.text.TextUtils
import com.galrilix.app.MainApplication
import com.galrilix.util.User
import com.galrilix.util.crypt.ApiCrypt
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer
import org.json.JSONException
import org.json.JSONObject

class UnzippingInterceptor : Interceptor {

    private val tag: String = UnzippingInterceptor::class.java.simpleName


    /**
     * Unwraps the server envelope. It gunzips and, if flagged, decrypts the body, throws
     * ApiServiceException when return_code is set and not "0000", and otherwise passes on only
     * "data". A JSON parse error returns the response carrying the body text as it was read.
     */
    fun decodeResponse(response: Response): Response {

        if (response.body == null) {
            return response
        }

        var rawText: String? = null
        var rawHeaders: Headers = response.headers
        try {
            val body: JSONObject
            val headers: Headers
            // Only an exact "gzip" value matches; any other Content-Encoding falls to the plain
            // branch and is read as text unchanged.
            if ("gzip" == response.headers.get("Content-Encoding")) {
                val gzipSource = response.body!!.source().let { GzipSource(it) }
                // Content-Length is removed because it describes the compressed size, not the text
                // that follows.
                val gunzippedHeaders =
                    response.headers.newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build()
                val gunzippedBody =
                    RealResponseBody(
                        response.header("Content-Type"), response.body!!.contentLength(), gzipSource.buffer())

                // check encoding
                val galrilixEncodingType =
                    response.header("X-GALRILIX-ENCODING") ?: "no header"

                KLog.d(tag, "galrilixEncodingType: $galrilixEncodingType")

                // Decryption is applied only when the header equals "aes" exactly. The key inputs
                // come from the current User's gmUid and sk, so the result depends on that user
                // state when the response arrives.
                val bodyData = if ("aes" == galrilixEncodingType) {
                    val user = User.getInstance()
                    val apiCrypt =
                        ApiCrypt(user.gmUid, user.sk)
                    val decrypt: String = apiCrypt.decrypt(gunzippedBody.string())
                    decrypt
                } else {
                    gunzippedBody.string()
                }
                headers = gunzippedHeaders
                // Text and headers are recorded before parsing, so the JSONException handler can
                // still return the decoded text.
                rawText = bodyData
                rawHeaders = headers
                body = JSONObject(bodyData)
            } else {
                headers = response.headers.newBuilder().build()
                // Reads the whole body at once; the original body cannot be read again afterwards.
                val plainText = response.body!!.string()
                rawText = plainText
                rawHeaders = headers
                body = JSONObject(plainText)
            }

            val errCode = body.optString("return_code")
            // An absent or empty return_code counts as success, like "0000". For example,
            // {"return_code":"1001","description":""} throws ApiServiceException("1001",
            // network_unstable text), which reaches the caller's error path as an IOException.
            if (!TextUtils.isEmpty(errCode) && "0000" != errCode) {
                KLog.e(tag, "$body")
                var description = body.optString("description")

                when {
                    description.isEmpty() -> description = MainApplication.getInstance().getString(R.string.network_unstable)
                }

                throw ApiServiceException(errCode, description)
            }

            var dataStr = ""
            // Example: {"return_code":"0000","data":{"id":1}} yields {"id":1}, and "data":[1,2]
            // yields [1,2]. A string, number or null data yields an empty body, and no data key
            // yields the whole envelope.
            if (body.has("data")) {
                val dataJsonObject = body.optJSONObject("data")
                if (dataJsonObject != null) {
                    // data is a JSON object
                    dataStr = dataJsonObject.toString()
                } else {
                    // data is a JSON array
                    val dataJsonArray = body.optJSONArray("data")
                    if (dataJsonArray != null) {
                        dataStr = dataJsonArray.toString()
                    }
                }
            } else {
                // no data field, pass the whole object on
                dataStr = body.toString()
            }

            // Keeps the original media type, while the body becomes the extracted JSON text.
            val mediaType = response.body!!.contentType()
            return response.newBuilder()
                .headers(headers)
                .body(ResponseBody.create(mediaType, dataStr))
                .build()

        } catch (e: JSONException) {
            KLog.e(e.toString())
            KLog.e(response.toString())
            // rawText is null only if the JSONException came before the text was stored; the
            // original response is then returned as it stands.
            val text = rawText ?: return response
            return response.newBuilder()
                .headers(rawHeaders)
                .body(ResponseBody.create(response.body!!.contentType(), text))
                .build()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Any IOException, including ApiServiceException from decodeResponse, propagates to the
        // caller of this chain.
        val originalResponse = chain.proceed(chain.request())

        return decodeResponse(originalResponse)
    }
}
