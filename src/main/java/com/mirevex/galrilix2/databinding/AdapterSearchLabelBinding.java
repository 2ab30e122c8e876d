/*
 * Binds the adapter_search_label layout. bind looks up the FlowLayout and the included
 * search-title view under the root, wraps that include with AdapterSearchPopupBinding, and reuses
 * the root itself as llSearchLabelContent. Both inflate methods route through bind, so every
 * instance is built from a fully checked tree.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * R.layout.adapter_search_label View Binding Wrapper 類別
 */
public final class AdapterSearchLabelBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 對應 xml 中的 id 為 "flLabelContent" 的元件
   */
  @NonNull
  public final FlowLayout flLabelContent;

  /**
   * 對應 xml 中的 id 為 "includeSearchTitle" 的元件
   */
  @NonNull
  public final AdapterSearchPopupBinding includeSearchTitle;

  /**
   * 對應 xml 中的 id 為 "llSearchLabelContent" 的元件
   */
  @NonNull
  public final LinearLayout llSearchLabelContent;

  /**
   * Private, so only bind can build an instance. rootView and llSearchLabelContent receive the
   * same object.
   */
  private AdapterSearchLabelBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flLabelContent, @NonNull AdapterSearchPopupBinding includeSearchTitle,
      @NonNull LinearLayout llSearchLabelContent) {
    this.rootView = rootView;
    this.flLabelContent = flLabelContent;
    this.includeSearchTitle = includeSearchTitle;
    this.llSearchLabelContent = llSearchLabelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. Inflating with
   * false keeps the returned view the layout root that bind expects.
   */
  @NonNull
  public static AdapterSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flLabelContent;
      FlowLayout flLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (flLabelContent == null) {
        break missingId;
      }

      id = R.id.includeSearchTitle;
      View includeSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchTitle == null) {
        break missingId;
      }
      // AdapterSearchPopupBinding.bind runs right away and checks ivClear and tvHeadTitle inside
      // the include. It throws before this method returns if either is missing, and its cast
      // requires the include's root to be a ConstraintLayout.
      AdapterSearchPopupBinding binding_includeSearchTitle = AdapterSearchPopupBinding.bind(includeSearchTitle);

      // No lookup is done for this id; the root view itself is taken as llSearchLabelContent.
      // Changing the root's type in the layout therefore breaks this cast and the one below.
      LinearLayout llSearchLabelContent = (LinearLayout) rootView;

      return new AdapterSearchLabelBinding((LinearLayout) rootView, flLabelContent,
          binding_includeSearchTitle, llSearchLabelContent);
    }
    // Only the two looked-up ids can reach here. For example, a missing flLabelContent leaves id
    // at R.id.flLabelContent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
