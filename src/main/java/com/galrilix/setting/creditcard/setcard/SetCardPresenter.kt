/*
 * Drives a card screen that either adds a new card or shows a stored one, choosing the mode by
 * whether the held CardBean is empty. subscribe lays out the view, then shows cached remote
 * settings and banners or fetches them in order. Every text and focus callback from the view
 * re-runs a pattern check on number and expiry, which sets cardValid and the submit button. A
 * stored card is displayed masked to its last four digits, and getCardNumber turns that exact mask
 * back into the full number, so an untouched field still submits the real number. On submit, Luhn,
 * duplicate and name checks run before the card is replaced in User's list and the screen is laid
 * out again.
 */
package com.galrilix.setting.creditcard.setcard

import android.os.Build
import android.text.Editable
import android.view.View
import android.widget.Toast
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.FirebaseInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.CardBean
import com.galrilix.model.Config
import com.galrilix.model.SetCardBanner
import com.galrilix.model.fullCardNumber
import com.galrilix.model.isDataEmpty
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.StringUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.cardNumberSelectionEnd
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import java.util.Locale
import java.util.regex.Pattern

/**
 * cardBean is overwritten in place on save, so after a successful add it is no longer empty and
 * later layouts use manage mode.
 */
class SetCardPresenter(var cardBean: CardBean) : BasePresenter<SetCardContract.View>(), SetCardContract.Presenter {

    private val tag: String = SetCardPresenter::class.java.simpleName
    /**
     * Cached results of loadSettingAndBanners; when both are non-null, subscribe shows them
     * without fetching again.
     */
    var settingBean: Config.SettingBean? = null
    var banner: SetCardBanner? = null
    /**
     * Written only by updateSubmitState; submit does nothing while it is false.
     */
    private var cardValid: Boolean = false

    override fun showEditCard() {

        view?.let {
            it.setTitle("編輯信用卡")

            // A year of length 4 keeps only its last two characters so the field reads "MM/YY";
            // other lengths are shown as they are.
            var cardYear: String = cardBean.cardExpiryYear
            if (cardYear.length == 4) {
                cardYear = cardYear.substring(2, 4)
            }

            it.fillCardInfo(cardBean.cardName, maskCardNumber(cardBean), "${cardBean.cardExpiryMonth}/$cardYear", cardBean.cardSelect)

            it.setCardDetailVisibility(View.GONE)
            it.setDeleteVisibility(View.VISIBLE)
            it.setNoticeVisibility(View.VISIBLE)

            it.setInputEnabled(true)
            it.setDeleteEnabled(true)
            // Submit starts disabled, then updateSubmitState re-enables it if the filled fields
            // already pass; a masked number field counts as the stored full number.
            it.setSubmitEnabled(false)
            it.refreshViewState()
            updateSubmitState()
        }
    }

    override fun deleteCard() {
        view?.activity?.run {

            val user = User.getInstance()
            // The screen is left only when removal reports success; otherwise it stays open.
            if (user.removeCard(this, cardBean)) {
                view?.fragmentNavigation?.popBackStack()
            }
        }
    }

    fun loadSettingAndBanners() {
        val firebaseInteractor: FirebaseInteractor = InteractorImpl()
        val settingObservable = firebaseInteractor.getRemoteConfig("setting", "", FirebaseApp.getInstance())
                .map { data -> Gson().fromJson(data, Config.SettingBean::class.java) }
                .doOnNext { bean -> settingBean = bean }

        val bannerObservable = InteractorImpl().getCardBanner()
                .doOnNext { bean -> banner = bean }
                .onErrorResumeNext { _: Throwable -> Flowable.empty<SetCardBanner>() }

        val subscriber = createSubscriber()
        // concat requests banners only after settings complete, so the warning is shown first, and
        // a settings error ends the stream before banners are fetched.
        Flowable.concat(settingObservable, bannerObservable)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(subscriber)
    }

    fun initView() {
        KLog.d(tag, "initView")
        // init view
        view?.let {
            // Reset so a valid state left from a previous layout cannot allow submit before the
            // fields are checked again.
            cardValid = false
            // An empty bean gives an editable add form; otherwise the stored card is shown
            // read-only with its number masked.
            if (cardBean.isDataEmpty()) {
                it.setTitle("新增信用卡")

                it.setCardDetailVisibility(View.GONE)
                it.setNoticeVisibility(View.GONE)
                it.setDeleteVisibility(View.VISIBLE)

                it.setInputEnabled(true)
                it.setDeleteEnabled(true)
                it.setSubmitEnabled(false)

            } else {
                it.setTitle("信用卡管理")
                it.setCardDetailVisibility(View.VISIBLE)
                it.setNoticeVisibility(View.GONE)
                it.setDeleteVisibility(View.GONE)

                it.setInputEnabled(false)
                it.setDeleteEnabled(false)

                var cardYear = cardBean.cardExpiryYear
                if (cardYear.length == 4) {
                    cardYear = cardYear.substring(2, 4)
                }

                it.fillCardInfo(cardBean.cardName, maskCardNumber(cardBean), "${cardBean.cardExpiryMonth}/$cardYear", cardBean.cardSelect)
                val selectEnd = cardBean.fullCardNumber.cardNumberSelectionEnd
                it.setCardNumberSelection(0, selectEnd)
            }
        }
    }

