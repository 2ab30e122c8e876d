/*
 * Epoxy model for the region header. It shows the city name inside a formatted alert line and
 * forwards taps on the cross-region button to a listener.
 */
package com.galrilix.search.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.search_history_header)
abstract class SearchHeaderModel : EpoxyModelWithHolder<SearchHeaderModel.SearchHeaderHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var cityName: String

    var crossRegionListener: OnCrossRegionClickListener? = null

    /**
     * Each bind subscribes to button clicks again. Clicks are dropped while no listener is set,
     * and the listener is read at click time, so it can be set after binding.
     */
    override fun bind(holder: SearchHeaderHolder) {
        with(holder) {
            tvHeader.text = view.context.getString(R.string.search_region_header_alert, cityName)
            RxView.clicks(btnCrossRegion)
                .filter { crossRegionListener != null }
                .subscribe {
                    crossRegionListener?.onCrossRegionClick()
                }
        }
    }

    class SearchHeaderHolder : KotlinEpoxyHolder() {
        val tvHeader by bind<TextView>(R.id.search_header_title)
        val btnCrossRegion by bind<TextView>(R.id.btn_search_cross_region)
    }

    interface OnCrossRegionClickListener {
        fun onCrossRegionClick()
    }
}
