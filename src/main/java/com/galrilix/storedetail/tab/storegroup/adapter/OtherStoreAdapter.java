/*
 * Shows store branches in a RecyclerView list and reports a tap on a row as the tapped branch.
 * Callers add branches with appendBranches. Each row inflates a layout whose three text views are
 * bound by ButterKnife in the holder, and onBindViewHolder fills them with the branch name, phone
 * and address. Row clicks flow through RxView into clickSubject, and callers observe them through
 * getBranchClicks.
 */
package com.galrilix.storedetail.tab.storegroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.model.rsdetail.RsStoreInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class OtherStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and only grown by appendBranches; getItemCount and onBindViewHolder read it by
     * position.
     */
    public List<RsStoreInfo.ProductInfoBean.BranchBean> items = new ArrayList<>();

    /**
     * A PublishSubject delivers only to subscribers present at emission time, so taps made before
     * anyone subscribes are not replayed.
     */
    public PublishSubject<RsStoreInfo.ProductInfoBean.BranchBean> clickSubject = PublishSubject.create();

    /**
     * Appends rather than replaces, so passing the same list twice shows each branch twice.
     * notifyDataSetChanged then redraws every row.
     */
    public void appendBranches(List<RsStoreInfo.ProductInfoBean.BranchBean> branches) {
        items.addAll(branches);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only OtherStoreHolders rows are filled, and onCreateViewHolder creates no other type.
        if(holder instanceof OtherStoreHolders) {
            OtherStoreHolders otherStoreHolders = (OtherStoreHolders) holder;
            final RsStoreInfo.ProductInfoBean.BranchBean item = items.get(position);
            // The item bound to this position is captured in the lambda, so a tap on row 2 emits
            // items.get(2) as it was at bind time.
            RxView.clicks(holder.itemView)
                    .filter(o -> hasClickSubject(o))
                    .subscribe(o -> emitBranchClick(item, o));
            otherStoreHolders.tvOtherStoreTitle.setText(item.getBranch_name());
            otherStoreHolders.tvOtherStorePhone.setText(item.getBranch_phone());
            otherStoreHolders.tvOtherStoreAddress.setText(item.getBranch_address());
        }
    }

    /**
     * Ignores the click value and passes only while clickSubject is non-null.
     */
    private boolean hasClickSubject(Object click) throws Exception {
        return clickSubject != null;
    }

    /**
     * The click value is unused; the captured branch is what subscribers receive.
     */
    private void emitBranchClick(RsStoreInfo.ProductInfoBean.BranchBean item, Object click) throws Exception {
        clickSubject.onNext(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot false lets RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_store_detail_other_store, viewGroup, false);
        return new OtherStoreHolders(view);
    }

    public Observable<RsStoreInfo.ProductInfoBean.BranchBean> getBranchClicks() {
        return clickSubject;
    }

    public class OtherStoreHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_other_store_title)
        public TextView tvOtherStoreTitle;
        @BindView(R.id.tv_other_store_phone)
        public TextView tvOtherStorePhone;
        @BindView(R.id.tv_other_store_address)
        public TextView tvOtherStoreAddress;

        /**
         * ButterKnife.bind fills the three annotated fields from view through the generated
         * binding class.
         */
        public OtherStoreHolders(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
