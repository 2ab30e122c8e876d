/*
 * Connects a takeaway fragment to its inflated layout. The constructor finds each required view
 * under source, casts it and writes it into the matching target field, and routes taps on the
 * phone container to target.onClick(). unbind() reverses this by clearing every field it set and
 * detaching that click listener. One instance supports a single bind followed by at most one
 * unbind, and a second unbind throws.
 */
package com.galrilix.storedetail.tab.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class TakeawayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its record that the
   * bindings were already cleared.
   */
  public TakeawayFragment target;

  /**
   * Kept separately because the fragment field is wiped during unbind, yet the listener still has
   * to be removed from this same view afterwards.
   */
  public View phoneContainerView;

  public TakeawayFragment_ViewBinding(final TakeawayFragment target, View source) {
    this.target = target;

    target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivTakeawayPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_takeaway_phone_icon, "field 'ivTakeawayPhoneIcon'", ImageView.class);
    target.tvTakeawayPhone = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_phone, "field 'tvTakeawayPhone'", TextView.class);
    // Looked up as a plain View first so one reference serves both the cast field and the click
    // listener; the description names both uses, so a missing id produces an error message that
    // points at each.
    View view = Utils.findRequiredView(source, R.id.rl_takeaway_phone_container, "field 'rlTakeawayPhoneContainer' and method 'onClick'");
    target.rlTakeawayPhoneContainer = Utils.castView(view, R.id.rl_takeaway_phone_container, "field 'rlTakeawayPhoneContainer'", RelativeLayout.class);
    phoneContainerView = view;
    // ButterKnife's DebouncingOnClickListener swallows further clicks that arrive right after an
    // accepted one, so a rapid double tap reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // fragment after unbind() unless the listener has been removed.
        target.onClick();
      }
    });
    target.ivTakeawaySpotIcon = Utils.findRequiredViewAsType(source, R.id.iv_takeaway_spot_icon, "field 'ivTakeawaySpotIcon'", ImageView.class);
    target.tvTakeawaySpotname = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_spotname, "field 'tvTakeawaySpotname'", TextView.class);
    target.rlTakeawaySpotContainer = Utils.findRequiredViewAsType(source, R.id.rl_takeaway_spot_container, "field 'rlTakeawaySpotContainer'", RelativeLayout.class);
    target.tvTakeawayExtendInfo = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_extend_info, "field 'tvTakeawayExtendInfo'", TextView.class);
    target.tvBusinessHour = Utils.findRequiredViewAsType(source, R.id.tv_business_hour, "field 'tvBusinessHour'", TextView.class);
    target.ivTakeawayChefIcon = Utils.findRequiredViewAsType(source, R.id.iv_takeaway_chef_icon, "field 'ivTakeawayChefIcon'", ImageView.class);
    target.tvTakeawayChefMsg = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_chef_msg, "field 'tvTakeawayChefMsg'", TextView.class);
    target.rlTakeawayChefContainer = Utils.findRequiredViewAsType(source, R.id.rl_takeaway_chef_container, "field 'rlTakeawayChefContainer'", RelativeLayout.class);
    target.llMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_menu_container, "field 'llMenuContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeawayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitleNoArrow = null;
    target.actionbar = null;
    target.appbar = null;
    target.ivTakeawayPhoneIcon = null;
    target.tvTakeawayPhone = null;
    target.rlTakeawayPhoneContainer = null;
    target.ivTakeawaySpotIcon = null;
    target.tvTakeawaySpotname = null;
    target.rlTakeawaySpotContainer = null;
    target.tvTakeawayExtendInfo = null;
    target.tvBusinessHour = null;
    target.ivTakeawayChefIcon = null;
    target.tvTakeawayChefMsg = null;
    target.rlTakeawayChefContainer = null;
    target.llMenuContainer = null;

    // Clearing the listener releases the anonymous listener and, with it, its captured reference
    // to the fragment.
    phoneContainerView.setOnClickListener(null);
    phoneContainerView = null;
  }
}
