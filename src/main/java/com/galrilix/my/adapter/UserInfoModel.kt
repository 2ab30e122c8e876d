/*
 * Binds the account header for a signed-in or signed-out user, with isLoggedIn switching between
 * the login button and the user group. The account text is the email from User.instance, falling
 * back to the phone number. Bonus and points are shown with a currency-style prefix. Taps are
 * forwarded to clickCallback, mostly as the id of the tapped view.
 */
package com.galrilix.my.adapter

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.BonusPoints
import com.galrilix.model.PersonalInfoEntry
import com.galrilix.util.User
import com.galrilix.util.extensions.setVisible
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R
import java.util.Locale

@EpoxyModelClass
abstract class UserInfoModel : EpoxyModelWithHolder<UserInfoModel.UserInfoViewHolder>() {

    @EpoxyAttribute
    @JvmField
    var isLoggedIn = false

    @EpoxyAttribute
    var clickCallback: MyEpoxyController.MyItemClickCallback? = null

    @EpoxyAttribute
    var personalInfo: PersonalInfoEntry? = null

    @EpoxyAttribute
    var bonusPoints: BonusPoints? = null

    override fun bind(holder: UserInfoViewHolder) {

        holder.btnLogin.setVisible(!isLoggedIn)
        holder.userGroup.isVisible = isLoggedIn
        // The group icon needs both a logged-in user and personalInfo.enable == 1; a null
        // personalInfo makes the expression false.
        holder.ivMyGroup.isVisible = personalInfo?.run { enable == 1 } == true && isLoggedIn
        holder.ivBonusRefundNotSignIn.setVisible(!isLoggedIn)
        holder.tvBonusRefund.setVisible(isLoggedIn)

        if (isLoggedIn) {
            // A null or empty email falls back to the phone number.
            holder.tvUserAccount.text = User.instance.email.let {
                if (TextUtils.isEmpty(it)) {
                    User.instance.phone
                } else {
                    it
                }
            }
        } else {
            holder.tvUserAccount.text = ""
        }

        // Locale.ENGLISH keeps ASCII digits whatever the device locale; for example, bonus 120
        // prints the prefix then "120", and null bonusPoints prints the prefix then "0".
        holder.tvBonus.text = bonusPoints?.run { String.format(Locale.ENGLISH, "\uff04%d", bonus) } ?: "\uff040"
        holder.tvPoint.text = bonusPoints?.run { String.format(Locale.ENGLISH, "\uff04%d", points) } ?: "\uff040"

        // The filter reads isLoggedIn when the tap happens and drops taps for a logged-in user.
        RxView.clicks(holder.btnLogin)
            .filter { !isLoggedIn }
            .subscribe { clickCallback?.onMenuItemClick(holder.btnLogin.id) }

        // One container reports a different view id by login state, so the callback can tell a
        // signed-in tap from a signed-out one.
        RxView.clicks(holder.llBonusRefund)
            .subscribe { clickCallback?.onMenuItemClick(if (isLoggedIn) holder.tvBonusRefund.id else holder.ivBonusRefundNotSignIn.id) }

        RxView.clicks(holder.tvPointDetail)
            .subscribe { clickCallback?.onMenuItemClick(holder.tvPointDetail.id) }

        // Taps are ignored while personalInfo is null.
        RxView.clicks(holder.ivMyGroup)
            .subscribe { personalInfo?.let { clickCallback?.onPersonalInfoClick(it) } }
    }

    /**
     * Each view is looked up by its layout id through bindView.
     */
    class UserInfoViewHolder : KotlinEpoxyHolder() {

        val userGroup by bindView<Group>(R.id.user_group)
        val btnLogin by bindView<Button>(R.id.btn_my_login)
        val tvUserAccount by bindView<TextView>(R.id.tv_my_name)
        val tvBonus by bindView<TextView>(R.id.tv_my_bonus)
        val llBonusRefund by bindView<LinearLayout>(R.id.ll_bonus_container)
        val tvBonusRefund by bindView<TextView>(R.id.tv_my_bonus_refund)
        val ivBonusRefundNotSignIn by bindView<ImageView>(R.id.iv_my_bonus_refund_not_sign_in)
        val tvPoint by bindView<TextView>(R.id.tv_my_point)
        val tvPointDetail by bindView<TextView>(R.id.tv_point_detail)
        val ivMyGroup by bindView<ImageView>(R.id.iv_my_group)
    }
}
