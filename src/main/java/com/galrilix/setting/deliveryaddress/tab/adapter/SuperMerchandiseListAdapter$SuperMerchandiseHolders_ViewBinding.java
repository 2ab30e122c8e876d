/*
 * Fills each @BindView field of the holder by looking up its id inside the row view, and sets them
 * all back to null on unbind. findRequiredViewAsType both checks that the view exists and casts it
 * to the declared class. A missing id or a layout element of the wrong type therefore fails at
 * construction, with a message naming the field. The target reference serves as the bound flag.
 */
package com.galrilix.setting.deliveryaddress.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class SuperMerchandiseListAdapter$SuperMerchandiseHolders_ViewBinding implements Unbinder {
    
    public SuperMerchandiseListAdapter$SuperMerchandiseHolders_ViewBinding(SuperMerchandiseListAdapter$SuperMerchandiseHolders target, View view) {
        this.target = target;
        target.llRoot = Utils.findRequiredViewAsType(view, 
            R.id.ll_super_merchandise_root, "field 'llRoot'", LinearLayout.class);
        // left_view is declared as a plain View, so the lookup needs no cast and uses
        // findRequiredView.
        target.left_view = Utils.findRequiredView(view, 
            R.id.left_view, "field 'left_view'");
        target.rlCheckContainer = Utils.findRequiredViewAsType(view, 
            R.id.rl_super_merchandise_check_container, "field 'rlCheckContainer'", RelativeLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(view, 
            R.id.tv_super_merchandise_store_name, "field 'tvStoreName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, 
            R.id.tv_super_merchandise_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(view, 
            R.id.tv_super_merchandise_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(view, 
            R.id.tv_super_merchandise_address, "field 'tvAddress'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(view, 
            R.id.iv_super_merchandise_check, "field 'ivCheck'", ImageView.class);
        target.ivSelected = Utils.findRequiredViewAsType(view, 
            R.id.iv_super_merchandise_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        SuperMerchandiseListAdapter$SuperMerchandiseHolders target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the object counts as unbound even if a later step
        // fails.
        this.target = null;
        
        // Nulling the fields lets the row views be collected even when the holder object itself
        // lives on.
        target.llRoot = null;
        target.left_view = null;
        target.rlCheckContainer = null;
        target.tvStoreName = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivCheck = null;
        target.ivSelected = null;
    }

    public SuperMerchandiseListAdapter$SuperMerchandiseHolders target;

}
