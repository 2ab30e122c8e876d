/*
 * Wraps the RelativeLayout root of loadingview. No children are looked up, so bind cannot fail on
 * a missing id, only on a null root or a root of another type.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mirevex.galrilix2.R;

/**
 * Holds the root of loadingview; the loading row reads no child views.
 */
public final class LoadingviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoadingviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingviewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at run time, so this check gives the failure a
    // named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new LoadingviewBinding((RelativeLayout) rootView);
  }
}
