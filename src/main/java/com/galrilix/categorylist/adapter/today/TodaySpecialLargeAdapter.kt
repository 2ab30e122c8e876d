/*
 * Epoxy adapter holding one TsRsLargeModel_ per today-special item, in list order, with all models
 * sharing one click listener. TodaySpecialHolder builds it when useLargeLayout is true, and the
 * model list is fixed once construction ends.
 */
package com.galrilix.categorylist.adapter.today

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.HomeCategoryList
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.galrilix.view.epoxy.models.TsRsLargeModel_

class TodaySpecialLargeAdapter(
    todaySpecialListBeanList: List<HomeCategoryList.TodaySpecialListBean>,
    onTodaySpecialClickListener: TsHomeSmallModel.OnTodaySpecialClickListener
) : EpoxyAdapter() {
    init {
        // No id() is set on these models, unlike PopularCategoryAdapter, which uses list indexes.
        for (todaySpecialListBean in todaySpecialListBeanList) {
            addModel(TsRsLargeModel_().setTodaySpecialListBean(todaySpecialListBean).setOnTodaySpecialClickListener(
                onTodaySpecialClickListener))
        }
    }
}
