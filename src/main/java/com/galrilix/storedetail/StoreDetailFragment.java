/*
 * Drives a store detail screen as the MVP view: the presenter, subscribed at the end of
 * onViewCreated, pushes text, visibility constants and drawable ids into bound views, and queues
 * tab fragments into viewPagerFragments until showTabContent wraps them in a pager adapter. An app
 * bar offset listener swaps the back and share icons between collapsed and expanded looks, tracked
 * in appBarState so each swap runs once per transition. Clicks are forwarded to the presenter,
 * while a bottom sheet of other products, a mascot hidden by an Rx timer and navigation pushes
 * hang off the same fragment. onDestroyView unregisters the listener, clears timers and the
 * adapter, and reports the current page to the presenter.
 */
package com.galrilix.storedetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.Config;
import com.galrilix.model.OtherProducts;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.order.OrderContract;
import com.galrilix.order.OrderSelectorFragment;
import com.galrilix.order.OrderSelectorPresenter;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.storedetail.adapter.OtherProductController;
import com.galrilix.storedetail.tab.branchstore.StoreDetailBranchFragment;
import com.galrilix.storedetail.tab.comment.StoreCommentsFragment;
import com.galrilix.storedetail.tab.otherinfo.IntroFragment;
import com.galrilix.storedetail.tab.storegroup.StoreGroupContract;
import com.galrilix.storedetail.tab.storegroup.StoreGroupFragment;
import com.galrilix.storedetail.tab.storegroup.StoreGroupPresenter;
import com.galrilix.tracking.Tracking;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.User;
import com.galrilix.util.extensions.ContextExtensionsKt;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.adapter.HorizontalSpaceItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * MVP view for a store's detail page. The presenter calls showStoreBanner, showStoreMap,
 * addStoreDetailBranchFragment, addIntroFragment and addStoreCommentsFragment to queue tabs,
 * then showTabContent to build the pager. Tabs appear in the order those calls were made.
 */
