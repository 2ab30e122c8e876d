/*
 * Shows a brand category list by reusing the coffee category screen, with a BrandCategoryPresenter
 * doing the loading. The factories store only the header image and title in the arguments;
 * category, sort order and source id go straight to the presenter. setupRecyclerView builds a
 * CoffeeEpoxyController from those arguments once, then attaches its adapter with a vertical
 * linear layout, item spacing and a scroll listener. Button clicks scroll to the top, restart
 * loading through subscribe or open the sort filter. The presenter reports back through
 * setEmptyViewVisible.
 */
package com.galrilix.brand.categorylist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.galrilix.brand.BrandListFragment;
import com.galrilix.coffee.adapter.CoffeeEpoxyController;
import com.galrilix.coffee.adapter.CoffeeItemDecoration;
import com.galrilix.coffee.categorylist.CoffeeCategoryFragment;
import com.galrilix.model.PromoteBannerInfo;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

public class BrandCategoryFragment extends CoffeeCategoryFragment implements BrandCategoryContract.View {

    /**
     * The fragment is passed as the presenter's view, so that presenter can call
     * setEmptyViewVisible on it.
     */
    public static BrandCategoryFragment newInstance(int categoryId, String title, String imgUrl, int sortOrder, Tracking.Builder trackingBuilder) {
        BrandCategoryFragment fragment = new BrandCategoryFragment();
        Bundle args = new Bundle();
        args.putString(BrandListFragment.ARG_HEADER_IMG, imgUrl);
        args.putString(BrandListFragment.ARG_TITLE, title);
        fragment.setArguments(args);
        fragment.setPresenter(new BrandCategoryPresenter(fragment, sortOrder, categoryId, trackingBuilder));
        return fragment;
    }

    /**
     * This presenter gets no view reference. A non-null tracking builder has its category id set
     * to 15 first; a null one is passed on as is.
     */
    public static BrandCategoryFragment newInstanceWithTracking(int sourceId, String imgUrl, String title, Tracking.Builder trackingBuilder) {
        BrandCategoryFragment fragment = new BrandCategoryFragment();
        Bundle args = new Bundle();
        args.putString(BrandListFragment.ARG_HEADER_IMG, imgUrl);
        args.putString(BrandListFragment.ARG_TITLE, title);
        fragment.setArguments(args);
        if (trackingBuilder != null) {
            trackingBuilder.setCategoryId(15);
        }
        fragment.setPresenter(new BrandCategoryPresenter(sourceId, trackingBuilder));
        return fragment;
    }

    @Override
    public int getFilterItemIndex() {
        return 1;
    }

    @Override
    public void onLoadComplete() {
        // Does nothing until both the list and the presenter exist. Otherwise it refreshes from
        // the first page and hides the progress overlay.
        if (mRv != null && getPresenter() != null) {
            getPresenter().onRefresh();
            mFlProgress.setVisibility(View.GONE);
            setRefreshing(true);
        }
    }

    @OnClick({R.id.iv_coffee_category_top, R.id.btn_coffee_category_refresh, R.id.iv_sortFilter})
    @Override
    public void onClick(View v) {
        // These three ids are the views that the bindings class wires to this method.
        switch (v.getId()) {
            case R.id.iv_coffee_category_top:
                if (mRv != null) {
                    mRv.scrollToPosition(0);
                }
                break;
            case R.id.btn_coffee_category_refresh:
                if (getPresenter() != null) {
                    getPresenter().subscribe();
                }
                break;
            case R.id.iv_sortFilter:
                onFilterSortClick(mIvFilterSort);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPromoteBannerClick(PromoteBannerInfo model) {
        KLog.d(TAG, "onBannerGalleryClick");
        super.onPromoteBannerClick(model);
    }

    @Override
    public void onSpecialMoreClick() {
        KLog.d(TAG, "onSpecialMoreClick");
        super.onSpecialMoreClick();
    }

    @Override
    public void onRsStoreItemClick(RsStore item, Tracking.Builder trackingBuilder) {
        KLog.d(TAG, "onRsStoreItemClick " + item);
        super.onRsStoreItemClick(item, trackingBuilder);
    }

    @Override
    public void setEmptyViewVisible(boolean emptyViewVisible) {
        // The flag chooses the controller's large icon. Before setupRecyclerView has made a
        // controller, the call is dropped.
        if (epoxyController != null) {
            epoxyController.setIsLargeIcon(emptyViewVisible);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the arguments exist, as both factories set them.
        mTvFilterText.setText(getArguments().getString(BrandListFragment.ARG_TITLE));
    }

    @Override
    public void onFilterSortClick(ImageView anchor) {
        KLog.d(TAG, "onFilterSortClick");
        super.onFilterSortClick(anchor);
    }

    @Override
    public void setupRecyclerView() {
        if (isAdded()) {
            // The controller is built only on the first call and reused afterwards. An absent
            // title or image argument falls back to an empty string.
            if (epoxyController == null) {
                Bundle bundle = getArguments();
                epoxyController = new CoffeeEpoxyController(this, bundle.getString(BrandListFragment.ARG_TITLE, ""));
                epoxyController.setHeaderImageUrl(bundle.getString(BrandListFragment.ARG_HEADER_IMG, ""));
                epoxyController.setHeaderSize(2);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRv.setLayoutManager(layoutManager);
            mRv.addItemDecoration(new CoffeeItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing), 2));
            mRv.addOnScrollListener(createScrollListener(layoutManager));
            mRv.setAdapter(epoxyController.getAdapter());
        }
    }

    @Override
    public void setHeaderSize(int headerSize) {

    }
}
