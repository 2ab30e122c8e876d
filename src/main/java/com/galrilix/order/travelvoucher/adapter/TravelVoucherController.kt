/*
 * Builds an Epoxy list with an optional header, one input row and one row per voucher, and
 * rebuilds it when the title, the add-enabled flag or the voucher list changes. Every row model
 * gets the same mListener, which forwards input registration, add taps and remove taps to
 * mainView. If mainView is null, those events stop here. The controller holds its own copy of the
 * vouchers, so a caller must call setVoucherList again before changes appear.
 */
package com.galrilix.order.travelvoucher.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.TravelVoucherBean
import com.galrilix.order.travelvoucher.TravelVoucherContract
import com.socks.library.KLog

class TravelVoucherController(
  val mainView: TravelVoucherContract.View?
) : EpoxyController() {
  private val TAG = TravelVoucherController::class.java.simpleName

  private var mIsAddEnable = true
  private var mAlVoucherList = mutableListOf<TravelVoucherBean>()

  /**
   * Setting a title starts a rebuild, and an empty title leaves the header out of the list.
   */
  var mHeaderTitle = ""
    set(value){
      field = value
      requestModelBuild()
    }

  override fun buildModels() {
    TravelVoucherHeaderModel_()
        .id(TravelVoucherHeaderModel::class.java.simpleName)
        .desc(mHeaderTitle)
        .addIf(mHeaderTitle.isNotEmpty(), this)
    TravelVoucherInputModel_()
        .id(TravelVoucherInputModel::class.java.simpleName)
        .addEnabled(mIsAddEnable)
        .listener(mListener)
        .addTo(this)
    // Item ids are list positions, so removing A from [A, B] gives B the id 0 that A had before.
    mAlVoucherList.forEachIndexed { index: Int, travelVoucherBean: TravelVoucherBean ->
      TravelVoucherItemModel_()
          .id(index)
          .voucher(travelVoucherBean)
          .listener(mListener)
          .addTo(this)
    }
  }

  fun setIsAddEnable(isAddEnabled: Boolean) {
    KLog.d(TAG, "setIsAddEnable: $isAddEnabled")
    mIsAddEnable = isAddEnabled
    requestModelBuild()
  }

  fun setVoucherList(alVoucherList: List<TravelVoucherBean>) {
    KLog.d(TAG, "setVoucherList: $alVoucherList")
    // Copies the elements into the controller's own list, so later edits to the caller's list do
    // not show until the next call.
    mAlVoucherList.clear()
    mAlVoucherList.addAll(alVoucherList)
    requestModelBuild()
  }

  /**
   * This one instance is shared by the input row and every item row, so all their events go
   * through the same three methods.
   */
  private var mListener = object : TravelVoucherListener {
    override fun setVoucherListener(voucherInputListener: TravelVoucherInputListener) {
      KLog.d(TAG, "setVoucherListener")
      mainView?.setInputListener(voucherInputListener)
    }

    override fun onAddTicketClick(voucherCode: String, pass: String) {
      KLog.d(TAG, "onAddTicketClick")
      // No check is made here; the raw trimmed strings go to mainView, which decides whether to
      // add the voucher.
      val voucherBean = TravelVoucherBean(voucherCode, pass)
      mainView?.addVoucher(voucherBean)
    }

    override fun onRemoveTicketClick(voucherBean: TravelVoucherBean) {
      KLog.d(TAG, "onRemoveTicketClick")
      mainView?.showRemoveConfirm(voucherBean)
    }
  }

  interface TravelVoucherListener{
    fun setVoucherListener(voucherInputListener: TravelVoucherInputListener)
    fun onAddTicketClick(voucherCode: String, pass: String)
    fun onRemoveTicketClick(voucherBean: TravelVoucherBean)
  }
}
