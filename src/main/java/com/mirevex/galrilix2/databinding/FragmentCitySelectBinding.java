/*
 * Binds the fragment_city_select layout, whose root is a NestedScrollView, to typed fields for an
 * intro container, a header image, a toolbar and sixteen city TextViews. The inflate methods build
 * the tree and pass its root to bind; a caller holding an inflated root can call bind itself. bind
 * resolves every child in the order the fields are declared and stops at the first missing one,
 * reporting its resource name in a NullPointerException. An instance therefore exists only when
 * all nineteen children were found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentCitySelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout activityIntro;

  /**
   * Each of the sixteen city fields below is a separate TextView; a caller wanting to treat them
   * alike, such as for click handling, must reach them one by one, since no list or array groups
   * them.
   */
  @NonNull
  public final TextView cityChanghua;

  @NonNull
  public final TextView cityChiayi;

  @NonNull
  public final TextView cityHsinchu;

  @NonNull
  public final TextView cityHualien;

  @NonNull
  public final TextView cityKaohsiung;

  @NonNull
  public final TextView cityKeelung;

  @NonNull
  public final TextView cityMiaoli;

  @NonNull
  public final TextView cityNantou;

  @NonNull
  public final TextView cityPingtung;

  @NonNull
  public final TextView cityTaichung;

  @NonNull
  public final TextView cityTainan;

  @NonNull
  public final TextView cityTaipei;

  @NonNull
  public final TextView cityTaitung;

  @NonNull
  public final TextView cityTaoyuan;

  @NonNull
  public final TextView cityYilan;

  @NonNull
  public final TextView cityYunlin;

  @NonNull
  public final ImageView header;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCitySelectBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout activityIntro, @NonNull TextView cityChanghua,
      @NonNull TextView cityChiayi, @NonNull TextView cityHsinchu, @NonNull TextView cityHualien,
      @NonNull TextView cityKaohsiung, @NonNull TextView cityKeelung, @NonNull TextView cityMiaoli,
      @NonNull TextView cityNantou, @NonNull TextView cityPingtung, @NonNull TextView cityTaichung,
      @NonNull TextView cityTainan, @NonNull TextView cityTaipei, @NonNull TextView cityTaitung,
      @NonNull TextView cityTaoyuan, @NonNull TextView cityYilan, @NonNull TextView cityYunlin,
      @NonNull ImageView header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityIntro = activityIntro;
    this.cityChanghua = cityChanghua;
    this.cityChiayi = cityChiayi;
    this.cityHsinchu = cityHsinchu;
    this.cityHualien = cityHualien;
    this.cityKaohsiung = cityKaohsiung;
    this.cityKeelung = cityKeelung;
    this.cityMiaoli = cityMiaoli;
    this.cityNantou = cityNantou;
    this.cityPingtung = cityPingtung;
    this.cityTaichung = cityTaichung;
    this.cityTainan = cityTainan;
    this.cityTaipei = cityTaipei;
    this.cityTaitung = cityTaitung;
    this.cityTaoyuan = cityTaoyuan;
    this.cityYilan = cityYilan;
    this.cityYunlin = cityYunlin;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so this returns the layout's own root rather than
    // the parent; bind needs that root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run top to bottom, so with several children missing only the first one in this order
    // is named; e.g. if both city_taipei and header are absent, the message names city_taipei.
    missingId: {
      id = R.id.activity_intro;
      LinearLayout activityIntro = ViewBindings.findChildViewById(rootView, id);
      if (activityIntro == null) {
        break missingId;
      }

      // Each id set here is read later only if this lookup fails, which is why id is reassigned
      // before every lookup rather than inlined.
      id = R.id.city_changhua;
      TextView cityChanghua = ViewBindings.findChildViewById(rootView, id);
      if (cityChanghua == null) {
        break missingId;
      }

      id = R.id.city_chiayi;
      TextView cityChiayi = ViewBindings.findChildViewById(rootView, id);
      if (cityChiayi == null) {
        break missingId;
      }

      id = R.id.city_hsinchu;
      TextView cityHsinchu = ViewBindings.findChildViewById(rootView, id);
      if (cityHsinchu == null) {
        break missingId;
      }

      id = R.id.city_hualien;
      TextView cityHualien = ViewBindings.findChildViewById(rootView, id);
      if (cityHualien == null) {
        break missingId;
      }

      id = R.id.city_kaohsiung;
      TextView cityKaohsiung = ViewBindings.findChildViewById(rootView, id);
      if (cityKaohsiung == null) {
        break missingId;
      }

      id = R.id.city_keelung;
      TextView cityKeelung = ViewBindings.findChildViewById(rootView, id);
      if (cityKeelung == null) {
        break missingId;
      }

      id = R.id.city_miaoli;
      TextView cityMiaoli = ViewBindings.findChildViewById(rootView, id);
      if (cityMiaoli == null) {
        break missingId;
      }

      id = R.id.city_nantou;
      TextView cityNantou = ViewBindings.findChildViewById(rootView, id);
      if (cityNantou == null) {
        break missingId;
      }

      id = R.id.city_pingtung;
      TextView cityPingtung = ViewBindings.findChildViewById(rootView, id);
      if (cityPingtung == null) {
        break missingId;
      }

      id = R.id.city_taichung;
      TextView cityTaichung = ViewBindings.findChildViewById(rootView, id);
      if (cityTaichung == null) {
        break missingId;
      }

      id = R.id.city_tainan;
      TextView cityTainan = ViewBindings.findChildViewById(rootView, id);
      if (cityTainan == null) {
        break missingId;
      }

      id = R.id.city_taipei;
      TextView cityTaipei = ViewBindings.findChildViewById(rootView, id);
      if (cityTaipei == null) {
        break missingId;
      }

      id = R.id.city_taitung;
      TextView cityTaitung = ViewBindings.findChildViewById(rootView, id);
      if (cityTaitung == null) {
        break missingId;
      }

      id = R.id.city_taoyuan;
      TextView cityTaoyuan = ViewBindings.findChildViewById(rootView, id);
      if (cityTaoyuan == null) {
        break missingId;
      }

      id = R.id.city_yilan;
      TextView cityYilan = ViewBindings.findChildViewById(rootView, id);
      if (cityYilan == null) {
        break missingId;
      }

      id = R.id.city_yunlin;
      TextView cityYunlin = ViewBindings.findChildViewById(rootView, id);
      if (cityYunlin == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The toolbar id is read from a dependency's R class rather than this app's R, so the lookup
      // finds the toolbar only if the layout gives it that same id value.
      id = com.pierfrancescosoffritti.androidyoutubeplayer.chromecast.chromecastsender.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView; another root type makes this cast throw
      // ClassCastException.
      return new FragmentCitySelectBinding((NestedScrollView) rootView, activityIntro,
          cityChanghua, cityChiayi, cityHsinchu, cityHualien, cityKaohsiung, cityKeelung, cityMiaoli,
          cityNantou, cityPingtung, cityTaichung, cityTainan, cityTaipei, cityTaitung, cityTaoyuan,
          cityYilan, cityYunlin, header, toolbar);
    }
    // Reached only by a break, so id is the one whose lookup returned null; getResourceName gives
    // a name like package:id/city_yilan, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
