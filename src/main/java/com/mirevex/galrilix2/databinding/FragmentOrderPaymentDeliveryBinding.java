/*
 * Binds the tree of R.layout.fragment_order_payment_delivery: a LinearLayout root with two
 * LinearLayouts, two RecyclerViews and three TextViews, all exposed as non-null fields. It is used
 * on its own through inflate, or by FragmentOrderPaymentBinding.bind, which passes it the view
 * found under R.id.view_delivery_container. In that case the inflate methods are skipped, and the
 * container view becomes this binding's root. bind checks seven ids in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderPaymentDeliveryBinding implements ViewBinding {
  /**
   * Returned by getRoot. When bind is reached from the payment binding, a container that is not a
   * LinearLayout fails the constructor-call cast with ClassCastException, even though all seven
   * lookups succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeliveryContainer;

  @NonNull
  public final LinearLayout llMarketContainer;

  @NonNull
  public final RecyclerView rvDeliveryList;

  @NonNull
  public final RecyclerView rvMarketList;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvMarketTitle;

  @NonNull
  public final TextView tvOrderPaymentDelivery;

  private FragmentOrderPaymentDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeliveryContainer, @NonNull LinearLayout llMarketContainer,
      @NonNull RecyclerView rvDeliveryList, @NonNull RecyclerView rvMarketList,
      @NonNull TextView tvDeliveryTitle, @NonNull TextView tvMarketTitle,
      @NonNull TextView tvOrderPaymentDelivery) {
    this.rootView = rootView;
    this.llDeliveryContainer = llDeliveryContainer;
    this.llMarketContainer = llMarketContainer;
    this.rvDeliveryList = rvDeliveryList;
    this.rvMarketList = rvMarketList;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvMarketTitle = tvMarketTitle;
    this.tvOrderPaymentDelivery = tvOrderPaymentDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPaymentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaymentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. attachToParent of true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_payment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the tree under rootView for the id. Its result is cast to the
      // declared type, so a view with the right id but the wrong class throws ClassCastException.
      LinearLayout llDeliveryContainer = ViewBindings.findChildViewById(rootView, R.id.ll_delivery_container);
      if (llDeliveryContainer == null) {
        id = R.id.ll_delivery_container;
        break missingId;
      }

      LinearLayout llMarketContainer = ViewBindings.findChildViewById(rootView, R.id.ll_market_container);
      if (llMarketContainer == null) {
        id = R.id.ll_market_container;
        break missingId;
      }

      RecyclerView rvDeliveryList = ViewBindings.findChildViewById(rootView, R.id.rv_delivery_list);
      // Checks stop at the first null. If rv_delivery_list and tv_market_title are both absent,
      // only rv_delivery_list is reported.
      if (rvDeliveryList == null) {
        id = R.id.rv_delivery_list;
        break missingId;
      }

      RecyclerView rvMarketList = ViewBindings.findChildViewById(rootView, R.id.rv_market_list);
      if (rvMarketList == null) {
        id = R.id.rv_market_list;
        break missingId;
      }

      TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, R.id.tv_delivery_title);
      if (tvDeliveryTitle == null) {
        id = R.id.tv_delivery_title;
        break missingId;
      }

      TextView tvMarketTitle = ViewBindings.findChildViewById(rootView, R.id.tv_market_title);
      if (tvMarketTitle == null) {
        id = R.id.tv_market_title;
        break missingId;
      }

      TextView tvOrderPaymentDelivery = ViewBindings.findChildViewById(rootView, R.id.tv_order_payment_delivery);
      if (tvOrderPaymentDelivery == null) {
        id = R.id.tv_order_payment_delivery;
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentOrderPaymentDeliveryBinding((LinearLayout) rootView, llDeliveryContainer,
          llMarketContainer, rvDeliveryList, rvMarketList, tvDeliveryTitle, tvMarketTitle,
          tvOrderPaymentDelivery);
    }
    // id was assigned just before the break that led here, so the message names the failed lookup
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
