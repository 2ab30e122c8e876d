/*
 * Runs the travel voucher screen. It keeps the chosen vouchers in a mutable list capped at
 * maxCount entries, and it validates each new voucher locally before asking the checkout
 * interactor to verify it on the server. Each change to the list is rendered on the view and
 * emitted on voucherSubject for outside subscribers. subscribe does the first render once a view
 * is attached.
 */
package com.galrilix.order.travelvoucher

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.CheckoutInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.TravelVoucherBean
import com.galrilix.model.TravelVoucherCheckResponse
import com.galrilix.util.DeviceUtil
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject
import java.util.regex.Pattern

class TravelVoucherPresenter(private val headerTitle: String, limitPrice: Int, alVoucherList: MutableList<TravelVoucherBean>) : BasePresenter<TravelVoucherContract.View>(), TravelVoucherContract.Presenter {
    private val tag = TravelVoucherPresenter::class.java.simpleName
    /**
     * This is the same list instance the caller passed in, so adds and removes here change the
     * caller's list too.
     */
    private val voucherList: MutableList<TravelVoucherBean> = alVoucherList
    /**
     * One entry for each full thousand of limitPrice, rounded down. For example, 3500 gives 3, and
     * anything below 1000 gives 0, which keeps adding disabled.
     */
    private val maxCount: Int = limitPrice / 1000
    /**
     * Kept for the asynchronous reply. A second check started before the first reply arrives
     * replaces it.
     */
    private var selectedVoucher: TravelVoucherBean? = null
    private val interactor: CheckoutInteractor = InteractorImpl()
    private val voucherSubject: PublishSubject<List<TravelVoucherBean>> = PublishSubject.create()

    override fun checkVoucher(voucherBean: TravelVoucherBean) {
        KLog.d(tag, "checkVoucherValid: $voucherBean")
        val formatWarning = validateVoucher(voucherBean)
        KLog.d(tag, "formatWarning: $formatWarning")

        // A non-empty result is the warning for the user, so it is shown and the server call is
        // skipped.
        if (formatWarning.isNotEmpty()) {
            view?.showConfirmMessage(formatWarning)
            return
        }

        setViewState(VIEW_STATE.LOADING)
        selectedVoucher = voucherBean
        val ea = Utils.encryptSafely(voucherBean.voucher_code + voucherBean.pass)
        interactor.checkTravelVoucher(ea, voucherBean.voucher_code, voucherBean.pass)
                .compose(SwitchSchedulers.flowableTransformer<TravelVoucherCheckResponse>())
                .subscribeWith(object : RxSubscriber<TravelVoucherCheckResponse>() {
                    override fun onSuccess(voucherResponse: TravelVoucherCheckResponse) {
                        KLog.d(tag, "voucherResponse: " + voucherResponse);
                        setViewState(VIEW_STATE.GET_DATA_SUCCESS)
                        // USED, ERROR and WRONG show the server message, or a generic server error
                        // if that message is empty. OK adds the remembered voucher. Any other
                        // value only ends the loading state.
                        when (voucherResponse.works) {
                            "USED", "ERROR", "WRONG" -> {
                                view?.activity?.let { activity ->
                                    val message = if (voucherResponse.message.isEmpty()) {
                                        activity.getString(R.string.error_server)
                                    } else {
                                        voucherResponse.message
                                    }
                                    view?.showConfirmMessage(message)
                                }
                            }
                            "OK" -> {
                                addVoucher(selectedVoucher)
                            }
                        }
                    }

                    // Failures also end the loading state and show the message as given.
                    override fun showError(code: Int, msg: String) {
                        KLog.e(tag, msg)
                        setViewState(VIEW_STATE.GET_DATA_SUCCESS)
                        view?.showConfirmMessage(msg)
                    }
                })
    }

    override fun removeVoucher(voucherBean: TravelVoucherBean) {
        KLog.d(tag, "removeVoucher")
        // Removes the first element equal to the argument. The list and the add-button state are
        // then re-rendered, and the subject emits.
        voucherList.remove(voucherBean)
        view?.setVoucherList(voucherList)
        view?.setAddEnable(voucherList.size < maxCount)
        voucherSubject.onNext(voucherList)
    }

    override fun subscribe() {
        KLog.d(tag, "subscribe")
        renderView()
    }

    fun addVoucher(voucher: TravelVoucherBean?) {
        KLog.d(tag, "addVoucher: $voucher")
        voucher?.let {
            // Index 0 puts the newest voucher at the top. A null voucher changes nothing.
            voucherList.add(0, it)
            view?.setVoucherList(voucherList)
            view?.setAddEnable(voucherList.size < maxCount)
            view?.cleanInput()
            voucherSubject.onNext(voucherList)
        }
    }

    private fun validateVoucher(voucher: TravelVoucherBean): String {
        // Returns the first warning found, checking in this order: a duplicate code, a code that
        // is not only ASCII letters and digits (AB12 passes, AB-12 fails), and a password that is
        // not exactly four digits. Without an activity it returns an empty string, so checkVoucher
        // goes ahead.
        val activity = view?.activity ?: return ""

        voucherList.forEach {
            if (it.voucher_code == voucher.voucher_code) {
                return activity.getString(R.string.travel_voucher_repeat_error)
            }
        }

        if (!Pattern.matches("^([a-zA-Z0-9]+)$", voucher.voucher_code)) {
            return activity.getString(R.string.travel_voucher_input_voucher_error)
        }

        if (!Pattern.matches("^(\\d{4})$", voucher.pass)) {
            return activity.getString(R.string.plz_input_pass)
        }

        return ""
    }

    private fun renderView() {
        view?.setHeaderTitle(headerTitle)
        view?.setVoucherList(voucherList)
        view?.setAddEnable(voucherList.size < maxCount)
    }

    /**
     * Both states hide the keyboard. LOADING shows the dialog, and GET_DATA_SUCCESS dismisses it.
     */
    private fun setViewState(viewState: VIEW_STATE) {
        KLog.d(tag, "setViewState: $viewState")
        view?.showLoadingDialog()

        when (viewState) {
            VIEW_STATE.LOADING -> {
                view?.showLoadingDialog()
                view?.activity?.also { DeviceUtil.hideKeyboard(it) }
            }
            VIEW_STATE.GET_DATA_SUCCESS -> {
                view?.dismissLoadingDialog()
                view?.activity?.also { DeviceUtil.hideKeyboard(it) }
            }
        }
    }

    enum class VIEW_STATE {
        LOADING,
        GET_DATA_SUCCESS
    }

    /**
     * Because this is a PublishSubject, a subscriber receives only the list changes made after it
     * subscribes.
     */
    public fun getVoucherSubject(): PublishSubject<List<TravelVoucherBean>> {
        return voucherSubject
    }
}
