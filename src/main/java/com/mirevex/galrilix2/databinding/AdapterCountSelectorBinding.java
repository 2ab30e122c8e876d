/*
 * Wraps one inflated counter layout as a typed binding: two image buttons, a text field and an
 * inner linear layout, all reached through final fields. inflate builds the view tree and passes
 * its root to bind, which finds each child by ID and creates the binding only when all four exist.
 * A missing child stops the lookups and raises an exception that names the absent ID instead of
 * returning a partly filled binding.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCountSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout llBaseLayout;

  /**
   * Only bind calls this, after it has checked that each argument is non-null.
   */
  private AdapterCountSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMinus, @NonNull ImageButton btnPlus, @NonNull EditText etNumber,
      @NonNull LinearLayout llBaseLayout) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.etNumber = etNumber;
    this.llBaseLayout = llBaseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater's return value as the layout's own root. The manual addView
    // below attaches it only when asked, so bind always receives the root and not the parent.
    View root = inflater.inflate(R.layout.adapter_count_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCountSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first null one ends the block. If btnMinus is
      // missing, for example, the remaining three IDs are never searched.
      id = R.id.btnMinus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.llBaseLayout;
      LinearLayout llBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type fails here
      // with ClassCastException even though all four children were found.
      return new AdapterCountSelectorBinding((ConstraintLayout) rootView, btnMinus, btnPlus,
          etNumber, llBaseLayout);
    }
    // getResourceName turns the int ID into its full resource name for the message, so the error
    // shows which layout entry is absent and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
