/*
 * Shows a single centred message row by resolving the string resource id in centerMsgRes through
 * the view's context and placing it in one text view.
 */
package com.galrilix.my.arpu.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_verify_center_msg)
abstract class VerifyCenterMsgModel : EpoxyModelWithHolder<VerifyCenterMsgModel.VerifyNoRegisterViewHolder>() {

    @EpoxyAttribute
    var centerMsgRes: Int = 0

    override fun bind(holder: VerifyNoRegisterViewHolder) {
        super.bind(holder)
        val context = holder.view.context
        // getText keeps any styling in the resource, and VerifyListController passes either the
        // empty-list id or the unregistered-message id here.
        holder.tvCenterMsg.text = context.getText(centerMsgRes)
    }

    class VerifyNoRegisterViewHolder : KotlinEpoxyHolder() {
        val tvCenterMsg: TextView by bindView(R.id.tv_verify_center_msg)
    }
}
