/*
 * Renders one group-buy product page for a presenter that calls the show and load methods. Those
 * methods fill text views, switch container visibility, add label views and load two web views.
 * Click handlers send user actions back to the presenter or push other fragments.
 * loadInternalWebView sets up a web view and adds a touch listener that switches the outer
 * LockScrollView's scrolling on or off through setScrollLocked, based on swipes and pinches. The
 * ticket web view reports its content height into ticketInfoHeight, which onTicketInfoExpandClick
 * uses to switch between full and 50 dp heights. The nested adapter shows other products in a
 * horizontal list.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.AvailableInfo;
import com.galrilix.model.RsStore;
import com.galrilix.model.rsdetail.ProductDetail;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.storedetail.StoreDetailFragment;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.StringUtil;
import com.galrilix.util.WebViewSwipeUtil;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.GalrilixGroupBuyItemFactory;
import com.galrilix.view.GalrilixGroupBuyItemHelper;
import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.galrilix.view.adapter.EmptyAdapter;
import com.galrilix.view.adapter.HorizontalSpaceItemDecoration;
import com.galrilix.view.web_browser.BrowserActivity;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class StoreGroupFragment extends BaseFragment<StoreGroupContract.StoreGroupView, StoreGroupContract.StoreGroupPresenter> implements StoreGroupContract.StoreGroupView {
    /**
     * Outer scroll view whose scrolling setScrollLocked and onTopClick switch on and off.
     */
    @BindView(R.id.nsv_hotel_detail) public LockScrollView lockScrollView;
    @BindView(R.id.iv_top) public ImageView ivTop;
    @BindView(R.id.feature_icon) public ImageView featureIcon;
    @BindView(R.id.feature) public TextView mFeature;
    @BindView(R.id.feature_container) public RelativeLayout featureContainer;
    @BindView(R.id.ll_tag_content) public FlowLayout llTagContent;
    @BindView(R.id.product_introduce_icon) public ImageView productIntroduceIcon;
    /**
     * Intro web view, loaded by showUrl with zoom and link interception.
     */
    @BindView(R.id.webview) public GalrilixWebView mIntroWebview;
    @BindView(R.id.product_introduce_container) public LinearLayout productIntroduceContainer;
    @BindView(R.id.ll_storedetail_feature) public LinearLayout llStoredetailFeature;
    @BindView(R.id.discount) public TextView mDiscount;
    @BindView(R.id.discount_desc) public TextView mDiscountDesc;
    @BindView(R.id.discount_container) public FrameLayout mDiscountContainer;

    @BindView(R.id.product_feature_container) public RelativeLayout productFeatureContainer;

    @BindView(R.id.exchange_ticket_container) public LinearLayout exchangeTicketContainer;
    @BindView(R.id.exchange_ticket_icon) public ImageView ivExchangeTicketIcon;
    @BindView(R.id.tv_buy_info_title) public TextView tvBuyInfoTitle;
    @BindView(R.id.tv_product_info_title) public TextView tvProductInfoTitle;
    /**
     * Ticket-info web view, whose height onTicketInfoExpandClick toggles.
     */
    @BindView(R.id.wv_storedetail_ticket) public GalrilixWebView wvStoredetailTicket;
    @BindView(R.id.fl_ticket_info) public FrameLayout flTicketInfo;
    @BindView(R.id.tv_general_product) public TextView tvGeneralProduct;

    @BindView(R.id.ll_store_detail_ticket_tag) public LinearLayout llStoreDetailTicketTag;
    @BindView(R.id.tv_ticket_title) public TextView tvTicketTitle;
    @BindView(R.id.tv_ticket_info_more) public TextView tvTicketInfoMore;
    @BindView(R.id.tv_gift_point) public TextView tvGiftPoint;
    @BindView(R.id.tv_storedetail_branch) public TextView tvStoredetailBranch;

    @BindView(R.id.ll_text_menu_container) public LinearLayout llTextMenuContainer;

    @BindView(R.id.more_product_container) public View mMoreProductContainer;
    @BindView(R.id.more_product_recyclerview) public RecyclerView mMoreProductRecyclerView;
    @BindView(R.id.more_product_title) public TextView mMoreProductTitle;
    @BindView(R.id.more_product_icon) public ImageView moreProductIcon;

    public final String tag = StoreGroupFragment.class.getSimpleName();
    /**
     * Flipped by onTicketInfoExpandClick and reset to false in onViewCreated, so a new view starts
     * collapsed.
     */
    public boolean ticketInfoExpanded = false;
    /**
     * Last positive content height reported by the ticket web view; it stays 0 until a report
     * arrives, and expanding then changes nothing because setWebViewHeight ignores non-positive
     * heights.
     */
    public int ticketInfoHeight;
    /**
     * Collapsed ticket web view height in dp, converted to pixels where it is used.
     */
    public final int collapsedHeightDp = 50;
    /**
     * Created in onCreate; openOtherProduct dereferences it, so that call must come after
     * onCreate.
     */
    public ActionInteractor actionInteractor;

    public StoreGroupFragment() {
    }

    @Override
    public void showTitle(String title) {
        if (tvProductInfoTitle != null) {
            tvProductInfoTitle.setText(title);
        }
    }

    @Override
    public void openOtherProduct(RsStoreInfo.ProductInfoBean.OtherProductsBean bean) {
        KLog.d(tag, "openOtherProduct");
        // A null bean throws NullPointerException before any URI is built.
        Preconditions.checkNotNull(bean);
        // Builds an action URI whose pid parameter is the product id, e.g. id 42 gives pid=42, and
        // hands it with the fragment navigation to the interactor for routing.
        Uri uri = android.net.Uri.parse("GALRILIX://action?pid=" + bean.getProduct_id());
        actionInteractor.handleRelay(getContext(), uri, getFragmentNavigation());
    }

    @Override
    public void showOtherProducts(List<RsStoreInfo.ProductInfoBean.OtherProductsBean> other_products) {
        Preconditions.checkNotNull(other_products);
        // An empty list leaves the recycler with no layout manager or adapter; a non-empty one
        // gets a horizontal list with 10 units of spacing between items.
        if (other_products.size() > 0) {
            mMoreProductRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mMoreProductRecyclerView.setAdapter(new OtherProductRecyclerView(other_products, getPresenter()));
            mMoreProductRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(10));
        }
    }

    @Override
    public void showPhone(String phone) {
        Preconditions.checkNotNull(phone);
        if (mMoreProductTitle != null) {
            // The resource format string receives the phone value as its argument; the title stays
            // unchanged while the view is unbound.
            mMoreProductTitle.setText(String.format(getString(R.string.store_detail_more_title), phone));
        }
    }

    @Override
    public void showAddress(String address) {
        if (tvBuyInfoTitle != null) {
            tvBuyInfoTitle.setText(address);
        }
    }

    @Override
    public void showProductCount(int id_product_count) {
        if (ivExchangeTicketIcon != null) {
            // The int is applied as a drawable resource id, so it has to name a drawable.
            ivExchangeTicketIcon.setImageResource(id_product_count);
        }
    }

    @Override
    public void showRating(float rating) {
        // Formats the rating through StringUtil.formatDecimal into the discount_num string; unlike
        // most setters here it does not check mDiscount for null.
        String discount = getString(R.string.discount_num, StringUtil.formatDecimal(rating));
        mDiscount.setText(discount);
    }

    @Override
    public void showPriceWithUnit(String display, int groupId) {
        Preconditions.checkNotNull(display);
        // Pad the description with spaces so the text starts after the discount bubble
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(requireActivity().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(requireActivity().getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST);
        // Measuring with screen-sized AT_MOST bounds gives a width even before layout has run, so
        // the padding follows the current discount text.
        mDiscount.measure(widthMeasureSpec, heightMeasureSpec);
        int discountWidth = mDiscount.getMeasuredWidth();
        int productBubbleWidth = ContextCompat.getDrawable(getContext(), R.drawable.product_bubble_icon).getIntrinsicWidth();
        // Takes whichever is wider, the measured text or the bubble drawable; e.g. text 60 px and
        // bubble 80 px gives 80.
        discountWidth = (discountWidth < productBubbleWidth) ? productBubbleWidth : discountWidth;
        String discount;
        // Padding needs text already in mDiscount, so showRating has to run first; otherwise the
        // description is shown unpadded.
        if (mDiscount.getVisibility() == View.VISIBLE && mDiscount.getText().length() > 0) {
            Paint paint = new Paint();
            paint.setTextSize(mDiscountDesc.getTextSize());
            float width = paint.measureText(" ");
            StringBuilder spaceBuilder = new StringBuilder();
            // Float division, rounded up, plus one extra space; e.g. 90 px over a 6 px space gives
            // 15, so 16 spaces.
            int spaceCount = (int) Math.ceil((discountWidth / width)) + 1;
            for (int i = 0; i < spaceCount; i++) {
                spaceBuilder.append(" ");
            }
            discount = spaceBuilder.toString() + display;
        } else {
            discount = display;
        }
        // Group 19 always shows the raw display text and drops the padded version.
        String title = groupId == 19 ? display : discount;
        mDiscountDesc.setText(title);
    }

    @Override
    public void showTags(ArrayList<String> tags) {
        Preconditions.checkNotNull(tags);
        if (mFeature != null) {
            final StringBuilder featureBuilder = new StringBuilder();
            // Each tag is followed by a newline, so [A, B] becomes A, newline, B, newline, ending
            // with a line break.
            for (String label : tags) {
                featureBuilder.append(label);
                featureBuilder.append("\n");
            }
            mFeature.setText(featureBuilder);
        }
    }

    @Override
    public void setTicketInfoLabels(List<String> labels) {
        KLog.d(tag, "setTicketInfoLabels.");
        Preconditions.checkNotNull(labels);
        // Appends one inflated label per string without removing existing children, so each call
        // adds more labels.
        for (String label : labels) {
            @SuppressLint("InflateParams")
            TextView textView = (TextView) requireActivity().getLayoutInflater().inflate(R.layout.textview_store_detail_ticket_tag, null);
            textView.setText(label);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 10 on the left and right.
            layoutParams.setMargins(10, 0, 10,0);
            textView.setLayoutParams(layoutParams);
            llStoreDetailTicketTag.addView(textView);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void loadInternalWebView(GalrilixWebView webView, String url, GalrilixWebView.WebViewContentHeight onContentHeightListener,
                                     boolean overrideBack, boolean overrideTouch) {
        KLog.d(tag, "loadInternalWebView:" + url);
        // A null view or an empty URL returns before any setting or listener changes.
        if (webView == null || TextUtils.isEmpty(url)) return;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Null is accepted here; showUrl passes no height listener.
        webView.setContentHeightListener(onContentHeightListener);
        webView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener(v -> true);
        //若不需要觸發手機震動功能，請增加以下code
        webView.setHapticFeedbackEnabled(false);
        // In this method the overrideBack flag controls only pinch-zoom support.
        if (overrideBack) {
            //支援內建縮放
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            //關閉內建縮放介面
            webSettings.setDisplayZoomControls(false);
        }

        if (overrideTouch) {
            // Installed only when overrideTouch is set; otherwise the web view keeps the client it
            // already has.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String listener) {
                    super.onPageFinished(view, listener);
                    // Forces a redraw and a new layout pass once the page has finished loading.
                    webView.invalidate();
                    webView.requestLayout();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String listener) {
                    try {
                        KLog.d(tag, "shouldOverrideUrlLoading:" + listener);
                        if (getPresenter() != null) {
                            // Tapped links open in BrowserActivity with the presenter's group
                            // title instead of loading inside this web view; with no presenter the
                            // link is dropped.
                            BrowserActivity.launchWithoutParams(view.getContext(), listener, getPresenter().getGroupTitle());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns true even after an exception, so the web view never loads the link
                    // itself.
                    return true;
                }
            });
        }

        // Lock the outer scroll view depending on swipes and pinches inside the web view
        webView.setOnTouchListener(new View.OnTouchListener() {

            // These fields persist across events for this listener instance; setting downX to 0
            // after a pinch marks the gesture as consumed.
            public float downX, upX;
            public float downY, upY;
            public boolean readyToSwipe = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        KLog.a("detect down");
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A downX of 0 means a pinch already consumed the gesture, or the finger
                        // went down at x 0, so this release is ignored.
                        if (downX == 0) return false;
                        upX = event.getX();
                        upY = event.getY();
                        // The direction comes from the start and end points of the one-finger
                        // gesture.
                        final WebViewSwipeUtil.Direction direction = WebViewSwipeUtil.getDirection(downX, downY, upX, upY);
                        // Horizontal swipes enable outer scrolling only when the touched view's
                        // content does not fit. Any other direction enables it.
                        if ((direction == WebViewSwipeUtil.Direction.left) || (direction == WebViewSwipeUtil.Direction.right)) {
                            // Left Right swipe
                            KLog.a("detect Left Right swipe");
                            setScrollLocked(!webView.isContentFitting());
                        } else {
                            KLog.a("detect down up swipe");
                            setScrollLocked(true);
                        }
                        readyToSwipe = true;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {

                        // Distance between the first two pointers; e.g. offsets 30 and 40 give 50,
                        // above the 10 pixel threshold.
                        float x = event.getX(0) - event.getX(1);
                        float y = event.getY(0) - event.getY(1);

                        float pinchLength = (float) Math.sqrt(x * x + y * y);
                        // Zoom is handled whenever the pointers are far enough apart. Otherwise
                        // the pointer-down only clears the flag.
                        if (pinchLength > 10) {
                            KLog.a("detect Zooming");
                            setScrollLocked(!webView.isContentFitting());
                            // Clearing downX makes the matching ACTION_UP skip its swipe handling.
                            downX = 0;
                            return true; //阻断event
                        }
                        readyToSwipe = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        KLog.a("detect move");
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        KLog.a("detect leave screen");
                        // When a second finger lifts, outer scrolling is turned on only if the
                        // content does not fit.
                        setScrollLocked(!webView.isContentFitting());
                        readyToSwipe = true;
                        break;
                    }
                }
                // Every other path returns false, so the web view still receives and handles the
                // touch itself.
                return false;
            }
        });
        int webViewWidth = getResources().getDisplayMetrics().widthPixels;
        int webViewHeight = getResources().getDisplayMetrics().heightPixels;

        // Adds the screen size as query parameters with the right separator; e.g. page?a=1 on a
        // 1080 by 1920 screen becomes page?a=1&w=1080&h=1920, and page becomes page?w=1080&h=1920.
        String appendedUrl = url + (url.contains("?") ? "&" : "?") + "w=" + webViewWidth + "&h=" + webViewHeight;
        webView.loadUrl(appendedUrl);
    }

    @Deprecated
    public final void setWebViewHeight(WebView webView, int height){
        KLog.d(tag, "reLayoutWebView:" + height);
        // Non-positive heights are ignored; the web view must already have layout params.
        if (height > 0) {
            webView.getLayoutParams().height = height;
            webView.requestLayout();
        }
    }

    public final void setScrollLocked(boolean scrollLocked) {
        // The argument goes straight into setScrollEnabled, so true turns scrolling on; the call
        // is skipped when the state already matches.
        if (lockScrollView != null && scrollLocked != lockScrollView.getScrollEnabled()) {
            lockScrollView.setScrollEnabled(scrollLocked);
        }
    }

    @Override
    public void showDescription(String description) {
        if (tvTicketTitle != null) {
            tvTicketTitle.setText(description);
        }
    }

    @Override
    public void showSaleCount(int visibility) {
        // The int is passed through as a View visibility constant.
        if (mMoreProductContainer != null) {
            mMoreProductContainer.setVisibility(visibility);
        }
    }

    @Override
    public void showReviewCount(int visibility) {
        // Same visibility pass-through, for the discount container.
        if (mDiscountContainer != null) mDiscountContainer.setVisibility(visibility);
    }

    @Override
    public void showLikeCount(int visibility) {
        // tvGiftPoint also gets its text from showSubtitle; this method only switches its
        // visibility.
        if (tvGiftPoint != null) {
            tvGiftPoint.setVisibility(visibility);
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        if (tvGiftPoint != null) {
            tvGiftPoint.setText(subtitle);
        }
    }

    @Override
    public void showUrl(String url) {
        KLog.d(tag, "loadIntroUrl:" + url);
        if (mIntroWebview != null) {
            // Intro content gets zoom support and link interception, with no height listener.
            loadInternalWebView(mIntroWebview, url, null, true, true);
        }
    }

    @Override
    public void loadTicketInfoUrl(String url) {
        KLog.d(tag, "loadTicketInfoUrl:" + url);
        if (wvStoredetailTicket != null) {
            GalrilixWebView.WebViewContentHeight availableTicketHeightListener = new GalrilixWebView.WebViewContentHeight() {
                @Override
                public void onContentHeightChanged(int contentHeight) {
                    // Only positive heights are kept, so a zero report cannot erase an earlier
                    // measurement.
                    if (contentHeight > 0){
                        ticketInfoHeight = contentHeight;
                    }
                }
            };
            // Ticket info loads without zoom or link interception.
            loadInternalWebView(wvStoredetailTicket, url, availableTicketHeightListener, false, false);
        }
    }

    @Override
    public void showStatus(int visibility) {
        if (exchangeTicketContainer != null) {
            exchangeTicketContainer.setVisibility(visibility);
        }
    }

    @Override
    public void showFavoriteCount(int visibility) {
        // Only the value 1 shows the label; any other int hides it with GONE.
        tvGeneralProduct.setVisibility((visibility == 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTextMenus(List<ProductDetail.TextMenuBean> textMenus) {
        // Hands building the text menu views into llTextMenuContainer to the shared helper.
        GalrilixGroupBuyItemHelper.INSTANCE.addTextMenus(requireContext(), requireActivity(), llTextMenuContainer, textMenus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionInteractor = new ActionInteractorImpl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes from XML are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_product_group_buy, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so a recreated view matches the collapsed ticket height.
        ticketInfoExpanded = false;
        if (getPresenter() != null) {
            // Subscribes only after the view exists; nothing happens if no presenter has been set.
            getPresenter().subscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMoreProductRecyclerView != null) {
            // Swapping in an empty adapter makes the recycler drop the adapter that holds the
            // product list and the presenter.
            mMoreProductRecyclerView.setAdapter(new EmptyAdapter());
        }
    }

    @OnClick(R.id.tv_gift_point)
    public void onGiftPointClick() {
        KLog.d(tag, "onGiftPointClick");
        if (getPresenter() != null) {
            getPresenter().onGiftPointClick();
        }
    }

    @OnClick(R.id.tv_storedetail_branch)
    public void onOtherStoreClick() {
        KLog.d(tag, "onOtherStoreClick.");
        BaseFragment<StoreGroupContract.StoreGroupOtherStoreView, StoreGroupContract.StoreGroupOtherStorePresenter> otherStoreFragment = new StoreGroupOtherStoreFragment();
        // The new page gets its own presenter, built from this presenter's branches, product count
        // and group id, and is then pushed on the fragment navigation stack.
        otherStoreFragment.setPresenter(new StoreGroupOtherStorePresenter(getPresenter().getBranches(), getPresenter().getProductCount(), getPresenter().getGroupId()));
        getFragmentNavigation().pushFragment(otherStoreFragment);

    }

    @OnClick(R.id.product_introduce_container)
    public void onProductIntroClick() {
        KLog.d(tag, "onProductIntroClick");
        getPresenter();
    }

    @OnClick(R.id.fl_ticket_info)
    public void onTicketClick() {
        KLog.d(tag, "onTicketClick");
        getPresenter();
    }

    @OnClick(R.id.iv_top)
    public void onTopClick() {
        KLog.d(tag, "onTopClick");
        if (lockScrollView != null) {
            lockScrollView.setScrollEnabled(true);
            lockScrollView.scrollTo(0, 0);
        }
        Fragment parentFragment = getParentFragment();
        // The app bar collapses only when the parent is a StoreDetailFragment; instanceof already
        // rejects null.
        if (parentFragment != null && parentFragment instanceof StoreDetailFragment) {
            ((StoreDetailFragment) parentFragment).collapseAppBar();
        }
    }

    @OnClick(R.id.tv_ticket_info_more)
    public void onTicketInfoExpandClick() {
        KLog.d(tag, "onTicketInfoExpandClick:" + ticketInfoExpanded);
        // isAdded guards getString and getContext, which need an attached fragment.
        if (isAdded()) {
            int destinationHeight;
            // The assignment flips the flag and the branch tests the new value: false becomes true
            // and expands.
            if (ticketInfoExpanded = !ticketInfoExpanded) {
                tvTicketInfoMore.setText(getString(R.string.store_detail_read_less));
                tvTicketInfoMore.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.map_up_arrow), null, null, null);
                // Expanding uses the height last reported by the ticket web view.
                destinationHeight = ticketInfoHeight;
            } else {
                tvTicketInfoMore.setText(getString(R.string.store_detail_read_more));
                tvTicketInfoMore.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.map_down_arrow), null, null, null);
                // Collapsing uses the 50 dp constant, converted through ConversionUtil.
                destinationHeight = ConversionUtil.INSTANCE.dpToPx(getContext(), collapsedHeightDp);
            }
            setWebViewHeight(wvStoredetailTicket, destinationHeight);
        }
    }

    /**
     * Adapter for the horizontal other-products list; it keeps the list as given and uses the
     * presenter for click routing and the group id check.
     */
    public static class OtherProductRecyclerView extends RecyclerView.Adapter<OtherProductRecyclerView.OtherProductViewHolder> {
        public final String tag = OtherProductRecyclerView.class.getSimpleName();
        public List<RsStoreInfo.ProductInfoBean.OtherProductsBean> products;
        public final StoreGroupContract.StoreGroupPresenter presenter;

        public OtherProductRecyclerView(List<RsStoreInfo.ProductInfoBean.OtherProductsBean> other_products, StoreGroupContract.StoreGroupPresenter presenter) {
            this.products = other_products;
            this.presenter = presenter;
        }

        @Override
        public OtherProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            @SuppressLint("InflateParams")
            View view = layoutInflater.inflate(R.layout.more_product_item, null);
            return new OtherProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OtherProductViewHolder holder, int position) {
            RsStoreInfo.ProductInfoBean.OtherProductsBean bean = products.get(position);
            // Each bind subscribes to a click stream on the item view that reports this position's
            // bean to the presenter.
            RxView.clicks(holder.itemView).subscribe(aVoid -> presenter.onOtherProductClick(bean));

            GlideApp.with(holder.productImg.getContext())
                    .load(bean.getImg())
                    .into(holder.productImg);

            holder.productName.setText(bean.getApp_sub_product_name());

            // Formatted as an integer with locale grouping, e.g. 1234 becomes $1,234 in an English
            // locale; the original price below is appended unformatted.
            String price = "$" + NumberFormat.getIntegerInstance().format(bean.getPrice());
            holder.price.setText(price);

            CharSequence orgPrice = new StringBuilder()
                    .append("$").append(bean.getOrg_price());
            holder.orgPrice.setText(orgPrice);
            // Strike-through is OR-ed into the paint flags, so existing flags are kept.
            holder.orgPrice.getPaint().setFlags(holder.orgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A zero original price hides the struck-through price.
            holder.orgPrice.setVisibility(bean.getOrg_price() == 0 ? View.GONE : View.VISIBLE);
            // The multi-price label shows only when the value is above 1.
            holder.multiPrice.setVisibility(bean.getMulti_price() > 1 ? View.VISIBLE : View.GONE);
            // The discount badge shows only outside group 19 and for discounts strictly between 0
            // and 10; e.g. 8.5 shows, while 0 or 10 hides it.
            if (presenter.getGroupId() != 19 && bean.getDiscount() > 0 && bean.getDiscount() < 10) {
                holder.discount.setVisibility(View.VISIBLE);
                String discount = holder.itemView.getContext().getString(R.string.discount_num, StringUtil.formatDecimal(bean.getDiscount()));
                holder.discount.setText(discount);
            } else {
                holder.discount.setVisibility(View.GONE);
            }

            AvailableInfo availableInfo = bean.getAvailable_info();
            // A new factory on each bind sets the availability label on the row root and label
            // view.
            new GalrilixGroupBuyItemFactory().bindLabel(availableInfo, holder.rlRoot, holder.tvAvailable);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (products != null) ? products.size() : 0;
        }

        @SuppressLint("NonConstantResourceId")
        public static class OtherProductViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.product_img) public ImageView productImg;
            @BindView(R.id.product_name) public TextView productName;
            @BindView(R.id.product_price) public TextView price;
            @BindView(R.id.product_multi_price) public TextView multiPrice;
            @BindView(R.id.product_org_price) public TextView orgPrice;
            @BindView(R.id.product_discount) public TextView discount;
            @BindView(R.id.rl_root) public ConstraintLayout rlRoot;
            @BindView(R.id.tv_available) public TextView tvAvailable;

            public OtherProductViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the matching _ViewBinding class for this
                // holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showSaleFlags(ArrayList<RsStore.SaleFlag> saleFlags) {
        // A null list is skipped; otherwise the flags are bound into the tag flow layout.
        if (saleFlags != null) {
            GalrilixGroupBuyItemHelper.INSTANCE.bindSaleFlags(llTagContent, saleFlags, null);
        }

    }
}