public class StoreDetailFragment
        extends BaseFragment<StoreDetailContract.View, StoreDetailContract.Presenter>
        implements StoreDetailContract.View {

    @BindView(R.id.rootView)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.iv_store_omnichat)
    public ImageView ivStoreOmnichat;
    @BindView(R.id.iv_hotel_detail_viewers)
    public ImageView ivHotelDetailViewers;
    @BindView(R.id.tv_hotel_detail_viewers)
    public TextView tvHotelDetailViewers;
    @BindView(R.id.rl_hotel_detail_mascot)
    public RelativeLayout rlHotelDetailMascot;
    @BindView(R.id.banner_pager)
    public Banner bannerPager;
    @BindView(R.id.iv_storedetail_back)
    public ImageView ivStoredetailBack;
    @BindView(R.id.iv_storedetail_share)
    public ImageView ivStoredetailShare;
    @BindView(R.id.iv_favorite)
    public ImageView ivFavorite;
    @BindView(R.id.tv_extra_labels)
    public TextView tvExtraLabels;
    @BindView(R.id.btn_get_promote)
    public Button btnGetPromote;
    @BindView(R.id.spot_name)
    public TextView spotName;
    @BindView(R.id.rating)
    public TextView rating;
    @BindView(R.id.rating_count)
    public TextView ratingCount;
    @BindView(R.id.ll_ratingContainer)
    public LinearLayout llRatingContainer;
    @BindView(R.id.price)
    public TextView priceTextView;
    @BindView(R.id.org_price)
    public TextView orgPriceTextView;
    @BindView(R.id.price_container)
    public LinearLayout priceContainer;
    @BindView(R.id.tv_store_org_price)
    public TextView tvStoreOrgPrice;
    @BindView(R.id.tv_no_sell)
    public TextView tvNoSell;
    @BindView(R.id.ll_store_detail_sell_root)
    public LinearLayout mLinearlyStoreDetailSellRoot;
    @BindView(R.id.tv_slash)
    public TextView tvSlash;
    @BindView(R.id.tv_available)
    public TextView tvAvailable;
    @BindView(R.id.store_name)
    public TextView storeName;
    @BindView(R.id.tv_store_small_clock)
    public TextView tvStoreSmallClock;
    @BindView(R.id.tv_store_small_clock_left_parentheses)
    public TextView tvStoreSmallClockLeftParentheses;
    @BindView(R.id.tv_store_small_clock_right_parentheses)
    public TextView tvStoreSmallClockRightParentheses;
    @BindView(R.id.ll_store_detail_clock_root)
    public LinearLayout mLinearlyClockRoot;
    @BindView(R.id.not_promote_alert)
    public TextView notPromoteAlert;
    @BindView(R.id.tv_store_price)
    public TextView tvStorePrice;
    @BindView(R.id.multi_price)
    public TextView multiPrice;
    @BindView(R.id.cs_banner_container)
    public ConstraintLayout csBannerContainer;
    @BindView(R.id.remain_n_countdown)
    public TextView remainNCountdown;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.fl_buy)
    public FrameLayout flBuy;
    @BindView(R.id.fl_store_detail_loading)
    public FrameLayout flStoreDetailLoading;
    @BindView(R.id.buy_button_container)
    public LinearLayout buyButtonContainer;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_debug)
    public TextView tvDebug;
    @BindView(R.id.store_viewpager)
    public ViewPager storeViewpager;
    @BindView(R.id.ll_drap_up)
    public LinearLayout llDrapUp;
    @BindView(R.id.maskView)
    public View maskView;
    @BindView(R.id.store_tabs)
    public TabLayout storeTabs;

    /**
     * Built by setOtherProductAdapter and null until then, so showBottomSheet and the drag-up
     * click do nothing before the presenter supplies the product list.
     */
    public BottomSheetDialog bottomSheetDialog;

    public final String TAG = StoreDetailFragment.class.getName();

    /**
     * Tab queue filled by the show/add methods; showTabContent copies it into the adapter, so
     * entries added afterwards are not shown until a new adapter is built. It is cleared only in
     * onDestroy, so it outlives a destroyed view.
     */
    public ArrayList<ViewPagerFragmentWrapper> viewPagerFragments = new ArrayList<>();
    /**
     * Updated on each tab selection; position 0 is the only one where the drag-up handle can show.
     */
    public int selectedTabPosition = 0;

    public ViewPagerAdapter viewPagerAdapter;
    public final int pageLimit = 5;

    /**
     * Created in onCreate rather than with the view and only cleared, not disposed, in
     * onDestroyView, so it keeps accepting timers when the view is recreated.
     */
    public CompositeDisposable disposables;

    // render the toolbar position
    public int toolbarTitlePadding = 0;

    /**
     * Routes the product URI in openOtherProduct; onOmnichatClick builds its own instance instead.
     */
    public ActionInteractor actionInteractor = new ActionInteractorImpl();

    public static StoreDetailFragment newInstance() {
        return new StoreDetailFragment();
    }

    /**
     * 0 before onViewCreated, then 2 while expanded and 1 while collapsed; the offset listener
     * compares against it so icon swaps happen once per transition rather than on every scrolled
     * pixel.
     */
    public int appBarState;

    public AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The listener can still fire after the fragment detaches, and the drawable lookups
            // below need the activity.
            if (getActivity() == null) {
                return;
            }
            // The title fades in as the bar collapses: alpha is the fraction of the scroll range
            // used, e.g. offset -300 on a 600 px range gives 0.5, and full collapse gives 1.
            toolbarTitle.setAlpha(Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));
            // The threshold is a fixed 200 px of upward offset, independent of the scroll range;
            // with a 600 px range the icons switch a third of the way up.
            boolean isCollapsed = verticalOffset < -200;

            if (isCollapsed) {
                if (appBarState == 1) return; //don't repeat if already collapsed

                appBarState = 1;

                // appBarState is already updated before this block, so a failed drawable load is
                // only logged and is not retried until the state flips again.
                try {
                    ivStoredetailBack.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.back_arrow));
                    ivStoredetailShare.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.product_share_icon_copy));
                } catch (Exception e) {
                    KLog.e(TAG, e);
                }

            } else {
                if (appBarState == 2) return; //don't repeat if already expanded

                appBarState = 2;

                try {
                    // City id 19 switches only the expanded share icon to the charity one. The
                    // collapsed icon is the same for every tab.
                    boolean isCharity = getPresenter() != null && getPresenter().getCityId() == 19;
                    ivStoredetailBack.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.back_arrow_circle));
                    ivStoredetailShare.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            isCharity ? R.drawable.charity_share_icon : R.drawable.product_share_icon));
                } catch (Exception e) {
                    KLog.e(TAG, e);
                }

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; scheduleMascotHide relies on it being non-null.
        disposables = new CompositeDisposable();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d(TAG, "onCreateView");
        // Inflated with no parent, so the layout_ attributes of the XML root are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_store_details, null);
        setHasOptionsMenu(true);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Starting in the expanded state makes the first expanded offset callback return early
        // without reloading icons.
        appBarState = 2;
        registerAppBarListener();

        if (csBannerContainer != null) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // Integer division runs first: width 1080 gives 1080 / 16 = 67, times 11 = 737 px,
            // slightly under the exact 16:11 height of 742.
            int height = (width / 16) * 11;
            csBannerContainer.getLayoutParams().height = height;
        }

        // Subscribing last means the toolbar, offset listener and banner size are in place before
        // the presenter starts pushing data.
        if (getPresenter() != null) getPresenter().subscribe();
    }


    @OnClick(R.id.btn_get_promote)
    public void onGetPromoteClick() {
        KLog.d(TAG, "onGetPromoteClick.");
        // Forwards to the presenter; the tap is ignored when no presenter is attached, as in the
        // other click handlers below.
        if (getPresenter() != null) {
            getPresenter().onPromoteBtnClick();
        }

    }

    /**
     * add StoreGroupFragment as the plan tab
     */
    @Override
    public void showStoreBanner(SimpleStoreInfo simpleStoreInfo) {
        Preconditions.checkNotNull(simpleStoreInfo);
        // The tab's fragment gets its own StoreGroupPresenter built from the same store info;
        // nothing appears on screen until showTabContent.
        BaseFragment<StoreGroupContract.StoreGroupView, StoreGroupContract.StoreGroupPresenter> plansFragment = new StoreGroupFragment();
        StoreGroupPresenter storeGroupPresenter = new StoreGroupPresenter(simpleStoreInfo);
        plansFragment.setPresenter(storeGroupPresenter);
        String title = getString(R.string.store_detail_plan_tab);
        // Html.fromHtml lets the title resource carry markup; the Spanned result is what the
        // adapter's getPageTitle returns.
        viewPagerFragments.add(new ViewPagerFragmentWrapper(plansFragment, Html.fromHtml(title, 0)));
    }

    @Override
    public void showOpenHours(String openHours) {
        // A null argument throws from Preconditions before any view is touched; the text lands in
        // the storeName view.
        Preconditions.checkNotNull(openHours);
        if (storeName != null) storeName.setText(openHours);
    }


    @Override
    public void showOpenTime(String oldValue, String newValue) {
        // Each half applies independently: an empty old value leaves the struck-through view
        // untouched, an empty new value keeps the current text. The strike flag is OR'd into
        // existing flags, so repeated calls keep a single strike.
        if (orgPriceTextView != null && !TextUtils.isEmpty(oldValue)) {
            orgPriceTextView.setPaintFlags(orgPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            orgPriceTextView.setText(oldValue);
        }
        if (priceTextView != null && !TextUtils.isEmpty(newValue)) {
            priceTextView.setText(newValue);
        }
    }

    @Override
    public void showDistance(String distanceText) {
        // Strike-through is added only together with new text; an empty argument keeps both the
        // old text and the paint flags.
        if (tvStoreOrgPrice != null && !TextUtils.isEmpty(distanceText)) {
            tvStoreOrgPrice.setText(distanceText);
            tvStoreOrgPrice.setPaintFlags(tvStoreOrgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void showTimeText(int isVisible, String timeText) {
        if (tvAvailable != null) {
            // isVisible goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
            // GONE; the text is set even when the view is hidden.
            tvAvailable.setVisibility(isVisible);
            tvAvailable.setText(timeText);
        }
    }

    @Override
    public void showBranchName(String branchName) {
        Preconditions.checkNotNull(branchName);
        if (tvStoreSmallClock != null) tvStoreSmallClock.setText(branchName);
    }

    @Override
    public TextView[] getTabViews() {
        // Always two slots, right parenthesis view first; a slot holds null when its field is
        // null.
        return new TextView[]{tvStoreSmallClockRightParentheses,
                tvStoreSmallClockLeftParentheses};
    }

    @Override
    public TextView getPriceView() {
        return tvStoreSmallClock != null ? tvStoreSmallClock : null;
    }

    @Override
    public void showCategory(String simpleCategory) {
        if (notPromoteAlert == null) return;
        // Null or empty text hides the view instead of leaving a blank label.
        if (TextUtils.isEmpty(simpleCategory)) {
            notPromoteAlert.setVisibility(View.GONE);
        } else {
            notPromoteAlert.setVisibility(View.VISIBLE);
            notPromoteAlert.setText(simpleCategory);
        }
    }

    @Override
    public void showStoreMap(SimpleStoreInfo simpleStoreInfo) {
        Preconditions.checkNotNull(simpleStoreInfo);

        // The product info title is used only when getCh_id() is 4 and is_paper_ticket() is 0;
        // otherwise the plan title, e.g. channel 4 with a paper ticket still gets the plan title.
        String title = simpleStoreInfo.getCh_id() == 4 && simpleStoreInfo.is_paper_ticket() == 0 ? getString(R.string.store_detail_product_info_tab) : getString(R.string.store_detail_plan_tab);
        // Same fragment and presenter types as showStoreBanner, so calling both queues two
        // StoreGroupFragment tabs.
        BaseFragment<StoreGroupContract.StoreGroupView, StoreGroupContract.StoreGroupPresenter> mapFragment = new StoreGroupFragment();
        StoreGroupPresenter storeGroupPresenter = new StoreGroupPresenter(simpleStoreInfo);
        mapFragment.setPresenter(storeGroupPresenter);
        viewPagerFragments.add(new ViewPagerFragmentWrapper(mapFragment, Html.fromHtml(title, 0)));
    }

    @Override
    public void showPromotion(String promotionText) {
        if (tvNoSell != null) {
            // Null and empty both clear the text and hide the view.
            tvNoSell.setText(TextUtils.isEmpty(promotionText) ? "" : promotionText);
            tvNoSell.setVisibility(TextUtils.isEmpty(promotionText) ? View.GONE : View.VISIBLE);
        }
    }


    public void collapseAppBar() {
        // appbarLayout must sit directly in a CoordinatorLayout, or this cast throws.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // Resets the behavior's offset to 0, then feeds a one-pixel nested pre-scroll through
            // it; with no behavior attached the method does nothing.
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(mCoordinatorLayout, appbarLayout, null, 0, 1, new int[2], 0);
        }
    }

    public void setSellRootVisibility(int visibility) {
        if (mLinearlyStoreDetailSellRoot != null) {
            mLinearlyStoreDetailSellRoot.setVisibility(visibility);
        }
    }

    @Override
    public void setScrollPosition(int count) {
        if (ratingCount != null) {
            // The count is wrapped in parentheses, e.g. 12 becomes "(12)".
            ratingCount.setText("(" + count + ")");
        }
    }


    @OnClick(R.id.iv_storedetail_back)
    public void onBackClick() {
        KLog.d(TAG, "onBackClick");
        // goBack runs only while the fragment is attached to an activity.
        if (getActivity() != null) {
            ContextExtensionsKt.goBack(this);
        }
    }

    @OnClick(R.id.iv_storedetail_share)
    public void onShareClick() {
        KLog.d(TAG, "onShareClick.");
        // Signed-in users share through the presenter; anyone else is sent to sign-up, which
        // happens even without a presenter.
        if (User.getInstance().isSignedIn()) {
            if (getPresenter() != null) {
                getPresenter().shareStore();
            }
        } else {
            getFragmentNavigation().pushFragment(SignUpFragment.Companion.newInstance());
        }

    }

    @OnClick(R.id.iv_favorite)
    public void onFavoriteClick() {
        if (getPresenter() != null) {
            getPresenter().onFavoriteClick();
        }
    }

    @OnClick(R.id.tv_available)
    public void onAvailableQuestionClick() {
        KLog.d(TAG, "onAvailableQuestionClick");
        if (getPresenter() != null) {
            getPresenter().onAvailableQuestionClick();
        }
    }

    @OnClick(R.id.fl_buy)
    public void onBuyBtnClick() {
        KLog.d(TAG, "onBuyBtnClick");
        if (getPresenter() != null) {
            getPresenter().onBuyBtnClick();
        }
    }

    @OnClick(R.id.ll_drap_up)
    public void onDrapUpClick() {
        KLog.d(TAG, "onDrapUpClick");
        // Shows the sheet built by setOtherProductAdapter; before that call this does nothing.
        showBottomSheet();
    }


    /**
     * add StoreDetailBranchFragment
     */
    @Override
    public void addStoreDetailBranchFragment(SimpleStoreInfo simpleStoreInfo) {
        Preconditions.checkNotNull(simpleStoreInfo);
        List<RsStoreInfo.ProductInfoBean.BranchBean> branch = simpleStoreInfo.getBranch();
        // A missing branch list becomes an empty one, so the branch tab is still queued.
        if (branch == null) {
            branch = new ArrayList<>();
        }
        // The cast requires getBranch to return an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        ArrayList<RsStoreInfo.ProductInfoBean.BranchBean> branches = (ArrayList<RsStoreInfo.ProductInfoBean.BranchBean>) branch;
        StoreDetailBranchFragment branchFragment
                = StoreDetailBranchFragment.Companion.newInstance(
                branches,
                simpleStoreInfo.getProduct_kind(),
                simpleStoreInfo.getCh_id());

        String title = getString(R.string.history_tab_stores);

        viewPagerFragments.add(new ViewPagerFragmentWrapper(branchFragment, Html.fromHtml(title, 0)));
    }

    /**
     * add IntroFragment
     */
    @Override
    public void addIntroFragment(List<String> ads,
                         String htmlContent,
                         String title) {
        // No tab is queued for null or empty HTML; when HTML is present, title must be non-null
        // because of the equals call below.
        if (!TextUtils.isEmpty(htmlContent)) {
            KLog.d(TAG, "addBranchInfoFragment:" + htmlContent);
            // The shopping placeholder is used only when title equals the shopping info tab
            // string; every other title gets the ticket placeholder.
            int placeholderRes = title.equals(getString(R.string.store_detail_sh_info_tab)) ?
                    R.drawable.product_shopping_icon : R.drawable.product_ticket_icon;

            // ads is cast to ArrayList, so callers must pass an ArrayList or null.
            Fragment fragment = IntroFragment.newInstance(
                    htmlContent,
                    (ArrayList<String>) ads,
                    title,
                    placeholderRes);
            viewPagerFragments.add(new ViewPagerFragmentWrapper(fragment, Html.fromHtml(title, 0)));
        }

    }

    /**
     * add StoreCommentsFragment
     */
    @Override
    public void addStoreCommentsFragment(RsStoreInfo.RatingsBean recent,
                            RsStoreInfo.RatingsBean images,
                            int rateCount,
                            String storeId,
                            int selectedTabPosition,
                            int sid,
                            int cId) {
        Preconditions.checkNotNull(recent);
        // A non-zero sid picks the factory that also receives selectedTabPosition and sid; sid 0
        // drops both. The selectedTabPosition parameter hides the field of the same name.
        StoreCommentsFragment storeCommentsFragment = sid != 0 ? StoreCommentsFragment.newInstanceWithIds(getContext(), recent, images, rateCount, storeId, selectedTabPosition, sid, cId)
                : StoreCommentsFragment.newInstance(getContext(), recent, images, rateCount, storeId, cId);
        // The tab title embeds recent.getRating_total_count(), not the rateCount argument.
        String title = getString(R.string.store_detail_comment_counts, recent.getRating_total_count());
        viewPagerFragments.add(new ViewPagerFragmentWrapper(storeCommentsFragment, Html.fromHtml(title, 0)));
    }

    /**
     * add OrderSelectorFragment
     */
    @Override
    public void addOrderSelectorFragment(SimpleStoreInfo data,
                               Tracking.Builder eventUpload) {
        Preconditions.checkNotNull(data);
        KLog.d(TAG, "addOrderSelectorFragment simpleStoreInfo:" + data);
        // This pushes an order selector screen that carries the tracking builder.
        BaseFragment<OrderContract.OrderSelectorView, OrderContract.OrderSelectorPresenter> orderSelectorFragment = new OrderSelectorFragment();
        OrderSelectorPresenter orderSelectorPresenter = new OrderSelectorPresenter(data, eventUpload);
        orderSelectorFragment.setPresenter(orderSelectorPresenter);
        // Pushed onto navigation at once rather than queued as a tab, so showTabContent never sees
        // it.
        getFragmentNavigation().pushFragment(orderSelectorFragment);
    }

    @Override
    public void showTitle(String title) {
        Preconditions.checkNotNull(title);
        // spotName receives the title; a null title throws before any view change.
        if (spotName != null) spotName.setText(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        Preconditions.checkNotNull(subtitle);
        // The subtitle becomes the label of the promote button.
        if (btnGetPromote != null) btnGetPromote.setText(subtitle);
    }

    @Override
    public void setShareEnabled(boolean enabled) {
        // A disabled promote button no longer delivers clicks to onGetPromoteClick.
        if (btnGetPromote != null) btnGetPromote.setEnabled(enabled);
    }

    @Override
    public void setFavoriteState(boolean isEnable) {
        // Enabling or disabling the buy frame decides whether onBuyBtnClick can fire.
        if (flBuy != null) flBuy.setEnabled(isEnable);

    }


    @Override
    public void setTabIndex(int index) {
        // index is a View visibility constant applied to the struck-through distance view.
        if (tvStoreOrgPrice != null) tvStoreOrgPrice.setVisibility(index);
    }

    @Override
    public void setDiscountLabel(int floor) {
        if (multiPrice != null) {
            // The text is always the price_up string; only the visibility comes from the argument.
            multiPrice.setText(getString(R.string.price_up));
            multiPrice.setVisibility(floor);
        }
    }

    @Override
    public void setRatingBar(float rate) {
        Preconditions.checkNotNull(rate);
        String total_score = String.valueOf(rate);
        // Zero is shown as "0" rather than "0.0".
        if (rate == 0.0) {
            total_score = "0";
        }
        if (rating != null) {
            SpannableString spannableString = new SpannableString(total_score);
            // Only three-character scores get the smaller 14 dp span over characters 1 and 2: 4.5f
            // becomes "4.5" with ".5" shrunk, while 10.0 or 4.25 have four characters and stay
            // uniform.
            if (total_score.length() == 3) {
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            rating.setText(spannableString);
        }
    }

    @Override
    public void hideProgress() {
        if (flStoreDetailLoading != null) {
            // Nothing in this class makes the loading overlay visible again.
            flStoreDetailLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideOmnichatIcon() {
        ivStoreOmnichat.setVisibility(View.GONE);
    }


    @Override
    public void setToolbarTitle(String title) {
        Preconditions.checkNotNull(title);

        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
            // Padding is measured once and cached in toolbarTitlePadding; later titles reuse it,
            // while a measured value of 0 makes the next call measure again.
            if (toolbarTitlePadding > 0) {
                toolbarTitle.setPadding(0, 0, toolbarTitlePadding, 0);
                return;
            }

            try {
                int left = toolbarTitle.getWidth();
                int[] location = new int[2];
                toolbarTitle.getLocationOnScreen(location);

                // Right padding is the distance between the title's right edge (x plus width) and
                // the screen width minus x; e.g. x 100 and width 300 on a 1080 px screen give |400
                // - 980| = 580.
                toolbarTitlePadding = Math.abs((left + location[0])
                        - (getActivity().getResources().getDisplayMetrics().widthPixels - location[0]));
                toolbarTitle.setPadding(0, 0, toolbarTitlePadding, 0);

            } catch (Exception e) {
                // A measuring failure is only printed; the new text stays, without fresh padding.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showImages(ArrayList<String> list) {
        // A null list throws before the banner is touched.
        Preconditions.checkNotNull(list);
        if (bannerPager != null) {
            bannerPager.setImages(list);
            bannerPager.setDelayTime(5000);
            bannerPager.setIndicatorGravity(6);
            bannerPager.setBannerStyle(1);
            bannerPager.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each banner path is loaded with Glide, center-cropped into the page's
                    // ImageView.
                    GlideApp.with(context).load(path).centerCrop().into(imageView);
                }
            });
            // Autoplay is switched off and any running autoplay stopped before start, so pages do
            // not advance on their own.
            bannerPager.isAutoPlay(false);
            bannerPager.stopAutoPlay();

            bannerPager.start();
        }
    }

    @Override
    public void showHeaderImage(String extraLabels) {
        // Empty labels hide the view; the text is set either way.
        tvExtraLabels.setVisibility(TextUtils.isEmpty(extraLabels) ? View.GONE : View.VISIBLE);
        tvExtraLabels.setText(extraLabels);
    }

    @Override
    public void showPriceText(int resId) {
        // The offset listener overwrites this share icon with its own drawable on the next
        // collapse or expand transition.
        if (ivStoredetailShare != null) ivStoredetailShare.setImageResource(resId);
    }

    @Override
    public void showPhoneNumber(String phone, boolean backAfterDialog) {
        if (getActivity() == null) return;
        // An empty phone falls back to the generic server error text as the message, and the
        // dialog has an empty title.
        String msg = TextUtils.isEmpty(phone) ? getActivity().getString(R.string.error_server) : phone;
        String title = "";
        // Every dialog button goes to onErrorDialogClick, which navigates back only when
        // backAfterDialog was true.
        AlertDialogFactory.createConfirmDialogWithListener(getActivity(), title, msg,
                (dialog, which) -> onErrorDialogClick(backAfterDialog, dialog, which)).show();
    }


    @Override
    public void performFavoriteClick() {
        // The click triggers onFavoriteClick, which calls the presenter's onFavoriteClick. After
        // onDestroyView nulls ivFavorite this is a no-op.
        if (ivFavorite != null) ivFavorite.performClick();
    }

    @Override
    public void gotoLoginPage() {
        KLog.d(TAG, "gotoLoginPage");
        // Pushes a fresh sign-up screen, whereas showSignUpPage pushes the instance it is given.
        getFragmentNavigation().pushFragment(new SignUpFragment());
    }

    @Override
    public void showSignUpPage(SignUpFragment fragment) {
        getFragmentNavigation().pushFragment(fragment);
    }

    @Override
    public void showStoreAddress(String store, String address) {
        // The slash separator shows only when both store and address are non-empty.
        boolean hide = TextUtils.isEmpty(store) || TextUtils.isEmpty(address);
        tvSlash.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBookingButton(String showBuyBtn, boolean isCharityMode, boolean isFreightPromotion) {
        // Later checks override earlier ones: charity wins over freight promotion, which wins over
        // the plain title, e.g. both flags true give the charity title. Empty showBuyBtn leaves
        // the current text unchanged.
        if (!TextUtils.isEmpty(showBuyBtn)) {
            String currentMsg = String.format(getString(R.string.store_detail_buy_title), showBuyBtn);
            if (isFreightPromotion) {
                currentMsg = String.format(getString(R.string.store_detail_multi_buy_title), showBuyBtn);
            }
            if (isCharityMode) {
                currentMsg = String.format(getString(R.string.store_detail_buy_charity_title), showBuyBtn);
            }
            setOrderBtnText(currentMsg);
        }
    }


    @Override
    public void setBookingCount(int bookingCount) {
        // bookingCount is used as a visibility constant for the promote button.
        if (btnGetPromote != null) btnGetPromote.setVisibility(bookingCount);
    }


    @Override
    public void setLikeCount(int likeCount) {
        if (llRatingContainer != null) {
            // likeCount is used as a visibility constant for the rating row.
            llRatingContainer.setVisibility(likeCount);
        }
    }

    @Override
    public void setCommentCount(int commentCount) {
        if (priceContainer != null) {
            // commentCount is used as a visibility constant for the price row.
            priceContainer.setVisibility(commentCount);
        }
    }


    private void onErrorDialogClick(boolean isBack, DialogInterface dialog, int which) {
        // The isAdded and activity checks keep goBack from running once the fragment is no longer
        // attached.
        if (isAdded() && getActivity() != null && isBack) {
            ContextExtensionsKt.goBack(this);
        }
    }

    @Override
    public void setViewCount(int viewCount) {
        if (btnGetPromote != null) {
            // viewCount is a drawable resource id used as the promote button background;
            // getContext must be non-null here.
            btnGetPromote.setBackground(ContextCompat.getDrawable(getContext(), viewCount));
        }
    }

    @Override
    public void setFavoriteCount(int favoriteCount) {
        // Shows the mascot with the formatted count, then starts a 5 s timer to hide it; each call
        // adds another timer, so calls at 0 s and 3 s hide it at 5 s.
        if (rlHotelDetailMascot != null) {
            rlHotelDetailMascot.setVisibility(View.VISIBLE);
        }
        if (tvHotelDetailViewers != null) {
            String likeCount = String.format(getContext().getString(R.string.hotel_detail_looking_count), favoriteCount);
            tvHotelDetailViewers.setText(likeCount);
        }
        scheduleMascotHide();
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        KLog.d(TAG, "setFavorite:" + isFavorite);
        if (ivFavorite != null) {
            ivFavorite.setImageResource(isFavorite ? R.drawable.product_like_red_icon : R.drawable.product_like_icon);
            // Clickability is restored if it is off, so the next tap reaches onFavoriteClick.
            if (!ivFavorite.isClickable()) ivFavorite.setClickable(true);
        }
    }

    @Override
    public void setTabsEnabled(boolean isCharityMode,
                               int position,
                               int textColor) {
        if (remainNCountdown != null) {
            // position fills the format argument; charity mode takes priority, then textColor 2
            // selects the remaining-count string, and any other value keeps the plain order
            // number.
            String noText = String.format(getString(R.string.store_detail_order_no), position);
            if (isCharityMode) {
                noText = String.format(getString(R.string.store_detail_order_no_charity), position);
            } else if (textColor == 2) {
                noText = String.format(getString(R.string.store_detail_order_remain_no), position);
            }
            remainNCountdown.setText(noText);
        }
    }

    @Override
    public void setRatingIndex(int ratingIndex) {
        if (remainNCountdown != null) {
            remainNCountdown.setVisibility(ratingIndex);
        }
        // After each visibility change, refreshClockVisibility may hide the whole sell row.
        refreshClockVisibility();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        if (mLinearlyClockRoot != null) {
            mLinearlyClockRoot.setVisibility(pageIndex);
        }
        refreshClockVisibility();
    }

    public final void refreshClockVisibility() {
        // The sell row is hidden only when both the countdown and the clock row are GONE; this
        // method never shows it, so making a child visible afterwards also needs
        // setSellRootVisibility.
        if (remainNCountdown != null
                && mLinearlyClockRoot != null
                && remainNCountdown.getVisibility() == View.GONE
                && mLinearlyClockRoot.getVisibility() == View.GONE) {
            setSellRootVisibility(View.GONE);
        }
    }

    @Override
    public void setOtherProductAdapter(boolean isCompleted, OtherProductController eventsController) {
        // Each call builds a new sheet and replaces bottomSheetDialog.
        if (getActivity() == null) return;
        LayoutInflater layoutInflater = getLayoutInflater();
        View bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null);
        bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setContentView(bottomSheetView);
        LinearLayout llDrapDown = bottomSheetView.findViewById(R.id.ll_drap_down);

        llDrapDown.setOnClickListener(v -> {
            hideBottomSheet(v);
        });

        RecyclerView mOtherProductRv = bottomSheetView.findViewById(R.id.rv_recommend_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mOtherProductRv.setLayoutManager(layoutManager);
        mOtherProductRv.addItemDecoration(new HorizontalSpaceItemDecoration(10));
        // The controller supplies the adapter, then gets this view, then builds its models, so the
        // list fills after the adapter is attached.
        mOtherProductRv.setAdapter(eventsController.getAdapter());
        eventsController.setView(this);
        eventsController.requestModelBuild();

        // getParent is only set once setContentView has wrapped the sheet view, so this lookup
        // must stay after that call; the behavior is kept for the dismiss listener.
        final BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        bottomSheetDialog.setOnDismissListener(dialog -> {
            onBottomSheetDismissed(dialogBehavior, dialog);
        });
        bottomSheetDialog.setOnShowListener(dialog -> {
            onBottomSheetShown(dialog);
        });

        Window bottomSheetWindow = bottomSheetDialog.getWindow();
        if (bottomSheetWindow != null) {
            // Bottom padding is 80 dp when isCompleted, else 102 dp, converted to pixels for the
            // window decor.
            int bottom = ConversionUtil.INSTANCE.dpToPx(getActivity(), isCompleted ? 80 : 102);
            bottomSheetWindow.getDecorView().setPadding(0, 0, 0, bottom);
            bottomSheetWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // remove dimmed background
        }

        if (mCoordinatorLayout != null) {
            // mCoordinatorLayout must sit in a RelativeLayout for this cast; the ABOVE rule keeps
            // it above the drag-up handle.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.ll_drap_up);
            mCoordinatorLayout.setLayoutParams(params);
        }
    }

    private void hideBottomSheet(View bottomSheetView) {
        if (bottomSheetDialog != null && llDrapUp != null) {
            // Dismissing also fires onBottomSheetDismissed, which sets the same handle visibility
            // and removes the mask.
            bottomSheetDialog.dismiss();
            llDrapUp.setVisibility(View.VISIBLE);
        }
    }

    private void onBottomSheetDismissed(BottomSheetBehavior behavior, DialogInterface dialog) {
        if (llDrapUp != null && maskView != null) {
            // Sets the kept behavior's state, brings the drag-up handle back and hides the mask,
            // undoing onBottomSheetShown.
            behavior.setState(3);
            llDrapUp.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.GONE);
        }
    }

    private void onBottomSheetShown(DialogInterface dialog) {
        if (llDrapUp != null && maskView != null) {
            // While the sheet is open, the handle is hidden and the mask shown.
            llDrapUp.setVisibility(View.GONE);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        KLog.d(TAG, "onDestroyView");
        // Paired with registerAppBarListener in onViewCreated, so each view instance holds one
        // registration.
        appbarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
        ResourcesCompat.getDrawable(getResources(),
                R.drawable.back_arrow, null)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_accent_orange),
                        PorterDuff.Mode.SRC_ATOP);
        if (viewPagerAdapter != null) {
            // Empties only the adapter's copy; viewPagerFragments itself is kept until onDestroy.
            viewPagerAdapter.clearFragments();
        }
        if (disposables != null) {
            // Cancels a pending mascot hide; the container stays usable for the next view.
            disposables.clear();
        }
        if (ivFavorite != null) {
            ivFavorite.setOnClickListener(null);
            // Nulling the field turns a later performFavoriteClick or setFavorite into a no-op.
            ivFavorite = null;
        }

        if (bottomSheetDialog != null) {
            // The sheet is a separate dialog window, so it is dismissed here rather than left
            // showing over a destroyed view.
            bottomSheetDialog.dismiss();
        }

        if (getPresenter() != null && storeViewpager != null) {
            // The presenter gets the current pager position before super.onDestroyView runs.
            getPresenter().selectTab(storeViewpager.getCurrentItem());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        KLog.d(TAG, "onDestroy");
        super.onDestroy();
        if (viewPagerFragments != null) {
            // The queued tabs are dropped only here, at fragment destruction.
            viewPagerFragments.clear();
        }
    }

    @Override
    public void onResume() {
        KLog.d(TAG, "onResume");
        super.onResume();

    }

    public final void registerAppBarListener() {
        // Called from onViewCreated; onDestroyView removes the same listener instance.
        appbarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }


    @Override
    public void setOrderBtnText(String message) {
        KLog.d(TAG, "setOrderBtnText:" + message);

        if (tvStorePrice != null) {
            // The message lands on the price text inside the buy area.
            tvStorePrice.setText(message);
        }
    }

    public final void scheduleMascotHide() {
        // Emits once after 5 s and delivers on the main thread, where hideMascot touches the view.
        Disposable disposable = Observable.timer(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideMascot);
        disposables.add(disposable);
    }

    private void hideMascot(Long tick) throws Exception {
        // isAdded guards against a tick arriving after the fragment detached.
        if (isAdded() && rlHotelDetailMascot != null) {
            rlHotelDetailMascot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProductCount(int productCount) {
        if (flBuy != null) {
            // productCount is a drawable resource id used as the buy frame background.
            flBuy.setBackground(ContextCompat.getDrawable(getContext(), productCount));
        }
    }

    @Override
    public void openOtherProduct(OtherProducts.OtherProductsBean product) {
        KLog.d(TAG, "openOtherProduct");
        Uri myUri = Uri.parse("GALRILIX://action?pid=" + product.getProduct_id());
        actionInteractor.handleUri(getContext(), myUri, getFragmentNavigation());
    }

    public final void onOmnichatClick(String url) {
        KLog.i(TAG, "onClick omnichat " + url);
        ActionInteractor actionInteractor = new ActionInteractorImpl();
        // The configured action string is parsed as-is and routed like any other action URI.
        Uri myUri = Uri.parse(url);
        actionInteractor.handleUri(getContext(), myUri, getFragmentNavigation());
    }

    @Override
    public void showBottomSheet() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    @Override
    public void showOmnichat(Config.OmnichatConfig omnichat) {

        // The listener is set before the icon becomes visible, and the icon then loads over a
        // placeholder.
        ivStoreOmnichat.setOnClickListener(view -> onOmnichatIconClick(omnichat, view));
        ivStoreOmnichat.setVisibility(View.VISIBLE);
        ImageExtensionsKt.loadImage(ivStoreOmnichat, omnichat.getIcon(),
                R.drawable.galrilix_placeholder);
    }

    private void onOmnichatIconClick(Config.OmnichatConfig omnichat, View view) {
        onOmnichatClick(omnichat.getAction());
    }

    /**
     * Serves the prebuilt tab fragments by position; it never creates new ones.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ViewPagerFragmentWrapper> fragmentWrappers;

        public ViewPagerAdapter(FragmentManager fragmentManager, ArrayList<ViewPagerFragmentWrapper> fragment) {
            super(fragmentManager);
            // Copies the list, so later additions to viewPagerFragments do not change getCount
            // until a new adapter is made.
            fragmentWrappers = new ArrayList<>();
            fragmentWrappers.addAll(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentWrappers.get(position).fragment;
        }

        public void clearFragments() {
            // Null-safe; getCount returns 0 afterwards.
            if (fragmentWrappers != null) fragmentWrappers.clear();
        }

        @Override
        public int getCount() {
            return fragmentWrappers.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentWrappers.get(position).title;
        }
    }

    /**
     * Pairs a tab fragment with the Spanned title getPageTitle returns for it.
     */
    public static class ViewPagerFragmentWrapper {
        public Fragment fragment;
        public Spanned title;

        public ViewPagerFragmentWrapper(Fragment fragment, Spanned title) {
            this.fragment = fragment;
            this.title = title;
        }
    }


    @Override
    public void setReviewCount(int reviewCount) {
        if (flBuy != null) {
            flBuy.setVisibility(reviewCount);
        }
    }


    @Override
    public void showTabContent(int tabIndex) {
        // When detached, returns without building the pager, leaving the queued tabs unused.
        if (!isAdded()) return;

        // The child fragment manager is used because the tab fragments live inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), viewPagerFragments);
        storeViewpager.setAdapter(viewPagerAdapter);
        storeTabs.setupWithViewPager(storeViewpager);
        storeViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(storeTabs));
        storeTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(storeViewpager));
        storeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the position and shows the buy area for plan, branch and intro tabs; any
                // other tab, such as comments, hides it.
                selectedTabPosition = tab.getPosition();
                KLog.d(TAG, "onTabSelected:" + tab.getPosition());
                if (viewPagerAdapter != null) {
                    Fragment fragment = viewPagerAdapter.getItem(tab.getPosition());
                    if (fragment instanceof StoreGroupFragment) {
                        buyButtonContainer.setVisibility(View.VISIBLE);
                    } else if (fragment instanceof StoreDetailBranchFragment) {
                        buyButtonContainer.setVisibility(View.VISIBLE);
                    } else if (fragment instanceof IntroFragment) {
                        buyButtonContainer.setVisibility(View.VISIBLE);
                    } else {
                        buyButtonContainer.setVisibility(View.GONE);
                    }
                }
                // The drag-up handle shows only on the first tab, and only when a presenter exists
                // and reports the store as collected.
                llDrapUp.setVisibility(selectedTabPosition != 0 || getPresenter() == null || !getPresenter().isStoreCollected() ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Listeners are attached first, so moving to a tabIndex other than the current page runs
        // onTabSelected.
        storeViewpager.setCurrentItem(tabIndex);

        // A single tab hides the tab strip while the pager still shows its page.
        if (viewPagerFragments.size() == 1) {
            storeTabs.setVisibility(View.GONE);
        }
    }
}
