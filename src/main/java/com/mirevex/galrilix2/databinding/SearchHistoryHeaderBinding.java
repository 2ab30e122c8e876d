/*
 * Wraps the views of the search_history_header layout so callers reach its title text, its
 * cross-region button text and the container without doing their own lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind finds each required child and either
 * returns a fully filled binding with final fields or throws, naming the first missing id. The
 * container field and getRoot both hold the root RelativeLayout itself.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class SearchHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSearchCrossRegion;

  @NonNull
  public final RelativeLayout searchHeaderContainer;

  @NonNull
  public final TextView searchHeaderTitle;

  private SearchHistoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSearchCrossRegion, @NonNull RelativeLayout searchHeaderContainer,
      @NonNull TextView searchHeaderTitle) {
    this.rootView = rootView;
    this.btnSearchCrossRegion = btnSearchCrossRegion;
    this.searchHeaderContainer = searchHeaderContainer;
    this.searchHeaderTitle = searchHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while leaving
    // attachment to the flag below. attachToParent true needs a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.search_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so if both the button and the title are missing, the message
    // names btn_search_cross_region.
    missingId: {
      id = R.id.btn_search_cross_region;
      TextView btnSearchCrossRegion = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCrossRegion == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than looked up. A root that is not
      // a RelativeLayout fails here with ClassCastException instead of the missing-view message.
      RelativeLayout searchHeaderContainer = (RelativeLayout) rootView;

      id = R.id.search_header_title;
      TextView searchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderTitle == null) {
        break missingId;
      }

      return new SearchHistoryHeaderBinding((RelativeLayout) rootView, btnSearchCrossRegion,
          searchHeaderContainer, searchHeaderTitle);
    }
    // getResourceName gives the full name, e.g. com.mirevex.galrilix2:id/search_header_title,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
