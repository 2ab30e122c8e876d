package com.galrilix.order.receipt;

import com.galrilix.base.common.CharityCode;
import com.galrilix.base.fragment.mvp.BaseContract$Presenter;

/**
 * Presenter side of the receipt screen. BaseContract$Presenter is typed with the matching
 * ReceiptContract$OrderReceiptView.
 */
public interface ReceiptContract$OrderReceiptPresenter extends BaseContract$Presenter<ReceiptContract$OrderReceiptView> {
    int getReceiptType();

    void setCity(String value);

    void onTitleInput(String value);

    String getCityName();

    void clearInput();

    String getDonateText();

    void onCityChanged(String value);

    void updateDonateType(int type);

    /**
     * Takes the shared CharityCode type that ReceiptContract$OrderReceiptView.showCharity also
     * receives.
     */
    void selectCharity(CharityCode code);

    void updateTitle(String value);

    void saveAddressDetails(String city, String address, String title);

    void saveAddress(String address);

    void updateUniform(String value);

    String getUniformNumber();

    void submitReceipt();

    String getTitle();

    void selectReceiptType(int type);

    void requestOrderReceipt();

    void setDonateAmount(int value);

    void loadCharityList();

    String getAddress();
}
