/*
 * Assigns the coffee grid cell holder's title and image fields from the views with matching ids in
 * the item layout, and clears both fields again in unbind, which may run only once.
 */
package com.galrilix.coffee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class CoffeeGridListFragment$CoffeeGridAdapter$CoffeeGridItemViewHolder_ViewBinding implements Unbinder {
  public CoffeeGridListFragment.CoffeeGridAdapter.CoffeeGridItemViewHolder target;

  public CoffeeGridListFragment$CoffeeGridAdapter$CoffeeGridItemViewHolder_ViewBinding(
      CoffeeGridListFragment.CoffeeGridAdapter.CoffeeGridItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // naming the quoted field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_coffee_grid_list, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_coffee_grid_list, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoffeeGridListFragment.CoffeeGridAdapter.CoffeeGridItemViewHolder target = this.target;
    // target is nulled below on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
  }
}
