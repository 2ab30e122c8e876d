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
   * Stores the list under the same "photoData" key the extra injector reads; the returned step
   * type has no members.
   */
  public AfterSettingPhotoData photoData(ArrayList<String> photoData) {
    bundler.f("photoData", photoData);
    return new AfterSettingPhotoData();
  }

  public class AfterSettingPhotoData {
  }
}
