/*
 * Binds the views of the fragment_product_group_buy layout to typed final fields, so callers reach
 * each view without their own findViewById calls. Both inflate overloads inflate that layout
 * detached and hand the root to bind. bind looks up 32 required descendants in a fixed order and
 * calls the private constructor only when every one is found. If any lookup comes back null, no
 * binding is made and a NullPointerException names the missing id. After construction the fields
 * never change, and all of them point into the tree under the root that getRoot returns.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.mirevex.galrilix2.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Final, with only a private constructor, so bind is the only way to get an instance and every
 * instance has passed all of bind's checks.
 */
public final class FragmentProductGroupBuyBinding implements ViewBinding {
  /**
   * The layout's root; it stays private and reaches callers through getRoot, which returns it
   * typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null for the life of the binding, because bind
   * throws before the constructor runs if any lookup returns null.
   */
  @NonNull
  public final TextView discount;

  @NonNull
  public final FrameLayout discountContainer;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout exchangeTicketContainer;

  @NonNull
  public final ImageView exchangeTicketIcon;

  @NonNull
  public final TextView feature;

  @NonNull
  public final RelativeLayout featureContainer;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final FrameLayout flTicketInfo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llStoreDetailTicketTag;

  @NonNull
  public final LinearLayout llStoredetailFeature;

  @NonNull
  public final FlowLayout llTagContent;

  @NonNull
  public final LinearLayout llTextMenuContainer;

  @NonNull
  public final RelativeLayout moreProductContainer;

  @NonNull
  public final ImageView moreProductIcon;

  @NonNull
  public final RecyclerView moreProductRecyclerview;

  @NonNull
  public final TextView moreProductTitle;

  @NonNull
  public final LockScrollView nsvHotelDetail;

  @NonNull
  public final RelativeLayout productFeatureContainer;

  @NonNull
  public final LinearLayout productIntroduceContainer;

  @NonNull
  public final ImageView productIntroduceIcon;

  @NonNull
  public final FlowLayout saleStatusContainer;

  @NonNull
  public final TextView tvBuyInfoTitle;

  @NonNull
  public final TextView tvGeneralProduct;

  @NonNull
  public final TextView tvGiftPoint;

  @NonNull
  public final TextView tvProductInfoTitle;

  @NonNull
  public final TextView tvStoredetailBranch;

  @NonNull
  public final TextView tvTicketInfoMore;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final GalrilixWebView webview;

  @NonNull
  public final GalrilixWebView wvStoredetailTicket;

