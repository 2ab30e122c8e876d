/*
 * Binds the adapter_simple_radio_selector layout: a LinearLayout root holding a LinearLayout
 * container, a RadioButton and a TextView title. Callers obtain it through inflate or bind. bind
 * checks all three ids before the private constructor runs, so each field is non-null on any
 * returned instance.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * R.layout.adapter_simple_radio_selector View Binding Wrapper 類別
 */
public final class AdapterSimpleRadioSelectorBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 對應 xml 中的 id 為 "container" 的元件
   */
  @NonNull
  public final LinearLayout container;

  /**
   * 對應 xml 中的 id 為 "radio" 的元件
   */
  @NonNull
  public final RadioButton radio;

  /**
   * 對應 xml 中的 id 為 "tvTitle" 的元件
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private. rootView and container are both LinearLayout, so their positions in the call from
   * bind must not be swapped.
   */
  private AdapterSimpleRadioSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioButton radio, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.radio = radio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleRadioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Inflation itself never attaches, so the result stays the layout root.
   */
  @NonNull
  public static AdapterSimpleRadioSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_simple_radio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up container, radio and tvTitle in that order, then casts the root to LinearLayout. That
   * cast throws ClassCastException if the layout's root type changes.
   */
  @NonNull
  public static AdapterSimpleRadioSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterSimpleRadioSelectorBinding((LinearLayout) rootView, container, radio,
          tvTitle);
    }
    // Reached only after a break. If radio is missing, for instance, id holds R.id.radio, and that
    // name, not tvTitle's, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
