/*
 * Presents a map of nearby stores, grouping them by exact coordinate so each position gets one
 * marker. subscribe either redraws cached pins through showData or fetches them with
 * getMapListData. A fetch runs through the interactor, drops campaign and promoted entries, and
 * collects MapModels. The subscriber then calls mergeMapModels and showData. Three structures
 * share the "lat,lng" key: pinKeys holds the order, groupedModels holds the models at each
 * position, and markers holds the drawn Marker. selectedMarker and infoDisplayed decide between
 * the bubble style (icon -1) and the pin_s/pin_big drawables when a marker is drawn or selected.
 */
package com.galrilix.map;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.f2prateek.dart.Dart;
import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.categorylist.RsStoreContract;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.ProductInteractor;
import com.galrilix.model.CityList;
import com.galrilix.model.MapModel;
import com.galrilix.model.RsStore;
import com.galrilix.model.RsStoreList;
import com.galrilix.model.SimpleCityList;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;

public class OneAppMapPresenter extends BasePresenter<OneAppMapContract.FragmentView> implements OneAppMapContract.FragmentPresenter {

    public final String tag = OneAppMapPresenter.class.getSimpleName();
    /**
     * Filled from the constructor's Bundle; catID and initLocation are later overwritten by tab
     * changes and camera moves.
     */
    public OneAppMapFragmentModel fragmentModel = new OneAppMapFragmentModel();
    /**
     * At most one marker per key, because putMarker removes any marker it replaces from the map.
     */
    public ArrayMap<String, Marker> markers = new ArrayMap<>();
    public int pageIndex = 0;
    /**
     * True draws markers with icon -1 and marks selection by redrawing with the selected flag.
     * False uses the pin_s and pin_big drawables.
     */
    public boolean infoDisplayed = true;
    /**
     * newKeys and newGroups stage a single fetched batch inside mergeMapModels and are emptied by
     * clearPending before it returns.
     */
    public LinkedList<String> newKeys = new LinkedList<>();
    public ArrayMap<String, LinkedList<MapModel>> newGroups = new ArrayMap<>();
    public Marker selectedMarker;
    /**
     * The first model of each group supplies the marker's id, title and position.
     */
    public ArrayMap<String, LinkedList<MapModel>> groupedModels;
    /**
     * Newest batch first, then older keys; refreshMarker and showData iterate this order.
     */
    public LinkedList<String> pinKeys;
    public ProductInteractor productInteractor;
    public RsStoreContract.Presenter rsStorePresenter;
    public final int maxMarkers = 100;
    /**
     * When firstLoad or needsRefresh is set, showData runs the initial selection (default key,
     * pager visibility), then clears both.
     */
    public boolean firstLoad = true;
    public boolean needsRefresh = false;
    /**
     * An empty value means no pin is chosen, and showData falls back to the first key.
     */
    public String selectedKey = "";
    public boolean openMapOnShow = false;

    public OneAppMapPresenter(Bundle args, RsStoreContract.Presenter rsStorePresenter) {
        this.rsStorePresenter = rsStorePresenter;
        // Throws IllegalStateException when a required extra is missing from args.
        Dart.inject(fragmentModel, args);
        productInteractor = new InteractorImpl();
        // Needed before any merge, because groupedModels and pinKeys start null and resetState
        // gives them empty collections.
        resetState();
    }

    private static MapModel toMapModel(RsStore m) throws Exception {
        return new MapModel(m.getGroup_id(), m.getLat(), m.getLng(), m.getGroup_name(), m);
    }

    /**
     * Removes one position from pinKeys, groupedModels and markers, and takes its marker off the
     * map; absent keys are tolerated.
     */
    private void removeKey(String key) throws Exception {
        pinKeys.remove(key);
        if (groupedModels.containsKey(key)) {
            groupedModels.remove(key);
        }
        if (markers.containsKey(key)) {
            Marker m = markers.get(key);
            if (m != null) {
                m.remove();
            }
            markers.remove(key);
        }
    }

