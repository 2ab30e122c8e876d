/*
 * Binds the rank_special_header layout, whose RelativeLayout root holds the single ImageView
 * iv_special_header; inflate builds the layout and bind locates that image or throws naming its
 * id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class RankSpecialHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpecialHeader;

  private RankSpecialHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpecialHeader) {
    this.rootView = rootView;
    this.ivSpecialHeader = ivSpecialHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSpecialHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSpecialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root itself, which is what bind receives.
    View root = inflater.inflate(R.layout.rank_special_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since it is used here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSpecialHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // With one child, the break can only fire for iv_special_header, so the message always names
    // that id.
    missingId: {
      id = R.id.iv_special_header;
      ImageView ivSpecialHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialHeader == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException even though the image was
      // found.
      return new RankSpecialHeaderBinding((RelativeLayout) rootView, ivSpecialHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
