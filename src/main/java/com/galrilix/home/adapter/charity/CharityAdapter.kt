/*
 * Builds one CharityModel_ per welfare category entry, in list order, each wired to the same click
 * listener. Only the edge items differ: the first gets an extra 6 dp left padding and the last an
 * extra 6 dp right padding. All models are added in the constructor.
 */
package com.galrilix.home.adapter.charity

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.models.CharityModel
import com.galrilix.view.epoxy.models.CharityModel_

class CharityAdapter(welfare_list: List<HomeCategoryList.WelfareCategoryList?>,
                     onCharityClickListener: CharityModel.OnCharityClickListener?) : EpoxyAdapter() {

    init {
        // Null entries, or a null listener with a non-empty list, throw at the !! calls.
        for (i in welfare_list.indices) {
            val welfareCategoryListBean = welfare_list[i]
            // With a single entry, index 0 matches first, so it gets left padding and no right
            // padding; with two entries, index 0 is padded left and index 1 right.
            if (i == 0) {
                addModel(CharityModel_()
                        .welfareCategoryList(welfareCategoryListBean!!)
                        .paddingLeft(ConversionUtil.dp2px(MainApplication.getInstance(), 6f))
                        .onCharityClickListener(onCharityClickListener!!))
            } else if (i == welfare_list.size - 1) {
                addModel(CharityModel_()
                        .welfareCategoryList(welfareCategoryListBean!!)
                        .paddingRight(ConversionUtil.dp2px(MainApplication.getInstance(), 6f))
                        .onCharityClickListener(onCharityClickListener!!))
            } else {
                addModel(CharityModel_()
                        .welfareCategoryList(welfareCategoryListBean!!)
                        .onCharityClickListener(onCharityClickListener!!))
            }
        }
    }
}
