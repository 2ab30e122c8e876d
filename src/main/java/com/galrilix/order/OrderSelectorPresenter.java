/*
 * Drives an order-selection screen: it copies a store's product data into the view, tracks the
 * chosen branch, sub-product and quantity, and works out the purchasable maximum, pickup maximum
 * and total price. subscribe calls bindStoreInfo, which ends in initBookingView; that creates
 * reserveParam and the notice selector, then updates the booking section and loads the config.
 * Changing branch, sub-product or quantity calls clearBookingData, because a confirmed booking
 * depends on all three. onBookingSelectorClick fills reserveParam and opens the togo or booking
 * screen, whose result replaces reserveParam. onNextBtnClick validates through checkReserveValid,
 * then opens inventory or checkout and sends tracking events.
 */
package com.galrilix.order;

import android.view.View;

import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.booking.param.BookingParam;
import com.galrilix.booking.param.ReserveParam;
import com.galrilix.booking.param.ReserveState;
import com.galrilix.booking.param.TogoParam;
import com.galrilix.interactor.BookingInteractor;
import com.galrilix.interactor.BookingInteractorImpl;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.Config;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.order.booking.BookingNoticeSelector;
import com.galrilix.order.booking.ReserveNoticeSelectorInterface;
import com.galrilix.order.booking.TogoNoticeSelector;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.RxSubscriber;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class OrderSelectorPresenter extends BasePresenter<OrderContract.OrderSelectorView> implements OrderContract.OrderSelectorPresenter {

    public final String logTag = OrderSelectorPresenter.class.getSimpleName();
    public final SystemInteractor systemInteractor;
    public final BookingInteractor bookingInteractor;
    /**
     * Created lazily by initBookingView and never replaced afterwards; updateBookingAvailable
     * reads it without a null check, so it must exist first.
     */
    public ReserveNoticeSelectorInterface noticeSelector;
    public SimpleStoreInfo storeInfo;
    public String imageUrl;
    public String spotName;
    public String extraLabels;
    public String productName;
    /**
     * Taken from selection_branch when that list is non-empty, otherwise from the store's full
     * branch list.
     */
    public List<RsStoreInfo.ProductInfoBean.BranchBean> branchList;
    public RsStoreInfo.ProductInfoBean.BranchBean selectedBranch;
    public List<RsStoreInfo.ProductInfoBean.SubProductsBean> subProductList;
    public RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct;
    public Tracking.Builder trackingBuilder;
    /**
     * Starts as the store price; updateSubProductPrice replaces it with the sub-product price when
     * something can be bought.
     */
    public int price;
    /**
     * bindStoreInfo replays any value other than 1 into the view as quantity - 1 increments, so
     * the view's counter starts from 1.
     */
    public int quantity = 1;
    /**
     * Zero means nothing can be bought; computeMaxBuyNo recomputes it on each branch or
     * sub-product change.
     */
    public int maxOrder = 0;
    public int preBuyNo = 0;
    public int bookingLimit = 0;
    public int pickupMax = 0;
    // Only the first loaded config decides the booking popup state
    public boolean configPending = true;
    /**
     * Stays null until initBookingView runs with a TLS-capable device and a selected branch. The
     * togo or booking screen result later replaces the whole object.
     */
    public ReserveParam reserveParam = null;

    /**
     * The interactors are built here directly rather than injected, so storeInfo is the only
     * outside input besides the tracking builder.
     */
    public OrderSelectorPresenter(SimpleStoreInfo productInfo, Tracking.Builder trackingBuilder) {
        this.storeInfo = productInfo;
        this.trackingBuilder = trackingBuilder;
        systemInteractor = new InteractorImpl();
        bookingInteractor = new BookingInteractorImpl();
    }


    @Override
    public void setInventoryData(String inventoryToken) {
        KLog.d(logTag, "setInventoryData:" + inventoryToken);
        if (getView() != null) {
            getView().openCheckoutPage(storeInfo, selectedBranch, selectedSubProduct, quantity, inventoryToken, trackingBuilder, reserveParam, false);
        }
    }


    /**
     * Declared to throw Exception so it fits an RxJava Consumer lambda; the param from the togo
     * screen replaces reserveParam outright.
     */
    private void setTogoParam(TogoParam param) throws Exception {
        KLog.e(logTag, param.toString());
        reserveParam = param;
    }

    private void setBookingParam(BookingParam bookingParam) throws Exception {
        reserveParam = bookingParam;
    }

    /**
     * Resets only a BOOKING state. A JUST_BUY or NOT_SELECTED choice is left as it is, so a plain
     * purchase choice survives selection changes.
     */
    public final void clearBookingData() {
        KLog.d(logTag, "CleanBookingData");


        if (reserveParam != null) {
            if (reserveParam.getReserveState().isBooking()) {
                reserveParam.setReserveState(ReserveState.NOT_SELECTED);
                reserveParam.reset();
            }
        }
    }

    /**
     * Ordinary checkout passes an empty inventory token and lets isCheckoutAllowed decide the last
     * flag. storeInfo must be non-null, otherwise nothing happens.
     */
    public void goToCheckout() {

        KLog.d(logTag, "onNextCheckout");
        if (getView() != null) {
            if (storeInfo != null) {
                // An inventory value of 1 opens the inventory page. Checkout then opens later
                // through setInventoryData, with the inventory token and checkout not allowed.
                if (storeInfo.getInventory() == 1) {
                    getView().openInventoryPage(storeInfo, selectedSubProduct, quantity, trackingBuilder);
                } else {
                    getView().openCheckoutPage(
                            storeInfo, selectedBranch, selectedSubProduct, quantity, "", trackingBuilder,
                            reserveParam, isCheckoutAllowed()
                    );
                }
            }
        }
    }

    /**
     * Starts from the store's pre_buy_no. With sub-products (sp_flag 1) the selected sub-product's
     * own limit applies, capped by what is left of its order ceiling: sp_pre_buy_no 5,
     * sp_max_order_no 8, sp_order_no 6 gives min(5, 2) = 2. With ceiling 8 and 8 ordered, the
     * result is 0 and a sold-out toast is shown. With no sub-product chosen yet it returns 0
     * silently. Otherwise a branch ceiling caps pre_buy_no the same way, and a max_order_no of 0
     * means no cap.
     */
    public final int computeMaxBuyNo() {
        int result = storeInfo.getPre_buy_no();
        // 有 子商品
        if (storeInfo.getSp_flag() == 1) {
            if (selectedSubProduct != null) {
                // 子商品的 可購買數量
                result = selectedSubProduct.getSp_pre_buy_no();
                // 子商品 有 數量上限時
                if (selectedSubProduct.getSp_max_order_no() > 0) {
                    int soldRemains = selectedSubProduct.getSp_max_order_no() - selectedSubProduct.getSp_order_no();
                    result = (soldRemains < result) ? soldRemains : result;
                    // 如果可購數量 <= 0 則不可購買
                    if (result <= 0) {
                        getView().showToastRes(R.string.plan_sold_out_plz_rechoose);
                        return 0;
                    }
                }
            } else {
                result = 0;
            }
        } else {
            // 如果分店 有 數量上限時
            if (selectedBranch != null && selectedBranch.getMax_order_no() > 0) {
                int soldRemains = selectedBranch.getMax_order_no() - selectedBranch.getOrder_no();
                result = soldRemains > result ? result : soldRemains;
                // 如果可購數量 <= 0 則不可購買
                if (result <= 0) {
                    getView().showToastRes(R.string.branch_sold_out_plz_rechoose);
                    return 0;
                }
            }
        }
        return result;
    }

    /**
     * A selected sub-product takes priority over the store. The pickup maximum counts only when
     * Utils.hasBit1 accepts the matching flag, and the result is 0 otherwise.
     */
    public final int computePickupMax() {

        int pickupMax = 0;

        if (selectedSubProduct != null) {
            if (Utils.hasBit1(selectedSubProduct.getSp_pickup_bflag())) {
                pickupMax = selectedSubProduct.getStore_pickup_max();
            }
        } else {
            if (Utils.hasBit1(storeInfo.getPickup_bflag())) {
                pickupMax = storeInfo.getStore_pickup_max();
            }
        }
        return pickupMax;
    }

    /**
     * Fills the checkout_total_amount format with price, count and their product, e.g. 300 and 2
     * give 300, 2, 600. With no view or activity it returns an empty string.
     */
    public final String formatTotalAmount(int pricePerProduct, int productCount) {

        if (getView() == null || getView().getActivity() == null) return "";

        return getView().getActivity().getString(R.string.checkout_total_amount,
                pricePerProduct,
                productCount,
                pricePerProduct * productCount
        );
    }

    /**
     * The order matters. reserveParam and noticeSelector must exist before updateBookingAvailable
     * and updateReserveMessage read them, and the config load comes last. Without TLS support or a
     * selected branch, it only calls setBookingVisible(false).
     */
    public final void initBookingView() {

        if (getView() == null) return;

        if (!DeviceUtil.isTlsSupported()) {
            KLog.e(logTag, "DeviceUtil: TLS Not Work");
            getView().setBookingVisible(false);
            return;
        }

        if (selectedBranch == null) {
            getView().setBookingVisible(false);
            return;
        }
        if (reserveParam == null) {
            // The concrete type returned for this ch_id decides which branch
            // onBookingSelectorClick takes. It is created only once, so later branch changes reuse
            // it after clearBookingData.
            reserveParam = ReserveParam.Companion.create(storeInfo.getCh_id());
        }

        // Chosen once on the same ch_id 7 test that isCheckoutAllowed and the dialog texts use.
        if (noticeSelector == null)
            noticeSelector = storeInfo.getCh_id() == 7 ? new TogoNoticeSelector() : new BookingNoticeSelector();

        updateBookingAvailable();
        updateReserveMessage();
        loadBookingConfig();
    }

    @Override
    public void onSubProductSelectorClick() {
        if (getView() != null) {
            if (subProductList != null && subProductList.size() > 0) {
                getView().showSubProducts(subProductList, selectedSubProduct);
            }
        }
    }

    /**
     * Order matters: the branch list and any auto-selected branch must be set before the
     * branch-dependent view calls and initBookingView at the end.
     */
    public final void bindStoreInfo(SimpleStoreInfo strInfo) {
        if (getView() != null && strInfo != null) {
            KLog.d(logTag, strInfo.toString());
            int productKind = strInfo.getProduct_kind();
            String title;

            // Product kinds 2 and 6 show the group name as the title; all others show the store
            // name.
            if (productKind == 2 || productKind == 6)
                title = strInfo.getGroup_name();
            else
                title = strInfo.getStore_name();

            getView().showActionBarTitle(title);

            if (strInfo.getImg() != null && strInfo.getImg().size() > 0) {
                imageUrl = strInfo.getImg().get(0);
                getView().showStoreImage(imageUrl);
            }

            productName = strInfo.getProduct_name();
            getView().showProductName(productName);
            if (strInfo.getSelection_branch() != null && strInfo.getSelection_branch().size() > 0) {
                branchList = strInfo.getSelection_branch();
            } else {
                branchList = strInfo.getBranch();
            }
            price = strInfo.getPrice();
            subProductList = strInfo.getSub_products();
            preBuyNo = strInfo.getPre_buy_no();
            // With exactly one choice the branch is selected automatically, so the user never
            // opens a branch list.
            if (branchList.size() == 1) {
                selectedBranch = branchList.get(0);
            }

            if (selectedBranch != null) {
                getView().showBranchName(selectedBranch.getBranch_name());
                maxOrder = strInfo.getPre_buy_no();
            }

            // This checks the full branch list, not branchList, so a single store branch is
            // selected even when selection_branch held several.
            if (strInfo.getBranch().size() == 1) {
                if (selectedBranch == null) {
                    selectedBranch = strInfo.getBranch().get(0);
                }

                if (strInfo.getCh_id() == 4 && strInfo.getProduct_kind() == 2) {
                    getView().hideBranchSelector();
                }
            }

            if (strInfo.getCh_id() == 4) {
                getView().hideBranchSelector();
            }
            if (strInfo.getCity_id() == 19 || strInfo.getCh_id() == 4) {
                getView().setBankPolicyVisibility(View.GONE);
            }
            spotName = strInfo.getSpot_name();
            getView().showSpotName("");
            getView().setLabelContainerVisibility(View.GONE);
            extraLabels = strInfo.getExtra_labels();
            getView().showExtraLabels(extraLabels);

            if (branchList.size() == 1) {
                getView().clearBranchNameDrawables();
            }

            if (subProductList != null && subProductList.size() > 0) {
                getView().setSubProductSelectorVisibility(View.VISIBLE);
            }

            // Reads the storeInfo field rather than strInfo; subscribe passes that same object.
            if (Utils.hasBit1(storeInfo.getPickup_bflag())) {
                getView().setProductMarketPickNum(storeInfo.getStore_pickup_max());
                pickupMax = storeInfo.getStore_pickup_max();
            }

            if (selectedBranch != null) {
                getView().showBranchName(selectedBranch.getBranch_name());

                // Re-applies an earlier sub-product choice when the view is rebound. Because it is
                // the same object, selectSubProduct does not clear booking data.
                if (selectedSubProduct != null) {
                    selectSubProduct(selectedSubProduct);
                }
                updateTotalAmount();

                // The view's counter starts at 1, so a stored quantity of 3 is replayed as 2
                // increments.
                if (quantity != 1) {
                    getView().increaseQuantity(quantity - 1);
                }

            }
            getView().showArpuMessage(storeInfo.getArpu_event_message());

            getView().bindQuantityButtons();
            getView().setTotalVisibility(View.VISIBLE);
            initBookingView();
        }
    }


    //OnClick Function

    @Override
    public void onBranchSelectorClick() {
        if (getView() != null) {
            // The list opens only when there is a real choice, with more than one branch.
            if (branchList != null && branchList.size() > 1) {
                getView().showBranchList(storeInfo.getCh_id(), branchList, selectedBranch);
            }
        }
    }


    @Override
    public void selectBranch(RsStoreInfo.ProductInfoBean.BranchBean branch) {
        Preconditions.checkNotNull(branch);
        KLog.d(logTag, "onBranchStoreClick:" + branch);

        // Compares by reference, so passing the same branch object again keeps any booking.
        if (selectedBranch != branch) {
            clearBookingData();
        }

        selectedBranch = branch;

        if (getView() != null) {
            getView().showBranchName(selectedBranch.getBranch_name());
            // The total is refreshed only when something can be bought. On a sold-out branch the
            // old total stays, next to the toast from computeMaxBuyNo.
            maxOrder = computeMaxBuyNo();
            pickupMax = computePickupMax();
            if (maxOrder > 0) {
                updateTotalAmount();
            }
            // Re-runs the booking setup because the booking availability is per branch.
            initBookingView();
        }
    }

    @Override
    public void setQuantity(int people) {

        // A new quantity invalidates a booking, since the booking's total people is derived from
        // it.
        if (quantity != people) {
            clearBookingData();
        }

        quantity = people;
        if (getView() != null) {

            updateReserveMessage();

            String totalAmount = formatTotalAmount(price, quantity);
            KLog.d(logTag, totalAmount);
            getView().showTotalAmount(totalAmount);
        }
    }

    @Override
    public void selectSubProduct(RsStoreInfo.ProductInfoBean.SubProductsBean subProduct) {

        // subProduct must be non-null; toString is called on it before any check.
        KLog.d(logTag, "onSubProductClick:" + subProduct.toString());

        if (selectedSubProduct != subProduct) {
            clearBookingData();
        }

        selectedSubProduct = subProduct;

        if (getView() != null) {
            updateReserveMessage();

            getView().showSubProductName(selectedSubProduct.getSp_name());

            // Unlike computePickupMax, this tests the flag as greater than zero instead of through
            // Utils.hasBit1.
            if (subProduct.getSp_pickup_bflag() > 0) {
                getView().setProductMarketPickNum(subProduct.getStore_pickup_max());
            } else {
                getView().setPickupNumVisibility(View.GONE);
            }
            if (storeInfo != null) {
                updateSubProductPrice(subProduct, storeInfo.getPre_buy_no(), storeInfo.getSp_flag());
            }


        }
    }

    @Override
    public void subscribe() {
        // With a null storeInfo the view is left unbound.
        if (storeInfo != null) {
            bindStoreInfo(storeInfo);
        }
    }

    @Override
    public int getMaxOrder() {
        return maxOrder;
    }

    @Override
    public void onBookingSelectorClick() {

        if (getView() == null || getView().getActivity() == null) return;

        // These two checks match the start of checkReserveValid, so both screens need a branch
        // and, for sp_flag 1, a sub-product.
        if (storeInfo.getSp_flag() == 1 && selectedSubProduct == null) {
            getView().showToastRes(R.string.plz_choose_product);
            return;
        }

        if (selectedBranch == null) {
            getView().showToastRes(R.string.plz_choose_available_branch);
            return;
        }

        // Dispatch is by the runtime type created in initBookingView; when reserveParam is null,
        // for example without TLS, the click does nothing.
        if (reserveParam instanceof TogoParam) {
            int productId = storeInfo.getProduct_id();
            PublishSubject<TogoParam> togoResultSubscriber = PublishSubject.create();
            // The subject's subscription goes into the presenter's disposables, so it is released
            // with the presenter; each click adds a new subject and subscription.
            Disposable disposable = togoResultSubscriber.subscribe(param -> setTogoParam(param));
            getDisposables().add(disposable);

            TogoParam togoParam = (TogoParam) reserveParam;
            togoParam.setProductId(productId);
            togoParam.setBranchId(selectedBranch.getBranch_id());
            togoParam.setOrderNum(quantity);
            // 0 stands for no sub-product when the store has none.
            togoParam.setSpId(storeInfo.getSp_flag() == 1 ? selectedSubProduct.getSp_id() : 0);

            getView().navigateToTogo((TogoParam) reserveParam, storeInfo, togoResultSubscriber);

        } else if (reserveParam instanceof BookingParam) {

            int productId = storeInfo.getProduct_id();
            int storeId = storeInfo.getStore_id();
            // The booking's people count scales the quantity by the radix: quantity 2 with radix 3
            // gives totalPeople 6.
            int radix = storeInfo.getSp_flag() == 1 ?
                    selectedSubProduct.getSp_radix() : storeInfo.getRadix();
            int totalNum = quantity * radix;
            int usageMinute = storeInfo.getSp_flag() == 1 ?
                    selectedSubProduct.getSp_usage_minute() : storeInfo.getUsage_minute();
            int spId = storeInfo.getSp_flag() == 1 ? selectedSubProduct.getSp_id() : 0;
            int groupId = selectedBranch.getGroup_id();

            BookingParam bookingParam = (BookingParam) reserveParam;
            bookingParam.setProductId(productId);
            bookingParam.setStoreId(storeId);
            bookingParam.setGroupId(groupId);
            bookingParam.setSpId(spId);
            bookingParam.setTotalPeople(totalNum);
            bookingParam.setUsageMinute(usageMinute);

            PublishSubject<BookingParam> bookingResultSubscriber = PublishSubject.create();
            Disposable disposable = bookingResultSubscriber.subscribe(param -> setBookingParam(param));
            getDisposables().add(disposable);

            getView().navigateToBooking(bookingParam, storeInfo, bookingResultSubscriber);
        }
    }


    /**
     * Validation comes first. Checkout navigation happens before tracking, so tracking still runs
     * after openCheckoutPage or openInventoryPage.
     */
    @Override
    public void onNextBtnClick() {
        KLog.v("onNextBtnClick");
        // Stops before any navigation or tracking when a product, branch or booking choice is
        // missing.
        if (!checkReserveValid()) return;


        if (getView() != null && storeInfo != null) {
            goToCheckout();

            // With a tracking builder the purchase attempt is sent as phase 1; without one, a
            // generic cart event is sent instead.
            if (trackingBuilder != null) {
                trackingBuilder.setPhase(1);
                trackingBuilder.build().trackPurchaseAttemptPhase(getView().getActivity(), quantity);
            } else {
                TrackingWrapperManager.trackCartEvent(getView().getActivity(), storeInfo.getProduct_id(), storeInfo.getGroup_id(), 1, "", storeInfo.getCh_id());
            }
            String contentName;
            // The selected sub-product's name is used when there is one; otherwise the product
            // name.
            if (selectedSubProduct != null) {
                contentName = selectedSubProduct.getSp_name();
            } else {
                contentName = storeInfo.getProduct_name();
            }
            TrackingWrapperManager.trackMultiCaseSelect(getView().getActivity(), storeInfo.getCh_id(), storeInfo.getProduct_id(), contentName);
        }
    }

    /**
     * Returns false with no view or activity, and shows a toast or dialog for each other failing
     * check, so callers only need to stop.
     */
    public final boolean checkReserveValid() {

        if (getView() == null || getView().getActivity() == null) return false;

        if (storeInfo.getSp_flag() == 1 && selectedSubProduct == null) {
            getView().showToastRes(R.string.plz_choose_product);
            return false;
        }

        if (selectedBranch == null) {
            getView().showToastRes(R.string.plz_choose_available_branch);
            return false;
        }

        // When the branch offers booking, the user must choose booking or just-buy first, and
        // NOT_SELECTED stops here with a dialog. reserveParam is created by initBookingView once a
        // branch is selected, and stays null on devices without TLS support.
        if (selectedBranch.getAvailable_booking() == 1) {
            if (reserveParam != null && reserveParam.getReserveState().isNotSelected()) {
                int titleRes = storeInfo.getCh_id() == 7 ? R.string.plz_check_togo : R.string.plz_check_booking;
                AlertDialogFactory.createConfirmDialog(getView().getActivity(), "", getView().getActivity().getString(titleRes)).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Only ch_id 7 with a BOOKING state blocks direct checkout; any other channel or state allows
     * it, including a null reserveParam.
     */
    public final boolean isCheckoutAllowed() {
        if (storeInfo.getCh_id() == 7) {
            if (reserveParam != null && reserveParam.getReserveState().isBooking()) {
                return false;
            }
        }
        return true;
    }


    /**
     * NOT_SELECTED and a null reserveParam show the same prompt. JUST_BUY picks a togo or booking
     * text by ch_id, and BOOKING shows the param's own message.
     */
    public final void updateReserveMessage() {

        if (getView() == null || getView().getActivity() == null) return;

        if (reserveParam == null) {
            getView().showReserveMessage(getView().getActivity().getString(R.string.plz_choose));
            return;
        }
        KLog.i(logTag, "reserveMessage: " + reserveParam.getReserveMessage());

        switch (reserveParam.getReserveState()) {

            case NOT_SELECTED:
                getView().showReserveMessage(getView().getActivity().getString(R.string.plz_choose));
                break;

            case JUST_BUY:

                int titleRes = storeInfo.getCh_id() == 7 ?
                        R.string.togo_just_buy :
                        R.string.booking_just_buy;

                getView().showReserveMessage(getView().getActivity().getString(titleRes));
                break;

            case BOOKING:
                getView().showReserveMessage(reserveParam.getReserveMessage());
                break;
        }
    }

    /**
     * The total is shown only when there are no sub-products or one is already selected, so no
     * price appears before a sub-product is chosen.
     */
    public final void updateTotalAmount() {
        if (subProductList == null || subProductList.size() == 0 || selectedSubProduct != null) {
            String totalAmount = formatTotalAmount(price, quantity);
            getView().showTotalAmount(totalAmount);
            getView().setTotalVisibility(View.VISIBLE);
            getView().enableQuantityInput();
        }
    }


    public final void updateSubProductPrice(RsStoreInfo.ProductInfoBean.SubProductsBean subProduct, int preBuyNum, int spFlag) {

        // Both limits are recomputed from the current selection fields. The price below comes from
        // selectedSubProduct, which selectSubProduct sets before calling this.
        maxOrder = computeMaxBuyNo();
        pickupMax = computePickupMax();

        // When nothing can be bought, the price and the shown total keep their previous values.
        if (maxOrder > 0) {
            price = selectedSubProduct.getSp_price();
            String totalAmount = formatTotalAmount(price, quantity);
            getView().showTotalAmount(totalAmount);

            if (selectedBranch != null) {
                getView().setTotalVisibility(View.VISIBLE);
                getView().enableQuantityInput();
            }
        }
    }

    /**
     * selectedBranch must be non-null, since it is read before the view check. Values 0, 1 and 2
     * give hidden, dated and visible-but-undated booking sections; any other value changes
     * nothing.
     */
    public final void updateBookingAvailable() {

        KLog.d(logTag, "setBookingAvailable: " + selectedBranch.getAvailable_booking());

        if (getView() == null || getView().getActivity() == null) return;

        switch (selectedBranch.getAvailable_booking()) {
            case 0:
                getView().showBookingTitle(noticeSelector.getTitleRes());
                getView().showBookingNotice(noticeSelector.getNotice(getView().getActivity(), 0));
                getView().setBookingVisible(false);
                getView().setBookingDateEnabled(false);
                break;

            case 1:
                getView().showBookingTitle(noticeSelector.getTitleRes());
                getView().showBookingNotice(noticeSelector.getNotice(getView().getActivity(), 1));
                getView().setBookingVisible(true);
                getView().setBookingDateEnabled(true);

                break;
            case 2:
                getView().showBookingTitle(noticeSelector.getTitleRes());
                getView().showBookingNotice(noticeSelector.getNotice(getView().getActivity(), 2));

                getView().setBookingVisible(true);
                getView().setBookingDateEnabled(false);
                break;
        }

    }

    public final void loadBookingConfig() {

        if (getView() == null || getView().getActivity() == null) return;

        KLog.d(logTag, "setBookingConfig");

        // The config is fetched only for branches with dated booking (1) outside ch_id 7; the togo
        // path never reaches the popup check.
        if (selectedBranch.getAvailable_booking() == 1 &&
                storeInfo.getCh_id() != 7) {

            RxSubscriber<Config> subscriber = createBookingConfigSubscriber();

            systemInteractor.fetchConfig(getView().getActivity())
                    .subscribeWith(subscriber);
            // The subscriber is added to the disposables so a pending fetch is released with the
            // presenter.
            getDisposables().add(subscriber);
        }
    }

    public final RxSubscriber<Config> createBookingConfigSubscriber() {
        return new RxSubscriber<Config>() {
            @Override
            public void onSuccess(Config config) {

                // configPending is shared by every subscriber this presenter creates, so only the
                // first successful config is applied; later branch changes do not re-apply it.
                if (!configPending) return;

                configPending = false;

                // The popup value is saved before the check below, so shouldShowBookingPopup sees
                // the value just saved.
                bookingInteractor.saveBookingPopup(getView().getActivity(), config.getBooking_popup());

                if (!bookingInteractor.shouldShowBookingPopup(getView().getActivity(), config.getBooking_popup())) {
                    // When the popup should not be shown, the state becomes JUST_BUY, which lets
                    // checkReserveValid pass without asking for a booking choice.
                    reserveParam.setReserveState(ReserveState.JUST_BUY);
                }

                updateReserveMessage();

            }

            @Override
            public void showError(int code, String message) {
                KLog.e(logTag, "_onError:" + code + " , " + message);
            }
        };
    }
}
