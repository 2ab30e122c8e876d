/*
 * Shows the alert text from a member banner's alert and reports taps anywhere on the row to the
 * item callback as an action string. Both values come from fields set before bind.
 */
package com.galrilix.my.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.MemberBanner
import com.galrilix.my.adapter.MyEpoxyController.MyItemClickCallback
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

abstract class AlertModel: EpoxyModelWithHolder<AlertModel.MgmPromoteHolder>() {

    var itemCallback: MyItemClickCallback? = null
    var alert: MemberBanner.AlertBean? = null

    class MgmPromoteHolder : KotlinEpoxyHolder() {
        val tvAlertContent by bindView<TextView>(R.id.tv_alert_content)
    }

    override fun bind(holder: MgmPromoteHolder) {

        RxView.clicks(holder.view).subscribe(Consumer<Any> {
            if (null != this@AlertModel.itemCallback) {
                // A missing alert or action still invokes the callback, with an empty string as
                // the action.
                val action = alert?.action ?: ""
                this@AlertModel.itemCallback?.onActionClick(action)
            }
        })

        holder.tvAlertContent.text = alert?.content ?: ""
    }


}