    /**
     * Redraws the marker at pinKeys[index] in the style for isInfoVisible. A marker matching the
     * selected one's coordinates replaces selectedMarker and gets the selected variant (flag true,
     * or pin_big). Others get icon -1 or pin_s. Under RxJava's subscribe, an exception here (such
     * as a key with no marker) goes to onMapInfoError and ends the remaining iterations.
     */
    private void refreshMarker(boolean isInfoVisible, Integer index) throws Exception {
        Marker selected;
        final String key = pinKeys.get(index);
        final MapModel product = groupedModels.get(key).get(0);
        Marker m = markers.get(key);
        m.remove();
        if (isInfoVisible) {
            if (selectedMarker != null) {
                if (isSameAsSelected(m)) {
                    selectedMarker.remove();
                    selected = getView().addMarker(product.getId(), true, m.getTitle(), m.getPosition(), -1);
                    selectedMarker = selected;
                } else {
                    selected = getView().addMarker(product.getId(), false, m.getTitle(), m.getPosition(), -1);
                }
            } else {
                selected = getView().addMarker(product.getId(), false, m.getTitle(), m.getPosition(), -1);
            }
        } else {
            if (selectedMarker != null) {
                if (isSameAsSelected(m)) {
                    selectedMarker.remove();
                    selected = getView().addMarker(product.getId(), false, m.getTitle(), m.getPosition(), R.drawable.pin_big);
                    selectedMarker = selected;
                } else {
                    selected = getView().addMarker(product.getId(), false, m.getTitle(), m.getPosition(), R.drawable.pin_s);
                }
            } else {
                selected = getView().addMarker(product.getId(), false, m.getTitle(), m.getPosition(), R.drawable.pin_s);
            }
        }
        // The key is rebuilt from the model's own coordinates, so it equals the pinKeys entry it
        // came from.
        putMarker(keyOf(product.getLat(), product.getLng()), selected);
    }

