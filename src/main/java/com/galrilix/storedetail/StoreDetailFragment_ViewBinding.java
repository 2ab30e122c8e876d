/*
 * Binds the views of a store detail fragment's layout into that fragment's fields and connects
 * seven clickable views to its handler methods. The constructor looks up each view by resource id
 * under the given root, checks its type and assigns it to the fragment. For each clickable one it
 * also keeps the view in a field of this class and attaches a debouncing click listener. unbind
 * reverses all of this, clearing the fragment's view fields and removing the listeners, and may
 * run only once per binding. The constructor needs an already inflated layout, because every
 * lookup is required.
 */
package com.galrilix.storedetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public class StoreDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields receive the views; unbind nulls it and uses that null to detect a
     * second call.
     */
    public StoreDetailFragment target;

    /**
     * Kept only so unbind can detach the favorite icon's listener; the other six view fields below
     * do the same for their own handlers.
     */
    public View favoriteView;

    public View getPromoteView;

    public View shareView;

    public View backView;

    public View buyView;

    public View drapUpView;

    public View availableView;

    /**
     * source is the root the ids are searched under. Every lookup is required, so a missing id or
     * a view of the wrong class throws IllegalStateException and stops binding there. Example: if
     * R.id.tv_slash were absent, bannerPager and spotName would already be set when the third
     * lookup throws.
     */
    public StoreDetailFragment_ViewBinding(StoreDetailFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, holding the untyped result so one object can be both
        // cast into the fragment field and stored here for unbind.
        View view;
        // findRequiredViewAsType combines the lookup and the cast; the quoted text only labels the
        // field in the exception message if either step fails.
        target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'bannerPager'", Banner.class);
        target.spotName = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotName'", TextView.class);
        target.tvSlash = Utils.findRequiredViewAsType(source, R.id.tv_slash, "field 'tvSlash'", TextView.class);
        target.tvExtraLabels = Utils.findRequiredViewAsType(source, R.id.tv_extra_labels, "field 'tvExtraLabels'", TextView.class);
        target.csBannerContainer = Utils.findRequiredViewAsType(source, R.id.cs_banner_container, "field 'csBannerContainer'", ConstraintLayout.class);
        // Clickable views are fetched untyped and then cast for the fragment field; the
        // description names both the field and the handler because a missing view breaks both.
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onFavoriteClick'");
        target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        favoriteView = view;
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it would keep calling the fragment after unbind nulls the field; that is why unbind must
        // also remove every listener. DebouncingOnClickListener ignores further clicks until the
        // main thread has run its posted re-enable step, so a fast double tap calls
        // onFavoriteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavoriteClick();
            }
        });
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
        target.ratingCount = Utils.findRequiredViewAsType(source, R.id.rating_count, "field 'ratingCount'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.storeTabs = Utils.findRequiredViewAsType(source, R.id.store_tabs, "field 'storeTabs'", TabLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        // Looked up as ViewPager, so any ViewPager subclass in the layout passes the cast, while
        // the field keeps the base type.
        target.storeViewpager = Utils.findRequiredViewAsType(source, R.id.store_viewpager, "field 'storeViewpager'", ViewPager.class);
        target.remainNCountdown = Utils.findRequiredViewAsType(source, R.id.remain_n_countdown, "field 'remainNCountdown'", TextView.class);
        target.notPromoteAlert = Utils.findRequiredViewAsType(source, R.id.not_promote_alert, "field 'notPromoteAlert'", TextView.class);
        target.buyButtonContainer = Utils.findRequiredViewAsType(source, R.id.buy_button_container, "field 'buyButtonContainer'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mLinearlyStoreDetailSellRoot = Utils.findRequiredViewAsType(source, R.id.ll_store_detail_sell_root, "field 'mLinearlyStoreDetailSellRoot'", LinearLayout.class);
        target.mLinearlyClockRoot = Utils.findRequiredViewAsType(source, R.id.ll_store_detail_clock_root, "field 'mLinearlyClockRoot'", LinearLayout.class);
        target.tvStoreSmallClock = Utils.findRequiredViewAsType(source, R.id.tv_store_small_clock, "field 'tvStoreSmallClock'", TextView.class);
        target.tvStoreSmallClockLeftParentheses = Utils.findRequiredViewAsType(source, R.id.tv_store_small_clock_left_parentheses, "field 'tvStoreSmallClockLeftParentheses'", TextView.class);
        target.tvStoreSmallClockRightParentheses = Utils.findRequiredViewAsType(source, R.id.tv_store_small_clock_right_parentheses, "field 'tvStoreSmallClockRightParentheses'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.orgPriceTextView = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'orgPriceTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTextView'", TextView.class);
        target.multiPrice = Utils.findRequiredViewAsType(source, R.id.multi_price, "field 'multiPrice'", TextView.class);
        target.flStoreDetailLoading = Utils.findRequiredViewAsType(source, R.id.fl_store_detail_loading, "field 'flStoreDetailLoading'", FrameLayout.class);
        target.tvHotelDetailViewers = Utils.findRequiredViewAsType(source, R.id.tv_hotel_detail_viewers, "field 'tvHotelDetailViewers'", TextView.class);
        target.rlHotelDetailMascot = Utils.findRequiredViewAsType(source, R.id.rl_hotel_detail_mascot, "field 'rlHotelDetailMascot'", RelativeLayout.class);
        // Same untyped-then-cast pattern as the favorite icon; getPromoteView keeps the Button so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_get_promote, "field 'btnGetPromote' and method 'onGetPromoteClick'");
        target.btnGetPromote = Utils.castView(view, R.id.btn_get_promote, "field 'btnGetPromote'", Button.class);
        getPromoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetPromoteClick();
            }
        });
        // Each clickable view gets its own listener instance, so each one must be detached
        // separately in unbind.
        view = Utils.findRequiredView(source, R.id.iv_storedetail_share, "field 'ivStoredetailShare' and method 'onShareClick'");
        target.ivStoredetailShare = Utils.castView(view, R.id.iv_storedetail_share, "field 'ivStoredetailShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_storedetail_back, "field 'ivStoredetailBack' and method 'onBackClick'");
        target.ivStoredetailBack = Utils.castView(view, R.id.iv_storedetail_back, "field 'ivStoredetailBack'", ImageView.class);
        backView = view;
        // Back presses go through the same debouncing, so a rapid double press calls onBackClick
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // findViewById also matches the view it is called on, so R.id.rootView may be carried by
        // source itself.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.tvStoreOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_store_org_price, "field 'tvStoreOrgPrice'", TextView.class);
        target.tvStorePrice = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tvStorePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onBuyBtnClick'");
        target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        buyView = view;
        // The listener sits on the FrameLayout container, so a tap anywhere inside it that no
        // child consumes reaches onBuyBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyBtnClick();
            }
        });
        target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
        target.llRatingContainer = Utils.findRequiredViewAsType(source, R.id.ll_ratingContainer, "field 'llRatingContainer'", LinearLayout.class);
        target.ivHotelDetailViewers = Utils.findRequiredViewAsType(source, R.id.iv_hotel_detail_viewers, "field 'ivHotelDetailViewers'", ImageView.class);
        target.tvNoSell = Utils.findRequiredViewAsType(source, R.id.tv_no_sell, "field 'tvNoSell'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_drap_up, "field 'llDrapUp' and method 'onDrapUpClick'");
        target.llDrapUp = Utils.castView(view, R.id.ll_drap_up, "field 'llDrapUp'", LinearLayout.class);
        drapUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrapUpClick();
            }
        });
        // No type is given, so maskView stays a plain View and no cast can fail here; the lookup
        // still throws if the id is absent.
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        // Although this is a TextView, setOnClickListener makes it clickable whatever its layout
        // attributes say.
        view = Utils.findRequiredView(source, R.id.tv_available, "field 'tvAvailable' and method 'onAvailableQuestionClick'");
        target.tvAvailable = Utils.castView(view, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        availableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvailableQuestionClick();
            }
        });
        // Last required lookup; once it returns, every fragment field assigned in this constructor
        // is non-null.
        target.ivStoreOmnichat = Utils.findRequiredViewAsType(source, R.id.iv_store_omnichat, "field 'ivStoreOmnichat'", ImageView.class);
    }

    /**
     * Must be called at most once, after the constructor has finished; it releases every view
     * reference held by the fragment and by this binding.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the work below, while the fragment
        // stays reachable for the nulling.
        StoreDetailFragment target = this.target;
        // A second call throws here rather than reaching favoriteView.setOnClickListener, which
        // would fail with a NullPointerException because that field was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each of the 46 fragment fields the constructor assigned, in the same order, so
        // the fragment holds no views once this returns.
        target.bannerPager = null;
        target.spotName = null;
        target.tvSlash = null;
        target.tvExtraLabels = null;
        target.csBannerContainer = null;
        target.ivFavorite = null;
        target.storeName = null;
        target.rating = null;
        target.ratingCount = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.collapseToolbar = null;
        target.storeTabs = null;
        target.appbarLayout = null;
        target.storeViewpager = null;
        target.remainNCountdown = null;
        target.notPromoteAlert = null;
        target.buyButtonContainer = null;
        target.mProgressBar = null;
        target.mLinearlyStoreDetailSellRoot = null;
        target.mLinearlyClockRoot = null;
        target.tvStoreSmallClock = null;
        target.tvStoreSmallClockLeftParentheses = null;
        target.tvStoreSmallClockRightParentheses = null;
        target.priceContainer = null;
        target.orgPriceTextView = null;
        target.priceTextView = null;
        target.multiPrice = null;
        target.flStoreDetailLoading = null;
        target.tvHotelDetailViewers = null;
        target.rlHotelDetailMascot = null;
        target.btnGetPromote = null;
        target.ivStoredetailShare = null;
        target.ivStoredetailBack = null;
        target.mCoordinatorLayout = null;
        target.tvStoreOrgPrice = null;
        target.tvStorePrice = null;
        target.flBuy = null;
        target.tvDebug = null;
        target.llRatingContainer = null;
        target.ivHotelDetailViewers = null;
        target.tvNoSell = null;
        target.llDrapUp = null;
        target.maskView = null;
        target.tvAvailable = null;
        target.ivStoreOmnichat = null;

        // Removing each listener is what stops clicks reaching the fragment, since the listeners
        // hold it directly; each saved view field is then nulled so this binding drops its own
        // references too.
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        getPromoteView.setOnClickListener(null);
        getPromoteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        drapUpView.setOnClickListener(null);
        drapUpView = null;
        availableView.setOnClickListener(null);
        availableView = null;
    }
}
