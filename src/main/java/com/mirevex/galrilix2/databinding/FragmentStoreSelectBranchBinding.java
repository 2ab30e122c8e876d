/*
 * Binds the store-select-branch layout, rooted in a LinearLayout, to a RecyclerView, a Toolbar and
 * a page-name TextView. As in the other bindings, inflate builds the tree and passes it to bind.
 * bind checks each child in turn and builds the holder only when all three are present; otherwise
 * it throws with the first missing ID's resource name. The file imports R from a library package.
 * The toolbar ID comes from that class, while the layout, rv and tv_page_name come from the app's
 * fully qualified R.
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

import com.pierfrancescosoffritti.androidyoutubeplayer.chromecast.chromecastsender.R;

public final class FragmentStoreSelectBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is attached here. The caller supplies both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored without any text set. Filling it is left to the caller.
   */
  @NonNull
  public final TextView tvPageName;

  private FragmentStoreSelectBranchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull Toolbar toolbar, @NonNull TextView tvPageName) {
    this.rootView = rootView;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreSelectBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSelectBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app's R, since the unqualified R here refers to the imported library
    // class. The attach step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.mirevex.galrilix2.R.layout.fragment_store_select_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSelectBranchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // rv is checked first, so a layout missing several children reports rv before toolbar or
      // tv_page_name.
      id = com.mirevex.galrilix2.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Taken from the imported library R, unlike the other two IDs. The toolbar is found only if
      // the layout uses this same ID value.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.mirevex.galrilix2.R.id.tv_page_name;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed.
      return new FragmentStoreSelectBranchBinding((LinearLayout) rootView, rv, toolbar,
          tvPageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
