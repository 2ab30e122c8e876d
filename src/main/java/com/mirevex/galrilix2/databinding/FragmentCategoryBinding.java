/*
 * Binds the category layout, whose root is a FrameLayout rather than a ConstraintLayout. bind
 * finds five children in order, wraps the filter bar in its own nested RsStoreListFilterBinding,
 * and stops with a NullPointerException at the first missing ID. The inflate overloads build the
 * tree from R.layout.fragment_category and go through bind, so every field of a returned instance
 * is set.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentCategoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a nested binding, not a View; its own views are reached through this object.
     */
    @NonNull
    public final RsStoreListFilterBinding filterBar;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recycleview;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentCategoryBinding(@NonNull FrameLayout rootView,
            @NonNull RsStoreListFilterBinding filterBar, @NonNull FrameLayout flProgress,
            @NonNull ProgressBar progress, @NonNull RecyclerView recycleview,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.filterBar = filterBar;
        this.flProgress = flProgress;
        this.progress = progress;
        this.recycleview = recycleview;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is left to the flag check that
        // follows.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.filterBar;
            // Found as plain View because it is only handed to the nested bind below, which does
            // its own typing.
            View filterBar = ViewBindings.findChildViewById(rootView, R.id.filterBar);
            if (filterBar == null) {
                break missingId;
            }
            // The nested bind runs before flProgress is looked up. If it throws, that exception
            // propagates from here and id, still R.id.filterBar, is never used.
            RsStoreListFilterBinding binding_filterBar = RsStoreListFilterBinding.bind(filterBar);

            id = R.id.flProgress;
            FrameLayout flProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flProgress);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycleview;
            RecyclerView recycleview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycleview);
            if (recycleview == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast of rootView requires a FrameLayout, and it happens only after all five
            // lookups passed.
            return new FragmentCategoryBinding((FrameLayout) rootView, binding_filterBar, flProgress,
                    progress, recycleview, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
