/*
 * Binds one large today-special cell through view binding. bind fills texts, image, prices,
 * discount and labels from the bean, then picks either a sold-out state, when order_status is
 * "END", or an active state with an optional countdown to expiry_date. The countdown runs in a
 * TsTitleViewUtils instance that each model creates lazily, and unbind clears it. Only the first
 * cell shows the header with the marketing titles and the clock. Clicks on the root view and on
 * the button both call the listener and send a tracking event.
 */
package com.galrilix.home.adapter.today

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextSwitcher

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.DateUtils
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.galrilix.util.extensions.show
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.TsTitleViewUtils
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.google.android.gms.common.util.CollectionUtils
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.HomeTodaySpecialItemBinding

import java.util.Locale

abstract class TsHomeBigModel : ViewBindingEpoxyModelWithHolder<HomeTodaySpecialItemBinding>() {

    @EpoxyAttribute
    @JvmField
    var todaySpecialListBeans: HomeCategoryList.TodaySpecialListBean? = null

    @EpoxyAttribute
    @JvmField
    var onTodaySpecialClickListener: TsHomeSmallModel.OnTodaySpecialClickListener? = null

    @EpoxyAttribute
    @JvmField
    var isFirstCell = false

    /**
     * Each model instance keeps one instance: configureCountDownUI configures and starts it, and
     * unbind clears it.
     */
    private val tsTitleViewUtils: TsTitleViewUtils by lazy { TsTitleViewUtils() }

    /**
     * miniSecond is the remaining time in milliseconds: the sold-out path passes 0. The six
     * switchers go to configureWithImage in hour, minute, second order, along with the button, two
     * text views and the sold-out image, before start is called.
     */
    private fun configureCountDownUI(binding: HomeTodaySpecialItemBinding, miniSecond: Long) {
        val h1: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialHour1
        val h2: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialHour2

        val m1: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialMin1
        val m2: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialMin2

        val s1: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialSec1
        val s2: TextSwitcher = binding.tsTitleCountdown.tsTodaySpecialSec2
        val tsCountDownList = mutableListOf(
            h1,
            h2,
            m1,
            m2,
            s1,
            s2
        )
        tsTitleViewUtils.configureWithImage(
            miniSecond,
            tsCountDownList,
            binding.btnTodaySpecial,
            binding.tsTitleCountdown.tvCommon1,
            binding.tsTitleCountdown.tvCommon2,
            binding.ivTodaySpecialSoldoutImg
        )
        tsTitleViewUtils.start()
    }

    /**
     * view!! throws if the view is null; both calls in bind pass non-null views. Each click calls
     * the listener first and then tracks, passing true for one flag unless tk_type is 2.
     */
    private fun registerClickEvent(view: View?, todaySpecialListBeans: HomeCategoryList.TodaySpecialListBean) {
        RxView.clicks(view!!)
            .subscribe {
                KLog.d(TAG, "registerClickEvent click.")
                onTodaySpecialClickListener?.onItemClick(todaySpecialListBeans)
                TrackingWrapperManager.trackStoreItemSimple(
                    view.context, todaySpecialListBeans.ch_id, 0,
                    todaySpecialListBeans.product_id, todaySpecialListBeans.group_id, 0,
                    todaySpecialListBeans.org_price, todaySpecialListBeans.price, 0f, 0,
                    0, false, false, todaySpecialListBeans.tk_type != 2, -1,
                    0, todaySpecialListBeans.store_name, 0
                )
            }
    }

