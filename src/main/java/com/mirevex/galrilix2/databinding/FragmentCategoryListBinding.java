/*
 * Binds the category list layout, the largest here. Its FrameLayout root holds fourteen named
 * children, including an app bar with a collapsing toolbar, several image views, a map container,
 * a tab container with tabs and a ViewPager. inflate builds the tree from
 * R.layout.fragment_category_list and hands it to bind. bind searches the children in a fixed
 * order, reports only the first missing ID, and otherwise passes all fourteen to the private
 * constructor. bind connects nothing: tabs and viewpager, for example, are only located.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentCategoryListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnExpandFilter;

    @NonNull
    public final ConstraintLayout clActivityRoot;

    @NonNull
    public final CollapsingToolbarLayout collapseToolbar;

    @NonNull
    public final FrameLayout flHomePopupFilter;

    @NonNull
    public final ImageView ivActivityAd;

    @NonNull
    public final ImageView ivCategoryOmnichat;

    @NonNull
    public final ImageView ivCategorylistFragmentTop;

    @NonNull
    public final ImageView ivCloseAd;

    @NonNull
    public final ImageView ivEsInfo;

    /**
     * A FrameLayout container only; bind places no fragment or map inside it.
     */
    @NonNull
    public final FrameLayout mapFragment;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Parameters are positional, and six of them share the type ImageView. A reordered call in
     * bind would still compile but put views in the wrong fields.
     */
    private FragmentCategoryListBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnExpandFilter,
            @NonNull ConstraintLayout clActivityRoot,
            @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout flHomePopupFilter,
            @NonNull ImageView ivActivityAd, @NonNull ImageView ivCategoryOmnichat,
            @NonNull ImageView ivCategorylistFragmentTop, @NonNull ImageView ivCloseAd,
            @NonNull ImageView ivEsInfo, @NonNull FrameLayout mapFragment,
            @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabs,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnExpandFilter = btnExpandFilter;
        this.clActivityRoot = clActivityRoot;
        this.collapseToolbar = collapseToolbar;
        this.flHomePopupFilter = flHomePopupFilter;
        this.ivActivityAd = ivActivityAd;
        this.ivCategoryOmnichat = ivCategoryOmnichat;
        this.ivCategorylistFragmentTop = ivCategorylistFragmentTop;
        this.ivCloseAd = ivCloseAd;
        this.ivEsInfo = ivEsInfo;
        this.mapFragment = mapFragment;
        this.tabContainer = tabContainer;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    /**
     * Returns the FrameLayout root that bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here whatever the flag, so addView below is the only place the view
        // joins the parent. That call needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Fourteen lookups run in field order and exit on the first null. If appBarLayout,
        // btnExpandFilter and clActivityRoot are found but collapseToolbar is missing, id is
        // R.id.collapse_toolbar and the ten later views are never searched.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_expand_filter;
            // The cast needs an ImageView or a subclass of it; a view of another class with this
            // ID throws ClassCastException here.
            ImageView btnExpandFilter = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_expand_filter);
            if (btnExpandFilter == null) {
                break missingId;
            }

            id = R.id.clActivityRoot;
            ConstraintLayout clActivityRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clActivityRoot);
            if (clActivityRoot == null) {
                break missingId;
            }

            id = R.id.collapse_toolbar;
            CollapsingToolbarLayout collapseToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView,
                    R.id.collapse_toolbar);
            if (collapseToolbar == null) {
                break missingId;
            }

            id = R.id.flHomePopupFilter;
            FrameLayout flHomePopupFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flHomePopupFilter);
            if (flHomePopupFilter == null) {
                break missingId;
            }

            id = R.id.ivActivityAd;
            ImageView ivActivityAd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivActivityAd);
            if (ivActivityAd == null) {
                break missingId;
            }

            id = R.id.iv_category_omnichat;
            ImageView ivCategoryOmnichat = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_category_omnichat);
            if (ivCategoryOmnichat == null) {
                break missingId;
            }

            id = R.id.iv_categorylist_fragment_top;
            ImageView ivCategorylistFragmentTop = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.iv_categorylist_fragment_top);
            if (ivCategorylistFragmentTop == null) {
                break missingId;
            }

            id = R.id.iv_close_ad;
            ImageView ivCloseAd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close_ad);
            if (ivCloseAd == null) {
                break missingId;
            }

            id = R.id.iv_es_info;
            ImageView ivEsInfo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_es_info);
            if (ivEsInfo == null) {
                break missingId;
            }

            id = R.id.mapFragment;
            FrameLayout mapFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mapFragment);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.tab_container;
            RelativeLayout tabContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.tab_container);
            if (tabContainer == null) {
                break missingId;
            }

            // Found without being linked to viewpager; any tab-to-page connection is made outside
            // this class.
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // Only reached after every lookup succeeds. The root is cast to FrameLayout here, so a
            // root of another type fails with ClassCastException at this point.
            return new FragmentCategoryListBinding((FrameLayout) rootView, appBarLayout, btnExpandFilter,
                    clActivityRoot, collapseToolbar, flHomePopupFilter, ivActivityAd, ivCategoryOmnichat,
                    ivCategorylistFragmentTop, ivCloseAd, ivEsInfo, mapFragment, tabContainer, tabs,
                    viewpager);
        }
        // Throws NullPointerException carrying the resource name of the first missing view, such
        // as "com.mirevex.galrilix2:id/tabs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
