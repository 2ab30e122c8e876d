/*
 * Fills the fragment's view fields from the inflated layout and routes clicks on three views to
 * the fragment's onClick. The constructor does all lookups, and a ButterKnife required lookup
 * throws when its id is missing from the layout. unbind clears the fields and detaches the
 * listeners, and may run only once: target is set to null first, so a second call throws
 * IllegalStateException.
 */
package com.galrilix.coffee.categorylist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class CoffeeCategoryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; null after unbind.
     */
    public CoffeeCategoryFragment target;

    /**
     * The views that receive click listeners are kept here so that unbind can detach those
     * listeners.
     */
    public View topView;
    public View refreshView;
    public View sortView;

    public CoffeeCategoryFragment_ViewBinding(final CoffeeCategoryFragment fragment, View source) {
        this.target = fragment;

        fragment.mRv = Utils.findRequiredViewAsType(source, R.id.rv_coffee_category, "field 'mRv'", RecyclerView.class);
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_coffee_category_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mRlErrorHappened = Utils.findRequiredViewAsType(source, R.id.rl_coffee_category_error_happend, "field 'mRlErrorHappened'", RelativeLayout.class);
        fragment.mFlProgress = Utils.findRequiredViewAsType(source, R.id.fl_coffee_category_progress, "field 'mFlProgress'", FrameLayout.class);

        // The top button is both a field and a click target, so it is found once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.iv_coffee_category_top, "field 'mIvTop' and method 'onClick'");
        fragment.mIvTop = Utils.castView(view, R.id.iv_coffee_category_top, "field 'mIvTop'", ImageView.class);
        topView = view;
        // The debouncing listener drops rapid repeated clicks. All three listeners call the same
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });


        fragment.mRlFilterBar = Utils.findRequiredView(source, R.id.rl_coffee_category_filter_bar, "field 'mRlFilterBar'");
        fragment.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_coffee_cate_filter_about, "field 'mTvFilterText'", TextView.class);
        fragment.mIvFilterSort = Utils.findRequiredViewAsType(source, R.id.iv_storelist_filter_sort, "field 'mIvFilterSort'", ImageView.class);
        fragment.mFlFilterMode = Utils.findRequiredViewAsType(source, R.id.fl_filter_mode, "field 'mFlFilterMode'", FrameLayout.class);
        fragment.mStraightLine = Utils.findRequiredView(source, R.id.straight_line, "field 'mStraightLine'");

        // The refresh button gets a click binding but no fragment field.
        View view2 = Utils.findRequiredView(source, R.id.btn_coffee_category_refresh, "method 'onClick'");
        refreshView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_storelist_filter_sort, "method 'onClick'");
        sortView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CoffeeCategoryFragment fragment = target;
        // Fails on a second unbind, because target was set to null by the first.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        fragment.mRv = null;
        fragment.mRefreshLayout = null;
        fragment.mRlErrorHappened = null;
        fragment.mFlProgress = null;
        fragment.mIvTop = null;
        fragment.mRlFilterBar = null;
        fragment.mTvFilterText = null;
        fragment.mIvFilterSort = null;
        fragment.mFlFilterMode = null;
        fragment.mStraightLine = null;

        // Removing the listeners means the views no longer reference the fragment.
        topView.setOnClickListener(null);
        topView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
