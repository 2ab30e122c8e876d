/*
 * Binds the list header with the period text, the cumulative amount and count, and the
 * registration time. VerifyListController fills the four attributes from VerifyListBean. The count
 * block is hidden for negative counts, and an empty register date is replaced by a fixed string.
 */
package com.galrilix.my.arpu.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_verify_list_header)
abstract class VerifyListHeaderModel : EpoxyModelWithHolder<VerifyListHeaderModel.VerifyListHeaderViewHolder>() {

    @EpoxyAttribute
    var period: String = ""

    @EpoxyAttribute
    var cumulativeAmount = 0

    @EpoxyAttribute
    var cumulativeCount = 0

    @EpoxyAttribute
    var registerDate = ""

    override fun bind(holder: VerifyListHeaderViewHolder) {
        super.bind(holder)
        val context = holder.view.context

        holder.tvPeriod.text = period

        // A negative count hides the whole count group; for example, -1 hides it while 0 still
        // shows "0".
        if (cumulativeCount < 0) {
            holder.groupCount.hide()
        } else {
            holder.groupCount.show()
            holder.tvCount.text = cumulativeCount.toString()
        }

        // The amount goes through StringUtil.formatIntAsAmount, the same formatting the item rows
        // use for their price.
        holder.tvAmount.text = StringUtil.formatIntAsAmount(cumulativeAmount)

        // An empty registerDate shows the verify_unregistered_time string, and otherwise the date
        // text is shown as given.
        holder.tvRegisterTime.text = if (registerDate.isEmpty()) {
            context.getString(R.string.verify_unregistered_time)
        } else {
            registerDate
        }
    }

    class VerifyListHeaderViewHolder : KotlinEpoxyHolder() {
        val groupCount: Group by bindView(R.id.group_arpu_count)
        val tvAmountTitle: TextView by bindView(R.id.tv_arpu_amount_title)
        val tvPeriod: TextView by bindView(R.id.tv_arpu_period)
        val tvAmount: TextView by bindView(R.id.tv_arpu_amount)
        val tvCount: TextView by bindView(R.id.tv_arpu_count)
        val tvCountSlash: TextView by bindView(R.id.tv_arpu_slash)
        val tvCountText: TextView by bindView(R.id.tv_arpu_count_text)
        val tvRegisterTime: TextView by bindView(R.id.tv_arpu_register_time)
    }
}
