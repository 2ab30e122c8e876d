/*
 * Keeps the user position, map center and search filter, and uses them to fetch store map data
 * through the interactor, publishing the results as state flows the screen observes. A selection
 * is a pair of group index and store index within that group. selectedPositions remembers the
 * store index last shown for each group, so returning to a group restores it. Every successful
 * fetch replaces the list, clears those remembered indices and resets the selection to (0, 0).
 * applyFilter reuses the last region, so a region must be set first.
 */
package com.galrilix.storeMap.map

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.setErrorWarning
import com.galrilix.base.fragment.mvvm.viewstate.setIdle
import com.galrilix.base.fragment.mvvm.viewstate.setLoading
import com.galrilix.base.fragment.mvvm.viewstate.setSuccess
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.StoreMapDataBean
import com.galrilix.storeMap.manager.filterPopWindow.StoreSearchFilter
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.gms.maps.model.LatLng
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow

class StoreMapViewModel : BaseViewModel(), Input, Output {
    override val tag = StoreMapViewModel::class.java.simpleName
    private var interactor: ProductInteractor = InteractorImpl()

    //key -> 群組index, value -> 顯示的Store Index
    val selectedPositions: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Starts as the default filter and is replaced only by applyFilter; every fetch reads it at
     * call time.
     */
    var searchFilter: StoreSearchFilter = StoreSearchFilter()
        private set

    /**
     * Both start at (0, 0), so a fetch made before any region update sends those coordinates.
     */
    private var userLatLng: LatLng = LatLng(0.0, 0.0)
    private var mapCenterLatLng: LatLng = LatLng(0.0, 0.0)

    //State Flow
    private val storeMapListFlow: MutableStateFlow<StoreMapListDataViewState> =
        MutableStateFlow(StoreMapListDataViewState())
    private val progressStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val uiSelectedStoreFlow: MutableStateFlow<StoreMapSelectDataViewState> =
        MutableStateFlow(StoreMapSelectDataViewState())
    private val apiStateFlow: MutableStateFlow<ApiViewState> =
        MutableStateFlow(ApiViewState.Idle)

    override val loadingState: MutableStateFlow<Boolean>
        get() = progressStateFlow

    override val storeMapListState: MutableStateFlow<StoreMapListDataViewState>
        get() = storeMapListFlow

    override val storeMapSelectState: MutableStateFlow<StoreMapSelectDataViewState>
        get() = uiSelectedStoreFlow

    override val apiViewState: MutableStateFlow<ApiViewState>
        get() = apiStateFlow

    override fun loadFirstStoreList(userLatLng: LatLng, mapCenterLatLng: LatLng) {
        KLog.i(tag, "onFirstGetStoreList: $userLatLng , $mapCenterLatLng")
        updateRegion(userLatLng, mapCenterLatLng)
        // A fetch happens only while no list has arrived yet, so repeated calls keep the current
        // data but still store the new region.
        if (storeMapListFlow.value.storeMapListBean == null) {
            getStoreInfoList()
        }
    }

    /**
     * The new filter is used with the last stored region; this call passes no region.
     */
    override fun applyFilter(filter: StoreSearchFilter) {
        searchFilter = filter
        getStoreInfoList()
    }

    override fun searchThisPlace(userLatLng: LatLng, mapCenterLatLng: LatLng) {
        KLog.i(tag, "searchThisPlace: $userLatLng, $mapCenterLatLng")
        progressStateFlow.value = false
        updateRegion(userLatLng, mapCenterLatLng)
        getStoreInfoList()
    }

    /**
     * Here position is a group index. For example, with selectedPositions holding 2 to 3, snapping
     * to 2 selects (2, 3) and snapping to 5 selects (5, 0), and the previous current pair becomes
     * the last one. Nothing happens while no list is loaded.
     */
    override fun snapVerticalStore(position: Int) {
        KLog.i(tag, "snapVerticalStore: $position")
        val currentSelectedStoreInfo = uiSelectedStoreFlow.value
        val currentDataBean = storeMapListFlow.value.storeMapListBean ?: return
        val lastSelectedPosition = currentSelectedStoreInfo.currentSelectedStoreInfoPosition
        val selectedSubIndex = selectedPositions.getOrDefault(position, 0)
        val updatePosition = Pair(position, selectedSubIndex)
        uiSelectedStoreFlow.value = uiSelectedStoreFlow.value.copy(
            tipArrowVisible = computeTipArrowVisibleFor(currentDataBean, updatePosition),
            lastSelectedStoreInfoPosition = lastSelectedPosition,
            currentSelectedStoreInfoPosition = updatePosition
        )
    }

    /**
     * A null center is ignored and the previous one is kept.
     */
    override fun updateMapCenter(latLng: LatLng?) {
        latLng?.run {
            mapCenterLatLng = this
        }
    }

