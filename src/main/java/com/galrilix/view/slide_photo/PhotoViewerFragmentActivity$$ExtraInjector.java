/*
 * Copies the two required launch extras into the activity's fields, and is run by Dart.inject from
 * onCreate. If either key is missing it throws IllegalStateException, so a launch without both
 * extras fails at once.
 */
package com.galrilix.view.slide_photo;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class PhotoViewerFragmentActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PhotoViewerFragmentActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "photoData");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'photoData' for field 'photoData' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // An unchecked cast: the list's element type is not verified here.
    target.photoData = (ArrayList<String>) object;
    object = finder.getExtra(source, "selectPosition");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'selectPosition' for field 'selectPosition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unboxed into the int field. A value stored under this key that is not an Integer throws
    // ClassCastException.
    target.currentPosition = (Integer) object;
  }
}
