/*
 * Keeps typed references to five child views of the inflated brand grid layout: an Epoxy list, a
 * frame, a progress bar, a swipe-refresh container and a text view. The inflate methods create the
 * tree from R.layout.fragment_brand_grid_list and hand its top view to bind. bind looks each child
 * up by ID and throws if any is absent, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mirevex.galrilix2.R;

public final class FragmentBrandGridListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView ervItems;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout srlBrandGridList;

    @NonNull
    public final TextView tvErrorMsg;

    private FragmentBrandGridListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView ervItems, @NonNull FrameLayout flLoading,
            @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout srlBrandGridList,
            @NonNull TextView tvErrorMsg) {
        this.rootView = rootView;
        this.ervItems = ervItems;
        this.flLoading = flLoading;
        this.progressBar = progressBar;
        this.srlBrandGridList = srlBrandGridList;
        this.tvErrorMsg = tvErrorMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater cannot turn the root's layout attributes into LayoutParams,
     * so whoever adds the view must supply them.
     */
    @NonNull
    public static FragmentBrandGridListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrandGridListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brand_grid_list, parent, false);
        // Attaching is done here, not by the inflater, so addView is the only attach path. A true
        // flag with a null parent fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrandGridListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block acts as a forward jump, and id keeps the last ID assigned. If
        // ervItems and flLoading are present but progressBar is missing, id is R.id.progressBar
        // and the message names that view, not the two later ones.
        missingId: {
            id = R.id.ervItems;
            EpoxyRecyclerView ervItems = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.ervItems);
            if (ervItems == null) {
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

            id = R.id.srlBrandGridList;
            // A view with this ID that is not a SwipeRefreshLayout throws ClassCastException here,
            // not the NullPointerException below.
            SwipeRefreshLayout srlBrandGridList = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.srlBrandGridList);
            if (srlBrandGridList == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvErrorMsg);
            if (tvErrorMsg == null) {
                break missingId;
            }

            // All five children were found by this point; only now must the root prove to be a
            // ConstraintLayout.
            return new FragmentBrandGridListBinding((ConstraintLayout) rootView, ervItems, flLoading,
                    progressBar, srlBrandGridList, tvErrorMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
