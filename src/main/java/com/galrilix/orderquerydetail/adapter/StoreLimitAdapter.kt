/*
 * Shows store branches in a RecyclerView, one adapter_store_detail_branch card per branch.
 * setBranches copies a branch list and a display mode into the adapter. onBindViewHolder then
 * fills each card, using bindInfoRow so a labelled line appears only when the branch has a value
 * for it. Taps on a card's map area or phone area go to the optional OnStoreLimitListener with
 * that card's branch or its phone string. The display mode only decides whether each card's footer
 * is shown.
 */
package com.galrilix.orderquerydetail.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.setInfoText
import com.mirevex.galrilix2.R

class StoreLimitAdapter(val listener: OnStoreLimitListener?) :
	RecyclerView.Adapter<StoreLimitAdapter.StoreLimitViewHolder>() {

	/**
	 * The adapter's own copy of the branches, so later changes to the caller's list do not reach
	 * it; position indexes straight into it.
	 */
	private val branches = ArrayList<ProductPurchaseInfo.BranchBean>()
	/**
	 * When this is 6, every card hides its footer; any other value shows it.
	 */
	var displayMode: Int = 0

	/**
	 * Every view is nullable because findViewById gives null when the layout lacks that id; all
	 * uses go through ?., so a missing view is just skipped.
	 */
	class StoreLimitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleView: TextView? = itemView.findViewById(R.id.tv_other_store_title)
		val phoneView: TextView? = itemView.findViewById(R.id.tv_other_store_phone)
		val addressView: TextView? = itemView.findViewById(R.id.tv_other_store_address)
		val timeView: TextView? = itemView.findViewById(R.id.tv_other_store_time)
		val lastTimeView: TextView? = itemView.findViewById(R.id.tv_other_store_service_last_time)
		val prohibitsView: TextView? = itemView.findViewById(R.id.tv_other_store_prohibits)
		val cardView: TextView? = itemView.findViewById(R.id.tv_other_store_card)
		val serviceChargeView: TextView? = itemView.findViewById(R.id.tv_other_store_service_charge)
		val otherNoticeView: TextView? = itemView.findViewById(R.id.tv_other_store_service_other_notice)
		val websiteView: TextView? = itemView.findViewById(R.id.tv_other_store_website_link)
		val facebookView: TextView? = itemView.findViewById(R.id.tv_other_store_facebook_link)
		val mapContainer: FrameLayout? = itemView.findViewById(R.id.fl_map_container)
		val phoneContainer: FrameLayout? = itemView.findViewById(R.id.fl_phone_container)
		val reportContainer: LinearLayout? = itemView.findViewById(R.id.ll_report_container)
		val footerContainer: LinearLayout? = itemView.findViewById(R.id.ll_footer_container)
		val availableView: TextView? = itemView.findViewById(R.id.tv_available)
		var bookingAvailableView: TextView? = itemView.findViewById(R.id.tv_booking_available)
		var closedStatementView: TextView? = itemView.findViewById(R.id.tv_other_store_closed_statement)
		var lineView: TextView? = itemView.findViewById(R.id.tv_other_store_line)
	}

	/**
	 * Clears the old items before adding the new ones, so the list is replaced rather than
	 * extended.
	 */
	fun setBranches(alBranchBean: List<ProductPurchaseInfo.BranchBean>, displayMode: Int) {
		this.branches.clear()
		this.branches.addAll(alBranchBean)
		this.displayMode = displayMode
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreLimitViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.adapter_store_detail_branch, parent, false)
		return StoreLimitViewHolder(view)
	}

	override fun onBindViewHolder(holder: StoreLimitViewHolder, position: Int) {
		// Click lambdas below capture this branch, and they are set again on every bind, so a
		// recycled holder reports the branch it now shows.
		val branchBean = branches[position]

		// 隱藏回報區域
		holder.reportContainer?.visibility = View.GONE

		holder.titleView?.text = branchBean.branchName

		// 地圖點擊事件
		holder.mapContainer?.setOnClickListener { listener?.onBranchClick(branchBean) }

		// 電話點擊事件
		holder.phoneContainer?.setOnClickListener { listener?.onPhoneClick(branchBean.branchPhone) }

		// 整個欄位的底部容器隱藏（依據 displayMode）
		holder.footerContainer?.visibility = if (displayMode == 6) View.GONE else View.VISIBLE

		// --- 使用 bindInfoRow 進行批次綁定 ---
		bindInfoRow(holder.phoneView, "電話", branchBean.branchPhone)
		bindInfoRow(holder.timeView, "營業時間", branchBean.branchBusinessHours)
		bindInfoRow(holder.addressView, "地址", branchBean.branchAddress)
		bindInfoRow(holder.lastTimeView, "最晚預約或點餐時間", branchBean.lastOrderTime)
		bindInfoRow(holder.prohibitsView, "禁止事項", branchBean.prohibits)
		bindInfoRow(holder.cardView, "信用卡付費", branchBean.credit_card)
		bindInfoRow(holder.serviceChargeView, "服務費", branchBean.service_charge)
		bindInfoRow(holder.closedStatementView, "公休", branchBean.closed_statement)
		bindInfoRow(holder.lineView, "LINE ID", branchBean.line_id)
		bindInfoRow(holder.websiteView, "官網", branchBean.website_link)
		bindInfoRow(holder.facebookView, "粉絲團", branchBean.facebook_url)
		bindInfoRow(holder.otherNoticeView, "其他注意事項", branchBean.other_notice)

		// Passes null as the second argument and lets setInfoText fill the available view from
		// available_info.
		holder.availableView?.let {
			setInfoText(branchBean.available_info, null, it)
		}

		// 訂位功能勾選狀態
		when (branchBean.availableBooking) {
			1 -> holder.bookingAvailableView?.visibility = View.VISIBLE
			2, 0 -> holder.bookingAvailableView?.visibility = View.GONE
		}
	}

	/**
	 * 輔助函式：標籤與內容皆不為空時顯示「標籤：內容」，否則隱藏
	 */
	fun bindInfoRow(view: TextView?, label: String?, value: String?) {
		if (TextUtils.isEmpty(value) || TextUtils.isEmpty(label)) {
			view?.visibility = View.GONE
		} else {
			view?.visibility = View.VISIBLE
			val builder = StringBuilder(label)
				.append("：")
				.append(value)
			view?.text = builder
		}
	}

	override fun getItemCount(): Int = branches.size

	/**
	 * The listener is nullable, so taps do nothing when none was given.
	 */
	interface OnStoreLimitListener {
		fun onBranchClick(bean: ProductPurchaseInfo.BranchBean)
		fun onPhoneClick(phone: String?)
	}
}
