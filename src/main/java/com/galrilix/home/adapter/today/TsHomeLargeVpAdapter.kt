/*
 * Builds ViewPager pages, one per today-special entry, each filled with the entry's texts, image,
 * prices, sales count, discount and countdown, with clicks sent to the listener, an optional
 * heading view and store-item tracking. instantiateItem inflates a page, points the shared view
 * fields at it with ButterKnife, fills them, starts a TsTitleViewUtils countdown stored under the
 * page position, and returns the page view as its key. destroyItem clears one position's countdown
 * helper, and releaseTitleView clears all of them at once.
 */
package com.galrilix.home.adapter.today

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.galrilix.home.HomeContract
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.DateUtil
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.view.TsTitleViewUtils
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.google.android.gms.common.util.CollectionUtils
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import me.grantland.widget.AutofitTextView
import rx.functions.Action1
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * One pager page per todaySpecialList entry. All pages share the view fields below; each page
 * has its own countdown.
 */
class TsHomeLargeVpAdapter(private val clickListener: TsHomeSmallModel.OnTodaySpecialClickListener?, private val todaySpecialList: List<HomeCategoryList.TodaySpecialListBean>?) : PagerAdapter() {
    /**
     * Tag for every KLog call in this adapter.
     */
    private val logTag = TsHomeLargeVpAdapter::class.java.simpleName

    private val titleViewUtils = TsTitleViewUtils()

    /**
     * Maps page position to that page's countdown helper; entries are written in instantiateItem,
     * removed in destroyItem and all emptied by releaseTitleView.
     */
    private val pageTitleViews = HashMap<Int, TsTitleViewUtils>()

    private var adapterView: HomeContract.AdapterView? = null

    /**
     * Clears the field helper and every per-page helper before emptying the map, because after
     * clear() the helpers can no longer be reached; a later destroyItem then finds no entry and
     * only removes the view.
     */
    fun releaseTitleView() {
        titleViewUtils.clear()
        pageTitleViews.values.forEach { it.clear() }
        pageTitleViews.clear()
    }

    /**
     * Stops the countdown of the position being destroyed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pageTitleViews.remove(position)?.clear()
        container.removeView(obj as View)
    }

    /**
     * Each instantiateItem call rebinds all of these fields to the page it just inflated, so after
     * it returns they refer to the latest inflated page, not to any particular position.
     */
    @BindView(R.id.ll_today_special_root)
    internal lateinit var llTodaySpecialRoot: LinearLayout
    @BindView(R.id.iv_today_special)
    @JvmField
    internal var ivTodaySpecial: ImageView? = null
    @BindView(R.id.tv_today_special_title)
    @JvmField
    internal var tvTodaySpecialTitle: TextView? = null
    @BindView(R.id.tv_today_special_group_promo)
    @JvmField
    internal var tvGroupPromo: TextView? = null
    @BindView(R.id.rl_content_container)
    @JvmField
    internal var rlContentContainer: RelativeLayout? = null
    @BindView(R.id.tv_today_special_discount)
    @JvmField
    internal var tvTodaySpecialDiscount: TextView? = null
    @BindView(R.id.tv_available)
    @JvmField
    internal var tvAvailable: TextView? = null
    @BindView(R.id.price)
    @JvmField
    internal var price: TextView? = null
    @BindView(R.id.org_price)
    @JvmField
    internal var orgPrice: TextView? = null
    @BindView(R.id.remain_no)
    @JvmField
    internal var remainNo: TextView? = null
    @BindView(R.id.discount)
    @JvmField
    internal var discount: TextView? = null
    @BindView(R.id.multi_price)
    @JvmField
    internal var multiPrice: TextView? = null
    @BindView(R.id.price_container)
    internal lateinit var priceContainer: LinearLayout
    @BindView(R.id.tv_today_special_market_title)
    @JvmField
    internal var tvTodaySpecialMarketTitle: TextView? = null
    @BindView(R.id.tv_today_special_market_subtitle)
    @JvmField
    internal var tvTodaySpecialMarketSubtitle: AutofitTextView? = null