    override
    fun subscribe() {
        view?.let {
            initView()

            // Lowercasing the manufacturer string lets any casing of the name match.
            if (Build.MANUFACTURER.toLowerCase(Locale.getDefault()) == "sony") {
                it.setLayoutMode(3)
            }

            // If either cached value is missing, both are fetched again.
            if (settingBean != null && banner != null) {
                showSettingWarning(settingBean!!)
                showBanners(banner!!)
            } else {
                loadSettingAndBanners()
            }
        }
    }

    override fun unsubscribe() {
        view?.let {
            if (it.activity != null) {
                DeviceUtil.hideKeyboard(it.activity)
            }
        }
        super.unsubscribe()
    }

    private fun showSettingWarning(settingBean: Config.SettingBean) {
        view?.let {

            it.setWarningText(View.VISIBLE, settingBean.card_warning)
            it.setDescriptionText(View.VISIBLE, settingBean.card_description)
        }
    }

    fun isCardDuplicate(cardNumber: String): Boolean {
        // Re-saving a card with its own unchanged number must not count as a duplicate of itself.
        if (cardBean.fullCardNumber == cardNumber) {
            return false
        }

        val user = User.getInstance()
        val cardList = user.cardList
        for (card in cardList) {
            if (cardNumber == card.fullCardNumber) {
                return true
            }
        }
        return false
    }

    fun updateSubmitState() {
        view?.let {
            val cardNumber = getCardNumber()
            // Removes every slash, e.g. "12/34" becomes "1234".
            val cardValidWithoutSlash = it.expiryText.replace("/".toRegex(), "")

            // The number must be sixteen digits, a 15-character form starting with 3, or 15 digits
            // starting 2131 or 1800; the expiry must be a month 01–12 followed by two digits, so
            // "1234" passes and "1334" fails.
            if (Pattern.matches("^(\\d{16}|3[4,7]\\d{13}|(2131|1800)\\d{11})$", cardNumber)
                    && Pattern.matches("^(0[1-9]|1[0-2])\\d{2}$", cardValidWithoutSlash)) {
                it.setSubmitEnabled(true)
                cardValid = true
            } else {
                it.setSubmitEnabled(false)
                cardValid = false
            }
        }
    }

    override
    fun onDateInputChanged(editable: Editable) {
        view?.let {

            if (editable.length >= 8) {
                it.clearNameError()
            }
        }
    }

    override fun onExpiryFocusChanged(valid: Boolean) {
        view?.let {
            // Both branches show an error; only a false flag with an empty card number gets the
            // generic prompt.
            if (valid) {
                it.showError(it.activity.getString(R.string.plz_enter_card_number))
            } else {
                if (getCardNumber().isEmpty()) {
                    it.showError(it.activity.getString(R.string.plz_enter))
                } else {
                    it.showError(it.activity.getString(R.string.plz_enter_card_number))
                }
            }
            updateSubmitState()
        }
    }

    override fun onExpiryChanged(editable: Editable) {
        view?.let {
            val expiryLength = it.activity.resources.getInteger(R.integer.max_length_card_valid)
            // Reaching the configured length hides the keyboard and moves focus on, without
            // waiting for the user.
            if (editable.length >= expiryLength) {
                DeviceUtil.hideKeyboard(it.activity)
                it.moveFocusNext()
            }
            updateSubmitState()
        }
    }

    override fun onCardNumberChanged(editable: Editable) {
        view?.let {
            val cardNumber = getCardNumber()
            val selectEnd = cardNumber.cardNumberSelectionEnd
            it.setCardNumberSelection(0, selectEnd)

            val cardNumberLength = it.activity.resources.getInteger(R.integer.max_length_card_number)
            // A full-length number moves focus to the expiry field.
            if (editable.length >= cardNumberLength) {
                it.moveToExpiry()
            }
            updateSubmitState()
        }
    }

    override fun onCardNumberFocusChanged(hasFocus: Boolean) {
        view?.let {
            val newNumber = getCardNumber()
            // This return exits the whole function, so new cards skip the mask handling below.
            if (cardBean.isDataEmpty()) {
                return
            }

            if (hasFocus) {
                // When the field still shows the stored card, it is cleared on focus so the user
                // types a fresh number.
                if (newNumber == cardBean.fullCardNumber) {
                    it.setCardNumberText("")
                    it.setCardNumberSelection(0, "".cardNumberSelectionEnd)
                }
            } else {
                // Leaving the field empty restores the mask, so getCardNumber again yields the
                // stored number.
                if (newNumber.isEmpty()) {
                    it.setCardNumberText(maskCardNumber(cardBean))
                    val selectEnd = cardBean.fullCardNumber.cardNumberSelectionEnd
                    it.setCardNumberSelection(0, selectEnd)
                }
            }
        }
    }

