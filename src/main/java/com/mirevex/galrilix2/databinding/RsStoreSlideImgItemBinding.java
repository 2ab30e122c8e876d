/*
 * Binds the rs_store_slide_img_item layout, whose root is itself an ImageView with no children, so
 * the binding holds only that root; inflate builds it and bind wraps it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirevex.galrilix2.R;

public final class RsStoreSlideImgItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private RsStoreSlideImgItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RsStoreSlideImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsStoreSlideImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rs_store_slide_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsStoreSlideImgItemBinding bind(@NonNull View rootView) {
    // Without child lookups this explicit check is the only missing-view error, and it names the
    // parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    return new RsStoreSlideImgItemBinding((ImageView) rootView);
  }
}
