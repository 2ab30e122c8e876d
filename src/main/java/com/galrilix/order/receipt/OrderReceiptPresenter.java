/*
 * Drives a receipt and invoice choice screen through the view contract. subscribe() loads saved
 * values from KeychainManager into a KeychainModel, picks a receipt type code from storeType and
 * the saved statuses, and fills the view. Input handlers check user entries, update the model and
 * write each change back to the keychain. Two handlers send codes through CheckoutInteractor and
 * finish in the callback factories. unsubscribe() builds an InvoiceSelect from the model and emits
 * it on invoiceSubject. Most methods use model and keychainManager without null checks, so
 * subscribe() must run with a view attached first.
 */
package com.galrilix.order.receipt;

import android.text.TextUtils;

import com.galrilix.base.common.CharityCode;
import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState;
import com.galrilix.db.ZipCodeManager;
import com.galrilix.interactor.CheckoutInteractor;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.model.ApiResponse;
import com.galrilix.model.payment.InvoiceSelect;
import com.galrilix.util.User;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.lanranix.galrilix.util.KeychainManager;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import org.reactivestreams.Subscription;

/**
 * Presenter for the receipt view. The model and keychainManager fields stay null until subscribe()
 * has called loadKeychainModel() while a view is attached.
 */
public class OrderReceiptPresenter extends BasePresenter<ReceiptContract.OrderReceiptView> implements ReceiptContract.OrderReceiptPresenter {
    public final String tag = OrderReceiptPresenter.class.getSimpleName();
    /**
     * Set by setDonateAmount, by subscribe for store types 3 and 5, and by updateViewForStoreType
     * for store types 3 and 6. getReceiptType returns it. For store type 5 it picks code "87" when
     * 0 and "86" otherwise.
     */
    public int invoiceMode;
    public final CheckoutInteractor checkoutInteractor;
    /**
     * Compared with the values 1 to 6 to choose default receipt type codes and which view sections
     * are enabled.
     */
    public final int storeType;
    /**
     * Assigned only in loadKeychainModel. Every write in this class goes through it under the
     * current namespace.
     */
    public KeychainManager keychainManager;
    /**
     * Working copy of the saved receipt settings, replaced on each subscribe(). Handlers edit it
     * in place, and unsubscribe() reads it back.
     */
    public KeychainModel model;

    /**
     * Keychain namespace picked in loadKeychainModel from the sign-in state. Signed-in and
     * signed-out users therefore keep separate saved values.
     */
    public String namespace;

    /**
     * Gets one InvoiceSelect per unsubscribe(), and only when validation passes. A PublishSubject
     * delivers only to observers subscribed before that emission.
     */
    public PublishSubject<InvoiceSelect> invoiceSubject = PublishSubject.create();

    /**
     * Fixed at "11". It is used when no vehicle status is saved, and as the KeychainModel field
     * default.
     */
    public final String defaultVehicleStatus;
    /**
     * Filled by getAddress on the first lookup that yields both names. Later postcode changes do
     * not refresh it, because the lookup runs only while it is empty.
     */
    public String cachedAddress = "";


