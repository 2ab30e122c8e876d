package com.galrilix.setting.deliveryaddress.tab;

import androidx.fragment.app.Fragment;

import com.galrilix.base.fragment.mvp.BaseContract$View;
import com.galrilix.model.DeliveryBean;

import java.util.List;

public interface DeliverAddressContract$View extends BaseContract$View {

    void showAddressList(List<DeliveryBean> addressList);

    /**
     * Lets the presenter read back the list the view currently holds.
     */
    List<DeliveryBean> getAddressList();

    void setLoading(boolean isLoading);

    /**
     * textResId is an Android string resource id.
     */
    void showErrorMessage(int textResId);

    void showEmptyState(int res);

    void showSelectedPosition(final int selectPos);

    void showFragment(Fragment fragment);

    void showDeleteResult(int position);
}
