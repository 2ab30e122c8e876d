/*
 * Binds the brand wall layout: inflate builds the tree from R.layout.fragment_brand_wall and
 * passes it to bind. bind finds nine children: a Toolbar and AppBarLayout, two plain border views,
 * a loading frame with a progress bar, a TabLayout, a title text and a ViewPager. bind only
 * locates these views and links none of them, so the tab layout and the pager are not connected
 * here. The first absent ID stops the search and is reported in a NullPointerException; otherwise
 * every field is non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentBrandWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar actionbar;

    @NonNull
    public final AppBarLayout apLayout;

    @NonNull
    public final View contentDivider;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tlBrandWall;

    /**
     * Like contentDivider, kept as plain View, so its lookup has no cast and fails only on null.
     */
    @NonNull
    public final View toolbarBorder;

    @NonNull
    public final TextView tvBrandWallTitle;

    /**
     * Found but not configured; no adapter is set and no tabs are linked to it by this class.
     */
    @NonNull
    public final ViewPager vpBrandWall;

    private FragmentBrandWallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar actionbar, @NonNull AppBarLayout apLayout,
            @NonNull View contentDivider, @NonNull FrameLayout flLoading,
            @NonNull ProgressBar progressBar, @NonNull TabLayout tlBrandWall,
            @NonNull View toolbarBorder, @NonNull TextView tvBrandWallTitle,
            @NonNull ViewPager vpBrandWall) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.apLayout = apLayout;
        this.contentDivider = contentDivider;
        this.flLoading = flLoading;
        this.progressBar = progressBar;
        this.tlBrandWall = tlBrandWall;
        this.toolbarBorder = toolbarBorder;
        this.tvBrandWallTitle = tvBrandWallTitle;
        this.vpBrandWall = vpBrandWall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root's own layout attributes go unused
     * until a caller adds it with suitable LayoutParams.
     */
    @NonNull
    public static FragmentBrandWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrandWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brand_wall, parent, false);
        // Runs only for a true flag, which then needs a non-null parent. The view is in the parent
        // before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrandWallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The block exits on the first failed lookup, with id left on the ID that failed. If
        // actionbar, apLayout and contentDivider are found but flLoading is missing, id equals
        // R.id.flLoading and the five later views are never searched.
        missingId: {
            id = R.id.actionbar;
            Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.actionbar);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.apLayout;
            AppBarLayout apLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.apLayout);
            if (apLayout == null) {
                break missingId;
            }

            id = R.id.content_divider;
            View contentDivider = ViewBindings.findChildViewById(rootView, R.id.content_divider);
            if (contentDivider == null) {
                break missingId;
            }

            id = R.id.flLoading;
            FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flLoading);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires a TabLayout or a subclass; another view class with this ID throws
            // ClassCastException instead of reaching the error message below.
            id = R.id.tlBrandWall;
            TabLayout tlBrandWall = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tlBrandWall);
            if (tlBrandWall == null) {
                break missingId;
            }

            id = R.id.toolbar_border;
            View toolbarBorder = ViewBindings.findChildViewById(rootView, R.id.toolbar_border);
            if (toolbarBorder == null) {
                break missingId;
            }

            id = R.id.tvBrandWallTitle;
            TextView tvBrandWallTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBrandWallTitle);
            if (tvBrandWallTitle == null) {
                break missingId;
            }

            id = R.id.vpBrandWall;
            ViewPager vpBrandWall = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vpBrandWall);
            if (vpBrandWall == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all nine lookups succeed. Arguments
            // go by position and several share the type View, so swapping contentDivider and
            // toolbarBorder would still compile.
            return new FragmentBrandWallBinding((ConstraintLayout) rootView, actionbar, apLayout,
                    contentDivider, flLoading, progressBar, tlBrandWall, toolbarBorder,
                    tvBrandWallTitle, vpBrandWall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
