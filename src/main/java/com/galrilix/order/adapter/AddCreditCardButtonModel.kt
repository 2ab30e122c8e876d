/*
 * Epoxy model for the add-credit-card button; bind subscribes to the button's clicks and forwards
 * each one to the callback that PaymentController sets.
 */
package com.galrilix.order.adapter

import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

/**
 * 新增信用卡按鈕
 */
@EpoxyModelClass(layout = R.layout.adapter_add_credit_card_button)
abstract class AddCreditCardButtonModel : EpoxyModelWithHolder<AddCreditCardButtonModel.Holder>() {
    @EpoxyAttribute var callBack: PaymentController.AddCreditCardCallBack? = null

    override fun bind(holder: Holder) {
        // The filter checks callBack at the moment of each click, so clicks made while it is unset
        // are dropped.
        RxView.clicks(holder.btnAdd)
            .filter { callBack != null }
            .subscribe { callBack?.onAddCreditCardClick() }
    }

    class Holder : KotlinEpoxyHolder() {
        val btnAdd by bind<Button>(R.id.btn_add_credit_card)
    }
}
