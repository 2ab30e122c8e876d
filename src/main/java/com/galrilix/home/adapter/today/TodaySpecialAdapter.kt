/*
 * Builds Epoxy models once, in the constructor, from a list of beans. It makes large cells when
 * isBig is true and small cells otherwise. A null list gives an adapter with no models.
 */
package com.galrilix.home.adapter.today

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.HomeCategoryList
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.galrilix.view.epoxy.models.TsHomeSmallModel_

class TodaySpecialAdapter(
    list: List<HomeCategoryList.TodaySpecialListBean>?,
    listener: TsHomeSmallModel.OnTodaySpecialClickListener?,
    isBig: Boolean = false
) : EpoxyAdapter() {
    init {
        var i = 0
        list?.forEach {
            if (isBig) {
                addModel(
                    TsHomeBigModel_()
                        .todaySpecialListBeans(it)
                        .onTodaySpecialClickListener(listener)
                        .isFirstCell(i == 0)
                )
            } else {
                addModel(
                    TsHomeSmallModel_()
                        .withTodaySpecialListBean(it)
                        .withOnTodaySpecialClickListener(listener)
                )
            }
            // The counter grows for every bean, so only the model for the first bean gets
            // isFirstCell true.
            i++
        }
    }
}