    /**
     * The six TextSwitchers are hour, minute and second digit pairs and are passed to the
     * countdown in that order.
     */
    @BindView(R.id.ll_today_special_clock)
    @JvmField
    internal var llTodaySpecialClock: LinearLayout? = null
    @BindView(R.id.ts_today_special_hour_1)
    @JvmField
    internal var tsTodaySpecialHour1: TextSwitcher? = null
    @BindView(R.id.ts_today_special_hour_2)
    @JvmField
    internal var tsTodaySpecialHour2: TextSwitcher? = null
    @BindView(R.id.tv_common_1)
    @JvmField
    internal var tvCommon1: TextView? = null
    @BindView(R.id.ts_today_special_min_1)
    @JvmField
    internal var tsTodaySpecialMin1: TextSwitcher? = null
    @BindView(R.id.ts_today_special_min_2)
    @JvmField
    internal var tsTodaySpecialMin2: TextSwitcher? = null
    @BindView(R.id.tv_common_2)
    @JvmField
    internal var tvCommon2: TextView? = null
    @BindView(R.id.ts_today_special_sec_1)
    @JvmField
    internal var tsTodaySpecialSec1: TextSwitcher? = null
    @BindView(R.id.ts_today_special_sec_2)
    @JvmField
    internal var tsTodaySpecialSec2: TextSwitcher? = null
    @BindView(R.id.iv_today_special_soldout_img)
    @JvmField
    internal var ivTodaySpecialSoldoutImg: ImageView? = null
    @BindView(R.id.btn_today_special)
    @JvmField
    internal var btnTodaySpecial: Button? = null

    /**
     * Every click runs three steps in order: the listener, then showHeading only when adapterView
     * is set, then tracking, which gets tk_type != 2 as a flag. A null view throws before
     * subscribing.
     */
    fun registerClickEvent(view: View?, bean: HomeCategoryList.TodaySpecialListBean) {
        RxView.clicks(view!!).subscribe(Action1<Void> {
            KLog.d(logTag, "registerClickEvent click.")
            clickListener?.onItemClick(bean)
            adapterView?.showHeading(bean.action)
            TrackingWrapperManager.trackStoreItemSimple(
                view.context,
                bean.ch_id,
                0,
                bean.product_id, bean.group_id,
                0,
                bean.org_price, bean.price,
                0f, 0, 0,
                false, false,
                bean.tk_type != 2, -1,
                0, bean.store_name, 0)
        })
    }

    override fun getCount(): Int {
        // A null list gives zero pages.
        return todaySpecialList?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.home_today_special_item, container, false)
        // Binding must happen before any field below is read, or the fields would still point at
        // the previously inflated page.
        ButterKnife.bind(this, view)
        val titleViewUtils = TsTitleViewUtils()
        // Any helper already stored for this position is cleared before being replaced, so one
        // position never keeps two helpers.
        pageTitleViews[position]?.clear()
        pageTitleViews[position] = titleViewUtils

