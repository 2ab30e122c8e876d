/*
 * Shows a store's payment offers in a fragment. StorePayFragment_ViewBinding fills its view
 * fields, and a StorePayPresenter pushes content in through the StorePayContract view methods.
 * Once the view exists, onViewCreated calls the presenter's subscribe, which calls back into the
 * show and visibility methods here. updateTopBorder then reads the visibility those calls left
 * behind. Banner and takeaway-row clicks push new fragments onto the navigation, while action
 * buttons hand their URI string to an ActionInteractor.
 */
package com.galrilix.storedetail.tab.pay;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.BaseFragment;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.view.web_browser.WebViewFragment;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.List;

public class StorePayFragment extends BaseFragment<StorePayContract.StorePayView, StorePayContract.StorePayPresenter> implements StorePayContract.StorePayView {

    public final String TAG = StorePayFragment.class.getSimpleName();

    @BindView(R.id.product_pay_banner)
    public ImageView productPayBanner;

    @BindView(R.id.top_border)
    public View topBorder;

    @BindView(R.id.pay_discount)
    public TextView payDiscount;

    @BindView(R.id.tv_store_detail_pay_notice)
    public TextView tvStoreDetailPayNotice;

    @BindView(R.id.ll_product_discount_content)
    public LinearLayout llProductDiscountContent;
    @BindView(R.id.tv_pay_gift_point)
    public TextView tvPayGiftPoint;
    @BindView(R.id.takeaway_discount_container)
    public LinearLayout takeawayDiscountContainer;

    @BindView(R.id.takeaway_discount_icon)
    public ImageView takeawayDiscountIcon;

    @BindView(R.id.takeaway_discount)
    public TextView takeawayDiscount;

    @BindView(R.id.takeaway_discount_arrow)
    public ImageView takeawayDiscountArrow;

    @BindView(R.id.ll_special_discount_container)
    public LinearLayout specialDiscountContainer;

    @BindView(R.id.special_discount_title)
    public TextView tvSpecialDiscountTitle;

    @BindView(R.id.special_discount_period)
    public TextView tvSpecialDiscountPeriod;

    @BindView(R.id.special_discount_action_btn)
    public ImageButton btnSpecialDiscountAction;

    @BindView(R.id.ll_activities_container)
    public LinearLayout llActivitiesContainer;

    @BindView(R.id.ll_activities_list)
    public LinearLayout llActivitiesList;

    /**
     * Created in the constructor and used only by the click listeners of the special-discount and
     * activity buttons to resolve their action strings.
     */
    public ActionInteractor actionInteractor;

    public StorePayFragment() {
        actionInteractor = new ActionInteractorImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d(TAG, "onCreateView");
        // Inflates with a null parent, so layout parameters from the layout's root element are not
        // applied against container.
        return inflater.inflate(R.layout.fragment_product_pay, null);
    }

    @OnClick(R.id.product_pay_banner)
    public void onClick() {
        // Opens a fixed help page with a fixed title in a WebViewFragment; nothing from the
        // presenter is involved.
        getNavigation().pushFragment(WebViewFragment.newInstance("https://www.shop.example/activities/how-to-pay/", "買單優惠如何使用"));
    }

    @OnClick(R.id.tv_pay_gift_point)
    public void onGiftPointClick() {
        KLog.d(TAG, "onGiftPointClick");
        if (getPresenter() != null) {
            getPresenter().onGiftPointClick();
        }
    }

