/*
 * Shows a list of coffee stores in a RecyclerView driven by an Epoxy controller, acting as the
 * view side of a presenter contract. The presenter pushes banners, coffee shops, store pages and
 * visibility changes through the view methods, which mostly null-check and then forward to the
 * controller or toggle a bound view. User clicks go back to the presenter, to an ActionInteractor
 * that opens action URIs, or to a pushed fragment. A scroll listener asks the presenter for more
 * pages, shows a position toast, toggles the back-to-top button and pins a filter bar.
 * onViewCreated sets up views and the list before subscribing the presenter.
 */
package com.galrilix.coffee.categorylist;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.galrilix.base.BaseFragment;
import com.galrilix.coffee.CoffeeGridListFragment;
import com.galrilix.coffee.adapter.CoffeeEpoxyController;
import com.galrilix.coffee.adapter.CoffeeItemDecoration;
import com.galrilix.home.view.EndlessRecyclerOnScrollListener;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.Banner;
import com.galrilix.model.BannerList;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.HomeCategoryList;
import com.galrilix.model.PromoteBannerInfo;
import com.galrilix.model.RsStore;
import com.galrilix.model.RsStoreList;
import com.galrilix.special.SpecialFragment;
import com.galrilix.special.SpecialPresenter;
import com.galrilix.tracking.Tracking;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.rxutils.FavoriteRx2Bus;
import com.galrilix.view.adapter.EmptyAdapter;
import com.galrilix.view.epoxy.models.FilterModel;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.Locale;

