/*
 * Holds the view binding for a PhotoSlideAdapter slide holder: the constructor fills the holder's
 * image field from its item view, and unbind clears that field again.
 */
package com.galrilix.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class PhotoSlideAdapter$PhotoSlideHolders_ViewBinding implements Unbinder {
  public PhotoSlideAdapter.PhotoSlideHolders target;

  public PhotoSlideAdapter$PhotoSlideHolders_ViewBinding(PhotoSlideAdapter.PhotoSlideHolders target,
      View source) {
    this.target = target;

    target.ivSlideImg = Utils.findRequiredViewAsType(source, R.id.iv_photo_slide, "field 'ivSlideImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoSlideAdapter.PhotoSlideHolders target = this.target;
    // A second unbind finds target already cleared and fails here, so the holder is never touched
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSlideImg = null;
  }
}
