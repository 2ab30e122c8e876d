/*
 * Declares the presenter and view interfaces of a map screen that shows items as Google Maps
 * markers grouped under string keys. The presenter reacts to tab and item selection, camera moves
 * and marker clicks. It exposes the current location as a LatLng and the selected item as a plain
 * Object. The view adds markers, moves or centres the camera, and toggles loading, the empty map,
 * the pager and the refresh lock.
 */
package com.galrilix.map;

import com.galrilix.base.fragment.mvp.BaseContract;
import com.galrilix.model.MapModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import androidx.collection.ArrayMap;
import com.galrilix.model.CityList;
import java.util.ArrayList;
import java.util.LinkedList;

public interface OneAppMapContract {

/**
 * Presenter side of the map screen. The view it drives is OneAppMapContract.FragmentView.
 */
interface FragmentPresenter extends BaseContract.Presenter<OneAppMapContract.FragmentView> {
    void resetPreSelectMarkerPin();

    void onTabSelected(int tabPosition);

    void onItemSelected(Object itemToSelect);

    void onMapModelSelected(MapModel mapModel);

    void onMapCameraMoved(LatLng latLng);

    void onMarkerClick(Marker marker);

    void showMarkerInfo();

    Object getSelectedItem();

    void refreshMarkers();

    void setOpenMapOnShow(boolean openMapOnShow);

    LatLng getCurrentLocation();

    void hideMarkerInfo();
}

interface FragmentView extends BaseContract.View {
    void setPendingKey(String key);

    void showTitle(String title);

    void showLoading();

    void showCategories(ArrayList<CityList.CatListBean> categories, int position);

    void unlockRefresh();

    void clearMap();

    /**
     * The keys list carries the order of the groups, and itemsByKey maps each key to its list of
     * MapModel entries.
     */
    void showMapItems(LinkedList<String> keys, ArrayMap<String, LinkedList<MapModel>> itemsByKey);

    void moveCamera(LatLng latLng, boolean smoothAnimate);

    /**
     * Returns the Marker it adds, which is the same type that FragmentPresenter.onMarkerClick
     * later receives.
     */
    Marker addMarker(int markerId, boolean isSpotItem, CharSequence title, LatLng latLng, int rank);

    void setPagerVisibility(int visibility);

    void setTabPosition(int position);

    void lockRefresh();

    void hideEmptyMap();

    void showEmptyMap();

    void hideLoading();

    void centerMap(LatLng latLng);
}
}
