/*
 * Binds the seven views of the fragment_gift_select layout into one object whose fields are fixed
 * at construction. inflate creates the tree and passes its root to bind; bind can also be called
 * on a root that was inflated elsewhere. Lookups run in a fixed order: the toolbar, then the
 * button, loading overlay, button row, progress bar, list and title. The first one that fails
 * stops the rest.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentGiftSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGiftContainer;

  @NonNull
  public final TextView tvGiftToolBarTitle;

  private FragmentGiftSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar actionbar,
      @NonNull Button btnConfirm, @NonNull FrameLayout flLoading, @NonNull LinearLayout llBtnContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvGiftContainer,
      @NonNull TextView tvGiftToolBarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnConfirm = btnConfirm;
    this.flLoading = flLoading;
    this.llBtnContainer = llBtnContainer;
    this.progressBar = progressBar;
    this.rvGiftContainer = rvGiftContainer;
    this.tvGiftToolBarTitle = tvGiftToolBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is created without container layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_select, parent, false);
    // With attachToParent true, parent has to be non-null; the root is added only after inflation,
    // as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftSelectBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if the layout has no btnConfirm, the toolbar lookup succeeds and id is then set
    // to R.id.btnConfirm. That lookup returns null, and the break skips all later lookups with
    // that ID still in id.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvGiftContainer;
      RecyclerView rvGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftContainer == null) {
        break missingId;
      }

      id = R.id.tvGiftToolBarTitle;
      TextView tvGiftToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftToolBarTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // fails here with a ClassCastException, after all seven lookups have succeeded.
      return new FragmentGiftSelectBinding((ConstraintLayout) rootView, actionbar, btnConfirm,
          flLoading, llBtnContainer, progressBar, rvGiftContainer, tvGiftToolBarTitle);
    }
    // Turns the numeric ID into its resource name, such as "com.mirevex.galrilix2:id/flLoading", so
    // the message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception instead of a null return, so every call that
    // returns yields a fully populated object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
