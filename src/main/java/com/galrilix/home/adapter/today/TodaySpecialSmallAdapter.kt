/*
 * Wraps each non-null today-special entry in a TsHomeSmallModel_ carrying the shared click
 * listener and adds it to this Epoxy adapter in list order; a null list adds nothing.
 */
package com.galrilix.home.adapter.today

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.HomeCategoryList
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.galrilix.view.epoxy.models.TsHomeSmallModel_

class TodaySpecialSmallAdapter(list: List<HomeCategoryList.TodaySpecialListBean?>?, listener: TsHomeSmallModel.OnTodaySpecialClickListener?) : EpoxyAdapter() {
    init {
        list?.forEach {
            val model = TsHomeSmallModel_()
            // Entries must be non-null: the !! throws NullPointerException on a null element.
            model.withTodaySpecialListBean(it!!)
            model.withOnTodaySpecialClickListener(listener)
            addModel(model)
        }
    }
}
