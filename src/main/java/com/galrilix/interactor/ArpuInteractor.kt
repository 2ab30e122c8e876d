/*
 * Declares the ARPU contract: info and paged verification-list and detail lookups as RxJava
 * Flowables, plus an initialisation step that takes a Context.
 */
package com.galrilix.interactor

import android.content.Context
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.VerifyDetailBean
import com.galrilix.model.VerifyListBean
import io.reactivex.Flowable

interface ArpuInteractor {

    fun getArpuInfo(context: Context): Flowable<ArpuInfoBean>

    fun initArpu(context: Context)

    fun getVerifyList(isThisMonth: Int, page: Int): Flowable<VerifyListBean>

    fun getVerifyDetail(purchaseId: Int, verificationDate: String): Flowable<VerifyDetailBean>
}
