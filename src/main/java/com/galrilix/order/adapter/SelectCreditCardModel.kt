/*
 * Renders one saved card as a selectable list row: bind fills the holder's views from cardBean and
 * forwards taps on the row to listener, which receives the row's Context and the bound card.
 */
package com.galrilix.order.adapter

import android.content.Context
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
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import java.util.Locale

@EpoxyModelClass(layout = R.layout.adapter_credit_card_select)
abstract class SelectCreditCardModel : EpoxyModelWithHolder<SelectCreditCardModel.Holder>() {

    /**
     * Card shown by the row; when it is null, bind leaves every view untouched and sets up no
     * click handling.
     */
    @EpoxyAttribute
    var cardBean: CardBean? = null

    @EpoxyAttribute
    var listener: OnCreditCardSelectListener? = null

    override fun bind(holder: Holder) {
        cardBean?.let { bean ->
            holder.ivCreditCard.setImageResource(bean.fullCardNumber.getCardIconRes())
            // Only the last four digits follow a masked prefix, e.g. cardNumber4 "1234" is shown
            // as "**** 1234".
            holder.tvCardNumbers?.text = String.format(
                Locale.getDefault(),
                "**** " + bean.cardNumber4
            )

            holder.tvCardName?.text = bean.cardName

            // Unselected cards have the check mark removed from the layout, not just made
            // invisible.
            holder.ivSelect?.visibility = if (bean.cardSelect) View.VISIBLE else View.GONE
            // Only forward clicks while a listener is attached
            RxView.clicks(holder.view)
                .filter { listener != null }
                .subscribe {
                    // The listener is read when the click happens, not when bind runs, so the
                    // filter and this call use its value at that moment.
                    val context = holder.view.context ?: return@subscribe
                    listener?.onCardSelected(context, bean)
                }
        }
    }

    interface OnCreditCardSelectListener {
        fun onCardSelected(context: Context, cardBean: CardBean)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivCreditCard by bind<ImageView>(R.id.iv_credit_card)
        val tvCardNumbers by bind<TextView>(R.id.tv_card_numbers)
        val tvCardName by bind<TextView>(R.id.tv_card_name)
        val ivSelect by bind<ImageView>(R.id.iv_check)
    }
}
