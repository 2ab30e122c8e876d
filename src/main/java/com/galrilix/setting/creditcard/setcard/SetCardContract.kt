/*
 * Defines the view–presenter pair for the screen that adds, shows and edits a card. The view
 * forwards text and focus events to the presenter. The presenter reads the current field contents
 * through the view's read-only properties and pushes back text, enablement and visibility changes.
 * The presenter passes Android View visibility constants (GONE, VISIBLE) wherever a visibility Int
 * is taken.
 */
package com.galrilix.setting.creditcard.setcard

import android.text.Editable
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.SetCardBanner

interface SetCardContract {

    interface View : BaseContract.View {

        fun fillCardInfo(name: String, number: String, expiry: String, select: Boolean)

        fun showBanners(bitmaps: ArrayList<String>, banners: List<SetCardBanner.BannersBean>)

        fun moveFocusNext()

        fun setInputEnabled(enabled: Boolean)

        fun setSubmitEnabled(enabled: Boolean)

        fun setCardDetailVisibility(visibility: Int)

        fun setDeleteVisibility(visibility: Int)

        fun clearNameError()

        fun setCardNumberText(number: String)

        fun setCardNumberSelection(start: Int, end: Int)

        fun setWarningText(visibility: Int, warning: String)

        fun setDescriptionText(visibility: Int, description: String)

        fun setNoticeVisibility(visibility: Int)

        fun setDeleteEnabled(enabled: Boolean)

        fun setTitle(title: String)

        fun moveToExpiry()

        fun showError(message: String)

        /**
         * May hold the masked display string instead of typed digits; the presenter maps that
         * exact mask back to the stored full number.
         */
        val cardNumberText: String

        val expiryText: String

        val cardName: String

        fun setLayoutMode(mode: Int)

        fun isCardSelected(): Boolean

        fun refreshViewState()
    }

    interface Presenter : BaseContract.Presenter<SetCardContract.View> {

        fun onCardNumberFocusChanged(hasFocus: Boolean)

        fun onDateInputChanged(editable: Editable)

        fun showEditCard()

        fun deleteCard()

        fun submit()

        fun onExpiryFocusChanged(valid: Boolean)

        fun onExpiryChanged(editable: Editable)

        fun onCardNumberChanged(editable: Editable)
    }
}
