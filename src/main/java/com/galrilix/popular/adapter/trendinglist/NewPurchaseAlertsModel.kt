/*
 * Shows one new-purchase alert at a time in a single text row, with an entering animation. A timer
 * on the main thread moves to the next alert every three seconds. bind starts the timer only when
 * none is running, and unbind disposes it. currentIndex is kept in the model, so a rebind resumes
 * at the alert shown last. Tapping the text reports the alert that is currently shown.
 */
package com.galrilix.popular.adapter.trendinglist

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.popular.adapter.PopularEpoxyHolder
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@EpoxyModelClass(layout = R.layout.adapter_popular_message)
abstract class NewPurchaseAlertsModel : EpoxyModelWithHolder<NewPurchaseAlertsModel.NewPurchaseAlertsHolder>() {

    @EpoxyAttribute
    var alerts: List<TrendingList.NewPurchaseAlertsBean> = ArrayList()
    @EpoxyAttribute
    lateinit var callBack: PopularCallBack

    private var currentIndex = 0
    private var disposable: Disposable? = null

    override fun bind(holder: NewPurchaseAlertsHolder) {
        // With no alerts nothing is shown and no timer starts.
        if (alerts.isEmpty()) return

        // While a timer from an earlier bind is still active, bind changes nothing.
        if (disposable == null || disposable!!.isDisposed) {
            showAlert(holder)
            // Every three seconds move to the next alert, wrapping around at the end
            disposable = Observable.interval(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
                // With 3 alerts the index runs 0, 1, 2, 0, and so on. With a single alert it stays
                // 0 and the same alert is shown again on each tick.
                if (currentIndex >= alerts.size - 1) {
                    currentIndex = 0
                } else {
                    currentIndex += 1
                }
                showAlert(holder)
            }
        }
    }

    private fun showAlert(holder: NewPurchaseAlertsHolder) {
        val context = holder.view.context
        if (context != null) {
            val newPurchaseAlertsBean = alerts[currentIndex]

            val timeText = if (TextUtils.isEmpty(newPurchaseAlertsBean.time)) "" else newPurchaseAlertsBean.time
            val storyText = if (TextUtils.isEmpty(newPurchaseAlertsBean.product_name)) "" else newPurchaseAlertsBean.product_name
            // The localized string sits between the time and the product name; null or empty parts
            // become empty strings.
            val messageStr = java.lang.String.format("%s " + context.getString(R.string.new_purchase_alerts) + "%s", timeText, storyText)

            holder.tvMessage.text = messageStr
            val inAnim = AnimationUtils.makeInChildBottomAnimation(context)
            holder.tvMessage.startAnimation(inAnim)

            // The listener is replaced on every tick, so a tap reports the alert now on screen.
            holder.tvMessage.setOnClickListener { callBack.onNewPurchaseAlertClicked(newPurchaseAlertsBean) }
        }
    }

    override fun unbind(holder: NewPurchaseAlertsHolder) {
        super.unbind(holder)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    class NewPurchaseAlertsHolder : PopularEpoxyHolder() {
        val tvMessage: TextView by bind(R.id.tv_popular_message)
    }
}
