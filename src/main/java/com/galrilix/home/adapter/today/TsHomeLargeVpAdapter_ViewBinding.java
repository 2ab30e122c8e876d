/*
 * Copies views from an inflated layout into fields of an adapter and clears them again on release.
 * Each lookup is optional, so a layout lacking an ID leaves that field null rather than failing,
 * which lets one adapter serve layouts that contain only some of these views. When a view is
 * present it is cast to the declared type, so an ID bound to a view of a different class fails at
 * bind time with the quoted field name in the message. unbind clears every field the constructor
 * set, so the two lists must stay in step.
 */
package com.galrilix.home.adapter.today;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

import me.grantland.widget.AutofitTextView;

/**
 * The binding does not own the views; it only writes them into the adapter's fields, and the
 * adapter reads them from there.
 */
public final class TsHomeLargeVpAdapter_ViewBinding implements Unbinder {
  public TsHomeLargeVpAdapter target;

  /**
   * All twenty-six lookups run against the same source view, so source must be the root that
   * contains these IDs.
   */
  public TsHomeLargeVpAdapter_ViewBinding(TsHomeLargeVpAdapter target, View source) {
    this.target = target;

    target.tvTodaySpecialMarketTitle = Utils.findOptionalViewAsType(source, R.id.tv_today_special_market_title, "field 'tvTodaySpecialMarketTitle'", TextView.class);
    // The subtitle expects the auto-fitting text view type; a plain text view under this ID would
    // fail the cast.
    target.tvTodaySpecialMarketSubtitle = Utils.findOptionalViewAsType(source, R.id.tv_today_special_market_subtitle, "field 'tvTodaySpecialMarketSubtitle'", AutofitTextView.class);
    target.ivTodaySpecial = Utils.findOptionalViewAsType(source, R.id.iv_today_special, "field 'ivTodaySpecial'", ImageView.class);
    target.tvTodaySpecialDiscount = Utils.findOptionalViewAsType(source, R.id.tv_today_special_discount, "field 'tvTodaySpecialDiscount'", TextView.class);
    target.tvTodaySpecialTitle = Utils.findOptionalViewAsType(source, R.id.tv_today_special_title, "field 'tvTodaySpecialTitle'", TextView.class);
    // The button is typed as Button, so any view here must be a Button or a subclass of it.
    target.btnTodaySpecial = Utils.findOptionalViewAsType(source, R.id.btn_today_special, "field 'btnTodaySpecial'", Button.class);
    target.discount = Utils.findOptionalViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.orgPrice = Utils.findOptionalViewAsType(source, R.id.org_price, "field 'orgPrice'", TextView.class);
    target.price = Utils.findOptionalViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.multiPrice = Utils.findOptionalViewAsType(source, R.id.multi_price, "field 'multiPrice'", TextView.class);
    // Price views are bound one by one as well as their container, so code can hide the group
    // through priceContainer and still set each text.
    target.priceContainer = Utils.findOptionalViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.remainNo = Utils.findOptionalViewAsType(source, R.id.remain_no, "field 'remainNo'", TextView.class);
    target.llTodaySpecialRoot = Utils.findOptionalViewAsType(source, R.id.ll_today_special_root, "field 'llTodaySpecialRoot'", LinearLayout.class);
    target.llTodaySpecialClock = Utils.findOptionalViewAsType(source, R.id.ll_today_special_clock, "field 'llTodaySpecialClock'", LinearLayout.class);
    // Six text switchers form three hour, minute and second pairs, one switcher per digit; each
    // can be null in layouts without the clock.
    target.tsTodaySpecialSec1 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_sec_1, "field 'tsTodaySpecialSec1'", TextSwitcher.class);
    target.tsTodaySpecialSec2 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_sec_2, "field 'tsTodaySpecialSec2'", TextSwitcher.class);
    target.tsTodaySpecialMin1 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_min_1, "field 'tsTodaySpecialMin1'", TextSwitcher.class);
    target.tsTodaySpecialMin2 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_min_2, "field 'tsTodaySpecialMin2'", TextSwitcher.class);
    target.tsTodaySpecialHour1 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_hour_1, "field 'tsTodaySpecialHour1'", TextSwitcher.class);
    target.tsTodaySpecialHour2 = Utils.findOptionalViewAsType(source, R.id.ts_today_special_hour_2, "field 'tsTodaySpecialHour2'", TextSwitcher.class);
    target.tvCommon1 = Utils.findOptionalViewAsType(source, R.id.tv_common_1, "field 'tvCommon1'", TextView.class);
    target.tvCommon2 = Utils.findOptionalViewAsType(source, R.id.tv_common_2, "field 'tvCommon2'", TextView.class);
    // The sold-out image is optional like the rest, so callers must null-check it before changing
    // its visibility.
    target.ivTodaySpecialSoldoutImg = Utils.findOptionalViewAsType(source, R.id.iv_today_special_soldout_img, "field 'ivTodaySpecialSoldoutImg'", ImageView.class);
    target.tvGroupPromo = Utils.findOptionalViewAsType(source, R.id.tv_today_special_group_promo, "field 'tvGroupPromo'", TextView.class);
    target.rlContentContainer = Utils.findOptionalViewAsType(source, R.id.rl_content_container, "field 'rlContentContainer'", RelativeLayout.class);
    target.tvAvailable = Utils.findOptionalViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the lines below can still
    // null the adapter's fields after the binding has dropped its own reference.
    TsHomeLargeVpAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there but not here would
    // keep its view after unbinding.
    target.tvTodaySpecialMarketTitle = null;
    target.tvTodaySpecialMarketSubtitle = null;
    target.ivTodaySpecial = null;
    target.tvTodaySpecialDiscount = null;
    target.tvTodaySpecialTitle = null;
    target.btnTodaySpecial = null;
    target.discount = null;
    target.orgPrice = null;
    target.price = null;
    target.multiPrice = null;
    target.priceContainer = null;
    target.remainNo = null;
    target.llTodaySpecialRoot = null;
    target.llTodaySpecialClock = null;
    target.tsTodaySpecialSec1 = null;
    target.tsTodaySpecialSec2 = null;
    target.tsTodaySpecialMin1 = null;
    target.tsTodaySpecialMin2 = null;
    target.tsTodaySpecialHour1 = null;
    target.tsTodaySpecialHour2 = null;
    target.tvCommon1 = null;
    target.tvCommon2 = null;
    target.ivTodaySpecialSoldoutImg = null;
    target.tvGroupPromo = null;
    target.rlContentContainer = null;
    target.tvAvailable = null;
  }
}
