/*
 * Represents one group row that holds a nested RecyclerView of store entries. Each bind installs a
 * fresh adapter for the current storeDetails. View-holder binding keeps or creates a linear layout
 * manager and attaches a pager snap helper, which reports snaps through snapHelpListener.
 */
package com.galrilix.storeMap.map.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.StoreMapDataBean
import com.galrilix.storeMap.map.adapter.snapHelper.StoreMapPagerSnapHelper
import com.mirevex.galrilix2.databinding.AdapterStoreMapListBinding

abstract class StoreMapListModel : ViewBindingEpoxyModelWithHolder<AdapterStoreMapListBinding>() {

    lateinit var verticalDecoration: RecyclerView.ItemDecoration
    var storeDetails: List<StoreMapDataBean.StoreMapItemBean> = ArrayList()
    var storeMapItemListener: StoreMapItemModel.StoreMapItemListener? = null

    /**
     * Created on first use, so verticalDecoration must already be set by then.
     */
    private val horizontalSnapHelper by lazy {
        object : StoreMapPagerSnapHelper(verticalDecoration) {
            override fun onSnapPositionChanged(position: Int) {
                snapHelpListener.onStorePageSnapped(position)
            }
        }
    }

    lateinit var snapHelpListener: HorizontalSnapListener

    interface HorizontalSnapListener {
        fun onStorePageSnapped(pos: Int)
    }

    override fun AdapterStoreMapListBinding.bind() {
        rv.adapter = StoreMapListAdapter(storeDetails, storeMapItemListener)
    }

    override fun AdapterStoreMapListBinding.onViewHolderBinding() {
        // Keeps a layout manager that is already set; otherwise it creates a LinearLayoutManager,
        // which defaults to vertical.
        rv.apply { layoutManager = rv.layoutManager ?: LinearLayoutManager(rv.context) }
        horizontalSnapHelper.attachToRecyclerView(rv)
    }

    /**
     * Lets Epoxy save and restore the nested list's view state, such as its scroll position,
     * across recycling.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }
}
