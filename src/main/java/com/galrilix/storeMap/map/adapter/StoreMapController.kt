/*
 * Drives an Epoxy list of store groups: setting the data or the item listener rebuilds the models,
 * giving one empty-state model when there are no groups, or one list row per group. Each row gets
 * a shared vertical decoration, a listener that forwards its inner snaps, and the item listener.
 * The outer RecyclerView gets a pager snap helper when it attaches, and both snap paths report
 * through snapHelperListener.
 */
package com.galrilix.storeMap.map.adapter

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.StoreMapDataBean
import com.galrilix.storeMap.map.adapter.snapHelper.StoreMapHorizontalDecoration
import com.galrilix.storeMap.map.adapter.snapHelper.StoreMapPagerSnapHelper
import com.galrilix.storeMap.map.adapter.snapHelper.StoreMapVerticalDecoration

class StoreMapController : EpoxyController() {
    /**
     * Any assignment, even of null, rebuilds the models; null shows the empty state.
     */
    var storeMapData: StoreMapDataBean? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var mMapStoreInfoListener: StoreMapItemModel.StoreMapItemListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    private val positionMap = mutableMapOf<Int, Int>()

    private val horizontalDecoration = StoreMapHorizontalDecoration(10)
    private val verticalDecoration = StoreMapVerticalDecoration(30)

    /**
     * Reports page changes of the outer list to snapHelperListener.
     */
    private val horizontalSnapHelper =
        object : StoreMapPagerSnapHelper(horizontalDecoration) {
            override fun onSnapPositionChanged(position: Int) {
                snapHelperListener.onSnapHelperPageChanged(position)
            }
        }

    /**
     * Must be set before any snap happens, since both snap callbacks read it without a check.
     */
    lateinit var snapHelperListener: SnapHelpListener

    interface SnapHelpListener {
        fun onSnapHelperPageChanged(pos: Int)
        fun onHorizontalSnapped(pos: Int)
    }

    private val horizontalSnapHelpListener = object : StoreMapListModel.HorizontalSnapListener {
        override fun onStorePageSnapped(position: Int) {
            snapHelperListener.onHorizontalSnapped(position)
        }
    }

    override fun buildModels() {
        val storeDetails = this.storeMapData?.store_data
        if (storeDetails.isNullOrEmpty()) {
            // A single model with a fixed id, so its id stays the same across rebuilds.
            StoreMapEmptyModel_().id(StoreMapEmptyModel::class.java.simpleName).addTo(this)
            return
        }

        // Ids are based on the index; for example, three groups give StoreMapListModel_0, _1 and
        // _2.
        storeDetails.forEachIndexed { position, array ->
            StoreMapListModel_().id(StoreMapListModel::class.java.simpleName + "_" + position)
                .storeDetails(array)
                .snapHelpListener(horizontalSnapHelpListener)
                .verticalDecoration(verticalDecoration)
                .storeMapItemListener(mMapStoreInfoListener)
                .addTo(this)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        horizontalSnapHelper.attachToRecyclerView(recyclerView)
    }

    fun updatePositionMap(position: Pair<Int, Int>) {
        positionMap[position.first] = position.second
        requestModelBuild()
    }
}
