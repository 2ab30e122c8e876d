/*
 * Shows and edits one credit card's name, number, expiry and default flag, acting as the view half
 * of a presenter contract. The presenter is set in newInstance and subscribed at the end of
 * onViewCreated. It then drives the screen through the overridden setters and reads input back
 * through cardName, cardNumberText and expiryText. While input is enabled, three text watchers
 * reformat typed digits in place, keep the cursor in step, and report each change to the
 * presenter. A toolbar popup menu offers edit and delete, and an optional banner carousel relays
 * taps on its images.
 */
package com.galrilix.setting.creditcard.setcard

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import butterknife.OnClick

import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.CardBean
import com.galrilix.model.SetCardBanner
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_set_card.*

class SetCardFragment : BaseFragment<SetCardContract.View, SetCardContract.Presenter>(), SetCardContract.View {
    private val tag: String = SetCardFragment::class.java.simpleName
    private var inputMethodManager: InputMethodManager? = null
    // Casts the synthetic view on every access, so it is only usable between view creation and
    // destruction.
    private val toolbar: Toolbar get() = actionbar_set_card as Toolbar
    private var popupMenu: PopupMenu? = null
    private val filterTitles: Array<String> by lazy { arrayOf("\u7de8\u8f2f\u4fe1\u7528\u5361", "\u522a\u9664\u4fe1\u7528\u5361") }
    // setHasOptionsMenu(true) is what makes the fragment's onCreateOptionsMenu run, which is where
    // the toolbar gets its back arrow.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_set_card, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle("")
        // The support action bar is set after the title is cleared. The input method service comes
        // from the host activity, so it stays null if the fragment has no activity.
        activity?.run {
            (this as AppCompatActivity).setSupportActionBar(toolbar)
            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        // subscribe comes last, so the presenter's first callbacks find the popup menu and the
        // card-number focus listener already installed.
        setupPopupMenu()
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setTitle(title: String) {
        tv_set_card_actionbar_title.text = title
    }

    override fun setDeleteVisibility(visibility: Int) {
        btn_set_card?.visibility = visibility
    }

    // An empty message hides the label whatever visibility is passed. For example, ("",
    // View.VISIBLE) still gives GONE.
    override fun setWarningText(visibility: Int, msg: String) {
        tv_card_warning?.text = msg
        tv_card_warning?.visibility = if (msg.isEmpty()) View.GONE else visibility
    }

    override fun setDescriptionText(visibility: Int, msg: String) {
        tv_card_description?.text = msg
        tv_card_description?.visibility = if (msg.isEmpty()) View.GONE else visibility
    }

    override fun setNoticeVisibility(visibility: Int) {
        btn_set_card_actionbar_cancel?.visibility = visibility
    }

    override fun setCardDetailVisibility(visibility: Int) {
        btn_set_card_actionbar_edit?.visibility = visibility
    }

    override fun fillCardInfo(name: String, cardNumber: String, validThruDate: String, isSetDefault: Boolean) {
        et_card_name?.setText(name)
        et_card_number?.setText(cardNumber)
        et_card_number?.hint = getString(R.string.plz_enter_card_number)
        et_valid_thru?.setText(validThruDate)
        tb_card_selection?.isChecked = isSetDefault
    }

    override fun setLayoutMode(inputType: Int) {
        et_card_number?.inputType = inputType
        et_valid_thru?.inputType = inputType
    }

    // Watchers are attached only in the enabled state, so read-only display via fillCardInfo is
    // not reformatted or reported to the presenter.
    override fun setInputEnabled(isEnabled: Boolean) {
        et_card_name?.isEnabled = isEnabled
        et_card_number?.isEnabled = isEnabled
        et_valid_thru?.isEnabled = isEnabled
        til_card_name?.setErrorEnabled(isEnabled)
        til_card_number?.setErrorEnabled(isEnabled)
        til_valid_thru?.setErrorEnabled(isEnabled)
        if (isEnabled) {
            et_card_name?.addTextChangedListener(cardNameWatcher)
            et_card_number?.addTextChangedListener(cardNumberWatcher)
            et_valid_thru?.addTextChangedListener(validThruWatcher)
        } else {
            et_card_name?.removeTextChangedListener(cardNameWatcher)
            et_card_number?.removeTextChangedListener(cardNumberWatcher)
            et_valid_thru?.removeTextChangedListener(validThruWatcher)
        }
    }

    override fun setCardNumberSelection(cardImgIsVisibility: Int, cardImgResource: Int) {
        iv_card_type?.visibility = cardImgIsVisibility
        iv_card_type?.setImageResource(cardImgResource)
    }

    // Reports false when the toggle view is absent.
    override fun isCardSelected() = tb_card_selection?.isChecked ?: false

    override fun setDeleteEnabled(isEnabled: Boolean) {
        tb_card_selection?.isEnabled = isEnabled
    }

    override fun showError(hintString: String) {
        til_card_number?.setError(hintString)
    }

    override fun clearNameError() {
        et_card_number?.requestFocus()
    }

    // The text getters return an empty string when the view or its text is missing, so the
    // presenter never receives null.
    override val cardName get() = et_card_name?.text?.toString() ?: ""

    // The number watcher is detached around setText. This stops the new value from being regrouped
    // and from reaching onCardNumberChanged, then the watcher is reattached.
    override fun setCardNumberText(cardNumber: String) {
        et_card_number?.removeTextChangedListener(cardNumberWatcher)
        et_card_number?.setText(cardNumber)
        et_card_number?.addTextChangedListener(cardNumberWatcher)
    }

    override val cardNumberText get() = et_card_number?.text?.toString() ?: ""

    override fun moveFocusNext() {
        view?.clearFocus()
    }

    override fun moveToExpiry() {
        et_valid_thru?.requestFocus()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        btn_set_card?.isEnabled = isEnabled
    }

    override val expiryText get() = et_valid_thru?.text?.toString() ?: ""

    override fun refreshViewState() {
        ll_set_card?.isFocusableInTouchMode = true
        ll_set_card?.requestFocus()
    }

    // Nothing changes when either list is empty, so the banner keeps its previous visibility. The
    // click handler indexes alDataBean with the image position, so it needs at least as many
    // entries as alImg.
    override fun showBanners(alImg: ArrayList<String>, alDataBean: List<SetCardBanner.BannersBean>) {
        banner_pager_card?.run {
            if (!alImg.isEmpty() && !alDataBean.isEmpty()) {
                visibility = View.VISIBLE
                with(this) {
                    setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                            // The loader receives each alImg entry as an untyped path and turns it
                            // into a string for loadImage, with a placeholder drawable.
                            imageView?.loadImage("$path", R.drawable.galrilix_placeholder)
                        }
                    })
                }
                setBannerAnimation(Transformer.Default)
                setIndicatorGravity(6)
                setBannerStyle(1)
                isAutoPlay(false)
                setImages(alImg)
                setOnBannerListener { position -> onBannerItemClick(alDataBean, this@SetCardFragment, position) }
                start()
            }
        }
    }

    @OnClick(R.id.btn_set_card_actionbar_edit, R.id.btn_set_card_actionbar_cancel, R.id.btn_set_card)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_set_card_actionbar_edit -> {
                popupMenu?.show()
            }
            // Cancel repeats the same subscribe call made when the view was created, handing
            // control back to the presenter.
            R.id.btn_set_card_actionbar_cancel -> presenter?.subscribe()
            R.id.btn_set_card -> presenter?.submit()
        }
    }

    // The item ids are the filterTitles indices assigned in setupPopupMenu, so 0 and 1 match the
    // first and second titles. Returning false reports the click as not consumed.
    private val popupMenuListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        KLog.d(tag, "onPopupMenuItemClick: " + menuItem.itemId)
        when (menuItem.itemId) {
            0 -> presenter?.showEditCard()
            1 -> {
                // Delete is two-step: deleteCard runs only from the dialog's positive button, and
                // the negative button just dismisses.
                KtAlertDialogFactory.createCornerAlertDialog(requireContext())
                        .setMessage(R.string.plz_check_delete)
                        .setPositiveButton(R.string.btn_confirm) { di: DialogInterface?, _: Int ->
                            presenter?.deleteCard()
                        }
                        .setNegativeButton(getString(R.string.btn_cancel)) { di: DialogInterface, _: Int -> di.dismiss() }.show()
            }
        }
        false
    }

    private fun setupPopupMenu() {
        // The menu is anchored to the edit button and shown only by that button's click in
        // onClick.
        popupMenu = PopupMenu(activity, btn_set_card_actionbar_edit)
        for (i in filterTitles.indices) {
            popupMenu?.menu?.add(1, i, 0, filterTitles[i])
        }
        popupMenu?.setOnMenuItemClickListener(popupMenuListener)
        // Uses et_card_number without a null check, so this must run after the layout is inflated,
        // as it is from onViewCreated.
        et_card_number.setOnFocusChangeListener { view, hasFocus -> onCardNumberFocusChanged(this, view, hasFocus) }
    }

    companion object {
        /**
         * The presenter is attached before the fragment is added. With no argument it gets a fresh
         * CardBean.
         */
        fun newInstance(cardBean: CardBean = CardBean()): SetCardFragment {
            return SetCardFragment().apply {
                setPresenter(SetCardPresenter(cardBean))
            }
        }
    }

    private fun onCardNumberFocusChanged(fragment: SetCardFragment, view: View, hasFocus: Boolean) {
        // One focus flag from the number field is forwarded to both presenter focus callbacks.
        fragment.presenter?.onCardNumberFocusChanged(hasFocus)
        fragment.presenter?.onExpiryFocusChanged(hasFocus)
    }

    private val cardNameWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Do nothing.
        }

        override fun afterTextChanged(s: Editable) {
            presenter?.onDateInputChanged(s)
        }
    }
    private val cardNumberWatcher: TextWatcher = object : TextWatcher {
        // selection holds the cursor position captured just before each edit. onTextChanged moves
        // it to match the regrouped text.
        private var selection = 0
        private val separator = "  "
        private val interval = 4
        // Reads the cursor before the edit lands, which is the base for the adjustment computed
        // next.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            selection = et_card_number.getSelectionStart()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Non-digits, including the separators previously inserted, are stripped, so the text
            // is regrouped from digits alone on every change.
            val digits = s.toString().replace("\\D".toRegex(), "")
            val spaced: String = StringUtil.insertEvery(digits, interval, separator)
            var selectionAdjust = 0

            // Each group takes interval + separator length = 6 characters. Typing one digit at
            // start 4 in "1234" gives count 1, before 0, and 4 % 6 == 4. The adjustment is then 1
            // + 2 = 3, so the cursor goes from 4 to 7, then is clamped to spaced's length.
            if (count > 0) { // Text added.
                selectionAdjust = count - before // Account for any selection replacement.
                if (start % (interval + separator.length) == interval) {
                    selectionAdjust += separator.length
                }
            } else if (before == 1) { // Text deleted.
                selectionAdjust = 0 - before // Account for only the first deleted character.
            }

            // Move the cursor by the adjustment length.
            // Don't let the selection be less than 0 or greater than the text length.
            // Use the 'spaced' string since we're going to re-assign the 'field' text with it.
            selection += selectionAdjust
            if (selection < 0) {
                selection = 0
            } else if (selection > spaced.length) {
                selection = spaced.length
            }

            // Update the 'field' for the new text and selection.
            val field = et_card_number
            if (field != null) {
                // Detaching this watcher keeps setText from re-entering onTextChanged and
                // reformatting endlessly.
                field.removeTextChangedListener(this)
                field.setText(spaced)
                field.setSelection(selection)
                field.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable) {
            presenter?.onCardNumberChanged(s)
        }
    }
    private val validThruWatcher: TextWatcher = object : TextWatcher {
        private var selection = 0
        private val separator = "/"
        private val interval = 2
        // Same scheme as the number watcher, with groups of 2 digits and a 3-character period.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            selection = et_valid_thru.getSelectionStart()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val digits = s.toString().replace("\\D".toRegex(), "")
            var spaced: String = StringUtil.insertEvery(digits, interval, separator)
            var selectionAdjust = 0

            if (count > 0) { // Text added.
                selectionAdjust = count - before // Account for any selection replacement.
                if (start % (interval + separator.length) == interval) {
                    selectionAdjust += separator.length
                }

                // Auto-insert the MM/ if it is only one digit and that digit is > 1
                // e.g. 3 => 03/
                if (spaced.length == 1 && spaced.toInt() > 1) {
                    selectionAdjust += 2 // "0" + "/"
                    spaced = "0$spaced$separator"
                }
                // Auto-insert the / since the month is now complete.
                // e.g. 03 => 03/
                if (spaced.length == 2) {
                    selectionAdjust++
                    spaced += separator
                }
            } else if (before == 1) { // Text deleted.
                selectionAdjust = 0 - before // Account for only the first deleted character.
            }

            // Move the cursor by the adjustment length.
            // Don't let the selection be less than 0 or greater than the text length.
            // Use the 'spaced' string since we're going to re-assign the 'field' text with it.
            selection += selectionAdjust
            if (selection < 0) {
                selection = 0
            } else if (selection > spaced.length) {
                selection = spaced.length
            }

            // Update the 'field' for the new text and selection.
            val field = et_valid_thru
            if (field != null) {
                field.removeTextChangedListener(this)
                field.setText(spaced)
                field.setSelection(selection)
                field.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable) {
            presenter?.onExpiryChanged(s)
        }
    }

    // A null or empty action does nothing. Otherwise the action is parsed as a Uri and relayed
    // with the hosting activity and the fragment's navigation.
    private fun onBannerItemClick(alDataBean: List<SetCardBanner.BannersBean>, fragment: SetCardFragment, position: Int) {
        val imgBannerAction = alDataBean[position].action
        if (!TextUtils.isEmpty(imgBannerAction)) {
            ActionInteractorImpl().handleRelay((fragment.requireActivity()), Uri.parse(imgBannerAction), fragment.getFragmentNavigation())
        }
    }

}
