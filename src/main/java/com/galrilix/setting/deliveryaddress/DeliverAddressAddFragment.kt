/*
 * Builds the form for adding a delivery address. It collects the receiver name, the mobile number
 * and the street address, a city and district picked through two chained dialogs, and, in delivery
 * mode, a delivery memo. onViewCreated reads the arguments, sets up the toolbar and the memo
 * watcher, then combines the three text streams so that every change reruns validateInput and
 * stores the result in inputValid. The submit click adds checks for empty fields, the location and
 * the memo, then saveDeliverInfo stores the new entry as the selected one through User. Views come
 * from a per-fragment lookup cache, which onDestroyView clears together with the subscriptions and
 * the memo watcher.
 */
package com.galrilix.setting.deliveryaddress

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.db.ZipCodeManager
import com.galrilix.model.DeliveryBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.User
import com.galrilix.view.GalrilixViewUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo

import java.util.ArrayList
import java.util.Hashtable
import java.util.regex.Pattern

class DeliverAddressAddFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
    /**
     * Caches findViewById results by id. getOrPut treats a stored null like a missing key, so an
     * id not yet found is looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * postalCode and cityDistrict are set only by the district dialog. While either is empty,
     * submit shows the location prompt and does not save.
     */
    private var postalCode = ""
    private var cityDistrict = ""
    private var deliveryMode = false
    private var nameArgs: String? = null
    private var phoneArgs: String? = null
    /**
     * Holds the latest result of validateInput. It stays false until all three combined streams
     * have emitted at least once, and the submit checks can force it back to false.
     */
    private var inputValid = false
    private var memoWatcher: TextWatcher? = null
    private val disposables by lazy { CompositeDisposable() }

    companion object {
        /**
         * These argument keys must match the ones read in readArguments and onViewCreated, or the
         * prefill values and delivery mode fall back to their defaults.
         */
        fun newInstance(name: String, phone: String, deliveryMode: Boolean): DeliverAddressAddFragment {
            val args = Bundle()
            val fragment = DeliverAddressAddFragment()
            args.putString("NAME_ARGS", name)
            args.putString("PHONE_ARGS", phone)
            args.putBoolean("ARGS_DELIVERY", deliveryMode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so that nameArgs and phoneArgs are ready before the passenger checkbox can
        // fire.
        readArguments()
        val toolbar = getCachedView(R.id.actionbar) as? Toolbar
        toolbar?.let {
            it.setTitle("")
            (activity as AppCompatActivity).setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.back_arrow)
        }
        // Delivery mode defaults to false when no arguments were given, which hides the memo row
        // and skips its watcher.
        deliveryMode = arguments?.getBoolean("ARGS_DELIVERY", false) ?: false
        getCachedView(R.id.ll_delivery_memo)?.visibility = if (deliveryMode) View.VISIBLE else View.GONE
        if (deliveryMode) {
            // The watcher is kept in a field so that onDestroyView can remove the same instance.
            memoWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Clears the memo error set by submit as soon as the user edits the memo.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    (getCachedView(R.id.et_deliver_memo) as? EditText)?.error = null
                }

                // The clear icon shows only while the memo has text.
                override fun afterTextChanged(s: Editable) {
                    (getCachedView(R.id.iv_deliver_memo_clear) as? ImageView)?.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            (getCachedView(R.id.et_deliver_memo) as? EditText)?.addTextChangedListener(memoWatcher)
        }
        // Must run after the view exists, because every binding looks up views through
        // getCachedView.
        observeInputValidity()
    }

    /**
     * Sets or clears each field's error as a side effect. All three checks run before the combined
     * result is returned, so every field shows its own state.
     */
    private fun validateInput(name: CharSequence?, phoneNumber: CharSequence?, address: CharSequence): Boolean {
        val nameValid = !TextUtils.isEmpty(name)
        (getCachedView(R.id.et_receiver_name) as? EditText)?.error = if (nameValid) {
            null
        } else {
            "姓名未填!"
        }

        // Mobile numbers have to start with 09
        val pattern  = Pattern.compile("(09)+[0-9]{8}")
        // matches() requires the whole string to fit. "0912345678" passes, and because of the + so
        // does "090912345678", while "0812345678" fails.
        val matcher = pattern.matcher(phoneNumber)
        // The number must pass both the platform PHONE pattern and the 09 pattern.
        val phoneValid = phoneNumber != null && !TextUtils.isEmpty(phoneNumber)
                && Patterns.PHONE.matcher(phoneNumber).matches()
                && matcher.matches()

        (getCachedView(R.id.et_phone) as? EditText)?.error = if (phoneValid) {
            null
        } else {
            "手機號碼格式錯誤!"
        }

        // Addresses made up only of ASCII letters, digits, underscores and whitespace are rejected
        val p = Pattern.compile("^[\\d\\sA-Za-z_]*\$")
        // The address needs more than five characters and at least one character outside the
        // rejected set. For example, "abc123" fails, while a six-character address containing a
        // CJK character passes.
        val addressValid = !TextUtils.isEmpty(address)
                && address.length > 5
                && !p.matcher(address).matches()
        (getCachedView(R.id.et_address) as? EditText)?.error = if (!addressValid) {
            "地址格式錯誤!"
        } else null

        return nameValid && phoneValid && addressValid
    }

    private fun observeInputValidity() {
        val viewUtils = GalrilixViewUtils()
        // combineLatest emits only after each of the three streams has emitted, then again on any
        // later change, always passing the newest value of each.
        val disposable = Observable.combineLatest(
            viewUtils.bindClearButton(
                getCachedView(R.id.et_receiver_name) as? EditText,
                getCachedView(R.id.iv_receiver_clear) as? ImageView
            ),
            viewUtils.bindClearButton(
                getCachedView(R.id.et_phone) as? EditText,
                getCachedView(R.id.iv_phone_clear) as? ImageView
            ),
            viewUtils.bindClearButton(
                getCachedView(R.id.et_address) as? EditText,
                getCachedView(R.id.iv_address_clear) as? ImageView
            ),
            Function3<CharSequence, CharSequence, CharSequence, Boolean> { name, phone, address ->
                validateInput(name, phone, address)
            }
        ).subscribe { inputValid = it }

        // Added to the composite so that onDestroyView ends the subscription along with the view.
        disposable.addTo(disposables)
    }

    /**
     * Second step of the location picker. It loads the districts for the city's id. A pick sets
     * postalCode and cityDistrict, for example city "X" plus district "Y" gives "XY", and shows
     * "postal XY" in black.
     */
    private fun showDistrictDialog(citySelectedNames: String) {
        activity?.let {
            val cityNameList = ZipCodeManager.getInstance().loadPostalNames(
                it.applicationContext,
                ZipCodeManager.getInstance().getCityId(citySelectedNames)
            )
            KtAlertDialogFactory.createCornerAlertDialog(it).apply {
                setTitle("選擇鄉鎮")
                setItems(cityNameList.toTypedArray()) { _, which ->
                    postalCode = ZipCodeManager.getInstance().getPostalCode(
                        cityNameList[which]
                    )
                    cityDistrict = citySelectedNames + cityNameList[which]
                    val postal = "$postalCode $cityDistrict"
                    (getCachedView(R.id.tv_location) as? TextView)?.text = postal
                    (getCachedView(R.id.tv_location) as? TextView)?.setTextColor(Color.BLACK)
                }
            }.create().show()
        }
    }

    /**
     * First step of the location picker. Picking a city opens the district dialog for that city.
     */
    private fun showCityDialog() {
        val cityNameList = ZipCodeManager.getInstance().loadCityNames(activity)
        KtAlertDialogFactory.createCornerAlertDialog(requireContext()).apply {
            setTitle("選擇縣市")
            setItems(cityNameList.toTypedArray()) { dialog, index -> showDistrictDialog(cityNameList[index]) }
        }.create().show()
    }

    /**
     * Missing keys become empty strings, which the checkbox handler treats as nothing to prefill.
     */
    private fun readArguments() {
        arguments?.let { args ->
            nameArgs = args.getString("NAME_ARGS", "")
            phoneArgs = args.getString("PHONE_ARGS", "")
        }
    }

    /**
     * Marks every stored entry unselected, builds the new entry as the only selected one, passes
     * its name, address, post code and mobile to saveDeliveryInfo, then appends it to the end of
     * the list and saves the list.
     */
    private fun saveDeliverInfo(name: String, phone: String, address: String, memo: String) {
        // When no list is stored yet, a new empty one is used, so the saved list then holds only
        // the new entry.
        var deliverySet = User.getInstance().deliveryBeanList ?: ArrayList()
        deliverySet.forEach {
            it.isSelected = false
        }

        val deliveryBean = DeliveryBean(
            postalCode, name, phone,
            address, memo, "0"
        )
        deliveryBean.isSelected = true
        val da = Hashtable<String, String>().apply {
            put("DeliveryName", deliveryBean.deliveryName)
        }

        User.getInstance().saveDeliveryInfo(
            activity, da,
            deliveryBean.deliveryAddress,
            deliveryBean.postCode,
            deliveryBean.deliveryMobileNumber
        )

        deliverySet.add(deliveryBean)
        User.getInstance().saveDeliveryBeanList(activity, deliverySet)

        KLog.i("saveDeliverInfo : $deliveryBean")
    }

    @OnCheckedChanged(R.id.checkbox_order_passenger)
    fun onOrderPassengerClick(checked: Boolean) {
        KLog.i("DeliverAddressAddFragment", "onOrderPassengerClick:$checked")
        // A field is touched only when its argument is non-empty. Checking fills in the argument,
        // and unchecking empties the field.
        nameArgs.takeIf { !it.isNullOrEmpty() }?.let {
            (getCachedView(R.id.et_receiver_name) as? EditText)?.setText(if (checked) nameArgs else "")
        }

        phoneArgs.takeIf { !it.isNullOrEmpty() }?.let {
            (getCachedView(R.id.et_phone) as? EditText)?.setText(if (checked) phoneArgs else "")
        }
    }

    @OnClick(R.id.et_location, R.id.iv_deliver_memo_clear,R.id.btn_deliver_address_submit)
    fun onClick(v: View) {
        when(v.id) {
            R.id.et_location -> showCityDialog()
            R.id.iv_deliver_memo_clear -> (getCachedView(R.id.et_deliver_memo) as? EditText)?.setText("")
            // The emptiness checks below can only set inputValid to false. Format rules come
            // solely from the stream result already held in inputValid.
            R.id.btn_deliver_address_submit -> {
                val receiverName = (getCachedView(R.id.et_receiver_name) as? EditText)?.text.toString()
                val phone = (getCachedView(R.id.et_phone) as? EditText)?.text.toString()
                val address = (getCachedView(R.id.et_address) as? EditText)?.text.toString()
                val deliverMemo = (getCachedView(R.id.et_deliver_memo) as? EditText)?.text.toString()

                if (TextUtils.isEmpty(receiverName)) {
                    (getCachedView(R.id.et_receiver_name) as? EditText)?.error = "姓名未填!"
                    inputValid = false
                }

                if (TextUtils.isEmpty(phone)) {
                    (getCachedView(R.id.et_phone) as? EditText)?.error = "手機號碼格式錯誤!"
                    inputValid = false
                }

                if (TextUtils.isEmpty(address)) {
                    (getCachedView(R.id.et_address) as? EditText)?.error = "地址格式錯誤!"
                    inputValid = false
                }

                var extrasValid = true
                // A missing city or district shows a confirm dialog instead of a field error.
                if (TextUtils.isEmpty(postalCode) || TextUtils.isEmpty(cityDistrict)) {
                    AlertDialogFactory.createConfirmDialog(
                        activity,
                        "", getString(R.string.delivery_loaction_hint)
                    ).show()
                    extrasValid = false
                }

                if (deliveryMode && TextUtils.isEmpty(deliverMemo)) {
                    (getCachedView(R.id.et_deliver_memo) as? EditText)?.error = getString(R.string.delivery_memo_empty)
                    extrasValid = false
                }

                // On success the entry is saved, a toast is shown, and the fragment is popped off
                // the back stack.
                if (inputValid && extrasValid) {
                    saveDeliverInfo(
                        receiverName, phone,
                        cityDistrict + address , deliverMemo
                    )
                    Toast.makeText(activity, getString(R.string.save_data_sucess), Toast.LENGTH_SHORT).show()
                    getFragmentNavigation().popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is removed before the cache is cleared, while getCachedView can still return
        // the memo field.
        if (getCachedView(R.id.et_deliver_memo) != null && memoWatcher != null) {
            (getCachedView(R.id.et_deliver_memo) as? EditText)?.removeTextChangedListener(memoWatcher)
        }
        // clear() disposes the current subscriptions but leaves the lazily created composite
        // usable if the view is created again.
        disposables.clear()
        // Dropping the cache keeps views from the destroyed hierarchy from being returned for a
        // new view.
        clearViewCache()
    }

    /**
     * Returns null when the fragment has no view or the id is absent. Such a null is not kept, so
     * the lookup repeats on the next call.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId)
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
