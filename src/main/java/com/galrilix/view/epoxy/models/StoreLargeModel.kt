/*
 * Binds one RsStore record to a large store card in an Epoxy list and releases the card again when
 * it leaves the list. bind creates a fresh item factory, wires the click and impression callbacks,
 * sizes and loads the product image, then fills prices, discount, tags, rating, group-buy offers
 * and names from the store's fields. The layout switches on product_kind, which decides the offer
 * section, dividers, the anchor of the buying-info block and how the expiry row is hidden. The
 * Holder carries cityId and the running countdown timer between a bind and later timer callbacks.
 * Every bind and every unbind cancels that timer first, so a reused card never keeps ticking for
 * an earlier store.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.util.DateUtil
import com.galrilix.util.StringUtil
import com.galrilix.util.Utils
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.Date

abstract class StoreLargeModel : EpoxyModelWithHolder<StoreLargeModel.Holder>() {
    /**
     * Passed unchanged, possibly null, to both the click and the impression callbacks.
     */
    @JvmField
    var trackingBuilder: Tracking.Builder? = null

    /**
     * When null, clicks do nothing and no impression is reported, but the card is still filled.
     */
    @JvmField
    var storeClickListener: StoreSmallModel.OnStoreClickListener? = null

    /**
     * Overwritten with a new factory on every bind, so a value set from outside does not survive;
     * unbind recycles through whichever instance the last bind made.
     */
    @JvmField
    var itemFactory: GalrilixGroupBuyItemFactory? = null

    @set:JvmSynthetic lateinit var rsStore: RsStore
    /**
     * Each view is set on both sides of every condition (shown or hidden, text or empty), because
     * Epoxy reuses holders and any view left untouched would keep the previous store's state.
     */
    override fun bind(holder: Holder) {
        itemFactory = GalrilixGroupBuyItemFactory()
        // The lambda reads rsStore when the click happens, not when bind runs.
        RxView.clicks(holder.view).subscribe { storeClickListener?.onStoreClick(rsStore, trackingBuilder) }
        if (storeClickListener != null) {
            // Reported on each bind, so a card scrolled back into view reports another impression.
            storeClickListener!!.onStoreImpression(rsStore, trackingBuilder)
        }
        val context = holder.view.context
        val resources = context.resources
        // Kept on the holder so the countdown consumer further down can read it after bind has
        // returned.
        holder.cityId = rsStore.city_id
        // Integer division truncates before the multiply: a 1080 px wide screen gives 1080 / 16 =
        // 67, then 67 * 11 = 737 px.
        val innerHeight = resources.displayMetrics.widthPixels / 16 * 11
        holder.dailyDealsListItemInner.layoutParams.height = innerHeight
        //產品圖
        val img_url =
            if (rsStore.img != null && rsStore.img.isNotEmpty()) rsStore.img[0] else ""
        // When img is null or empty the URL is the empty string, so Glide still gets a request for
        // this ImageView.
        GlideApp.with(holder.view.context)
            .load(img_url).into(holder.dailyDealsListItemIvProductImg)
        itemFactory!!.bindRemainNo(rsStore,holder.remainNo)
        GalrilixGroupBuyItemHelper.applyStoreBackground(rsStore, holder.cvStoreLarge)
        //顯示與否
        holder.dailyDealsListItemIvFavorite.visibility =
            if (rsStore.is_favorite == 0) View.GONE else View.VISIBLE
        //多種售價
        holder.multiPrice.visibility =
            if (rsStore.multi_price > 1) View.VISIBLE else View.GONE
        //主要售價
        holder.price.text = StringUtil.formatPrice(
            rsStore.product_kind, rsStore.ch_id, rsStore.price, rsStore.display_price
        )
        //原價
        if (rsStore.org_price > 0) {
            // Even with a positive org_price, a promotion whose promote_type is 3 hides the
            // original price.
            if (rsStore.is_promo == 1 && rsStore.promo_data.promote_type == 3) {
                holder.orgPrice.visibility = View.GONE
            } else {
                holder.orgPrice.visibility = View.VISIBLE
                holder.orgPrice.text = StringUtil.formatOrgPrice(
                    rsStore.product_kind,
                    rsStore.ch_id,
                    rsStore.org_price,
                    rsStore.display_org_price
                )
                // The strike-through flag is OR-ed in and never removed; the other branches only
                // change visibility.
                holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            holder.orgPrice.visibility = View.GONE
        }


        // (display and 2) is compared with 2, so bit 1 must be set: display 6 gives 2 and reaches
        // the inner checks, display 5 gives 0 and hides the discount.
        if (rsStore.display and 2 == 2) {
            if (rsStore.display > 0) {
                // A product_kind of 9 never shows a discount, whatever display holds.
                if (rsStore.product_kind != 9) {
                    val discountText = StringUtil.formatDiscount(rsStore.discount) + "折"
                    holder.discount.visibility = View.VISIBLE
                    holder.discount.text = discountText
                } else {
                    holder.discount.visibility = View.GONE
                }
            } else {
                holder.discount.visibility = View.GONE
            }
        } else {
            holder.discount.visibility = View.GONE
        }
        // Sale status comes from city_id and icon_display_state alone, not from the whole store.
        GalrilixGroupBuyItemHelper.bindProductTag(rsStore.city_id
            ,rsStore.icon_display_state
            ,holder.dailyDealsListItemTvSaleStatus
            ,true)
        // Must run before the tag loop, which reads the rating view's visibility to decide the tag
        // margins.
        itemFactory!!.bindRating(rsStore,holder.rating,holder.tvRatingPeople)
        if (Utils.hasBit1(rsStore.pickup_bflag)) {
            holder.marketStatus.visibility = View.VISIBLE
        } else {
            holder.marketStatus.visibility = View.GONE
        }
        val saleFlags = rsStore.sale_flag
        // Cleared first because the container belongs to a reused view; without this, tags from
        // earlier stores would pile up.
        holder.llTagContent.removeAllViews()

        //銷售標籤
        if (saleFlags != null && saleFlags.size > 0) {
            // Read once and applied to every tag, including the first one.
            val ratingVisible = holder.rating.visibility == View.VISIBLE
            for (saleFlag in saleFlags) {
                // Only color and title are used, as the border and text colour and as the label.
                val color = saleFlag.color
                val text = saleFlag.title
                val tag_text = TextView(holder.view.context)
                tag_text.text = text
                tag_text.textSize = 12f
                tag_text.setTextColor(ConversionUtil.parseColor(color))
                val bgShape = GradientDrawable()
                bgShape.cornerRadius = ConversionUtil.dpToPx(holder.view.context, 10f).toFloat()
                // Transparent fill, so only the stroke and the text carry the sale flag's colour.
                bgShape.setColor(ConversionUtil.parseColor("#00000000"))
                tag_text.setPadding(
                    ConversionUtil.dpToPx(holder.view.context, 7f),
                    ConversionUtil.dpToPx(holder.view.context, 3f),
                    ConversionUtil.dpToPx(holder.view.context, 7f),
                    ConversionUtil.dpToPx(holder.view.context, 3f)
                )
                // The 1 dp border uses the same parsed colour as the text, giving an outlined pill
                // with 10 dp corners.
                bgShape.setStroke(ConversionUtil.dpToPx(holder.view.context, 1f), ConversionUtil.parseColor(color))
                tag_text.background = bgShape
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A 9 dp left margin goes on every tag when rating is visible; otherwise tags sit
                // flush with no margins.
                if (ratingVisible) {
                    lp.setMargins(ConversionUtil.dpToPx(holder.view.context, 9f), 0, 0, 0)
                }
                tag_text.layoutParams = lp
                holder.llTagContent.addView(tag_text)
            }
        }
        // The rating view is passed in as well, so the gift-point binding can depend on it.
        itemFactory!!.bindGiftPoint(holder.view.context
            ,rsStore.product_kind
            ,rsStore.group_promo
            ,holder.tvGiftPoint
            ,holder.rating)


        // product_kind 2 shows the group-buy and payment section and its divider; any other kind
        // shows the product divider instead.
        if (rsStore.product_kind == 2) {
            holder.llGroupBuyRoot.visibility = View.VISIBLE
            holder.payDiscountContainer.visibility = View.VISIBLE
            holder.divider.visibility = View.VISIBLE
            holder.productDivider.visibility = View.GONE
            val storeBuyingInfoLP =
                holder.llStoreBuyingInfoRoot.layoutParams as RelativeLayout.LayoutParams
            // addRule with BELOW replaces whatever anchor that rule held, so switching kinds on a
            // reused holder moves the block rather than stacking rules.
            storeBuyingInfoLP.addRule(RelativeLayout.BELOW, R.id.daily_deals_list_item_tv_expiry_date)
            // Group-buy details are filled only when rs_data is present. Otherwise the section
            // is cleared, so a reused view drops the offers it last showed.
            if (rsStore.rs_data != null) {
                itemFactory!!.bindGroupBuy( holder.view
                    , rsStore.rs_data.group_buy
                    , rsStore.ch_id
                    , rsStore.product_kind
                    , rsStore.city_id
                    , rsStore.rs_data.pay
                    , rsStore.rs_data.special_discount
                    , rsStore.group_promo
                    , rsStore.pay_promo
                )
            } else {
                // Recycling clears the offer section so a reused view stops showing the previous
                // store's offers.
                itemFactory!!.recycle(holder.view)
            }
        } else {
            holder.llGroupBuyRoot.visibility = View.GONE
            holder.payDiscountContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            holder.productDivider.visibility = View.VISIBLE
            val storeBuyingInfoLP =
                holder.llStoreBuyingInfoRoot.layoutParams as RelativeLayout.LayoutParams
            storeBuyingInfoLP.addRule(RelativeLayout.BELOW, R.id.product_divider)
        }
        // group_name is used only when product_kind is 2 and city_id is not 19; every other case
        // falls back to store_name, and a null or empty value becomes "".
        if (rsStore.product_kind == 2 && rsStore.city_id != 19) {
            holder.dailyDealsListItemTvStoreName.text = if (TextUtils.isEmpty(rsStore.group_name)) "" else rsStore.group_name
        } else {
            holder.dailyDealsListItemTvStoreName.text = if (TextUtils.isEmpty(rsStore.store_name)) "" else rsStore.store_name
        }

        if (!TextUtils.isEmpty(rsStore.app_sub_product_name)) {
            holder.dailyDealsListItemTvSubProductName.text = rsStore.app_sub_product_name
            holder.dailyDealsListItemTvSubProductName.visibility = View.VISIBLE
        } else {
            holder.dailyDealsListItemTvSubProductName.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(rsStore.spot_name)) {
            holder.dailyDealsListItemTvSpot.text = rsStore.spot_name
            holder.dailyDealsListItemTvSpot.visibility = View.VISIBLE
        } else {
            holder.dailyDealsListItemTvSpot.visibility = View.GONE
        }
        // The text is also cleared when hidden, so a stale label cannot reappear if visibility is
        // changed elsewhere.
        if (TextUtils.isEmpty(rsStore.extra_labels)) {
            holder.dailyDealsListItemTvExtraLabels.text = ""
            holder.dailyDealsListItemTvExtraLabels.visibility = View.GONE
        } else {
            holder.dailyDealsListItemTvExtraLabels.text = rsStore.extra_labels
            holder.dailyDealsListItemTvExtraLabels.visibility = View.VISIBLE
        }
        // (shipments and 0x100) must equal 256, so bit 8 decides: 0x101 shows the view, 0x0FF
        // hides it.
        if (rsStore.shipments and 0x100 == 256) {
            holder.dailyDealsListItemTvFastShiping.visibility = View.VISIBLE
        } else {
            holder.dailyDealsListItemTvFastShiping.visibility = View.GONE
        }
        // Cancelled before any branch, since only some branches start a new timer and the old one
        // would otherwise keep writing into this holder.
        if (holder.countDownTimer != null) {
            holder.countDownTimer!!.cancel()
        }
        // For an ended order no countdown starts; the expiry row is hidden by kind and the overlay
        // depends on mbranch_id.
        if (rsStore.order_status == "END") {
            setVisibilityByKind(holder.dailyDealsListItemTvExpiryDate, rsStore.product_kind)
            // A store with mbranch_id above 0 never gets the ended overlay.
            if (hasMbranchId(rsStore)) {
                holder.dailyDealsListItemSoldoutImg.visibility = View.GONE
            } else {
                holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
                // City 19 uses the raise image; every other city uses sold_out.
                if (rsStore.city_id == 19) {
                    holder.dailyDealsListItemSoldoutImg.setImageResource(R.drawable.raise)
                } else {
                    holder.dailyDealsListItemSoldoutImg.setImageResource(R.drawable.sold_out)
                }
            }
        } else {

            // Cleared here because a reused holder may still show the overlay from an ended store.
            holder.dailyDealsListItemSoldoutImg.visibility = View.GONE

            // Either condition skips the countdown entirely, hiding the expiry row the same way as
            // the ended case.
            if (rsStore.tk_type == 2 || rsStore.product_kind == 2) {
                setVisibilityByKind(holder.dailyDealsListItemTvExpiryDate, rsStore.product_kind)

            } else {

                holder.dailyDealsListItemTvExpiryDate.visibility = View.VISIBLE
                var expiryDateEnd: Date? = null
                // A parse failure leaves expiryDateEnd null, so no timer starts and the expiry
                // text is cleared.
                try {
                    expiryDateEnd = DateUtil.parseDate(rsStore.expiry_date)
                } catch (e: Exception) {
                    holder.dailyDealsListItemTvExpiryDate.text = ""
                }

                if (expiryDateEnd != null) {
                    // Milliseconds left until expiry; it is zero or negative once the date has
                    // passed and is handed to createTimer unchanged.
                    val diffTime = expiryDateEnd.time - System.currentTimeMillis()
                    // The subject links the factory's timer to this card: createTimer receives it,
                    // and the consumer below runs whenever a value is emitted on it.
                    val rxTimerEvent = PublishSubject.create<Any>()
                    rxTimerEvent.subscribe(object : Consumer<Any> {
                        @Throws(Exception::class)
                        override fun accept(`object`: Any) {
                            // The text is chosen by rsStore.city_id and the image by
                            // holder.cityId; both come from the same store because a rebind
                            // cancels this timer before setting cityId again.
                            holder.dailyDealsListItemTvExpiryDate.text =  if(rsStore.city_id == 19) "募集大成功" else holder.view.context.resources.getString(R.string.times_up_msg)
                            if (holder.cityId == 19) {
                                holder.dailyDealsListItemSoldoutImg.setImageResource(R.drawable.raise)
                            } else {
                                holder.dailyDealsListItemSoldoutImg.setImageResource(R.drawable.close_label)
                            }
                            holder.dailyDealsListItemSoldoutImg.visibility = View.VISIBLE
                        }
                    })

                    // Stored on the holder so the next bind and unbind can cancel it; a null
                    // result simply starts nothing.
                    holder.countDownTimer = itemFactory!!.createTimer(diffTime, rxTimerEvent, holder.dailyDealsListItemTvExpiryDate)
                    holder.countDownTimer?.start()
                }
            }
        }
        // Visibility and text both follow bt_no_sale, and the text is emptied when hidden.
        holder.tvNoSell.visibility = if (TextUtils.isEmpty(rsStore.bt_no_sale))
            View.GONE else View.VISIBLE

        holder.tvNoSell.text = if (TextUtils.isEmpty(rsStore.bt_no_sale)) "" else rsStore.bt_no_sale
        showAvailableInfo(rsStore.available_info, holder.flContentContainer, holder.tvAvailable)
    }

    /**
     * Zero or any negative mbranch_id counts as having none.
     */
    fun hasMbranchId(store: RsStore): Boolean {
        return store.mbranch_id > 0
    }

    /**
     * Kind 2 removes the view from the layout with GONE; other kinds use INVISIBLE, which keeps
     * its space so neighbouring views do not shift.
     */
    fun setVisibilityByKind(view: TextView, kind: Int) {
        view.visibility = if (kind == 2) View.GONE else View.INVISIBLE
    }

    /**
     * Exceptions are swallowed so super.unbind always runs, even if cancelling or recycling
     * throws.
     */
    override fun unbind(holder: Holder) {
        try {
            if (holder.countDownTimer != null) {
                holder.countDownTimer!!.cancel()
            }
            // Safe call because itemFactory stays null if this model was never bound.
            itemFactory?.recycle(holder.view)
        } catch (e: Exception) {
        }

        super.unbind(holder)
    }

    /**
     * View fields are looked up by id in the item layout; cityId and countDownTimer are the only
     * mutable state and outlive a single bind.
     */
    class Holder : KotlinEpoxyHolder() {
        val dailyDealsListItemInner by bind<RelativeLayout>(R.id.daily_deals_list_item_inner)
        val dailyDealsListItemIvFavorite by bind<ImageView>(R.id.daily_deals_list_item_iv_favorite)
        val dailyDealsListItemIvProductImg by bind<ImageView>(R.id.daily_deals_list_item_iv_product_img)
        val dailyDealsListItemSoldoutImg by bind<ImageView>(R.id.daily_deals_list_item_soldout_img)
        val price by bind<TextView>(R.id.price)
        val multiPrice by bind<TextView>(R.id.multi_price)
        val rating by bind<TextView>(R.id.rating)
        val orgPrice by bind<TextView>(R.id.org_price)
        val discount by bind<TextView>(R.id.discount)
        val tvRatingPeople by bind<TextView>(R.id.tv_rating_people)
        val tvAvailable by bind<TextView>(R.id.tv_available)
        val productDivider by bind<View>(R.id.product_divider)
        val divider by bind<View>(R.id.divider)
        val remainNo by bind<TextView>(R.id.remain_no)
        val tvNoSell by bind<TextView>(R.id.tv_no_sell)
        val marketStatus by bind<TextView>(R.id.market_status)

        val dailyDealsListItemTvExpiryDate by bind<TextView>(R.id.daily_deals_list_item_tv_expiry_date)
        val dailyDealsListItemTvExtraLabels by bind<TextView>(R.id.daily_deals_list_item_tv_extra_labels)
        val dailyDealsListItemTvFastShiping by bind<TextView>(R.id.daily_deals_list_item_tv_fast_shiping)
        val dailyDealsListItemTvSaleStatus by bind<TextView>(R.id.daily_deals_list_item_tv_sale_status)
        val dailyDealsListItemTvSpot by bind<TextView>(R.id.daily_deals_list_item_tv_spot)
        val dailyDealsListItemTvStoreName by bind<TextView>(R.id.daily_deals_list_item_tv_store_name)
        val dailyDealsListItemTvSubProductName by bind<TextView>(R.id.daily_deals_list_item_tv_sub_product_name)

        val cvStoreLarge by bind<CardView>(R.id.cv_store_large)

        val llStoreLargeRating by bind<LinearLayout>(R.id.ll_store_large_rating)
        val llGroupBuyRoot by bind<LinearLayout>(R.id.ll_group_buy_root)
        val llPayText by bind<LinearLayout>(R.id.ll_pay_text)
        val llStoreBuyingInfoRoot by bind<LinearLayout>(R.id.ll_store_buying_info_root)
        val payDiscountContainer by bind<RelativeLayout>(R.id.pay_discount_container)
        val cell by bind<View>(R.id.cell)
        val tvGiftPoint by bind<TextView>(R.id.tv_gift_point)
        val tvGroupGiftPoint by bind<TextView>(R.id.tv_group_gift_point)
        val tvPayGiftPoint by bind<TextView>(R.id.tv_pay_gift_point)
        val priceContainer by bind<LinearLayout>(R.id.price_container)
        val rlGroupBuyRoot by bind<RelativeLayout>(R.id.rl_group_buy_root)
        val productInfoContainer by bind<RelativeLayout>(R.id.product_info_container)
        val groupBuyDiscount by bind<TextView>(R.id.group_buy_discount)
        val groupBuyLabel by bind<TextView>(R.id.group_buy_label)
        val payDiscount by bind<TextView>(R.id.pay_discount)
        val payLabel by bind<TextView>(R.id.pay_label)
        val specialDiscount by bind<TextView>(R.id.special_discount)
        val flContentContainer by bind<RelativeLayout>(R.id.rl_content_container)
        val llTagContent by bind<LinearLayout>(R.id.ll_tag_content)
        /**
         * Stays 0 until the first bind sets it from the store.
         */
        var cityId: Int = 0
        /**
         * Null until a countdown starts; a finished timer stays here until the next bind or unbind
         * cancels it.
         */
        var countDownTimer: GalrilixGroupBuyItemFactory.GCountDownTimer? =null
        override fun bindView(itemView: View) {
            super.bindView(itemView);
            // Below Lollipop the card's content padding is made negative, 4 dp on the sides and 7
            // dp top and bottom; newer versions keep the layout's padding.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                cvStoreLarge.setContentPadding(
                    -ConversionUtil.dpToPx(itemView.context, 4f),
                    -ConversionUtil.dpToPx(itemView.context, 7f),
                    -ConversionUtil.dpToPx(itemView.context, 4f),
                    -ConversionUtil.dpToPx(itemView.context, 7f)
                );
            }
        }
    }
}
