/*
 * Copies values from a source object (the Bundle passed in by the presenter's constructor) into
 * the fields of an OneAppMapFragmentModel, looking up each key through the Dart finder. Six keys
 * are required and throw IllegalStateException when missing. The two user-location coordinates are
 * optional. Fields are set in order, so a missing key leaves the fields after it unassigned while
 * the earlier ones are already filled.
 */
package com.galrilix.map;

import com.f2prateek.dart.Dart;
import com.galrilix.model.CityList;
import com.galrilix.model.SimpleCityList;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class OneAppMapPresenter$OneAppMapFragmentModel$$ExtraInjector {
  public static void inject(Dart.Finder finder, OneAppMapPresenter.OneAppMapFragmentModel target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "catListBeanList");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'catListBeanList' for field 'catListBeanList' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast is unchecked, so a list holding other element types is not detected here.
    target.catListBeanList = (ArrayList<CityList.CatListBean>) value;
    value = finder.getExtra(source, "catID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'catID' for field 'catID' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unboxing into the int field means a stored value that is not an Integer fails with
    // ClassCastException.
    target.catID = (Integer) value;
    value = finder.getExtra(source, "channelID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'channelID' for field 'channelID' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.channelID = (Integer) value;
    value = finder.getExtra(source, "simpleCityList");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'simpleCityList' for field 'simpleCityList' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.simpleCityList = (SimpleCityList) value;
    value = finder.getExtra(source, "user_location_lat");
    // When absent, the field keeps its declared default of 0.
    if (value != null) {
      target.userLocationLat = (Double) value;
    }
    value = finder.getExtra(source, "user_location_lng");
    if (value != null) {
      target.userLocationLng = (Double) value;
    }
    value = finder.getExtra(source, "initLocation");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'initLocation' for field 'initLocation' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.initLocation = (LatLng) value;
    value = finder.getExtra(source, "actionBarTitle");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'actionBarTitle' for field 'actionBarTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.actionBarTitle = (String) value;
  }
}
