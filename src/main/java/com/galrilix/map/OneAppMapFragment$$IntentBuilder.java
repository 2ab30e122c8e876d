/*
 * Builds an Intent that targets OneAppMapFragment through a chain of step objects. Each step
 * writes one value into the shared Bundler and returns the next step, so the six required values
 * must be given in a fixed order: actionBarTitle, catID, catListBeanList, channelID, initLocation,
 * simpleCityList. Only then does AllSet appear, where the two user-location doubles are optional
 * and build attaches everything to the intent.
 */
package com.galrilix.map;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.galrilix.model.CityList;
import com.galrilix.model.SimpleCityList;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class OneAppMapFragment$$IntentBuilder {
  private Intent intent;

  /**
   * Shared by every step class. The step classes are non-static inner classes, so they all write
   * into this one builder instance's Bundler.
   */
  private Bundler bundler = Bundler.create();

  public OneAppMapFragment$$IntentBuilder(Context context) {
    intent = new Intent(context, OneAppMapFragment.class);
  }

  public AfterSettingActionBarTitle actionBarTitle(String actionBarTitle) {
    bundler.put("actionBarTitle", actionBarTitle);
    return new AfterSettingActionBarTitle();
  }

  public class AfterSettingActionBarTitle {
    public AfterSettingCatID catId(int catID) {
      bundler.put("catID", catID);
      return new AfterSettingCatID();
    }
  }

  public class AfterSettingCatID {
    public AfterSettingCatListBeanList catListBeanList(ArrayList<CityList.CatListBean> catListBeanList) {
      bundler.put("catListBeanList", catListBeanList);
      return new AfterSettingCatListBeanList();
    }
  }

  public class AfterSettingCatListBeanList {
    public AfterSettingChannelID channelId(int channelID) {
      bundler.put("channelID", channelID);
      return new AfterSettingChannelID();
    }
  }

  public class AfterSettingChannelID {
    public AfterSettingInitLocation initLocation(LatLng initLocation) {
      bundler.put("initLocation", initLocation);
      return new AfterSettingInitLocation();
    }
  }

  public class AfterSettingInitLocation {
    public AllSet simpleCityList(SimpleCityList simpleCityList) {
      bundler.put("simpleCityList", simpleCityList);
      return new AllSet();
    }
  }

  /**
   * The required chain ends here, so build can only be reached after all six required values are
   * set.
   */
  public class AllSet {

    /**
     * These two keys are snake_case, unlike the camelCase keys of the required steps, so readers
     * must look them up under exactly these strings.
     */
    public AllSet userLocationLng(double userLocationLng) {
      bundler.put("user_location_lng", userLocationLng);
      return this;
    }

    public AllSet userLocationLat(double userLocationLat) {
      bundler.put("user_location_lat", userLocationLat);
      return this;
    }

    /**
     * Copies the collected bundle into the intent as extras. Calling build again returns the same
     * Intent object.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
