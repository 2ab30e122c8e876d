/*
 * Coffee screen built on the shared brand-category fragment; its factory attaches a
 * CoffeeCategoryPresenter, and the tag comes from a string resource.
 */
package com.galrilix.categorylist.brand.coffeecategory

import com.galrilix.categorylist.brand.base.BaseBrandCategoryContract
import com.galrilix.categorylist.brand.base.BaseBrandCategoryFragment
import com.mirevex.galrilix2.R

class CoffeeCategoryFragment : BaseBrandCategoryFragment<BaseBrandCategoryContract.View, BaseBrandCategoryContract.Presenter<BaseBrandCategoryContract.View>>() {
    override fun getTitle(): String {
        return CoffeeCategoryFragment::class.java.simpleName
    }

    override val tagName: String
        get() = getString(R.string.brand_grid_sh_coffee)

    companion object {
        // The presenter needs no arguments because its init block fixes category, brand and
        // tracking settings.
        fun newInstance(): CoffeeCategoryFragment {
            return CoffeeCategoryFragment().apply {
                val coffeeCategoryPresenter = CoffeeCategoryPresenter()
                presenter = coffeeCategoryPresenter
            }
        }
    }
}
