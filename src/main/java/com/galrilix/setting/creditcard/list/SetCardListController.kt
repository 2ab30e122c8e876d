/*
 * Builds the Epoxy list for the card settings screen: setData or clearData stores a card list and
 * requests a build, and buildModels turns each card into a row followed by one add-card button.
 * Clicks on a row or on the button go back through the view, which pushes a SetCardFragment for
 * that card or for a new one.
 */
package com.galrilix.setting.creditcard.list

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.CardBean
import com.galrilix.order.adapter.AddCreditCardButtonModel
import com.galrilix.order.adapter.AddCreditCardButtonModel_
import com.galrilix.order.adapter.PaymentController
import com.galrilix.setting.creditcard.setcard.SetCardFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.isCardLimitReached
import com.mirevex.galrilix2.R

class SetCardListController(view: SetCardListContract.View) : EpoxyController() {
    var mCardList: List<CardBean> = emptyList()
    var mView: SetCardListContract.View = view

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var mAddCardButtonModel: AddCreditCardButtonModel_
    @AutoModel lateinit var mCardListModel: SetCardListModel_
    private val onAddCardClickListener = object: PaymentController.AddCreditCardCallBack {
        override fun onAddCreditCardClick() {
            // Stops here when checkBeforeAddCard has already shown the limit dialog; otherwise an
            // empty card form is opened.
            if (checkBeforeAddCard()) {
                return
            }

            val setCardFragment = SetCardFragment.newInstance()
            view.showFragment(setCardFragment)
        }
    }
    private val onCardItemClickListener = object : SetCardListModel.CardListListener {
        override fun onCardClick(cardBean: CardBean) {
            val setCardFragment = SetCardFragment.newInstance(cardBean)
            view.showFragment(setCardFragment)
        }
    }

    override fun buildModels() {

        if (mCardList.isNotEmpty()) {
            mCardList.forEach {
                SetCardListModel_()
                        .cardBean(it)
                        .id(it.createTime.toString() + "+" + it.cardSelect)
                        .listener(onCardItemClickListener)
                        .addTo(this)
            }
        }

        // Added after the cards on every build, so the button shows even when the list is empty.
        AddCreditCardButtonModel_()
                .id(AddCreditCardButtonModel::class.java.simpleName)
                .callBack(onAddCardClickListener)
                .addTo(this)
    }

    /**
     * Returns true, after showing a confirm dialog with the limit message, when isCardLimitReached
     * reports the limit; the caller must then stop.
     */
    fun checkBeforeAddCard(): Boolean {
        if (isCardLimitReached()) {
            AlertDialogFactory.createConfirmDialog(
                    mView.activity,
                    "",
                    mView.activity.getString(R.string.card_max_error))
                    .show()
            return true
        }
        return false
    }

    fun clearData() {
        mCardList = emptyList()
        requestModelBuild()
    }

    fun setData(cardList: List<CardBean>) {
        this.mCardList = cardList
        requestModelBuild()
    }

}
