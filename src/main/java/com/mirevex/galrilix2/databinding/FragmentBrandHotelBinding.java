/*
 * Binds the brand hotel layout: inflate creates the tree from R.layout.fragment_brand_hotel, and
 * bind finds nine named children beneath its top view. Among them are a Toolbar inside an
 * AppBarLayout, a divider, an Epoxy list, a loading frame with a progress bar, a swipe-refresh
 * container and two text views. Lookups run in a fixed order and stop at the first missing ID,
 * which is reported in a NullPointerException. A returned instance therefore exposes only
 * non-null, final view fields, with the root reachable through getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentBrandHotelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar actionbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Typed as plain View, so any view class carrying this ID is accepted.
     */
    @NonNull
    public final View contentDivider;

    @NonNull
    public final EpoxyRecyclerView ervItems;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout srlBrandHotelList;

    @NonNull
    public final TextView tvBrandHotelTitle;

    @NonNull
    public final TextView tvErrorMsg;

    private FragmentBrandHotelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar actionbar, @NonNull AppBarLayout appBarLayout,
            @NonNull View contentDivider, @NonNull EpoxyRecyclerView ervItems,
            @NonNull FrameLayout flLoading, @NonNull ProgressBar progressBar,
            @NonNull SwipeRefreshLayout srlBrandHotelList, @NonNull TextView tvBrandHotelTitle,
            @NonNull TextView tvErrorMsg) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.appBarLayout = appBarLayout;
        this.contentDivider = contentDivider;
        this.ervItems = ervItems;
        this.flLoading = flLoading;
        this.progressBar = progressBar;
        this.srlBrandHotelList = srlBrandHotelList;
        this.tvBrandHotelTitle = tvBrandHotelTitle;
        this.tvErrorMsg = tvErrorMsg;
    }

    /**
     * Returns the same ConstraintLayout that bind received, narrowed from View by the cast in
     * bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrandHotelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout attributes are not converted into
        // LayoutParams during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrandHotelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is only consulted for LayoutParams here. Whether the view is
        // added depends solely on the check below.
        View root = inflater.inflate(R.layout.fragment_brand_hotel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrandHotelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Nine lookups run in the order of the fields. When several views are missing, only the
        // first one in this order is reported. For instance, with both ervItems and tvErrorMsg
        // absent, id is R.id.ervItems when the block is left.
        missingId: {
            id = R.id.actionbar;
            Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.actionbar);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.content_divider;
            // No cast here, so this step can only fail by returning null.
            View contentDivider = ViewBindings.findChildViewById(rootView, R.id.content_divider);
            if (contentDivider == null) {
                break missingId;
            }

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

            id = R.id.srlBrandHotelList;
            SwipeRefreshLayout srlBrandHotelList = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.srlBrandHotelList);
            if (srlBrandHotelList == null) {
                break missingId;
            }

            id = R.id.tvBrandHotelTitle;
            TextView tvBrandHotelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBrandHotelTitle);
            if (tvBrandHotelTitle == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvErrorMsg);
            if (tvErrorMsg == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Arguments are passed by position, so their
            // order must match the constructor's parameters.
            return new FragmentBrandHotelBinding((ConstraintLayout) rootView, actionbar, appBarLayout,
                    contentDivider, ervItems, flLoading, progressBar, srlBrandHotelList,
                    tvBrandHotelTitle, tvErrorMsg);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message can be read without a resource table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
