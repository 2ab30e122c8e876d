/*
 * An Epoxy model for one coupon row. Its bind copies the pcode's title, discount and serial number
 * into the holder's text views. It also sets the copy view's tap so that the same serial number
 * goes to the listener.
 */
package com.galrilix.ui.live.fullvideo.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_live_product_coupon)
abstract class LiveProductCouponModel : EpoxyModelWithHolder<LiveProductCouponModel.LiveProductCouponViewModel>(){

    /**
     * Each view is looked up lazily by its id through bindView the first time it is read.
     */
    class LiveProductCouponViewModel : KotlinEpoxyHolder() {
        val tvCouponTitle by bindView<TextView>(R.id.tv_live_coupon_title)
        val tvCouponDiscount by bindView<TextView>(R.id.tv_live_coupon_discount)
        val tvCouponSerialNum by bindView<TextView>(R.id.tv_live_coupon_serial_num)
        val tvCouponCopy by bindView<TextView>(R.id.tv_live_coupon_copy)
    }

    @EpoxyAttribute var pcode: LiveHotProductsBean.Pcode? = null
    @EpoxyAttribute var listener: LiveProductCouponListener? = null

    override fun bind(holder: LiveProductCouponViewModel) {
        super.bind(holder)

        // When pcode is null, bind leaves every view as it was.
        pcode?.run {
            holder.tvCouponTitle.text = this.title
            holder.tvCouponDiscount.text = this.coupon_discount
            holder.tvCouponSerialNum.text = this.serial_num

            // The listener is read when the tap happens, not at bind time. If it is null, the tap
            // does nothing.
            holder.tvCouponCopy.setOnClickListener { view ->
                listener?.onCouponCopyClick(serial_num)
            }
        }
    }
}
