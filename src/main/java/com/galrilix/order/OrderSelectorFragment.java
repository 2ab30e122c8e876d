/*
 * Shows an order form for one store product, where the user picks a branch, a sub-product plan,
 * booking or takeaway details and a quantity before moving on to checkout. The fragment is the
 * passive view of an MVP pair: the presenter calls its show and set methods to fill in text,
 * visibility and enabled state, and clicks are forwarded back to the presenter. The quantity lives
 * in the etStoreOrderNumber field. The minus and plus handlers rewrite that text, and
 * numberTextListener reacts to each change by clamping it, updating the stepper buttons and
 * reporting the value through setQuantity. Branch and sub-product choices go through a list dialog
 * held in listDialog, while the booking, takeaway, inventory and checkout pages are pushed through
 * getFragmentNavigation, each with its own presenter.
 */
package com.galrilix.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.Henson;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.booking.param.BookingParam;
import com.galrilix.booking.param.ReserveParam;
import com.galrilix.booking.param.TogoParam;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.order.adapter.StoreBranchAddressAdapter;
import com.galrilix.order.adapter.StoreSubProductAdapter;
import com.galrilix.order.bookinginsert.OrderSelectorBookingFragment;
import com.galrilix.order.bookinginsert.OrderSelectorBookingPresenter;
import com.galrilix.order.checkout.CheckoutContract;
import com.galrilix.order.checkout.OrderPaymentFragment;
import com.galrilix.order.checkout.OrderPaymentPresenter;
import com.galrilix.order.invetory.OrderInventoryContract;
import com.galrilix.order.invetory.OrderInventoryFragment;
import com.galrilix.order.invetory.OrderInventoryPresenter;
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveFragment;
import com.galrilix.tracking.Tracking;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.glidetool.GlideApp;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Expects setPresenter to have been called before its view is created, as it does for the pages it
 * pushes, because many handlers call getPresenter() directly.
 */
public class OrderSelectorFragment extends BaseFragment<OrderContract.OrderSelectorView, OrderContract.OrderSelectorPresenter> implements OrderContract.OrderSelectorView {
    public final String TAG = OrderSelectorFragment.class.getSimpleName();
    @Nullable
    @BindView(R.id.spot_name)
    public TextView spotName;
    @Nullable
    @BindView(R.id.slash)
    public TextView slash;
    @Nullable
    @BindView(R.id.extra_labels)
    public TextView extraLabels;
    @Nullable
    @BindView(R.id.label_container)
    public LinearLayout labelContainer;
    @Nullable
    @BindView(R.id.fast_shipping)
    public TextView fastShipping;
    @Nullable
    @BindView(R.id.store_img)
    public ImageView storeImg;
    @Nullable
    @BindView(R.id.tv_store_order_product)
    public TextView tvStoreOrderProduct;
    @Nullable
    @BindView(R.id.tv_store_order_branch_name)
    public TextView tvStoreOrderBranchName;
    @Nullable
    @BindView(R.id.tv_store_order_branch_product_name)
    public TextView tvStoreOrderBranchProductName;
    @Nullable
    @BindView(R.id.tv_market_pickup_num)
    public TextView tvMarketPickupNum;
    @Nullable
    @BindView(R.id.tv_store_order_total)
    public TextView tvStoreOrderTotal;
    @Nullable
    @BindView(R.id.tv_store_order_bank_policy)
    public TextView tvStoreOrderBankPolicy;
    @Nullable
    @BindView(R.id.tv_store_order_arpu_msg)
    public TextView tvArpuMsg;
    @Nullable
    @BindView(R.id.btn_store_order_minus)
    public ImageButton btnStoreOrderMinus;
    @Nullable
    @BindView(R.id.btn_store_order_plus)
    public ImageButton btnStoreOrderPlus;
    @Nullable
    @BindView(R.id.et_store_order_number)
    public EditText etStoreOrderNumber;
    @Nullable
    @BindView(R.id.btn_store_order_next)
    public Button btnStoreOrderNext;
    /**
     * The booking section as a whole, shown or hidden by setBookingVisible.
     */
    @Nullable
    @BindView(R.id.cs_store_detail_booking)
    public ConstraintLayout llBooking;
    @Nullable
    @BindView(R.id.tv_booking_date)
    public TextView tvBookingDate;
    @Nullable
    @BindView(R.id.tv_booking_notice)
    public TextView tvBookingNotice;
    /**
     * Overlay that setBookingDateEnabled shows while the booking date cannot be clicked.
     */
    @Nullable
    @BindView(R.id.view_store_detail_booking_mask)
    public View viewBookingMask;
    @Nullable
    @BindView(R.id.ll_store_selector_branch_container)
    public LinearLayout llStoreSelectorBranchContainer;
    @Nullable
    @BindView(R.id.ll_store_selector_branch_product_container)
    public LinearLayout llStoreSelectorBranchProductContainer;
    @Nullable
    @BindView(R.id.ll_store_selector_payment_container)
    public LinearLayout llStoreSelectorPaymentContainer;
    @Nullable
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @Nullable
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @Nullable
    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @Nullable
    @BindView(R.id.tv_booking_title)
    public TextView tvBookingTitle;
    /**
     * Holds the most recently shown branch or sub-product dialog, because both list methods store
     * into this one field. It stays null until the first of them runs, so the click listeners
     * check it before dismissing.
     */
    public AlertDialog listDialog;
    /**
     * Invoked by StoreBranchAddressAdapter when a row is chosen. It closes the open list dialog
     * first and then hands the branch to the presenter, and it skips the presenter call when none
     * is set.
     */
    public Consumer<RsStoreInfo.ProductInfoBean.BranchBean> branchClickListener = new Consumer<RsStoreInfo.ProductInfoBean.BranchBean>() {
        @Override
        public void accept(RsStoreInfo.ProductInfoBean.BranchBean branch) {
            KLog.d(TAG, "onBranchClick:" + branch.toString());
            if (listDialog != null) {
                listDialog.dismiss();
            }
            if (getPresenter() != null) {
                getPresenter().selectBranch(branch);
            }
        }
    };
    /**
     * Mirrors branchClickListener for sub-product plans and dismisses the same listDialog field,
     * since showSubProducts stores its dialog there too.
     */
    public Consumer<RsStoreInfo.ProductInfoBean.SubProductsBean> subProductClickListener = new Consumer<RsStoreInfo.ProductInfoBean.SubProductsBean>() {
        @Override
        public void accept(RsStoreInfo.ProductInfoBean.SubProductsBean subProduct) {
            KLog.d(TAG, "onSubProductClick:" + subProduct.toString());
            if (listDialog != null) {
                listDialog.dismiss();
            }

            getPresenter().selectSubProduct(subProduct);
        }
    };

