/*
 * Loads the signed-in user's coupons for the order described by `model`, and applies the chosen
 * coupon to that order. `subscribe` sends the loaded list to the view. `onPCodeSelected` records a
 * tap. `onConfirmClick` fetches a payment token, creates a payment with the coupon pin through
 * `applyCoupon`, and hands the resulting PCode to `getPCodeSubscriber`. If that PCode is accepted
 * and the price meets its minimum, the pin and PCode are emitted on `pcodeStream` and the screen
 * pops. Every subscriber is added to `disposables`.
 */
package com.galrilix.my.coupon

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.CheckoutInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.UserPcode
import com.galrilix.model.payment.PCode
import com.galrilix.model.payment.Token
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher

class CouponSelectPresenter(val model: CouponSelectModel) :
  BasePresenter<CouponContract.View>(),
  CouponContract.SelectPresenter {

  private val logTag = CouponSelectPresenter::class.java.simpleName
  private val memberInteractor: MemberInteractor = InteractorImpl()
  private val systemInteractor: SystemInteractor = InteractorImpl()
  private val checkoutInteractor: CheckoutInteractor = InteractorImpl()
  /**
   * A PublishSubject does not replay, so a listener must subscribe to `pcodeStream` before a
   * coupon is accepted, or it misses the value.
   */
  private val pcodeSubject: PublishSubject<Pair<String, PCode>> = PublishSubject.create()

  private var selectedPcode: UserPcode? = null

  override fun subscribe() {
    KLog.d(logTag, "subscribe")
    // A signed-out user still gets an empty list, so the view can draw its header and position-0
    // entry.
    if (User.getInstance().isSignedIn) {
      val subscriber = createCouponListSubscriber()
      memberInteractor.loadMemberPcodes(
        User.getInstance().gmUid.toString(), model.mail, model.phone,
        model.price, model.product_id, model.hotel_id, model.group_id
      )
        .compose(SwitchSchedulers.flowableTransformer())
        .subscribeWith(subscriber)
      disposables.add(subscriber)
    } else {
      view?.showCouponList(ArrayList())
    }
  }

  override fun onPCodeSelected(userPcode: UserPcode) {
    KLog.d(logTag, "onPCodeSelected.")
    selectedPcode = userPcode
  }

  override fun onConfirmClick() {
    KLog.d(logTag, "onConfirmClick")
    selectedPcode?.let { _selectedPcode ->
      KLog.d(logTag, _selectedPcode.toString())
      // Spaces are removed before sending, so "AB 12 CD" becomes "AB12CD"; if only spaces remain,
      // the empty-input alert is shown instead.
      val pinCode = _selectedPcode.info.pin.replace(" ", "")
      KLog.e(logTag, "pinCode: $pinCode")
      if (pinCode.isNotEmpty()) {
        view?.let {
          it.showLoading()
          val subscriber = getPCodeSubscriber()
          // Runs in order: the token request first, then `applyCoupon` with that token, with both
          // threads switched by the shared transformer.
          systemInteractor.fetchPaymentToken(it.activity)
            .flatMap { token -> applyCoupon(it, this, pinCode, token) }
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(subscriber)
          disposables.add(subscriber)
        }
      } else {
        KLog.d(logTag, "pinCode is Empty.")
        view?.showAlert("", view?.activity?.getString(R.string.coupon_empty_input_alert) ?: "")
      }
    }
    // Covers confirm with nothing selected. When a coupon is selected, the `let` block above has
    // already handled it, so only one alert appears.
    if (selectedPcode == null) {
      KLog.d(logTag, "pinCode is Empty.")
      view?.showAlert("", view?.activity?.getString(R.string.coupon_empty_input_alert) ?: "")
    }
  }

  /**
   * Any load error is shown as an empty list rather than an alert; a null success list leaves the
   * view unchanged.
   */
  fun createCouponListSubscriber(): RxSubscriber<ArrayList<UserPcode>> {
    val errorAction = { errorNo: Int, errorMessage: String ->
      KLog.e(logTag, "_onError:$errorMessage")
      view?.showCouponList(ArrayList())
    }
    return object : RxSubscriber<ArrayList<UserPcode>>() {
      override fun onSuccess(list: ArrayList<UserPcode>?) {
        list?.let {
          KLog.d(logTag, "_onNext:${it.size}")
          view?.showCouponList(it)
        }
      }

      override fun showError(errorCode: Int, message: String) {
        errorAction.invoke(errorCode, message)
      }
    }
  }

  override val pcodeStream: PublishSubject<Pair<String, PCode>>
    get() = pcodeSubject

  /**
   * `dismissLoading` is called on both success and error, so the spinner from `onConfirmClick`
   * never stays up after a reply.
   */
  fun getPCodeSubscriber(): RxSubscriber<PCode> {
    val errorAction = { errorNo: Int, errorMessage: String ->
      KLog.e(logTag, "getPCodeSubscriber _onError:$errorMessage")
      view?.let {
        it.dismissLoading()
        it.showAlert("", it.activity.getString(R.string.store_order_payment_coupon_error))
      }
    }
    return object : RxSubscriber<PCode>() {
      override fun showError(errorCode: Int, message: String) {
        errorAction.invoke(errorCode, message)
      }

      override fun onSuccess(pcode: PCode?) {
        KLog.d(logTag, "$pcode")
        // With no view or activity the whole reply is dropped, including closing the dialog and
        // emitting the result.
        view?.activity?.let { activity ->
          DeviceUtil.hideKeyboard(activity)
          view?.dismissLoading()
          pcode!!
          if (pcode.err_no == "0") {
            // The emitted pair carries the pin as stored, spaces included, not the stripped pin
            // that was sent.
            val pin = selectedPcode!!.info.pin
            val pair = Pair(pin, pcode)
            // The order price must reach the coupon's minimum: a price of "500" with
            // require_amount 300 is emitted, while "200" shows the message formatted with 300.
            if (Integer.parseInt(model.price) >= pcode.require_amount) {
              pcodeSubject.onNext(pair)
              view?.fragmentNavigation?.popBackStack()
            } else {
              view?.showAlert(
                "",
                String.format(
                  activity.getString(R.string.store_order_error_coupon_message),
                  pcode.require_amount
                )
              )
            }
          } else {
            // A non-"0" err_no shows the server's own message.
            view?.showAlert("", pcode.msg)
          }
        }
      }
    }
  }

  /**
   * Holds the order being paid for. Its first six fields filter the coupon list, and all of them
   * go into `createPayment`. `price` is a string, parsed to an Int both for the payment and for
   * the minimum-amount check.
   */
  data class CouponSelectModel(
    val mail: String,
    val phone: String,
    val price: String,
    val product_id: String,
    val hotel_id: String,
    val group_id: String,
    val ch_id: String,
    val buy_number: Int,
    val service_fee: Int,
    val sp_id: Int
  )

  companion object {
    /**
     * Lives in the companion, so it receives the presenter explicitly and uses its private
     * `checkoutInteractor`. It sends the fixed platform "android" together with the activity's
     * user agent and device id.
     */
    private fun applyCoupon(
      view: CouponContract.View,
      presenter: CouponSelectPresenter,
      pinCode: String,
      token: Token
    ): Publisher<PCode> {
      return presenter.checkoutInteractor.createPayment(
        presenter.model.phone, presenter.model.mail, pinCode, "android",
        AppInfoUtil.getUserAgent(view.activity),
        DeviceUtil.getDeviceId(view.activity), presenter.model.product_id,
        token.token, presenter.model.price.toInt(), presenter.model.hotel_id,
        presenter.model.group_id, presenter.model.ch_id,
        presenter.model.buy_number, presenter.model.service_fee, presenter.model.sp_id
      )
    }
  }
}
