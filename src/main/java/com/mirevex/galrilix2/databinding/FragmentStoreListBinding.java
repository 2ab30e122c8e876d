/*
 * Binds the store-list layout, rooted in a ConstraintLayout, to a RecyclerView and to a nested
 * header section. The header child is first found as a plain View and then wrapped in its own
 * AdapterStoreListHeaderBinding. Callers therefore reach the header's children through
 * layoutPermissionWarning rather than through fields of this class. Both inflate overloads end in
 * bind, which throws with the missing ID if either required child is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentStoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the header's root and children are read
   * through AdapterStoreListHeaderBinding.
   */
  @NonNull
  public final AdapterStoreListHeaderBinding layoutPermissionWarning;

  @NonNull
  public final RecyclerView rv;

  private FragmentStoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterStoreListHeaderBinding layoutPermissionWarning, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutPermissionWarning = layoutPermissionWarning;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_permission_warning;
      // Typed as View because it is only used to build the nested binding in the next step.
      View layoutPermissionWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionWarning == null) {
        break missingId;
      }
      // Runs before rv is looked up. If this call throws, the rv check is never reached.
      AdapterStoreListHeaderBinding binding_layoutPermissionWarning = AdapterStoreListHeaderBinding.bind(layoutPermissionWarning);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children are found. A different root
      // type fails here with ClassCastException.
      return new FragmentStoreListBinding((ConstraintLayout) rootView,
          binding_layoutPermissionWarning, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
