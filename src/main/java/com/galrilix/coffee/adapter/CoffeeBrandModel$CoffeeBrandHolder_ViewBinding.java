/*
 * Points the brand holder's title and icon fields at the TextView and ImageView found by id inside
 * the given view, and nulls them again on unbind. Butter Knife's findRequiredViewAsType fails when
 * a view is missing or has the wrong type.
 */
package com.galrilix.coffee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class CoffeeBrandModel$CoffeeBrandHolder_ViewBinding implements Unbinder {
  public CoffeeBrandModel.CoffeeBrandHolder target;

  public CoffeeBrandModel$CoffeeBrandHolder_ViewBinding(CoffeeBrandModel.CoffeeBrandHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_coffee_shop, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_coffee_shop, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoffeeBrandModel.CoffeeBrandHolder target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
