/*
 * Wires the fragment's top, refresh and sort-filter views to its onClick, on top of the base
 * coffee bindings, and clears them again in unbind.
 */
package com.galrilix.brand.categorylist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrilix.coffee.categorylist.CoffeeCategoryFragment_ViewBinding;
import com.mirevex.galrilix2.R;

public class BrandCategoryFragment_ViewBinding extends CoffeeCategoryFragment_ViewBinding {
    public BrandCategoryFragment target;

    public View viewTop;

    public View viewRefresh;

    public View viewFilterSort;

    public BrandCategoryFragment_ViewBinding(final BrandCategoryFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the view is absent from the inflated layout, naming the
        // onClick method in its message.
        view = Utils.findRequiredView(source, R.id.iv_coffee_category_top, "method 'onClick'");
        viewTop = view;
        // The debouncing listener drops further clicks on any bound view until the main thread
        // re-enables clicks, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_coffee_category_refresh, "method 'onClick'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sortFilter, "method 'onClick'");
        viewFilterSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTop.setOnClickListener(null);
        viewTop = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewFilterSort.setOnClickListener(null);
        viewFilterSort = null;

        // The base bindings are released last, after this class has cleared its own listeners and
        // fields.
        super.unbind();
    }
}
