/*
 * Binds the actionbar_populous layout, a Toolbar root holding a notification RelativeLayout and
 * three TextViews. inflate creates the layout and hands its root to bind; bind finds each child by
 * id in a fixed order and builds the object only when all four are present, otherwise it throws
 * NullPointerException naming the missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ActionbarPopulousBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout rlPopularNotification;

  @NonNull
  public final TextView tvPopularNotificationCount;

  @NonNull
  public final TextView tvPopularPeopleView;

  @NonNull
  public final TextView tvPopularTitle;

  private ActionbarPopulousBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout rlPopularNotification,
      @NonNull TextView tvPopularNotificationCount, @NonNull TextView tvPopularPeopleView,
      @NonNull TextView tvPopularTitle) {
    this.rootView = rootView;
    this.rlPopularNotification = rlPopularNotification;
    this.tvPopularNotificationCount = tvPopularNotificationCount;
    this.tvPopularPeopleView = tvPopularPeopleView;
    this.tvPopularTitle = tvPopularTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarPopulousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarPopulousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, and a given parent only
    // supplies layout params; addView does the attach, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.actionbar_populous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarPopulousBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path below; only a full pass through all four checks returns.
    missingId: {
      id = R.id.rl_popular_notification;
      RelativeLayout rlPopularNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlPopularNotification == null) {
        break missingId;
      }

      id = R.id.tv_popular_notification_count;
      TextView tvPopularNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_popular_people_view;
      TextView tvPopularPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularPeopleView == null) {
        break missingId;
      }

      id = R.id.tv_popular_title;
      TextView tvPopularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar only here, after every lookup succeeded, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new ActionbarPopulousBinding((Toolbar) rootView, rlPopularNotification,
          tvPopularNotificationCount, tvPopularPeopleView, tvPopularTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
