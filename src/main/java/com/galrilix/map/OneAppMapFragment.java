/*
 * A map screen fragment that hosts a SupportMapFragment child, draws store markers and a pager of
 * items, and passes user actions to its presenter. onCreate sets up the disposable containers and
 * icon generators, and onCreateView inserts the child map fragment. onViewCreated wires the pager
 * adapter, then initMapFragment asks for the map asynchronously and starts location updates. When
 * the map is ready, mapReadyCallback installs listeners, centers the camera at zoom 17, subscribes
 * a throttled camera-move stream and calls presenter.subscribe; the presenter then calls back
 * through the view methods to draw tabs, markers and pager items. Camera-driven reloads go through
 * refreshCenterIfMoved, which refreshLocked and a 500 distance threshold gate; the my-location
 * button sets cameraRefreshPending so that the next camera idle unlocks and refreshes.
 */
package com.galrilix.map;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.Henson;
import com.galrilix.base.CityBaseFragment;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.map.adapter.GalrilixMapAdapter;
import com.galrilix.model.CityList;
import com.galrilix.model.MapModel;
import com.galrilix.model.RsStore;
import com.galrilix.storedetail.StoreDetailFragment;
import com.galrilix.storedetail.StoreDetailFragmentPresenter;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.KtGpsManager;
import com.galrilix.util.MapUtil;
import com.galrilix.util.PermissionUtil;
import com.galrilix.util.extensions.ViewExtensionsKt;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class OneAppMapFragment extends CityBaseFragment<OneAppMapContract.FragmentView, OneAppMapContract.FragmentPresenter>
        implements OneAppMapContract.FragmentView, GalrilixMapAdapter.OnVerticalViewPagerPageChangeListener {

    public final String logTag = OneAppMapFragment.class.getSimpleName();

    /**
     * Z-index given to selected markers; unselected markers get 0, so a selected marker draws
     * above the others. The field is static, so every instance shares it.
     */
    public static float selectedZIndex = 1.0f;

    /**
     * Set by lockRefresh and cleared by unlockRefresh. While it is true, refreshCenterIfMoved does
     * nothing.
     */
    public boolean refreshLocked = false;
    /**
     * Set by the my-location button when GPS is on, and consumed by the next onCameraIdle, which
     * clears it, unlocks refresh and runs refreshCenterIfMoved. onDestroyView resets it so a stale
     * flag does not act on a recreated map.
     */
    public boolean cameraRefreshPending = false;

    @BindView(R.id.fragment_map)
    public FrameLayout fragmentMap;
    /**
     * Created in onCreateView, so it is non-null by the time onViewCreated calls initMapFragment.
     */
    public SupportMapFragment mapFragment;
    
    @BindView(R.id.loading)
    public SmoothProgressBar loading;
    @BindView(R.id.galrilix_map_actionbar)
    public Toolbar actionbar;
    @BindView(R.id.galrilix_map_actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.menu_tabs)
    public TabLayout tabs;
    @BindView(R.id.vp_hotellistmap)
    public ViewPager mViewPager;

    @BindView(R.id.tab_container)
    public RelativeLayout tabContainer;

    /**
     * Separate generators for unselected and selected markers. addMarker sets a freshly inflated
     * content view on the matching generator before it makes each icon.
     */
    public CachedIconGenerator markerIconGenerator;
    public CachedIconGenerator selectedIconGenerator;

    /**
     * Null until onMapReady, which is why the map methods check getGoogleMap() before use.
     */
    public GoogleMap googleMap;

    @BindView(R.id.fl_empty_map)
    public FrameLayout flEmptyMap;
    @BindView(R.id.fl_home_popup_filter)
    public FrameLayout flHomePopupFilter;
    @BindView(R.id.btn_expand)
    public ImageView btnExpandFilter;

    @BindView(R.id.btn_map_close)
    public ImageButton mBtnClose;
    @BindView(R.id.iv_hotel_list_map)
    public View mMapCoverView;

    /**
     * Created only while null, so it survives view recreation; its click subscription sits in
     * adapterDisposables, which onDestroy clears.
     */
    public GalrilixMapAdapter mapAdapter;

    /**
     * Holds view-scoped subscriptions such as the camera-move stream and is cleared in
     * onDestroyView. adapterDisposables lives until onDestroy.
     */
    public CompositeDisposable mapDisposables;
    public CompositeDisposable adapterDisposables;
    public Disposable cameraMoveDisposable;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d(logTag, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_oneapp_map_view, container, false);
        setHasOptionsMenu(true);

        // A new SupportMapFragment replaces the container's content each time the view is created.
        // The commit is asynchronous, so the GoogleMap only arrives through the getMapAsync
        // callback.
        mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_map, mapFragment)
                .commit();

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Maps SDK before any map objects are built, so the Maps factories used
        // later (such as BitmapDescriptorFactory in addMarker) can run.
        MapsInitializer.initialize(getContext());
        // Both containers are created here, once per fragment instance, rather than per view, so
        // they outlive view recreation.
        mapDisposables = new CompositeDisposable();
        adapterDisposables = new CompositeDisposable();

        markerIconGenerator = new CachedIconGenerator(getContext());
        selectedIconGenerator = new CachedIconGenerator(getContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapterDisposables != null) {
            adapterDisposables.clear();
        }

        // Releases the location client and drops it, so a later initMapFragment would build a new
        // one.
        if (gpsManager != null) {
            gpsManager.releaseLocationCallback();
            gpsManager = null;
        }

        if (locationRequest != null) {
            locationRequest = null;
        }

        if (locationCallback != null) {
            locationCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the camera-move subscription but leaves the container usable, so the next
        // onMapReady can add a new one.
        if (mapDisposables != null) {
            mapDisposables.clear();
        }

        cameraRefreshPending = false;
        TrackingWrapperManager.trackMapClose(getContext(), 7);
        if (getPresenter() != null) {
            // Lets the presenter reset its marker state, because the markers belong to the map
            // that is being torn down.
            getPresenter().refreshMarkers();
        }
        System.gc();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates restart only in initMapFragment, which runs from onViewCreated, not
        // from onResume.
        gpsManager.stopLocationUpdates(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingWrapperManager.trackMapOpen(getContext(), 7);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(logTag, "onViewCreated");

        // The toolbar's own title is blanked; showTitle writes the visible title into
        // actionbarTitleNoArrow instead.
        actionbar.setTitle("");
        ((AppCompatActivity)getActivity()).setSupportActionBar(actionbar);

        if (mViewPager != null) {
            // The adapter and its click subscription are made only once, so a recreated view
            // reuses them and does not subscribe twice.
            if (mapAdapter == null) {
                mapAdapter = new GalrilixMapAdapter(getActivity());
                Disposable disposable = mapAdapter.getClickSubject().subscribe(itemClickListener);
                adapterDisposables.add(disposable);
            }
            // The listener and the adapter are set again on every view creation, because each
            // recreated view has a new ViewPager.
            mapAdapter.setPageChangeListener(this);
            mViewPager.setAdapter(mapAdapter);
        }

        // Runs after the pager is wired, so presenter callbacks that arrive once the map is ready
        // find the adapter in place.
        initMapFragment();
    }

    /**
     * Only views tagged with an RsStore navigate; any other tag is ignored. Navigation happens
     * first. A failure in the setOpenMapOnShow or tracking calls is only logged, so it cannot stop
     * the navigation.
     */
    private void onMapItemClick(View view) throws Exception {
        KLog.d(logTag, "onMapItemClick call.");
        if (view.getTag() instanceof RsStore) {
            final RsStore rsStore = (RsStore) view.getTag();
            BaseFragment fragment = StoreDetailFragment.newInstance();
            // Henson builds an Intent here only so its extras bundle can seed the
            // StoreDetailFragmentPresenter.
            Bundle bundle = Henson.with(getContext())
                    .gotoStoreDetailFragment()
                    .group_id(rsStore.getGroup_id())
                    .product_id(rsStore.getProduct_id())
                    .build().getExtras();
            fragment.setPresenter(new StoreDetailFragmentPresenter(bundle));
            getFragmentNavigation().replaceFragment(fragment);

            try {
                if (getPresenter() != null) {
                    getPresenter().setOpenMapOnShow(true);
                    // The flags come from bit tests. For example, icon_display_state 5 gives 5 & 1
                    // = 1, so true; display 4 gives 4 & 2 = 0, so false; and tk_type 2 gives false
                    // for the third flag.
                    TrackingWrapperManager.trackStoreItemSimple(getActivity(),
                            99985,
                            0,
                            rsStore.getProduct_id(),
                            rsStore.getGroup_id(),
                            rsStore.getMbranch_id(),
                            rsStore.getOrg_price(),
                            rsStore.getPrice(),
                            rsStore.getStore_rating_score(),
                            rsStore.getStore_rating_people(),
                            rsStore.getOrder_no(),
                            (rsStore.getIcon_display_state() & 1) == 1,
                            (rsStore.getDisplay() & 2) == 2,
                            rsStore.getTk_type() != 2,
                            -1,
                            0,
                            rsStore.getStore_name(),
                            rsStore.getStore_id());
                }
            } catch (Exception e) {
                KLog.e(logTag, e);
            }
        }
    }

    /**
     * Only a user gesture calls resetPreSelectMarkerPin. Camera moves started by code, such as
     * moveCamera in onMapReady, are only logged.
     */
    private void onCameraMoveStarted(int reason) {
        switch (reason) {
            case GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE:
                KLog.a("OnCameraMoveStartedListener REASON_GESTURE");
                if (getPresenter() != null) {
                    getPresenter().resetPreSelectMarkerPin();
                    // The pager is hidden while the user drags the map.
                    setPagerVisibility(View.GONE);
                }
                break;
            case GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION:
                KLog.a("OnCameraMoveStartedListener REASON_API_ANIMATION");
                break;
            case GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION:
                KLog.a("OnCameraMoveStartedListener REASON_DEVELOPER_ANIMATION");
                break;
        }
    }
    /**
     * Returning true consumes the click, so the map's default marker behaviour (opening the info
     * window and centering on the marker) does not run, and the presenter decides what happens.
     */
    public GoogleMap.OnMarkerClickListener  markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            KLog.d(logTag, "onMarkerClick");
            if (getPresenter() != null) {
                getPresenter().onMarkerClick(marker);
            }
            return true;
        }
    };

    public GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        // Starts at -1, so the first idle after the map is ready only records the zoom. For
        // example, a first idle at 17 calls neither showMarkerInfo nor hideMarkerInfo.
        public float lastZoom = -1;

        @Override
        public void onCameraIdle() {
            float zoom = googleMap.getCameraPosition().zoom;
            KLog.d(logTag, "onCameraIdle:" + zoom);
            // This pending block runs once, on the first idle after a my-location button press,
            // when the camera has settled on the user's position.
            if (cameraRefreshPending) {
                cameraRefreshPending = false;
                unlockRefresh();
                refreshCenterIfMoved();
                setPagerVisibility(View.GONE);
            }
            // Acts only when the zoom changed. For example, 15 to 17 calls showMarkerInfo, 17 to
            // 16.5 calls hideMarkerInfo, and a pan at the same zoom calls neither.
            if (lastZoom > 0 && lastZoom != zoom) {
                if (getPresenter() != null) {
                    if (zoom >= 17) {
                        getPresenter().showMarkerInfo();
                    } else {
                        getPresenter().hideMarkerInfo();
                    }
                }
            }
            lastZoom = zoom;
        }
    };

    /**
     * Only forwards the reason to onCameraMoveStarted.
     */
    public GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener = i -> onCameraMoveStarted(i);

    /**
     * After disposal, the next camera move removes the listener instead of emitting, so the
     * listener stays on the map until a move happens after disposal.
     */
    private void emitCameraMove(ObservableEmitter<Boolean> emitter) {
        if (emitter.isDisposed()) {
            googleMap.setOnCameraMoveListener(null);
        } else {
            emitter.onNext(true);
        }
    }

    /**
     * Runs once per subscription. GoogleMap holds only one camera-move listener, so a second
     * subscriber would replace the first one's listener.
     */
    private void subscribeCameraMove(ObservableEmitter<Boolean> emitter) throws Exception {
        GoogleMap.OnCameraMoveListener listener = () -> emitCameraMove(emitter);
        googleMap.setOnCameraMoveListener(listener);
    }

    /**
     * A cold stream that emits true on every camera move and never completes; each subscription
     * installs its own listener.
     */
    public final Observable<Boolean> createCameraMoveObservable() {
        return Observable.create(this::subscribeCameraMove);
    }

    public OnMapReadyCallback mapReadyCallback =new OnMapReadyCallback() {

        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap googleMap) {

            KLog.d(logTag, "onMapReady");

            if (googleMap != null) {

                System.gc();

                // Clears both the map being delivered and any map stored earlier, before the new
                // one replaces it.
                googleMap.clear();
                if (getGoogleMap() != null) {
                    getGoogleMap().clear();
                }
                setGoogleMap(googleMap);
                // The my-location layer is turned on only when a location permission is held.
                if (PermissionUtil.hasAnyLocationPermission(getActivity())) {
                    getGoogleMap().setMyLocationEnabled(true);
                }
                // Returning false lets the map's default behaviour move the camera to the user;
                // the idle that follows runs the pending refresh.
                getGoogleMap().setOnMyLocationButtonClickListener(() -> {
                    if (DeviceUtil.isGpsDisabled(getContext())) {
                        AlertDialogFactory.createLocationErrorDialog(getActivity()).show();
                    } else {
                        cameraRefreshPending = true;
                        // Locked so that the throttled camera-move refresh does nothing while the
                        // camera animates to the user's position.
                        lockRefresh();
                    }
                    return false;
                });

                getGoogleMap().getUiSettings().setMapToolbarEnabled(false);
                getGoogleMap().getUiSettings().setMyLocationButtonEnabled(true);
                getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.google_map_poi));

                getGoogleMap().setOnMarkerClickListener(markerClickListener);
                getGoogleMap().setOnCameraIdleListener(cameraIdleListener);
                getGoogleMap().setOnCameraMoveStartedListener(cameraMoveStartedListener);

                LatLng target = googleMap.getCameraPosition().target;
                KLog.a("LatLng target :" + target);

                // A fresh map's camera target is (0,0), so longitude 0 is below 1 and the camera
                // moves to the presenter's location; any target longitude below 1, including
                // negative ones, takes this branch too. A target with longitude 25 stays where it
                // is. Both branches use zoom 17.
                if (target.longitude < 1 && getPresenter() != null) {
                    LatLng currentLocation = getPresenter().getCurrentLocation();
                    getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));
                } else {
                    getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(target, 17));
                }

                // throttleFirst passes the first move in each 3-second window and drops the rest.
                // For example, moves at 0 s, 1 s, 2.5 s and 3.2 s trigger refreshes at 0 s and 3.2
                // s only.
                setCameraMoveDisposable(getCameraMoveObservable()
                        .throttleFirst(3, TimeUnit.SECONDS).subscribe(b -> {
                    triggerCenterRefresh();
                }));

                // Added here so that onDestroyView disposes the camera-move subscription along
                // with the view.
                getMapDisposables().add(getCameraMoveDisposable());

                // The map is cleared once more just before presenter.subscribe, so the presenter
                // draws its markers onto an empty map.
                getGoogleMap().clear();
                if (getPresenter() != null) {
                    getPresenter().subscribe();
                }

            }

        }
    };

    @Override
    public void centerMap(LatLng myLocation){
        if (getGoogleMap() != null) {
            getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));
        }
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            KLog.d(logTag, "onTabSelected:" + tab.getPosition());
            // The filter type is reset to FILTER_TYPE_NONE before the presenter learns the new position.
            switchFilterType(FILTER_TYPE_NONE);
            if (getPresenter() != null) {
                getPresenter().onTabSelected(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            //  ignore
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            //  ignore
        }
    };

    /**
     * Kept in fields so that the same Consumer instances are used for subscribing and for the
     * popup filter.
     */
    public Consumer<View> itemClickListener = view -> onMapItemClick(view);
    public Consumer<View> popupCategoryClickListener = view -> onPopupCategoryClick(view);

    /**
     * The clicked view's tag is passed to the presenter unchanged as the selected item.
     */
    private void onPopupCategoryClick(View view) throws Exception {
        KLog.d(logTag, "onPopupCategoryClick");
        switchFilterType(FILTER_TYPE_NONE);
        if (getPresenter() != null) {
            getPresenter().onItemSelected(view.getTag());
        }
    }

    /**
     * Asks for new data only when the camera target is more than 500 by MapUtil.distanceBetween
     * from the presenter's current location. For example, a distance of 800 calls onMapCameraMoved
     * with the target, while 300 does nothing. It is skipped while locked, while detached, or when
     * there is no map or location yet.
     */
    public final void refreshCenterIfMoved() {
        if (isAdded() && getPresenter() != null && getGoogleMap() != null && !refreshLocked) {
            LatLng current = getPresenter().getCurrentLocation();
            if (current != null) {
                LatLng latLng = getGoogleMap().getCameraPosition().target;
                if (MapUtil.distanceBetween(current, latLng) > 500) {
                    getPresenter().onMapCameraMoved(latLng);
                }
            }
        }
    }

    private CompositeDisposable getMapDisposables() {
        return mapDisposables;
    }

    private Disposable getCameraMoveDisposable() {
        return cameraMoveDisposable;
    }

    private Disposable setCameraMoveDisposable(Disposable disposable) {
        this.cameraMoveDisposable = disposable;
        return this.cameraMoveDisposable;
    }

    /**
     * Returns a new raw Observable on each call, with its own listener installed on subscription.
     */
    private Observable getCameraMoveObservable() {
        return createCameraMoveObservable();
    }

    private GoogleMap getGoogleMap() {
        return googleMap;
    }
    private GoogleMap setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        return this.googleMap;
    }

    private void triggerCenterRefresh() {
        refreshCenterIfMoved();
    }

    @Override
    public void showCategories(ArrayList<CityList.CatListBean> catList, int activeCategory) {
        // A null list throws here. catList.get(activeCategory) also throws for an empty list or an
        // out-of-range index, even though setTabPosition ignores a bad index.
        Preconditions.checkNotNull(catList);
        if (tabs != null) {
            for (CityList.CatListBean category : catList) {
                tabs.addTab(
                        tabs.newTab().setText(category.getCat_label_name())
                );
            }
            // The tab is selected before the listener is added, so this first selection does not
            // fire onTabSelected or reset the filter. Tabs are appended to whatever the TabLayout
            // already holds.
            setTabPosition(activeCategory);
            tabs.addOnTabSelectedListener(tabSelectedListener);
        }

        Pair<ArrayList<CityList.CatListBean>, CityList.CatListBean> categoryData = new Pair<>(catList, catList.get(activeCategory));
        setPopupCategoryFilter(flHomePopupFilter, categoryData, popupCategoryClickListener);
    }

    @Override
    public void moveCamera(LatLng latLng, boolean animate) {
        GoogleMap map = getGoogleMap();
        if (map != null) {
            // Keeps the current zoom. It animates only when asked to and the camera latitude is
            // non-zero; a fresh map at latitude 0.0 jumps straight to latLng even if animate is
            // true.
            if (map.getCameraPosition().target.latitude != 0.0 && animate) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, map.getCameraPosition().zoom));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, map.getCameraPosition().zoom));
            }
        }
    }

    @Override
    public void setPendingKey(String key) {
        if (mapAdapter != null) {
            mapAdapter.setPendingKey(key);
            mapAdapter.notifyDataSetChanged();
        }
        // The pager is shown even when there is no adapter to update.
        setPagerVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(String title) {
        // A null or empty title leaves the title as it was.
        if (!TextUtils.isEmpty(title)) {
            actionbarTitleNoArrow.setVisibility(View.VISIBLE);
            actionbarTitleNoArrow.setText(title);
        }
    }

    @Override
    public void showMapItems(LinkedList<String> pendingKeyList, ArrayMap<String, LinkedList<MapModel>> mapModelArrayMap) {
        Preconditions.checkNotNull(pendingKeyList);
        Preconditions.checkNotNull(mapModelArrayMap);
        if (mapAdapter != null) {
            // The data is passed to the adapter without a notifyDataSetChanged call here, unlike
            // setPendingKey.
            mapAdapter.setData(pendingKeyList, mapModelArrayMap);
        }
    }

    @Override
    public void setPagerVisibility(int visibility) {
        if (mViewPager != null) {
            ViewExtensionsKt.updateVisibility(mViewPager, visibility);
        }
    }

    @Override
    public void lockRefresh() {
        KLog.d(logTag, "lockRefresh");
        refreshLocked = true;
    }

    @Override
    public void hideEmptyMap() {
        if (flEmptyMap != null) {
            flEmptyMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyMap() {
        if (flEmptyMap != null) {
            flEmptyMap.setVisibility(View.VISIBLE);
        }
        if (mViewPager != null) {
            // INVISIBLE hides the pager but keeps its layout space, unlike the GONE used by
            // setPagerVisibility callers.
            mViewPager.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onMapModelSelected(MapModel model) {
        if (getPresenter() != null) {
            getPresenter().onMapModelSelected(model);
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {
         if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearMap() {
        if (getGoogleMap() != null) {
            getGoogleMap().clear();
        }
    }

    @Override
    public void unlockRefresh() {
        KLog.d(logTag, "unlockRefresh");
        refreshLocked = false;
    }

    @Override
    public Marker addMarker(int rsResourceIndex, boolean selected, CharSequence title, LatLng pos, int resId) {
        // Returns null when the fragment is detached, has no map or activity, or a resource is
        // missing. Otherwise it returns the new marker, tagged with rsResourceIndex so the
        // presenter can resolve clicks.
        if (isAdded() && getGoogleMap() != null) {
            if (getActivity() == null) {
                return null;
            }
            try {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(pos).title(title.toString());
                // A resId other than -1 uses that drawable as the icon. With -1, the title is
                // rendered into an inflated layout: marker_select at zIndex selectedZIndex for
                // selected markers, and marker at zIndex 0 otherwise.
                if (resId != -1) {
                    markerOptions.zIndex(selected ? selectedZIndex : 0);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
                } else {
                    if (selected) {
                        View iconView = getActivity().getLayoutInflater().inflate(R.layout.marker_select, null);
                        TextView textView = iconView.findViewById(R.id.title);
                        textView.setText(title);
                        selectedIconGenerator.setContentView(iconView);
                        selectedIconGenerator.setBackground(null);
                        // Rebuilds the options from scratch so that the anchor comes from the
                        // generator; the earlier options object is discarded.
                        markerOptions = new MarkerOptions().position(pos)
                                .anchor(selectedIconGenerator.getAnchorU(), selectedIconGenerator.getAnchorV())
                                .zIndex(selectedZIndex)
                                .title(title.toString());
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(selectedIconGenerator.makeKeyedIcon(title.toString())));
                    } else {
                        View iconView = getActivity().getLayoutInflater().inflate(R.layout.marker, null);
                        TextView textView = iconView.findViewById(R.id.title);
                        textView.setText(title);
                        markerIconGenerator.setContentView(iconView);
                        markerIconGenerator.setBackground(null);
                        markerOptions = new MarkerOptions().position(pos)
                                .anchor(markerIconGenerator.getAnchorU(), markerIconGenerator.getAnchorV())
                                .zIndex(0)
                                .title(title.toString());
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIconGenerator.makeKeyedIcon(title.toString())));
                    }
                }
                Marker marker = getGoogleMap().addMarker(markerOptions);
                // The tag holds the index that onMarkerClick gives back to the presenter through
                // the marker.
                marker.setTag(rsResourceIndex);
                return marker;
            } catch (Resources.NotFoundException e) {
                KLog.e(logTag, e.getMessage());
            }

        }
        return null;
    }

    @Override
    public void setTabPosition(int index) {
        TabLayout.Tab selected = tabs.getTabAt(index);
        // An out-of-range index gives a null tab and changes nothing.
        if (selected != null) {
            selected.select();
        }
    }

    @SuppressLint("MissingPermission")
    public final void initMapFragment() {
        if (isAdded()) {
            if (mapFragment != null) {
                // Swaps the my-location button image before the map is requested;
                // adjustMyLocationPin logs any failure, so it cannot stop getMapAsync.
                adjustMyLocationPin();
                mapFragment.getMapAsync(mapReadyCallback);
            }

            // The client is created lazily and only once per fragment, until onDestroy releases
            // and nulls it.
            if (gpsManager == null) {
                gpsManager = new KtGpsManager().initClient(requireContext());
            }

            // Looper.myLooper() is the calling thread's looper, so callbacks arrive on the thread
            // that runs onViewCreated.
            gpsManager.startLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }

    }

    public KtGpsManager gpsManager = null;
    /**
     * High-accuracy updates at a 1000 ms interval, delivered only after moving at least 500
     * metres.
     */
    public LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
            .setMinUpdateDistanceMeters(500)
            .build();
    /**
     * Only reports the newest location to tracking; it does not move the camera or notify the
     * presenter.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);

            if (isAdded()) {
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    TrackingWrapperManager.trackLocation(requireContext(), latLng.latitude, latLng.longitude);
                }
            }
        }
    };


    @OnClick(R.id.btn_map_close)
    public void onCloseMapClick() {
        KLog.d(logTag, "onCloseMapClick");
        if (getFragmentNavigation() != null) {
            // Pops this screen off the navigation back stack, if navigation is available.
            getFragmentNavigation().popBackStack();
        }
    }

    @OnClick(R.id.btn_expand)
    public void onCategoryExpandClick() {
        KLog.d(logTag, "onCategoryExpandClick");
        if (getPresenter() != null) {
            // The presenter's selected item is applied before the filter type switches to FILTER_TYPE_CATEGORY.
            setSelectedCategory(getPresenter().getSelectedItem());
        }
        switchFilterType(FILTER_TYPE_CATEGORY);
    }

    public final void adjustMyLocationPin() {
        // Any failure, such as a null view or a cast that does not match the map's layout, is only
        // logged, and the default button stays.
        try {
            // Looks up a child ImageView of the map view by its internal ids and swaps in the pin drawable.
            ImageView imageView = ((View) mapFragment.getView().findViewById(1).getParent()).findViewById(2);
            if (imageView != null) {
                imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pin_position, null));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // Width and height are set to 35 dp, converted to pixels for the current screen.
                layoutParams.width = ConversionUtil.INSTANCE.dpToPx(getContext(), 35.0F);
                layoutParams.height = ConversionUtil.INSTANCE.dpToPx(getContext(), 35.0F);
            }
        } catch (Exception e) {
            KLog.e(logTag, e);
        }
    }
}
