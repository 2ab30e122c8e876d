/*
 * Drives the order screen where the user picks a receipt option, fills in its details and chooses
 * a charity. It acts as the MVP view for a ReceiptContract presenter. ButterKnife click handlers
 * update ticks and visibility on screen at once, then pass each choice or typed text on to the
 * presenter. The presenter calls back through the show*, set* and renderState methods to fill in
 * labels and to show or hide the loading dialog. Shared state sits in fields: vehicleIndex, the
 * lazily made loadingDialog, and the pay-transfer views that exist only after
 * enablePayTransferView. enablePayTransferView and enableCharityReceiptView each replace the whole
 * content of the scroll view.
 */
package com.galrilix.order.receipt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.galrilix.base.common.CharityCode;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState;
import com.galrilix.db.ZipCodeManager;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.extensions.TextViewExtensionsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

/**
 * Passes itself as both the view type and the view implementation of BaseFragment, so the
 * presenter returned by getPresenter() talks back through the OrderReceiptView methods below.
 */
public class OrderReceiptFragment extends BaseFragment<ReceiptContract.OrderReceiptView, ReceiptContract.OrderReceiptPresenter> implements ReceiptContract.OrderReceiptView {
    public final String TAG = OrderReceiptFragment.class.getSimpleName();
    /**
     * Index of the chosen vehicle option, 0 to 2. It preselects the item in the vehicle dialog and
     * picks the input hint in onOrderCodeNumberClick. It starts at 0, so the first option is
     * checked until the user or the presenter picks another.
     */
    public int vehicleIndex = 0;
    /**
     * Created on the first showLoading2 call and reused after that, so repeated Loading states
     * show the same dialog instead of stacking new ones.
     */
    public Dialog loadingDialog;

