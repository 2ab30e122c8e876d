/*
 * Wires four buttons in the fragment's layout (add, delete, edit, done) so that a click on any of
 * them reaches the fragment's single onClick(View), and undoes that wiring on unbind. The
 * constructor looks up each button with Utils.findRequiredView, keeps it in a field and gives it a
 * DebouncingOnClickListener that forwards the clicked view. The fragment field also marks whether
 * the bindings are live. unbind may run once after construction; it drops the fragment reference
 * and detaches every listener.
 */
package com.galrilix.setting.deliveryaddress.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class DeliverAddressListFragment_ViewBinding implements Unbinder {

    public DeliverAddressListFragment_ViewBinding(final DeliverAddressListFragment fragment, View view) {
        this.fragment = fragment;
        // Throws at construction if the id is absent from the given view; the quoted text names
        // the member the lookup serves and appears in that error message.
        View view2131296456 = Utils.findRequiredView(view, R.id.btn_deliver_address_add, "method 'onClick'");
        this.onClickView1 = view2131296456;
        // The debouncing listener ignores further clicks for a short moment after one is handled,
        // so a quick double tap does not run onClick twice.
        view2131296456.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                // All four buttons share this handler, so the fragment must tell them apart by the
                // id of the view passed in.
                fragment.onClick(p0);
            }
        });
        View view2131296455 = Utils.findRequiredView(view, R.id.btn_deliver_address_delete, "method 'onClick'");
        this.onClickView2 = view2131296455;
        view2131296455.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        View view2131296453 = Utils.findRequiredView(view, R.id.btn_deliver_address_edit, "method 'onClick'");
        this.onClickView3 = view2131296453;
        view2131296453.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        View view2131296454 = Utils.findRequiredView(view, R.id.btn_deliver_address_done, "method 'onClick'");
        this.onClickView4 = view2131296454;
        view2131296454.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeliverAddressListFragment deliverAddressListFragment = fragment;
        // A second unbind finds fragment already null and throws instead of failing later on a
        // null view field.
        if (deliverAddressListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            fragment = null;
            // Removing the listener drops the anonymous class, which captures fragment, so the
            // button no longer keeps the fragment reachable.
            onClickView1.setOnClickListener(null);
            onClickView1 = null;
            onClickView2.setOnClickListener(null);
            onClickView2 = null;
            onClickView3.setOnClickListener(null);
            onClickView3 = null;
            onClickView4.setOnClickListener(null);
            onClickView4 = null;
        }
    }

    /**
     * Non-null only between construction and unbind.
     */
    public DeliverAddressListFragment fragment;

    public View onClickView1;

    public View onClickView2;

    public View onClickView3;

    public View onClickView4;
}