    /**
     * Builds the subscriber for the vehicle code request sent from onVehicleClick. Return code
     * "0000" stores the code in the model and keychain and shows it. Any other return code shows
     * the server description as a warning, and the model keeps its previous code.
     */
    public final RxSubscriber<ApiResponse> createVehicleCallback(final String code) {
        return new RxSubscriber<ApiResponse>() {
            @Override
            public void showError(int code, String error) {
                KLog.e(tag, error);
                if (getView() != null)
                    getView().renderState(new ApiViewState.ErrorWarning(error, true));
            }

            @Override
            public void onSuccess(ApiResponse result) {
                KLog.d(tag, result.toString());
                if (result.getReturnCode().equals("0000")) {
                    getView().renderState(new ApiViewState.Success());
                    model.vehicleCode = code;

                    // Every keychain write in this class is followed by synchronize with the
                    // view's activity, as here.
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleCode, model.vehicleCode, namespace);
                    keychainManager.synchronize(getView().getActivity());

                    getView().showCode(code);
                } else {
                    getView().renderState(new ApiViewState.ErrorWarning(result.getDescription(), true));
                }
            }
        };
    }


    /**
     * Builds the subscriber for the charity code request sent from onInvoiceCodeInput. On "0000"
     * it shows the code, stores it as donateCode and calls selectReceiptType(0). That recomputes
     * receiptType as "10" or "14" from the new code.
     */
    public final RxSubscriber<ApiResponse> createInvoiceCodeCallback(final String invoiceCode) {
        return new RxSubscriber<ApiResponse>() {

            @Override
            public void showError(int code, String error) {
                KLog.e(tag, error);
                if (getView() != null)
                    getView().renderState(new ApiViewState.ErrorWarning(error, true));
            }

            @Override
            public void onSuccess(ApiResponse result) {
                KLog.d(tag, result.toString());
                // Results that arrive after the view or its activity is gone are dropped without
                // touching the model.
                if (getView() != null && getView().getActivity() != null) {
                    if (result.getReturnCode().equals("0000")) {
                        getView().renderState(new ApiViewState.Success());
                        getView().showInvoiceCode(invoiceCode);

                        model.donateCode = invoiceCode;
                        selectReceiptType(0);
                    } else {
                        getView().renderState(new ApiViewState.ErrorWarning(result.getDescription(), true));
                    }
                }
            }
        };
    }

    /**
     * Only storeType and the interactor are set here. model and keychainManager wait for
     * subscribe(), so no other method should run before it.
     */
    public OrderReceiptPresenter(int type) {
        storeType = type;
        checkoutInteractor = new InteractorImpl();

        defaultVehicleStatus = "11";

        KLog.d(tag, "mStoreInfoInvoice:" + storeType);

    }

    /**
     * Maps a UI index to a receipt type code in model.receiptType. Indices without a case, such as
     * 6, 7 or a negative one, leave it unchanged. Example: index 4 gives "91" when storeType is 2
     * and "87" otherwise. Indices 8 and 9 both give "91" and also set invoiceType to 1 or 2.
     */
    @Override
    public void selectReceiptType(int type) {
        switch (type) {
            default:
                break;
            case 0:
                // Index 0 depends on the current donate code: CODE_510's code gives "10" and any
                // other code gives "14".
                if (model.donateCode.equals(CharityCode.CODE_510.getCode())) {
                    model.receiptType = "10";
                } else {
                    model.receiptType = "14";
                }
                break;
            case 1:
                model.receiptType = "12";
                break;
            case 2:
                model.receiptType = "13";
                break;
            case 3:
                model.receiptType = "15";
                break;
            case 4:
                // Integer.parseInt("2") is simply 2, so this compares storeType with 2.
                if (storeType == Integer.parseInt("2")) {
                    model.receiptType = "91";
                } else {
                    model.receiptType = "87";
                }
                break;
            case 5:
                if (storeType == Integer.parseInt("2")) {
                    model.receiptType = "90";
                } else {
                    model.receiptType = "86";
                }
                break;
            case 8:
                model.receiptType = "91";
                model.invoiceType = 1;
                break;
            case 9:
                model.receiptType = "91";
                model.invoiceType = 2;
                break;
        }
    }

    /**
     * Refreshes the view from the model without changing it. The postcode is looked up in
     * ZipCodeManager, and the print title is shown only when both the city and postal names are
     * non-empty. Example: postcode "100", city "A" and postal name "B" give "100 AB". Then
     * address, title and companyNumber go to showTitle, showCity and showDonateText.
     */
    @Override
    public void clearInput() {
        if (getView() != null) {

            final HashMap<String, String> queryMap = ZipCodeManager.getInstance().queryPostalInfo(getView().getActivity(), model.postcode);
            final String postcodeName = queryMap.get("postal_name");
            final String postcodeCityIdString = queryMap.get("city_id");
            String cityName = ZipCodeManager.getInstance().queryCityName(getView().getActivity(), postcodeCityIdString);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(postcodeName)) {
                getView().showPrintTitle(model.postcode + " " + cityName + postcodeName);
            }

            getView().showTitle(model.address);
            getView().showCity(model.title);
            getView().showDonateText(model.companyNumber);
        }

    }

    /**
     * Checks the fields that the current receiptType needs. It returns an InvoiceSelect, or null
     * after a toast for the first missing or badly formed field. It also returns null without a
     * toast when there is no view, receiptType is null, or the code has no case, for example "0"
     * or "88". unsubscribe() relies on this null to skip saving.
     */
    public final InvoiceSelect getCurrentInvoiceSelect() {
        KLog.d(tag, "getCurrentInvoiceSelect");
        if (getView() == null) return null;
        if (model.receiptType != null) {
            switch (model.receiptType) {
                case "12":

                    // Statuses "1" and "2" need a vehicle code, and "11" needs a postcode and
                    // address. Any other status falls to default and yields null with no toast.
                    switch (model.vehicleStatus) {

                        case "1": //phone barcode
                        case "2": // natural person certificated

                            if (TextUtils.isEmpty(model.vehicleCode)) {
                                getView().showToastRes(R.string.plz_input_vehicle_barcode);
                            } else {

                                if (model.vehicleStatus.equals("1")) {
                                    // Phone barcodes must start with "/" and have at least 8
                                    // characters, e.g. "/ABC1234". submitReceipt and
                                    // setVehicleSelect use the equivalent test length > 7.
                                    if (!(model.vehicleCode.length() >= 8 && model.vehicleCode.startsWith("/"))) {
                                        getView().showToastRes(R.string.plz_input_vehicle_phone);
                                        break;
                                    }
                                } else if (model.vehicleStatus.equals("2")) {
                                    // Status "2" codes must be exactly 16 characters.
                                    // onVehicleClick and submitReceipt use the same length test.
                                    if (!(model.vehicleCode.length() == 16)) {
                                        getView().showToastRes(R.string.plz_input_vehicle_nature);
                                        break;
                                    }
                                }


                                // The InvoiceSelect arguments, as used throughout this method,
                                // are: type, company number, title, postcode, address, donate
                                // code, vehicle code, vehicle status, a constant 1, and memo.
                                return new InvoiceSelect("12", "", "", "", "", "", model.vehicleCode, model.vehicleStatus, 1, "");

                            }
                            break;
                        case "11":
                            // Status "11" needs the postcode first and then the address. Both go
                            // out with vehicle status "11" and an empty vehicle code.
                            if (!TextUtils.isEmpty(model.postcode)) {
                                if (!TextUtils.isEmpty(model.address)) {
                                    return new InvoiceSelect("12", "", "", model.postcode, model.address, "", "", "11", 1, "");
                                } else {
                                    getView().showToastRes(R.string.plz_input_receipt_address);
                                    break;
                                }

                            } else {
                                getView().showToastRes(R.string.plz_input_city);
                                break;
                            }

                        default:
                            break;
                    }

                    break;

                case "13":
                    // Checks run in this order: address, postcode, title, company number. Only the
                    // first missing one is reported. Every branch returns or breaks, so control
                    // never falls into case "15".
                    if (!TextUtils.isEmpty(model.address)) {

                        if (!TextUtils.isEmpty(model.postcode)) {

                            if (!TextUtils.isEmpty(model.title)) {

                                if (!TextUtils.isEmpty(model.companyNumber)) {


                                    return new InvoiceSelect("13", model.companyNumber, model.title, model.postcode, model.address, "", "", "", 1, "");
                                } else {
                                    getView().showToastRes(R.string.plz_input_com_tips);
                                    break;
                                }

                            } else {
                                getView().showToastRes(R.string.plz_input_company_header);
                                break;
                            }
                        } else {
                            getView().showToastRes(R.string.plz_input_city);
                            break;
                        }
                    } else {
                        getView().showToastRes(R.string.plz_input_receipt_address);
                        break;
                    }

                case "15":
                    // Type "15" needs only title and company number. Postcode and address are
                    // passed on even when empty.
                    if (!TextUtils.isEmpty(model.title)) {

                        if (!TextUtils.isEmpty(model.companyNumber)) {


                            return new InvoiceSelect("15", model.companyNumber, model.title, model.postcode, model.address, "", "",  "", 1, "");


                        } else {
                            getView().showToastRes(R.string.plz_input_com_tips);
                            break;
                        }

                    } else {
                        getView().showToastRes(R.string.plz_input_company_header);
                        break;
                    }

                case "10":
                case "14":
                    // Getting the selection also saves the donate code. This side effect happens
                    // even when called from unsubscribe().
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptDonateCode, model.donateCode, namespace);
                    keychainManager.synchronize(getView().getActivity());
                    // Both "10" and "14" produce type "14". Example: receiptType "10" with donate
                    // code X yields InvoiceSelect("14", ..., X, ...).
                    return new InvoiceSelect("14", "", "", "", "", model.donateCode, "", "", 1, "");
                case "90":

                    if (!TextUtils.isEmpty(model.address)) {

                        if (!TextUtils.isEmpty(model.postcode)) {

                            // Title and company number must both be filled or both be empty. Title
                            // empty and number filled fails here with the company header toast.
                            // Title filled and number empty fails the next test with the company
                            // number toast. Both empty passes and keeps the memo.
                            if (!TextUtils.isEmpty(model.title) || TextUtils.isEmpty(model.companyNumber)) {

                                if (TextUtils.isEmpty(model.title) || !TextUtils.isEmpty(model.companyNumber)) {

                                    return new InvoiceSelect(model.receiptType, model.companyNumber, model.title, model.postcode, model.address, "", "", "", 1, model.memo);
                                } else {
                                    getView().showToastRes(R.string.plz_input_com_tips);
                                    break;
                                }

                            } else {
                                getView().showToastRes(R.string.plz_input_company_header);
                                break;
                            }


                        } else {

                            getView().showToastRes(R.string.plz_input_city);
                            break;
                        }

                    } else {
                        getView().showToastRes(R.string.plz_input_receipt_address);
                        break;
                    }
                // Type "86" needs an address and then a postcode. It sends no title, company
                // number or memo.
                case "86":
                    if (!TextUtils.isEmpty(model.address)) {

                        if (!TextUtils.isEmpty(model.postcode)) {
                            return new InvoiceSelect(model.receiptType, "", "", model.postcode, model.address, "", "", "", 1, "");
                        } else {
                            getView().showToastRes(R.string.plz_input_city);
                            break;
                        }
                    } else {
                        getView().showToastRes(R.string.plz_input_receipt_address);
                        break;
                    }

                // Type "87" needs no fields and always returns a selection.
                case "87":
                    return new InvoiceSelect(model.receiptType, "", "", "", "", "", "", "", 1, "");
                case "91":


                    // With invoiceType 2, a missing title or company number sets invoiceType back
                    // to 1 in memory. unsubscribe() saves InvoiceType only when a selection is
                    // returned, so this reset is not written there.
                    if (model.invoiceType == 2) {


                        if (TextUtils.isEmpty(model.title)) {
                            model.invoiceType = 1;

                            getView().showToastRes(R.string.plz_input_company_header);
                            break;
                        }
                        if (TextUtils.isEmpty(model.companyNumber)) {
                            model.invoiceType = 1;
                            getView().showToastRes(R.string.plz_input_com_tips);
                            break;
                        }
                    }

                    // With invoiceType 1, title and company number go out as they are, possibly
                    // empty, and postcode and address are blank.
                    return new InvoiceSelect(model.receiptType, model.companyNumber, model.title, "", "", "", "", "", 1, "");
            }
        }
        return null;
    }

    /**
     * Returns null when no view is attached, and subscribe() then stops early. Text fields read as
     * empty become "". An empty donate code becomes CharityCode.DEFAULT's code, and an empty
     * vehicle status becomes defaultVehicleStatus. The two statuses, receiptType, city and country
     * are kept as stored and may be null. subscribe() fills in null statuses.
     */
    public final KeychainModel loadKeychainModel() {
        if (getView() == null) return null;

        KeychainModel this_interim_saved_data = new KeychainModel();


        // This is the only place keychainManager is assigned. Handlers that write to the keychain
        // therefore need subscribe() to have run; setCityData alone checks for null.
        this.keychainManager = KeychainManager.getInstance(getView().getActivity());

        namespace = User.getInstance().isSignedIn() ? "KeychainAccountGeneralNamespace" : "KeychainManagerGeneralNamespace";

        this_interim_saved_data.invoiceStatus1 = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceStatus1, namespace);
        this_interim_saved_data.invoiceStatus2 = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceStatus2, namespace);
        this_interim_saved_data.receiptType = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptType, namespace);
        this_interim_saved_data.receiptCity = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCity, namespace);
        this_interim_saved_data.receiptCountry = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCountry, namespace);

        String donateCode = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptDonateCode, namespace);

        this_interim_saved_data.donateCode = TextUtils.isEmpty(donateCode) ? CharityCode.DEFAULT.getCode() : donateCode;

        String vehicleInterimStatus = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleStatus, namespace);

        this_interim_saved_data.vehicleStatus = TextUtils.isEmpty(vehicleInterimStatus) ? defaultVehicleStatus : vehicleInterimStatus;

        String this_interim_saved_postcode = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptPostcode, namespace);

        this_interim_saved_data.postcode = TextUtils.isEmpty(this_interim_saved_postcode) ? "" : this_interim_saved_postcode;

        String this_interim_saved_data_address = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptAddress, namespace);
        this_interim_saved_data.address = TextUtils.isEmpty(this_interim_saved_data_address) ? "" : this_interim_saved_data_address;

        String this_interim_saved_vehicle_phone = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleCode, namespace);
        this_interim_saved_data.vehicleCode = TextUtils.isEmpty(this_interim_saved_vehicle_phone) ? "" : this_interim_saved_vehicle_phone;

        String this_interim_saved_title = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptTitle, namespace);
        this_interim_saved_data.title = TextUtils.isEmpty(this_interim_saved_title) ? "" : this_interim_saved_title;

        String this_interim_companyNumber = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber, namespace);
        this_interim_saved_data.companyNumber = TextUtils.isEmpty(this_interim_companyNumber) ? "" : this_interim_companyNumber;


        String this_interim_saved_memo = (String) keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvMemo, namespace);
        this_interim_saved_data.memo = !TextUtils.isEmpty(this_interim_saved_memo) ? this_interim_saved_memo : "";


        // InvoiceType is stored as an int by unsubscribe(), so the cast expects an Integer. When
        // nothing is stored, the model keeps its default of 1.
        if (null != keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceType, namespace)) {

            this_interim_saved_data.invoiceType = (int) keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceType, namespace);
        }

        return this_interim_saved_data;
    }

    /**
     * Non-static inner class, so the vehicleStatus initializer can read the outer
     * defaultVehicleStatus. Its private constructor limits creation to code inside the presenter.
     */
    public class KeychainModel {
        public String invoiceStatus1;
        public String invoiceStatus2;
        public String receiptType;
        public String receiptCity;
        public String receiptCountry;
        public String vehicleStatus = defaultVehicleStatus;
        public String donateCode;
        public String postcode;
        public String address;
        public String vehicleCode;
        public String title;
        public String companyNumber;
        public String memo;

        public int invoiceType = 1; //1 個人 2 公司

        private KeychainModel() {}
    }

    /**
     * Applies store-type rules to model.receiptType and invoiceMode and enables the matching view
     * sections. subscribe() calls it last, after receiptType is non-null. Store types 6 and 3
     * force "91" and "88" with mode 0. Store 5 picks "87" or "86" from invoiceMode. Store 2 fills
     * the pay transfer fields and forces "91". Stores 1 and 4 show the section for the current
     * code. Any other store type shows receipt type 0 only for codes "1", "2" or "3".
     */
    public final void updateViewForStoreType() {
        if (getView() == null) return;

        switch (String.valueOf(storeType)) {
            default:
                if (model.receiptType.contentEquals("1") || model.receiptType.contentEquals("2")) {
                    getView().showReceiptType(0);

                } else if (model.receiptType.contentEquals("3")) {
                    getView().showReceiptType(0);
                }
                break;
            case "6":
                model.receiptType = "91";
                invoiceMode = 0;
                break;
            case "5":
                if (invoiceMode == 0) {
                    model.receiptType = "87";
                } else {
                    model.receiptType = "86";
                }

                if (getView() != null) {
                    getView().enableCharityReceiptView();
                }
                break;
            case "3":
                model.receiptType = "88";
                invoiceMode = 0;
                if (getView() != null) getView().enableCharityReceiptView();
                break;
            case "2":
                if (getView() != null) {
                    getView().enablePayTransferView();
                    getView().setPayTransferTitle(model.title);
                    getView().setPayTransferUniform(model.companyNumber);
                    getView().setPayTransferMemo(model.memo);

                    // The company part of the pay transfer view is enabled only when invoiceType
                    // is 2, as set by index 9 of selectReceiptType or loaded from the keychain.
                    if (model.invoiceType == 2) {

                        getView().enablePayTransferCompany();
                    }
                }
                model.receiptType = "91";
                break;
            case "1":
            case "4":
                // For stores 1 and 4, receiptType comes from invoiceStatus1. Codes with no case
                // here, such as "91", show no section.
                switch (model.receiptType) {
                    case "14":
                    case "10":
                        getView().setReceiptVisibility(0);

                        // The donate code is compared with three known charity codes. Any other
                        // value shows CharityCode.OTHER together with the raw code.
                        if (model.donateCode.equals(CharityCode.CODE_51588.getCode())) { // 51588
                            getView().showCharity(CharityCode.CODE_51588);
                        } else if (model.donateCode.equals(CharityCode.CODE_510.getCode())) {// 510
                            getView().showCharity(CharityCode.CODE_510);
                        } else if (model.donateCode.equals(CharityCode.CODE_2009515.getCode())) {// 2009515
                            getView().showCharity(CharityCode.CODE_2009515);
                        } else {
                            getView().showCharity(CharityCode.OTHER);
                            getView().showInvoiceCode(model.donateCode);
                        }
                        break;

                    case "12":
                    case "2":

                        getView().setReceiptVisibility(1);
                        // Vehicle section 1 is filled by submitReceipt, which shows the part that
                        // matches model.vehicleStatus.
                        submitReceipt();
                        break;

                    case "13":
                    case "3":
                        getView().setReceiptVisibility(2);

                        clearInput();
                        break;

                    case "15":
                        getView().setReceiptVisibility(3);
                        loadCharityList();
                        break;
                }
        }
    }

    /**
     * Shows the vehicle state rather than sending anything. Status "11" shows donate type 0 with
     * the looked-up print title and the address. Status "1" shows a code only if it starts with
     * "/" and has more than 7 characters; "/ABC1234" passes. Any other status shows type 2 and a
     * code only if it has exactly 16 characters. Codes that fail are shown as "".
     */
    @Override
    public void submitReceipt() {
        if (getView() == null) return;

        if (model.vehicleStatus.equals("11")) {

            getView().showDonateType(0);

            final HashMap<String, String> queryMap = ZipCodeManager.getInstance().queryPostalInfo(getView().getActivity(), model.postcode);

            final String postcodeName = queryMap.get("postal_name");
            final String postcodeCityIdString = queryMap.get("city_id");
            String cityName = ZipCodeManager.getInstance().queryCityName(getView().getActivity(), postcodeCityIdString);

            if (!cityName.isEmpty())
                getView().showPrintTitle(model.postcode + " " + cityName + postcodeName);
            if (!model.address.isEmpty())
                getView().showTitle(model.address);

        } else if (model.vehicleStatus.equals("1")) {


            getView().showDonateType(1);

            getView().showCode(!TextUtils.isEmpty(model.vehicleCode) && model.vehicleCode.startsWith("/") && model.vehicleCode.length() > 7 ? model.vehicleCode : "");


        } else {
            getView().showDonateType(2);

            getView().showCode(!TextUtils.isEmpty(model.vehicleCode) && (model.vehicleCode.length()) == 16 ? model.vehicleCode : "");
        }


    }

    /**
     * Returns "" and retries the lookup on later calls until the city and postal names are both
     * found. After that it returns the cached text.
     */
    @Override
    public String getAddress() {
        if (TextUtils.isEmpty(cachedAddress)) {
            final HashMap<String, String> queryMap = ZipCodeManager.getInstance().queryPostalInfo(getView().getActivity(), model.postcode);
            final String postcodeName = queryMap.get("postal_name");
            final String postcodeCityIdString = queryMap.get("city_id");
            String cityName = ZipCodeManager.getInstance().queryCityName(getView().getActivity(), postcodeCityIdString);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(postcodeName))
                cachedAddress = model.postcode + " " + cityName + postcodeName;
        }
        return cachedAddress;
    }


    /**
     * An address counts only when it has more than 5 characters: "123456" is kept, while "12345"
     * gets a toast and leaves the model unchanged. Accepted text is saved under ReceiptAddress.
     */
    @Override
    public void onTitleInput(String title) {
        if (getView() == null) return;
        if (!TextUtils.isEmpty(title) && title.length() > 5) {
            model.address = title;
            getView().showTitle(title);
            keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptAddress, model.address, namespace);
            keychainManager.synchronize(getView().getActivity());

        } else {
            getView().showToastRes(R.string.plz_input_complete_address);
        }

    }

    /**
     * Stores the company number. An empty or null input clears it through all three views and the
     * keychain. Non-empty input must pass Utils.isValidUniformNumber; otherwise only a toast is
     * shown and the old number stays.
     */
    @Override
    public void saveAddress(String number) {
        if (getView() == null) return;
        if (TextUtils.isEmpty(number) || number.length() <= 0) {//reset when empty
            model.companyNumber = number;

            getView().showDonateText(number);
            getView().setPayTransferUniform(number);
            getView().showUniform(number);

            keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber, model.companyNumber, namespace);
            keychainManager.synchronize(getView().getActivity());

        } else {
            if (Utils.isValidUniformNumber(number)) {
                model.companyNumber = number;
                getView().showDonateText(number);
                getView().setPayTransferUniform(number);
                getView().showUniform(number);

                keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber, model.companyNumber, namespace);
                keychainManager.synchronize(getView().getActivity());
            } else {
                getView().showToastRes(R.string.plz_input_complete_com_tips); //invalid uniform number
            }
        }
    }

    /**
     * Changing the charity also recomputes receiptType through selectReceiptType(0), so CODE_510
     * gives "10" and any other code gives "14".
     */
    @Override
    public void selectCharity(CharityCode code) {
        KLog.d(tag, "setGalrilixReceiptClick", code);
        model.donateCode = code.getCode();

        selectReceiptType(0);
    }

    /**
     * Only fills title and company number for the type "15" section; nothing is loaded.
     */
    @Override
    public void loadCharityList() { // type 15
        if (getView() == null) return;

        getView().showOrderNumber(model.title);
        getView().showUniform(model.companyNumber);

    }

    /**
     * Unlike most handlers, it does not check getView() for null before using the view.
     */
    @Override
    public void requestOrderReceipt() {
        getView().setCompanyNoVisible(true);

        getView().showReceiptType(0);

        final HashMap<String, String> queryMap = ZipCodeManager.getInstance().queryPostalInfo(getView().getActivity(), model.postcode);
        final String postcodeName = queryMap.get("postal_name");
        final String postcodeCityIdString = queryMap.get("city_id");
        String cityName = ZipCodeManager.getInstance().queryCityName(getView().getActivity(), postcodeCityIdString);
        // The print title appears only when both lookups return non-empty names, as in clearInput.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(postcodeName))
            getView().showPrintTitle(model.postcode + " " + cityName + postcodeName);

        if (!TextUtils.isEmpty(model.address)) getView().showTitle(model.address);


        getView().showCity(model.title);
        getView().showDonateText(model.companyNumber);

    }

    /**
     * The input is stored as model.title, shown in three views and saved under ReceiptTitle.
     */
    @Override
    public void setCity(String city) {
        if (getView() == null) return;
        model.title = city;
        getView().showCity(city);
        getView().setPayTransferTitle(city);

        getView().showOrderNumber(city);
        keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptTitle, model.title, namespace);
        keychainManager.synchronize(getView().getActivity());
    }

    /**
     * Logs before the view check. Without a view, the memo is neither stored nor saved.
     */
    @Override
    public void setPayTransferMemo(String memo) {
        KLog.d(tag, "setPayTransferMemo:" + memo);
        if (getView() == null) return;

        model.memo = memo;
        getView().setPayTransferMemo(memo);

        keychainManager.putItem(KeychainManager.KeychainManagerItemField.InvMemo, model.memo, namespace);
        keychainManager.synchronize(getView().getActivity());

    }

    /**
     * Codes shorter than 3 characters get a toast and are not sent. Longer codes go through
     * confirmPayment, switching schedulers via SwitchSchedulers. Loading is shown on subscription,
     * and createInvoiceCodeCallback handles the result. The subscriber joins getDisposables() with
     * the presenter's other subscriptions.
     */
    @Override
    public void onInvoiceCodeInput(String code) {


        if (getView() == null) return;
        KLog.d(tag, "onInvoiceCodeInput:" + code);
        if (code.length() < 3) {
            getView().showToastRes(R.string.plz_input_charity_com);
        } else {
            final RxSubscriber<ApiResponse> codeAction = createInvoiceCodeCallback(code);

            checkoutInteractor
                    .confirmPayment(code)
                    .compose(SwitchSchedulers.<ApiResponse>flowableTransformer())
                    .doOnSubscribe(this::onCodeSubscribeLoading)
                    .subscribe(codeAction);

            getDisposables().add(codeAction);
        }
    }

    /**
     * Runs when the request Flowable is subscribed, so the loading state appears before any result
     * or error.
     */
    private void onCodeSubscribeLoading(Subscription subscription) throws Exception {
        getView().renderState(ApiViewState.Loading.INSTANCE);
    }

    /**
     * Trims and upper-cases the input before checking it: " /abc1234 " becomes "/ABC1234", 8
     * characters. Status "1" sends codes of at least 8 characters through cancelPayment; the "/"
     * prefix is not checked here. Status "2" saves a 16-character code locally without a request.
     * Other statuses such as "11" do nothing.
     */
    @Override
    public void onVehicleClick(String vehicle) {
        KLog.d(tag, "onVehicleClick:" + vehicle);
        if (getView() == null || TextUtils.isEmpty(vehicle) || vehicle.length() <= 0)
            return;

        final String code = vehicle.toUpperCase().trim();
        switch (model.vehicleStatus) {

            case "1": //phone barcode
                if (code.length() < 8) {
                    getView().showToastRes(R.string.plz_phone_barcode_format);
                } else {
                    final RxSubscriber<ApiResponse> vehicleAction = createVehicleCallback(code);
                    checkoutInteractor
                            .cancelPayment(code)
                            .compose(SwitchSchedulers.<ApiResponse>flowableTransformer())
                            .doOnSubscribe(this::onVehicleSubscribeLoading)
                            .subscribe(vehicleAction);
                    getDisposables().add(vehicleAction);

                }
                break;
            case "2": // natural person certificated
                if (code.length() == 16) {

                    model.vehicleCode = code;
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleCode, code, namespace);
                    keychainManager.synchronize(getView().getActivity());
                    getView().showCode(code);
                } else {

                    getView().showToastRes(R.string.plz_nature_format);
                }
                break;
        }
    }

    /**
     * Same loading state as onCodeSubscribeLoading, for the vehicle request.
     */
    private void onVehicleSubscribeLoading(Subscription subscription) throws Exception {
        getView().renderState(ApiViewState.Loading.INSTANCE);
    }

    /**
     * Returns model.address, the value onTitleInput saves.
     */
    @Override
    public String getDonateText() {
        return model.address;
    }

    @Override
    public String getUniformNumber() {
        return model.companyNumber;
    }

    /**
     * Returns model.memo, the value setPayTransferMemo saves.
     */
    @Override
    public String getCityName() {
        return model.memo;
    }

    /**
     * Entry point each time the view attaches. It loads the model, fills in missing statuses,
     * picks receiptType for the store type, and then calls updateViewForStoreType. Without a view,
     * model becomes null and nothing else runs.
     */
    @Override
    public void subscribe() {


        KeychainModel model = loadKeychainModel();

        this.model = model;

        if (this.model == null) return;

        // A null, "1" or "11" first status becomes "10" when the donate code is CODE_510's code,
        // and "14" otherwise.
        if (this.model.invoiceStatus1 == null || this.model.invoiceStatus1.equals("1") || this.model.invoiceStatus1.equals("11")) {

            if (model.donateCode.equals(CharityCode.CODE_510.getCode())) { // 510
                this.model.invoiceStatus1 = "10";
            } else {
                this.model.invoiceStatus1 = "14";
            }
        }

        // With no saved second status, the default is "88" for store 3, "87" for store 5 and "91"
        // for all others.
        if (this.model.invoiceStatus2 == null) {
            if (Integer.parseInt("3") == storeType) {
                this.model.invoiceStatus2 = "88";
            } else if (Integer.parseInt("5") == storeType) {
                this.model.invoiceStatus2 = "87";
            } else {
                this.model.invoiceStatus2 = "91";
            }
        }

        if (this.model.receiptType == null) {
            this.model.receiptType = "0";
        }
        if (this.model.receiptType.equals("11")) {
            this.model.receiptType = "0";
        }
        // Every branch of this chain assigns receiptType, so the values set just above are
        // replaced. Example: store 5 with saved status "91" becomes "87", and invoiceMode becomes
        // 0 because the status is not "86".
        if (Integer.parseInt("1") == storeType || Integer.parseInt("4") == storeType) {
            this.model.receiptType = this.model.invoiceStatus1;

        } else if (Integer.parseInt("2") == storeType) {
            this.model.receiptType = "91";

        } else if (Integer.parseInt("3") == storeType) {
            this.model.receiptType = "88";
            invoiceMode = 0;
        } else if (Integer.parseInt("5") == storeType) {
            this.model.receiptType = model.invoiceStatus2;
            if (!this.model.receiptType.equals("86") && !this.model.receiptType.equals("87")) {
                this.model.receiptType = "87";
            }
            if (this.model.invoiceStatus2.equalsIgnoreCase("86")) {
                invoiceMode = 1;
            } else {
                invoiceMode = 0;
            }
        } else if (Integer.parseInt("6") == storeType) {
            this.model.receiptType = this.model.invoiceStatus1;
        } else {
            this.model.receiptType = this.model.invoiceStatus1;
        }

        // Runs after receiptType is non-null, which its string switch for stores 1 and 4 requires.
        updateViewForStoreType();
    }

    /**
     * The argument only sets invoiceMode. Store type 5 and getReceiptType read it.
     */
    @Override
    public void setDonateAmount(int uuid) {
        invoiceMode = uuid;

    }

    /**
     * Indices 0, 1 and 2 set status "11", "1" and "2"; other indices change nothing. The saved
     * code is not cleared on a switch. It is shown again only if it fits the new status's format.
     */
    @Override
    public void setVehicleSelect(int vehicleIndex) {
        KLog.d(tag, "setVehicleSelect:" + vehicleIndex);
        switch (vehicleIndex) {
            case 0:
                model.vehicleStatus = "11";
                break;
            case 1: //PHONE
                model.vehicleStatus = "1";
                if (!TextUtils.isEmpty(model.vehicleCode) && model.vehicleCode.startsWith("/") && model.vehicleCode.length() > 7) {
                    getView().showCode(model.vehicleCode);
                }

                break;
            case 2: // NATURE PERSON certificate
                model.vehicleStatus = "2";
                if (!TextUtils.isEmpty(model.vehicleCode) && model.vehicleCode.length() == 16) {
                    getView().showCode(model.vehicleCode);
                }
                break;

        }

    }

    @Override
    public String getTitle() {
        return model.title;
    }

    /**
     * Returns invoiceMode, not the receipt type code held in model.receiptType.
     */
    @Override
    public int getReceiptType() {
        return invoiceMode;
    }

    /**
     * Persists the choice and emits it, but only when getCurrentInvoiceSelect passes; that call
     * may show a validation toast. The receipt type goes to InvoiceStatus2 for stores 2, 3, 5 and
     * 6, and to InvoiceStatus1 otherwise. subscribe() reads these back next time.
     * super.unsubscribe() runs in every case.
     */
    @Override
    public void unsubscribe() {
        if (invoiceSubject != null) {

            InvoiceSelect invSelect = getCurrentInvoiceSelect();
            if (invSelect != null) {
                KLog.d(tag, invSelect.toString());
                if (Integer.parseInt("2") == storeType || Integer.parseInt("3") == storeType || Integer.parseInt("5") == storeType || Integer.parseInt("6") == storeType) {
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.InvoiceStatus2, model.receiptType, namespace);
                } else {
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.InvoiceStatus1, model.receiptType, namespace);
                }

                keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptType, model.receiptType, namespace);
                keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleStatus, model.vehicleStatus, namespace);
                keychainManager.putItem(KeychainManager.KeychainManagerItemField.InvoiceType, model.invoiceType, namespace);

                // For any type other than "14" or "10", the saved donate code is reset to the
                // default. Example: leaving with "12" discards a previously chosen charity code.
                if (!model.receiptType.equals("14") && !model.receiptType.equals("10")) {
                    keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptDonateCode, CharityCode.DEFAULT.getCode(), namespace);
                }

                keychainManager.synchronize(getView().getActivity());
                invoiceSubject.onNext(invSelect);
            }
        }
        super.unsubscribe();
    }

    /**
     * The model is always updated. The values are saved only once loadKeychainModel has set
     * keychainManager. cachedAddress is not reset, so getAddress keeps any earlier text.
     */
    @Override
    public void setCityData(String zip, String city, String countryName) {
        KLog.d(tag, "setCityData:" + zip + "," + city + "," + countryName);
        model.postcode = zip;
        model.receiptCity = city;
        model.receiptCountry = countryName;
        if (keychainManager != null) {
            keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptPostcode, zip, namespace);
            keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptCity, city, namespace);
            keychainManager.putItem(KeychainManager.KeychainManagerItemField.ReceiptCountry, model.receiptCountry, namespace);

            keychainManager.synchronize(getView().getActivity());
        }
    }


}
