/*
 * Binds the ts_title_countdown layout, a RelativeLayout holding a row of six TextSwitchers (two
 * each for hour, minute and second), two plain text views, and a title with an autofit subtitle.
 * inflate creates the tree from the layout and delegates to bind. bind looks up each child in a
 * fixed order and stops at the first one absent. The root itself is exposed twice, through getRoot
 * and as rlTodaySpecialRoot, so both refer to the same object.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import me.grantland.widget.AutofitTextView;

public final class TsTitleCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTodaySpecialClock;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTodaySpecialRoot;

  @NonNull
  public final TextSwitcher tsTodaySpecialHour1;

  @NonNull
  public final TextSwitcher tsTodaySpecialHour2;

  @NonNull
  public final TextSwitcher tsTodaySpecialMin1;

  @NonNull
  public final TextSwitcher tsTodaySpecialMin2;

  @NonNull
  public final TextSwitcher tsTodaySpecialSec1;

  @NonNull
  public final TextSwitcher tsTodaySpecialSec2;

  @NonNull
  public final TextView tvCommon1;

  @NonNull
  public final TextView tvCommon2;

  /**
   * The only view of a third-party type. The layout must declare an AutofitTextView under
   * tv_today_special_market_subtitle, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvTodaySpecialMarketSubtitle;

  @NonNull
  public final TextView tvTodaySpecialMarketTitle;

  private TsTitleCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTodaySpecialClock, @NonNull RelativeLayout rlTodaySpecialRoot,
      @NonNull TextSwitcher tsTodaySpecialHour1, @NonNull TextSwitcher tsTodaySpecialHour2,
      @NonNull TextSwitcher tsTodaySpecialMin1, @NonNull TextSwitcher tsTodaySpecialMin2,
      @NonNull TextSwitcher tsTodaySpecialSec1, @NonNull TextSwitcher tsTodaySpecialSec2,
      @NonNull TextView tvCommon1, @NonNull TextView tvCommon2,
      @NonNull AutofitTextView tvTodaySpecialMarketSubtitle,
      @NonNull TextView tvTodaySpecialMarketTitle) {
    this.rootView = rootView;
    this.llTodaySpecialClock = llTodaySpecialClock;
    this.rlTodaySpecialRoot = rlTodaySpecialRoot;
    this.tsTodaySpecialHour1 = tsTodaySpecialHour1;
    this.tsTodaySpecialHour2 = tsTodaySpecialHour2;
    this.tsTodaySpecialMin1 = tsTodaySpecialMin1;
    this.tsTodaySpecialMin2 = tsTodaySpecialMin2;
    this.tsTodaySpecialSec1 = tsTodaySpecialSec1;
    this.tsTodaySpecialSec2 = tsTodaySpecialSec2;
    this.tvCommon1 = tvCommon1;
    this.tvCommon2 = tvCommon2;
    this.tvTodaySpecialMarketSubtitle = tvTodaySpecialMarketSubtitle;
    this.tvTodaySpecialMarketTitle = tvTodaySpecialMarketTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsTitleCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsTitleCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root. When attachToParent
    // is true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ts_title_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsTitleCountdownBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still holds the id that failed. For
    // example, if the hour switchers resolve but ts_today_special_min_1 does not, the message
    // names ts_today_special_min_1 and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.ll_today_special_clock;
      LinearLayout llTodaySpecialClock = ViewBindings.findChildViewById(rootView, id);
      if (llTodaySpecialClock == null) {
        break missingId;
      }

      // No search here: the root is cast and reused. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout rlTodaySpecialRoot = (RelativeLayout) rootView;

      id = R.id.ts_today_special_hour_1;
      TextSwitcher tsTodaySpecialHour1 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialHour1 == null) {
        break missingId;
      }

      id = R.id.ts_today_special_hour_2;
      TextSwitcher tsTodaySpecialHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialHour2 == null) {
        break missingId;
      }

      id = R.id.ts_today_special_min_1;
      TextSwitcher tsTodaySpecialMin1 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialMin1 == null) {
        break missingId;
      }

      id = R.id.ts_today_special_min_2;
      TextSwitcher tsTodaySpecialMin2 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialMin2 == null) {
        break missingId;
      }

      id = R.id.ts_today_special_sec_1;
      TextSwitcher tsTodaySpecialSec1 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialSec1 == null) {
        break missingId;
      }

      id = R.id.ts_today_special_sec_2;
      TextSwitcher tsTodaySpecialSec2 = ViewBindings.findChildViewById(rootView, id);
      if (tsTodaySpecialSec2 == null) {
        break missingId;
      }

      id = R.id.tv_common_1;
      TextView tvCommon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon1 == null) {
        break missingId;
      }

      id = R.id.tv_common_2;
      TextView tvCommon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon2 == null) {
        break missingId;
      }

      id = R.id.tv_today_special_market_subtitle;
      AutofitTextView tvTodaySpecialMarketSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpecialMarketSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_today_special_market_title;
      TextView tvTodaySpecialMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpecialMarketTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast again for the private rootView field, which is
      // the same object as rlTodaySpecialRoot.
      return new TsTitleCountdownBinding((RelativeLayout) rootView, llTodaySpecialClock,
          rlTodaySpecialRoot, tsTodaySpecialHour1, tsTodaySpecialHour2, tsTodaySpecialMin1,
          tsTodaySpecialMin2, tsTodaySpecialSec1, tsTodaySpecialSec2, tvCommon1, tvCommon2,
          tvTodaySpecialMarketSubtitle, tvTodaySpecialMarketTitle);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
