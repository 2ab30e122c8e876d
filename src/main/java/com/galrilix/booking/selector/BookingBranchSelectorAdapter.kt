/*
 * Shows branches as single-choice rows with name, address and availability labels, and reports a
 * tapped row through a Consumer. A tap does not move the radio check by itself. The listener only
 * receives the BranchBean, and the caller must call setSelectedBranch, which stores the branch and
 * rebinds all rows so the check follows branchID.
 */
package com.galrilix.booking.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.ReserveUtils
import com.galrilix.util.extensions.showAvailableInfo
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

/**
 * bookingCount is the same for every row and goes to ReserveUtils together with each branch's own
 * availableBooking.
 */
class BookingBranchSelectorAdapter(private val branchList: List<ProductPurchaseInfo.BranchBean> , private val bookingCount: Int) :
    RecyclerView.Adapter<BookingBranchSelectorAdapter.BookingBranchViewHolder>() {

    /**
     * Null until setBranchClickListener is called, and each call replaces the previous listener.
     */
    private var branchClickListener: Consumer<ProductPurchaseInfo.BranchBean>? = null
    /**
     * Only its branchID is read, when each row is bound.
     */
    private var selectedBranch: ProductPurchaseInfo.BranchBean? = null

    class BookingBranchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<ConstraintLayout>(R.id.container)
        val firstLine = itemView.findViewById<TextView>(R.id.two_line_single_choice_dialog_item_tv_first_line)
        val secondLine = itemView.findViewById<TextView>(R.id.two_line_single_choice_dialog_item_tv_second_line)
        val radioButton = itemView.findViewById<RadioButton>(R.id.radio)
        val availableText = itemView.findViewById<TextView>(R.id.tv_available)
        val galrilixAvailableText = itemView.findViewById<TextView>(R.id.tv_galrilix_booking_available)
        val takeawayAvailableText = itemView.findViewById<TextView>(R.id.tv_takeaway_available)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingBranchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.branch_single_choice_dialog_item, parent, false)
        return BookingBranchViewHolder(view)
    }

    /**
     * Every view is set on each bind, so recycled rows keep nothing from a previous branch. The
     * radio check is recomputed by comparing branchID with the selection. The takeaway label is
     * shown only when is_rstogo_store equals 1 and is hidden for any other value.
     */
    override fun onBindViewHolder(holderBranch: BookingBranchViewHolder, position: Int) {
        val branchBean = branchList[position]
        holderBranch.firstLine.text = branchBean.branchName
        holderBranch.secondLine.text = branchBean.branchAddress
        
        // 設置選中狀態
        holderBranch.radioButton.isChecked = branchBean.branchID == selectedBranch?.branchID
        
        // 設置點擊事件
        holderBranch.container.setOnClickListener {
            // Only forwards the bean. With no listener set, the tap does nothing and the check
            // stays where it was.
            onBranchClick(branchBean)
        }
        
        // 顯示/隱藏可用狀態
        showAvailableInfo(branchBean.available_info, null, holderBranch.availableText)
        
        // 更新預約狀態
        ReserveUtils.updateStatusView(holderBranch.galrilixAvailableText, bookingCount, branchBean.availableBooking)
        
        // 顯示/隱藏外帶預約狀態
        holderBranch.takeawayAvailableText.visibility = if (branchBean.is_rstogo_store == 1) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return branchList.size
    }

    private fun onBranchClick(branchBean: ProductPurchaseInfo.BranchBean) {
        branchClickListener?.accept(branchBean)
    }

    fun setSelectedBranch(branch: ProductPurchaseInfo.BranchBean?) {
        selectedBranch = branch
        // Rebinds every row because the position of the previously checked row is not tracked.
        notifyDataSetChanged()
    }

    fun setBranchClickListener(listener: Consumer<ProductPurchaseInfo.BranchBean>) {
        this.branchClickListener = listener
    }
}
