/*
 * Turns a SimpleStoreInfo into calls on the store-group view. The constructor copies every needed
 * field and works out branchCount and matchedBranch. subscribe then runs showProductInfo, where
 * each block checks its own condition and calls show methods on the view. Blocks that run later
 * can override earlier ones. The remaining methods return values copied in the constructor.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.text.TextUtils;
import android.view.View;

import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.model.RsStore;
import com.galrilix.model.rsdetail.ProductDetail;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

public class StoreGroupPresenter extends BasePresenter<StoreGroupContract.StoreGroupView>
        implements StoreGroupContract.StoreGroupPresenter {

    public final String logTag = StoreGroupPresenter.class.getSimpleName();
    public final float discount;
    public final String productName;
    public int cityId;
    public final ArrayList<String> highlights;
    public final String groupName;
    public int orderNo;
    public int extra;
    public final List<RsStoreInfo.ProductInfoBean.BranchBean> branches;
    public final List<String> finePrintLabels;
    public final String finePrintHtml;
    public final String introUrl;
    public final List<RsStoreInfo.ProductInfoBean.OtherProductsBean> otherProducts;
    public final String finePrintHtmlAlt;
    public final int productKind;
    public final int channelId;
    public final int productId;
    public final String groupPromo;
    public final String groupPromoLink;
    public final int pickupFlag;
    public final ArrayList<RsStore.SaleFlag> saleFlags;
    public final int generalProduct;
    /**
     * Set when storeInfo's group id equals the group id of any entry in the branch list, or else
     * of any entry in the selection-branch list.
     */
    public boolean matchedBranch = false;
    /**
     * The size of the branch list, or 0 when that list is null or empty. The selection-branch list
     * is never counted.
     */
    public int branchCount = 0;
    public final List<ProductDetail.TextMenuBean> textMenu;

    public StoreGroupPresenter(SimpleStoreInfo storeInfo) {
        discount = (float) storeInfo.getDiscount();
        productName = storeInfo.getProduct_name();
        // The cast requires getHighlights to return an ArrayList; any other List type throws
        // ClassCastException here.
        highlights = (ArrayList<String>) storeInfo.getHighlights();
        groupName = storeInfo.getGroup_name();
        // For example, with branch group ids 5 and 8 and a store group id of 8, branchCount is 2,
        // matchedBranch is true, and the selection-branch loop below is skipped.
        if(storeInfo.getBranch() != null && storeInfo.getBranch().size() > 0){
            branchCount = storeInfo.getBranch().size();
            for(RsStoreInfo.ProductInfoBean.BranchBean branch : storeInfo.getBranch()){
                if(branch.getGroup_id() == storeInfo.getGroup_id()){
                    matchedBranch = true;
                    break;
                }
            }
        }
        // Searched only when the branch list produced no match.
        if(!matchedBranch && storeInfo.getSelection_branch() != null){
            for(RsStoreInfo.ProductInfoBean.BranchBean branch : storeInfo.getSelection_branch()){
                if(branch.getGroup_id() == storeInfo.getGroup_id()){
                    matchedBranch = true;
                    break;
                }
            }
        }

        cityId = storeInfo.getCity_id();
        orderNo = storeInfo.getOrder_no();
        extra = storeInfo.getExtra();
        branches = storeInfo.getBranch();
        finePrintLabels = storeInfo.getFine_print_labels();
        finePrintHtml = storeInfo.getFine_print_html();
        introUrl = storeInfo.getIntro_url();
        otherProducts = storeInfo.getOther_products();
        // Reads the same getter as finePrintHtml, so both fields hold the same string.
        finePrintHtmlAlt = storeInfo.getFine_print_html();
        productKind = storeInfo.getProduct_kind();
        channelId = storeInfo.getCh_id();
        productId = storeInfo.getProduct_id();
        groupPromo = storeInfo.getGroup_promo();
        groupPromoLink = storeInfo.getGroup_promo_link();
        pickupFlag = storeInfo.getPickup_bflag();
        saleFlags = storeInfo.getSale_flag();
        generalProduct = storeInfo.is_general_product();
        textMenu = storeInfo.getTextMenu();
    }

    @Override
    public void subscribe() {
        showProductInfo();
    }

    @Override
    public void onOtherProductClick(RsStoreInfo.ProductInfoBean.OtherProductsBean product) {
        // Calls toString on product, so a null product throws before the view is reached.
        KLog.d(logTag, "onOtherProductClick:" + product.toString());
        if (getView() != null) {
            getView().openOtherProduct(product);
        }
    }

    @Override
    public void onGiftPointClick() {
        KLog.d(logTag, "onGiftPointClick:" + groupPromoLink);
        if (getView() != null) {

            return;
        }
    }

    /**
     * Returns without any call when no view is attached. Blocks run in a fixed order, so when
     * cityId is 19 and channelId is 4, the channel-4 description replaces the one set for city 19.
     */
    public final void showProductInfo() {
        if (getView() == null) {
            return;
        }

        // For example, a discount of 8.5 with productKind 2 shows the rating. A discount of 0 or
        // 10, or productKind 6, hides the review count instead.
        if(discount > 0 && productKind != 6 && discount != 10){
            getView().showRating(discount);
        } else {
            getView().showReviewCount(View.GONE);
        }
        if (!TextUtils.isEmpty(productName)) {
            getView().showPriceWithUnit(productName, cityId);
        }
        if(highlights != null){
            getView().showTags(highlights);
        }
        // Other products and the group name are shown together; an empty or null list hides the
        // sale count instead.
        if (otherProducts != null && otherProducts.size() > 0) {
            getView().showOtherProducts(otherProducts);
            getView().showPhone(groupName);
        } else {
            getView().showSaleCount(View.GONE);
        }
        // When cityId is 19, this block replaces the address, description and title with fixed
        // strings and hides the review count, even if the rating was shown above.
        if (cityId == 19) {
            getView().showReviewCount(View.GONE);
            getView().showAddress(getView().getActivity().getString(R.string.public_welfare_purpose));
            getView().showDescription(getView().getActivity().getString(R.string.store_detail_charity_tab));
            getView().showTitle(getView().getActivity().getString(R.string.project_introduction));
        }
        if (channelId == 4) {
            getView().showDescription(getView().getActivity().getString(R.string.store_detail_sh_info_tab));
            getView().showProductCount(R.drawable.product_shopping_icon);
        }
        if (!TextUtils.isEmpty(introUrl)) {
            getView().showUrl(introUrl);
        }
        // Ticket info loads only when channelId is 7, cityId is not 19, and productKind is neither
        // 6 nor 1. For example, channel 7 with kind 1 hides the status instead. Inside, HTML and
        // labels are each skipped when empty.
        if (channelId == 7 && cityId != 19 && productKind != 6 && productKind != 1) {
            if(!TextUtils.isEmpty(finePrintHtml)){
                getView().loadTicketInfoUrl(finePrintHtml);
            }
            if (finePrintLabels != null && finePrintLabels.size() > 0) {
                getView().setTicketInfoLabels(finePrintLabels);
            }
        } else {
            getView().showStatus(View.GONE);
        }
        // A non-empty group promo shows the like count and sets the promo as the subtitle;
        // otherwise the like count is hidden.
        if(!TextUtils.isEmpty(groupPromo)){
            getView().showLikeCount(View.VISIBLE);
            getView().showSubtitle(groupPromo);
        } else {
            getView().showLikeCount(View.GONE);
        }
        if(saleFlags != null){
            getView().showSaleFlags(saleFlags);
        }
        // Called on every pass with the raw generalProduct value, whatever it is.
        getView().showFavoriteCount(generalProduct);
        if(textMenu != null){
            getView().showTextMenus(textMenu);
        }
    }

    /**
     * Null when storeInfo had no branch list.
     */
    @Override
    public List<RsStoreInfo.ProductInfoBean.BranchBean> getBranches() {
        return branches;
    }

    @Override
    public int getProductCount() {
        return productId;
    }

    @Override
    public String getGroupTitle() {
        return groupName;
    }

    /**
     * Returns the city id copied from storeInfo in the constructor.
     */
    @Override
    public int getGroupId() {
        return cityId;
    }

}
