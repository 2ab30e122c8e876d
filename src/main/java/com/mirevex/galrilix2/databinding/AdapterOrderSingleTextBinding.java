/*
 * Binds the adapter_order_single_text layout, a LinearLayout root holding one required TextView,
 * so an adapter can fill that text without its own lookup; inflate creates the view and bind finds
 * the child or throws.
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

public final class AdapterOrderSingleTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrderPurchasePlanContent;

    /**
     * Only bind calls this, and only after the TextView was found.
     */
    private AdapterOrderSingleTextBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvOrderPurchasePlanContent) {
        this.rootView = rootView;
        this.tvOrderPurchasePlanContent = tvOrderPurchasePlanContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOrderSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOrderSingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added to it only when attachToParent is
        // true, which then needs parent non-null.
        View root = inflater.inflate(R.layout.adapter_order_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOrderSingleTextBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // With a single check the block has one exit path: a missing
            // tv_order_purchase_plan_content skips the return and falls to the throw with this id.
            id = R.id.tv_order_purchase_plan_content;
            TextView tvOrderPurchasePlanContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPurchasePlanContent == null) {
                break missingId;
            }

            // Casting here assumes the layout's root is a LinearLayout; a different root type
            // throws ClassCastException.
            return new AdapterOrderSingleTextBinding((LinearLayout) rootView, tvOrderPurchasePlanContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
