/*
 * Builds a horizontal Epoxy row from a mixed list whose items may be special-list entries, promo
 * items or anything else. Each item is mapped to a SpecialEventModel, and the row ends with one
 * more button. The first and last items are inset by 6 dp on the left and right. A null list
 * yields no models at all, not even the more button, while an empty list yields the button alone.
 */
package com.galrilix.home.adapter.special

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoListItem
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.MoreBtnModel_
import com.galrilix.view.epoxy.models.SpecialEventModel
import com.galrilix.view.epoxy.models.SpecialEventModel_

class SpecialEventAdapter(list: List<Any?>?, listener: SpecialEventModel.OnSpecialEventClickListener?, moreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener?) : EpoxyAdapter() {

    init {
        if (list != null) {
            for (i in list.indices) {

                // Known types give their image, name and action. Any other type, including null,
                // falls back to empty strings.
                var (image, name, action) = when {
                    list[i] is HomeCategoryList.SpecialListBean -> (list[i] as HomeCategoryList.SpecialListBean)
                        .run { Triple(image, name, action) }
                    list[i] is PromoListItem -> (list[i] as PromoListItem)
                        .run { Triple(image, name, action) }
                    else -> Triple("", "", "")
                }
                // Padding is chosen by position: index 0 gets left padding and the last index gets
                // right padding. A one-item list takes only this first branch, so its item gets
                // left padding only.
                if (i == 0) addModel(SpecialEventModel_()
                        .image(image)
                        .name(name)
                        .action(action)
                        .paddingLeft(ConversionUtil.dpToPx(MainApplication.context, 6f))
                        .onSpecialEventClickListener(listener)

                )
                else if (i == list.size - 1) addModel(SpecialEventModel_()
                        .image(image)
                        .name(name)
                        .action(action)
                        .paddingRight(ConversionUtil.dpToPx(MainApplication.context, 6f))
                        .onSpecialEventClickListener(listener))
                else addModel(SpecialEventModel_()
                        .image(image)
                        .name(name)
                        .action(action)
                        .onSpecialEventClickListener(listener)
                )
            }
            // moreClickListener must be non-null whenever the list is non-null, or !! throws.
            addModel(MoreBtnModel_()
                    .withOnHorizontalMoreClickListener(moreClickListener!!))
        }
    }
}
