/*
 * Defines the MVP contract for the coupon screens. View lists the display calls a presenter can
 * make on the screen. Presenter adds nothing to the base presenter. SelectPresenter adds selection
 * and confirm handlers plus a stream of string and PCode pairs.
 */
package com.galrilix.my.coupon

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.UserPcode
import com.galrilix.model.payment.PCode
import io.reactivex.subjects.PublishSubject

interface CouponContract {

    interface View : BaseContract.View {

        /**
         * 顯示 alert
         *
         * @param title 標題
         * @param content 內容
         */
        fun showAlert(title: String, content: String)

        /**
         * 顯示折扣碼列表
         *
         * @param couponList 折扣碼列表
         */
        fun showCouponList(couponList: ArrayList<UserPcode>)

        /**
         * 消除對話框
         */
        fun dismissLoading()

        /**
         * 顯示對話框
         */
        fun showLoading()
    }

    interface Presenter : BaseContract.Presenter<View>

    interface SelectPresenter : BaseContract.Presenter<View> {

        fun onPCodeSelected(userPcode: UserPcode)

        fun onConfirmClick()

        /**
         * A PublishSubject delivers only items emitted after a subscriber attaches, so listeners
         * must subscribe before a selection is confirmed.
         */
        val pcodeStream: PublishSubject<Pair<String, PCode>>
    }
}
