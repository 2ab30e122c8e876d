/*
 * Epoxy model that only inflates the credit card title layout; it has no attributes, and its
 * holder binds no views.
 */
package com.galrilix.order.adapter

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

/**
 * 信用卡標題
 */
@EpoxyModelClass(layout = R.layout.adapter_credit_card_title)
abstract class CreditCardTitleModel : EpoxyModelWithHolder<CreditCardTitleModel.Holder>() {
    class Holder : KotlinEpoxyHolder()
}
