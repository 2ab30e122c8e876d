/*
 * Binds the adapter_search_popup layout, a ConstraintLayout root with an ImageView ivClear and a
 * TextView tvHeadTitle, through the usual inflate-then-bind path. Its bind also serves as the
 * nested binder that AdapterSearchLabelBinding calls on its included title view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * R.layout.adapter_search_popup View Binding Wrapper 類別
 */
public final class AdapterSearchPopupBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 對應 xml 中的 id 為 "ivClear" 的元件
   */
  @NonNull
  public final ImageView ivClear;

  /**
   * 對應 xml 中的 id 為 "tvHeadTitle" 的元件
   */
  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Private; called only from bind once both children are known to be non-null.
   */
  private AdapterSearchPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClear,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static AdapterSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_search_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivClear and then tvHeadTitle. When it is called for an include, rootView is the
   * included view, so the cast below requires that include's root to be a ConstraintLayout.
   */
  @NonNull
  public static AdapterSearchPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvHeadTitle;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new AdapterSearchPopupBinding((ConstraintLayout) rootView, ivClear, tvHeadTitle);
    }
    // If ivClear is missing the checks stop there and tvHeadTitle is never looked up, so only the
    // first absent id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