  /**
   * Stores its arguments as given, with no checks of its own, and relies on bind to pass only
   * found views. Eleven parameters are TextView and several others share a type, so two arguments
   * swapped within one type still compile; keep their order in step with the call at the end of
   * bind.
   */
  private FragmentProductGroupBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discount, @NonNull FrameLayout discountContainer,
      @NonNull TextView discountDesc, @NonNull LinearLayout exchangeTicketContainer,
      @NonNull ImageView exchangeTicketIcon, @NonNull TextView feature,
      @NonNull RelativeLayout featureContainer, @NonNull ImageView featureIcon,
      @NonNull FrameLayout flTicketInfo, @NonNull ImageView ivTop,
      @NonNull LinearLayout llStoreDetailTicketTag, @NonNull LinearLayout llStoredetailFeature,
      @NonNull FlowLayout llTagContent, @NonNull LinearLayout llTextMenuContainer,
      @NonNull RelativeLayout moreProductContainer, @NonNull ImageView moreProductIcon,
      @NonNull RecyclerView moreProductRecyclerview, @NonNull TextView moreProductTitle,
      @NonNull LockScrollView nsvHotelDetail, @NonNull RelativeLayout productFeatureContainer,
      @NonNull LinearLayout productIntroduceContainer, @NonNull ImageView productIntroduceIcon,
      @NonNull FlowLayout saleStatusContainer, @NonNull TextView tvBuyInfoTitle,
      @NonNull TextView tvGeneralProduct, @NonNull TextView tvGiftPoint,
      @NonNull TextView tvProductInfoTitle, @NonNull TextView tvStoredetailBranch,
      @NonNull TextView tvTicketInfoMore, @NonNull TextView tvTicketTitle,
      @NonNull GalrilixWebView webview, @NonNull GalrilixWebView wvStoredetailTicket) {
    this.rootView = rootView;
    this.discount = discount;
    this.discountContainer = discountContainer;
    this.discountDesc = discountDesc;
    this.exchangeTicketContainer = exchangeTicketContainer;
    this.exchangeTicketIcon = exchangeTicketIcon;
    this.feature = feature;
    this.featureContainer = featureContainer;
    this.featureIcon = featureIcon;
    this.flTicketInfo = flTicketInfo;
    this.ivTop = ivTop;
    this.llStoreDetailTicketTag = llStoreDetailTicketTag;
    this.llStoredetailFeature = llStoredetailFeature;
    this.llTagContent = llTagContent;
    this.llTextMenuContainer = llTextMenuContainer;
    this.moreProductContainer = moreProductContainer;
    this.moreProductIcon = moreProductIcon;
    this.moreProductRecyclerview = moreProductRecyclerview;
    this.moreProductTitle = moreProductTitle;
    this.nsvHotelDetail = nsvHotelDetail;
    this.productFeatureContainer = productFeatureContainer;
    this.productIntroduceContainer = productIntroduceContainer;
    this.productIntroduceIcon = productIntroduceIcon;
    this.saleStatusContainer = saleStatusContainer;
    this.tvBuyInfoTitle = tvBuyInfoTitle;
    this.tvGeneralProduct = tvGeneralProduct;
    this.tvGiftPoint = tvGiftPoint;
    this.tvProductInfoTitle = tvProductInfoTitle;
    this.tvStoredetailBranch = tvStoredetailBranch;
    this.tvTicketInfoMore = tvTicketInfoMore;
    this.tvTicketTitle = tvTicketTitle;
    this.webview = webview;
    this.wvStoredetailTicket = wvStoredetailTicket;
  }

  /**
   * Returns the view bind received, so it is the same root object whether it came from inflate or
   * from a direct caller of bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProductGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container;
   * when asked, attaching is done separately by addView. A true attachToParent needs a non-null
   * parent, since parent.addView is then called directly.
   */
  @NonNull
  public static FragmentProductGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_group_buy, parent, false);
    if (attachToParent) {
      // Appends root as parent's last child before bind runs, so if bind then throws, root stays
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate, as long as its subtree holds every required id
   * with a view of the expected class. Each step sets id before its lookup, so when a break leaves
   * the labeled block, id still holds the id that failed.
   */
  @NonNull
  public static FragmentProductGroupBuyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Every exit from this block except the final return is a break, and each break lands on the
    // message-building lines after the block.
    missingId: {
      id = R.id.discount;
      // findChildViewById searches the views under rootView. Its generic result takes the type of
      // the variable, so a view of another class under this id throws ClassCastException at the
      // assignment.
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // Example: if discount is found but discount_container is not, the break happens with id
      // equal to R.id.discount_container, and the message ends with that id's resource name; later
      // ids such as discount_desc are never looked up.
      id = R.id.discount_container;
      FrameLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.exchange_ticket_container;
      LinearLayout exchangeTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTicketContainer == null) {
        break missingId;
      }

      id = R.id.exchange_ticket_icon;
      ImageView exchangeTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTicketIcon == null) {
        break missingId;
      }

      id = R.id.feature;
      TextView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.feature_container;
      RelativeLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.feature_icon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.fl_ticket_info;
      FrameLayout flTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (flTicketInfo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_ticket_tag;
      LinearLayout llStoreDetailTicketTag = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailTicketTag == null) {
        break missingId;
      }

      id = R.id.ll_storedetail_feature;
      LinearLayout llStoredetailFeature = ViewBindings.findChildViewById(rootView, id);
      if (llStoredetailFeature == null) {
        break missingId;
      }

      id = R.id.ll_tag_content;
      FlowLayout llTagContent = ViewBindings.findChildViewById(rootView, id);
      if (llTagContent == null) {
        break missingId;
      }

      id = R.id.ll_text_menu_container;
      LinearLayout llTextMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextMenuContainer == null) {
        break missingId;
      }

      id = R.id.more_product_container;
      RelativeLayout moreProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreProductContainer == null) {
        break missingId;
      }

      id = R.id.more_product_icon;
      ImageView moreProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreProductIcon == null) {
        break missingId;
      }

      id = R.id.more_product_recyclerview;
      // The RecyclerView is only found here; nothing in this class sets its adapter or layout
      // manager.
      RecyclerView moreProductRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreProductRecyclerview == null) {
        break missingId;
      }

      id = R.id.more_product_title;
      TextView moreProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreProductTitle == null) {
        break missingId;
      }

      id = R.id.nsv_hotel_detail;
      LockScrollView nsvHotelDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsvHotelDetail == null) {
        break missingId;
      }

      id = R.id.product_feature_container;
      RelativeLayout productFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (productFeatureContainer == null) {
        break missingId;
      }

      id = R.id.product_introduce_container;
      LinearLayout productIntroduceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.product_introduce_icon;
      ImageView productIntroduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIntroduceIcon == null) {
        break missingId;
      }

      id = R.id.sale_status_container;
      FlowLayout saleStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (saleStatusContainer == null) {
        break missingId;
      }

      // The lookup order only decides which missing id is reported when several are absent; it has
      // no effect on a binding that succeeds.
      id = R.id.tv_buy_info_title;
      TextView tvBuyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_general_product;
      TextView tvGeneralProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralProduct == null) {
        break missingId;
      }

      id = R.id.tv_gift_point;
      TextView tvGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPoint == null) {
        break missingId;
      }

      id = R.id.tv_product_info_title;
      TextView tvProductInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_storedetail_branch;
      TextView tvStoredetailBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvStoredetailBranch == null) {
        break missingId;
      }

      id = R.id.tv_ticket_info_more;
      TextView tvTicketInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfoMore == null) {
        break missingId;
      }

      id = R.id.tv_ticket_title;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // Both web views must be GalrilixWebView instances; a view of another class under these ids
      // fails the assignment.
      id = R.id.webview;
      GalrilixWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.wv_storedetail_ticket;
      GalrilixWebView wvStoredetailTicket = ViewBindings.findChildViewById(rootView, id);
      if (wvStoredetailTicket == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast requires the layout root itself to be
      // a RelativeLayout; any other root class ends in ClassCastException here, not in the
      // missing-view message.
      return new FragmentProductGroupBuyBinding((RelativeLayout) rootView, discount,
          discountContainer, discountDesc, exchangeTicketContainer, exchangeTicketIcon, feature,
          featureContainer, featureIcon, flTicketInfo, ivTop, llStoreDetailTicketTag,
          llStoredetailFeature, llTagContent, llTextMenuContainer, moreProductContainer,
          moreProductIcon, moreProductRecyclerview, moreProductTitle, nsvHotelDetail,
          productFeatureContainer, productIntroduceContainer, productIntroduceIcon,
          saleStatusContainer, tvBuyInfoTitle, tvGeneralProduct, tvGiftPoint, tvProductInfoTitle,
          tvStoredetailBranch, tvTicketInfoMore, tvTicketTitle, webview, wvStoredetailTicket);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is easier
    // to match to the layout than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so inflate and bind declare no throws clause. Nothing here
    // catches it, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
