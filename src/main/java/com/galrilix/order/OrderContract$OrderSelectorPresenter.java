package com.galrilix.order;

import com.galrilix.base.fragment.mvp.BaseContract$Presenter;
import com.galrilix.model.rsdetail.RsStoreInfo;

/**
 * Presenter contract tied to OrderContract$OrderSelectorView through the base presenter's type
 * parameter.
 */
public interface OrderContract$OrderSelectorPresenter extends BaseContract$Presenter<OrderContract$OrderSelectorView> {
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
