/*
 * Looks up every view the store-info fragment needs in an inflated layout and writes each into the
 * fragment's fields, throwing if an id is missing or its view has the wrong class. Six row
 * containers also get click listeners that forward to handler methods on the fragment. The binding
 * keeps its own reference to those six views so it can detach the listeners later. The constructor
 * must run against the inflated root before the fragment touches its view fields. unbind()
 * reverses it by clearing the fragment's fields and then the listeners, and it may be called only
 * once.
 */
package com.galrilix.storedetail.tab.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

/**
 * StoreInfoFragment - 商店詳細 - 店家資訊
 * butterknife 初始化 view
 */
public class StoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  public StoreInfoFragment target;

  /**
   * These are kept apart from the fragment's own container fields because unbind() nulls those
   * first and still needs these views to remove the click listeners.
   */
  public View storeAddressContainerView;
  public View storePhoneContainerView;
  public View officialWebsiteContainerView;
  public View storeReportContainerView;
  public View bloggerContainerView;
  public View officialFacebookContainerView;

  /**
   * Every id is searched under source. A missing view, or one of another class, throws during
   * construction with the field name in the message, so a layout change shows up at bind time
   * rather than as a later null.
   */
  public StoreInfoFragment_ViewBinding(final StoreInfoFragment target, View source) {
    this.target = target;

    target.storeAddressIcon =
      Utils.findRequiredViewAsType(source, R.id.store_address_icon, "field 'storeAddressIcon'",
        ImageView.class);
    target.storeAddress =
      Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'",
        TextView.class);
    // Each clickable container is first fetched as a plain View so the same object can be cast for
    // the fragment field, stored for unbinding and given a listener. The description names both
    // the field and the method so a failure message points at either.
    View view =
      Utils.findRequiredView(source, R.id.store_address_container, "field 'storeAddressContainer' and method 'onAddressClick'");
    target.storeAddressContainer =
      Utils.castView(view, R.id.store_address_container, "field 'storeAddressContainer'",
        RelativeLayout.class);
    storeAddressContainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onAddressClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressClick();
      }
    });
    target.storePhoneIcon =
      Utils.findRequiredViewAsType(source, R.id.store_phone_icon, "field 'storePhoneIcon'",
        ImageView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'",
      TextView.class);
    // The local view variable is reused for each clickable container. Each value is copied into
    // its own field before being reassigned, so later rows don't lose the earlier references.
    view =
      Utils.findRequiredView(source, R.id.store_phone_container, "field 'storePhoneContainer' and method 'onPhoneClick'");
    target.storePhoneContainer =
      Utils.castView(view, R.id.store_phone_container, "field 'storePhoneContainer'",
        RelativeLayout.class);
    storePhoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhoneClick();
      }
    });
    target.storeBusinessHourIcon =
      Utils.findRequiredViewAsType(source, R.id.store_business_hour_icon,
        "field 'storeBusinessHourIcon'", ImageView.class);
    target.storeBusinessHourTitle =
      Utils.findRequiredViewAsType(source, R.id.store_business_hour_title,
        "field 'storeBusinessHourTitle'", TextView.class);
    target.storeBusinessHour =
      Utils.findRequiredViewAsType(source, R.id.store_business_hour, "field 'storeBusinessHour'",
        TextView.class);
    // The business-hour container is bound without a listener, so this row is not clickable
    // through the binding and needs no listener cleanup in unbind().
    target.storeBusinessHourContainer =
      Utils.findRequiredViewAsType(source, R.id.store_business_hour_container,
        "field 'storeBusinessHourContainer'", RelativeLayout.class);
    target.officialWebsiteIcon =
      Utils.findRequiredViewAsType(source, R.id.official_website_icon, "field 'officialWebsiteIcon'",
        ImageView.class);
    target.officialWebsite =
      Utils.findRequiredViewAsType(source, R.id.official_website, "field 'officialWebsite'",
        TextView.class);
    view =
      Utils.findRequiredView(source, R.id.official_website_container, "field 'officialWebsiteContainer' and method 'onWebsiteClick'");
    target.officialWebsiteContainer =
      Utils.castView(view, R.id.official_website_container, "field 'officialWebsiteContainer'",
        RelativeLayout.class);
    officialWebsiteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWebsiteClick();
      }
    });
    target.storeInfoIcon =
      Utils.findRequiredViewAsType(source, R.id.store_info_icon, "field 'storeInfoIcon'",
        ImageView.class);
    target.storeInfoTitle =
      Utils.findRequiredViewAsType(source, R.id.store_info_title, "field 'storeInfoTitle'",
        TextView.class);
    target.storeInfoDetail =
      Utils.findRequiredViewAsType(source, R.id.store_info_detail, "field 'storeInfoDetail'",
        TextView.class);
    target.storeCategory =
      Utils.findRequiredViewAsType(source, R.id.store_category, "field 'storeCategory'",
        TextView.class);
    // Like the business-hour row, the info container and the photo container get no click handler
    // here.
    target.storeInfoContainer =
      Utils.findRequiredViewAsType(source, R.id.store_info_container, "field 'storeInfoContainer'",
        RelativeLayout.class);
    target.storeReportIcon =
      Utils.findRequiredViewAsType(source, R.id.store_report_icon, "field 'storeReportIcon'",
        ImageView.class);
    target.storeReport =
      Utils.findRequiredViewAsType(source, R.id.store_report, "field 'storeReport'", TextView.class);
    view =
      Utils.findRequiredView(source, R.id.store_report_container, "field 'storeReportContainer' and method 'onReportClick'");
    target.storeReportContainer =
      Utils.castView(view, R.id.store_report_container, "field 'storeReportContainer'",
        RelativeLayout.class);
    storeReportContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportClick();
      }
    });
    target.storePhotoIcon =
      Utils.findRequiredViewAsType(source, R.id.store_photo_icon, "field 'storePhotoIcon'",
        ImageView.class);
    target.storePhoto =
      Utils.findRequiredViewAsType(source, R.id.store_photo, "field 'storePhoto'", TextView.class);
    // Only the view reference is taken; the adapter and layout manager are left to the fragment.
    target.storePhotoRecyclerview =
      Utils.findRequiredViewAsType(source, R.id.store_photo_recyclerview,
        "field 'storePhotoRecyclerview'", RecyclerView.class);
    target.storePhotoContainer =
      Utils.findRequiredViewAsType(source, R.id.store_photo_container, "field 'storePhotoContainer'",
        RelativeLayout.class);
    target.bloggerIcon =
      Utils.findRequiredViewAsType(source, R.id.blogger_icon, "field 'bloggerIcon'",
        ImageView.class);
    target.blogger =
      Utils.findRequiredViewAsType(source, R.id.blogger, "field 'blogger'", TextView.class);
    view =
      Utils.findRequiredView(source, R.id.blogger_container, "field 'bloggerContainer' and method 'onBlogClick'");
    target.bloggerContainer =
      Utils.castView(view, R.id.blogger_container, "field 'bloggerContainer'",
        RelativeLayout.class);
    bloggerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBlogClick();
      }
    });
    target.officialFacebookIcon =
      Utils.findRequiredViewAsType(source, R.id.official_facebook_icon, "field 'officialFacebookIcon'",
        ImageView.class);
    target.officialFacebook =
      Utils.findRequiredViewAsType(source, R.id.official_facebook, "field 'officialFacebook'",
        TextView.class);
    view =
      Utils.findRequiredView(source, R.id.official_faceebook_container, "field 'officialFaceebookContainer' and method 'onFacebookClick'");
    target.officialFaceebookContainer =
      Utils.castView(view, R.id.official_faceebook_container, "field 'officialFaceebookContainer'",
        RelativeLayout.class);
    // Stored so unbind() can clear this listener, as for the five other clickable rows.
    officialFacebookContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacebookClick();
      }
    });
  }

  /**
   * Reading target into a local and nulling the field first makes a second call throw
   * IllegalStateException instead of repeating the work. Afterwards every bound field on the
   * fragment is null, so fragment code that runs after unbind must not rely on them.
   */
  @Override
  public void unbind() {
    StoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeAddressIcon = null;
    target.storeAddress = null;
    target.storeAddressContainer = null;
    target.storePhoneIcon = null;
    target.storePhone = null;
    target.storePhoneContainer = null;
    target.storeBusinessHourIcon = null;
    target.storeBusinessHourTitle = null;
    target.storeBusinessHour = null;
    target.storeBusinessHourContainer = null;
    target.officialWebsiteIcon = null;
    target.officialWebsite = null;
    target.officialWebsiteContainer = null;
    target.storeInfoIcon = null;
    target.storeInfoTitle = null;
    target.storeInfoDetail = null;
    target.storeCategory = null;
    target.storeInfoContainer = null;
    target.storeReportIcon = null;
    target.storeReport = null;
    target.storeReportContainer = null;
    target.storePhotoIcon = null;
    target.storePhoto = null;
    target.storePhotoRecyclerview = null;
    target.storePhotoContainer = null;
    target.bloggerIcon = null;
    target.blogger = null;
    target.bloggerContainer = null;
    target.officialFacebookIcon = null;
    target.officialFacebook = null;
    target.officialFaceebookContainer = null;

    // Listeners are removed through the binding's own view references, because the fragment's
    // container fields were nulled just above. Removing them also drops the anonymous listeners,
    // which capture the fragment, from the views.
    storeAddressContainerView.setOnClickListener(null);
    storeAddressContainerView = null;
    storePhoneContainerView.setOnClickListener(null);
    storePhoneContainerView = null;
    officialWebsiteContainerView.setOnClickListener(null);
    officialWebsiteContainerView = null;
    storeReportContainerView.setOnClickListener(null);
    storeReportContainerView = null;
    bloggerContainerView.setOnClickListener(null);
    bloggerContainerView = null;
    officialFacebookContainerView.setOnClickListener(null);
    officialFacebookContainerView = null;
  }
}
