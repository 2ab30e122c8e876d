/*
 * Collects a recipient name and phone number for a product, checks both as they are typed, and on
 * Next opens a web view whose URL carries the product id, passing the name and phone along.
 * newInstance packs the id and default passenger details into arguments, which onViewCreated reads
 * before wiring the two text streams into validateInputs. That result is cached in isInputValid,
 * which onNextBtnClick reads. The subscription lives in disposables and is cleared in
 * onDestroyView.
 */
package com.galrilix.setting.deliveryaddress

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.view.GalrilixViewUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_add_super_merchandise.*
import java.util.Locale
import java.util.regex.Pattern

class AddSuperMerchandiseFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

  private val disposables = CompositeDisposable()
  /**
   * Starts false and changes only when the combined input stream emits or Next finds an empty
   * field, so Next does nothing until validation has run.
   */
  private var isInputValid: Boolean = false
  private var productId: Int = 0
  private var passengerName: String = ""
  private var passengerPhone: String = ""

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_add_super_merchandise, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar = actionbar
    if (toolbar!=null) {
      toolbar.setTitle("")
      (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    loadArguments()
    bindInputValidation()
  }

  private fun loadArguments() {
    arguments?.run {
      productId = getInt(PRODUCT_ID_ARGS, 0)
      // getString with a default returns "" when newInstance stored a null name or phone, so these
      // fields are never null.
      passengerName = getString(NAME_ARGS, "")
      passengerPhone = getString(PHONE_ARGS, "")
    }
  }

  private fun bindInputValidation() {
    val utils = GalrilixViewUtils()
    // combineLatest pairs the latest name and phone text, so editing either field re-checks both.
    Observable.combineLatest(
      utils.bindClearButton(et_super_merchandise_add_name, btn_super_merchandise_name_clear),
      utils.bindClearButton(et_super_merchandise_add_phone, btn_super_merchandise_phone_clear),
      BiFunction(::validateInputs))
      .subscribe(::setInputValid)
      .addTo(disposables)
  }

  /**
   * Sets or clears the inline error on each field as a side effect, then reports whether both are
   * acceptable.
   */
  private fun validateInputs(name : CharSequence, phone: CharSequence): Boolean {
    // The phone must pass Android's PHONE pattern and this stricter one. For example, "0912345678"
    // is "09" followed by eight digits and matches, while "0812345678" fails.
    val pattern = Pattern.compile("(09)+[0-9]{8}")
    val matcher = pattern.matcher(phone)
    val isNameValid = !TextUtils.isEmpty(name)
    val isInputPhoneValid = !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches() && matcher.matches()

    if (!isNameValid) {
      et_super_merchandise_add_name?.error = getString(R.string.store_order_warning_name)
    } else {
      et_super_merchandise_add_name?.error = null
    }

    if (!isInputPhoneValid) {
      et_super_merchandise_add_phone?.error = getString(R.string.error_mobile_phone_format)
    } else {
      et_super_merchandise_add_phone?.error = null
    }

    // Non-short-circuit `and` on values already computed; both error states are updated above
    // before this returns.
    return isNameValid and isInputPhoneValid
  }

  private fun setInputValid(isValid: Boolean) {
    isInputValid = isValid
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    actionbar!!.setNavigationIcon(R.drawable.back_arrow)
  }

  @OnClick(R.id.btn_next)
  fun onNextBtnClick() {
    val name = et_super_merchandise_add_name?.text.toString()
    val phone = et_super_merchandise_add_phone?.text.toString()

    // Re-checks emptiness on the text read now, so an empty field blocks navigation even if
    // isInputValid still holds an earlier true.
    if (TextUtils.isEmpty(name)) {
      et_super_merchandise_add_name?.error = getString(R.string.store_order_warning_name)
      isInputValid = false
    }

    if (TextUtils.isEmpty(phone)) {
      et_super_merchandise_add_phone?.error = getString(R.string.error_mobile_phone_format)
      isInputValid = false
    }

    if (isInputValid) {
      val url = String.format(Locale.ENGLISH, "https://mfme.map.com.tw/default.aspx?cvsname=www.store.example&cvsid=%d&cvstemp=&exchange=true", productId)
      getFragmentNavigation().replaceFragment(SuperMerchandiseWebView.newInstance(url, name, phone))

      KLog.d("AddSuperMerchandiseFragment", "onNextBtnClick URL:"+url)
    }
  }

  /**
   * Checking fills both fields with the passenger values from the arguments when they are
   * non-empty; unchecking clears both fields.
   */
  @OnCheckedChanged(R.id.cb_order_passenger)
  fun onOrderPassengerClick(isChecked: Boolean) {
    KLog.d("AddSuperMerchandiseFragment", "onOrderPassengerClick:"+isChecked)
    et_super_merchandise_add_name?.setText(if (isChecked && !TextUtils.isEmpty(passengerName)) passengerName else "")
    et_super_merchandise_add_phone?.setText(if (isChecked && !TextUtils.isEmpty(passengerPhone)) passengerPhone else "")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() disposes the subscription, which refers to this view's fields, but leaves
    // disposables usable if the view is created again.
    disposables.clear()
  }

  companion object {
    private const val PRODUCT_ID_ARGS = "PRODUCT_ID_ARGS"
    private const val NAME_ARGS = "NAME_ARGS"
    private const val PHONE_ARGS = "PHONE_ARGS"

    /**
     * Arguments are read back in loadArguments; a null name or phone ends up as an empty string.
     */
    fun newInstance(productId: Int, name: String?, phone: String?): AddSuperMerchandiseFragment =
      AddSuperMerchandiseFragment().apply {
        arguments = Bundle().apply {
          putInt(PRODUCT_ID_ARGS, productId)
          putString(NAME_ARGS, name)
          putString(PHONE_ARGS, phone)
        }
      }
  }
}
