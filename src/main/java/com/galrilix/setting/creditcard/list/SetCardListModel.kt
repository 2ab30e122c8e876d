/*
 * Epoxy model for one card row: bind fills name, last four digits, brand icon and a selected badge
 * from cardBean, and forwards row clicks to the listener, which SetCardListController supplies.
 */
package com.galrilix.setting.creditcard.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.CardBean
import com.galrilix.model.fullCardNumber
import com.galrilix.util.extensions.getCardIconRes
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_credit_card_set)
abstract class SetCardListModel : EpoxyModelWithHolder<SetCardListModel.ViewHolder>() {
    companion object {
        private val TAG = SetCardListModel::class.java.simpleName
    }

    @EpoxyAttribute
    var cardBean: CardBean? = null

    @EpoxyAttribute
    var listener: CardListListener? = null

    override fun bind(holder: ViewHolder) {
        // With no cardBean set, bind leaves the row's views as they are.
        cardBean?.also { card ->
            with(holder) {
                tvCardName.text = card.cardName
                tvCardLastNumber.text = card.cardNumber4
                // The icon resource is chosen from the full card number, not the stored last four
                // digits.
                val type = card.fullCardNumber.getCardIconRes()
                ivCardType.setImageResource(type)

                tvCardSelected.visibility = if(card.cardSelect) View.VISIBLE else View.GONE
                // Each bind subscribes to clicks on the row's root view; clicks that arrive while
                // listener is null are dropped by the filter.
                RxView.clicks(view)
                        .filter { listener != null }
                        .subscribe {
                            listener?.onCardClick(card)
                        }
            }
        }
    }

    class ViewHolder : KotlinEpoxyHolder() {
        /**
         * Views are looked up by id through KotlinEpoxyHolder's bindView delegate.
         */
        val tvCardName by bindView<TextView>(R.id.tv_card_name)
        val tvCardLastNumber by bindView<TextView>(R.id.tv_card_last)
        val ivCardType by bindView<ImageView>(R.id.iv_card_type)
        val tvCardSelected by bindView<TextView>(R.id.tv_card_selected)

    }

    interface CardListListener {
        fun onCardClick(cardBean: CardBean)
    }
}
