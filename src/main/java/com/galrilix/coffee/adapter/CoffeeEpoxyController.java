/*
 * Builds a coffee listing screen in this order: an optional banner, an optional header image, a
 * horizontal brand row, a filter bar, and one row per loaded store entry. It ends with an empty
 * marker, a blank footer or a loading footer, depending on whether more pages are expected. Data
 * setters store values in fields and call requestModelBuild, and buildModels then reads every
 * field afresh. The listener fields forward each interaction to the fragment view when one is set.
 * setHeaderSize, setIsLargeIcon and setTracking only store a value, so their effect appears at the
 * next build that another call triggers.
 */
package com.galrilix.coffee.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.galrilix.coffee.categorylist.CoffeeCategoryContract;
import com.galrilix.home.HomeContract;
import com.galrilix.home.adapter.special.SpecialEventAdapter;
import com.galrilix.model.Banner;
import com.galrilix.model.BannerList;
import com.galrilix.model.CoffeeShopList;
import com.galrilix.model.PromoteBannerInfo;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.galrilix.util.rxutils.FavoriteRx2Bus;
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder;
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder_;
import com.galrilix.view.epoxy.models.BannerModel_;
import com.galrilix.view.epoxy.models.BlankFooterModel_;
import com.galrilix.view.epoxy.models.CampaignModel;
import com.galrilix.view.epoxy.models.CampaignModel_;
import com.galrilix.view.epoxy.models.EmptyItemModel_;
import com.galrilix.view.epoxy.models.FilterModel;
import com.galrilix.view.epoxy.models.FilterModel_;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;
import com.galrilix.view.epoxy.models.ProductSmallModel_;
import com.galrilix.view.epoxy.models.SpecialEventModel;
import com.galrilix.view.epoxy.models.StoreLargeModel_;
import com.galrilix.view.epoxy.models.StoreSmallModel;
import com.galrilix.view.epoxy.models.StoreSmallModel_;
import com.galrilix.view.epoxy.models.TopImageModel;
import com.galrilix.view.epoxy.models.TopImageModel_;
import com.socks.library.KLog;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoffeeEpoxyController extends EpoxyController {
    public static final String TAG = CoffeeEpoxyController.class.getSimpleName();
    /**
     * These five are created with fixed negative ids by the helper's resetAutoModels. Reassigning
     * them or changing their ids makes that helper throw.
     */
    public BannerModel_ bannerModel;
    public BlankFooterModel_ blankFooterModel;
    public EmptyItemModel_ emptyItemModel;
    public FilterModel_ filterModel;
    public LoadingFooterModel_ loadingFooterModel;
    /**
     * Forwards the tapped event's tags to the view, and does nothing while mFragmentView is null.
     */
    public SpecialEventModel.OnSpecialEventClickListener onSpecialEventClickListener = new SpecialEventModel.OnSpecialEventClickListener() {
        @Override
        public void onSpecialEventClick(final String tags) {
            KLog.d(TAG, "onSpecialEventClick:" + tags);
            if (mFragmentView != null) {
                mFragmentView.onSpecialCategoryItemClick(tags);
            }
        }
    };
    /**
     * Only the more button is forwarded, and item clicks through this listener do nothing.
     */
    public HorizontalTitleMoreHolder.OnHorizontalMoreClickListener onSpecialMoreClickListener = new HorizontalTitleMoreHolder.OnHorizontalMoreClickListener() {
        @Override
        public void onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick");
            if (mFragmentView != null) {
                mFragmentView.onSpecialMoreClick();
            }
        }

        @Override
        public void onItemClick(Object data, Tracking.Builder builder) {
        }
    };
    public OnBannerListener onBannerClickListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(final int position) {
            KLog.d(TAG, "OnBannerClick:" + position);
            // The position indexes the current banner list, so position 0 selects its first
            // banner.
            Banner banner = mBannerList.getBanners().get(position);
            if (mFragmentView != null) {
                mFragmentView.onBannerClick(banner);
            }
        }
    };
    public FilterModel.OnFilterClickListener onFilterClickListener = new FilterModel.OnFilterClickListener() {

        @Override
        public void onFilterSortClick(View view) {
            KLog.d(TAG, "onFilterSortClick");
            if (mFragmentView != null) {
                // The cast expects the sort control to be an ImageView, and any other view type
                // throws ClassCastException.
                mFragmentView.onFilterSortClick((ImageView) view);
            }
        }

        @Override
        public void onFilterClick(View view) {
        }
    };
    public HorizontalTitleMoreHolder.OnHorizontalMoreClickListener onCoffeeMoreClickListener = new HorizontalTitleMoreHolder.OnHorizontalMoreClickListener() {
        @Override
        public void onMoreClick() {
            KLog.i(TAG, "onCoffeeShopMoreClick");
            if (mFragmentView != null) {
                mFragmentView.onCoffeeShopMoreClick();
            }
        }

        @Override
        public void onItemClick(Object data, Tracking.Builder builder) {
        }

    };
    /**
     * Lambda fields read this.mFragmentView when they are called, so setting it to null later
     * silences them.
     */
    public CoffeeBrandModel.OnCoffeeBrandClickListener onCoffeeBrandClickListener = (CoffeeShopList.ListBean listBean) -> {
        KLog.i(TAG, "onCoffeeBrandClick " + listBean);
        if (null != this.mFragmentView) {
            this.mFragmentView.onCoffeeShopClick(listBean);
        }
    };
    public CampaignModel.OnCampaignClickListener onCampaignClickListener = (PromoteBannerInfo promoteBannerInfo) -> {

        // Reads the view once into a local, so the null check and the call use the same reference.
        HomeContract.RootAdapterView fragmentView = this.mFragmentView;
        if (fragmentView != null) {
            fragmentView.onCampaignClick(promoteBannerInfo);
        }
    };
    /**
     * Impressions forward only the tracking builder, while clicks forward both the store and the
     * builder.
     */
    public StoreSmallModel.OnStoreClickListener onStoreClickListener = new StoreSmallModel.OnStoreClickListener() {
        @Override
        public void onStoreImpression(final RsStore rsStore, final Tracking.Builder builder) {
            if (mFragmentView != null) {
                mFragmentView.onStoreImpression(builder);
            }
        }

        @Override
        public void onStoreClick(final RsStore rsStore, final Tracking.Builder builder) {
            if (mFragmentView != null) {
                mFragmentView.onStoreClick(rsStore, builder);
            }
        }
    };
    /**
     * Holds store entries from all loaded pages in arrival order. Each index also becomes its
     * row's id and tracking position.
     */
    public List<RsStore> mAlRsStore;
    public CoffeeCategoryContract.View mFragmentView;
    public String mFilterTitle;
    /**
     * The template copied into each row's tracking, which may be null.
     */
    public Tracking.Builder trackingBuilder;
    /**
     * An empty or null value means no header image row is built.
     */
    public String mImgUrl = "";
    public BannerList mBannerList;
    public int mHeaderSize;
    /**
     * When true, the loading footer is shown. When false, the blank footer is shown, plus the
     * empty marker if no stores are loaded.
     */
    public boolean mHasMoreData = true;
    /**
     * When true, every ordinary entry uses the large store row, including entries that would
     * otherwise be product rows.
     */
    public boolean mIsLargeIcon = false;
    public CoffeeShopList mCoffeeShopList;

    public CoffeeEpoxyController(CoffeeCategoryContract.View view, String filterTitle) {
        super();
        mFragmentView = view;
        mFilterTitle = filterTitle;
        // No method here reassigns this list, so the methods below use it directly.
        mAlRsStore = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so page 1 followed by page 2 lists both pages in order. A null
     * list throws from addAll.
     */
    public void addData(ArrayList<RsStore> arrayList, boolean isHasMore) {
        mAlRsStore.addAll(arrayList);
        mHasMoreData = isHasMore;
        requestModelBuild();
    }

    @Override
    public void buildModels() {
        // The banner auto model is added, with its fixed id, only when banner data is present.
        if (null != mBannerList) {
            bannerModel
                    .setBanners(mBannerList.getBanners())
                    .setOnBannerClickListener(onBannerClickListener)
                    .addTo(this);
        }

        // TextUtils.isEmpty treats null and "" alike, so either value hides the header image.
        if (!TextUtils.isEmpty(mImgUrl)) {
            new TopImageModel_()
                    .setIdCharSequence(TopImageModel.class.getSimpleName())
                    .setImageUrl(mImgUrl)
                    .addTo(this);
        }
        // The brand row appears only when the brand list is non-empty, and a new adapter is built
        // on every pass.
        if (null != mCoffeeShopList && mCoffeeShopList.getList().size() > 0) {
            CoffeeBrandListAdapter coffeeBrandListAdapter = new CoffeeBrandListAdapter(this.mCoffeeShopList.getList(), onCoffeeBrandClickListener);
            new HorizontalTitleMoreHolder_()
                    .setAdapter(coffeeBrandListAdapter)
                    .setIdCharSequence(HorizontalTitleMoreHolder.class.getSimpleName())
                    .setTitle("所有品牌")
                    .setOnHorizontalMoreClickListener(onCoffeeMoreClickListener)
                    .setHasBottomBorder(true)
                    .addTo(this);

        }

        // Example: a brand list object with zero items and no stores gives hasData true, so the
        // filter bar shows while the brand row does not.
        final boolean hasData = null != this.mCoffeeShopList || !this.mAlRsStore.isEmpty();
        // The filter model is configured on every pass but added only when hasData is true.
        filterModel.setFilterType(15).setTitle(mFilterTitle).setHasData(hasData).setOnFilterClickListener(onFilterClickListener).addIf(hasData, this);

        if (null != mAlRsStore) {
            for (int i = 0; i < mAlRsStore.size(); i++) {

                RsStore rsStore = mAlRsStore.get(i);
                // Each row gets its own builder, so a click or view reports that row's position
                // and store rather than the last row's.
                Tracking.Builder rowTracking = new Tracking.Builder();
                if (trackingBuilder != null) rowTracking.copyFrom(trackingBuilder);
                rowTracking.setPosition(i);
                rowTracking.setStore(rsStore);
                // The first matching case wins: campaign, then promotion list, then the large-icon
                // switch, then store, else product. Campaign and promotion rows do not receive
                // rowTracking.
                if (rsStore.isCampaign()) {
                    new CampaignModel_()
                            .setId(i)
                            .setImageUrl(rsStore.getPromo_data().getPromote_banner_info().getImg())
                            .setPromoteBannerInfo(rsStore.getPromo_data().getPromote_banner_info())
                            .setOnCampaignClickListener(onCampaignClickListener)
                            .addTo(this);
                } else if (rsStore.isPromoteList()) {
                    // A promotion entry with a null or empty promo list adds no row, so that
                    // index's id is skipped.
                    if (rsStore.getPromo_list() != null && rsStore.getPromo_list().size() > 0) {
                        // The promo list goes through an array into a fixed-size list before the
                        // adapter gets it.
                        SpecialEventAdapter specialEventAdapter = new SpecialEventAdapter(Arrays.asList(rsStore.getPromo_list().toArray()), onSpecialEventClickListener, onSpecialMoreClickListener);
                        new HorizontalTitleMoreHolder_()
                                .setAdapter(specialEventAdapter)
                                .setId(i)
                                .setTitle("特別企劃")
                                .setOnHorizontalMoreClickListener(onSpecialMoreClickListener)
                                .addTo(this);
                    }
                } else if (mIsLargeIcon) {
                    new StoreLargeModel_()
                            .setId(i)
                            .setRsStore(rsStore)
                            .setTrackingBuilder(rowTracking)
                            .setOnStoreClickListener(onStoreClickListener)
                            .addTo(this);
                } else if (rsStore.isRsStore()) {
                    new StoreSmallModel_()
                            .setId(i)
                            .setRsStore(rsStore)
                            .setTrackingBuilder(rowTracking)
                            .setOnStoreClickListener(onStoreClickListener)
                            .addTo(this);
                } else {
                    new ProductSmallModel_()
                            .setId(i)
                            .setRsStore(rsStore)
                            .setTrackingBuilder(rowTracking)
                            .setOnStoreClickListener(onStoreClickListener)
                            .addTo(this);
                }
            }
            // Example: after cleanAllData sets more-data to true, the empty marker stays hidden
            // until setHasMore(false) is called with no stores loaded.
            emptyItemModel.addIf(mAlRsStore.size() == 0 && !mHasMoreData, this);
            blankFooterModel.addIf(!mHasMoreData, this);
        }
        // This sits outside the null check, so the loading footer depends on mHasMoreData alone
        // and never shows together with the blank footer.
        loadingFooterModel.addIf(mHasMoreData, this);
    }

    /**
     * Updates only the first store whose product id matches, then rebuilds even when nothing
     * matched.
     */
    public void changeFavoriteState(FavoriteRx2Bus.FavoriteParam param) {
        if (mAlRsStore != null) {
            for (RsStore store : mAlRsStore) {
                if (param.getProductId() == store.getProduct_id()) {
                    store.set_favorite(param.isFavorite() ? 1 : 0);
                    break;
                }
            }
            requestModelBuild();
        }
    }

    /**
     * Keeps the header image, filter title, tracking template and large-icon switch. Resetting
     * more-data to true brings back the loading footer.
     */
    public void cleanAllData() {
        mAlRsStore.clear();
        mBannerList = null;
        mCoffeeShopList = null;
        mHasMoreData = true;
        requestModelBuild();
    }

    /**
     * Unlike cleanAllData, this keeps the banner and brand list, so only the store rows and
     * footers change.
     */
    public void clearStoreData() {
        mAlRsStore.clear();
        mHasMoreData = true;
        requestModelBuild();
    }

    public int getHeaderSize() {
        return mHeaderSize;
    }

    public void setBannerData(BannerList bannerList) {
        this.mBannerList = bannerList;
        requestModelBuild();
    }

    public void setCoffeeShopListData(CoffeeShopList coffeeShopListData) {
        this.mCoffeeShopList = coffeeShopListData;
        requestModelBuild();
    }

    public void setHasMore(boolean hasMore) {
        mHasMoreData = hasMore;
        requestModelBuild();
    }

    public void setHeaderImageUrl(String url) {
        mImgUrl = url;
        requestModelBuild();
    }

    /**
     * Does not trigger a rebuild and only stores the count that getHeaderSize returns.
     */
    public void setHeaderSize(int count) {
        mHeaderSize = count;
    }

    /**
     * Does not trigger a rebuild, so the switch applies from the next build.
     */
    public void setIsLargeIcon(boolean isLargeIcon) {
        mIsLargeIcon = isLargeIcon;
    }

    /**
     * Applies from the next build, when each row copies this builder.
     */
    public void setTracking(Tracking.Builder trackingBuilder) {
        this.trackingBuilder = trackingBuilder;
    }

}
