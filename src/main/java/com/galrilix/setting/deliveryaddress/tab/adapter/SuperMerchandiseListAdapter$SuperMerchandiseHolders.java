/*
 * Holds the views of one list row in fields that ButterKnife fills from the @BindView ids, through
 * the matching _ViewBinding class rather than in the constructor. It serves SwipeRecyclerView as a
 * swipeable item by handing back the row's root layout.
 */
package com.galrilix.setting.deliveryaddress.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galrilix.ui.SwipeRecyclerView;
import com.mirevex.galrilix2.R;

public class SuperMerchandiseListAdapter$SuperMerchandiseHolders extends RecyclerView.ViewHolder implements SwipeRecyclerView.SwipeItemView {

    @BindView(R.id.ll_super_merchandise_root)
    public LinearLayout llRoot;
    @BindView(R.id.left_view)
    public View left_view;
    @BindView(R.id.rl_super_merchandise_check_container)
    public RelativeLayout rlCheckContainer;
    @BindView(R.id.tv_super_merchandise_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_super_merchandise_name)
    public TextView tvName;
    @BindView(R.id.tv_super_merchandise_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_super_merchandise_address)
    public TextView tvAddress;
    @BindView(R.id.iv_super_merchandise_check)
    public ImageView ivCheck;
    @BindView(R.id.iv_super_merchandise_selected)
    public ImageView ivSelected;

    /**
     * Assigns no fields itself; they stay null until a binder is run on itemView.
     */
    protected SuperMerchandiseListAdapter$SuperMerchandiseHolders(View itemView) {
        super(itemView);
    }

    /**
     * Returns null if called before binding has filled llRoot.
     */
    @Override
    public LinearLayout getRootContainer() {
        return llRoot;
    }
}
