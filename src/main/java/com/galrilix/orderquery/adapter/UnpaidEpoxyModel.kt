/*
 * Binds one unpaid order-history entry into an Epoxy list row and reports taps on the whole row to
 * the listener, passing the entry, transactionCat and type. All four attributes are lateinit, so
 * each must be set before bind runs. Bind fills every view on each call, so a recycled holder
 * keeps nothing from an earlier entry. Remittance fields come from product.remit_info, which may
 * be null.
 */
package com.galrilix.orderquery.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.PurchaseList
import com.galrilix.util.extensions.setOptionalText
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.GalrilixOrderQueryHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class UnpaidEpoxyModel : EpoxyModelWithHolder<UnpaidEpoxyModel.UnpaidEpoxyHolder>() {
    @EpoxyAttribute
    lateinit var historyBean: PurchaseList.HistoryBean

    @EpoxyAttribute
    lateinit var listener: HistoryListEpoxyController.OnOrderQueryListener

    @EpoxyAttribute
    lateinit var transactionCat: String

    @EpoxyAttribute
    lateinit var type: String

    override fun bind(holder: UnpaidEpoxyHolder) {
        val context = holder.view.context
        val remit_info = historyBean.product.remit_info
        // The click lambda reads the model's attributes when the row is tapped.
        holder.view.setOnClickListener { listener.onHistoryAction(historyBean, transactionCat, type) }
        // Only the first image is shown. With no images, any earlier image is cleared from the view.
        if (historyBean.product.img.isNotEmpty()) {
            GlideApp.with(holder.view.context)
                .load(historyBean.product.img[0])
                .into(holder.ivUnpaid)
        } else {
            GlideApp.with(holder.view.context).clear(holder.ivUnpaid)
        }
        // The shadow is transparent only when both spotName and extraLabels are empty; if either
        // has text, the shadow colour is used.
        holder.bottomShadow.setBackgroundColor(ContextCompat.getColor(context,
            if (historyBean.spotName.isEmpty() && historyBean.extraLabels.isEmpty()
            ) R.color.transparent else R.color.adapter_item_bottom_shadow_bg))
        holder.tvSpotName.text = historyBean.spotName
        // The slash and extra label appear only when both texts exist. For example, spotName "A"
        // with empty extraLabels shows "A" alone, with the slash and label hidden. The label text
        // is still set below, even when it is hidden.
        if (historyBean.spotName.isNotEmpty() && historyBean.extraLabels.isNotEmpty()) {
            holder.tvSlash.text = "/"
            holder.tvSlash.visibility = View.VISIBLE
            holder.tvExtraLabel.visibility = View.VISIBLE
        } else {
            holder.tvSlash.visibility = View.GONE
            holder.tvExtraLabel.visibility = View.GONE
        }
        holder.tvExtraLabel.text = historyBean.extraLabels
        // Product kinds 2 and 6 show groupName unless cityID is 19; every other case shows
        // storeName. A null or empty name becomes "".
        if ((historyBean.productKind == 2 || historyBean.productKind == 6) && historyBean.cityID != 19) {
            holder.tvUnpaidName.text =
                if (TextUtils.isEmpty(historyBean.groupName)) "" else historyBean.groupName
        } else {
            holder.tvUnpaidName.text =
                if (TextUtils.isEmpty(historyBean.storeName)) "" else historyBean.storeName
        }
        holder.tvShouldPayMoney.setOptionalText(remit_info?.money)
        holder.tvBankAccount.setOptionalText(remit_info?.bank_account)
        holder.tvDeadline.setOptionalText(remit_info?.deadline)

        // With no remit_info the line is hidden. Otherwise it is hidden only when agent_name and
        // bank_code are both null or empty. Null parts become "", so agent_name null and bank_code
        // "012" shows " 012".
        holder.tvAgentNameBankCode.apply {
            remit_info?.apply {
                val agentName = agent_name ?: ""
                val bankCode = bank_code ?: ""
                visibility = if (agentName.isEmpty() && bankCode.isEmpty()) View.GONE else View.VISIBLE
                text = String.format("%s %s", agentName, bankCode)
            } ?: run { visibility = View.GONE }
        }
        // The bottom badge is chosen from productKind alone.
        GalrilixOrderQueryHelper.setStatusIcon(holder.tvBtmBadgeIcon, historyBean.productKind)

    }

    /**
     * Each view field is bound through bindView to its id in the row layout.
     */
    class UnpaidEpoxyHolder : KotlinEpoxyHolder() {
        val ivUnpaid by bindView<ImageView>(R.id.iv_unpaid_img)
        val tvUnpaidName by bindView<TextView>(R.id.tv_unpaid_name)
        val tvShouldPayMoney by bindView<TextView>(R.id.tv_should_pay_money)
        val tvAgentNameBankCode by bindView<TextView>(R.id.tv_agent_name_bank_code)
        val tvBankAccount by bindView<TextView>(R.id.tv_bank_account)
        val tvDeadline by bindView<TextView>(R.id.tv_deadline)
        val bottomShadow by bindView<LinearLayout>(R.id.bottom_shadow)
        val tvSpotName by bindView<TextView>(R.id.tv_unpaid_spot_name)
        val tvExtraLabel by bindView<TextView>(R.id.tv_unpaid_extra_label)
        val tvSlash by bindView<TextView>(R.id.tv_unpaid_slash)
        val tvBtmBadgeIcon by bindView<TextView>(R.id.tv_unpaid_bottom_icon)
    }
}
