/*
 * Holds the views of one ranking-list row for an Epoxy model. Each view property is resolved
 * lazily by layout id through the inherited bind delegate, so it is looked up on first access
 * rather than at construction.
 */
package com.galrilix.rankinglist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

class RankDetailHolder : KotlinEpoxyHolder() {
    val rlContentContainer: RelativeLayout by bind(R.id.rl_root)
    val payDiscountContainer: View by bind(R.id.pay_discount_container)
    val storeName: TextView by bind(R.id.store_name)
    val tvAvailable by bind<TextView>(R.id.tv_available)
    val tvStoreSmallClock by bind<TextView>(R.id.tv_store_small_clock)
    /**
     * countDownTimer and countDownView are plain mutable fields, not bound from the layout. They
     * stay null until something assigns them, so readers must null-check.
     */
    var countDownTimer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null
    var countDownView: TextView? = null
    val llGroupBuyRoot: LinearLayout by bind(R.id.ll_group_buy_root)
    val llStoreBuyingInfoRoot by bind<LinearLayout>(R.id.ll_store_buying_info_root)
    val storeSmallProduct  by bind<TextView>(R.id.tv_store_small_product)
    val favoriteIcon by bind<ImageView>(R.id.favorite_icon)
    val divider by bind<View>(R.id.divider)
}
