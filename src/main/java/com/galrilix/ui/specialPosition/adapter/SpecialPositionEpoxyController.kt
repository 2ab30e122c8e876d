/*
 * Builds the Epoxy models for a list of special-position cards and gives two ways to scroll it.
 * Each pass adds every RsStore as a product card and then every ItemBean as an item card, repeated
 * loopingCount times. Setting any of the four public properties asks Epoxy for a rebuild, so one
 * listener is shared by all cards.
 */
package com.galrilix.ui.specialPosition.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.RsStore
import com.galrilix.ui.specialPosition.SpecialPositionProcessor
import com.galrilix.util.extensions.toPx

class SpecialPositionEpoxyController : EpoxyController() {

    /**
     * A 60 dp offset converted to pixels, kept from the start edge when the list jumps to a
     * position.
     */
    private val scrollWithOffset = 60.toPx()

    var rsStoreList: List<RsStore> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var itemDataList: List<HomeSpecialPosition.ItemBean> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var loopingCount: Int = 0
        set(value) {
            field = value
            requestModelBuild()
        }

    var listener: SpecialPositionProcessor.SpecialPositionListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // A loopingCount of 0 builds no models. With 3 passes, 2 stores and 4 items, 18 models are
        // built in the order stores, then items, three times.
        for (looping in 0 until loopingCount) {

            // Ids join the list name, the pass number and the index, so the same data repeated in
            // later passes still gets a unique id.
            rsStoreList.forEachIndexed { index, data ->

                SpecialPositionProductModel_()
                    .id("${SpecialPositionProductModel::class.java.simpleName}_rsStoreList_$looping+$index")
                    .data(data)
                    .listener(listener)
                    .addTo(this)
            }

            itemDataList.forEachIndexed { index, data ->

                SpecialPositionItemModel_()
                    .id("${SpecialPositionProductModel::class.java.simpleName}_itemDataList_$looping+$index")
                    .itemBean(data)
                    .listener(listener)
                    .addTo(this)
            }
        }
    }

    /**
     * Jumps without animation, and only when the layout manager is a LinearLayoutManager; any
     * other layout manager leaves the list where it is.
     */
    fun scrollToCenterPosition(targetScrollPosition: Int, recyclerView: RecyclerView) {

        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->

            layoutManager.scrollToPositionWithOffset(
                targetScrollPosition,
                scrollWithOffset
            )
        }
    }

    fun smoothScrollPosition(targetPosition: Int, recyclerView: RecyclerView) {

        // The target index counts across all repeated passes, not within a single data list.
        recyclerView.smoothScrollToPosition(targetPosition)
    }
}