    /**
     * Each field below is filled by ButterKnife from its view id; the click handlers further down
     * are bound to the same ids.
     */
    @BindView(R.id.ll_galrilix_container)
    public LinearLayout llGalrilixContainer;
    @BindView(R.id.tv_order_inventory_product_name)
    public TextView tvOrderInventoryProductName;
    @BindView(R.id.ll_codenumber_container)
    public LinearLayout llCodeNumberContainer;
    @BindView(R.id.action_bar)
    public Toolbar actionbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.action_bar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.receipt_tv_address_description)
    public TextView receiptTvAddressDescription;
    @BindView(R.id.et_order_receipt_three_title)
    public TextView etOrderReceiptThreeTitle;
    @BindView(R.id.et_order_receipt_three_uniform)
    public TextView etOrderReceiptThreeUniform;
    @BindView(R.id.et_order_receipt_three_address)
    public TextView etOrderReceiptThreeAddress;
    @BindView(R.id.tv_order_receipt_donate_510)
    public TextView tvOrderReceiptDonate510;
    @BindView(R.id.tv_order_receipt_donate_2009515)
    public TextView tvOrderReceiptDonate2009515;
    @BindView(R.id.tv_order_receipt_donate_51588)
    public TextView tvOrderReceiptDonate51588;
    @BindView(R.id.et_order_receipt_donate_other)
    public TextView etOrderReceiptDonateOther;
    @BindView(R.id.et_order_receipt_print_title)
    public TextView etOrderReceiptPrintTitle;
    @BindView(R.id.et_order_receipt_print_uniform)
    public TextView etOrderReceiptPrintUniform;
    @BindView(R.id.et_order_receipt_address)
    public TextView etOrderReceiptAddress;
    @BindView(R.id.et_order_receipt_code)
    public TextView etOrderReceiptCode;
    @BindView(R.id.tv_order_receipt_city)
    public TextView tvOrderReceiptCity;
    @BindView(R.id.tv_order_receipt_three_city)
    public TextView tvOrderReceiptThreeCity;
    @BindView(R.id.ll_receipt_company_no)
    public LinearLayout llReceiptCompanyNo;
    @BindView(R.id.order_es_receipt_no)
    public TextView orderEsReceiptNo;
    @BindView(R.id.order_es_receipt_yes)
    public TextView orderEsReceiptYes;
    @BindView(R.id.ll_receipt_es_container)
    public LinearLayout llReceiptESContainer;
    /**
     * The four receipt option labels; showDonateAmount puts the tick icon on exactly one of them
     * for indexes 0 to 3.
     */
    @BindView(R.id.order_receipt_donate)
    public TextView orderReceiptDonate;
    @BindView(R.id.order_receipt_two)
    public TextView orderReceiptTwo;
    @BindView(R.id.order_receipt_three)
    public TextView orderReceiptThree;
    @BindView(R.id.order_receipt_print)
    public TextView orderReceiptPrint;

    /**
     * Detail panels that pair one to one with the four option labels above; showDonateAmount shows
     * one and hides the other three.
     */
    @BindView(R.id.receipt_view_donate)
    public View viewReceiptDonate;
    @BindView(R.id.receipt_view_two)
    public View viewReceiptTwo;
    @BindView(R.id.receipt_view_three)
    public View viewReceiptThree;
    @BindView(R.id.receipt_view_print)
    public View viewReceiptPrint;
    @BindView(R.id.ll_receipt_container)
    public LinearLayout llReceiptContainer;
    @BindView(R.id.ll_receipt_title)
    public LinearLayout llReceiptTitle;

    /**
     * The host whose single child is swapped out by enablePayTransferView and
     * enableCharityReceiptView.
     */
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment manager attaches the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_order_receipt, null);
        // Without this call the framework does not invoke onCreateOptionsMenu, and the toolbar
        // never gets its back arrow.
        setHasOptionsMenu(true);
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets the arrow on the bound toolbar directly rather than on the menu; it uses the
        // actionbar binding, so it must run after views are bound.
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // An empty title is set before setSupportActionBar. AppCompat keeps a title already on the
        // toolbar, so the activity's window title does not replace it.
        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
        // subscribe runs only once the view exists, so presenter callbacks made during
        // subscription find the bound views.
        if (getPresenter() != null) {
            getPresenter().subscribe();
        }
        // Replaces the text of three option labels with sized spans; it runs after subscribe, so
        // it wins over any text set on those labels during subscription.
        styleReceiptTitles();
    }

    /**
     * These stay null until enablePayTransferView inflates the pay-transfer layout.
     */
    public TextView tvPayTransferPersonal;
    public TextView tvPayTransferCom;
    public TextView tvPayTransferComTitle;
    public LinearLayout llPayTransferComContainer;
    public TextView tvPayTransferTitle;
    public TextView tvPayTransferUniform;
    public TextView tvPayTransferMemo;

    @Override
    public void enablePayTransferView() {
        KLog.d(TAG, "enablePayTransferView");
        // NestedScrollView accepts only one direct child and throws IllegalStateException on a
        // second, so the old content must be removed before addView.
        scrollView.removeAllViews();
        View payTransferView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_receipt_pay_transfer, null);
        scrollView.addView(payTransferView);

        tvPayTransferPersonal = payTransferView.findViewById(R.id.tv_receipt_pay_transfer_personal);
        // Five of the new views share payTransferClickListener, which tells them apart by id. The
        // company title and its container get no listener; onPayTransferClick only shows or hides
        // them.
        tvPayTransferPersonal.setOnClickListener(payTransferClickListener);
        tvPayTransferCom = (TextView) payTransferView.findViewById(R.id.tv_receipt_pay_transfer_com);
        tvPayTransferCom.setOnClickListener(payTransferClickListener);
        tvPayTransferComTitle = (TextView) payTransferView.findViewById(R.id.tv_receipt_pay_transfer_com_title);
        llPayTransferComContainer = (LinearLayout) payTransferView.findViewById(R.id.ll_receipt_pay_transfer_com_container);

        tvPayTransferTitle = (TextView) payTransferView.findViewById(R.id.tv_receipt_pay_transfer_title);
        tvPayTransferTitle.setOnClickListener(payTransferClickListener);
        tvPayTransferUniform = (TextView) payTransferView.findViewById(R.id.tv_receipt_pay_transfer_uniform);
        tvPayTransferUniform.setOnClickListener(payTransferClickListener);
        tvPayTransferMemo = (TextView) payTransferView.findViewById(R.id.tv_receipt_pay_transfer_memo);
        tvPayTransferMemo.setOnClickListener(payTransferClickListener);
    }

    @Override
    public void showReceiptType(int visibility) {
        // Touches only the third option's detail panel. The company yes/no handler uses it, so
        // choosing no hides that panel even when option 2 is ticked.
        if (viewReceiptThree != null) viewReceiptThree.setVisibility(visibility);
    }

    @Override
    public void renderState(ApiViewState viewState) {
        // Loading shows the shared dialog. ErrorWarning and Success both dismiss it, and
        // ErrorWarning also toasts its message. Any other state is ignored and leaves the dialog
        // as it was.
        if (viewState instanceof ApiViewState.Loading) {
            showLoading2();
        } else if (viewState instanceof ApiViewState.ErrorWarning) {
            dismissLoading();
            ApiViewState.ErrorWarning errorViewState = ((ApiViewState.ErrorWarning) viewState);
            showMessage(errorViewState.getMsg());
        } else if (viewState instanceof ApiViewState.Success) {
            dismissLoading();
        }
    }

    @Override
    public void setPayTransferUniform(String uniform) {
        KLog.d(TAG, "setPayTransferUniform:" + uniform);
        // A no-op until enablePayTransferView has created the pay-transfer views, so the presenter
        // may call it at any time. The two setters below follow the same rule.
        if (tvPayTransferUniform != null) tvPayTransferUniform.setText(uniform);
    }

    @Override
    public void setPayTransferTitle(String title) {
        KLog.d(TAG, "setPayTransferTitle:" + title);
        if (tvPayTransferTitle != null) tvPayTransferTitle.setText(title);
    }

    @Override
    public void setPayTransferMemo(String memo) {
        KLog.d(TAG, "setPayTransferMemo:" + memo);
        if (tvPayTransferMemo != null) tvPayTransferMemo.setText(memo);
    }

    @Override
    public void enableCharityReceiptView() {
        KLog.d(TAG, "enableCharityReceiptView");
        // Same one-child rule as in enablePayTransferView. The charity view replaces whatever the
        // scroll view held.
        scrollView.removeAllViews();
        // The charity view gets the presenter directly, so its own input reaches the presenter
        // without passing through this fragment.
        CharityReceiptView charityReceiptView = new CharityReceiptView(scrollView, getPresenter());
        charityReceiptView.setupView();
        scrollView.addView(charityReceiptView);
    }


    @Override
    public void showCity(String address) {
        // Writes into the third option's title field; it is a no-op while that binding is null.
        if (etOrderReceiptThreeTitle != null) etOrderReceiptThreeTitle.setText(address);
    }

    @Override
    public void showPrintTitle(String address) {
        // Empty or null text is ignored, so an empty value cannot blank a city that was already
        // picked.
        if (!TextUtils.isEmpty(address)) {
            // Both city labels get the same text, so the third option and the print option show
            // the same city.
            if (tvOrderReceiptThreeCity != null) tvOrderReceiptThreeCity.setText(address);
            if (tvOrderReceiptCity != null) tvOrderReceiptCity.setText(address);
        }
    }

    @Override
    public void showTitle(String address) {
        if (etOrderReceiptThreeAddress != null) etOrderReceiptThreeAddress.setText(address);
        // Both address fields get the same text, which keeps the two options in step.
        if (etOrderReceiptAddress != null) etOrderReceiptAddress.setText(address);
    }

    @OnClick(R.id.et_order_receipt_address)
    public void onTwoAddressClick() {
        KLog.d(TAG, "onTwoAddressClick");
        AlertDialogFactory.OnEditAlertDialogClickListener listener = new AlertDialogFactory.OnEditAlertDialogClickListener() {
            @Override
            public void onTextConfirmed(String inputText) {
                // Sends the confirmed text as it is, empty included, unlike saveReceiptAddress,
                // which drops empty input.
                if (getPresenter() != null) getPresenter().onTitleInput(inputText);
            }
        };
        String hint = getString(R.string.plz_input_receipt_address);
        AlertDialogFactory.createEditDialog(getContext(), hint, "", listener,
                35, 0).show();
    }

    private void saveReceiptAddress(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Reached only from the dialog in onReceiptAddressClick, which opens only when a
            // presenter exists.
            getPresenter().onTitleInput(content);
        }
    }
    @OnClick({R.id.tv_order_receipt_three_city, R.id.tv_order_receipt_city})
    public void onCitySelectClick() {
        KLog.d(TAG, "onCitySelectClick");
        showCityPicker();
    }

    public final void showCityPicker() {
        // The list is final and captured by the click lambda, so the tapped index is read back
        // from the same list the dialog shows. An empty list gives a dialog with no items.
        final ArrayList<String> cities = ZipCodeManager.getInstance().loadCityNames(getActivity());
        AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(requireContext());
        builder.setTitle(getString(R.string.choose_city));
        // The chosen city name goes straight to showTownPicker, so picking a town is always a
        // second dialog.
        builder.setItems(
                cities.toArray(new CharSequence[cities.size()]),
                (dialog, index) -> showTownPicker(cities.get(index))
                ).create().show();
    }

    @Override
    public void showDonateAmount(int amount) {
        // The presenter receives the index before the on-screen switch. Any value outside 0 to 3
        // still reaches the presenter but changes nothing on screen.
        if (getPresenter() != null) getPresenter().selectReceiptType(amount);
        // Example: 2 ticks orderReceiptThree, clears the other three ticks, shows viewReceiptThree
        // and hides the other three panels. Each case sets all eight views, so the previous choice
        // never lingers.
        switch (amount) {
            case 0:
                orderReceiptDonate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
                orderReceiptTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptPrint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                viewReceiptDonate.setVisibility(View.VISIBLE);
                viewReceiptTwo.setVisibility(View.GONE);
                viewReceiptThree.setVisibility(View.GONE);
                viewReceiptPrint.setVisibility(View.GONE);
                break;
            case 1:
                orderReceiptDonate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
                orderReceiptThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptPrint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                viewReceiptDonate.setVisibility(View.GONE);
                viewReceiptTwo.setVisibility(View.VISIBLE);
                viewReceiptThree.setVisibility(View.GONE);
                viewReceiptPrint.setVisibility(View.GONE);
                break;
            case 2:
                orderReceiptDonate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptThree.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
                orderReceiptPrint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                viewReceiptDonate.setVisibility(View.GONE);
                viewReceiptTwo.setVisibility(View.GONE);
                viewReceiptThree.setVisibility(View.VISIBLE);
                viewReceiptPrint.setVisibility(View.GONE);
                break;
            case 3:
                orderReceiptDonate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderReceiptPrint.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);

                viewReceiptDonate.setVisibility(View.GONE);
                viewReceiptTwo.setVisibility(View.GONE);
                viewReceiptThree.setVisibility(View.GONE);
                viewReceiptPrint.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.et_order_receipt_print_title, R.id.et_order_receipt_three_title})
    public void onReceiptTitleClick() {
        KLog.d(TAG, "onReceiptTitleClick");
        // The dialog needs the presenter for its prefilled text, so with no presenter the click
        // does nothing.
        if (getPresenter() != null) {
            AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> saveReceiptTitle(text);
            String hint = getString(R.string.plz_input_header);
            // Prefilled with the presenter's current title; the confirmed text goes through
            // saveReceiptTitle, which drops empty input.
            AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", getPresenter().getTitle(), listener,
                    35, 0).show();
        }
    }

    @OnClick({R.id.et_order_receipt_print_uniform, R.id.et_order_receipt_three_uniform})
    public void onReceiptNumberClick() {
        KLog.d(TAG, "onReceiptNumberClick");
        if (getPresenter() != null) {
            // Prefilled with the presenter's uniform number; saveReceiptUniform drops empty input
            // before it reaches the presenter.
            AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> saveReceiptUniform(text);
            String hint = getString(R.string.plz_input_com_tips);
            AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", getPresenter().getUniformNumber(), listener,
                    8, 0).show();
        }
    }

    @Override
    public void showDonateType(int amount) {
        // Reuses the vehicle selection logic without a dialog. The null DialogInterface passed
        // here is why that listener checks its argument before dismissing.
        if (vehicleClickListener != null) {
            vehicleClickListener.onClick(null, amount);
        }
    }

    @Override
    public void showUniform(String name) {
        if (etOrderReceiptPrintUniform != null) etOrderReceiptPrintUniform.setText(name);
    }

    @Override
    public void showOrderNumber(String title) {
        if (etOrderReceiptPrintTitle != null) etOrderReceiptPrintTitle.setText(title);
    }

    @Override
    public void showCode(String code) {
        if (etOrderReceiptCode != null) etOrderReceiptCode.setText(code);
    }

    @Override
    public void setCompanyNoVisible(boolean isYes) {
        // Only one of the yes and no labels carries the tick at a time; the other has its
        // drawables cleared.
        if (isYes) {
            orderEsReceiptNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            orderEsReceiptYes.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
        } else {
            orderEsReceiptYes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            orderEsReceiptNo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
        }
    }

    @OnClick(R.id.tv_order_receipt_donate_510)
    public void onReceiptClickWith510() {
        KLog.d(TAG, "onReceiptClickWith510");
        // Each charity click tells the presenter first and then updates the ticks on screen. The
        // other two charity handlers use the same order.
        if (getPresenter() != null) getPresenter().selectCharity(CharityCode.CODE_510);
        showCharity(CharityCode.CODE_510);
    }

    @OnClick(R.id.tv_order_receipt_donate_2009515)
    public void onReceiptClickWith2009515() {
        KLog.d(TAG, "onReceiptClickWith2009515");
        if (getPresenter() != null) getPresenter().selectCharity(CharityCode.CODE_2009515);
        showCharity(CharityCode.CODE_2009515);
    }

    @OnClick(R.id.tv_order_receipt_donate_51588)
    public void onReceiptClickWith51588() {
        KLog.d(TAG, "onReceiptClickWith51588");
        if (getPresenter() != null) getPresenter().selectCharity(CharityCode.CODE_51588);
        showCharity(CharityCode.CODE_51588);
    }

    @Override
    public void showCharity(CharityCode charity) {
        // charity must not be null: a switch on a null enum throws NullPointerException. Any
        // constant other than these four leaves every tick as it was.
        switch (charity) {
            case CODE_2009515:
                setCheckIcon(tvOrderReceiptDonate2009515, true);
                setCheckIcon(tvOrderReceiptDonate510, false);
                setCheckIcon(tvOrderReceiptDonate51588, false);
                setCheckIcon(etOrderReceiptDonateOther, false);
                break;
            case CODE_510:
                setCheckIcon(tvOrderReceiptDonate510, true);
                setCheckIcon(tvOrderReceiptDonate2009515, false);
                setCheckIcon(tvOrderReceiptDonate51588, false);
                setCheckIcon(etOrderReceiptDonateOther, false);
                break;
            case CODE_51588:
                setCheckIcon(tvOrderReceiptDonate2009515, false);
                setCheckIcon(tvOrderReceiptDonate510, false);
                setCheckIcon(tvOrderReceiptDonate51588, true);
                setCheckIcon(etOrderReceiptDonateOther, false);
                break;
            case OTHER:
                setCheckIcon(tvOrderReceiptDonate51588, false);
                setCheckIcon(tvOrderReceiptDonate510, false);
                setCheckIcon(tvOrderReceiptDonate2009515, false);
                setCheckIcon(etOrderReceiptDonateOther, true);
                break;
        }
    }

    @Override
    public void showDonateText(String donateText) {
        if (etOrderReceiptThreeUniform != null) etOrderReceiptThreeUniform.setText(donateText);
    }

    @Override
    public void showInvoiceCode(String code) {
        if (etOrderReceiptDonateOther != null) {
            // Switches the tick to the free-text charity entry before showing the code, so the
            // entry and its tick always change together.
            showCharity(CharityCode.OTHER);
            etOrderReceiptDonateOther.setText(code);
        }
    }

    public final void showTownPicker(final String cityname) {
        // Towns are looked up by the city's id, which is taken from the name chosen in
        // showCityPicker, and the application context comes from FacebookSdk rather than the
        // activity.
        final ArrayList<String> towns = ZipCodeManager.getInstance().loadPostalNames(FacebookSdk.getApplicationContext(), ZipCodeManager.getInstance().getCityId(cityname));
        AlertDialog.Builder b = AlertDialogFactory.newDialogBuilder(requireContext());
        b.setTitle(getString(R.string.choose_town));
        b.setItems(
                towns.toArray(new CharSequence[towns.size()]),
                (dialog, index) -> {
                    String postalCode = ZipCodeManager.getInstance().getPostalCode(towns.get(index));
                    // No space is put between city and town. Example: postal code "100", city
                    // "CityA", town "TownB" gives "100 CityATownB". The joined text is never
                    // empty, so showPrintTitle always applies it.
                    showPrintTitle(postalCode + " " + cityname + towns.get(index));
                    if (getPresenter() != null) {
                        // The presenter gets the three parts separately, not the joined label.
                        getPresenter().setCityData(postalCode, cityname, towns.get(index));
                    }
                }
        ).create().show();

    }

    public final void showLoading2() {
        // The dialog is created once and reused, so a later show brings back the same instance.
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(getActivity(), false);
        }
        loadingDialog.show();
    }

    public final void dismissLoading() {
        // Safe to call before any loading ever showed, because the null check skips the dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles both taps in the vehicle dialog and direct calls from showDonateType. The index it
     * receives must follow the order of the item array in onReceiptVegicleClick.
     */
    public DialogInterface.OnClickListener vehicleClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Stored before the switch, so an index outside 0 to 2 is still remembered and sent to
            // the presenter even though no view changes.
            vehicleIndex = i;
            switch (i) {
                case 0:
                    // Option 0 shows the galrilix container and hides the code entry, so no code
                    // prompt is needed.
                    llCodeNumberContainer.setVisibility(View.GONE);
                    llGalrilixContainer.setVisibility(View.VISIBLE);
                    tvOrderInventoryProductName.setText(R.string.vehicle_member);
                    break;
                case 1:
                    // Options 1 and 2 show the code entry and put a different prompt in it,
                    // matching the hints chosen in onOrderCodeNumberClick.
                    llCodeNumberContainer.setVisibility(View.VISIBLE);
                    llGalrilixContainer.setVisibility(View.GONE);
                    tvOrderInventoryProductName.setText(R.string.vehicle_phone);
                    etOrderReceiptCode.setText(R.string.plz_input_upper);
                    break;
                case 2:
                    llCodeNumberContainer.setVisibility(View.VISIBLE);
                    llGalrilixContainer.setVisibility(View.GONE);
                    tvOrderInventoryProductName.setText(R.string.vehicle_natural);
                    etOrderReceiptCode.setText(R.string.plz_input_upper_lower);
                    break;
            }
            if (getPresenter() != null) {
                getPresenter().setVehicleSelect(i);
            }
            // The dialog is closed only when there is one; on the showDonateType path it is null.
            if (dialogInterface != null)
                dialogInterface.dismiss();
        }
    };

    @OnClick(R.id.tv_order_inventory_product_name)
    public void onReceiptVegicleClick() {
        KLog.d(TAG, "onReceiptVegicleClick.");
        String title = getString(R.string.choose_vehicle);
        AlertDialog.Builder b = AlertDialogFactory.newDialogBuilder(requireContext());
        // Items are listed in the order 0, 1, 2 that the listener's switch expects, and
        // vehicleIndex marks the current choice as checked.
        b.setSingleChoiceItems(
                new String[]{
                    getString(R.string.vehicle_member),
                    getString(R.string.vehicle_phone),
                    getString(R.string.vehicle_natural)},
                vehicleIndex,
                vehicleClickListener
                ).setCancelable(true).setTitle(title).show();
    }

    @OnClick(R.id.et_order_receipt_code)
    public void onOrderCodeNumberClick() {
        KLog.d(TAG, "onOrderCodeNumberClick");
        AlertDialogFactory.OnEditAlertDialogClickListener listener = new AlertDialogFactory.OnEditAlertDialogClickListener() {
            @Override
            public void onTextConfirmed(String inputText) {
                if (getPresenter() != null) getPresenter().onVehicleClick(inputText);
            }
        };
        String hint = "";
        // Index 1 and 2 each get their own hint. Index 0 leaves the hint empty, but at that index
        // the code entry is hidden anyway.
        if (vehicleIndex == 1) {
            hint = getString(R.string.plz_input_barcode_msg);
        } else if (vehicleIndex == 2) {
            hint = getString(R.string.plz_input_natural_msg);
        }
        AlertDialogFactory.createEditDialog(getContext(), hint, "", listener,
                16, 0).show();
    }

    @OnClick(R.id.et_order_receipt_three_address)
    public void onReceiptAddressClick() {
        KLog.d(TAG, "onReceiptAddressClick.");
        if (getPresenter() != null) {
            // Prefilled with the presenter's donate text; saveReceiptAddress forwards only
            // non-empty input.
            AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> saveReceiptAddress(text);
            String hint = getString(R.string.plz_input_address);
            AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", getPresenter().getDonateText(), listener,
                    35, 0).show();
        }
    }

    @OnClick(R.id.order_receipt_three)
    public void onReceiptThreeClick() {
        KLog.d(TAG, "onReceiptThreeClick");
        // Selects option 2 first, so the presenter already knows the type when clearInput runs.
        showDonateAmount(2);
        if (getPresenter() != null)
            getPresenter().clearInput();
    }

    @OnClick(R.id.et_order_receipt_donate_other)
    public void onReceiptDonateOtherClick() {
        KLog.d(TAG, "onReceiptDonateOtherClick");
        AlertDialogFactory.OnEditAlertDialogClickListener listener = new AlertDialogFactory.OnEditAlertDialogClickListener() {
            @Override
            public void onTextConfirmed(String inputText) {
                if (getPresenter() != null) getPresenter().onInvoiceCodeInput(inputText);
            }
        };
        String hint = getString(R.string.plz_input_domain_code);
        AlertDialogFactory.createEditDialog(getContext(), hint, "", listener,
                7, 0).show();
    }


    @OnClick(R.id.order_receipt_donate)
    public void onReceiptDonateClick() {
        KLog.d(TAG, "onReceiptDonateClick");
        showDonateAmount(0);
    }

    @OnClick(R.id.order_receipt_two)
    public void onReceiptTwoClick() {
        KLog.d(TAG, "onReceiptTwoClick");
        // The presenter gets type 1 through showDonateAmount before submitReceipt, so the submit
        // sees the new type.
        showDonateAmount(1);
        if (getPresenter() != null)
            getPresenter().submitReceipt();
    }

    @OnClick(R.id.order_receipt_print)
    public void onReceiptFourClick() {
        KLog.d(TAG, "onReceiptThreeClick");
        // Selects option 3, then asks the presenter to load the charity list.
        showDonateAmount(3);
        if (getPresenter() != null)
            getPresenter().loadCharityList();

    }

    @OnClick({R.id.order_es_receipt_no, R.id.order_es_receipt_yes})
    public void onClick(View view) {
        // No hides the third option's panel and sends 0 and 4 to the presenter. Yes shows the
        // panel, sends 1 and 5, and then requests the order receipt. The presenter calls run in
        // this order in both branches.
        switch (view.getId()) {
            case R.id.order_es_receipt_no:
                setCompanyNoVisible(false);
                showReceiptType(View.GONE);
                if (getPresenter() != null) {
                    getPresenter().setDonateAmount(0);
                    getPresenter().selectReceiptType(4);
                }
                break;
            case R.id.order_es_receipt_yes:
                setCompanyNoVisible(true);
                showReceiptType(View.VISIBLE);
                if (getPresenter() != null) {
                    getPresenter().setDonateAmount(1);
                    getPresenter().selectReceiptType(5);
                    getPresenter().requestOrderReceipt();
                }
                break;
        }
    }

    @Override
    public void setReceiptVisibility(int visible) {
        // A no-op while the binding is null.
        if (llReceiptESContainer != null) {
            llReceiptESContainer.setVisibility(visible);
        }
    }

    @Override
    public void enablePayTransferCompany() {
        KLog.d(TAG, "enablePayTransferCompany");
        View.OnClickListener clickListener = OrderReceiptFragment.this.payTransferClickListener;
        // Selects the company option by running its click handler. This does nothing until
        // enablePayTransferView has inflated the pay-transfer layout.
        if (clickListener != null && tvPayTransferCom != null) {
            clickListener.onClick(tvPayTransferCom);
        }
    }

    /**
     * A field initializer, so it is set when the fragment is built and is ready before
     * enablePayTransferView attaches it or enablePayTransferCompany calls it.
     */
    public View.OnClickListener payTransferClickListener = this::onPayTransferClick;

    private void onPayTransferClick(View view) {
        KLog.d(TAG, "onClick");
        // The personal and company ids act as a two-way choice. The title, uniform and memo ids
        // each open an edit dialog.
        switch (view.getId()) {
            case R.id.tv_receipt_pay_transfer_personal:
                KLog.d(TAG, "tv_receipt_pay_transfer_personal");
                tvPayTransferPersonal.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
                tvPayTransferCom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Choosing personal hides the company title and its container; choosing company
                // shows them again.
                llPayTransferComContainer.setVisibility(View.GONE);
                tvPayTransferComTitle.setVisibility(View.GONE);
                // The presenter gets 8 for personal and 9 for company, right after the ticks
                // change.
                getPresenter().selectReceiptType(8);
                break;
            case R.id.tv_receipt_pay_transfer_com:
                KLog.d(TAG, "tv_receipt_pay_transfer_com");
                tvPayTransferPersonal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvPayTransferCom.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.order_confirm_tick), null);
                llPayTransferComContainer.setVisibility(View.VISIBLE);
                tvPayTransferComTitle.setVisibility(View.VISIBLE);
                getPresenter().selectReceiptType(9);
                break;
            case R.id.tv_receipt_pay_transfer_title:
                KLog.d(TAG, "tv_receipt_pay_transfer_title");
                // The three edit dialogs below are built only when a presenter exists, since each
                // reads its prefill from it.
                if (getPresenter() != null) {
                    AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> savePayTransferTitle(text);
                    String hint = getString(R.string.plz_input_header);
                    AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", getPresenter().getTitle(), listener,
                            35, 0).show();
                }
                break;
            case R.id.tv_receipt_pay_transfer_uniform:
                KLog.d(TAG, "tv_receipt_pay_transfer_uniform");
                if (getPresenter() != null) {
                    AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> savePayTransferUniform(text);
                    String hint = getString(R.string.plz_input_com_tips);
                    AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", getPresenter().getUniformNumber(), listener,
                            8, 0).show();
                }
                break;
            case R.id.tv_receipt_pay_transfer_memo:
                KLog.d(TAG, "tv_receipt_pay_transfer_memo");
                if (getPresenter() != null) {
                    AlertDialogFactory.OnEditAlertDialogClickListener listener = (text) -> savePayTransferMemo(text);
                    String hint = getString(R.string.plz_input_receipt_memo);
                    // The memo dialog is prefilled with the presenter's getCityName value, and its
                    // text goes to setPayTransferMemo.
                    String filv = getPresenter().getCityName();
                    AlertDialogFactory.createEditDialogWithText(getContext(), hint, "", filv, listener,
                            10, 0).show();
                }
                break;
        }
    }

    private void savePayTransferTitle(String title) {
        // Forwards the pay-transfer title as it is, empty text included, to the presenter's
        // setCity.
        getPresenter().setCity(title);
    }

    private void savePayTransferUniform(String uniform) {
        // Forwards the pay-transfer uniform text, empty included, to the presenter's saveAddress.
        getPresenter().saveAddress(uniform);
    }

    private void savePayTransferMemo(String memo) {
        // Forwards the memo, empty included, to the presenter.
        getPresenter().setPayTransferMemo(memo);
    }

    private void saveReceiptUniform(String content) {
        // Empty input is dropped, so cancelling with a blank field keeps the presenter's current
        // value.
        if (!TextUtils.isEmpty(content)) {
            getPresenter().saveAddress(content);
        }
    }

    private void saveReceiptTitle(String content) {
        if (!TextUtils.isEmpty(content)) {
            getPresenter().setCity(content);
        }
    }

    public final void setCheckIcon(TextView tv, Boolean show) {
        // Does nothing while the fragment has no context, for example after it is detached,
        // because the tick drawable is loaded from that context.
        if (getContext() != null) {
            if (show) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.order_confirm_tick), null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    // Styles the part after the line break of each receipt option title
    public final void styleReceiptTitles() {
        String twoTitle = getString(R.string.receipt_two);
        // Example: "Two\nline" gives start 3 and end 8, so the sized span covers "\nline", line
        // break included.
        int twoSpanStart = twoTitle.indexOf("\n");
        int twoSpanEnd = twoTitle.length();
        TextViewExtensionsKt.setTextWithSizeSpan(orderReceiptTwo, twoTitle, 14, twoSpanStart, twoSpanEnd);

        String printTitle = getString(R.string.receipt_print);
        int printSpanStart = printTitle.indexOf("\n");
        int printSpanEnd = printTitle.length();
        TextViewExtensionsKt.setTextWithSizeSpan(orderReceiptPrint, printTitle, 14, printSpanStart, printSpanEnd);

        String threeTitle = getString(R.string.receipt_three);
        int threeSpanStart = threeTitle.indexOf("\n");
        int threeSpanEnd = threeTitle.length();
        TextViewExtensionsKt.setTextWithSizeSpan(orderReceiptThree, threeTitle, 14, threeSpanStart, threeSpanEnd);
    }

    @Override
    public void showToastRes(int stringResource) {
        // Both toast helpers use Toast.LENGTH_LONG and the activity as their context.
        Toast.makeText(getActivity(), stringResource, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

}
