/*
 * Renders one small store card in an Epoxy list. Each bind forwards clicks and an impression to
 * the listener, shows the title and subtitle lines only when they have text, and then hands the
 * view to two item factories. One factory fills in the store details. The other fills in the
 * availability label and the group-buy and pay offers. Both factory instances are kept in fields
 * so that unbind recycles the same objects bind created. rsStore must be set before bind runs.
 */
package com.galrilix.view.epoxy.models

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixSmallItemFactory
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

abstract class StoreSmallModel : EpoxyModelWithHolder<StoreSmallModel.Holder>() {

    var title: String = ""
    var subtitle: String = ""

    var trackingBuilder: Tracking.Builder? = null

    /**
     * lateinit, so a bind before assignment throws when the impression call reads it. The
     * JvmSynthetic setter hides the setter from Java callers.
     */
    @set:JvmSynthetic lateinit var rsStore: RsStore
    /**
     * When this is null, both clicks and impressions are dropped without error.
     */
    var listener: OnStoreClickListener? = null

    /**
     * This stays null until the first bind, so an unbind before any bind skips it. Each bind
     * replaces it with a new instance.
     */
    private var smallItemFactory: GalrilixSmallItemFactory? = null
    private var groupBuyItemFactory: GalrilixGroupBuyItemFactory? = null

    override fun bind(holder: Holder) {
        // The lambda reads listener, rsStore and trackingBuilder when the click fires, not when
        // the view is bound. A click therefore reports whatever values the model holds at that
        // moment.
        RxView.clicks(holder.view)
            .subscribe { listener?.onStoreClick(rsStore, trackingBuilder) }

        // This runs on every bind, so a recycled view that is bound again reports another
        // impression for its store.
        listener?.onStoreImpression(rsStore, trackingBuilder)

        //Title
        if (!TextUtils.isEmpty(title)) {
            // TextUtils.isEmpty treats "" as empty, so the default empty title hides this view.
            holder.tvStoreListTitle.visibility = View.VISIBLE
            holder.tvStoreListTitle.text = title
        } else {
            // GONE, unlike INVISIBLE, also frees the line's space in the layout.
            holder.tvStoreListTitle.visibility = View.GONE
        }

        //Subtitle
        if (!TextUtils.isEmpty(subtitle)) {
            holder.tvStoreListSubtitle.visibility = View.VISIBLE
            holder.tvStoreListSubtitle.text = subtitle
        } else {
            holder.tvStoreListSubtitle.visibility = View.GONE
        }

        // bindStore runs before the assignment. If it throws, the field keeps the previous bind's
        // factory.
        smallItemFactory = GalrilixSmallItemFactory().also {
            it.bindStore(holder.view, rsStore)
        }
        groupBuyItemFactory = GalrilixGroupBuyItemFactory().also {
            // The availability label is bound whether or not rs_data is present.
            it.bindLabel(rsStore.available_info, holder.rootView, holder.tvAvailable)

            // Without rs_data, the group-buy and pay fields are cleared, so a reused view drops
            // the offers it last showed.
            if (rsStore.rs_data != null) {
                // The group-buy and pay data come from rs_data. The channel, product kind, city
                // and promo values are read from the store itself.
                it.bindGroupBuy(
                    holder.view,
                    rsStore.rs_data.group_buy,
                    rsStore.ch_id,
                    rsStore.product_kind,
                    rsStore.city_id,
                    rsStore.rs_data.pay,
                    rsStore.rs_data.special_discount,
                    rsStore.group_promo,
                    rsStore.pay_promo
                )
            } else {
                it.recycle(holder.view)
            }
        }
    }

    override fun unbind(holder: Holder) {
        // Epoxy's own unbind runs first, then the factories are recycled.
        super.unbind(holder)
        // Both recycle calls share one try. If the first throws, the group-buy factory is not
        // recycled for this view.
        try {
            smallItemFactory?.recycle(holder.view)
            groupBuyItemFactory?.recycle(holder.view)
        } catch (e: Exception) {
            // Recycling failures are ignored
        }
    }


