/*
 * Binds the comment segment layout, which has two buttons under a LinearLayout root. inflate
 * builds the tree, and bind requires both buttons before building the holder, whose fields never
 * change afterwards.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCommentSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRatingRecently;

  @NonNull
  public final Button btnRatingTotal;

  private AdapterCommentSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRatingRecently, @NonNull Button btnRatingTotal) {
    this.rootView = rootView;
    this.btnRatingRecently = btnRatingRecently;
    this.btnRatingTotal = btnRatingTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The check below adds the view only on
    // request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.adapter_comment_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentSegmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is updated before each lookup, so a break leaves it on the ID that failed.
    missingId: {
      id = R.id.btn_rating_recently;
      Button btnRatingRecently = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingRecently == null) {
        break missingId;
      }

      // If btn_rating_recently is found but btn_rating_total is not, this check breaks and the
      // message names btn_rating_total.
      id = R.id.btn_rating_total;
      Button btnRatingTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingTotal == null) {
        break missingId;
      }

      return new AdapterCommentSegmentBinding((LinearLayout) rootView, btnRatingRecently,
          btnRatingTotal);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