        todaySpecialList?.let { specialList ->
            if (position >= specialList.size) return@let

            val bean = specialList[position]
            tvTodaySpecialMarketTitle!!.text = bean.marketing_title
            tvTodaySpecialMarketSubtitle!!.text = bean.marketing_subtitle
            btnTodaySpecial!!.text = bean.marketing_button_title
            tvTodaySpecialTitle!!.text = bean.store_name
            // An empty or null image list passes an empty string to loadImage.
            val imageUrl = if (CollectionUtils.isEmpty(bean.img)) "" else bean.img[0]
            ivTodaySpecial?.loadImage(imageUrl)

            // Shown only for counts above one, e.g. 1 stays hidden and 3 is shown.
            multiPrice!!.setVisibility(if (bean.multi_price <= 1) View.GONE else View.VISIBLE)
            price!!.text = StringUtil.formatPrice(bean.product_kind, bean.ch_id, bean.price, bean.display_price)
            // An original price of 0 hides that field entirely.
            if (bean.org_price == 0) {
                orgPrice!!.visibility = View.GONE
            } else {
                orgPrice!!.visibility = View.VISIBLE
                orgPrice!!.text = StringUtil.formatPrice(bean.product_kind, bean.ch_id, bean.org_price, bean.display_org_price)
                // Strike-through is added to the existing paint flags.
                orgPrice!!.paint.flags = orgPrice!!.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // A null or empty group_promo both clears the text and hides the view.
            tvGroupPromo!!.text = if (!TextUtils.isEmpty(bean.group_promo)) bean.group_promo else ""
            tvGroupPromo!!.visibility = if (TextUtils.isEmpty(bean.group_promo)) View.GONE else View.VISIBLE

            // Flag 0 hides the count, 1 shows sold units (order_no 12 gives "售12份"), 2 shows
            // remaining units (remain_no 5 gives "剩5份", 0 or less gives "完售"); any other flag
            // leaves the view as inflated.
            if (bean.display_flag == 0) remainNo!!.visibility = View.GONE
            else if (bean.display_flag == 1) {
                remainNo!!.visibility = View.VISIBLE
                val orderText = String.format("%d份", bean.order_no)
                remainNo!!.text = "售" + orderText
            } else if (bean.display_flag == 2) {
                remainNo!!.visibility = View.VISIBLE
                remainNo!!.text = if (bean.remain_no > 0) "剩" + bean.remain_no+"份" else "完售"
            }

            discount!!.visibility = View.GONE
            // For kinds other than 9 the text is set, then visibility depends only on the value:
            // 0f hides it, anything else shows it. Kind 9 uses INVISIBLE, which keeps its layout
            // space.
            if (bean.product_kind != 9) {
                tvTodaySpecialDiscount!!.visibility = View.VISIBLE
                tvTodaySpecialDiscount!!.text = String.format(Locale.ENGLISH, "%s折", StringUtil.formatDecimal(bean.discount))
                tvTodaySpecialDiscount!!.visibility = if (bean.discount == 0f) View.GONE else View.VISIBLE
            } else {
                tvTodaySpecialDiscount!!.visibility = View.INVISIBLE
            }

            // A sold-out entry gets the sold-out image, a recoloured, unclickable button with
            // fixed text, and below no button click subscription, only the page click.
            if ("END" == bean.order_status) {
                ivTodaySpecialSoldoutImg!!.visibility = View.VISIBLE
                val tsList = arrayListOf(tsTodaySpecialHour1, tsTodaySpecialHour2,
                        tsTodaySpecialMin1, tsTodaySpecialMin2,
                        tsTodaySpecialSec1, tsTodaySpecialSec2)
                // The page's countdown is initialised with 0 ms remaining for sold-out entries.
                titleViewUtils.configure(0L, tsList, btnTodaySpecial, tvCommon1, tvCommon2)
                titleViewUtils.start()
                btnTodaySpecial!!.setBackgroundColor(ContextCompat.getColor(container.context, R.color.store_detail_sold_out_btn_bg))
                btnTodaySpecial!!.text = "搶購一空"
                btnTodaySpecial!!.isClickable = false
            } else {
                ivTodaySpecialSoldoutImg!!.visibility = View.GONE
                // tk_type 2 hides the clock and starts no countdown.
                if (bean.tk_type == 2) {
                    llTodaySpecialClock!!.visibility = View.GONE
                } else {
                    var dateEnd: Date? = null
                    try {
                        // A ParseException is logged and leaves dateEnd null, so no countdown
                        // starts and the clock keeps its inflated state.
                        dateEnd = DateUtil.parseDate(bean.expiry_date)
                    } catch (e: ParseException) {
                        KLog.e(logTag, e)
                    }

                    if (dateEnd != null) {
                        val tsList = arrayListOf(tsTodaySpecialHour1, tsTodaySpecialHour2,
                                tsTodaySpecialMin1, tsTodaySpecialMin2,
                                tsTodaySpecialSec1, tsTodaySpecialSec2)
                        // Milliseconds until expiry, e.g. an expiry 90 s from now gives 90000; an
                        // expiry already past gives a negative value, passed on as is.
                        val diffTime = dateEnd.time - System.currentTimeMillis()
                        titleViewUtils.configure(diffTime, tsList, btnTodaySpecial, tvCommon1, tvCommon2)
                        titleViewUtils.start()
                    }
                }
            }
            // The whole page is clickable for every entry; the button is added only when the entry
            // is not sold out.
            registerClickEvent(view, bean)
            if ("END" != bean.order_status) registerClickEvent(btnTodaySpecial, bean)
            val availableInfo = bean.available_info
            showAvailableInfo(availableInfo, rlContentContainer, tvAvailable!!)
        }

        // The view is added before being returned as the key that destroyItem later casts back to
        // View and removes.
        container.addView(view)
        return view
    }
}
