package com.galrilix.storeMap.map

//選取狀態的UI State
data class StoreMapSelectDataViewState(
    val tipArrowVisible: Pair<Boolean, Boolean> = Pair(false, false),
    val lastSelectedStoreInfoPosition: Pair<Int, Int>? = null,
    val currentSelectedStoreInfoPosition: Pair<Int, Int>? = null
)
