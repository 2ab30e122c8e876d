/*
 * Binds the branch list RecyclerView of a StoreDetailBranchFragment from a source view on
 * construction, and clears that reference again in unbind.
 */
package com.galrilix.storedetail.tab.branchstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class StoreDetailBranchFragment_ViewBinding implements Unbinder {
    public StoreDetailBranchFragment target;

    public StoreDetailBranchFragment_ViewBinding(StoreDetailBranchFragment target, View source) {
        this.target = target;

        target.rvStoreDetailBranch = Utils.findRequiredViewAsType(source, R.id.rv_store_detail_branch, "field 'rvStoreDetailBranch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreDetailBranchFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStoreDetailBranch = null;
    }
}
