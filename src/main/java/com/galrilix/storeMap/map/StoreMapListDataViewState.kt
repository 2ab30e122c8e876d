package com.galrilix.storeMap.map

import com.galrilix.model.StoreMapDataBean

//資料源的State
data class StoreMapListDataViewState(
    val storeMapListBean: StoreMapDataBean? = null
)
