/*
 * Gives typed access to the views of the adapter_store_detail_branch layout, whose root is a
 * LinearLayout holding map and phone containers, content, footer and report sections and many text
 * views. Callers either inflate the layout through one of the two inflate methods or hand an
 * existing root to bind. Both paths end in bind, which finds every required child by ID and passes
 * them all to the private constructor. The resulting object holds only final references, so it
 * does no further lookups after bind returns.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import me.grantland.widget.AutofitTextView;

public final class AdapterStoreDetailBranchBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout and exposed only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final FrameLayout flPhoneContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFooterContainer;

  @NonNull
  public final LinearLayout llReportContainer;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBookingAvailable;

  @NonNull
  public final TextView tvOtherStoreAddress;

  @NonNull
  public final TextView tvOtherStoreCard;

  @NonNull
  public final TextView tvOtherStoreClosedStatement;

  @NonNull
  public final TextView tvOtherStoreFacebookLink;

  @NonNull
  public final TextView tvOtherStoreLine;

  @NonNull
  public final TextView tvOtherStorePhone;

  @NonNull
  public final TextView tvOtherStoreProhibits;

  @NonNull
  public final TextView tvOtherStoreServiceCharge;

  @NonNull
  public final TextView tvOtherStoreServiceLastTime;

  @NonNull
  public final TextView tvOtherStoreServiceOtherNotice;

  @NonNull
  public final TextView tvOtherStoreTime;

  @NonNull
  public final TextView tvOtherStoreTitle;

  @NonNull
  public final TextView tvOtherStoreWebsiteLink;

  /**
   * Declared as AutofitTextView, so if the layout holds a plain TextView under this ID, bind fails
   * with ClassCastException when it assigns the lookup result, not with the missing-view error.
   */
  @NonNull
  public final AutofitTextView tvReportSubTitle;

  @NonNull
  public final AutofitTextView tvReportTitle;

  @NonNull
  public final TextView tvTakeawayAvailable;

  private AdapterStoreDetailBranchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMapContainer, @NonNull FrameLayout flPhoneContainer,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFooterContainer,
      @NonNull LinearLayout llReportContainer, @NonNull TextView tvAvailable,
      @NonNull TextView tvBookingAvailable, @NonNull TextView tvOtherStoreAddress,
      @NonNull TextView tvOtherStoreCard, @NonNull TextView tvOtherStoreClosedStatement,
      @NonNull TextView tvOtherStoreFacebookLink, @NonNull TextView tvOtherStoreLine,
      @NonNull TextView tvOtherStorePhone, @NonNull TextView tvOtherStoreProhibits,
      @NonNull TextView tvOtherStoreServiceCharge, @NonNull TextView tvOtherStoreServiceLastTime,
      @NonNull TextView tvOtherStoreServiceOtherNotice, @NonNull TextView tvOtherStoreTime,
      @NonNull TextView tvOtherStoreTitle, @NonNull TextView tvOtherStoreWebsiteLink,
      @NonNull AutofitTextView tvReportSubTitle, @NonNull AutofitTextView tvReportTitle,
      @NonNull TextView tvTakeawayAvailable) {
    this.rootView = rootView;
    this.flMapContainer = flMapContainer;
    this.flPhoneContainer = flPhoneContainer;
    this.llContent = llContent;
    this.llFooterContainer = llFooterContainer;
    this.llReportContainer = llReportContainer;
    this.tvAvailable = tvAvailable;
    this.tvBookingAvailable = tvBookingAvailable;
    this.tvOtherStoreAddress = tvOtherStoreAddress;
    this.tvOtherStoreCard = tvOtherStoreCard;
    this.tvOtherStoreClosedStatement = tvOtherStoreClosedStatement;
    this.tvOtherStoreFacebookLink = tvOtherStoreFacebookLink;
    this.tvOtherStoreLine = tvOtherStoreLine;
    this.tvOtherStorePhone = tvOtherStorePhone;
    this.tvOtherStoreProhibits = tvOtherStoreProhibits;
    this.tvOtherStoreServiceCharge = tvOtherStoreServiceCharge;
    this.tvOtherStoreServiceLastTime = tvOtherStoreServiceLastTime;
    this.tvOtherStoreServiceOtherNotice = tvOtherStoreServiceOtherNotice;
    this.tvOtherStoreTime = tvOtherStoreTime;
    this.tvOtherStoreTitle = tvOtherStoreTitle;
    this.tvOtherStoreWebsiteLink = tvOtherStoreWebsiteLink;
    this.tvReportSubTitle = tvReportSubTitle;
    this.tvReportTitle = tvReportTitle;
    this.tvTakeawayAvailable = tvTakeawayAvailable;
  }

  /**
   * Returns the exact view given to bind, or the one inflate created, without any new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root element's layout_ attributes into
   * layout params.
   */
  @NonNull
  public static AdapterStoreDetailBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreDetailBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies the root's layout params
    // and the call returns the layout's own root; passing true would make inflate return parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.adapter_store_detail_branch, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static AdapterStoreDetailBranchBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; when a lookup fails and control breaks out of the block, it
    // still holds the missing view's ID, which the error message below depends on.
    int id;
    // Every lookup follows the same pattern: set id, search under rootView, break out on null.
    // Only the first missing view in this order is reported; for example, if both tv_available and
    // tv_report_title are absent, the error names tv_available.
    missingId: {
      id = R.id.fl_map_container;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup, so for such a root this first lookup
      // already fails.
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_phone_container;
      FrameLayout flPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_footer_container;
      LinearLayout llFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFooterContainer == null) {
        break missingId;
      }

      id = R.id.ll_report_container;
      LinearLayout llReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReportContainer == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_booking_available;
      TextView tvBookingAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingAvailable == null) {
        break missingId;
      }

      id = R.id.tv_other_store_address;
      TextView tvOtherStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_other_store_card;
      TextView tvOtherStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreCard == null) {
        break missingId;
      }

      id = R.id.tv_other_store_closed_statement;
      TextView tvOtherStoreClosedStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreClosedStatement == null) {
        break missingId;
      }

      id = R.id.tv_other_store_facebook_link;
      TextView tvOtherStoreFacebookLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreFacebookLink == null) {
        break missingId;
      }

      id = R.id.tv_other_store_line;
      TextView tvOtherStoreLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreLine == null) {
        break missingId;
      }

      id = R.id.tv_other_store_phone;
      TextView tvOtherStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStorePhone == null) {
        break missingId;
      }

      id = R.id.tv_other_store_prohibits;
      TextView tvOtherStoreProhibits = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreProhibits == null) {
        break missingId;
      }

      id = R.id.tv_other_store_service_charge;
      TextView tvOtherStoreServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_other_store_service_last_time;
      TextView tvOtherStoreServiceLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreServiceLastTime == null) {
        break missingId;
      }

      id = R.id.tv_other_store_service_other_notice;
      TextView tvOtherStoreServiceOtherNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreServiceOtherNotice == null) {
        break missingId;
      }

      id = R.id.tv_other_store_time;
      TextView tvOtherStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreTime == null) {
        break missingId;
      }

      id = R.id.tv_other_store_title;
      TextView tvOtherStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_store_website_link;
      TextView tvOtherStoreWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreWebsiteLink == null) {
        break missingId;
      }

      id = R.id.tv_report_sub_title;
      AutofitTextView tvReportSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      AutofitTextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_available;
      TextView tvTakeawayAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayAvailable == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast of rootView to LinearLayout comes
      // last, so a root of another type fails with ClassCastException only after every child was
      // found.
      return new AdapterStoreDetailBranchBinding((LinearLayout) rootView, flMapContainer,
          flPhoneContainer, llContent, llFooterContainer, llReportContainer, tvAvailable,
          tvBookingAvailable, tvOtherStoreAddress, tvOtherStoreCard, tvOtherStoreClosedStatement,
          tvOtherStoreFacebookLink, tvOtherStoreLine, tvOtherStorePhone, tvOtherStoreProhibits,
          tvOtherStoreServiceCharge, tvOtherStoreServiceLastTime, tvOtherStoreServiceOtherNotice,
          tvOtherStoreTime, tvOtherStoreTitle, tvOtherStoreWebsiteLink, tvReportSubTitle,
          tvReportTitle, tvTakeawayAvailable);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // ends in something like id/tv_available rather than a raw number; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return type true, and the
    // caller sees the failure at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
