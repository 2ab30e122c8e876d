/*
 * Binds the menu card of the member page. giftFlag decides whether a spacer is shown and what top
 * margin the card gets. coupleBadgeVisible toggles the coupon badge, and arpuAvailable toggles the
 * gift icon. Clicks on the six menu text views are merged into one stream and reported to the item
 * callback as the clicked view's id.
 */
package com.galrilix.my.adapter

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.my.adapter.MyEpoxyController.MyItemClickCallback
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

abstract class UserActionModel : EpoxyModelWithHolder<UserActionModel.UserActionHolder>() {



    var coupleBadgeVisible: Boolean = false //判斷是否有折價卷

    /**
     * Controls only the visibility of ivGiftFlag.
     */
    var arpuAvailable: Boolean = false

    /**
     * Shows the spacer with a 12 dp top margin on the card, or hides it with margin 0.
     */
    var giftFlag: Boolean = false

    var itemCallback: MyItemClickCallback? = null

    class UserActionHolder : KotlinEpoxyHolder() {
        val spBeyondHeaderPoint by bindView<Space>(R.id.space_beyond_top_point)
        val cvUserAction by bindView<CardView>(R.id.cv_user_action)
        val tvEarnPoint by bindView<TextView>(R.id.tv_my_earn_point)
        val tvOrderQuery by bindView<TextView>(R.id.tv_my_order_query)
        val tvCoupon by bindView<TextView>(R.id.tv_my_coupon)
        val tvCustomerService by bindView<TextView>(R.id.tv_my_customer_service)
        val tvSettings by bindView<TextView>(R.id.tv_my_settings)
        val tvCouponBadge by bindView<TextView>(R.id.tv_coupon_badge)
        val tvAboutUs by bindView<TextView>(R.id.tv_my_about)



        val ivGiftFlag by bindView<ImageView>(R.id.ivGiftFlag)
    }

    override fun bind(holder: UserActionHolder) {
        holder.let {

           if (giftFlag) {
                it.spBeyondHeaderPoint.show()
               // The cast requires the card to sit in a ConstraintLayout. The margin is written
               // into the card's existing layout params object.
               val layoutParams = it.cvUserAction.layoutParams as ConstraintLayout.LayoutParams
               layoutParams.topMargin = dpToPx(12)
           } else {
               it.spBeyondHeaderPoint.hide()
               val layoutParams = it.cvUserAction.layoutParams as ConstraintLayout.LayoutParams
               layoutParams.topMargin = 0
           }

            // GONE, not INVISIBLE, so a hidden badge takes no space.
            it.tvCouponBadge.visibility = if (coupleBadgeVisible) View.VISIBLE else View.GONE

            // Merges the clicks of all menu entries and reports the id of the clicked view
            Observable.fromIterable(listOf(it.tvOrderQuery, it.tvCoupon, it.tvCustomerService, it.tvSettings, it.tvAboutUs, it.tvEarnPoint))
                    .flatMap(Function<TextView,ObservableSource<Int>> { tv ->
                        RxView.clicks(tv).map(Function<Any,Int> {
                            // Each click maps to the id of the view that was tapped, for example
                            // R.id.tv_my_coupon for the coupon entry.
                            tv.id
                        })
                    })
                    .subscribe( Consumer<Int> {
                        // Here it is the Int view id emitted above, not the holder. Nothing is
                        // reported when itemCallback is null.
                        itemCallback?.onMenuItemClick(it)
                    })

            // Visibility follows arpuAvailable, which is a separate field from giftFlag used
            // above.
            holder.ivGiftFlag.setVisible(arpuAvailable)
        }
    }
}
