/*
 * Binds the two views of one slide row holder. The constructor looks up the slide image and its
 * surrounding layout in the row view and stores them on the holder, and unbind clears them again.
 * A second unbind call throws, because the holder reference is nulled on the first call.
 */
package com.galrilix.view.slide_photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class HotelSlideAdapter$HotelSlideHolders_ViewBinding implements Unbinder {

    public HotelSlideAdapter.HotelSlideHolders target;

    public HotelSlideAdapter$HotelSlideHolders_ViewBinding(HotelSlideAdapter.HotelSlideHolders target, View source) {
        this.target = target;

        target.ivSlideImg = Utils.findRequiredViewAsType(source, R.id.iv_hotel_slide, "field 'ivSlideImg'", ImageView.class);
        target.rlSlideRootView = Utils.findRequiredViewAsType(source, R.id.rl_hotel_slide, "field 'rlSlideRootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HotelSlideAdapter.HotelSlideHolders target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSlideImg = null;
        target.rlSlideRootView = null;
    }
}
