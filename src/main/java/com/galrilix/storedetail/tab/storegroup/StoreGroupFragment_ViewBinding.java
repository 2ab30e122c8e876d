/*
 * Attaches the views of a StoreGroupFragment's inflated layout to that fragment's fields, and
 * sends clicks on six of those views to the fragment's handler methods. The constructor finds each
 * view by id under the source view and casts it to the field's declared type. A required view that
 * is missing or of the wrong type makes the constructor throw. Each clickable view is also stored
 * in one of this binding's own fields, so unbind can detach its listener after the fragment's
 * fields have been nulled. Call unbind only once: a second call throws because the target
 * reference is already gone.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.mirevex.galrilix2.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the fragment and six clickable views from construction until unbind releases them.
 */
public class StoreGroupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null. Its null value is how unbind
   * detects that the bindings were already cleared.
   */
  public StoreGroupFragment target;

  /**
   * These six fields hold the clickable views apart from the fragment's fields. unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  public View exchangeTicketContainerView;

  public View productIntroduceContainerView;

  public View ticketInfoView;

  public View storedetailBranchView;

  public View topView;

  public View giftPointView;

  /**
   * Source is the root of the fragment's inflated layout. Every lookup below searches under it,
   * and the description string is only used in the message thrown when a lookup fails.
   */
  public StoreGroupFragment_ViewBinding(final StoreGroupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, kept in a
    // binding field, and then given a listener.
    View view;
    target.mDiscountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'mDiscountContainer'", FrameLayout.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mDiscountDesc = Utils.findRequiredViewAsType(source, R.id.discount_desc, "field 'mDiscountDesc'", TextView.class);
    target.mFeature = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeature'", TextView.class);
    // Found without a cast, so the fragment field receives a plain View of whatever class the
    // layout declares.
    target.mMoreProductContainer = Utils.findRequiredView(source, R.id.more_product_container, "field 'mMoreProductContainer'");
    target.mMoreProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_product_recyclerview, "field 'mMoreProductRecyclerView'", RecyclerView.class);
    target.mMoreProductTitle = Utils.findRequiredViewAsType(source, R.id.more_product_title, "field 'mMoreProductTitle'", TextView.class);
    target.tvBuyInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_info_title, "field 'tvBuyInfoTitle'", TextView.class);
    target.tvProductInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_info_title, "field 'tvProductInfoTitle'", TextView.class);
    target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'tvTicketTitle'", TextView.class);
    target.ivExchangeTicketIcon = Utils.findRequiredViewAsType(source, R.id.exchange_ticket_icon, "field 'ivExchangeTicketIcon'", ImageView.class);
    target.mIntroWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mIntroWebview'", GalrilixWebView.class);
    target.featureContainer = Utils.findRequiredViewAsType(source, R.id.feature_container, "field 'featureContainer'", RelativeLayout.class);
    target.featureIcon = Utils.findRequiredViewAsType(source, R.id.feature_icon, "field 'featureIcon'", ImageView.class);
    target.productFeatureContainer = Utils.findRequiredViewAsType(source, R.id.product_feature_container, "field 'productFeatureContainer'", RelativeLayout.class);
    target.wvStoredetailTicket = Utils.findRequiredViewAsType(source, R.id.wv_storedetail_ticket, "field 'wvStoredetailTicket'", GalrilixWebView.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.exchange_ticket_container, "field 'exchangeTicketContainer' and method 'onTicketClick'");
    target.exchangeTicketContainer = Utils.castView(view, R.id.exchange_ticket_container, "field 'exchangeTicketContainer'", LinearLayout.class);
    exchangeTicketContainerView = view;
    // A debouncing listener ignores a burst of rapid clicks, so a double tap calls onTicketClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTicketClick();
      }
    });
    target.productIntroduceIcon = Utils.findRequiredViewAsType(source, R.id.product_introduce_icon, "field 'productIntroduceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.product_introduce_container, "field 'productIntroduceContainer' and method 'onProductIntroClick'");
    target.productIntroduceContainer = Utils.castView(view, R.id.product_introduce_container, "field 'productIntroduceContainer'", LinearLayout.class);
    productIntroduceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductIntroClick();
      }
    });
    target.moreProductIcon = Utils.findRequiredViewAsType(source, R.id.more_product_icon, "field 'moreProductIcon'", ImageView.class);
    // The ticket-info frame is both stored as flTicketInfo and made clickable, with clicks going
    // to onTicketInfoExpandClick.
    view = Utils.findRequiredView(source, R.id.fl_ticket_info, "field 'flTicketInfo' and method 'onTicketInfoExpandClick'");
    target.flTicketInfo = Utils.castView(view, R.id.fl_ticket_info, "field 'flTicketInfo'", FrameLayout.class);
    ticketInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTicketInfoExpandClick();
      }
    });
    target.tvTicketInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_more, "field 'tvTicketInfoMore'", TextView.class);
    target.llStoreDetailTicketTag = Utils.findRequiredViewAsType(source, R.id.ll_store_detail_ticket_tag, "field 'llStoreDetailTicketTag'", LinearLayout.class);
    // The field name lockScrollView differs from its layout id nsv_hotel_detail, so search by the
    // id when changing the layout.
    target.lockScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_hotel_detail, "field 'lockScrollView'", LockScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_storedetail_branch, "field 'tvStoredetailBranch' and method 'onOtherStoreClick'");
    target.tvStoredetailBranch = Utils.castView(view, R.id.tv_storedetail_branch, "field 'tvStoredetailBranch'", TextView.class);
    storedetailBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherStoreClick();
      }
    });
    target.llStoredetailFeature = Utils.findRequiredViewAsType(source, R.id.ll_storedetail_feature, "field 'llStoredetailFeature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onTopClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopClick();
      }
    });
    // The gift-point text view is the last clickable view bound; clicks go to onGiftPointClick.
    view = Utils.findRequiredView(source, R.id.tv_gift_point, "field 'tvGiftPoint' and method 'onGiftPointClick'");
    target.tvGiftPoint = Utils.castView(view, R.id.tv_gift_point, "field 'tvGiftPoint'", TextView.class);
    giftPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftPointClick();
      }
    });
    target.llTagContent = Utils.findRequiredViewAsType(source, R.id.ll_tag_content, "field 'llTagContent'", FlowLayout.class);
    target.tvGeneralProduct = Utils.findRequiredViewAsType(source, R.id.tv_general_product, "field 'tvGeneralProduct'", TextView.class);
    target.llTextMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_text_menu_container, "field 'llTextMenuContainer'", LinearLayout.class);
  }

  /**
   * Clears target first, then every fragment field, then the six listeners. After this the
   * fragment and binding no longer reference the layout's views.
   */
  @Override
  public void unbind() {
    StoreGroupFragment target = this.target;
    // A second call arrives with target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountContainer = null;
    target.mDiscount = null;
    target.mDiscountDesc = null;
    target.mFeature = null;
    target.mMoreProductContainer = null;
    target.mMoreProductRecyclerView = null;
    target.mMoreProductTitle = null;
    target.tvBuyInfoTitle = null;
    target.tvProductInfoTitle = null;
    target.tvTicketTitle = null;
    target.ivExchangeTicketIcon = null;
    target.mIntroWebview = null;
    target.featureContainer = null;
    target.featureIcon = null;
    target.productFeatureContainer = null;
    target.wvStoredetailTicket = null;
    target.exchangeTicketContainer = null;
    target.productIntroduceIcon = null;
    target.productIntroduceContainer = null;
    target.moreProductIcon = null;
    target.flTicketInfo = null;
    target.tvTicketInfoMore = null;
    target.llStoreDetailTicketTag = null;
    target.lockScrollView = null;
    target.tvStoredetailBranch = null;
    target.llStoredetailFeature = null;
    target.ivTop = null;
    target.tvGiftPoint = null;
    target.llTagContent = null;
    target.tvGeneralProduct = null;
    target.llTextMenuContainer = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable, and stops clicks from reaching a fragment whose fields are now null.
    exchangeTicketContainerView.setOnClickListener(null);
    exchangeTicketContainerView = null;
    productIntroduceContainerView.setOnClickListener(null);
    productIntroduceContainerView = null;
    ticketInfoView.setOnClickListener(null);
    ticketInfoView = null;
    storedetailBranchView.setOnClickListener(null);
    storedetailBranchView = null;
    topView.setOnClickListener(null);
    topView = null;
    giftPointView.setOnClickListener(null);
    giftPointView = null;
  }
}
