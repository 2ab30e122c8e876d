/*
 * Builds an Intent aimed at OrderPaymentFragment whose extras use the keys that the matching extra
 * injector reads. The setters form a fixed chain: isShowSignUpSkip, then orderCount, then
 * storeInfo, each returning the next stage, so the three extras the injector requires are set
 * before build can be reached. AllSet adds the optional extras in any order, and build copies the
 * shared bundler into the shared intent.
 */
package com.galrilix.order.checkout

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import com.galrilix.booking.param.ReserveParam
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.tracking.Tracking

class `OrderPaymentFragment$$IntentBuilder`(context: Context?) {

    private val intent: Intent
    private val bundler: Bundler

    init {
        intent = Intent(context, OrderPaymentFragment::class.java)
        bundler = Bundler.create()
    }

    fun isShowSignUpSkip(isShowSignUpSkip: Boolean): AfterSettingIsShowSignUpSkip {
        bundler.put("isShowSignUpSkip", isShowSignUpSkip)
        return AfterSettingIsShowSignUpSkip()
    }

    inner class AfterSettingIsShowSignUpSkip {
        fun orderCount(orderCount: Int): AfterSettingOrderCount {
            bundler.put("orderCount", orderCount)
            return AfterSettingOrderCount()
        }
    }

    inner class AfterSettingOrderCount {
        /**
         * The injector rejects a missing storeInfo, so this must carry a value even though the
         * parameter is nullable.
         */
        fun storeInfo(storeInfo: SimpleStoreInfo?): AllSet {
            bundler.put("storeInfo", storeInfo)
            return AllSet()
        }
    }

    inner class AllSet {
        fun selectBranch(selectBranch: RsStoreInfo.ProductInfoBean.BranchBean?): AllSet {
            bundler.put("selectBranch", selectBranch)
            return this
        }

        fun selectSubProductsBean(selectSubProductsBean: RsStoreInfo.ProductInfoBean.SubProductsBean?): AllSet {
            bundler.put("selectSubProductsBean", selectSubProductsBean)
            return this
        }

        fun inventoryData(inventorydata: String?): AllSet {
            bundler.put("inventorydata", inventorydata)
            return this
        }

        fun tracking(tracking: Tracking.Builder?): AllSet {
            bundler.put("tracking", tracking)
            return this
        }

        fun reserveParam(reserveParam: ReserveParam?): AllSet {
            bundler.put("reserveParam", reserveParam)
            return this
        }

        /**
         * Each call copies the current bundler contents into the same intent and returns that
         * instance rather than a new one.
         */
        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
