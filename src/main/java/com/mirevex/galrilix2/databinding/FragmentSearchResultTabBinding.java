/*
 * Gives typed, final references to the root and seven child views of the
 * fragment_search_result_tab layout. A caller either inflates the layout, which hands the new root
 * straight to bind, or calls bind on a tree it already holds. bind finds each child by id under
 * that root, stops at the first one absent, and otherwise passes all of them to the private
 * constructor.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentSearchResultTabBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to LinearLayout, so binding a tree with
   * another root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPriceDown;

  @NonNull
  public final ImageView ivPriceUp;

  @NonNull
  public final RelativeLayout rlTabPrice;

  @NonNull
  public final RelativeLayout rlTabRating;

  @NonNull
  public final TextView tvTabPrice;

  @NonNull
  public final TextView tvTabRating;

  @NonNull
  public final TextView tvTabReleation;

  private FragmentSearchResultTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPriceDown, @NonNull ImageView ivPriceUp,
      @NonNull RelativeLayout rlTabPrice, @NonNull RelativeLayout rlTabRating,
      @NonNull TextView tvTabPrice, @NonNull TextView tvTabRating,
      @NonNull TextView tvTabReleation) {
    this.rootView = rootView;
    this.ivPriceDown = ivPriceDown;
    this.ivPriceUp = ivPriceUp;
    this.rlTabPrice = rlTabPrice;
    this.rlTabRating = rlTabRating;
    this.tvTabPrice = tvTabPrice;
    this.tvTabRating = tvTabRating;
    this.tvTabReleation = tvTabReleation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand, because LayoutInflater returns the
   * parent instead of the layout root when asked to attach. A non-null parent still supplies
   * layout params, and attachToParent true needs a non-null parent because addView is called on
   * it.
   */
  @NonNull
  public static FragmentSearchResultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing id. For
    // example, if ivPriceDown is found but ivPriceUp is not, the block exits with id equal to
    // R.id.ivPriceUp.
    missingId: {
      id = R.id.ivPriceDown;
      ImageView ivPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDown == null) {
        break missingId;
      }

      id = R.id.ivPriceUp;
      ImageView ivPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUp == null) {
        break missingId;
      }

      id = R.id.rl_tab_price;
      RelativeLayout rlTabPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlTabPrice == null) {
        break missingId;
      }

      id = R.id.rl_tab_rating;
      RelativeLayout rlTabRating = ViewBindings.findChildViewById(rootView, id);
      if (rlTabRating == null) {
        break missingId;
      }

      id = R.id.tvTabPrice;
      TextView tvTabPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPrice == null) {
        break missingId;
      }

      id = R.id.tvTabRating;
      TextView tvTabRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRating == null) {
        break missingId;
      }

      id = R.id.tvTabReleation;
      TextView tvTabReleation = ViewBindings.findChildViewById(rootView, id);
      if (tvTabReleation == null) {
        break missingId;
      }

      return new FragmentSearchResultTabBinding((LinearLayout) rootView, ivPriceDown, ivPriceUp,
          rlTabPrice, rlTabRating, tvTabPrice, tvTabRating, tvTabReleation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
