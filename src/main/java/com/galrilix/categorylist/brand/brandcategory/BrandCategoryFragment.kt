/*
 * Brand-category screen whose store list comes from the base fragment's Epoxy controller. The
 * header image and icon size for that list are set here, the icon size chosen by the presenter.
 * Both factories store the header image URL and title in the arguments. Each attaches a
 * BrandCategoryPresenter, built either from a category type and offset or from a starting page.
 * The presenter is set on the instance itself, not saved in the arguments.
 */
package com.galrilix.categorylist.brand.brandcategory

import android.os.Bundle

import com.galrilix.categorylist.brand.base.BaseBrandCategoryContract
import com.galrilix.categorylist.brand.base.BaseBrandCategoryFragment
import com.galrilix.tracking.Tracking

class BrandCategoryFragment : BaseBrandCategoryFragment<BrandCategoryContract.View, BaseBrandCategoryContract.Presenter<BrandCategoryContract.View>>(),
    BrandCategoryContract.View {
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        getEpoxyController()?.let {
            // A missing or null header image becomes an empty string before it reaches the
            // controller.
            val headerImg = arguments?.getString("ARG_HEADER_IMG") ?: ""
            it.setHeaderImageUrl(headerImg)
        }
    }

    override fun getTitle(): String {
        return BrandCategoryFragment::class.java.simpleName
    }

    /**
     * The tag comes from the title argument and is empty when a factory was given a null title.
     */
    override val tagName: String
        get() = arguments?.getString("ARG_TITLE") ?: ""

    override fun setLargeIcon(isLargeIcon: Boolean) {
        getEpoxyController()?.mIsLargeIcon = isLargeIcon
    }

    companion object {
        fun newInstance(
            apiCategoryType: Int,
            title: String?,
            headerImg: String?,
            offset: Int,
            trackingBuilder: Tracking.Builder?
        ): BrandCategoryFragment {
            return BrandCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_HEADER_IMG", headerImg)
                    putString("ARG_TITLE", title)
                }
                // The presenter receives the offset and category type, and its store-list page
                // starts at 0.
                presenter = BrandCategoryPresenter.create(
                    offset,
                    apiCategoryType,
                    trackingBuilder
                )
            }
        }

        fun newInstanceWithTracking(
            currentPage: Int,
            headerImg: String?,
            title: String?,
            trackingBuilder: Tracking.Builder?
        ): BrandCategoryFragment {
            return BrandCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_HEADER_IMG", headerImg)
                    putString("ARG_TITLE", title)
                }
                // This mutates the caller's builder, so the channel id stays set on that object
                // after this call.
                trackingBuilder?.setChannelId(15)
                presenter = BrandCategoryPresenter.createWithPage(
                    currentPage,
                    trackingBuilder
                )
            }
        }
    }
}
