/*
 * Binds the adapter_order_image layout: a LinearLayout root with an image, an included cell-icon
 * block, a bottom LinearLayout and six text views. Both inflate overloads end in bind, which walks
 * nine ids in the order below. It throws with the resource name of the first id that cannot be
 * found. The included block is wrapped in an AvailableCellIconBinding while bind runs, so a
 * returned instance exposes it as a typed nested binding rather than a raw View.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderImg;

  /**
   * A nested binding for the included block; its child views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final AvailableCellIconBinding layoutAvailableCellIcon;

  @NonNull
  public final LinearLayout llOrderBottom;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateIndicator;

  @NonNull
  public final TextView tvOrderExtraLabel;

  @NonNull
  public final TextView tvOrderSlash;

  @NonNull
  public final TextView tvOrderSpotName;

  @NonNull
  public final TextView tvOrderStoreName;

  private AdapterOrderImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOrderImg,
      @NonNull AvailableCellIconBinding layoutAvailableCellIcon,
      @NonNull LinearLayout llOrderBottom, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderDateIndicator, @NonNull TextView tvOrderExtraLabel,
      @NonNull TextView tvOrderSlash, @NonNull TextView tvOrderSpotName,
      @NonNull TextView tvOrderStoreName) {
    this.rootView = rootView;
    this.ivOrderImg = ivOrderImg;
    this.layoutAvailableCellIcon = layoutAvailableCellIcon;
    this.llOrderBottom = llOrderBottom;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateIndicator = tvOrderDateIndicator;
    this.tvOrderExtraLabel = tvOrderExtraLabel;
    this.tvOrderSlash = tvOrderSlash;
    this.tvOrderSpotName = tvOrderSpotName;
    this.tvOrderStoreName = tvOrderStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.adapter_order_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_order_img;
      ImageView ivOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderImg == null) {
        break missingId;
      }

      id = R.id.layout_available_cell_icon;
      // Found as a plain View and wrapped right away, so AvailableCellIconBinding.bind runs before
      // the seven later lookups. If one of those later lookups fails, the nested binding built
      // here is discarded along with the exception.
      View layoutAvailableCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableCellIcon == null) {
        break missingId;
      }
      AvailableCellIconBinding binding_layoutAvailableCellIcon = AvailableCellIconBinding.bind(layoutAvailableCellIcon);

      // id moves on to the next lookup before searching. If it were set after the search instead,
      // a missing view would be reported under the previous id.
      id = R.id.ll_order_bottom;
      LinearLayout llOrderBottom = ViewBindings.findChildViewById(rootView, id);
      if (llOrderBottom == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_date_indicator;
      TextView tvOrderDateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateIndicator == null) {
        break missingId;
      }

      id = R.id.tv_order_extra_label;
      TextView tvOrderExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_slash;
      TextView tvOrderSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSlash == null) {
        break missingId;
      }

      id = R.id.tv_order_spot_name;
      TextView tvOrderSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSpotName == null) {
        break missingId;
      }

      // Last of the nine checks. A layout lacking only tv_order_store_name still runs the eight
      // earlier lookups and the nested bind before failing here.
      id = R.id.tv_order_store_name;
      TextView tvOrderStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStoreName == null) {
        break missingId;
      }

      return new AdapterOrderImageBinding((LinearLayout) rootView, ivOrderImg,
          binding_layoutAvailableCellIcon, llOrderBottom, tvOrderDate, tvOrderDateIndicator,
          tvOrderExtraLabel, tvOrderSlash, tvOrderSpotName, tvOrderStoreName);
    }
    // The message reads Missing required view with ID: followed by the package:type/name string
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
