/*
 * A staged intent builder for the photo viewer. Each step returns the type of the next step, so
 * build can only be reached after both photoData and selectPosition are given. The values collect
 * in a Bundler and are copied into the intent at the end.
 */
package com.galrilix.view.slide_photo;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoViewerFragmentActivity$$IntentBuilder {
  private Intent intent;

  private com.f2prateek.dart.henson.Bundler bundler = com.f2prateek.dart.henson.Bundler.create();

  public PhotoViewerFragmentActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, com.galrilix.view.slide_photo.PhotoViewerFragmentActivity.class);
  }

  /**
   * Stores the list under the same "photoData" key the extra injector reads; selectPosition
   * follows, then build.
   */
  public AfterSettingPhotoData photoData(ArrayList<String> photoData) {
    bundler.put("photoData", photoData);
    return new AfterSettingPhotoData();
  }

  public class AfterSettingPhotoData {
    public AllSet selectPosition(int selectPosition) {
      bundler.put("selectPosition", selectPosition);
      return new AllSet();
    }
  }

  public class AllSet {
    /**
     * Each build call puts the collected extras into the same intent object and returns it.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
