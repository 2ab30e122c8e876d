package com.galrilix.map;

import androidx.collection.ArrayMap;

import com.galrilix.base.fragment.mvp.BaseContract$View;
import com.galrilix.model.CityList;
import com.galrilix.model.MapModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * View side of the map screen. The presenter calls these methods to render its state.
 */
public interface OneAppMapContract$FragmentView extends BaseContract$View {
    void showTitle(String title);

    void showMessage(String message);

    void clearMap();

    void showCategories(ArrayList<CityList.CatListBean> categories, int position);

    void hideFilter();

    void showFilter();

    /**
     * keys is an ordered list of String keys. itemsByKey holds a LinkedList of MapModel for each
     * key.
     */
    void showMapItems(LinkedList<String> keys, ArrayMap<String, LinkedList<MapModel>> itemsByKey);

    void moveCamera2(LatLng latLng, boolean smoothAnimate);

    /**
     * Returns the created Marker so the caller can hold on to it.
     */
    Marker addMarker(int markerId, boolean isSpotItem, CharSequence title, LatLng latLng, int rank);

    void selectTab(int tabToSelect);

    void setTabPosition(int position);

    void showEmptyMap();

    void showEmptyState();

    void hideLoading();

    void dismissDialog();

    void centerMap(LatLng latLng);
}