    /**
     * Sets the flag directly. getStoreInfoList also sets it false when a fetch starts, and its
     * error handler sets it true.
     */
    override fun setProgressVisible(visible: Boolean) {
        progressStateFlow.value = visible
    }

    private fun getStoreInfoList() {
        KLog.i(tag, "getStoreInfoList")
        progressStateFlow.value = false
        val filterIds = searchFilter.toIdsJson()
        // The user point is passed as longitude then latitude, and the center as latitude then
        // longitude, to match fetchStoreMapData's parameter order.
        interactor.fetchStoreMapData(
            userLatLng.longitude,
            userLatLng.latitude,
            mapCenterLatLng.latitude,
            mapCenterLatLng.longitude,
            filterIds,
            searchFilter.getLaunchProductAsInt(),
            searchFilter.getHighRatingAsInt()
        ).compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe {
                // apiStateFlow goes to loading on subscribe and back to idle once the stream ends
                // or is cancelled. Any success or error state set below is therefore followed by
                // idle when the stream ends.
                apiStateFlow.setLoading()
            }.doFinally {
                apiStateFlow.setIdle()
            }.subscribeWith(object :
                RxSubscriber<StoreMapDataBean>() {
                override fun showError(code: Int, msg: String) {
                    KLog.e(this@StoreMapViewModel.tag, msg)
                    apiStateFlow.setErrorWarning(msg, false)
                    // The list and selection flows are left untouched on error and keep their
                    // previous values.
                    progressStateFlow.value = true
                }

                // Remembered indices are cleared before the new list is published, because they
                // refer to groups of the old list.
                override fun onSuccess(storeMapList: StoreMapDataBean) {
                    KLog.i(this@StoreMapViewModel.tag, storeMapList.toString())
                    apiStateFlow.setSuccess()
                    //清空過往資料
                    selectedPositions.clear()
                    //轉換
                    storeMapListFlow.value = StoreMapListDataViewState(storeMapList)
                    // The selection starts at the first store of the first group with no previous
                    // pair, even when the list is empty; in that case the arrows come out (false,
                    // false).
                    uiSelectedStoreFlow.value = StoreMapSelectDataViewState(
                        tipArrowVisible = computeTipArrowVisibleFor(storeMapList, 0 to 0),
                        lastSelectedStoreInfoPosition = null,
                        currentSelectedStoreInfoPosition = 0 to 0
                    )
                }
            }).addTo(getDisposables())
    }

    /**
     * Tells whether more stores lie to the left and right of the given store in its group. For
     * example, in a group of 3, index 0 gives (false, true), 1 gives (true, true) and 2 gives
     * (true, false); a group of 1 gives (false, false).
     */
    private fun computeTipArrowVisibleFor(
        dataBean: StoreMapDataBean?,
        indexPair: Pair<Int, Int>
    ): Pair<Boolean, Boolean> {
        // A null bean, null store_data or an out-of-range group index falls through to (false,
        // false).
        dataBean?.store_data?.getOrNull(indexPair.first)?.run {
            val subIndex = indexPair.second
            val leftWingVisible: Boolean = 0 < subIndex
            val rightWingVisible: Boolean = this.size > subIndex + 1
            return Pair(leftWingVisible, rightWingVisible)
        }
        return Pair(false, false)
    }

    /**
     * Here position is a store index inside the currently selected group. For example, with
     * current (2, 0) and position 1, it stores 2 to 1 in selectedPositions and selects (2, 1),
     * with (2, 0) as the last pair. Nothing changes while there is no list or no current
     * selection.
     */
    fun snapHorizontalStoreCard(position: Int) {
        KLog.i(tag, "snapHorizontalStoreCard: $position")
        val currentSelectedStoreInfo = uiSelectedStoreFlow.value

        val currentDataBean = storeMapListFlow.value.storeMapListBean ?: return
        val currentIndexPair = currentSelectedStoreInfo.currentSelectedStoreInfoPosition ?: return
        //移動後更新位置狀態
        selectedPositions[currentIndexPair.first] = position
        val updateIndex: Pair<Int, Int> = Pair(currentIndexPair.first, position)

        uiSelectedStoreFlow.value = uiSelectedStoreFlow.value.copy(
            tipArrowVisible = computeTipArrowVisibleFor(currentDataBean, updateIndex),
            lastSelectedStoreInfoPosition = currentIndexPair,
            currentSelectedStoreInfoPosition = updateIndex
        )
    }

    /**
     * Only stores the two points; no fetch is started here.
     */
    fun updateRegion(userLatLng: LatLng, mapCenterLatLng: LatLng) {
        this.userLatLng = userLatLng
        this.mapCenterLatLng = mapCenterLatLng
    }
}