    override fun submit() {
        view?.let {
            if (!cardValid) {
                return
            }
            validateAndSubmit(it.cardName, getCardNumber(), it.expiryText, it.isCardSelected())
        }
    }

    private fun saveCard(name: String, cardNumber: String, expiry: String, select: Boolean) {
        view?.run {
            activity?.let {
                val user = User.getInstance()

                // For an existing card, removal runs before the bean is overwritten, so it still
                // receives the stored values; if removal fails, nothing is saved.
                if (cardBean.isDataEmpty()) {
                    cardBean.applyFormToBean(name, cardNumber, expiry, select)
                    user.addCard(it, cardBean)
                } else {
                    if (user.removeCard(it, cardBean)) {
                        cardBean.applyFormToBean(name, cardNumber, expiry, select)
                        user.addCard(it, cardBean)
                    }
                }
            }
        }
    }

    private fun showBanners(banner: SetCardBanner) {
        view?.let {
            val imgs = ArrayList<String>()
            // Image values are collected in the same order as banner.banners, so the two lists
            // passed to the view line up by index.
            for (bannersBean in banner.banners) {
                imgs.add(bannersBean.img)
            }
            it.showBanners(imgs, banner.banners)
        }
    }

    private fun getCardNumber(): String {
        var cardNumber = ""
        view?.let {
            cardNumber = it.cardNumberText
            // Only an exact match with the mask maps to the stored number; otherwise the two-space
            // group separators are stripped, e.g. "1234  5678" becomes "12345678", while single
            // spaces stay.
            if (cardNumber == maskCardNumber(cardBean)) {
                cardNumber = cardBean.fullCardNumber
            } else {
                cardNumber = cardNumber.replace("  ".toRegex(), "")
            }
        }
        return cardNumber
    }

    private fun maskCardNumber(cardBean: CardBean): String {
        // Groups are joined by two spaces, the same separator getCardNumber removes.
        return String.format("****  ****  ****  %s", cardBean.cardNumber4)
    }

    private fun validateAndSubmit(name: String, cardNumber: String, expiry: String, select: Boolean) {
        view?.activity?.let {
            // Checks run in order: digits and Luhn, then duplicate, then name. The first failure
            // shows a dialog and stops.
            if (!StringUtil.isNumeric(cardNumber) || !Utils.isValidLuhn(cardNumber)) {
                AlertDialogFactory.createConfirmDialog(it, "", it.getString(R.string.card_number_error)).show()
                return
            }
            if (isCardDuplicate(cardNumber)) {
                AlertDialogFactory.createConfirmDialog(it, "", it.getString(R.string.card_repeat_error)).show()
                return
            }
            if (name.isEmpty()) {
                AlertDialogFactory.createConfirmDialog(it, "", it.getString(R.string.card_name_empty_error)).show()
                return
            }
            saveCard(name, cardNumber, expiry, select)
            // Lays the screen out again from the now-filled bean, which switches it to manage
            // mode.
            subscribe()
            Toast.makeText(it, R.string.set_card_success, Toast.LENGTH_LONG).show()
        }
    }

    private fun CardBean.applyFormToBean(name: String, cardNumber: String, expiry: String, select: Boolean): CardBean {
        // Indexes 0–3 are read, so the split must yield at least four chunks.
        val cardNumber3Array = StringUtil.splitIntoChunks(cardNumber, 4)
        // "MM/YY" splits into month and a two-character year, which showEditCard later passes
        // through unchanged.
        val cardExpiry = expiry.split("/")
        with(this) {
            cardName = name
            cardNumber1 = cardNumber3Array[0]
            cardNumber2 = cardNumber3Array[1]
            cardNumber3 = cardNumber3Array[2]
            cardNumber4 = cardNumber3Array[3]
            cardExpiryMonth = cardExpiry[0]
            cardExpiryYear = cardExpiry[1]
            cardSelect = select
            // Every save stamps the current time, including edits of an existing card.
            createTime = System.currentTimeMillis()
        }
        return this
    }

    private fun createSubscriber(): RxSubscriber<Any> {
        val subscriber = object :RxSubscriber<Any>() {
            override
            fun onSuccess(any: Any) {
                KLog.i(tag, any)
                // The concatenated stream emits both types, so each item is dispatched by its
                // runtime type.
                if (any is Config.SettingBean) {
                    showSettingWarning(any)
                } else if (any is SetCardBanner) {
                    showBanners(any)
                }
            }

            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)
                view?.let {
                    // On a settings failure, the warning is hidden and the built-in description
                    // string is shown instead.
                    it.setWarningText(View.GONE, "")
                    it.setDescriptionText(View.VISIBLE, it.activity.getString(R.string.set_card_description))
                }
            }
        }
        return subscriber
    }

    companion object
}
