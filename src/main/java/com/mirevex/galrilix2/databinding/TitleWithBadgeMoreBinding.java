/*
 * Binds the title_with_badge_more layout, a RelativeLayout root with a required badge image, a
 * required title text and a required text view named tvHomeSpecialMore. bind checks the badge,
 * takes the root by cast, then checks the title and the second text. It throws with the first
 * missing id's resource name or returns one binding. llHomeSpecialRootTitle and getRoot both hold
 * the root RelativeLayout.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class TitleWithBadgeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final RelativeLayout llHomeSpecialRootTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHomeSpecialMore;

  private TitleWithBadgeMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBadge,
      @NonNull RelativeLayout llHomeSpecialRootTitle, @NonNull TextView title,
      @NonNull TextView tvHomeSpecialMore) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.llHomeSpecialRootTitle = llHomeSpecialRootTitle;
    this.title = title;
    this.tvHomeSpecialMore = tvHomeSpecialMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithBadgeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithBadgeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the flag. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.title_with_badge_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithBadgeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // Cast after the badge lookup but before the title lookup. A root that is not a
      // RelativeLayout, with the badge present, throws ClassCastException before title is checked.
      RelativeLayout llHomeSpecialRootTitle = (RelativeLayout) rootView;

      // This id is read from butterknife.R rather than the app's R. findChildViewById matches only
      // the int value, so the lookup succeeds only if the layout's title view carries that same
      // value.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_home_special_more;
      TextView tvHomeSpecialMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSpecialMore == null) {
        break missingId;
      }

      return new TitleWithBadgeMoreBinding((RelativeLayout) rootView, ivBadge, llHomeSpecialRootTitle, title, tvHomeSpecialMore);
    }
    // The name is resolved through the root's resources, whichever R class the failing id came
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