    override fun HomeTodaySpecialItemBinding.bind() {
        val binding = this
        // With no context or no bean, bind returns and the views keep whatever they showed before.
        val context = binding.root.context ?: return
        val beans = todaySpecialListBeans ?: return
        binding.tsTitleCountdown.tvTodaySpecialMarketTitle.text = beans.marketing_title
        binding.tsTitleCountdown.tvTodaySpecialMarketSubtitle.text = beans.marketing_subtitle
        binding.btnTodaySpecial.text = beans.marketing_button_title
        binding.tvTodaySpecialTitle.text = beans.store_name

        // Uses the first image, or an empty string when the list is null or empty.
        val url = if (CollectionUtils.isEmpty(beans.img)) "" else beans.img[0]
        binding.ivTodaySpecial.loadImage(url)
        // Example: multi_price 1 hides the marker, and 2 shows it.
        binding.llPriceContainer.multiPrice.visibility = if (beans.multi_price <= 1) View.GONE else View.VISIBLE

        binding.llPriceContainer.price.text = StringUtil.formatPriceValue(
            beans.product_kind, beans.ch_id, beans.price, beans.display_price
        )

        binding.llPriceContainer.orgPrice.apply {
            visibility = View.VISIBLE
            text = StringUtil.formatPrice(beans.product_kind, beans.ch_id, beans.org_price, beans.display_org_price)
            // Adds the strike-through flag to the paint's current flags, so the other flags stay
            // set.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }


        binding.llPriceContainer.remainNo.also {
            GalrilixGroupBuyItemHelper.bindRemainNo(it, beans.display_flag, beans.remain_no, beans.order_no)
        }

        // The discount in the price container stays hidden; the discount is shown in tvDiscount.
        binding.llPriceContainer.discount.gone()
        binding.tvDiscount.apply {
            // Kind 9 makes the view invisible, so it keeps its space. Any other kind sets the text
            // and then hides the view when the discount is exactly 0f.
            if (beans.product_kind != 9) {
                visibility = View.VISIBLE
                text = String.format(
                    Locale.ENGLISH, context.getString(R.string.discount_num),
                    StringUtil.formatDecimal(beans.discount)
                )
                visibility = if (beans.discount == 0f) View.GONE else View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }
        if (TextUtils.isEmpty(beans.group_promo)) {
            binding.tvPointGift.hide()
        } else {
            binding.tvPointGift.show()
            binding.tvPointGift.text = beans.group_promo
        }
        binding.tvTodaySpecial.setTextOrHideIfEmpty(beans.today_special_label)
        // Sold out: shows the sold-out image, sets the countdown up with 0 ms, and gives the
        // button the disabled background, sold-out text and no clickability.
        if ("END" == beans.order_status) {
            binding.ivTodaySpecialSoldoutImg.setImageResource(R.drawable.sold_out)
            binding.ivTodaySpecialSoldoutImg.visibility = View.VISIBLE
            configureCountDownUI(binding, 0)

            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.store_detail_buy_button_background_disable
            )
            binding.btnTodaySpecial.apply {
                background = drawable
                text = context.getString(R.string.sold_out)
                isClickable = false
            }
        } else {
            binding.ivTodaySpecialSoldoutImg.visibility = View.GONE
            // A reused cell may still have the sold-out or time-up background.
            binding.btnTodaySpecial.setBackgroundResource(R.drawable.btn_bg_enable)
            // tk_type 2 hides the clock. Otherwise an unparseable expiry_date leaves the countdown
            // unconfigured. A parsed date 90 seconds ahead gives 90000 ms, and a past date gives a
            // negative value.
            if (beans.tk_type == 2) {
                binding.tsTitleCountdown.llTodaySpecialClock.visibility = View.GONE
            } else {
                binding.tsTitleCountdown.llTodaySpecialClock.visibility = View.VISIBLE
                val date = DateUtils.parseDate(beans.expiry_date)
                date?.let {
                    configureCountDownUI(binding, it.time - System.currentTimeMillis())
                }
            }
        }
        binding.tsTitleCountdown.rlTodaySpecialRoot.visibility = if (isFirstCell) View.VISIBLE else View.GONE
        // The first cell's divider has no side padding; every other cell's divider gets 12dp on
        // both sides.
        val padding = if(isFirstCell) 0 else dpToPx(12)
        binding.flDivider.setPadding(padding, 0, padding, 0)
        registerClickEvent(binding.root, beans)
        registerClickEvent(binding.btnTodaySpecial, beans)
        // Setting a click listener makes a view clickable again, so the sold-out button must be
        // made unclickable after registerClickEvent.
        if ("END" == beans.order_status) {
            binding.btnTodaySpecial.isClickable = false
        }
        // Only enable == 1 shows the availability label. Any other value hides it and makes the
        // content container's background transparent.
        if (beans.available_info.enable == 1) {
            binding.availableCellIcon.tvAvailable.visibility = View.VISIBLE
            binding.availableCellIcon.tvAvailable.text = beans.available_info.label
        } else {
            binding.rlContentContainer.setBackgroundColor(Color.TRANSPARENT)
            binding.availableCellIcon.tvAvailable.visibility = View.GONE
        }
    }

    /**
     * Stops the countdown for this model when its view is unbound.
     */
    override fun HomeTodaySpecialItemBinding.unbind() {
        tsTitleViewUtils.clear()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.home_today_special_item
    }

    companion object {
        /**
         * Used as the log tag in the click handler.
         */
        const val TAG = "TsHomeLargeVpAdapter"
    }
}