    @OnClick(R.id.takeaway_discount_container)
    public void onTakeAwayClick() {
        KLog.d(TAG, "onTakeAwayClick.");
        if (getPresenter() != null) {
            // The bean comes straight from the presenter and may be null; TakeawayFragment
            // receives it as a parcelable argument.
            TakeawayFragment fragment = TakeawayFragment.newInstance(getPresenter().getTakeawayBean());
            getNavigation().pushFragment(fragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // subscribe triggers the presenter's display calls into this view, and several of those
        // dereference bound fields without a null check, so it has to run once the views are
        // bound.
        if (getPresenter() != null) {
            getPresenter().subscribe();
        }
    }

    /**
     * The binding's unbind sets fields to null, hence the guard; when bound, the text is made
     * visible with the message.
     */
    @Override
    public void showGiftPoint(String message) {
        //display gift point
        if (tvPayGiftPoint != null) {
            tvPayGiftPoint.setVisibility(View.VISIBLE);
            tvPayGiftPoint.setText(message);
        }
    }

    @Override
    public void showSpecialDiscount(String title, String period, final String action) {

        // Each child is shown only when its text is non-empty; an empty value leaves that child at
        // its layout visibility, and the container is switched separately by
        // setSpecialDiscountVisibility.
        if (!TextUtils.isEmpty(title)) {
            tvSpecialDiscountTitle.setText(title);
            tvSpecialDiscountTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(period)) {
            tvSpecialDiscountPeriod.setText(period);
            tvSpecialDiscountPeriod.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(action)) {
            btnSpecialDiscountAction.setVisibility(View.VISIBLE);
            // The listener captures action; on click it parses it to a Uri and passes the activity
            // as navigation when the activity implements FragmentNavigation, otherwise null.
            btnSpecialDiscountAction.setOnClickListener(view -> {
                if (actionInteractor != null) {
                    KLog.a("btnSpecialDiscountAction :" + action);
                    actionInteractor.handleUri(getActivity(), Uri.parse(action), getActivity() instanceof com.galrilix.base.fragment.FragmentNavigation ? (com.galrilix.base.fragment.FragmentNavigation) getActivity() : null);
                }
            });
        }
    }

    @Override
    public void showNotice(String discount) {
        // A null or empty discount hides the whole discount block; otherwise only the text is set
        // and the block keeps its layout visibility.
        if (TextUtils.isEmpty(discount)) {
            if (llProductDiscountContent != null) {
                llProductDiscountContent.setVisibility(View.GONE);
            }
        } else {
            if (payDiscount != null) {
                payDiscount.setText(discount);
            }
        }
    }

    @Override
    public void setSpecialDiscountVisibility(int visibility) {
        specialDiscountContainer.setVisibility(visibility);
    }

    @Override
    public void showActivities(List<? extends RsStoreInfo.PayBean.PaymentBean.ActivitiesBean> activities) {
        // The container is made visible before any row is added; the presenter calls this only
        // with a non-empty list.
        llActivitiesContainer.setVisibility(View.VISIBLE);
        for (RsStoreInfo.PayBean.PaymentBean.ActivitiesBean bean : activities) {
            // Each bean gets its own inflated row appended to llActivitiesList; rows already in
            // the list are kept.
            View activities_view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_special_discount_activities, null);
            TextView tv_activities = activities_view.findViewById(R.id.tv_activities);
            ImageButton btn_activities = activities_view.findViewById(R.id.btn_activities);

            String title = bean.getTitle();
            String action = bean.getAction();

            tv_activities.setText(TextUtils.isEmpty(title) ? "" : title);
            tv_activities.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            // The button is hidden for an empty action, yet a listener is still attached, and that
            // listener checks action again before parsing it.
            btn_activities.setVisibility(TextUtils.isEmpty(action) ? View.GONE : View.VISIBLE);
            btn_activities.setOnClickListener(view -> {
                if (actionInteractor != null && !TextUtils.isEmpty(action)) {
                    KLog.a("btnAction : " + action);
                    actionInteractor.handleUri(getActivity(), Uri.parse(action), getActivity() instanceof com.galrilix.base.fragment.FragmentNavigation ? (com.galrilix.base.fragment.FragmentNavigation) getActivity() : null);
                }
            });

            llActivitiesList.addView(activities_view);
        }
    }

    @Override
    public void setTakeawayDiscountVisibility(int visibility) {
        if (takeawayDiscountContainer != null) {
            takeawayDiscountContainer.setVisibility(visibility);
        }
    }

    @Override
    public void updateTopBorder() {
        // Turns the border on when any of the three sections is visible; nothing here sets it back
        // to gone.
        if (tvPayGiftPoint.getVisibility() == View.VISIBLE ||
                specialDiscountContainer.getVisibility() == View.VISIBLE ||
                llActivitiesContainer.getVisibility() == View.VISIBLE) {
            topBorder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPayNotice(String notice) {
        if (tvStoreDetailPayNotice != null) {
            tvStoreDetailPayNotice.setVisibility(View.VISIBLE);
            tvStoreDetailPayNotice.setText(notice);
        }

    }

    @Override
    public void showPrice(String price) {
        // A null price throws NullPointerException before any view is touched; the presenter
        // passes either the discount text or a fallback label.
        Preconditions.checkNotNull(price);
        if (takeawayDiscount != null) {
            takeawayDiscount.setText(price);
        }
    }
}
