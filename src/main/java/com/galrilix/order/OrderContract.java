package com.galrilix.order;

import com.galrilix.base.fragment.mvp.BaseContract;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.booking.param.BookingParam;
import com.galrilix.booking.param.ReserveParam;
import com.galrilix.booking.param.TogoParam;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.tracking.Tracking;
import io.reactivex.subjects.PublishSubject;
import java.util.List;

public interface OrderContract {

/**
 * Presenter contract tied to OrderContract.OrderSelectorView through the base presenter's type
 * parameter.
 */
interface OrderSelectorPresenter extends BaseContract.Presenter<OrderContract.OrderSelectorView> {
	void selectBranch(RsStoreInfo.ProductInfoBean.BranchBean branch);
	void setQuantity(final int selectPosition);
	void selectSubProduct(RsStoreInfo.ProductInfoBean.SubProductsBean subProductsBean);
	int getMaxOrder();
	void onNextBtnClick();
	void onBranchSelectorClick();
	void onBookingSelectorClick();
	void setInventoryData(final String code);
	void onSubProductSelectorClick();
}

/**
 * View contract that OrderContract.OrderSelectorPresenter names as its type parameter. It covers
 * display setters and navigation calls.
 */
interface OrderSelectorView extends BaseContract.View {
    /**
     * Each navigation call takes a PublishSubject typed to its param. Such a subject delivers only
     * items emitted after a subscriber attaches.
     */
    void navigateToBooking(BookingParam param, SimpleStoreInfo storeInfo, PublishSubject<BookingParam> bookingParamSubject);
    void navigateToTogo(TogoParam param, SimpleStoreInfo storeInfo, PublishSubject<TogoParam> togoParam);
    /**
     * isChoiceSubProduct is a boxed Boolean and may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    void openCheckoutPage(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.BranchBean selectedBranch, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts,
                           int buyCount, String tagFrom, final Tracking.Builder builder, ReserveParam param, Boolean isChoiceSubProduct);
    void openInventoryPage(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts, int buyCount, final Tracking.Builder builder);


     void showBranchName(final String name);
     void setProductMarketPickNum(final int price);
     void showReserveMessage(String title);
     void showTotalAmount(String url);
     /**
      * The selected sub-product is passed alongside the list, so the view can mark it without
      * tracking selection itself.
      */
     void showSubProducts(List<RsStoreInfo.ProductInfoBean.SubProductsBean> bean, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct);
     void showBranchList(int selectedTabPosition, List<RsStoreInfo.ProductInfoBean.BranchBean> branchList, RsStoreInfo.ProductInfoBean.BranchBean branch);
     void setLabelContainerVisibility(final int price);
     void setTotalVisibility(final int quotaAmount);
     void setPickupNumVisibility(final int selectedCount);
     void setSubProductSelectorVisibility(final int slot);
     void setBankPolicyVisibility(final int branchIndex);
     void increaseQuantity(final int minQuantity);
     void showBookingTitle(final int maxQuantity);
     void setBookingDateEnabled(final boolean enabled);
     void showArpuMessage(final String date);
     void hideBranchSelector();
     void bindQuantityButtons();
     void setBookingVisible(final boolean visibility);
     void showSpotName(final String notice);
     void showSubProductName(final String errorContent);
     void enableQuantityInput();
     void showToastRes(final int peopleCount);
     void showProductName(String text);
     void showBookingNotice(final String message);
     void clearBranchNameDrawables();

     void showStoreImage(final String subtitle);

     void showExtraLabels(final String hint);

     void showActionBarTitle(final String couponCode);

}
}
