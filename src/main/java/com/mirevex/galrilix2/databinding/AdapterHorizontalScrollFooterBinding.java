/*
 * Wraps the adapter_horizontal_scroll_footer layout, whose RelativeLayout root is the only view
 * bound; there are no child lookups, so bind can fail only on a null or wrongly typed root.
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

public final class AdapterHorizontalScrollFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AdapterHorizontalScrollFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHorizontalScrollFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, root returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHorizontalScrollFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_horizontal_scroll_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHorizontalScrollFooterBinding bind(@NonNull View rootView) {
    // Without this check the cast would accept null and produce a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new AdapterHorizontalScrollFooterBinding((RelativeLayout) rootView);
  }
}
