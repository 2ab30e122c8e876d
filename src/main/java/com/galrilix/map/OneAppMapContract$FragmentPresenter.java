package com.galrilix.map;

import com.galrilix.base.fragment.mvp.BaseContract$Presenter;
import com.galrilix.model.MapModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Presenter side of the map screen. The view it drives is OneAppMapContract$FragmentView.
 */
public interface OneAppMapContract$FragmentPresenter extends BaseContract$Presenter<OneAppMapContract$FragmentView> {
    void loadMapData();

    void onTabSelected(int tabPosition);

    /**
     * Takes Object, so which item types are accepted is left to the implementation.
     */
    void onItemSelected(Object itemToSelect);

    void onMapModelSelected(MapModel mapModel);

    void onMapCameraMoved(LatLng latLng);

    void onMarkerClick(Marker marker);

    void onRetry();

    Object getSelectedItem();

    void refreshMarkers();

    void setLoadingState(boolean isLoading);

    LatLng getCurrentLocation();

    void onMapReady();
}