    private void onShowDataError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        KLog.e(tag, throwable);
    }

    /**
     * The title is the group's first bubble message. putMarker removes any earlier marker under
     * the same key, so calling showData again does not stack markers.
     */
    private void addMarkerForKey(String key) throws Exception {
        final MapModel product = groupedModels.get(key).get(0);
        final Marker m;
        if (infoDisplayed) {
            m = getView().addMarker(product.getId(), false, product.getBubbleMsg(), new LatLng(product.getLat(), product.getLng()), -1);
        } else {
            m = getView().addMarker(product.getId(), false, product.getBubbleMsg(), new LatLng(product.getLat(), product.getLng()), R.drawable.pin_s);
        }
        putMarker(keyOf(product.getLat(), product.getLng()), m);
    }

    /**
     * Example: items A(1,2), B(1,2), C(3,4) with pinKeys ["3.0,4.0","5.0,6.0"]. This gives
     * newGroups {"1.0,2.0":[A,B], "3.0,4.0":[C]} and pinKeys ["1.0,2.0","3.0,4.0","5.0,6.0"].
     */
    public final void mergeMapModels(ArrayList<MapModel> items) {
        for (MapModel i : items) {
            String key = keyOf(i.getLat(), i.getLng());
            LinkedList<MapModel> group = newGroups.get(key);
            if (group == null) {
                group = new LinkedList<>();
                // A key is recorded only the first time it appears, so duplicates within a batch
                // share one entry.
                newKeys.add(key);
            }
            group.add(i);
            newGroups.put(key, group);
        }
        // Old keys not in this batch are appended after the new ones, keeping each key once.
        if (pinKeys != null && pinKeys.size() > 0) {
            for (String exKey : pinKeys) {
                if (!newKeys.contains(exKey)) {
                    newKeys.add(exKey);
                }
            }
            pinKeys.clear();
            pinKeys.addAll(newKeys);
        } else {
            pinKeys.addAll(newKeys);
        }
        if (newGroups != null) {
            // Only unseen positions are added; an existing group keeps its old models, and new
            // items at that position (C above) are dropped.
            for (String k : newGroups.keySet()) {
                if (groupedModels.get(k) == null) {
                    groupedModels.put(k, newGroups.get(k));
                }
            }
        }
        // Staging is emptied so the next batch starts fresh; trimming then caps pinKeys at
        // maxMarkers.
        clearPending();
        trimMarkers();
    }

    /**
     * Empties every key and group collection and the map, but leaves selectedMarker and the
     * selection flags as they are.
     */
    public final void clearData() {
        clearMarkers();
        if (newKeys != null) {
            newKeys.clear();
        }
        if (newGroups != null) {
            newGroups.clear();
        }
        if (groupedModels != null) {
            groupedModels.clear();
        }
        if (pinKeys != null) {
            pinKeys.clear();
        }
    }

    /**
     * Markers are not removed one by one; the view's clearMap is relied on to wipe them from the
     * map.
     */
    public final void clearMarkers() {
        if (markers != null) {
            markers.clear();
        }
        if (getView() != null) {
            getView().clearMap();
        }
    }

    public final void clearPending() {
        newKeys.clear();
        newGroups.clear();
    }

    @Override
    public void resetPreSelectMarkerPin() {
        KLog.d(tag, "resetPreSelectMarkerPin");
        if (selectedMarker != null) {
            try {
                if (infoDisplayed) {
                    selectedMarker.remove();
                    final Marker m = getView().addMarker(0, false, selectedMarker.getTitle(), selectedMarker.getPosition(), -1);
                    String key = keyOf(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
                    LinkedList<MapModel> group = groupedModels.get(key);
                    if (group != null) {
                        final MapModel model = group.get(0);
                        putMarker(keyOf(model.getLat(), model.getLng()), m);
                    }
                    selectedMarker = m;
                } else {
                    if (selectedMarker.isVisible()) {
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getView().getActivity().getResources(), R.drawable.pin_s)));
                    }
                }
            } catch (Exception e) {
                KLog.e(tag, e);
            }
        }
    }

    /**
     * Acts only when selectedKey names a known group. It clears the old selection, marks this pin
     * only when openMapOnShow is set, and centres on its marker if one exists.
     */
    public final void openFirstMap() {
        KLog.d(tag, "firstOpenMap:" + selectedKey);
        if (!TextUtils.isEmpty(selectedKey) && groupedModels.containsKey(selectedKey)) {
            final MapModel product = groupedModels.get(selectedKey).get(0);
            final Marker m = markers.get(selectedKey);
            resetPreSelectMarkerPin();

            if (openMapOnShow) {
                setSelectMarkerPin(m, product);
            }
            if (m != null) {
                getView().centerMap(m.getPosition());
            }
        }
    }

    /**
     * Returns the list index of the first category whose id equals catID; for ids [3,7,9] and
     * catID 7 this is 1. blockingFirst throws NoSuchElementException when nothing matches or the
     * list is empty.
     */
    public final int findCatIndex() {
        return Observable.fromIterable(fragmentModel.catListBeanList)
                .filter(c -> c.getCat_id() == fragmentModel.catID)
                .map(c -> fragmentModel.catListBeanList.indexOf(c))
                .blockingFirst();
    }

    /**
     * Does nothing without a view. Existing pins are not cleared here, so results merge into what
     * is already shown.
     */
    public final void getMapListData() {
        KLog.d(tag, "getMapListData");
        if (getView() != null) {
            getView().lockRefresh();
            getView().showLoading();
            final RxSubscriber<ArrayList<MapModel>> subscriber = createSubscriber();
            // The user location passes its default 0 when the extras were absent. reduce folds
            // every remaining store into one list, so the subscriber sees a single result or an
            // error.
            productInteractor
                    .fetchStoreListByRange(
                            fragmentModel.channelID,
                            fragmentModel.simpleCityList.getCityID(),
                            fragmentModel.simpleCityList.getDistGroupID(),
                            fragmentModel.catID,
                            "nearby", 0,
                            fragmentModel.simpleCityList.getSpot_type(),
                            fragmentModel.simpleCityList.getStationId(),
                            fragmentModel.simpleCityList.getMarketID(),
                            fragmentModel.simpleCityList.getTarget_lat(),
                            fragmentModel.simpleCityList.getTarget_lng(),
                            fragmentModel.userLocationLat,
                            fragmentModel.userLocationLng,
                            fragmentModel.initLocation.latitude,
                            fragmentModel.initLocation.longitude,
                            1,
                            ""
                    )
                    .map(RsStoreList::getProduct)
                    .flatMap(Flowable::fromIterable)
                    .filter(i -> !(i.isCampaign() || i.isPromoteList()))
                    .map(OneAppMapPresenter::toMapModel)
                    .reduce(new ArrayList<>(), OneAppMapPresenter::appendModel)
                    .compose(SwitchSchedulers.singleTransformer())
                    .toFlowable()
                    .subscribeWith(subscriber);
            // Registered with the presenter's disposables so the request can be disposed together
            // with its other subscriptions.
            getDisposables().add(subscriber);
        }
    }

    /**
     * clearData runs first so markers leave the map. The selected marker is removed separately
     * because clearData does not touch it.
     */
    public final void resetState() {
        clearData();
        pageIndex = 0;
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        selectedMarker = null;
        groupedModels = null;
        groupedModels = new ArrayMap<>();
        pinKeys = null;
        pinKeys = new LinkedList<>();
    }

    /**
     * Compares exact double coordinates, matching the way keys are built; false when nothing is
     * selected.
     */
    public final boolean isSameAsSelected(Marker m) {
        return selectedMarker != null && selectedMarker.getPosition().latitude == m.getPosition().latitude && selectedMarker.getPosition().longitude == m.getPosition().longitude;
    }

    /**
     * Adds to and returns the same seed list created for that fetch.
     */
    private static ArrayList<MapModel> appendModel(ArrayList<MapModel> models, MapModel model) throws Exception {
        models.add(model);
        return models;
    }

    @Override
    public Object getSelectedItem() {
        if (fragmentModel != null) {
            return fragmentModel.catListBeanList.get(findCatIndex());
        }
        return null;
    }

    @Override
    public void onMapModelSelected(MapModel m) {
        if (infoDisplayed && getView() != null) {
            if (selectedMarker != null) {
                selectedMarker.setTitle(m.getBubbleMsg());
                setSelectMarkerPin(selectedMarker, m);
                KLog.i(tag, "onPageSelected : " + m.getBubbleMsg());
            }
        }
    }

    @Override
    public void onItemSelected(Object item) {
        Preconditions.checkNotNull(item);
        if (getView() != null) {
            if (item instanceof CityList.CatListBean) {
                fragmentModel.catID = ((CityList.CatListBean) item).getCat_id();
                if (rsStorePresenter != null) {
                    rsStorePresenter.setCategoryID(fragmentModel.catID);
                }
                getView().setTabPosition(findCatIndex());
            }
        }
    }

    @Override
    public void showMarkerInfo() {
        KLog.d(tag, "showMarkerInfo");
        if (getView() != null && markers != null) {
            setInfoDisplay(true);
        }
    }

    /**
     * selectedKey is recorded even when scroll is false. Only scroll moves the camera and marks
     * the pin, so showData's call with false just clears the previous selection.
     */
    public final void selectPin(String pinKey, boolean scroll, boolean smooth) {
        KLog.d(tag, "pinSelected:" + pinKey);
        if (!TextUtils.isEmpty(pinKey) && groupedModels.containsKey(pinKey)) {
            selectedKey = pinKey;
            MapModel product = groupedModels.get(pinKey).get(0);
            Marker m = markers.get(pinKey);
            resetPreSelectMarkerPin();
            if (scroll) {
                if (m != null) {
                    getView().moveCamera(m.getPosition(), smooth);
                }
                setSelectMarkerPin(m, product);
            }
        }
    }

    // Markers and grouped models are keyed by their "lat,lng" position.
    public final String keyOf(double lat, double lng) {
        return lat + "," + lng;
    }

    /**
     * A null marker is ignored, and any marker already stored under the key is taken off the map
     * first.
     */
    public final void putMarker(String key, Marker marker) {
        if (markers == null || marker == null) {
            return;
        }
        if (markers.containsKey(key)) {
            Marker old = markers.get(key);
            if (old != null) {
                old.remove();
            }
        }
        markers.put(key, marker);
    }

    /**
     * Removes the first excess keys in pinKeys order: with 130 keys, the first 30 are removed. A
     * copy is iterated because removeKey edits pinKeys.
     */
    public final void trimMarkers() {
        if (pinKeys != null && pinKeys.size() > maxMarkers) {
            int size = pinKeys.size() - maxMarkers;
            final Disposable d = Observable.fromIterable(new ArrayList<>(pinKeys))
                    .take(size)
                    .subscribe(this::removeKey, this::onTrimError);
            getDisposables().add(d);
        }
    }

    private void onTrimError(Throwable throwable) throws Exception {
        KLog.e(tag, throwable);
    }

    /**
     * The error path leaves an empty map and re-enables refresh. On success, results are merged
     * and drawn only while a view is attached; otherwise they are dropped.
     */
    public final RxSubscriber<ArrayList<MapModel>> createSubscriber() {
        return new RxSubscriber<ArrayList<MapModel>>() {
            @Override
            public void showError(int errCode, String errMsg) {
                KLog.e(tag, errMsg);
                if (getView() != null) {
                    getView().showEmptyMap();
                    getView().hideLoading();
                    getView().unlockRefresh();
                }
            }

            @Override
            public void onSuccess(ArrayList<MapModel> maps) {
                KLog.d(tag, "_onNext:" + maps.size());
                if (getView() != null) {
                    mergeMapModels(maps);
                    showData();
                }
            }
        };
    }

    /**
     * Puts the selection flags back to first-load values so the next showData picks a default pin;
     * selectedMarker is left to the caller.
     */
    public final void resetSelection() {
        clearData();
        firstLoad = true;
        pageIndex = 0;
        needsRefresh = false;
        openMapOnShow = false;
        selectedKey = "";
    }

    @Override
    public void onMapCameraMoved(LatLng target) {
        Preconditions.checkNotNull(target);
        if (target.latitude < 1 || target.longitude < 1) {
            return;
        }
        KLog.d(tag, "refreshMap");
        fragmentModel.initLocation = target;
        // The selected marker is removed because getMapListData clears the map.
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
        getMapListData();
    }

    /**
     * Acts only when the mode actually changes and pins exist. For example, true ^ false switches,
     * while false ^ false does nothing. Every pin is then redrawn in pinKeys order.
     */
    public final void setInfoDisplay(boolean isDisplay) {
        KLog.d(tag, "setMapInfoDisplay:" + isDisplay);
        if (getView() != null && pinKeys != null && pinKeys.size() > 0) {
            if (infoDisplayed ^ isDisplay) {
                infoDisplayed = isDisplay;
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }

                final Disposable d = Observable.range(0, pinKeys.size())
                        .subscribe(x -> refreshMarker(isDisplay, x), this::onMapInfoError);
                getDisposables().add(d);
            }
        }
    }

    private void onMapInfoError(Throwable throwable) throws Exception {
        KLog.e(tag, throwable);
    }

    /**
     * In info mode, m is replaced by a new marker with the selected flag, stored under the store's
     * key. Otherwise, only a visible marker is raised and given pin_big; icon errors are ignored,
     * and it still becomes selectedMarker.
     */
    public final void setSelectMarkerPin(Marker m, MapModel store) {
        KLog.d(tag, "setSelectMarkerPin");
        if (m != null && getView() != null) {
            if (infoDisplayed) {
                m.remove();
                final Marker selectMarker = getView().addMarker(
                        0,
                        true,
                        m.getTitle(),
                        m.getPosition(),
                        -1
                );
                putMarker(keyOf(store.getLat(), store.getLng()), selectMarker);
                selectedMarker = selectMarker;
            } else {
                if (m.isVisible()) {
                    try {
                        m.setZIndex(OneAppMapFragment.selectedZIndex);
                        m.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getView().getActivity().getResources(), R.drawable.pin_big)));
                    } catch (Exception ignored) {
                    }
                    selectedMarker = m;
                }
            }
        }
    }

    /**
     * Re-enables refresh even when there is nothing to show, so an empty result still ends
     * loading.
     */
    public final void showData() {
        KLog.d(tag, "showData");
        if (getView() != null) {
            getView().hideLoading();
            getView().unlockRefresh();
            if (pinKeys.size() != 0) {
                // Without a scheduler this runs synchronously, so every marker exists before
                // openFirstMap and selectPin look them up.
                Disposable markerDisposable = Observable.fromIterable(pinKeys)
                        .subscribe(this::addMarkerForKey, this::onShowDataError);
                getDisposables().add(markerDisposable);
                // The view gets a copy of the key list but the same groupedModels object, so later
                // merges and clears change what it was given.
                getView().showMapItems((LinkedList<String>) pinKeys.clone(), groupedModels);
                if (firstLoad || needsRefresh) {
                    if (TextUtils.isEmpty(selectedKey)) {
                        selectedKey = pinKeys.get(0);
                    }
                    openFirstMap();
                    getView().setPendingKey(selectedKey);
                    getView().setPagerVisibility(openMapOnShow ? View.VISIBLE : View.GONE);
                    firstLoad = false;
                    needsRefresh = false;
                } else {
                    selectPin(pinKeys.get(0), false, false);
                }
                getView().hideEmptyMap();
            } else {
                KLog.d(tag, "empty data.");
                getView().setPagerVisibility(View.GONE);
                getView().showEmptyMap();
            }
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (getView() != null && marker != null) {
            KLog.d(tag, "onMarkerClick:" + marker.getTitle());
            // The key comes from the clicked position, so a marker is tied to its group only while
            // the coordinates match exactly.
            String key = keyOf(marker.getPosition().latitude, marker.getPosition().longitude);
            if (groupedModels != null) {
                if (groupedModels.containsKey(key)) {
                    String storeTitle = groupedModels.get(key).get(0).getBubbleMsg();
                    if (!marker.getTitle().equals(storeTitle)) {
                        marker.setTitle(storeTitle);
                    }
                }
            }
            getView().setPendingKey(key);
            selectPin(key, true, false);
        }
    }

    @Override
    public void hideMarkerInfo() {
        KLog.d(tag, "hideMarkerInfo");
        setInfoDisplay(false);
    }

    @Override
    public void subscribe() {
        KLog.d(tag, "subscribe");
        if (getView() != null) {
            getView().showTitle(fragmentModel.actionBarTitle);
            getView().showCategories(fragmentModel.catListBeanList, findCatIndex());
            if (pinKeys != null && pinKeys.size() > 0) {
                showData();
            } else {
                getMapListData();
            }
        }
    }

    @Override
    public void unsubscribe() {
        // The selected marker is removed and all data cleared; firstLoad makes the next showData
        // repeat the initial selection.
        super.unsubscribe();
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
        clearData();
        firstLoad = true;
    }

    @Override
    public LatLng getCurrentLocation() {
        LatLng currentLocation = fragmentModel.initLocation;
        if (currentLocation.longitude < 1) {
            if (selectedMarker != null) {
                currentLocation = selectedMarker.getPosition();
            }
        }
        return currentLocation;
    }

    @Override
    public void onTabSelected(int position) {
        KLog.d(tag, "onCategoryPositionSelect");
        if (fragmentModel != null) {
            if (position < fragmentModel.catListBeanList.size()) {
                CityList.CatListBean c = fragmentModel.catListBeanList.get(position);
                if (c.getCat_id() != fragmentModel.catID) {
                    fragmentModel.catID = c.getCat_id();
                    if (rsStorePresenter != null) {
                        rsStorePresenter.setCategoryID(fragmentModel.catID);
                    }

                }
                if (selectedMarker != null) {
                    selectedMarker.remove();
                    selectedMarker = null;
                }
                resetSelection();
                getMapListData();
            }
        }
    }

    @Override
    public void refreshMarkers() {
        firstLoad = true;
    }

    @Override
    public void setOpenMapOnShow(boolean openMapOnShow) {
        this.openMapOnShow = openMapOnShow;
    }

    /**
     * Inner model filled by Dart.inject in the constructor. The user-location fields stay 0 when
     * their optional extras are absent.
     */
    public class OneAppMapFragmentModel {

        public ArrayList<CityList.CatListBean> catListBeanList;
        public int catID;
        public int channelID;
        public SimpleCityList simpleCityList;
        public LatLng initLocation;
        public String actionBarTitle;
        public double userLocationLat = 0;
        public double userLocationLng = 0;
    }

}
