/*
 * Declares the presenter and view interfaces of a delivery address tab. The presenter handles
 * button clicks by view id and handles address selection and deletion. It also exposes an RxJava 1
 * PublishSubject of DeliveryBean for selections. The view shows the address list, loading state,
 * errors and the selected position, and can show another fragment.
 */
package com.galrilix.setting.deliveryaddress.tab;

import com.galrilix.base.fragment.mvp.BaseContract;
import com.galrilix.model.DeliveryBean;

import rx.subjects.PublishSubject;
import androidx.fragment.app.Fragment;
import java.util.List;

public interface DeliverAddressContract {

interface Presenter extends BaseContract.Presenter<DeliverAddressContract.View> {

    void onButtonClick(int viewId);

    PublishSubject<DeliveryBean> getSelectSubject();

    void deleteSelectedAddresses(boolean isAll);

    void selectAddress(DeliveryBean deliveryBean);
}

interface View extends BaseContract.View {

    void showAddressList(List<DeliveryBean> addressList);

    List<DeliveryBean> getDelDatas();

    void setLoading(boolean isLoading);

    void showErrorMessage(int textResId);

    void showEmptyState(int res);

    void showSelectedPosition(final int selectPos);

    void showFragment(Fragment fragment);

    void showDeleteResult(int position);
}
}
