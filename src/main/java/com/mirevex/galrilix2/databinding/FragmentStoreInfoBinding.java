/*
 * Wraps the inflated store-information layout, whose root is a NestedScrollView, in a holder that
 * exposes each required child view as a typed, non-null field. Callers get an instance in one of
 * two ways: they inflate the layout through one of the inflate overloads, or they pass an already
 * inflated view to bind. Both paths end in bind. bind looks up every child by ID in a fixed
 * sequence and calls the private constructor only when all of them are found. The constructor then
 * just stores the references. A missing child stops construction with an exception naming its ID,
 * so any instance a caller holds has every field filled.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * Every field is final and the constructor is private, so instances can only come from bind and
 * never change afterwards.
 */
public final class FragmentStoreInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to its layout type. getRoot returns it so the caller can attach
   * or display the whole tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Most fields come in groups that share a prefix: a TextView, a RelativeLayout ending in
   * Container and an ImageView ending in Icon, as with blogger, bloggerContainer and bloggerIcon.
   * Each group is found by three separate lookups in bind.
   */
  @NonNull
  public final TextView blogger;

  @NonNull
  public final RelativeLayout bloggerContainer;

  @NonNull
  public final ImageView bloggerIcon;

  @NonNull
  public final TextView officialFacebook;

  @NonNull
  public final ImageView officialFacebookIcon;

  @NonNull
  public final RelativeLayout officialFaceebookContainer;

  @NonNull
  public final TextView officialWebsite;

  @NonNull
  public final RelativeLayout officialWebsiteContainer;

  @NonNull
  public final ImageView officialWebsiteIcon;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final RelativeLayout storeAddressContainer;

  @NonNull
  public final ImageView storeAddressIcon;

  @NonNull
  public final TextView storeBusinessHour;

  @NonNull
  public final RelativeLayout storeBusinessHourContainer;

  @NonNull
  public final ImageView storeBusinessHourIcon;

  /**
   * storeBusinessHourTitle and storeCategory are standalone TextViews with no matching container
   * or icon field.
   */
  @NonNull
  public final TextView storeBusinessHourTitle;

  @NonNull
  public final TextView storeCategory;

  @NonNull
  public final RelativeLayout storeInfoContainer;

  @NonNull
  public final TextView storeInfoDetail;

  @NonNull
  public final ImageView storeInfoIcon;

  @NonNull
  public final TextView storeInfoTitle;

  @NonNull
  public final TextView storePhone;

  @NonNull
  public final RelativeLayout storePhoneContainer;

  @NonNull
  public final ImageView storePhoneIcon;

  @NonNull
  public final TextView storePhoto;

  @NonNull
  public final RelativeLayout storePhotoContainer;

  @NonNull
  public final ImageView storePhotoIcon;

  /**
   * This is the only list widget in this binding. No adapter or layout manager is set here, so the
   * caller must supply both before it can show items.
   */
  @NonNull
  public final RecyclerView storePhotoRecyclerview;

  @NonNull
  public final TextView storeReport;

  @NonNull
  public final RelativeLayout storeReportContainer;

  @NonNull
  public final ImageView storeReportIcon;

  /**
   * Does no checks of its own. It relies on bind having already confirmed that every argument is
   * non-null.
   */
  private FragmentStoreInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView blogger,
      @NonNull RelativeLayout bloggerContainer, @NonNull ImageView bloggerIcon,
      @NonNull TextView officialFacebook, @NonNull ImageView officialFacebookIcon,
      @NonNull RelativeLayout officialFaceebookContainer, @NonNull TextView officialWebsite,
      @NonNull RelativeLayout officialWebsiteContainer, @NonNull ImageView officialWebsiteIcon,
      @NonNull TextView storeAddress, @NonNull RelativeLayout storeAddressContainer,
      @NonNull ImageView storeAddressIcon, @NonNull TextView storeBusinessHour,
      @NonNull RelativeLayout storeBusinessHourContainer, @NonNull ImageView storeBusinessHourIcon,
      @NonNull TextView storeBusinessHourTitle, @NonNull TextView storeCategory,
      @NonNull RelativeLayout storeInfoContainer, @NonNull TextView storeInfoDetail,
      @NonNull ImageView storeInfoIcon, @NonNull TextView storeInfoTitle,
      @NonNull TextView storePhone, @NonNull RelativeLayout storePhoneContainer,
      @NonNull ImageView storePhoneIcon, @NonNull TextView storePhoto,
      @NonNull RelativeLayout storePhotoContainer, @NonNull ImageView storePhotoIcon,
      @NonNull RecyclerView storePhotoRecyclerview, @NonNull TextView storeReport,
      @NonNull RelativeLayout storeReportContainer, @NonNull ImageView storeReportIcon) {
    this.rootView = rootView;
    this.blogger = blogger;
    this.bloggerContainer = bloggerContainer;
    this.bloggerIcon = bloggerIcon;
    this.officialFacebook = officialFacebook;
    this.officialFacebookIcon = officialFacebookIcon;
    this.officialFaceebookContainer = officialFaceebookContainer;
    this.officialWebsite = officialWebsite;
    this.officialWebsiteContainer = officialWebsiteContainer;
    this.officialWebsiteIcon = officialWebsiteIcon;
    this.storeAddress = storeAddress;
    this.storeAddressContainer = storeAddressContainer;
    this.storeAddressIcon = storeAddressIcon;
    this.storeBusinessHour = storeBusinessHour;
    this.storeBusinessHourContainer = storeBusinessHourContainer;
    this.storeBusinessHourIcon = storeBusinessHourIcon;
    this.storeBusinessHourTitle = storeBusinessHourTitle;
    this.storeCategory = storeCategory;
    this.storeInfoContainer = storeInfoContainer;
    this.storeInfoDetail = storeInfoDetail;
    this.storeInfoIcon = storeInfoIcon;
    this.storeInfoTitle = storeInfoTitle;
    this.storePhone = storePhone;
    this.storePhoneContainer = storePhoneContainer;
    this.storePhoneIcon = storePhoneIcon;
    this.storePhoto = storePhoto;
    this.storePhotoContainer = storePhotoContainer;
    this.storePhotoIcon = storePhotoIcon;
    this.storePhotoRecyclerview = storePhotoRecyclerview;
    this.storeReport = storeReport;
    this.storeReportContainer = storeReportContainer;
    this.storeReportIcon = storeReportIcon;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters from a parent and is
   * left detached for the caller to add.
   */
  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent. The parent, if given, is still used to build the root's layout parameters, and
    // the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind. A layout that lacks a required child therefore fails
    // here with the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child. It can also throw
   * ClassCastException if rootView is not a NestedScrollView, but that cast only happens after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentStoreInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break. Only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      // For example, if blogger and blogger_container are found but blogger_icon is not, the
      // message ends with id/blogger_icon.
      id = R.id.blogger;
      // findChildViewById is generic, so its result is cast to the declared variable type at
      // assignment. A view of the wrong class under this ID fails with ClassCastException here,
      // not with the missing-view message.
      TextView blogger = ViewBindings.findChildViewById(rootView, id);
      if (blogger == null) {
        break missingId;
      }

      id = R.id.blogger_container;
      RelativeLayout bloggerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bloggerContainer == null) {
        break missingId;
      }

      id = R.id.blogger_icon;
      ImageView bloggerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bloggerIcon == null) {
        break missingId;
      }

      id = R.id.official_facebook;
      TextView officialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (officialFacebook == null) {
        break missingId;
      }

      id = R.id.official_facebook_icon;
      ImageView officialFacebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialFacebookIcon == null) {
        break missingId;
      }

      // Filled from R.id.official_faceebook_container, so the layout must declare a view under
      // exactly that resource name or this lookup breaks out.
      id = R.id.official_faceebook_container;
      RelativeLayout officialFaceebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialFaceebookContainer == null) {
        break missingId;
      }

      id = R.id.official_website;
      TextView officialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (officialWebsite == null) {
        break missingId;
      }

      id = R.id.official_website_container;
      RelativeLayout officialWebsiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.official_website_icon;
      ImageView officialWebsiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_container;
      RelativeLayout storeAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressContainer == null) {
        break missingId;
      }

      id = R.id.store_address_icon;
      ImageView storeAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressIcon == null) {
        break missingId;
      }

      id = R.id.store_business_hour;
      TextView storeBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (storeBusinessHour == null) {
        break missingId;
      }

      id = R.id.store_business_hour_container;
      RelativeLayout storeBusinessHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeBusinessHourContainer == null) {
        break missingId;
      }

      id = R.id.store_business_hour_icon;
      ImageView storeBusinessHourIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBusinessHourIcon == null) {
        break missingId;
      }

      id = R.id.store_business_hour_title;
      TextView storeBusinessHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBusinessHourTitle == null) {
        break missingId;
      }

      id = R.id.store_category;
      TextView storeCategory = ViewBindings.findChildViewById(rootView, id);
      if (storeCategory == null) {
        break missingId;
      }

      id = R.id.store_info_container;
      RelativeLayout storeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoContainer == null) {
        break missingId;
      }

      id = R.id.store_info_detail;
      TextView storeInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoDetail == null) {
        break missingId;
      }

      id = R.id.store_info_icon;
      ImageView storeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoIcon == null) {
        break missingId;
      }

      id = R.id.store_info_title;
      TextView storeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoTitle == null) {
        break missingId;
      }

      id = R.id.store_phone;
      TextView storePhone = ViewBindings.findChildViewById(rootView, id);
      if (storePhone == null) {
        break missingId;
      }

      id = R.id.store_phone_container;
      RelativeLayout storePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneContainer == null) {
        break missingId;
      }

      id = R.id.store_phone_icon;
      ImageView storePhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneIcon == null) {
        break missingId;
      }

      id = R.id.store_photo;
      TextView storePhoto = ViewBindings.findChildViewById(rootView, id);
      if (storePhoto == null) {
        break missingId;
      }

      id = R.id.store_photo_container;
      RelativeLayout storePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (storePhotoContainer == null) {
        break missingId;
      }

      id = R.id.store_photo_icon;
      ImageView storePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (storePhotoIcon == null) {
        break missingId;
      }

      // Each lookup is scoped to rootView, so a view with the same ID elsewhere in the window is
      // not found.
      id = R.id.store_photo_recyclerview;
      RecyclerView storePhotoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (storePhotoRecyclerview == null) {
        break missingId;
      }

      id = R.id.store_report;
      TextView storeReport = ViewBindings.findChildViewById(rootView, id);
      if (storeReport == null) {
        break missingId;
      }

      id = R.id.store_report_container;
      RelativeLayout storeReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeReportContainer == null) {
        break missingId;
      }

      id = R.id.store_report_icon;
      ImageView storeReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeReportIcon == null) {
        break missingId;
      }

      // Arguments are passed by position, and many share a type such as TextView or ImageView.
      // Swapping two of them here would still compile but would store the wrong views in the
      // fields.
      return new FragmentStoreInfoBinding((NestedScrollView) rootView, blogger, bloggerContainer,
          bloggerIcon, officialFacebook, officialFacebookIcon, officialFaceebookContainer,
          officialWebsite, officialWebsiteContainer, officialWebsiteIcon, storeAddress,
          storeAddressContainer, storeAddressIcon, storeBusinessHour, storeBusinessHourContainer,
          storeBusinessHourIcon, storeBusinessHourTitle, storeCategory, storeInfoContainer,
          storeInfoDetail, storeInfoIcon, storeInfoTitle, storePhone, storePhoneContainer,
          storePhoneIcon, storePhoto, storePhotoContainer, storePhotoIcon, storePhotoRecyclerview,
          storeReport, storeReportContainer, storeReportIcon);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose to signal the failure. This method never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
