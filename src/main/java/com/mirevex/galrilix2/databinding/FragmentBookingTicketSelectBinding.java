/*
 * Holds typed references to six child views of the inflated ticket-selection layout, so callers
 * use fields instead of repeated ID lookups. Both inflate overloads build the tree from
 * R.layout.fragment_booking_ticket_select and pass its top view to bind. bind can also be called
 * on a tree inflated elsewhere. bind resolves every child by ID and throws on the first absent
 * one, so every field of a returned instance is non-null and never changes.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentBookingTicketSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionbar;

    @NonNull
    public final Button btnBookingTicketSelectConfirm;

    @NonNull
    public final ImageView ivBookingSelectBack;

    @NonNull
    public final LinearLayout llBookingTicketSelectConfirm;

    @NonNull
    public final RecyclerView rvBookingTicketSelect;

    @NonNull
    public final TextView tvBookingSelectTitle;

    private FragmentBookingTicketSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionbar, @NonNull Button btnBookingTicketSelectConfirm,
            @NonNull ImageView ivBookingSelectBack,
            @NonNull LinearLayout llBookingTicketSelectConfirm,
            @NonNull RecyclerView rvBookingTicketSelect, @NonNull TextView tvBookingSelectTitle) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.btnBookingTicketSelectConfirm = btnBookingTicketSelectConfirm;
        this.ivBookingSelectBack = ivBookingSelectBack;
        this.llBookingTicketSelectConfirm = llBookingTicketSelectConfirm;
        this.rvBookingTicketSelect = rvBookingTicketSelect;
        this.tvBookingSelectTitle = tvBookingSelectTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from, so the root's
     * layout attributes are dropped. Use the three-argument form when the target container is
     * known.
     */
    @NonNull
    public static FragmentBookingTicketSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingTicketSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, even when attachToParent is true. Here the
        // parent only supplies matching LayoutParams, and the view is added by addView in the next
        // step.
        View root = inflater.inflate(R.layout.fragment_booking_ticket_select, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView. The view is
        // added before bind runs, so a failing bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingTicketSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each lookup, id is set to the ID about to be tried, and the first null breaks out
        // of this block. If actionbar is found but the confirm button is not, id stays
        // R.id.btn_booking_ticket_select_confirm and the last four views are never searched.
        missingId: {
            id = R.id.actionbar;
            // findChildViewById searches below rootView. If a view with this ID exists but is not
            // a ConstraintLayout, the cast throws ClassCastException instead of breaking.
            ConstraintLayout actionbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.actionbar);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.btn_booking_ticket_select_confirm;
            Button btnBookingTicketSelectConfirm = (Button) ViewBindings.findChildViewById(rootView,
                    R.id.btn_booking_ticket_select_confirm);
            if (btnBookingTicketSelectConfirm == null) {
                break missingId;
            }

            id = R.id.iv_booking_select_back;
            ImageView ivBookingSelectBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_booking_select_back);
            if (ivBookingSelectBack == null) {
                break missingId;
            }

            id = R.id.ll_booking_ticket_select_confirm;
            LinearLayout llBookingTicketSelectConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.ll_booking_ticket_select_confirm);
            if (llBookingTicketSelectConfirm == null) {
                break missingId;
            }

            id = R.id.rv_booking_ticket_select;
            RecyclerView rvBookingTicketSelect = (RecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.rv_booking_ticket_select);
            if (rvBookingTicketSelect == null) {
                break missingId;
            }

            id = R.id.tv_booking_select_title;
            TextView tvBookingSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_booking_select_title);
            if (tvBookingSelectTitle == null) {
                break missingId;
            }

            // rootView itself is cast only here, so a root that is not a ConstraintLayout fails
            // with ClassCastException after all six children were found.
            return new FragmentBookingTicketSelectBinding((ConstraintLayout) rootView, actionbar,
                    btnBookingTicketSelectConfirm, ivBookingSelectBack,
                    llBookingTicketSelectConfirm, rvBookingTicketSelect, tvBookingSelectTitle);
        }
        // Only reached after a break. The resource name reads like
        // "com.mirevex.galrilix2:id/actionbar" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
