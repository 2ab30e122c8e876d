/*
 * Reads a store's PayBean on subscribe and turns it into calls on the StorePayView for gift-point
 * text, discount and notice, the special discount block, activity rows, the top border and the
 * takeaway row. Nothing is fetched or stored besides the bean given to the constructor.
 * getTakeawayBean hands the takeaway part to the fragment when its takeaway row is tapped.
 */
package com.galrilix.storedetail.tab.pay;

import android.text.TextUtils;
import android.view.View;

import com.galrilix.base.BasePresenter;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.socks.library.KLog;

import java.util.List;

public class StorePayPresenter extends BasePresenter<StorePayContract.StorePayView> implements StorePayContract.StorePayPresenter {

    public final String TAG = StorePayPresenter.class.getSimpleName();

    /**
     * displayPayInfo skips all output when this is null.
     */
    public final RsStoreInfo.PayBean payBean;

    public StorePayPresenter(RsStoreInfo.PayBean payBean) {
        this.payBean = payBean;
    }

    @Override
    public void subscribe() {
        displayPayInfo();
    }

    @Override
    public RsStoreInfo.PayBean.TakeawayBean getTakeawayBean() {
        RsStoreInfo.PayBean.TakeawayBean bean = payBean.getTakeaway();
        if (bean != null) {
            return bean;
        } else {
            return null;
        }
    }

    @Override
    public void onGiftPointClick() {
        KLog.d(TAG, "onGiftPointClick.");
    }

    public final void displayPayInfo() {
        // Stops before touching the view when there is no view or no activity.
        if (getView() == null || getView().getActivity() == null) {
            return;
        }

        if (payBean != null) {
            RsStoreInfo.PayBean.PaymentBean paymentBean = payBean.getPayment();

            if (!TextUtils.isEmpty(payBean.getPay_promo())) {
                getView().showGiftPoint(payBean.getPay_promo());
            }

            if (paymentBean != null) {
                // Called even with an empty discount, because showNotice uses the empty case to
                // hide the discount block.
                getView().showNotice(paymentBean.getPay_discount());

                if (!TextUtils.isEmpty(paymentBean.getDiscount_notice())) {
                    getView().showPayNotice(paymentBean.getDiscount_notice());
                }

                RsStoreInfo.PayBean.PaymentBean.SpecialDiscountPointBean discountBean = paymentBean.getSpecial_discount_point();
                if (discountBean != null) {
                    String title = discountBean.getTitle();
                    String peroid = discountBean.getPeriod();
                    String action = discountBean.getAction();
                    // The container becomes visible if any one of the three fields has text.
                    // showSpecialDiscount still runs when all three are empty and then shows no
                    // child.
                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(peroid) || !TextUtils.isEmpty(action)) {
                        getView().setSpecialDiscountVisibility(View.VISIBLE);
                    }
                    getView().showSpecialDiscount(title, peroid, action);
                }

                List<RsStoreInfo.PayBean.PaymentBean.ActivitiesBean> activitiesList = paymentBean.getActivities();
                // An empty list is skipped, since showActivities makes its container visible
                // before adding rows.
                if (activitiesList != null && activitiesList.size() > 0) {
                    getView().showActivities(activitiesList);
                }

                // Runs after the gift point, special discount and activities calls, so their
                // visibility is final when the fragment checks it; skipped entirely when there is
                // no payment part.
                getView().updateTopBorder();
            }

            RsStoreInfo.PayBean.TakeawayBean takeawayBean = payBean.getTakeaway();
            if (takeawayBean != null) {
                // Any takeaway part shows the row; an empty discount falls back to a fixed label,
                // so showPrice never gets null here.
                getView().setTakeawayDiscountVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(takeawayBean.getTakeaway_discount())) {
                    getView().showPrice(takeawayBean.getTakeaway_discount());
                } else {
                    getView().showPrice("可外送");
                }
            }

        }
    }
}
