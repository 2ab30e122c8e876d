/*
 * Declares the presenter and view interfaces of a screen that picks what to order from a store:
 * branch, sub-product, quantity and booking. The presenter takes selections and button clicks, and
 * the view shows names, totals and labels, toggles sections and navigates onward. Navigation to
 * the booking and to-go pages hands over a PublishSubject typed on the same parameter class as the
 * parameter, through which a chosen value can be published back. Checkout and inventory pages
 * receive the store info, the selections, a buy count and a tracking builder.
 */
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
	void setQuantity(final int quantity);
	void selectSubProduct(RsStoreInfo.ProductInfoBean.SubProductsBean subProductsBean);
	/**
	 * getMaxOrder is the only query in this presenter; every other member is a command that
	 * returns nothing.
	 */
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
    void navigateToBooking(BookingParam param, SimpleStoreInfo storeInfo, PublishSubject<BookingParam> bookingParamSubject);
    void navigateToTogo(TogoParam param, SimpleStoreInfo storeInfo, PublishSubject<TogoParam> togoParam);
    /**
     * isChoiceSubProduct is a boxed Boolean, so it can be passed as null as well as true or false,
     * unlike the primitive flags elsewhere in this interface.
     */
    void openCheckoutPage(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.BranchBean selectedBranch, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts,
                           int buyCount, String tagFrom, final Tracking.Builder builder, ReserveParam param, Boolean isChoiceSubProduct);
    void openInventoryPage(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts, int buyCount, final Tracking.Builder builder);


     void showBranchName(final String name);
     void setProductMarketPickNum(final int pickupNum);
     void showReserveMessage(String reserveMessage);
     void showTotalAmount(String totalAmount);
     void showSubProducts(List<RsStoreInfo.ProductInfoBean.SubProductsBean> bean, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct);
     void showBranchList(int selectedTabPosition, List<RsStoreInfo.ProductInfoBean.BranchBean> branchList, RsStoreInfo.ProductInfoBean.BranchBean branch);
     /**
      * These visibility setters take an int visibility value, while setBookingVisible further down
      * takes a boolean instead.
      */
     void setLabelContainerVisibility(final int visibility);
     void setTotalVisibility(final int visibility);
     void setPickupNumVisibility(final int visibility);
     void setSubProductSelectorVisibility(final int visibility);
     void setBankPolicyVisibility(final int visibility);
     void increaseQuantity(final int quantity);
     void showBookingTitle(final int titleRes);
     void setBookingDateEnabled(final boolean enabled);
     void showArpuMessage(final String arpuMessage);
     void hideBranchSelector();
     void bindQuantityButtons();
     void setBookingVisible(final boolean isVisible);
     void showSpotName(final String name);
     void showSubProductName(final String subProductName);
     void enableQuantityInput();
     void showToastRes(final int messageRes);
     void showProductName(String text);
     void showBookingNotice(final String message);
     void clearBranchNameDrawables();

     void showStoreImage(final String imageUrl);

     void showExtraLabels(final String labels);

     void showActionBarTitle(final String title);

}
}
