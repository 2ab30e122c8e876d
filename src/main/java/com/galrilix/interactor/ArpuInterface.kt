/*
 * Retrofit interface whose methods each POST to a URL supplied at call time rather than fixed in
 * an annotation, and yield a Flowable of the parsed response bean.
 */
package com.galrilix.interactor

import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.VerifyDetailBean
import com.galrilix.model.VerifyListBean
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ArpuInterface {

    @POST
    fun postArpuInfo(
            @Url url: String?
    ): Flowable<ArpuInfoBean>


    /**
     * Form-encoded, so isThisMonth and page go in the request body as the is_this_month and page
     * fields; postArpuInfo above sends no body fields.
     */
    @FormUrlEncoded
    @POST
    fun postVerifyList(
            @Url url: String?,
            @Field("is_this_month")
            isThisMonth: Int,
            @Field("page")
            page: Int
    ): Flowable<VerifyListBean>


    @FormUrlEncoded
    @POST
    fun postVerifyDetail(
            @Url url: String?,
            @Field("purchase_id")
            purchaseId: Int,
            @Field("verification_date")
            verificationDate: String
    ): Flowable<VerifyDetailBean>
}
