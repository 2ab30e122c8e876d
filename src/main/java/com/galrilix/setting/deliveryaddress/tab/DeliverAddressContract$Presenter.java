package com.galrilix.setting.deliveryaddress.tab;

import com.galrilix.base.fragment.mvp.BaseContract$Presenter;
import com.galrilix.model.DeliveryBean;

import rx.subjects.PublishSubject;

/**
 * Contract for the delivery-address list tab; the presenter drives the View below.
 */
public interface DeliverAddressContract$Presenter extends BaseContract$Presenter<DeliverAddressContract$View> {

    void editAddress(int position);

    /**
     * A PublishSubject only delivers selections emitted after a subscriber attaches.
     */
    PublishSubject<DeliveryBean> getSelectSubject();

    void setSelectAll(boolean isAll);

    void deleteAddress(DeliveryBean deliveryBean);
}
