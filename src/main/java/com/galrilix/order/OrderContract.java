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
	void selectTab(final int selectPosition);
	void selectSubProduct(RsStoreInfo.ProductInfoBean.SubProductsBean subProductsBean);
	int getSelectedCount();
	void clearSelection();
	void refreshOrder();
	void confirmSelection();
	void applyCode(final String code);
	void submitOrder();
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
    void navigateToReserve(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.BranchBean selectedBranch, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts,
                           int buyCount, String tagFrom, final Tracking.Builder builder, ReserveParam param, Boolean isChoiceSubProduct);
    void trackSelection(SimpleStoreInfo storeInfo, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProducts, int buyCount, final Tracking.Builder builder);


     void showStoreName(final String name);
     void showPrice(final int price);
     void showTitle(String title);
     void showPhotoUrl(String url);
     /**
      * The selected sub-product is passed alongside the list, so the view can mark it without
      * tracking selection itself.
      */
     void showSubProducts(List<RsStoreInfo.ProductInfoBean.SubProductsBean> bean, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct);
     void showBranchList(int selectedTabPosition, List<RsStoreInfo.ProductInfoBean.BranchBean> branchList, RsStoreInfo.ProductInfoBean.BranchBean branch);
     void showDiscount(final int price);
     void setStockCount(final int quotaAmount);
     void setSelectedCount(final int selectedCount);
     void setTimeSlot(final int slot);
     void setBranchIndex(final int branchIndex);
     void setMinQuantity(final int minQuantity);
     void setMaxQuantity(final int maxQuantity);
     void setConfirmEnabled(final boolean enabled);
     void showSelectedDate(final String date);
     void showLoading();
     void hideLoading();
     void setProgressVisible(final boolean visibility);
     void showNotice(final String notice);
     void showDateError(final String errorContent);
     void showEmptyState();
     void setPeopleCount(final int peopleCount);
     void showWarning(String text);
     void showToast(final String message);
     void dismissDialog();

     void showSubtitle(final String subtitle);

     void showHint(final String hint);

     void showCouponCode(final String couponCode);

}
}
