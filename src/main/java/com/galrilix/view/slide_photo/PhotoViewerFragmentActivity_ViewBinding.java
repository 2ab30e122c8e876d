/*
 * ButterKnife view binding for the photo viewer. The constructor finds three required views by id
 * in the source view and stores them in the activity's fields. unbind clears those fields and may
 * be called only once.
 */
package com.galrilix.view.slide_photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class PhotoViewerFragmentActivity_ViewBinding implements Unbinder {
  public PhotoViewerFragmentActivity target;

  public PhotoViewerFragmentActivity_ViewBinding(PhotoViewerFragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ExtendedViewPager.class);
    target.tvHotelSlideNum = Utils.findRequiredViewAsType(source, R.id.tv_hotel_slide_num, "field 'tvHotelSlideNum'", TextView.class);
    target.rvHotelSlide = Utils.findRequiredViewAsType(source, R.id.rv_hotel_slide, "field 'rvHotelSlide'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoViewerFragmentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvHotelSlideNum = null;
    target.rvHotelSlide = null;
  }
}
