/*
 * Binds the adapter_payment_select layout, a ConstraintLayout root with two ImageViews and one
 * TextView, to typed fields. bind looks up iv_check, iv_payment and tv_payment in that order and
 * builds the binding only when all three exist.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterPaymentSelectBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivPayment;

    @NonNull
    public final TextView tvPayment;

    /**
     * ivCheck and ivPayment share the type ImageView, so the constructor accepts them swapped
     * without a compile error and binds each to the wrong field.
     */
    private AdapterPaymentSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivPayment, @NonNull TextView tvPayment) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivPayment = ivPayment;
        this.tvPayment = tvPayment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPaymentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout params only. The root is added to it solely when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.adapter_payment_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPaymentSelectBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_payment;
            ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
            if (ivPayment == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout last means a root of another type passes the
            // child checks, then fails with ClassCastException.
            return new AdapterPaymentSelectBinding((ConstraintLayout) rootView, ivCheck, ivPayment, tvPayment);
        }
        // Names the id whose check failed, for example a message ending in id/iv_payment when that
        // image is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
