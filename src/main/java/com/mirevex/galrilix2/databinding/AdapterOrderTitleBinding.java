/*
 * Gives typed access to the adapter_order_title layout: a border View, a question ImageView, an
 * inner LinearLayout and a title TextView under a LinearLayout root. The inflate overloads create
 * the tree, and bind resolves the four children in order, constructing the binding only when none
 * is missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so the lookup for border accepts any widget class.
     */
    @NonNull
    public final View border;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * Private; bind is the only path in, which guarantees all four fields are non-null.
     */
    private AdapterOrderTitleBinding(@NonNull LinearLayout rootView, @NonNull View border,
            @NonNull ImageView ivQuestion, @NonNull LinearLayout llBackground, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.border = border;
        this.ivQuestion = ivQuestion;
        this.llBackground = llBackground;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOrderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so attaching is controlled solely by attachToParent.
        // parent still lends its layout params type, and it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.adapter_order_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOrderTitleBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            // The tv_order_title id is also looked up in the shipment progress binding; each
            // lookup is confined to its own root, so the shared name does not collide.
            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            return new AdapterOrderTitleBinding((LinearLayout) rootView, border, ivQuestion, llBackground,
                    tvOrderTitle);
        }
        // When a check breaks out, id names that view; for example, a missing ll_background
        // produces a message ending in id/ll_background.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
