/*
 * Either no pending navigation, or a request to open the branch picker with branches and a
 * selection callback.
 */
package com.galrilix.store

import com.galrilix.model.NewStoreInfoBean
import io.reactivex.functions.Consumer

sealed class StoreViewState {
    object Idle : StoreViewState()
    data class OpenSelectOtherBranchPage(
        val branches: List<NewStoreInfoBean.BranchBean>,
        val onSelectedBranch: Consumer<Int>
    ) : StoreViewState()
}
