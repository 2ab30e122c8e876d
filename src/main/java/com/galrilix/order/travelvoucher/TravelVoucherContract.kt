/*
 * Declares the two sides of the travel voucher screen: the view renders the header, voucher list,
 * add-button state, dialogs and input clearing, and the presenter validates and checks vouchers
 * and removes them.
 */
package com.galrilix.order.travelvoucher

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.TravelVoucherBean
import com.galrilix.order.travelvoucher.adapter.TravelVoucherInputListener

interface TravelVoucherContract {
    interface View : BaseContract.View {
        fun setInputListener(inputListener: TravelVoucherInputListener)
        fun setHeaderTitle(headerTitle: String)
        fun setVoucherList(voucherList: MutableList<TravelVoucherBean>)
        fun setAddEnable(enable: Boolean)
        /**
         * The fragment passes this on to checkVoucher and does not add the voucher itself.
         */
        fun addVoucher(voucher: TravelVoucherBean)
        fun showRemoveConfirm(voucher: TravelVoucherBean)
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun cleanInput()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun checkVoucher(voucher: TravelVoucherBean)
        fun removeVoucher(voucher: TravelVoucherBean)
    }
}
