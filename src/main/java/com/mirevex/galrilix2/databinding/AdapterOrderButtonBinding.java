/*
 * Binds the adapter_order_button layout: a LinearLayout root containing a Button and a
 * LinearLayout container, both required. inflate creates the tree, optionally adds it to the given
 * parent and then calls bind. bind resolves btn before ll_btn_container and throws naming the
 * first one that is absent.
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

public final class AdapterOrderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * A LinearLayout below the root, not the root itself, since bind finds it by id among the root's
   * descendants.
   */
  @NonNull
  public final LinearLayout llBtnContainer;

  private AdapterOrderButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout llBtnContainer) {
    this.rootView = rootView;
    this.btn = btn;
    this.llBtnContainer = llBtnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      // btn is checked first, so when both views are missing the exception names btn.
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; other root types throw
      // ClassCastException.
      return new AdapterOrderButtonBinding((LinearLayout) rootView, btn, llBtnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
