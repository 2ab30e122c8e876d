/*
 * Binds the adapter_order_write_off layout, whose ConstraintLayout root holds four Buttons and two
 * TextViews, to final typed fields. inflate builds the tree, and bind checks btn_extra through
 * tv_order_info in that order, throwing for the first one absent. Only a complete set reaches the
 * private constructor.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderWriteOffBinding implements ViewBinding {

    /**
     * Unlike the LinearLayout-rooted bindings, the root here is a ConstraintLayout, and getRoot
     * returns that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnExtra;

    @NonNull
    public final Button btnSendGift;

    @NonNull
    public final Button btnTogo;

    @NonNull
    public final Button btnWriteOff;

    @NonNull
    public final TextView tvNotReceiveGift;

    @NonNull
    public final TextView tvOrderInfo;

    /**
     * The four Button parameters come first, in a row. Their order must match the field each is
     * meant for, because the compiler cannot tell them apart.
     */
    private AdapterOrderWriteOffBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExtra,
            @NonNull Button btnSendGift, @NonNull Button btnTogo, @NonNull Button btnWriteOff,
            @NonNull TextView tvNotReceiveGift, @NonNull TextView tvOrderInfo) {
        this.rootView = rootView;
        this.btnExtra = btnExtra;
        this.btnSendGift = btnSendGift;
        this.btnTogo = btnTogo;
        this.btnWriteOff = btnWriteOff;
        this.tvNotReceiveGift = tvNotReceiveGift;
        this.tvOrderInfo = tvOrderInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOrderWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): with no parent, no layout params are
        // generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOrderWriteOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for layout params only. The root is added to it below only when
        // attachToParent is true, which requires parent non-null.
        View root = inflater.inflate(R.layout.adapter_order_write_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOrderWriteOffBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_extra;
            Button btnExtra = ViewBindings.findChildViewById(rootView, id);
            if (btnExtra == null) {
                break missingId;
            }

            // btnSendGift and tvNotReceiveGift use camel-case ids while the others use snake case;
            // the R.id names must match the layout exactly.
            id = R.id.btnSendGift;
            Button btnSendGift = ViewBindings.findChildViewById(rootView, id);
            if (btnSendGift == null) {
                break missingId;
            }

            id = R.id.btn_togo;
            Button btnTogo = ViewBindings.findChildViewById(rootView, id);
            if (btnTogo == null) {
                break missingId;
            }

            id = R.id.btn_write_off;
            Button btnWriteOff = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteOff == null) {
                break missingId;
            }

            id = R.id.tvNotReceiveGift;
            TextView tvNotReceiveGift = ViewBindings.findChildViewById(rootView, id);
            if (tvNotReceiveGift == null) {
                break missingId;
            }

            id = R.id.tv_order_info;
            TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInfo == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout comes after all six lookups, so a root of
            // another type passes the child checks and then throws ClassCastException.
            return new AdapterOrderWriteOffBinding((ConstraintLayout) rootView, btnExtra, btnSendGift, btnTogo,
                    btnWriteOff, tvNotReceiveGift, tvOrderInfo);
        }
        // Reports the id from the failed check, for example a message ending in id/btn_togo when
        // that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
