/*
 * Binds views from a layout to fields of a OneAppMapFragment, wires two click handlers, and undoes
 * all of it in unbind(). The constructor looks each view up in the source hierarchy and assigns it
 * to the target. It keeps the two clickable views in fields so unbind() can later detach their
 * listeners. unbind() works once per instance; a second call throws because target has already
 * been cleared.
 */
package com.galrilix.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class OneAppMapFragment_ViewBinding implements Unbinder {
    public OneAppMapFragment target;
    /**
     * Kept only so unbind() can remove the click listener attached to the btnExpandFilter view.
     */
    public View view2131296463;
    /**
     * Kept only so unbind() can remove the click listener attached to the mBtnClose view.
     */
    public View view2131297610;

    public OneAppMapFragment_ViewBinding(final OneAppMapFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_hotellistmap, "field 'mViewPager'", ViewPager.class);
        target.mMapCoverView = Utils.findRequiredView(source, R.id.iv_hotel_list_map, "field 'mMapCoverView'");
        target.flEmptyMap = Utils.findRequiredViewAsType(source, R.id.fl_empty_map, "field 'flEmptyMap'", FrameLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SmoothProgressBar.class);
        target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, 2131296330, "field 'actionbarTitleNoArrow'", TextView.class);
        target.actionbar = Utils.findRequiredViewAsType(source, 2131296324, "field 'actionbar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, 2131297842, "field 'tabs'", TabLayout.class);
        // Fetched untyped first so the same reference can be cast into btnExpandFilter, stored for
        // unbind(), and given the click listener.
        view = Utils.findRequiredView(source, 2131296463, "field 'btnExpandFilter' and method 'onCategoryExpandClick'");
        target.btnExpandFilter = Utils.castView(view, 2131296463, "field 'btnExpandFilter'", ImageView.class);
        this.view2131296463 = view;
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target, so it keeps a reference to the fragment until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCategoryExpandClick();
            }
        });
        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", RelativeLayout.class);
        target.flHomePopupFilter = Utils.findRequiredViewAsType(source, 2131296891, "field 'flHomePopupFilter'", FrameLayout.class);
        target.fragmentMap = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'fragmentMap'", FrameLayout.class);
        // Same pattern as the filter button: cast into mBtnClose, stored in view2131297610, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.btn_map_close, "field 'mBtnClose' and method 'onCloseMapClick'");
        target.mBtnClose = Utils.castView(view, R.id.btn_map_close, "field 'mBtnClose'", ImageButton.class);
        this.view2131297610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseMapClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be nulled after this.target is
        // cleared; clearing it first makes a repeated unbind() reach the exception.
        OneAppMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the fragment's references to the views of the hierarchy
        // it was bound to.
        target.mViewPager = null;
        target.mMapCoverView = null;
        target.flEmptyMap = null;
        target.loading = null;
        target.actionbarTitleNoArrow = null;
        target.actionbar = null;
        target.tabs = null;
        target.btnExpandFilter = null;
        target.tabContainer = null;
        target.flHomePopupFilter = null;
        target.fragmentMap = null;
        target.mBtnClose = null;

        // Listeners are removed before the stored views are dropped, because each listener holds
        // the fragment.
        this.view2131296463.setOnClickListener(null);
        this.view2131296463 = null;
        this.view2131297610.setOnClickListener(null);
        this.view2131297610 = null;
    }
}
