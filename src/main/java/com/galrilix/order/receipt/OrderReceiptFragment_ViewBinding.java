/*
 * Binds an order receipt fragment's view fields to views found under a layout root, and wires
 * click handlers on the tappable ones so that each tap calls a method on that fragment. The
 * constructor does all lookups and listener setup at once. It stores each clickable view a second
 * time in this binding's own fields so that unbind() can still reach those views after the
 * fragment's fields are nulled. unbind() is meant to run once, after construction, when the
 * fragment's views go away; a second call throws.
 */
package com.galrilix.order.receipt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release the fragment's view
 * references through unbind() alone.
 */
public class OrderReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); a null value is how unbind() detects that bindings
   * were already cleared.
   */
  public OrderReceiptFragment target;

  /**
   * The raw clickable view behind orderReceiptDonate, kept apart from the fragment's typed field
   * so its listener can be removed in unbind() after that field is set to null.
   */
  public View orderReceiptDonateView;

  public View orderReceiptTwoView;

  public View orderReceiptThreeView;

  public View orderReceiptPrintView;

  public View tvOrderReceiptDonate510View;

  public View tvOrderReceiptDonate51588View;

  public View tvOrderReceiptDonate2009515View;

  public View etOrderReceiptDonateOtherView;

  public View tvOrderInventoryProductNameView;

  public View tvOrderReceiptCityView;

  public View etOrderReceiptAddressView;

  public View etOrderReceiptCodeView;

  public View tvOrderReceiptThreeCityView;

  public View etOrderReceiptThreeAddressView;

  public View etOrderReceiptThreeTitleView;

  public View etOrderReceiptThreeUniformView;

  public View etOrderReceiptPrintTitleView;

  public View etOrderReceiptPrintUniformView;

  public View orderEsReceiptNoView;

  public View orderEsReceiptYesView;

  /**
   * Every lookup here is required: if an id is absent from source, ButterKnife throws
   * IllegalStateException naming the quoted field. Construction therefore fails at the first
   * missing view, leaving earlier fields already assigned.
   */
  public OrderReceiptFragment_ViewBinding(final OrderReceiptFragment target, View source) {
    this.target = target;

    // Views with no click handler use findRequiredViewAsType, which finds the view and casts it to
    // the given class in one call.
    target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // One local is reused for each clickable view, because each needs the untyped view for its
    // listener and a typed cast for the fragment field.
    View view;
    // The description names both the field and the handler so that a missing id reports both
    // bindings it breaks.
    view = Utils.findRequiredView(source, R.id.order_receipt_donate, "field 'orderReceiptDonate' and method 'onReceiptDonateClick'");
    // castView throws IllegalStateException if the layout's view is not a TextView, so the layout
    // type must stay compatible with the field.
    target.orderReceiptDonate = Utils.castView(view, R.id.order_receipt_donate, "field 'orderReceiptDonate'", TextView.class);
    orderReceiptDonateView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. So two taps arriving before that post runs, even on different
    // views here, fire only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds the final target directly, not this.target, so it would
        // keep calling the fragment after unbind() unless unbind() removes it.
        target.onReceiptDonateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_receipt_two, "field 'orderReceiptTwo' and method 'onReceiptTwoClick'");
    target.orderReceiptTwo = Utils.castView(view, R.id.order_receipt_two, "field 'orderReceiptTwo'", TextView.class);
    orderReceiptTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_receipt_three, "field 'orderReceiptThree' and method 'onReceiptThreeClick'");
    target.orderReceiptThree = Utils.castView(view, R.id.order_receipt_three, "field 'orderReceiptThree'", TextView.class);
    orderReceiptThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptThreeClick();
      }
    });
    // The print view is routed to onReceiptFourClick, not to a method named after print.
    view = Utils.findRequiredView(source, R.id.order_receipt_print, "field 'orderReceiptPrint' and method 'onReceiptFourClick'");
    target.orderReceiptPrint = Utils.castView(view, R.id.order_receipt_print, "field 'orderReceiptPrint'", TextView.class);
    orderReceiptPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptFourClick();
      }
    });
    // This view and the next two each call their own handler with no argument, so the fragment
    // tells them apart only by which method runs.
    view = Utils.findRequiredView(source, R.id.tv_order_receipt_donate_510, "field 'tvOrderReceiptDonate510' and method 'onReceiptClickWith510'");
    target.tvOrderReceiptDonate510 = Utils.castView(view, R.id.tv_order_receipt_donate_510, "field 'tvOrderReceiptDonate510'", TextView.class);
    tvOrderReceiptDonate510View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptClickWith510();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receipt_donate_51588, "field 'tvOrderReceiptDonate51588' and method 'onReceiptClickWith51588'");
    target.tvOrderReceiptDonate51588 = Utils.castView(view, R.id.tv_order_receipt_donate_51588, "field 'tvOrderReceiptDonate51588'", TextView.class);
    tvOrderReceiptDonate51588View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptClickWith51588();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receipt_donate_2009515, "field 'tvOrderReceiptDonate2009515' and method 'onReceiptClickWith2009515'");
    target.tvOrderReceiptDonate2009515 = Utils.castView(view, R.id.tv_order_receipt_donate_2009515, "field 'tvOrderReceiptDonate2009515'", TextView.class);
    tvOrderReceiptDonate2009515View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptClickWith2009515();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_donate_other, "field 'etOrderReceiptDonateOther' and method 'onReceiptDonateOtherClick'");
    target.etOrderReceiptDonateOther = Utils.castView(view, R.id.et_order_receipt_donate_other, "field 'etOrderReceiptDonateOther'", TextView.class);
    etOrderReceiptDonateOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptDonateOtherClick();
      }
    });
    // This product-name view forwards to onReceiptVegicleClick.
    view = Utils.findRequiredView(source, R.id.tv_order_inventory_product_name, "field 'tvOrderInventoryProductName' and method 'onReceiptVegicleClick'");
    target.tvOrderInventoryProductName = Utils.castView(view, R.id.tv_order_inventory_product_name, "field 'tvOrderInventoryProductName'", TextView.class);
    tvOrderInventoryProductNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptVegicleClick();
      }
    });
    // This view and tvOrderReceiptThreeCity below both call onCitySelectClick with no view
    // argument, so that handler cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_order_receipt_city, "field 'tvOrderReceiptCity' and method 'onCitySelectClick'");
    target.tvOrderReceiptCity = Utils.castView(view, R.id.tv_order_receipt_city, "field 'tvOrderReceiptCity'", TextView.class);
    tvOrderReceiptCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCitySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_address, "field 'etOrderReceiptAddress' and method 'onTwoAddressClick'");
    target.etOrderReceiptAddress = Utils.castView(view, R.id.et_order_receipt_address, "field 'etOrderReceiptAddress'", TextView.class);
    etOrderReceiptAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwoAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_code, "field 'etOrderReceiptCode' and method 'onOrderCodeNumberClick'");
    target.etOrderReceiptCode = Utils.castView(view, R.id.et_order_receipt_code, "field 'etOrderReceiptCode'", TextView.class);
    etOrderReceiptCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderCodeNumberClick();
      }
    });
    // Bound without a listener, so no separate View field is kept for it and unbind() only nulls
    // the fragment's field.
    target.receiptTvAddressDescription = Utils.findRequiredViewAsType(source, R.id.receipt_tv_address_description, "field 'receiptTvAddressDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_receipt_three_city, "field 'tvOrderReceiptThreeCity' and method 'onCitySelectClick'");
    target.tvOrderReceiptThreeCity = Utils.castView(view, R.id.tv_order_receipt_three_city, "field 'tvOrderReceiptThreeCity'", TextView.class);
    tvOrderReceiptThreeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCitySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_three_address, "field 'etOrderReceiptThreeAddress' and method 'onReceiptAddressClick'");
    target.etOrderReceiptThreeAddress = Utils.castView(view, R.id.et_order_receipt_three_address, "field 'etOrderReceiptThreeAddress'", TextView.class);
    etOrderReceiptThreeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptAddressClick();
      }
    });
    // Shares onReceiptTitleClick with etOrderReceiptPrintTitle; likewise the two uniform views
    // below share onReceiptNumberClick.
    view = Utils.findRequiredView(source, R.id.et_order_receipt_three_title, "field 'etOrderReceiptThreeTitle' and method 'onReceiptTitleClick'");
    target.etOrderReceiptThreeTitle = Utils.castView(view, R.id.et_order_receipt_three_title, "field 'etOrderReceiptThreeTitle'", TextView.class);
    etOrderReceiptThreeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_three_uniform, "field 'etOrderReceiptThreeUniform' and method 'onReceiptNumberClick'");
    target.etOrderReceiptThreeUniform = Utils.castView(view, R.id.et_order_receipt_three_uniform, "field 'etOrderReceiptThreeUniform'", TextView.class);
    etOrderReceiptThreeUniformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_print_title, "field 'etOrderReceiptPrintTitle' and method 'onReceiptTitleClick'");
    target.etOrderReceiptPrintTitle = Utils.castView(view, R.id.et_order_receipt_print_title, "field 'etOrderReceiptPrintTitle'", TextView.class);
    etOrderReceiptPrintTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_order_receipt_print_uniform, "field 'etOrderReceiptPrintUniform' and method 'onReceiptNumberClick'");
    target.etOrderReceiptPrintUniform = Utils.castView(view, R.id.et_order_receipt_print_uniform, "field 'etOrderReceiptPrintUniform'", TextView.class);
    etOrderReceiptPrintUniformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptNumberClick();
      }
    });
    // The containers and plain views in the next lines get no listeners, so only the fragment's
    // fields reference them.
    target.llGalrilixContainer = Utils.findRequiredViewAsType(source, R.id.ll_galrilix_container, "field 'llGalrilixContainer'", LinearLayout.class);
    target.llCodeNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_codenumber_container, "field 'llCodeNumberContainer'", LinearLayout.class);
    target.llReceiptContainer = Utils.findRequiredViewAsType(source, R.id.ll_receipt_container, "field 'llReceiptContainer'", LinearLayout.class);
    target.llReceiptESContainer = Utils.findRequiredViewAsType(source, R.id.ll_receipt_es_container, "field 'llReceiptESContainer'", LinearLayout.class);
    // Uses findRequiredView without a type, so these fields accept any View and no cast can fail.
    target.viewReceiptDonate = Utils.findRequiredView(source, R.id.receipt_view_donate, "field 'viewReceiptDonate'");
    target.viewReceiptTwo = Utils.findRequiredView(source, R.id.receipt_view_two, "field 'viewReceiptTwo'");
    target.viewReceiptThree = Utils.findRequiredView(source, R.id.receipt_view_three, "field 'viewReceiptThree'");
    target.viewReceiptPrint = Utils.findRequiredView(source, R.id.receipt_view_print, "field 'viewReceiptPrint'");
    // This view and the next are the only ones whose handler receives the tapped view, and both go
    // to the same onClick(v). The fragment must tell them apart from v itself.
    view = Utils.findRequiredView(source, R.id.order_es_receipt_no, "field 'orderEsReceiptNo' and method 'onClick'");
    target.orderEsReceiptNo = Utils.castView(view, R.id.order_es_receipt_no, "field 'orderEsReceiptNo'", TextView.class);
    orderEsReceiptNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_es_receipt_yes, "field 'orderEsReceiptYes' and method 'onClick'");
    target.orderEsReceiptYes = Utils.castView(view, R.id.order_es_receipt_yes, "field 'orderEsReceiptYes'", TextView.class);
    orderEsReceiptYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llReceiptTitle = Utils.findRequiredViewAsType(source, R.id.ll_receipt_title, "field 'llReceiptTitle'", LinearLayout.class);
    target.llReceiptCompanyNo = Utils.findRequiredViewAsType(source, R.id.ll_receipt_company_no, "field 'llReceiptCompanyNo'", LinearLayout.class);
    // The last lookup; all fields declared on the fragment for this binding are set once the
    // constructor returns normally.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Must be called at most once, on a binding whose constructor completed. Otherwise the
   * listener-clearing lines below would meet null View fields.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before clearing this.target, so the rest of the method
    // still reaches it.
    OrderReceiptFragment target = this.target;
    // A second call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding no longer reaches the fragment even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the released layout. Any
    // fragment code that runs afterwards sees null here until a new binding assigns them.
    target.actionbarTitleNoArrow = null;
    target.actionbar = null;
    target.appbar = null;
    target.orderReceiptDonate = null;
    target.orderReceiptTwo = null;
    target.orderReceiptThree = null;
    target.orderReceiptPrint = null;
    target.tvOrderReceiptDonate510 = null;
    target.tvOrderReceiptDonate51588 = null;
    target.tvOrderReceiptDonate2009515 = null;
    target.etOrderReceiptDonateOther = null;
    target.tvOrderInventoryProductName = null;
    target.tvOrderReceiptCity = null;
    target.etOrderReceiptAddress = null;
    target.etOrderReceiptCode = null;
    target.receiptTvAddressDescription = null;
    target.tvOrderReceiptThreeCity = null;
    target.etOrderReceiptThreeAddress = null;
    target.etOrderReceiptThreeTitle = null;
    target.etOrderReceiptThreeUniform = null;
    target.etOrderReceiptPrintTitle = null;
    target.etOrderReceiptPrintUniform = null;
    target.llGalrilixContainer = null;
    target.llCodeNumberContainer = null;
    target.llReceiptContainer = null;
    target.llReceiptESContainer = null;
    target.viewReceiptDonate = null;
    target.viewReceiptTwo = null;
    target.viewReceiptThree = null;
    target.viewReceiptPrint = null;
    target.orderEsReceiptNo = null;
    target.orderEsReceiptYes = null;
    target.llReceiptTitle = null;
    target.llReceiptCompanyNo = null;
    target.scrollView = null;

    // Removing each listener breaks the chain view to listener to fragment, because the anonymous
    // listeners captured target and would otherwise keep it reachable and callable. The binding's
    // own view reference is dropped right after.
    orderReceiptDonateView.setOnClickListener(null);
    orderReceiptDonateView = null;
    orderReceiptTwoView.setOnClickListener(null);
    orderReceiptTwoView = null;
    orderReceiptThreeView.setOnClickListener(null);
    orderReceiptThreeView = null;
    orderReceiptPrintView.setOnClickListener(null);
    orderReceiptPrintView = null;
    tvOrderReceiptDonate510View.setOnClickListener(null);
    tvOrderReceiptDonate510View = null;
    tvOrderReceiptDonate51588View.setOnClickListener(null);
    tvOrderReceiptDonate51588View = null;
    tvOrderReceiptDonate2009515View.setOnClickListener(null);
    tvOrderReceiptDonate2009515View = null;
    etOrderReceiptDonateOtherView.setOnClickListener(null);
    etOrderReceiptDonateOtherView = null;
    tvOrderInventoryProductNameView.setOnClickListener(null);
    tvOrderInventoryProductNameView = null;
    tvOrderReceiptCityView.setOnClickListener(null);
    tvOrderReceiptCityView = null;
    etOrderReceiptAddressView.setOnClickListener(null);
    etOrderReceiptAddressView = null;
    etOrderReceiptCodeView.setOnClickListener(null);
    etOrderReceiptCodeView = null;
    // The shared-handler views are cleared one by one like the rest, since each had its own
    // listener instance.
    tvOrderReceiptThreeCityView.setOnClickListener(null);
    tvOrderReceiptThreeCityView = null;
    etOrderReceiptThreeAddressView.setOnClickListener(null);
    etOrderReceiptThreeAddressView = null;
    etOrderReceiptThreeTitleView.setOnClickListener(null);
    etOrderReceiptThreeTitleView = null;
    etOrderReceiptThreeUniformView.setOnClickListener(null);
    etOrderReceiptThreeUniformView = null;
    etOrderReceiptPrintTitleView.setOnClickListener(null);
    etOrderReceiptPrintTitleView = null;
    etOrderReceiptPrintUniformView.setOnClickListener(null);
    etOrderReceiptPrintUniformView = null;
    // The two views whose taps passed v to onClick are detached last; after this line the binding
    // holds no references to views or to the fragment.
    orderEsReceiptNoView.setOnClickListener(null);
    orderEsReceiptNoView = null;
    orderEsReceiptYesView.setOnClickListener(null);
    orderEsReceiptYesView = null;
  }
}
