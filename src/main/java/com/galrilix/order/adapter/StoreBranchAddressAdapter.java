/*
 * Shows store branches as single-choice rows and reports each tap to a caller-supplied Consumer.
 * onCreateViewHolder inflates one row layout and wraps it in BranchStoreHolders, whose views
 * ButterKnife fills. onBindViewHolder then does the per-row work: it reads the branch at the
 * position, decides whether it is sold out, wires or clears the row click, and fills the texts and
 * availability views. It also checks the radio button when the branch matches selectedBranch. All
 * four fields are fixed at construction, so the tap toggle only changes that row's radio on
 * screen.
 */
package com.galrilix.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.util.ReserveUtils;
import com.galrilix.util.extensions.ExtensionKt;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class StoreBranchAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount. The list is kept as passed,
     * not copied.
     */
    public final List<RsStoreInfo.ProductInfoBean.BranchBean> branches;

    /**
     * May be null, in which case no row is checked.
     */
    public final RsStoreInfo.ProductInfoBean.BranchBean selectedBranch;

    /**
     * Receives the branch of each tap on a row that is not sold out.
     */
    public final Consumer<RsStoreInfo.ProductInfoBean.BranchBean> branchClickConsumer;

    /**
     * Passed unchanged to ReserveUtils.updateStatusView for every row's booking status view.
     */
    public final int bookingType;

    public StoreBranchAddressAdapter(int bookingType, List<RsStoreInfo.ProductInfoBean.BranchBean> branches,
                                     RsStoreInfo.ProductInfoBean.BranchBean selectedBranch, Consumer<RsStoreInfo.ProductInfoBean.BranchBean> branchClickConsumer) {
        this.bookingType = bookingType;
        this.branches = branches;
        this.selectedBranch = selectedBranch;
        this.branchClickConsumer = branchClickConsumer;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params while leaving
        // RecyclerView to add the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_single_choice_dialog_item, parent, false);
        return new BranchStoreHolders(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns BranchStoreHolders, so this check passes for every
        // row.
        if (holder instanceof BranchStoreHolders) {
            BranchStoreHolders holders = (BranchStoreHolders) holder;
            RsStoreInfo.ProductInfoBean.BranchBean branch = branches.get(position);
            // A row is sold out only when a positive cap is set and reached. With max 10 and
            // orders 10, the row is sold out. With max 0 there is no cap, so orders 50 stay
            // selectable.
            boolean isSoldOut = branch.getMax_order_no() > 0 && branch.getOrder_no() >= branch.getMax_order_no();

            if (!isSoldOut) {
                // Tapping the row toggles the radio button and emits the branch
                RxView.clicks(holders.container)
                        .map(o -> {
                            holders.radioButton.setChecked(!holders.radioButton.isChecked());
                            return branch;
                        })
                        .subscribe(branchClickConsumer);
            } else {
                // Clears a listener a recycled holder may still carry from an earlier selectable
                // branch, so taps on a sold-out row emit nothing.
                holders.container.setOnClickListener(null);
            }
            holders.twoLineSingleChoiceDialogItemTvFirstLine.setText(branch.getBranch_name());
            holders.twoLineSingleChoiceDialogItemTvSecondLine.setText(branch.getBranch_address());
            // On a sold-out row the sold-out label takes the radio button's place.
            if (isSoldOut) {
                holders.twoLineSingleChoiceDialogItemTvSoldout.setVisibility(View.VISIBLE);
                holders.radioButton.setVisibility(View.GONE);
            } else {
                holders.twoLineSingleChoiceDialogItemTvSoldout.setVisibility(View.GONE);
                holders.radioButton.setVisibility(View.VISIBLE);
            }

            // The selection is matched by branch_id, not by object identity. When selectedBranch
            // is null, the radio button is shown unchecked.
            if (selectedBranch != null) {
                if (selectedBranch.getBranch_id() == branch.getBranch_id()) {
                    holders.radioButton.setChecked(true);
                } else {
                    holders.radioButton.setChecked(false);
                }
            } else {
                holders.radioButton.setChecked(false);
            }


            // The three availability views are filled on every bind, whether or not the row is
            // sold out.
            ExtensionKt.bindAvailableInfo(branch.getAvailable_info(), null, holders.tvAvailable);
            ReserveUtils.INSTANCE.updateStatusView(holders.tvBookingAvailable, bookingType, branch.getAvailable_booking());
            // The takeaway label shows only when is_rstogo_store is exactly 1; any other value
            // hides it.
            holders.tvTakeawayAvailable.setVisibility(branch.is_rstogo_store() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; its public fields
     * are written by the binding class.
     */
    public class BranchStoreHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.two_line_single_choice_dialog_item_tv_first_line)
        public TextView twoLineSingleChoiceDialogItemTvFirstLine;
        @BindView(R.id.two_line_single_choice_dialog_item_tv_second_line)
        public TextView twoLineSingleChoiceDialogItemTvSecondLine;
        @BindView(R.id.two_line_single_choice_dialog_item_tv_soldout)
        public TextView twoLineSingleChoiceDialogItemTvSoldout;
        @BindView(R.id.radio)
        public RadioButton radioButton;
        @BindView(R.id.container)
        public ConstraintLayout container;
        @BindView(R.id.tv_available)
        public TextView tvAvailable;
        @BindView(R.id.tv_galrilix_booking_available)
        public TextView tvBookingAvailable;
        @BindView(R.id.tv_takeaway_available)
        public TextView tvTakeawayAvailable;

        public BranchStoreHolders(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. It runs in the constructor so the fields
            // are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
