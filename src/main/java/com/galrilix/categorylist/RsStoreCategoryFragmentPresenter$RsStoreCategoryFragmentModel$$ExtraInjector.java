/*
 * Copies six required extras from the source into the model, reading each by key through
 * finder.getExtra. The int and double values are unboxed. A missing key throws
 * IllegalStateException naming it. Fields earlier in the order are already set by then.
 */
package com.galrilix.categorylist;

import com.f2prateek.dart.Dart;

/**
 * Dart's extra injector for RsStoreCategoryFragmentModel (what dart-processor writes for its @InjectExtra fields);
 * the keys are the ones RsStoreCategoryFragment$$IntentBuilder puts.
 */
public class RsStoreCategoryFragmentPresenter$RsStoreCategoryFragmentModel$$ExtraInjector {
  public static void inject(Dart.Finder finder, RsStoreCategoryFragmentPresenter.RsStoreCategoryFragmentModel target, Object source) {
    // The cast unboxes an Integer; an extra stored as another boxed type throws
    // ClassCastException.
    target.channelId = (int) required(finder, source, "channelID");
    target.catId = (int) required(finder, source, "catID");
    // The title and name go through setters, while the other four values are assigned to fields
    // directly.
    target.setRsListPageTitle((String) required(finder, source, "rsListPageTitle"));
    target.setCatName((String) required(finder, source, "catName"));
    target.userLocationLat = (double) required(finder, source, "user_location_lat");
    target.userLocationLng = (double) required(finder, source, "user_location_lng");
  }

  /**
   * Only null counts as missing, so an empty string is accepted.
   */
  private static Object required(Dart.Finder finder, Object source, String key) {
    Object value = finder.getExtra(source, key);
    if (value == null) {
      throw new IllegalStateException("Required extra with key '" + key + "' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    return value;
  }
}
