/*
 * Renders one coupon row from a UserPcode and forwards taps to a listener. bind fills the text
 * fields, then sets the left panel background in two passes: first by info.ch, then info.flag can
 * replace it for used, expired and flag 3 or 4 coupons. The optional show_button decides whether
 * the action text is shown and clickable, and the two selection flags drive the check icon. Row
 * taps report the coupon with its position, and action taps report the button's action string.
 */
package com.galrilix.view.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.UserPcode
import com.galrilix.util.extensions.bindText
import com.galrilix.view.coupon.LeftCoupon
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_coupon_item)
abstract class CouponModel: EpoxyModelWithHolder<CouponModel.Holder>() {

    @EpoxyAttribute lateinit var userPcode: UserPcode
    @EpoxyAttribute @JvmField var selectionVisible: Boolean = false
    @EpoxyAttribute @JvmField var selected: Boolean = false
    @EpoxyAttribute var position: Int = 0

    @EpoxyAttribute lateinit var listener: OnCouponClickListener

    override fun bind(holder: Holder) {
        // Row taps call handleCouponClick, which hands userPcode and position to listener; both
        // lateinit attributes must be set before bind or access throws.
        RxView.clicks(holder.view).subscribe { handleCouponClick() }

        holder.titleView.text = userPcode.title
        holder.moneyView.text = userPcode.preferent
        holder.scenarioView.text = userPcode.scenario
        holder.expireView.text = userPcode.expire
        holder.serialView.text = userPcode.serial_num
        holder.commentView.text = userPcode.comment
        holder.limitView.bindText(userPcode.limit)
        holder.giftReasonView.bindText(userPcode.gift_reason)
        // Base colour comes from the channel code: ch 7 gives coupon_rs, and any unlisted value,
        // such as 5, falls through to color_accent_orange.
        when (userPcode.info.ch) {
            2 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_es))
            7 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_rs))
            8 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_bt))
            9 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_lf))
            25 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_gotour))
            0 -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_unknown))
            else -> holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.color_accent_orange))
        }

        // Runs after the ch colour, so flags 1 to 4 overwrite it; for example ch 7 with flag 2
        // ends on coupon_expire. Any other flag keeps the ch colour and only hides the status
        // text.
        when (userPcode.info.flag) {
            1 -> {
                // Flags 1 and 2 differ only in the status string; both use the same coupon_expire
                // background.
                holder.expireStatusView.text = holder.view.context.getString(R.string.coupon_used)
                holder.expireStatusView.visibility = View.VISIBLE
                holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_expire))
            }
            2 -> {
                holder.expireStatusView.text = holder.view.context.getString(R.string.coupon_expire)
                holder.expireStatusView.visibility = View.VISIBLE
                holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_expire))
            }
            // Flags 3 and 4 show no status text but still replace the channel colour.
            3 -> {
                holder.expireStatusView.visibility = View.GONE
                holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_flash))
            }
            4 -> {
                holder.expireStatusView.visibility = View.GONE
                holder.leftCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_dynamic_discount))
            }
            else -> {
                holder.expireStatusView.visibility = View.GONE
            }
        }

        // A null show_button hides the action text; a present one shows it only when enable equals
        // 1, with a missing title becoming empty text.
        when(userPcode.show_button) {
            null -> {
                holder.suitableProductView.visibility = View.GONE
            }
            else -> {
                if (userPcode.show_button?.enable == 1) {
                    holder.suitableProductView.text = userPcode.show_button?.title ?: ""
                    holder.suitableProductView.visibility = View.VISIBLE
                    // This subscription is made only in the visible case, so action taps are
                    // reported only for enabled buttons.
                    RxView.clicks(holder.suitableProductView).subscribe { handleActionClick() }
                } else {
                    holder.suitableProductView.visibility = View.GONE
                }
            }
        }

        // The check drawable is chosen from selected even when selectionVisible hides the icon.
        holder.imageSelected.visibility = if (selectionVisible) View.VISIBLE else View.GONE
        holder.imageSelected.setImageResource(if (selected) R.drawable.ic_check_on else R.drawable.ic_check_off)
    }

    private fun handleCouponClick() {
        listener.onCouponClick(userPcode, position)
    }

    private fun handleActionClick() {
        // A missing action is passed to the listener as an empty string.
        listener.onActionClick(userPcode.show_button?.action ?: "")
    }

    /**
     * Each view is looked up by id in adapter_coupon_item through bindView.
     */
    class Holder: KotlinEpoxyHolder() {
        val titleView: TextView by bindView(R.id.tv_coupon_title)
        val moneyView: TextView by bindView(R.id.tv_coupon_money)
        val scenarioView: TextView by bindView(R.id.tv_scenario)
        val limitView: TextView by bindView(R.id.tv_coupon_limit)
        val expireView: TextView by bindView(R.id.tv_coupon_expire)
        val serialView: TextView by bindView(R.id.tv_coupon_num)
        val commentView: TextView by bindView(R.id.tv_coupon_desc)
        val leftCouponContainer: LeftCoupon by bindView(R.id.ll_coupon_container)
        val expireStatusView: TextView by bindView(R.id.tv_expire)
        val imageSelected: ImageView by bindView(R.id.iv_selected)
        val giftReasonView: TextView by bindView(R.id.tv_gift_reason)
        val suitableProductView: TextView by bindView(R.id.tv_suitable_product)
    }

    /**
     * Implemented by the screen that owns the list; one instance serves every coupon row.
     */
    interface OnCouponClickListener {
        fun onCouponClick(userPcode: UserPcode, position: Int)
        fun onActionClick(action: String)
    }
}
