/*
 * Binds the fragment_set_card_list layout, holding its LinearLayout root, a RecyclerView, a
 * Toolbar and a title TextView. inflate builds the tree and passes it to bind, which checks the
 * three ids in turn and throws on the first missing one before creating the immutable holder.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentSetCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSetCardActionbarTitle;

  private FragmentSetCardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSetCardActionbarTitle) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
    this.tvSetCardActionbarTitle = tvSetCardActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so root is the layout's own root. The parent, when given, still
   * supplies layout params, and attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentSetCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetCardListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failing id out. With recycleView
    // present and toolbar absent, the message names toolbar.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSetCardActionbarTitle;
      TextView tvSetCardActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCardActionbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed.
      return new FragmentSetCardListBinding((LinearLayout) rootView, recycleView, toolbar,
          tvSetCardActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
