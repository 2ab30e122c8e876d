/*
 * Declares the presenter and view interfaces of an order receipt screen. The presenter holds the
 * receipt inputs (type, title, uniform number, invoice code, city, address, vehicle, charity and
 * donation) through setters and getters. It also runs requestOrderReceipt, submitReceipt and
 * loadCharityList. The view shows these same fields back, switches which input section is enabled,
 * and renders an ApiViewState for a request.
 */
package com.galrilix.order.receipt;

import com.galrilix.base.common.CharityCode;
import com.galrilix.base.fragment.mvp.BaseContract;
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState;

public interface ReceiptContract {

/**
 * Presenter side of the receipt screen. BaseContract.Presenter is typed with the matching
 * ReceiptContract.OrderReceiptView.
 */
interface OrderReceiptPresenter extends BaseContract.Presenter<ReceiptContract.OrderReceiptView> {
    /**
     * The receipt type is a plain int on both sides: getReceiptType and selectReceiptType here,
     * and showReceiptType on the view.
     */
    int getReceiptType();

    void setCity(String value);

    void onTitleInput(String value);

    String getCityName();

    void clearInput();

    String getDonateText();

    void setPayTransferMemo(String value);

    void setVehicleSelect(int type);

    /**
     * Takes the shared CharityCode type that ReceiptContract.OrderReceiptView.showCharity also
     * receives.
     */
    void selectCharity(CharityCode code);

    void onInvoiceCodeInput(String value);

    /**
     * setCityData takes the zip, city and country name together, whereas setCity takes a single
     * value.
     */
    void setCityData(String zip, String city, String countryName);

    void saveAddress(String address);

    void onVehicleClick(String value);

    String getUniformNumber();

    void submitReceipt();

    String getTitle();

    void selectReceiptType(int type);

    void requestOrderReceipt();

    void setDonateAmount(int value);

    void loadCharityList();

    String getAddress();
}

interface OrderReceiptView extends BaseContract.View {
    void showDonateText(String donateText);

    void showReceiptType(int type);

    void enablePayTransferView();

    void showToastRes(int stringResource);

    void setReceiptVisibility(int visibility);

    void renderState(ApiViewState apiViewState);

    void enableCharityReceiptView();

    void showMessage(String message);

    void showInvoiceCode(String code);

    void setPayTransferUniform(String uniform);

    void enablePayTransferCompany();

    void setPayTransferMemo(String memo);

    void showTitle(String title);

    void showUniform(String uniform);

    void showDonateType(int type);

    void setCompanyNoVisible(boolean visible);

    void showCity(String city);

    void showOrderNumber(String orderNumber);

    void setPayTransferTitle(String title);

    void showDonateAmount(int amount);

    void showCode(String code);

    void showCharity(CharityCode charityCode);

    void showPrintTitle(String title);
}
}
