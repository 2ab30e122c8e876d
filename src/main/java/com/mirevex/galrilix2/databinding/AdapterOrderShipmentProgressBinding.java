/*
 * Gives typed access to the views of the adapter_order_shipment_progress layout: a divider, an
 * inner LinearLayout and four TextViews. Both inflate overloads produce a view and hand it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only after all six
 * are found. The root must be a LinearLayout because bind casts it, and every public field is
 * final, so one instance maps one inflated tree for its whole life.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderShipmentProgressBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot, whose LinearLayout return type narrows the View
     * declared by ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvOrderContent;

    @NonNull
    public final TextView tvOrderDeliveryUrl;

    @NonNull
    public final TextView tvOrderTitle;

    private AdapterOrderShipmentProgressBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
            @NonNull LinearLayout linearLayout, @NonNull TextView tvCopy, @NonNull TextView tvOrderContent,
            @NonNull TextView tvOrderDeliveryUrl, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.linearLayout = linearLayout;
        this.tvCopy = tvCopy;
        this.tvOrderContent = tvOrderContent;
        this.tvOrderDeliveryUrl = tvOrderDeliveryUrl;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOrderShipmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOrderShipmentProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the inflater build layout params
        // suited to parent without adding the view. Attaching then happens only through the
        // explicit addView below, and when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.adapter_order_shipment_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOrderShipmentProgressBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_order_content;
            TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderContent == null) {
                break missingId;
            }

            id = R.id.tv_order_delivery_url;
            TextView tvOrderDeliveryUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDeliveryUrl == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new AdapterOrderShipmentProgressBinding((LinearLayout) rootView, bottomDivider, linearLayout,
                    tvCopy, tvOrderContent, tvOrderDeliveryUrl, tvOrderTitle);
        }
        // id still holds the last value assigned before the break, so the message names the view
        // that was not found. For example, a layout without tv_order_content reports a name ending
        // in id/tv_order_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
