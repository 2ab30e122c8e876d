/*
 * Turns a list of branches into one clickable row model per branch, and rebuilds those rows
 * whenever the branch list or the click listener is replaced.
 */
package com.galrilix.store.selectOtherBranch

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.NewStoreInfoBean

class StoreSelectBranchController : EpoxyController() {

  var mBranches: List<NewStoreInfoBean.BranchBean> = listOf()
    set(value) {
      field = value
      requestModelBuild()
    }

  var mSelectBranchListener: StoreSelectBranchModel.StoreSelectBranchListener? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  override fun buildModels() {
    // Row ids come from the class name plus the index, so a row's identity follows its position
    // rather than the branch.
    mBranches.forEachIndexed { index, branchItem ->
      StoreSelectBranchModel_()
          .id(NewStoreInfoBean.BranchBean::class.java.simpleName + index)
          .msg(branchItem.branch_name)
          .isSelectedBranch(false)
          .position(index)
          .listener(mSelectBranchListener)
          .addTo(this)
    }
  }
}
