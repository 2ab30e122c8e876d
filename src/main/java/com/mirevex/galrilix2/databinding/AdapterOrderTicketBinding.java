/*
 * Maps the adapter_order_ticket layout to thirteen typed child views under a LinearLayout root:
 * four Buttons, two plain Views, two LinearLayouts and five TextViews. Either inflate overload
 * creates the tree and passes it to bind. bind resolves every child before calling the private
 * constructor, so a half-filled binding never exists. Callers then reach the buttons, dividers and
 * text fields through final fields without further lookups.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderTicketBinding implements ViewBinding {

    /**
     * Returned by getRoot; the cast to LinearLayout in bind is what guarantees this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGalrilixBooking;

    @NonNull
    public final Button btnQrCode;

    @NonNull
    public final Button btnRating;

    @NonNull
    public final Button btnShareGiftLink;

    /**
     * Declared as plain View, so any view class in the layout with this id satisfies the lookup.
     */
    @NonNull
    public final View childDivider;

    @NonNull
    public final LinearLayout llBtn;

    /**
     * Typed as LinearLayout. The result of findChildViewById is cast implicitly on assignment, so
     * if the layout used another class for this id, bind throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final LinearLayout llSubItemContainer;

    /**
     * Like childDivider, typed as View, so no particular widget class is required of it.
     */
    @NonNull
    public final View parnetDivider;

    @NonNull
    public final TextView tvGiftState;

    @NonNull
    public final TextView tvOrderBookingDate;

    @NonNull
    public final TextView tvOrderGalrilixBookingDesc;

    @NonNull
    public final TextView tvOrderTicketNum;

    @NonNull
    public final TextView tvWaitForRefund;

    /**
     * Takes the views by position. Four Button and five TextView parameters sit side by side, so
     * swapping two arguments of the same type compiles yet binds the wrong widget.
     */
    private AdapterOrderTicketBinding(@NonNull LinearLayout rootView, @NonNull Button btnGalrilixBooking,
            @NonNull Button btnQrCode, @NonNull Button btnRating, @NonNull Button btnShareGiftLink,
            @NonNull View childDivider, @NonNull LinearLayout llBtn, @NonNull LinearLayout llSubItemContainer,
            @NonNull View parnetDivider, @NonNull TextView tvGiftState, @NonNull TextView tvOrderBookingDate,
            @NonNull TextView tvOrderGalrilixBookingDesc, @NonNull TextView tvOrderTicketNum,
            @NonNull TextView tvWaitForRefund) {
        this.rootView = rootView;
        this.btnGalrilixBooking = btnGalrilixBooking;
        this.btnQrCode = btnQrCode;
        this.btnRating = btnRating;
        this.btnShareGiftLink = btnShareGiftLink;
        this.childDivider = childDivider;
        this.llBtn = llBtn;
        this.llSubItemContainer = llSubItemContainer;
        this.parnetDivider = parnetDivider;
        this.tvGiftState = tvGiftState;
        this.tvOrderBookingDate = tvOrderBookingDate;
        this.tvOrderGalrilixBookingDesc = tvOrderGalrilixBookingDesc;
        this.tvOrderTicketNum = tvOrderTicketNum;
        this.tvWaitForRefund = tvWaitForRefund;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOrderTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOrderTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the root params matching parent's type
        // while leaving attachment to the explicit check below. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.adapter_order_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the listed order, from btn_galrilix_booking to tv_wait_for_refund, and stop at
     * the first null. For example, if btn_qr_code and tv_order_ticket_num are both absent, only
     * btn_qr_code is reported. The second shows up only after the first is restored.
     */
    @NonNull
    public static AdapterOrderTicketBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_galrilix_booking;
            Button btnGalrilixBooking = ViewBindings.findChildViewById(rootView, id);
            if (btnGalrilixBooking == null) {
                break missingId;
            }

            id = R.id.btn_qr_code;
            Button btnQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btnQrCode == null) {
                break missingId;
            }

            id = R.id.btn_rating;
            Button btnRating = ViewBindings.findChildViewById(rootView, id);
            if (btnRating == null) {
                break missingId;
            }

            // The ids mix camel case, as here and in llSubItemContainer and tvGiftState, with
            // snake case elsewhere; each constant must match the layout's id exactly.
            id = R.id.btnShareGiftLink;
            Button btnShareGiftLink = ViewBindings.findChildViewById(rootView, id);
            if (btnShareGiftLink == null) {
                break missingId;
            }

            id = R.id.child_divider;
            View childDivider = ViewBindings.findChildViewById(rootView, id);
            if (childDivider == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.llSubItemContainer;
            LinearLayout llSubItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSubItemContainer == null) {
                break missingId;
            }

            id = R.id.parnet_divider;
            View parnetDivider = ViewBindings.findChildViewById(rootView, id);
            if (parnetDivider == null) {
                break missingId;
            }

            id = R.id.tvGiftState;
            TextView tvGiftState = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftState == null) {
                break missingId;
            }

            id = R.id.tv_order_booking_date;
            TextView tvOrderBookingDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderBookingDate == null) {
                break missingId;
            }

            id = R.id.tv_order_galrilix_booking_desc;
            TextView tvOrderGalrilixBookingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderGalrilixBookingDesc == null) {
                break missingId;
            }

            id = R.id.tv_order_ticket_num;
            TextView tvOrderTicketNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTicketNum == null) {
                break missingId;
            }

            id = R.id.tv_wait_for_refund;
            TextView tvWaitForRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitForRefund == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast of rootView happens here,
            // after them, so a root that is not a LinearLayout passes every child check and then
            // throws ClassCastException.
            return new AdapterOrderTicketBinding((LinearLayout) rootView, btnGalrilixBooking, btnQrCode, btnRating,
                    btnShareGiftLink, childDivider, llBtn, llSubItemContainer, parnetDivider, tvGiftState,
                    tvOrderBookingDate, tvOrderGalrilixBookingDesc, tvOrderTicketNum, tvWaitForRefund);
        }
        // id holds whichever constant was assigned just before the break. getResourceName turns it
        // into a full package:type/entry name for the message, for example one ending in
        // id/btn_qr_code when that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