public class CoffeeCategoryFragment extends BaseFragment<CoffeeCategoryContract.View, CoffeeCategoryContract.Presenter>
        implements CoffeeCategoryContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_coffee_category_top)
    public ImageView mIvTop;
    @BindView(R.id.straight_line)
    public View mStraightLine;
    @BindView(R.id.fl_filter_mode)
    public FrameLayout mFlFilterMode;
    public final static String TAG = CoffeeCategoryFragment.class.getSimpleName();
    @BindView(R.id.fl_coffee_category_progress)
    public FrameLayout mFlProgress;
    @BindView(R.id.rv_coffee_category)
    public RecyclerView mRv;
    @BindView(R.id.srl_coffee_category_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_storelist_filter_sort)
    public ImageView mIvFilterSort;
    @BindView(R.id.tv_coffee_cate_filter_about)
    public TextView mTvFilterText;
    @BindView(R.id.rl_coffee_category_error_happend)
    public RelativeLayout mRlErrorHappened;
    @BindView(R.id.rl_coffee_category_filter_bar)
    public View mRlFilterBar;
    /**
     * Filter row view taken from the FilterModel at getFilterItemIndex(). It is kept after its
     * holder leaves the screen, so the pinned-bar check can still compare against the last one
     * found.
     */
    public View filterView;
    /**
     * Created only when null in initRecyclerView, so the same controller and its data are reused
     * when the view is recreated.
     */
    public CoffeeEpoxyController epoxyController;
    /**
     * Replaced on each createScrollListener call; clearStores and clearAllData reset it together
     * with the data.
     */
    public EndlessRecyclerOnScrollListener scrollListener;
    public ActionInteractor actionInteractor;
    /**
     * Built lazily in setHeaderSize. When it already exists, initRecyclerView adds it to a newly
     * created RecyclerView.
     */
    public CoffeeItemDecoration itemDecoration;
    /**
     * The position toast currently shown, or null once dismissed.
     */
    public Toast toast;

    /**
     * The presenter gets a tracking builder with category id 15. The same literal is passed to
     * every TrackingWrapperManager call in this class.
     */
    public static CoffeeCategoryFragment newInstance() {
        CoffeeCategoryFragment fragment = new CoffeeCategoryFragment();
        CoffeeCategoryPresenter presenter = new CoffeeCategoryPresenter();
        Tracking.Builder tracking = new Tracking.Builder();
        tracking.setCategoryId(15);
        presenter.setTrackingBuilder(tracking);
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public void onBannerClick(Banner banner) {
        // A null banner throws NullPointerException here, before anything is logged or opened.
        Preconditions.checkNotNull(banner);
        KLog.d(TAG, "onBannerClick:" + banner.toString());
        Uri uri = banner.getActionUri();
        actionInteractor.performAction(getContext(), uri, getFragmentNavigation());
        // Tracks the click with the banner's id, action and subject, plus the literal 675.
        // onPromoteBannerClick passes 212 in the same position.
        TrackingWrapperManager.trackBannerClick(getContext(), 15, banner.getBi_id(), banner.getAction(), banner.getSubject(), 675);
    }

    @Override
    public void onTodaySpecialClick(final HomeCategoryList.TodaySpecialListBean todaySpecial, int selectIndex) {

    }

    @Override
    public void onCoffeeShopClick(CoffeeShopList.ListBean coffeeShop) {
        KLog.d(TAG, "onCoffeeShopClick");
        String action = coffeeShop.getAction();
        // A null or empty action does nothing: there is no navigation and no tracking.
        if (!TextUtils.isEmpty(action)) {
            Uri uri = Uri.parse(action);
            actionInteractor.performAction(getContext(), uri, getFragmentNavigation());
            TrackingWrapperManager.trackActionClick(getContext(), 15, action);
        }
    }

    @Override
    public void onNoMoreData() {
        // Calls that arrive before initRecyclerView creates the controller are dropped.
        if (epoxyController != null)
            epoxyController.setHasMore(false);
    }

    @Override
    public void setHeaderSize(int headerSize) {
        if (mRv == null)
            return;

        // The controller's header size is updated on every call. The decoration is created only
        // once, from the first headerSize received, so later calls leave it with that first value.
        if (epoxyController != null) {
            epoxyController.setHeaderSize(headerSize);

            if (itemDecoration == null) {
                itemDecoration = new CoffeeItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing), headerSize);
                mRv.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public void onHeaderClick(View view) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onPromoteBannerClick(PromoteBannerInfo data) {
        Uri uri = data.getActionUri();
        KLog.d(TAG, "onBannerGalleryClick:" + uri.toString());
        actionInteractor.performAction(getContext(), uri, getFragmentNavigation());
        TrackingWrapperManager.trackBannerClick(getContext(), 15, data.getBi_id(), data.getAction(), data.getSubject(), 212);
    }

    @Override
    public void setRecyclerVisibility(int visibility) {
        if (mRv != null) {
            mRv.setVisibility(visibility);
        }
    }

    @Override
    public void setErrorVisibility(int visibility) {
        if (mRlErrorHappened != null) {
            mRlErrorHappened.setVisibility(visibility);
        }
    }

    @Override
    public void onRsStoreItemClick(RsStore rsStore, Tracking.Builder tracking) {
        KLog.d(TAG, "onRsStoreItemClick " + rsStore);
        // The presenter decides what a store click opens, using the tracking builder that comes
        // with the item.
        if (getPresenter() != null) {
            getPresenter().onRsStoreClick(rsStore, tracking);
        }
    }

    @Override
    public void setTracking(Tracking.Builder tracking) {
        if (epoxyController != null)
            epoxyController.setTracking(tracking);
    }

    @Override
    public void appendStores(RsStoreList rsStoreList, boolean cleanAll) {
        if (epoxyController != null && rsStoreList != null) {
            // Only the page's product list is passed on, and cleanAll goes to the controller
            // unchanged.
            epoxyController.addData(rsStoreList.getProduct(), cleanAll);
        }
    }

    @Override
    public void onFavoriteChanged(FavoriteRx2Bus.FavoriteParam favoriteParam) {
        if (epoxyController != null)
            epoxyController.changeFavoriteState(favoriteParam);
    }

    @Override
    public void onFilterSortClick(ImageView mIvFilterSort) {
        KLog.d(TAG, "onFilterSortClick");
        if (getPresenter() == null) {
            return;
        }

        // While the progress overlay is visible, the filter menu does not open.
        if (mFlProgress.getVisibility() == View.VISIBLE) {
            return;
        }

        // Each label becomes a menu item in group 1 whose item id is its index in
        // getFilterItems(). The presenter's listener receives those ids.
        PopupMenu popupMenu = new PopupMenu(getContext(), mIvFilterSort);
        final String[] filterItems = getPresenter().getFilterItems();

        for (int i = 0; i < filterItems.length; i++) {
            popupMenu.getMenu().add(1, i, 0, filterItems[i]);
        }
        // Must run after the items are added, because styleMenuItems fetches menu items by index.
        styleMenuItems(popupMenu, filterItems, getPresenter().getFilterSelected());
        popupMenu.setOnMenuItemClickListener(getPresenter().getFilterMenuListener());
        popupMenu.show();
    }

    @Override
    public void sendTracking(Tracking.Builder tracking) {
        if (getPresenter() != null)
            getPresenter().onTrackingChanged(tracking);
    }

    @Override
    public void showCoffeeShops(CoffeeShopList allList) {
        if (epoxyController != null && allList != null) {
            epoxyController.setCoffeeShopListData(allList);
        }
    }

    @Override
    public void onRefresh() {
        // Returns early when the view or the presenter is gone.
        if (mRv == null || getPresenter() == null) {
            return;
        }

        getPresenter().onRefresh();
        // Hides the progress overlay so that only the swipe spinner shows while the presenter
        // reloads.
        mFlProgress.setVisibility(View.GONE);
        setRefreshing(true);
    }

    /**
     * Binds the listener to the given layout manager and stores it in scrollListener, where the
     * clear methods can reset it.
     */
    public EndlessRecyclerOnScrollListener createScrollListener(LinearLayoutManager linearLayoutManager) {
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs after the paging logic in super, so the pinned-bar check is repeated on
                // every scroll event.
                updateFilterBarVisibility();
            }

            @Override
            public void onLoadMore(int requestCurrentPage) {
                KLog.d(TAG, "onLoadMore:");
                // requestCurrentPage is not passed on, because loadMore takes no arguments.
                if (getPresenter() != null) {
                    getPresenter().loadMore();
                }
            }

            @Override
            public void onPositionChanged(int firstVisibleItemPosition) {
                // Converts the zero-based first visible position to a one-based count, then
                // subtracts the header rows so the toast counts stores only. With 3 header rows
                // and first visible position 5, currentItem is 6, and the toast shows 3 out of
                // getTotalCount().
                int currentItem = firstVisibleItemPosition + 1;

                if (epoxyController != null && getPresenter() != null) {
                    final int headerSize = epoxyController.getHeaderSize();
                    if (currentItem > headerSize) {
                        showPageToast(currentItem - headerSize, getPresenter().getTotalCount());
                    }
                }

                // Any position change shows the back-to-top button; onScrolledToTop hides it
                // again.
                if (mIvTop != null) {
                    mIvTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolledToTop() {
                // Reaching the top removes both the toast and the back-to-top button.
                dismissToast();
                if (mIvTop != null) {
                    mIvTop.setVisibility(View.GONE);
                }
            }

            // Shows the pinned filter bar once the list's own filter row scrolls past the top of the list
            public final void updateFilterBarVisibility() {
                // When the row at getFilterItemIndex() is on screen and bound to a FilterModel,
                // its filter view replaces the cached one.
                RecyclerView.ViewHolder viewHolder = mRv.findViewHolderForAdapterPosition(getFilterItemIndex());
                if (viewHolder instanceof EpoxyViewHolder) {
                    EpoxyModel model = ((EpoxyViewHolder) viewHolder).getModel();
                    if (model instanceof FilterModel) {
                        filterView = ((FilterModel) model).getFilterView();
                    }
                }

                // Compares screen Y values. If the list top is at 300 and the filter row is at
                // 280, the row has reached the top and the bar shows. At 350 the bar is made
                // INVISIBLE and keeps its layout space. Nothing changes until a filter view has
                // been found.
                if (filterView != null) {
                    int[] location = new int[2];
                    mRv.getLocationOnScreen(location);
                    int positionInWindowY = location[1];
                    filterView.getLocationOnScreen(location);
                    if (location[1] <= positionInWindowY) {
                        mRlFilterBar.setVisibility(View.VISIBLE);
                    } else {
                        mRlFilterBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };

        return scrollListener;
    }

    /**
     * The adapter position checked for the filter row. It is not final, so a subclass can return
     * another position.
     */
    public int getFilterItemIndex() {
        return 2;
    }

    @Override
    public void setRefreshEnabled(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(isEnable);
        }
    }

    /**
     * Cancels the toast and drops the reference, so a repeat call does nothing.
     */
    public final void dismissToast() {
        if (toast == null) {
            return;
        }

        toast.cancel();
        toast = null;
    }

    @Override
    public void clearStores() {
        // Both objects exist only after initRecyclerView; before that the call is ignored.
        if (epoxyController == null || scrollListener == null)
            return;

        epoxyController.clearStoreData();
        // The listener is reset along with the data, and the list is scrolled back to the first
        // row.
        scrollListener.reset();
        mRv.scrollToPosition(0);
    }

    @Override
    public void clearAllData() {
        if (epoxyController == null || scrollListener == null)
            return;

        // Same as clearStores, except that it calls the controller's cleanAllData instead of
        // clearStoreData.
        epoxyController.cleanAllData();
        scrollListener.reset();
        mRv.scrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coffee_category, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so the click handlers that call it without a
        // null check depend on onCreate having run.
        actionInteractor = new ActionInteractorImpl();
    }

    /**
     * Needs the bound views. It hides the divider and the filter-mode frame, strips drawables from
     * the filter label, and registers this fragment for swipe refresh.
     */
    public final void initViews() {
        mStraightLine.setVisibility(View.GONE);
        mTvFilterText.setCompoundDrawables(null, null, null, null);
        mFlFilterMode.setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onSpecialCategoryItemClick(String item) {
        Preconditions.checkNotNull(item);
        KLog.d(TAG, "onSpecialCategoryItemClick:" + item);
        Uri uri = Uri.parse(item);
        if (actionInteractor != null)
            actionInteractor.performAction(getContext(), uri, getFragmentNavigation());
    }

    /**
     * Shared handler for three views wired by the view binding. The retry button re-subscribes the
     * presenter, the sort label opens the filter menu anchored at the sort icon, and the top
     * button jumps to position 0.
     */
    @OnClick({R.id.btn_coffee_category_refresh, R.id.iv_coffee_category_top, R.id.tv_storelist_filter_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_coffee_category_refresh:
                if (getPresenter() != null) {
                    getPresenter().subscribe();
                }
                break;
            case R.id.tv_storelist_filter_sort:
                onFilterSortClick(mIvFilterSort);
                break;
            case R.id.iv_coffee_category_top:
                if (mRv != null) {
                    mRv.scrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment finishes its own teardown.
        if (getPresenter() != null)
            getPresenter().onDestroyPresenter();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the scroll listeners and swaps in an empty adapter before the view is destroyed.
        // This detaches the retained controller's adapter from the old RecyclerView;
        // initRecyclerView attaches it again to the next one.
        if (mRv != null) {
            mRv.clearOnScrollListeners();
            mRv.setAdapter(new EmptyAdapter());
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null)
            getPresenter().onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // The same literal is given to the controller in initRecyclerView.
        mTvFilterText.setText("全部品牌咖啡");

        initRecyclerView();

        // Subscribes only after the controller and list exist, so the presenter's results have
        // somewhere to go.
        if (getPresenter() != null) {
            getPresenter().subscribe();
        }
    }

    public void initRecyclerView() {
        // Does nothing if the fragment is not attached.
        if (!isAdded())
            return;

        if (epoxyController == null)
            epoxyController = new CoffeeEpoxyController(this, "全部品牌咖啡");

        // On first creation this is null, and setHeaderSize adds the decoration later.
        if (itemDecoration != null) {
            mRv.addItemDecoration(itemDecoration);
        }

        // A new layout manager and scroll listener are made each time, because the old ones
        // belonged to the destroyed view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);

        mRv.addOnScrollListener(createScrollListener(layoutManager));
        mRv.setAdapter(epoxyController.getAdapter());
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Colours each title: the item at filterSelected gets the selected colour and all others
     * black. With 4 items and filterSelected 1, only the second item is highlighted. A
     * filterSelected outside 0 to length-1 leaves every item black.
     */
    public void styleMenuItems(PopupMenu popup, String[] filterItems, int filterSelected) {
        if (popup == null)
            return;

        for (int i = 0; i < filterItems.length; i++) {
            MenuItem item = popup.getMenu().getItem(i);

            if (item == null)
                continue;

            SpannableString spannableString = new SpannableString(item.getTitle().toString());
            if (i == filterSelected) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.popup_filter_city_selected_text_color)), 0, spannableString.length(), 0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), android.R.color.black)), 0, spannableString.length(), 0);
            }
            item.setTitle(spannableString);
        }
    }

    public void showPageToast(int currentItem, int total) {
        // A total of 0 shows nothing, so no "n/0" toast appears.
        if (total == 0) {
            return;
        }

        // Clamps the position: currentItem 25 with total 20 shows "20/20".
        if (currentItem > total) {
            currentItem = total;
        }

        // Any exception while inflating or showing the toast, including one from getActivity()
        // returning null, is logged and not rethrown.
        try {
            if (mRv != null) {
                View layout = getActivity().getLayoutInflater().inflate(R.layout.toast_current_item_num, null);
                TextView textView = layout.findViewById(R.id.tv_msg);
                textView.setText(String.format(Locale.getDefault(), "%d/%d", currentItem, total));

                int[] location = new int[2];
                mRv.getLocationOnScreen(location);
                // Places the toast 20dp above the list's top edge on screen, used as the y offset
                // for TOP gravity.
                int positionInWindowY = location[1] - ConversionUtil.dpToPx(getActivity(), 20.0F);

                // The reference is kept so dismissToast can cancel it. Any earlier toast is
                // cancelled before its reference is replaced.
                dismissToast();
                toast = new Toast(getActivity());
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, positionInWindowY);
                toast.show();
            }
        } catch (Exception e) {
            KLog.e(TAG, e);
        }
    }

    @Override
    public void onBannerGalleryUrlClick(String url) {
        KLog.d(TAG, "onBannerGalleryClick:" + url);
        Uri uri = Uri.parse(url);
        actionInteractor.performAction(getContext(), uri, getFragmentNavigation());
    }

    @Override
    public void onSpecialMoreClick() {
        KLog.d(TAG, "onSpecialMoreClick");
        SpecialFragment specialFragment = new SpecialFragment();
        specialFragment.setPresenter(new SpecialPresenter());
        getFragmentNavigation().pushFragment(specialFragment);
    }

    @Override
    public void hideFilterBar() {
        // Uses INVISIBLE, like the scroll check, so the bar keeps its layout space.
        if (mRlFilterBar != null) {
            mRlFilterBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCoffeeShopMoreClick() {
        KLog.d(TAG, "onCoffeeShopMoreClick");
        // Needs the presenter's loaded coffee shop list; nothing happens until that list exists.
        if (getPresenter() == null)
            return;

        CoffeeShopList coffeeShopList = getPresenter().getCoffeeShopList();

        if (coffeeShopList == null)
            return;

        CoffeeGridListFragment coffeeGridListFragment = CoffeeGridListFragment.newInstance(coffeeShopList, getPresenter().getTracking());
        getFragmentNavigation().pushFragment(coffeeGridListFragment);
        // This click is tracked with an empty action string.
        TrackingWrapperManager.trackActionClick(getContext(), 15, "");
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (mFlProgress != null) {
            mFlProgress.setVisibility(visibility);
        }
    }

    @Override
    public void setBannerData(BannerList bannerList) {
        if (epoxyController != null && bannerList != null) {
            epoxyController.setBannerData(bannerList);
        }
    }

}