    /**
     * Each property looks up its view by id in the bound layout. bind passes rootView and
     * tvAvailable to the label binding, and the factories receive holder.view.
     */
    class Holder : KotlinEpoxyHolder() {
        val tvStoreListTitle by bindView<TextView>(R.id.tv_store_list_title)
        val tvStoreListSubtitle by bindView<TextView>(R.id.tv_store_list_subtitle)
        val llTitle by bindView<LinearLayout>(R.id.ll_title)
        val storeImg by bindView<ImageView>(R.id.store_img)
        val dailyDealsListItemSoldoutImg by bindView<ImageView>(R.id.daily_deals_list_item_soldout_img)
        val spotName by bindView<TextView>(R.id.spot_name)
        val slash by bindView<TextView>(R.id.slash)
        val extraLabels by bindView<TextView>(R.id.extra_labels)
        val fastShipping by bindView<TextView>(R.id.fast_shipping)
        val labelContainer by bindView<LinearLayout>(R.id.label_container)
        val storeImgContainer by bindView<LinearLayout>(R.id.store_img_container)
        val favoriteIcon by bindView<ImageView>(R.id.favorite_icon)
        val storeName by bindView<TextView>(R.id.store_name)
        val tvStoreSmallProduct by bindView<TextView>(R.id.tv_store_small_product)
        val rating by bindView<TextView>(R.id.rating)
        val tvRatingPeople by bindView<TextView>(R.id.tv_rating_people)
        val tvProductGiftPoint by bindView<TextView>(R.id.tv_product_gift_point)
        val llRating by bindView<LinearLayout>(R.id.ll_rating)
        val saleStatus by bindView<TextView>(R.id.sale_status)
        val marketStatus by bindView<TextView>(R.id.market_status)
        val flRoot by bindView<FrameLayout>(R.id.fl_root)
        val divider by bindView<View>(R.id.divider)
        val groupBuyLabel by bindView<TextView>(R.id.group_buy_label)
        val tvGroupGiftPoint by bindView<TextView>(R.id.tv_group_gift_point)
        val groupBuyDiscount by bindView<TextView>(R.id.group_buy_discount)
        val llGroupBuyRoot by bindView<LinearLayout>(R.id.ll_group_buy_root)
        val tvGiftPoint by bindView<TextView>(R.id.tv_gift_point)
        val llStoreLargeRating by bindView<LinearLayout>(R.id.ll_store_large_rating)
        val dailyDealsListItemTvExpiryDate by bindView<TextView>(R.id.daily_deals_list_item_tv_expiry_date)
        val discount by bindView<TextView>(R.id.discount)
        val orgPrice by bindView<TextView>(R.id.org_price)
        val price by bindView<TextView>(R.id.price)
        val multiPrice by bindView<TextView>(R.id.multi_price)
        val priceContainer by bindView<LinearLayout>(R.id.price_container)
        val remainNo by bindView<TextView>(R.id.remain_no)
        val rlGroupBuyRoot by bindView<RelativeLayout>(R.id.rl_group_buy_root)
        val payLabel by bindView<TextView>(R.id.pay_label)
        val tvPayGiftPoint by bindView<TextView>(R.id.tv_pay_gift_point)
        val payDiscount by bindView<TextView>(R.id.pay_discount)
        val llPayText by bindView<LinearLayout>(R.id.ll_pay_text)
        val specialDiscount by bindView<TextView>(R.id.special_discount)
        val payDiscountContainer by bindView<RelativeLayout>(R.id.pay_discount_container)
        val llStoreBuyingInfoRoot by bindView<LinearLayout>(R.id.ll_store_buying_info_root)
        val mainContainer by bindView<LinearLayout>(R.id.main_container)
        val cvStoreSmall by bindView<CardView>(R.id.cv_store_small)
        val rootView by bindView<View>(R.id.rl_root)
        val tvAvailable by bindView<TextView>(R.id.tv_available)
    }

    interface OnStoreClickListener {

        /**
         * onStoreClick is called once per click, and onStoreImpression once per bind. Both receive
         * the same store and the builder, which may be null.
         */
        fun onStoreClick(deal: RsStore, builder: Tracking.Builder?)
        fun onStoreImpression(deal: RsStore, builder: Tracking.Builder?)
    }
}
