/*
 * Extends the base brand-category view with a switch between large and normal icons.
 */
package com.galrilix.categorylist.brand.brandcategory

import com.galrilix.categorylist.brand.base.BaseBrandCategoryContract

interface BrandCategoryContract {
    interface View : BaseBrandCategoryContract.View {
        fun setLargeIcon(isLargeIcon: Boolean)
    }
}