    /**
     * Adapts onMinusClick to an Rx consumer for bindQuantityButtons. Each call returns a new
     * instance, and exceptions from onMinusClick leave through accept.
     */
    public final Consumer<Object> minusClickObserver() {
        return new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onMinusClick(o);
            }
        };
    }

    /**
     * Same adapter as minusClickObserver, for incrementNumber via onPlusClick.
     */
    public final Consumer<Object> plusClickObserver() {
        return new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onPlusClick(o);
            }
        };
    }

    /**
     * Lowers the quantity by one, with a floor of 1. Starting at "3" gives 2 and enables plus; "2"
     * gives 1 and switches to the minimum state; "1" would give 0, so it is held at 1 and minus is
     * disabled.
     */
    private void onMinusClick(Object object) throws Exception {
        KLog.v("onMinusNext");

        if (etStoreOrderNumber != null) {
            // Assumes the field holds a plain integer, which numberTextListener normally keeps
            // true; other text makes parseInt throw.
            int number = Integer.parseInt(etStoreOrderNumber.getText().toString()) - 1;
            if (number > 1) {
                btnStoreOrderPlus.setEnabled(true);

            } else if (number == 1) {
                setMinReached();
            } else {
                number = 1;
                btnStoreOrderMinus.setEnabled(false);
            }

            // Writing the text re-enters numberTextListener, which clamps the value again and
            // passes it to the presenter through setQuantity.
            etStoreOrderNumber.setText(String.valueOf(number));
        }
    }

    private void onPlusClick(Object object) throws Exception {
        KLog.d(TAG, "onPlusNext");
        incrementNumber();
    }

    @OnClick(R.id.btn_store_order_next)
    public void onNextClick() {
        KLog.d(TAG, "onNextClick");
        // Without a presenter the click does nothing.
        if (getPresenter() != null) getPresenter().onNextBtnClick();
    }

    @OnClick(R.id.tv_booking_date)
    public void onBookingSelectorClick() {
        KLog.d(TAG, "onBookingSelectorClick");
        getPresenter().onBookingSelectorClick();
    }

    @OnClick(R.id.tv_store_order_branch_name)
    public void onBranchSelectorClick() {
        KLog.d(TAG, "onBranchSelectorClick.");
        getPresenter().onBranchSelectorClick();
    }

    @OnClick(R.id.tv_store_order_branch_product_name)
    public void onSubProductClick() {
        KLog.d(TAG, "onSubProductSelectorClick.");
        getPresenter().onSubProductSelectorClick();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_selector, null);

        // Needed so that onCreateOptionsMenu runs, which is where the toolbar's back icon is set.
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Both stepper buttons start disabled. Their click streams are attached only in
     * bindQuantityButtons, and the text listener is attached only after the presenter has
     * subscribed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blanks the toolbar's own title, since the visible title is written into
        // actionbarTitleNoArrow by showActionBarTitle.
        actionbar.setTitle("");

        // 設定標題顯示開啟
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
        // The buttons stay disabled until enableQuantityInput or the stepper logic turns one on.
        btnStoreOrderMinus.setEnabled(false);
        btnStoreOrderPlus.setEnabled(false);
        if (getPresenter() != null) getPresenter().subscribe();

        // textChanges emits the field's current text as soon as it is subscribed, so this runs
        // numberTextListener at once. That call reaches getMaxOrder and setQuantity on the
        // presenter, which has already been subscribed on the line before.
        RxTextView.textChanges(etStoreOrderNumber).subscribe(numberTextListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 更換標題返回按鈕圖案

        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public void navigateToBooking(BookingParam bookingParam, SimpleStoreInfo simpleStoreInfo, PublishSubject<BookingParam> bookingSubject) {
        KLog.d(TAG, "openBookingSelectorPage");
        // The booking page gets its own presenter, built from the current parameters and the
        // subject. The subject is passed through unchanged, so selections travel back through
        // whoever created it rather than through this fragment.
        BaseFragment selectorBookingFragment = OrderSelectorBookingFragment.Companion.newInstance();
        selectorBookingFragment.setPresenter(new OrderSelectorBookingPresenter(bookingParam, simpleStoreInfo, bookingSubject));
        getFragmentNavigation().pushFragment(selectorBookingFragment);
    }

    @Override
    public void navigateToTogo(TogoParam togoParam, SimpleStoreInfo simpleStoreInfo, PublishSubject<TogoParam> togoSubject) {
        KLog.d(TAG, "openTakeawaySelectorPage");
        // Unlike the booking page, the takeaway page takes its parameters and subject through its
        // factory method instead of a separately set presenter.
        TogoReserveFragment reserveFragment = TogoReserveFragment.Companion.newInstanceForStore(togoParam, simpleStoreInfo, togoSubject);
        getFragmentNavigation().pushFragment(reserveFragment);
    }

    @Override
    public void openCheckoutPage(SimpleStoreInfo simpleStoreInfo, RsStoreInfo.ProductInfoBean.BranchBean
            branch, RsStoreInfo.ProductInfoBean.SubProductsBean subproduct, int number, String couponCode,
                                  Tracking.Builder trackingBuilder, ReserveParam reserveParam, Boolean isSkip) {
        KLog.d(TAG, "openCheckoutPage.");
        // Henson builds an Intent only to collect typed extras. No activity is started, and just
        // the resulting Bundle is kept. couponCode is stored under inventoryData.
        Bundle bundle = Henson.with(getContext())
                .gotoOrderPaymentFragment()
                .isShowSignUpSkip(isSkip)
                .orderCount(number)
                .storeInfo(simpleStoreInfo)
                .inventoryData(couponCode)
                .tracking(trackingBuilder)
                .selectBranch(branch)
                .selectSubProductsBean(subproduct)
                .reserveParam(reserveParam)
                .build()
                .getExtras();

        BaseFragment<CheckoutContract.OrderPaymentView, CheckoutContract.OrderPaymentPresenter> fragment = new OrderPaymentFragment();
        // The checkout presenter reads everything it needs from that bundle.
        fragment.setPresenter(new OrderPaymentPresenter(bundle));
        getFragmentNavigation().pushFragment(fragment);
    }

    @Override
    public void openInventoryPage(SimpleStoreInfo simpleStoreInfo, RsStoreInfo.ProductInfoBean.SubProductsBean subProduct, int count, Tracking.Builder trackingBuilder) {
        KLog.d(TAG, "openInventoryPage");
        BaseFragment<OrderInventoryContract.OrderInventoryView, OrderInventoryContract.OrderInventoryPresenter> inventoryFragment = new OrderInventoryFragment();
        OrderInventoryPresenter presenter = new OrderInventoryPresenter(simpleStoreInfo, subProduct, count, trackingBuilder);
        // Subscribes before the page is pushed, so each code the inventory page emits goes to
        // applyInventorySelection and then to this fragment's presenter.
        presenter.getOnNextClick().subscribe((String code) -> applyInventorySelection(code));
        inventoryFragment.setPresenter(presenter);
        getFragmentNavigation().pushFragment(inventoryFragment);
    }

    /**
     * Turns on plus and the text field only. Minus stays as the stepper logic left it, normally
     * off until the quantity rises above 1.
     */
    @Override
    public void enableQuantityInput() {
        if (btnStoreOrderPlus != null) btnStoreOrderPlus.setEnabled(true);
        if (etStoreOrderNumber != null) etStoreOrderNumber.setEnabled(true);
    }

    @Override
    public void showBookingNotice(String hint) {
        // Null and empty hints both hide the notice.
        if (!TextUtils.isEmpty(hint)) {
            tvBookingNotice.setVisibility(View.VISIBLE);
            tvBookingNotice.setText(hint);
        } else {
            tvBookingNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActionBarTitle(String title) {
        if (actionbarTitleNoArrow != null) actionbarTitleNoArrow.setText(title);

    }

    @Override
    public void showBranchName(String name) {
        if (tvStoreOrderBranchName != null) tvStoreOrderBranchName.setText(name);
    }

    @Override
    public void showProductName(String productName) {
        if (tvStoreOrderProduct != null) tvStoreOrderProduct.setText(productName);
    }

    /**
     * An empty name only hides the slash. A non-empty one sets the text but never makes the
     * slash visible again.
     */
    @Override
    public void showSpotName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (spotName != null) spotName.setText(name);
        } else {
            if (slash != null) slash.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as showSpotName: empty labels hide the slash, and non-empty ones do
     * not restore it.
     */
    @Override
    public void showExtraLabels(String labels) {
        if (!TextUtils.isEmpty(labels)) {
            if (extraLabels != null) extraLabels.setText(labels);
        } else {
            if (slash != null) slash.setVisibility(View.GONE);
        }

    }

    @Override
    public void showStoreImage(String imageUrl) {
        if (storeImg != null)
            GlideApp.with(getContext()).load(imageUrl).placeholder(R.drawable.galrilix_placeholder).into(storeImg);
    }

    @Override
    public void showTotalAmount(String totalAmount) {
        if (tvStoreOrderTotal != null) tvStoreOrderTotal.setText(totalAmount);
    }

    @Override
    public void showSubProductName(String subProductName) {
        if (tvStoreOrderBranchProductName != null)
            tvStoreOrderBranchProductName.setText(subProductName);
    }

    @Override
    public void showBranchList(int type, List<RsStoreInfo.ProductInfoBean.BranchBean> branchBeanList, RsStoreInfo.ProductInfoBean.BranchBean selectedBranch) {
        // The adapter receives selectedBranch so the current choice can be marked. The new dialog
        // replaces the reference in listDialog so branchClickListener can dismiss it.
        String title = getString(R.string.plz_choose_branch);
        StoreBranchAddressAdapter adapter = new StoreBranchAddressAdapter(type, branchBeanList, selectedBranch, branchClickListener);
        listDialog = AlertDialogFactory.createBranchListDialog(getContext(), title, adapter);
        listDialog.show();
    }

    @Override
    public void showSubProducts(List<RsStoreInfo.ProductInfoBean.SubProductsBean> subProduct, RsStoreInfo.ProductInfoBean.SubProductsBean selectedSubProduct) {
        String title = getString(R.string.plz_choose_product_plan);
        // Uses the same dialog factory as the branch list, only with a sub-product adapter and
        // title.
        StoreSubProductAdapter adapter = new StoreSubProductAdapter(subProduct, selectedSubProduct, subProductClickListener);
        listDialog = AlertDialogFactory.createBranchListDialog(getContext(), title, adapter);
        listDialog.show();
    }

    @Override
    public void showArpuMessage(String arpuMessage) {
        // Clears the text as well as hiding it, so a hidden view keeps no earlier message.
        if (TextUtils.isEmpty(arpuMessage)) {
            tvArpuMsg.setText("");
            tvArpuMsg.setVisibility(View.GONE);
        } else {
            tvArpuMsg.setText(arpuMessage);
            tvArpuMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReserveMessage(String reserveMessage) {
        // An empty or null message shows the plz_choose prompt in place of a date.
        tvBookingDate.setText(TextUtils.isEmpty(reserveMessage) ? getString(R.string.plz_choose) : reserveMessage);
    }

    @Override
    public void setProductMarketPickNum(int pickupNum) {
        KLog.d(TAG, "setProductMarketPickNum:" + pickupNum);

        // Only a positive count is shown. For 3, the market_pickup_num format string receives 3 as
        // its single argument; 0 or a negative count hides the line.
        if (pickupNum > 0) {
            String pickupNumText = String.format(getString(R.string.market_pickup_num), pickupNum);

            tvMarketPickupNum.setText(pickupNumText);
            setPickupNumVisibility(View.VISIBLE);
        } else {
            setPickupNumVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, as do
     * setSubProductSelectorVisibility, setLabelContainerVisibility and setPickupNumVisibility.
     */
    @Override
    public void setBankPolicyVisibility(int visibility) {
        if (tvStoreOrderBankPolicy != null) tvStoreOrderBankPolicy.setVisibility(visibility);
    }

    @Override
    public void setTotalVisibility(int visibility) {
        // Besides setting visibility, this enables the next button whatever visibility value is
        // passed; nothing else in this class enables it.
        tvStoreOrderTotal.setVisibility(visibility);

        btnStoreOrderNext.setEnabled(true);
    }

    @Override
    public void setSubProductSelectorVisibility(int visibility) {
        if (llStoreSelectorBranchProductContainer != null) {
            llStoreSelectorBranchProductContainer.setVisibility(visibility);
        }

    }

    @Override
    public void showBookingTitle(int titleRes) {
        // getString needs an attached activity, so nothing changes when the fragment is detached.
        if (getActivity() == null) return;
        tvBookingTitle.setText(getActivity().getString(titleRes));
    }

    /**
     * Raises the quantity by calling incrementNumber repeatedly, so each step is still capped by
     * getMaxOrder(). A quantity of 0 or less changes nothing. For example, starting at "1"
     * with quantity 2 and a max of 10 gives "3".
     */
    @Override
    public void increaseQuantity(int quantity) {
        if (btnStoreOrderPlus != null) {
            for (int i = 0; i < quantity; i++) {
                incrementNumber();
            }
        }
    }

    @Override
    public void setPickupNumVisibility(int visibility) {
        if (tvMarketPickupNum != null) tvMarketPickupNum.setVisibility(visibility);
    }

    @Override
    public void setBookingDateEnabled(boolean isEnabled) {
        // Disabling both blocks clicks and shows viewBookingMask over the date. Enabling hides the
        // mask.
        tvBookingDate.setClickable(isEnabled);
        viewBookingMask.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToastRes(int messageRes) {
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLabelContainerVisibility(int visibility) {
        if (labelContainer != null) labelContainer.setVisibility(visibility);
    }

    @Override
    public void hideBranchSelector() {
        if (llStoreSelectorBranchContainer != null)
            llStoreSelectorBranchContainer.setVisibility(View.GONE);
    }

    @Override
    public void clearBranchNameDrawables() {
        if (tvStoreOrderBranchName != null)
            tvStoreOrderBranchName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Shows or hides the whole booking section.
     */
    @Override
    public void setBookingVisible(boolean isVisible) {
        llBooking.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindQuantityButtons() {
        // Attaches the stepper click streams. Each step rewrites the field, so numberTextListener
        // still gets the last word on the value.
        RxView.clicks(btnStoreOrderMinus).subscribe(minusClickObserver());
        RxView.clicks(btnStoreOrderPlus).subscribe(plusClickObserver());
    }

    /**
     * Receives the code emitted by the inventory page and stores it on the presenter when one is
     * set.
     */
    private void applyInventorySelection(String code) {
        if (getPresenter() != null) getPresenter().setInventoryData(code);
    }

    /**
     * Watches the quantity field and keeps it inside 1..getMaxOrder(), where a count of 0
     * means no upper limit. The final value is passed to setQuantity. An entry that cannot be
     * parsed, such as an out-of-int-range one, resets the field to the max, or to 1 when there is
     * no max. Any other exception is swallowed.
     */
    public Consumer<CharSequence> numberTextListener = new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) {
            try {
                KLog.d(TAG, "onNumEditTextChangeAction:" + charSequence);
                // An empty field, as after the user deletes every digit, is reset to the minimum
                // of 1.
                if (TextUtils.isEmpty(charSequence)) {
                    etStoreOrderNumber.setText("1");
                    setMinReached();
                } else {
                    int storeNumber = Integer.parseInt(charSequence.toString());
                    // Covers "0" and negative numbers. storeNumber keeps the typed value, so later
                    // checks in this branch still see it.
                    if (storeNumber < 1) {
                        etStoreOrderNumber.setText("1");
                        setMinReached();
                    } else if ((getPresenter().getMaxOrder() != 0) && storeNumber > getPresenter().getMaxOrder()) {
                        etStoreOrderNumber.setText(String.valueOf(getPresenter().getMaxOrder()));
                        setMaxReached();
                    } else if (storeNumber > 1) {
                        setBothButtonsEnabled();
                    }

                    // Reaching the limit exactly also locks plus. With a max of 10, "10" first
                    // enables both buttons and then disables plus here.
                    if (storeNumber == getPresenter().getMaxOrder()) {
                        setMaxReached();
                    }
                    // drop a leading zero from the typed quantity
                    if (etStoreOrderNumber.getText().toString().startsWith("0")) {
                        // Only one character is removed per pass, but the new text re-enters this
                        // listener. "007" becomes "07" and then "7".
                        String tempNumber = etStoreOrderNumber.getText().toString();
                        etStoreOrderNumber.setText(tempNumber.substring(1, tempNumber.length()));
                    }
                }
                // Reads the field again, not storeNumber, so the presenter gets the corrected
                // value, such as 10 for a typed 25.
                int number = Integer.parseInt(etStoreOrderNumber.getText().toString());
                if (getPresenter() != null) getPresenter().setQuantity(number);
            } catch (NumberFormatException e) {
                // With no presenter, maxNumber is 0, which resets the field to "1".
                int maxNumber = getPresenter() != null ? getPresenter().getMaxOrder() : 0;
                etStoreOrderNumber.setText(maxNumber != 0 ? String.valueOf(maxNumber) : "1");
            } catch (Exception e) {

            }
        }
    };

    /**
     * Adds one to the field, capped at getMaxOrder(). With a max of 5: 3 becomes 4 and
     * enables minus, 4 becomes 5 and locks plus, and 5 would become 6, so it is held at 5 and plus
     * is disabled. A non-numeric field throws from parseInt.
     */
    public final void incrementNumber() {
        if (etStoreOrderNumber != null) {
            // Reads the current field text, which must parse, and proposes the next value.
            int number = Integer.parseInt(etStoreOrderNumber.getText().toString()) + 1;
            // Read fresh on each step, so a limit changed by the presenter applies to the next
            // click.
            int maxNumber = getPresenter().getMaxOrder();
            if (number < maxNumber) {
                btnStoreOrderMinus.setEnabled(true);

            } else if (number == maxNumber) {
                setMaxReached();
            } else {
                // Overshoot is pulled back to the limit. This is also what keeps increaseQuantity
                // from passing the max.
                number = maxNumber;
                btnStoreOrderPlus.setEnabled(false);
            }

            // As in onMinusClick, the write goes through numberTextListener before it reaches the
            // presenter.
            etStoreOrderNumber.setText(String.valueOf(number));

        }
    }

    /**
     * Button state at the upper limit: minus can still lower the value, while plus is locked.
     */
    public final void setMaxReached() {
        btnStoreOrderMinus.setEnabled(true);
        btnStoreOrderPlus.setEnabled(false);
    }

    /**
     * Button state at the floor of 1: only plus is usable.
     */
    public final void setMinReached() {
        btnStoreOrderMinus.setEnabled(false);
        btnStoreOrderPlus.setEnabled(true);
    }

    /**
     * Button state for values strictly between 1 and the limit.
     */
    public final void setBothButtonsEnabled() {
        btnStoreOrderMinus.setEnabled(true);
        btnStoreOrderPlus.setEnabled(true);
    }
}
