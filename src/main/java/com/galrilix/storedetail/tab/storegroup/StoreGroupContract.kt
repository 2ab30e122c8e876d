/*
 * Declares two presenter and view pairs for a store group tab. One pair covers the group's main
 * details and the other a paged list of other branches. Each presenter is typed to its view
 * through BaseContract.Presenter. The main presenter exposes the group id, title, product count
 * and branches, and it handles other-product and gift-point taps. Its view receives one call per
 * displayed field.
 */
package com.galrilix.storedetail.tab.storegroup

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.RsStore
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.model.rsdetail.RsStoreInfo

interface StoreGroupContract {

    interface StoreGroupPresenter : BaseContract.Presenter<StoreGroupView> {

        fun getGroupId(): Int

        fun getGroupTitle(): String

        fun getProductCount(): Int

        fun getBranches(): List<RsStoreInfo.ProductInfoBean.BranchBean>

        /**
         * Receives the tapped OtherProductsBean itself, not an index, despite the parameter name.
         */
        fun onOtherProductClick(position: RsStoreInfo.ProductInfoBean.OtherProductsBean)

        fun onGiftPointClick()

    }

    interface StoreGroupOtherStorePresenter : BaseContract.Presenter<StoreGroupOtherStoreView> {

        fun getPageIndex(): Int

    }

    interface StoreGroupOtherStoreView : BaseContract.View {

        fun showBranches(data: MutableList<RsStoreInfo.ProductInfoBean.BranchBean>)

    }

    interface StoreGroupView : BaseContract.View {

        fun showAddress(address: String?)

        fun showDescription(description: String?)

        fun showFavoriteCount(favoriteCount: Int)

        fun loadTicketInfoUrl(url: String?)

        fun setTicketInfoLabels(labels: MutableList<String>)

        fun showLikeCount(favoriteCount: Int)

        fun openOtherProduct(product: RsStoreInfo.ProductInfoBean.OtherProductsBean)

        fun showOtherProducts(data: MutableList<RsStoreInfo.ProductInfoBean.OtherProductsBean>)

        fun showPhone(phone: String?)

        /**
         * The price arrives as text, with the pay unit as a separate Int.
         */
        fun showPriceWithUnit(price: String?, payunit: Int)

        fun showProductCount(count: Int)

        fun showRating(rating: Float)

        fun showReviewCount(count: Int)

        fun showSaleCount(count: Int)

        fun showTextMenus(data: MutableList<ProductDetail.TextMenuBean>)

        fun showSubtitle(subtitle: String?)

        fun showSaleFlags(data: ArrayList<RsStore.SaleFlag>)

        fun showTags(empty: ArrayList<String>)

        fun showTitle(title: String?)

        fun showStatus(status: Int)

        fun showUrl(url: String?)

    }
}
