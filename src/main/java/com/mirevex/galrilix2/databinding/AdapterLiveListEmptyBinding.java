/*
 * Wraps the adapter_live_list_empty layout, whose ConstraintLayout root holds one required
 * TextView. Both inflate overloads create the view tree and then call bind. bind can also take a
 * root that is already inflated. It looks the TextView up once and keeps it in a final field, so
 * callers need no further findViewById calls.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterLiveListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLiveListItemEmpty;

  private AdapterLiveListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLiveListItemEmpty) {
    this.rootView = rootView;
    this.tvLiveListItemEmpty = tvLiveListItemEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_live_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_live_list_item_empty;
      TextView tvLiveListItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterLiveListEmptyBinding((ConstraintLayout) rootView, tvLiveListItemEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
