/*
 * Holds a branch list and two ints given at construction. subscribe hands the list to the attached
 * view, and getPageIndex returns displayType, which the list fragment passes on as a product id.
 */
package com.galrilix.storedetail.tab.storegroup;

import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.model.rsdetail.RsStoreInfo;

import java.util.List;

public class StoreGroupOtherStorePresenter extends BasePresenter<StoreGroupContract.StoreGroupOtherStoreView>
        implements StoreGroupContract.StoreGroupOtherStorePresenter {

    public final List<RsStoreInfo.ProductInfoBean.BranchBean> branches;
    public final int displayType;
    public final int displayFlag;

    public StoreGroupOtherStorePresenter(List<RsStoreInfo.ProductInfoBean.BranchBean> branches, int displayType, int displayFlag) {
        this.branches = branches;
        this.displayType = displayType;
        this.displayFlag = displayFlag;
    }

    @Override
    public void subscribe() {
        showBranches();
    }

    @Override
    public int getPageIndex() {
        return displayType;
    }

    public final void showBranches() {
        // With no view attached or a null list, nothing is shown, and the fragment never installs
        // an adapter.
        if(getView() == null || branches == null) return;
        getView().showBranches(branches);
    }
}
