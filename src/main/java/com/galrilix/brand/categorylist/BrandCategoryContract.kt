/*
 * Extends the coffee category view with a switch for an empty-state view.
 */
package com.galrilix.brand.categorylist

import com.galrilix.coffee.categorylist.CoffeeCategoryContract

interface BrandCategoryContract {
    interface View : CoffeeCategoryContract.View {
        fun setEmptyViewVisible(isVisible: Boolean)
    }
}
