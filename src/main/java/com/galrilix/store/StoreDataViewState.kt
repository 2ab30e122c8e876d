/*
 * Holds the loaded store info, if any, and the selected branch position.
 */
package com.galrilix.store

import com.galrilix.model.NewStoreInfoBean

data class StoreDataViewState(
    val storeInfoBean: NewStoreInfoBean? = null,
    val selectedBranchPosition: Int = 0
)
