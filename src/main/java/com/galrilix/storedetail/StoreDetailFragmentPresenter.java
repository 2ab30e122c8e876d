/*
 * Drives a product detail screen. It injects start-up extras into a model, fetches the product
 * detail, derives an other-products list and an ended-order signal from that same cached result,
 * and pushes all of it into the view. subscribe starts the fetch, or re-renders an already loaded
 * storeInfo, listens to the favorite bus and loads remote config; the detail subscriber then runs
 * generateTabs and initView, which decide tabs, prices, buttons and the countdown. Buy, favorite
 * and share clicks go through interactors and RxSubscribers whose disposables are added to
 * getDisposables. model.storeInfo is the shared state that most methods either check for null or
 * read directly, and unsubscribe releases the countdown timer.
 */
package com.galrilix.storedetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.f2prateek.dart.Dart;
import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.MemberInteractor;
import com.galrilix.interactor.ProductInteractor;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.ApiResponse;
import com.galrilix.model.AvailableInfo;
import com.galrilix.model.Config;
import com.galrilix.model.GiftCoupon;
import com.galrilix.model.OtherProducts;
import com.galrilix.model.rsdetail.ProductDetail;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.storedetail.adapter.OtherProductController;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.ui.KtAlertDialogFactory;
import com.galrilix.ui.MgmShareDialogFragment;
import com.galrilix.ui.ShareCallBack;
import com.galrilix.util.DateUtils;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.StringUtil;
import com.galrilix.util.User;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.CheckoutCouponRx2Bus;
import com.galrilix.util.rxutils.FavoriteRx2Bus;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.galrilix.view.GalrilixGroupBuyItemFactory;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class StoreDetailFragmentPresenter extends BasePresenter<StoreDetailContract.View> implements StoreDetailContract.Presenter
, ShareCallBack
{

    /**
     * Per-screen state. productId, groupId, tabPosition, tracking and shareCode come from the
     * start-up extras. storeInfo is set by the detail subscriber, promoteUrl, promoteText,
     * groupName and favorite are filled by initView, and generateTabs overwrites groupId with the
     * loaded value. storeId keeps its default of 0 in this class.
     */
    public class StoreDetailFragmentModel {
        public SimpleStoreInfo storeInfo;
        public String promoteUrl;
        public String promoteText;
        public String groupName;
        public int productId;
        public int groupId;
        public int tabPosition = 0;
        public Tracking.Builder tracking;
        public int storeId = 0;
        public boolean favorite = false;
        public String shareCode;
    }

    public final String logTag = StoreDetailFragmentPresenter.class.getName();
    public final ProductInteractor productInteractor;
    public final SystemInteractor systemInteractor;
    public final MemberInteractor memberInteractor;
    /**
     * Created in the constructor and not reassigned in this class, so every handler reads and
     * writes the same instance.
     */
    public StoreDetailFragmentModel model;
    /**
     * Set only in initView's countdown branch; unsubscribe releases it and sets it back to null.
     */
    public GalrilixGroupBuyItemFactory.GCountDownTimer countDownTimer;
    /**
     * Held so that subscribe registers the favorite listener only once; it stays non-null after
     * the first subscribe.
     */
    public Disposable favoriteDisposable;
    /**
     * Created only when the other-products response holds a non-empty list; isStoreCollected and
     * showOtherProducts test it for null.
     */
    public OtherProductController otherProductController;
    /**
     * Kept apart from model.tabPosition, which is only the tab injected at start. This one follows
     * the user's selectTab calls and gates the showBottomSheet call.
     */
    public int tabPosition = 0;
    /**
     * Local favorite state that onFavoriteClick toggles. It is seeded from model.favorite in initView,
     * flipped after a favorite request succeeds, and synced by favoriteConsumer.
     */
    public boolean favorite = false;
    /**
     * Set by shareStore. onShared does nothing while it is null.
     */
    public MgmShareDialogFragment shareDialog;

    /**
     * Keeps this screen in step with favorite changes published on FavoriteRx2Bus. Events for a
     * different product ID are ignored. A matching event writes the add flag into storeInfo as 1
     * or 0, then into model.favorite and the local favorite, and finally into the view, so all
     * three stay equal.
     */
    public Consumer<FavoriteRx2Bus.FavoriteParam> favoriteConsumer = new Consumer<FavoriteRx2Bus.FavoriteParam>() {

        @Override
        public void accept(FavoriteRx2Bus.FavoriteParam favoriteParam) {
            KLog.d(logTag, "onFavoriteConsumer:" + favoriteParam);
            // The bus can publish after the view has detached; without a view or an activity the
            // event is dropped.
            if (getView() == null || getView().getActivity() == null) {
                return;
            }
            if (favoriteParam == null) {
                return;
            }
            if (favoriteParam.getProductID() != model.productId) {
                return;
            }
            if (model.storeInfo != null) {
                model.storeInfo.set_favorite(favoriteParam.isAdd() ? 1 : 0);
            }
            model.favorite = favoriteParam.isAdd();
            favorite = model.favorite;
            getView().setFavorite(favorite);
        }
    };

    /**
     * Builds a fresh model and three separate InteractorImpl instances; no request is made until
     * subscribe runs.
     */
    public StoreDetailFragmentPresenter(Bundle args) {
        KLog.d(logTag, "StoreDetailFragmentPresenter.");
        model = new StoreDetailFragmentModel();

        // Fills the model from the Bundle through the extras injector, so args must hold
        // product_id and group_id or construction throws IllegalStateException.
        Dart.inject(model, args);

        productInteractor = new InteractorImpl();
        systemInteractor = new InteractorImpl();
        memberInteractor = new InteractorImpl();
    }

    @Override
    public void subscribe() {
        KLog.d(logTag, "subscribe");

        // The fetch runs only while storeInfo is null. After a successful load, a later subscribe
        // re-renders from the model instead, while a failed load leaves storeInfo null so the next
        // subscribe tries again.
        if (model.storeInfo == null) {
            final RxSubscriber<Object> observer = createDetailSubscriber();
            // loadStoreDetail ends in cache(), so the other-products and order-status streams
            // built from it reuse the single detail response instead of fetching it again.
            final Flowable<SimpleStoreInfo> storeInfoFlowable = loadStoreDetail();
            final Flowable<OtherProducts> otherProductsFlowable = combineWithOtherProducts(storeInfoFlowable);
            final Flowable<String> storeOrderStatusFlowable = loadOrderEndedState(storeInfoFlowable);
            // concat subscribes to the streams one after another. The subscriber therefore
            // receives the SimpleStoreInfo first, then any OtherProducts, then the order-status
            // string. An error in the detail fetch ends the whole chain in showError.
            Flowable.concat(
                    storeInfoFlowable,
                    otherProductsFlowable,
                    storeOrderStatusFlowable)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(observer);
            getDisposables().add(observer);
        } else {
            // On this re-render path generateTabs is not called again. In this class,
            // processCheckoutCoupon subscribes to the coupon bus only from here.
            initView(model.storeInfo);
            showOtherProducts();
            processCheckoutCoupon();
        }

        // Guarded by the field so repeated subscribe calls do not stack listeners; events are
        // delivered on the main thread because the consumer touches the view.
        if (favoriteDisposable == null) {
            favoriteDisposable = FavoriteRx2Bus
                    .getInstance()
                    .observeFavorites()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favoriteConsumer);
            getDisposables().add(favoriteDisposable);
        }

        // Config is requested on every subscribe that has a view, whichever branch above ran.
        if (getView() != null) {
            subscribeConfig(getView().getActivity());
        }
    }

    @Override
    public void unsubscribe() {
        // After the base cleanup, the countdown timer is released separately and nulled, so a
        // later initView starts with no timer held.
        super.unsubscribe();
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
    }

    @Override
    public void onShared(String type) {
        if (shareDialog == null) {
            return;
        }
        StoreDetailContract.View view = getView();
        if (view == null || view.getActivity() == null) {
            return;
        }
        ActionInteractorImpl interactor = new ActionInteractorImpl();
        interactor.handleRelay(view.getActivity(), Uri.parse(type), view.getFragmentNavigation());
    }

    @Override
    public boolean isStoreCollected() {
        return otherProductController != null;
    }

    @Override
    public void onBuyBtnClick() {
        KLog.d(logTag, "onBuyBtnClick");
        if (getView() == null) {
            return;
        }
        // Without TLS support, the order step is handed to createTlsSubscriber, which decides from
        // the remote config whether to warn first. The add-to-cart tracking below runs only on the
        // direct path.
        if (!DeviceUtil.isTlsSupported()) {
            final RxSubscriber<Config.TlsNotSupport> tlsObserver = createTlsSubscriber();
            systemInteractor.fetchConfig(getView().getActivity())
                    .map(config -> config.getTls_not_support())
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(tlsObserver);
            getDisposables().add(tlsObserver);
            return;
        }
        TrackingWrapperManager.trackAddToCart(model.storeInfo);
        checkLoginThenOrder();
    }

    @Override
    public void onAvailableQuestionClick() {

        // Reads storeInfo before any null check, so it expects the detail to be loaded. A missing
        // available_info closes the method with no dialog.
        AvailableInfo available_info = model.storeInfo.getAvailable_info();
        if (available_info == null) {
            return;
        }
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        // A null title or description becomes an empty string before the tip dialog is built with
        // a fixed grey color.
        String label = available_info.getTitle() == null ? "" : available_info.getTitle();
        String reason = available_info.getDescription() == null ? "" : available_info.getDescription();
        AlertDialogFactory.createTitledColoredTipDialog(getView().getActivity(), label, reason, "#9b9b9b").show();
    }

    @Override
    public void onPromoteBtnClick() {
        KLog.d(logTag, "onPromoteBtnClick");
        // promoteUrl is non-empty only after initView found promo data carrying a URL, so before
        // that the click does nothing.
        if (getView() != null && !TextUtils.isEmpty(model.promoteUrl)) {
            Intent promote = new Intent(Intent.ACTION_VIEW, Uri.parse(model.promoteUrl));
            getView().getActivity().startActivity(promote);
        }
    }

    @Override
    public void onFavoriteClick() {
        if (getView() == null) {
            return;
        }
        KLog.d(logTag, "onFavoriteChecked:" + favorite);
        if (model.storeInfo == null) {
            return;
        }
        if (!User.getInstance().isSignedIn()) {
            getView().gotoLoginPage();
            return;
        }
        final RxSubscriber<ApiResponse> observer = createFavoriteSubscriber();
        // When favorite is true the IDs go into one form field. With groupId 12, productId 345 and
        // storeId 0 the value is "12,345,0,0"; the char ',' is appended as a comma. Otherwise the
        // same IDs plus 0 are passed to submitGroupBooking.
        if (favorite) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favorite[0]", model.groupId
                    + "," + model.productId
                    + "," + model.storeId
                    + ','
                    + 0);
            memberInteractor.submitMemberForm(params)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(observer);
        } else {
            memberInteractor.submitGroupBooking(model.groupId, model.productId, model.storeId, 0)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(observer);
        }
        getDisposables().add(observer);
    }

    @Override
    public void selectTab(int position) {
        tabPosition = position;
    }

    @Override
    public void shareStore() {
        // Needs a view and a non-empty promotion code from User. Before storeInfo has loaded
        // nothing is shown.
        String promotionCode = User.getInstance().getPromotionCode();
        if (getView() == null || TextUtils.isEmpty(promotionCode)) {
            KLog.e(logTag, "promotionCode is Empty");
            return;
        }
        if (model != null) {
            SimpleStoreInfo simpleStoreInfo = model.storeInfo;
            if (simpleStoreInfo != null) {
                // This presenter is passed as the ShareCallBack, and the dialog is kept in
                // shareDialog so onShared can act. The activity must be a FragmentActivity for the
                // cast below.
                shareDialog = MgmShareDialogFragment.Companion.newInstance(simpleStoreInfo, this, 0, 0);
                shareDialog.show(((FragmentActivity) getView().getActivity())
                        .getSupportFragmentManager(), "SHARE_DIALOG");
            }
        }
    }

    @Override
    public int getCityId() {
        // Returns 0 until storeInfo has loaded.
        if (model.storeInfo != null) {
            return model.storeInfo.getCity_id();
        }
        return 0;
    }

    /**
     * 將單一商品資訊物件轉型為共用物件
     *
     * @param groupBookingProduct 商品明細
     * @return 共用商品資訊物件
     */
    private SimpleStoreInfo toSimpleStoreInfo(ProductDetail groupBookingProduct) throws Exception {
        return new SimpleStoreInfo(groupBookingProduct);
    }

    /**
     * Requests other products keyed by the loaded product ID, group ID, store ID and product kind;
     * used as the flatMap step of combineWithOtherProducts.
     */
    private Publisher<OtherProducts> loadProductPublisher(SimpleStoreInfo info) throws Exception {
        return productInteractor.fetchOtherProducts(info.getProduct_id(), info.getGroup_id(),
                info.getStore_id(), info.getProduct_kind());
    }

    private void onSignUpResult(Boolean signedUp) throws Exception {
        // Only a true result continues to the order selector; false leaves the user on this
        // screen.
        if (signedUp == true) {
            goToOrderSelector();
        }
    }

    /**
     * Runs when the countdown's subject emits. It shows the times_up_msg text through
     * showPhoneNumber with false, whereas the error handlers pass true.
     */
    private void onCountDownFinished(Object event) throws Exception {
        KLog.d(logTag, "CountDown callback call.");
        if (getView() != null) {
            Resources resources = getView().getActivity().getResources();
            getView().showPhoneNumber(resources.getString(R.string.times_up_msg), false);
        }
    }

    /**
     * 監聽結帳後取得的優惠券
     */
    public final void processCheckoutCoupon() {
        KLog.i(logTag, "processCheckoutCoupon");
        final Disposable disposable = CheckoutCouponRx2Bus.Companion.getInstance().observeCoupons()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(this::showCheckoutCoupon, this::logCheckoutError);
        getDisposables().add(disposable);
    }

    private void showCheckoutCoupon(GiftCoupon coupon) throws Exception {
        KLog.i(logTag, "Get coupon:" + coupon);
        // Coupons that arrive without a view or activity are dropped rather than queued.
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        Dialog dialog = AlertDialogFactory
                .createGiftCouponDialog(
                        getView().getActivity(),
                        coupon,
                        getView().getFragmentNavigation());
        dialog.show();
    }

    private void logCheckoutError(Throwable throwable) throws Exception {
        KLog.e(logTag, "error:" + throwable.toString());
    }

    /**
     * Fetches by the injected productId and maps the result to SimpleStoreInfo. cache() replays
     * the result to each later subscriber, and subscribe relies on this when it builds three
     * streams from one fetch.
     */
    public final Flowable<SimpleStoreInfo> loadStoreDetail() {
        return productInteractor.fetchProductDetail(model.productId)
                .map(this::toSimpleStoreInfo)
                .cache();
    }

    /**
     * Other products are requested only when the detail's order status is END, ignoring case. For
     * any other status nothing is emitted. A failure in this branch becomes an empty stream, so
     * the concat in subscribe still reaches the order-status step.
     */
    public final Flowable<OtherProducts> combineWithOtherProducts(Flowable<SimpleStoreInfo> storeInfoFlowable) {
        return storeInfoFlowable
                .filter(this::isInfoOrderEnded)
                .flatMap(this::loadProductPublisher)
                .onErrorResumeNext((Throwable throwable) -> Flowable.<OtherProducts>empty());
    }

    private boolean isInfoOrderEnded(SimpleStoreInfo storeInfo) throws Exception {
        return !TextUtils.isEmpty(storeInfo.getOrder_status()) && "END".equalsIgnoreCase(storeInfo.getOrder_status());
    }

    /**
     * Emits the status string only when it is END, ignoring case. That string is what makes the
     * detail subscriber offer the add-favorite dialog.
     */
    private Flowable<String> loadOrderEndedState(Flowable<SimpleStoreInfo> storeInfoFlowable) {
        return storeInfoFlowable.map(this::getOrderStatus)
                .filter(this::isOrderStatusEnded);
    }

    private String getOrderStatus(SimpleStoreInfo storeInfo) throws Exception {
        return storeInfo.getOrder_status();
    }

    private boolean isOrderStatusEnded(String orderStatus) throws Exception {
        return "END".equalsIgnoreCase(orderStatus);
    }

    /**
     * A single subscriber serves all three concatenated streams and tells them apart by type. A
     * SimpleStoreInfo builds the tabs and the view, a non-empty OtherProducts list creates the
     * controller and shows it, and a String, emitted only for an ended order, offers to add a
     * favorite.
     */
    public final RxSubscriber<Object> createDetailSubscriber() {
        return new RxSubscriber<Object>() {
            @Override
            public void showError(int errorCode, String error) {
                KLog.e(logTag, "_onError:" + error);
                if (getView() == null || getView().getActivity() == null) {
                    return;
                }
                // Codes 600 through 699 open the update dialog. For example, 650 opens it, while
                // 599 or 700 show the message through showPhoneNumber.
                if (errorCode >= 600 && errorCode <= 699) {
                    createUpdateDialog(getView().getActivity(), error).show();
                } else {
                    getView().showPhoneNumber(error, true);
                }
            }

            @Override
            public void onSuccess(Object value) {
                if (getView() == null) {
                    return;
                }
                if (value instanceof SimpleStoreInfo) {
                    // storeInfo is stored first because generateTabs and initView both read it
                    // from the model rather than from the argument alone.
                    model.storeInfo = (SimpleStoreInfo) value;
                    generateTabs();
                    initView(model.storeInfo);
                } else if (value instanceof OtherProducts) {
                    final List<OtherProducts.OtherProductsBean> otherProductsBeanList = ((OtherProducts)value).getProducts();
                    // A null or empty list leaves otherProductController null, so isStoreCollected
                    // stays false and no bottom sheet is shown.
                    if (otherProductsBeanList != null && otherProductsBeanList.size() > 0) {
                        otherProductController = new OtherProductController(otherProductsBeanList);
                        showOtherProducts();
                    }
                } else if (value instanceof String) {
                    showAddFavoriteDialog();
                }
            }
        };
    }

    public final RxSubscriber<Config> createConfigSubscriber() {
        return new RxSubscriber<Config>() {
            @Override
            public void showError(int errorCode, String error) {
                // Any config error hides the Omnichat icon when a view exists.
                if (getView() == null) {
                    return;
                }
                getView().hideOmnichatIcon();
            }

            @Override
            public void onSuccess(Config config) {
                if (getView() == null) {
                    return;
                }
                // Enable 0 and 1 both show the Omnichat entry; 0 also calls hideOmnichatIcon first.
                // Any other value does nothing.
                switch (config.getOmnichat().getEnable()) {
                    case 0:
                        getView().hideOmnichatIcon();
                        // 繼續顯示 Omnichat
                    case 1:
                        getView().showOmnichat(config.getOmnichat());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Decides whether a device without TLS support sees the warning dialog before ordering. Every
     * path that has a view and activity ends in checkLoginThenOrder, directly or after the dialog
     * is confirmed.
     */
    public final RxSubscriber<Config.TlsNotSupport> createTlsSubscriber() {
        return new RxSubscriber<Config.TlsNotSupport>() {
            @Override
            public void showError(int errorCode, String error) {
                KLog.e(logTag, error);
                if (getView() == null) {
                    return;
                }
                // A failed config fetch shows the error and does not continue to ordering.
                getView().showPhoneNumber(error, true);
            }

            @Override
            public void onSuccess(Config.TlsNotSupport tlsNotSupport) {
                if (getView() == null || getView().getActivity() == null) {
                    return;
                }
                // Enable 0 turns the warning off and orders at once, leaving the stored counter
                // untouched.
                if (tlsNotSupport.getEnable() == 0) {
                    checkLoginThenOrder();
                    return;
                }
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getView().getActivity());
                int count = sp.getInt("tls_not_support_alert_num", 0);
                // The counter starts at 0, so the first buy gives 0 % cycle == 0, shows the dialog
                // and stores 1. With cycle 3, the next buys read 1 and 2, pass through and store 2
                // and 3. The buy that reads 3 gives 3 % 3 == 0, shows the dialog again and resets
                // the counter to 1.
                if (count % tlsNotSupport.getCycle() != 0) {
                    sp.edit().putInt("tls_not_support_alert_num", count + 1).apply();
                    checkLoginThenOrder();
                } else {
                    sp.edit().putInt("tls_not_support_alert_num", 1).apply();
                    Dialog dialog = AlertDialogFactory
                            .createConfirmDialogWithListener(
                                    getView().getActivity(),
                                    "",
                                    tlsNotSupport.getMessage(),
                                    (dialog1, which) -> onTlsDismiss(dialog1, which));
                    // Not cancelable, so the user must press the confirm button, whose listener
                    // continues to checkLoginThenOrder.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            private void onTlsDismiss(DialogInterface dialog, int which) {
                checkLoginThenOrder();
            }
        };
    }

    public final RxSubscriber<ApiResponse> createFavoriteSubscriber() {
        return new RxSubscriber<ApiResponse>() {
            @Override
            public void showError(int errorCode, String error) {
                if (getView() == null || getView().getActivity() == null) {
                    return;
                }
                // Re-applies the unchanged favorite flag to the view. An empty server message
                // falls back to the fav_add_fail string.
                getView().setFavorite(favorite);
                String info = error;
                if (TextUtils.isEmpty(info)) {
                    info = getView().getActivity().getResources().getString(R.string.fav_add_fail);
                }
                getView().showPhoneNumber(info, false);
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (getView() == null || getView().getActivity() == null) {
                    return;
                }
                // Flipped only here, after success, so the local flag and model.favorite stay
                // equal. The toast text then follows the new state.
                favorite = !favorite;
                model.favorite = favorite;
                getView().setFavorite(favorite);
                String webUrl = getView().getActivity()
                        .getString(favorite ? R.string.menu_favorite : R.string.menu_unfavorite);
                getView().showToast(webUrl);
                // Tracking takes product and group IDs from storeInfo but the store ID from
                // model.storeId, together with the new favorite state.
                TrackingWrapperManager.trackFavorite(getView().getActivity(), model.storeInfo.getProduct_id(), model.storeInfo.getGroup_id(), model.storeId, 0, favorite);
            }
        };
    }

    /**
     * Nothing happens until storeInfo has loaded. All routes end in goToOrderSelector, directly or
     * after a successful sign-up.
     */
    public final void checkLoginThenOrder() {
        if (getView() == null || model.storeInfo == null) {
            return;
        }
        // The current favorite is copied into storeInfo because storeInfo is the object handed to
        // the order selector.
        model.storeInfo.set_favorite(model.favorite ? 1 : 0);
        // Product kind 6 needs isLoggedIn before ordering; every other kind goes straight to the
        // order selector.
        if (model.storeInfo.getProduct_kind() == 6) {
            if (!User.getInstance().isLoggedIn()) {
                SignUpFragment fragment = SignUpFragment.Companion.newInstance();
                // The sign-up fragment's subject reports the result: true continues to ordering,
                // and errors are only logged. The subscription is added to getDisposables.
                getDisposables().add(fragment.getSubject()
                        .subscribe(this::onSignUpResult, this::logSignUpError));
                getView().showSignUpPage(fragment);
            } else {
                goToOrderSelector();
            }
        } else {
            goToOrderSelector();
        }
    }

    public final void goToOrderSelector() {
        KLog.d(logTag, "goToOrderSelectorFragment");
        if (getView() == null || model.storeInfo == null) {
            return;
        }

        // A non-empty shareCode is copied into tracking, creating a Builder when no tracking extra
        // was injected, so the order selector receives it.
        if (!TextUtils.isEmpty(model.shareCode)) {
            if (model.tracking == null) {
                model.tracking = new Tracking.Builder();
            }
            model.tracking.setShareCode(model.shareCode);
        }
        // Navigation happens before any purchase tracking, so a tracking failure below cannot stop
        // it.
        getView().addOrderSelectorFragment(model.storeInfo, model.tracking);

        // Exceptions from tracking are caught and logged, keeping the click from failing after the
        // order selector has been added.
        try {
            // True when sub_products is non-null and has at least one entry; a null list counts as
            // a single product.
            boolean isMultipleProduct = model.storeInfo.getSub_products() != null
                    && model.storeInfo.getSub_products().size() > 0;
            // A tracking builder, whether injected or created above for a share code, receives
            // storeInfo and the multiple-products flag and tracks the purchase attempt. Without a
            // builder a booking event is sent from storeInfo fields.
            if (model.tracking != null) {
                model.tracking.setSimpleStoreInfo(model.storeInfo);
                model.tracking.setMultipleProducts(isMultipleProduct);
                model.tracking.build().trackPurchaseAttempt(getView().getActivity());
            } else {
                TrackingWrapperManager.trackBookingEvent(getView().getActivity(),
                        model.storeInfo.getProduct_id(),
                        model.storeInfo.getGroup_id(),
                        model.storeInfo.getStore_name(),
                        isMultipleProduct,
                        "",
                        model.storeInfo.getCh_id(),
                        model.storeInfo.getProduct_tag(),
                        model.storeInfo.getStore_id());
            }
        } catch (Exception e) {
            KLog.e(logTag, e);
        }
    }

    private void logSignUpError(Throwable throwable) throws Exception {
        KLog.e(logTag, throwable.getMessage());
    }

    /**
     * Callers pass model.storeInfo, and the method reads both info and model.storeInfo, so the two
     * must be the same loaded object. Besides driving the view it fills promoteUrl, promoteText,
     * groupName and model.favorite, and it may start the countdown timer.
     */
    public final void initView(SimpleStoreInfo info) {
        KLog.d(logTag, "initView");
        if (getView() == null) {
            return;
        }
        TrackingWrapperManager.trackViewItem(info);

        getView().hideProgress();
        getView().showPromotion(model.storeInfo.getBt_no_sale());

        if (model.storeInfo.getPromo_data() != null) {
            model.promoteUrl = model.storeInfo.getPromo_data().getPromote_url();
            model.promoteText = model.storeInfo.getPromo_data().getPromote_text();
        }

        model.groupName = model.storeInfo.getGroup_name();
        // Only an is_favorite value of 1 counts as favorite; any other value is false.
        model.favorite = (model.storeInfo.is_favorite() == 1);

        // City ID 19 changes price, button, order-text and share-icon handling throughout this
        // method.
        boolean isCharity = info.getCity_id() == 19;

        // Product kind 6 uses the group name for the title and open hours; other kinds use
        // Utils.getStoreName.
        if (info.getProduct_kind() == 6) {
            getView().setToolbarTitle(model.storeInfo.getGroup_name());
            getView().showOpenHours(model.storeInfo.getGroup_name());
        } else {
            String storeName = Utils.getStoreName(info);
            getView().setToolbarTitle(storeName);
            getView().showOpenHours(storeName);
        }

        // Seeds the local favorite from the loaded flag so the first onFavoriteClick toggles from the
        // server state.
        getView().setFavorite(favorite = model.favorite);
        // Kind 6 hides the like count; other kinds show the rating score and pass the rating
        // people count to setScrollPosition.
        if (info.getProduct_kind() == 6) {
            getView().setLikeCount(View.INVISIBLE);
        } else {
            getView().setRatingBar((float) info.getStore_rating_score());
            getView().setScrollPosition(info.getStore_rating_people());
        }

        getView().showImages((ArrayList) info.getImg());

        if (!TextUtils.isEmpty(info.getSpot_name())) {
            getView().showTitle(info.getSpot_name());
        }
        getView().showHeaderImage(info.getExtra_labels());
        getView().showStoreAddress(info.getExtra_labels(), info.getSpot_name());

        // Flag 2 uses remain_no, any other positive flag uses order_no, and a count of 0 or less
        // shows nothing. A flag of 0 or below hides the rating index instead. For example, flag 1
        // with order_no 25 calls setTabsEnabled(isCharity, 25, 1).
        if (info.getDisplay_flag() > 0) {
            if (info.getDisplay_flag() == 2) {
                // 可訂購數量
                if (info.getRemain_no() > 0) {
                    getView().setTabsEnabled(isCharity, info.getRemain_no(), info.getDisplay_flag());
                }
            } else {
                if (info.getOrder_no() > 0) {
                    getView().setTabsEnabled(isCharity, info.getOrder_no(), info.getDisplay_flag());
                }
            }
        } else {
            getView().setRatingIndex(View.GONE);
        }

        // promoteType stays -1 when promo_data is missing, so neither branch runs. Type 3 swaps
        // the review count for the booking count and shows promoteText. Type 2 sets the order
        // button text to the formatted price followed by the get_coupon string.
        if (info.is_promo() == 1) {
            int promoteType = -1;
            if (info.getPromo_data() != null) {
                promoteType = info.getPromo_data().getPromote_type();
            }
            if (promoteType == 3) {
                getView().setReviewCount(View.GONE);
                getView().setBookingCount(View.VISIBLE);
                if (!TextUtils.isEmpty(model.promoteText)) {
                    getView().showSubtitle(model.promoteText);
                }
            } else if (promoteType == 2) {
                getView().setOrderBtnText(StringUtil.formatPriceValue(
                        info.getProduct_kind(),
                        info.getCh_id(),
                        info.getPrice(),
                        info.getDisplay_price())
                        + getView().getActivity().getString(R.string.get_coupon));
            }
        }

        // The original price is shown only when it is positive and the city ID is not 19.
        if (info.getOrg_price() > 0 && !isCharity) {
            getView().showDistance(StringUtil.formatPriceValue(
                    info.getProduct_kind(),
                    info.getCh_id(),
                    info.getOrg_price(),
                    info.getDisplay_org_price()));
        }
        // Both branches pass the formatted price. The second flag is true only for city 19, and
        // the third is true only outside city 19 with multi_price above 1.
        if (info.getPrice() > 0) {
            if (isCharity) {
                getView().showBookingButton(StringUtil.formatPriceValue(
                        info.getProduct_kind(),
                        info.getCh_id(),
                        info.getPrice(),
                        info.getDisplay_price()), true,
                        false);
            } else {
                getView().showBookingButton(StringUtil.formatPriceValue(
                        info.getProduct_kind(),
                        info.getCh_id(),
                        info.getPrice(),
                        info.getDisplay_price()),
                        false,
                        info.getMulti_price() > 1);
            }
        }

        // The parsed expiry drives both the order-button text for ended orders and the countdown;
        // a null result means no countdown is started.
        Date date = DateUtils.INSTANCE.parseDate(info.getExpiry_date());
        // An ended order disables buying, favorites and sharing, and hides the page and tab
        // indexes. No countdown is started on this branch.
        if ("END".equals(info.getOrder_status())) {
            getView().setProductCount(R.drawable.store_detail_buy_button_background_disable);
            getView().setFavoriteState(false);
            if (isCharity) {
                getView().setOrderBtnText(getView().getActivity().getString(R.string.raise_a_big_success));
            } else {
                // An expiry already passed shows times_up_msg, a future one shows sold_out, and an
                // unparsable date falls back to times_up_msg.
                if (date != null) {
                    getView().setOrderBtnText(System.currentTimeMillis() > date.getTime() ? getView().getActivity().getString(R.string.times_up_msg) : getView().getActivity().getString(R.string.sold_out));
                } else {
                    getView().setOrderBtnText(getView().getActivity().getString(R.string.times_up_msg));
                }
            }

            getView().showSubtitle(getView().getActivity().getString(R.string.times_up_msg));
            getView().setViewCount(R.drawable.store_detail_buy_button_background_disable);
            getView().setShareEnabled(false);
            getView().setPageIndex(View.GONE);
            getView().setTabIndex(View.GONE);
        } else if (info.getTk_type() == 2) {
            getView().setPageIndex(View.GONE);
        } else {
            if (date != null) {
                // timeLeft is the expiry in milliseconds minus the current time; for example, an
                // expiry one hour away gives 3600000.
                long timeLeft = date.getTime() - System.currentTimeMillis();
                final PublishSubject<Object> timeExpiredSubject = PublishSubject.create();
                // The timer signals expiry through this subject, which onCountDownFinished
                // handles.
                timeExpiredSubject.subscribe(this::onCountDownFinished);
                // The timer is kept in countDownTimer so unsubscribe can release it.
                countDownTimer = new GalrilixGroupBuyItemFactory()
                        .createHighlightTimer(timeLeft, timeExpiredSubject, getView().getPriceView());
                countDownTimer.setTextViews(getView().getTabViews());
                countDownTimer.start();
            }
        }
        getView().showCategory(info.getCoupon_discount_description());

        getView().showPriceText(model.storeInfo.getCity_id() == 19 ? R.drawable.charity_share_icon : R.drawable.product_share_icon);

        int kind = info.getProduct_kind();
        int chId = info.getCh_id();
        // orgPrice is built with formatPrice while the other prices use formatPriceValue. price
        // becomes an empty string when the price is not positive.
        String orgPrice = StringUtil.formatPrice(kind, chId, info.getOrg_price(), info.getDisplay_org_price());
        String price = info.getPrice() > 0 ? StringUtil.formatPriceValue(
                kind,
                chId,
                info.getPrice(),
                info.getDisplay_price()) : "";
        getView().showOpenTime(orgPrice, price);
        getView().setCommentCount(View.VISIBLE);
        // multi_price of 1 or less hides the discount label; 2 or more shows it.
        if (info.getMulti_price() <= 1) {
            getView().setDiscountLabel(View.GONE);
        } else {
            getView().setDiscountLabel(View.VISIBLE);
        }

        // The looking count is pushed only when positive; 0 leaves the view as it was.
        if (model.storeInfo.getLooking_cnt() > 0) {
            getView().setFavoriteCount(model.storeInfo.getLooking_cnt());
        }
        // Opens the tab injected at start, not the one later chosen through selectTab.
        getView().showTabContent(model.tabPosition);

        AvailableInfo availableInfo = model.storeInfo.getAvailable_info();

        // The row is visible only when available_info exists with enable 1; a missing label
        // becomes an empty string.
        getView().showTimeText(
                availableInfo != null && availableInfo.getEnable() == 1 ? View.VISIBLE : View.GONE,
                availableInfo != null && availableInfo.getLabel() != null ? availableInfo.getLabel() : "");
    }

    /**
     * Used for product kind 6. It shows the map, adds the intro tab only when fine-print HTML is
     * non-empty, then adds the branch fragment.
     */
    public final void generateCoffeeTabs() {
        KLog.d(logTag, "coffeeTabGenerate.");
        getView().showStoreMap(model.storeInfo);

        if (!TextUtils.isEmpty(model.storeInfo.getFine_print_html())) {
            getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                    model.storeInfo.getFine_print_html(),
                    getView().getActivity().getString(R.string.store_detail_exchange_info_tab));
        }

        getView().addStoreDetailBranchFragment(model.storeInfo);
    }

    /**
     * Replaces the injected groupId with the loaded one. The first matching check wins, in this
     * order: city 19, product kind 6, paper ticket 1, then ch_id 2 or 8, 4, 17 or 9, and 7. For
     * example, ch_id 7 in city 19 builds charity tabs, and a ch_id matching none of these adds no
     * tabs.
     */
    public final void generateTabs() {
        model.groupId = model.storeInfo.getGroup_id();
        int productKind = model.storeInfo.getProduct_kind();
        int cityId = model.storeInfo.getCity_id();
        int chId = model.storeInfo.getCh_id();
        if (cityId == 19) {
            generateCharityTabs();
        } else if (productKind == 6) {
            generateCoffeeTabs();
        } else if (model.storeInfo.is_paper_ticket() == 1) {
            generateStoreGroupFakeTabs();
        } else if (chId == 2 || chId == 8) {
            generateBtTabs();
        } else if (chId == 4) {
            generateShTabs();
        } else if (chId == 17 || chId == 9) {
            generateEntTabs();
        } else if (chId == 7) {
            generateRsTabs();
        }
    }

    /**
     * The map needs a positive product ID, while the intro tab is always added, even when the
     * fine-print HTML is empty.
     */
    public final void generateCharityTabs() {
        KLog.d(logTag, "productCharityGenerate");
        if (model.storeInfo.getProduct_id() > 0) {
            getView().showStoreMap(model.storeInfo);
        }
        getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                model.storeInfo.getFine_print_html(),
                getView().getActivity().getString(R.string.store_detail_charity_tab));
    }

    /**
     * Adds the map for a positive product ID, then the intro, the comments and the branch
     * fragment, in that order. The comments are added even when ratings is null.
     */
    public final void generateBtTabs() {
        KLog.d(logTag, "productBTTabGenerate");
        if (model.storeInfo.getProduct_id() > 0) {
            getView().showStoreMap(model.storeInfo);
        }
        getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                model.storeInfo.getFine_print_html(),
                getView().getActivity().getString(R.string.store_detail_exchange_info_tab));
        getView().addStoreCommentsFragment(model.storeInfo.getRatings(),
                model.storeInfo.getRecentRatings(),
                model.storeInfo.getGroup_id(),
                model.storeInfo.getStore_name(),
                model.storeInfo.getCh_id(),
                model.storeInfo.getProduct_id(),
                model.storeInfo.getProduct_kind());
        getView().addStoreDetailBranchFragment(model.storeInfo);
    }

    /**
     * Same as generateBtTabs except that no comments tab is added.
     */
    public final void generateEntTabs() {
        KLog.d(logTag, "productENTTabGenerate");
        if (model.storeInfo.getProduct_id() > 0) {
            getView().showStoreMap(model.storeInfo);
        }
        getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                model.storeInfo.getFine_print_html(),
                getView().getActivity().getString(R.string.store_detail_exchange_info_tab));
        getView().addStoreDetailBranchFragment(model.storeInfo);
    }

    /**
     * When reached through generateTabs, ch_id is already 7, so the banner always shows there. The
     * comments tab needs non-null ratings.
     */
    public final void generateRsTabs() {
        KLog.d(logTag, "productRSTabGenerate");
        if (model.storeInfo.getCh_id() == 7) {
            getView().showStoreBanner(model.storeInfo);
        }
        getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                model.storeInfo.getFine_print_html(),
                getView().getActivity().getString(R.string.store_detail_exchange_info_tab));

        if (model.storeInfo.getRatings() != null) {
            getView().addStoreCommentsFragment(model.storeInfo.getRatings(),
                    model.storeInfo.getRecentRatings(),
                    model.storeInfo.getGroup_id(),
                    model.storeInfo.getStore_name(),
                    model.storeInfo.getCh_id(),
                    model.storeInfo.getProduct_id(),
                    model.storeInfo.getProduct_kind());
        }
        getView().addStoreDetailBranchFragment(model.storeInfo);
    }

    /**
     * A non-empty spec_url wins over ticket_use_rule_html for the spec tab. For example, an empty
     * spec_url with rule HTML present uses the HTML, and when both are empty no spec tab is added.
     */
    public final void generateShTabs() {
        KLog.d(logTag, "productSHTabGenerate");
        if (model.storeInfo.getProduct_id() > 0) {
            getView().showStoreMap(model.storeInfo);
        }
        String specUrl = "";
        if (!TextUtils.isEmpty(model.storeInfo.getSpec_url())) {
            specUrl = model.storeInfo.getSpec_url();
        } else if (!TextUtils.isEmpty(model.storeInfo.getTicket_use_rule_html())) {
            specUrl = model.storeInfo.getTicket_use_rule_html();
        }
        if (!TextUtils.isEmpty(specUrl)) {
            getView().addIntroFragment(null, specUrl,
                    getView().getActivity().getString(R.string.store_detail_sh_spec_tab));
        }
        // The info tab is always added; comments follow only when ratings is non-null. No branch
        // fragment is added for this case.
        getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                model.storeInfo.getFine_print_html(),
                getView().getActivity().getString(R.string.store_detail_sh_info_tab));

        if (model.storeInfo.getRatings() != null) {
            getView().addStoreCommentsFragment(model.storeInfo.getRatings(),
                    model.storeInfo.getRecentRatings(),
                    model.storeInfo.getGroup_id(),
                    model.storeInfo.getStore_name(),
                    model.storeInfo.getCh_id(),
                    model.storeInfo.getProduct_id(),
                    model.storeInfo.getProduct_kind());
        }
    }

    /**
     * Both intro tabs are optional and depend on non-empty HTML. The comments tab passes 0 instead
     * of the store's ch_id.
     */
    public final void generateStoreGroupFakeTabs() {
        KLog.d(logTag, "storeGroupFakeTabGenerate.");
        int productKind = model.storeInfo.getProduct_kind();

        getView().showStoreBanner(model.storeInfo);

        if (!TextUtils.isEmpty(model.storeInfo.getTicket_use_rule_html())) {
            getView().addIntroFragment(null,
                    model.storeInfo.getTicket_use_rule_html(),
                    getView().getActivity().getString(R.string.store_detail_ticket_use_tab));
        }
        if (!TextUtils.isEmpty(model.storeInfo.getFine_print_html())) {
            getView().addIntroFragment(model.storeInfo.getFine_print_labels(),
                    model.storeInfo.getFine_print_html(),
                    getView().getActivity().getString(R.string.store_detail_sh_info_tab));
        }
        if (model.storeInfo.getRatings() != null) {
            getView().addStoreCommentsFragment(model.storeInfo.getRatings(),
                    model.storeInfo.getRecentRatings(),
                    model.storeInfo.getGroup_id(),
                    model.storeInfo.getStore_name(),
                    0,
                    model.storeInfo.getProduct_id(),
                    productKind);
        }
    }

    public final void subscribeConfig(Context context) {
        final RxSubscriber<Config> observer = createConfigSubscriber();
        // onBackpressureBuffer holds config emissions that arrive faster than the subscriber
        // consumes them. The observer is added to getDisposables.
        systemInteractor.fetchConfig(context)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(observer);
        getDisposables().add(observer);
    }

    public final void showOtherProducts() {
        // Runs from the detail subscriber and from subscribe's re-render path, and needs both a
        // view and a controller. The coupon flag is true when the coupon discount description is
        // non-empty.
        if (getView() != null && otherProductController != null) {
            final boolean hasCoupons = !TextUtils.isEmpty(model.storeInfo.getCoupon_discount_description());
            getView().setOtherProductAdapter(hasCoupons, otherProductController);
            // showBottomSheet runs only while the first tab is selected.
            if (tabPosition == 0) {
                getView().showBottomSheet();
            }
        }
    }

    /**
     * Reached through the ended-order string and skipped when already favorite. Cancel only
     * dismisses the dialog.
     */
    public final void showAddFavoriteDialog() {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        if (model.favorite) {
            return;
        }
        AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(getView().getActivity());
        builder.setMessage(getView().getActivity().getString(R.string.will_you_add_to_favority));
        builder.setNegativeButton(
                getView().getActivity().getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getView().getActivity()
                        .getString(R.string.btn_add),
                (dialog, which) -> onAddFavoriteConfirmed(dialog, which));
        builder.show();
    }

    private void onAddFavoriteConfirmed(DialogInterface dialog, int which) {
        // Asks the view to perform its favorite click rather than calling onFavoriteClick
        // directly.
        getView().performFavoriteClick();
    }

    public final AlertDialog createUpdateDialog(Activity activity, String error) {
        // Both listener choices pop the fragment back stack, leaving this screen, and each checks
        // for a view and navigation first.
        return KtAlertDialogFactory.INSTANCE.createUpdateDialog(activity, error, true, new KtAlertDialogFactory.AppUpdateListener() {

            @Override
            public void onUpdateNow() {
                KLog.d(logTag, "AppUpdateListener.OnUpdateClick");
                if (getView() == null || getView().getFragmentNavigation() == null) {
                    return;
                }
                getView().getFragmentNavigation().popBackStack();
            }

            @Override
            public void onUpdateLater() {
                KLog.d(logTag, "AppUpdateListener.OnConfirmClick");
                if (getView() == null || getView().getFragmentNavigation() == null) {
                    return;
                }
                getView().getFragmentNavigation().popBackStack();
            }

        });
    }
}
