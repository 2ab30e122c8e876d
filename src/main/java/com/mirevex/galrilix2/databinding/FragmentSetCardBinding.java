/*
 * Binds the fragment_set_card layout: a CoordinatorLayout root, an app bar, a Banner, three
 * text-input fields with their layouts, a toggle, a button, an image and two labels. It also
 * covers an included action bar section that gets its own binding object. inflate produces the
 * tree and hands it to bind, which resolves sixteen child ids and the included section under the
 * root, aborting on the first missing id. Otherwise bind builds the holder through the private
 * constructor, and nothing in it changes afterwards.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public final class FragmentSetCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Unlike the other fields this holds a binding, not a view, so callers reach the included
   * section's views through ActionbarSetCardBinding's own fields.
   */
  @NonNull
  public final ActionbarSetCardBinding actionbarSetCard;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bannerPagerCard;

  @NonNull
  public final Button btnSetCard;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final TextInputEditText etCardName;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etValidThru;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSetCard;

  @NonNull
  public final ToggleButton tbCardSelection;

  @NonNull
  public final TextInputLayout tilCardName;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextInputLayout tilValidThru;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardWarning;

  /**
   * Only bind calls this, once every reference has passed its null check.
   */
  private FragmentSetCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionbarSetCardBinding actionbarSetCard, @NonNull AppBarLayout appbar,
      @NonNull Banner bannerPagerCard, @NonNull Button btnSetCard, @NonNull View contentDivider,
      @NonNull TextInputEditText etCardName, @NonNull TextInputEditText etCardNumber,
      @NonNull TextInputEditText etValidThru, @NonNull ImageView ivCardType,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llSetCard,
      @NonNull ToggleButton tbCardSelection, @NonNull TextInputLayout tilCardName,
      @NonNull TextInputLayout tilCardNumber, @NonNull TextInputLayout tilValidThru,
      @NonNull TextView tvCardDescription, @NonNull TextView tvCardWarning) {
    this.rootView = rootView;
    this.actionbarSetCard = actionbarSetCard;
    this.appbar = appbar;
    this.bannerPagerCard = bannerPagerCard;
    this.btnSetCard = btnSetCard;
    this.contentDivider = contentDivider;
    this.etCardName = etCardName;
    this.etCardNumber = etCardNumber;
    this.etValidThru = etValidThru;
    this.ivCardType = ivCardType;
    this.llSave = llSave;
    this.llSetCard = llSetCard;
    this.tbCardSelection = tbCardSelection;
    this.tilCardName = tilCardName;
    this.tilCardNumber = tilCardNumber;
    this.tilValidThru = tilValidThru;
    this.tvCardDescription = tvCardDescription;
    this.tvCardWarning = tvCardWarning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps root as the layout's own root, whereas attaching
   * inside inflate would return the parent. The view is added to parent afterwards when asked, and
   * attachToParent true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentSetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetCardBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the first missing id. The order
    // follows the field names, so with both ll_save and tbCardSelection missing, the message names
    // ll_save.
    missingId: {
      // The included section is first found as a plain View, then wrapped by
      // ActionbarSetCardBinding.bind before the remaining lookups run. If a later id is missing,
      // that nested binding is dropped along with everything else.
      id = R.id.actionbar_set_card;
      View actionbarSetCard = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSetCard == null) {
        break missingId;
      }
      ActionbarSetCardBinding binding_actionbarSetCard = ActionbarSetCardBinding.bind(actionbarSetCard);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Banner comes from the com.youth.banner library. Only its presence and type are checked
      // here, with no setup.
      id = R.id.banner_pager_card;
      Banner bannerPagerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerPagerCard == null) {
        break missingId;
      }

      id = R.id.btnSetCard;
      Button btnSetCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCard == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.etCardName;
      TextInputEditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etValidThru;
      TextInputEditText etValidThru = ViewBindings.findChildViewById(rootView, id);
      if (etValidThru == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llSetCard;
      LinearLayout llSetCard = ViewBindings.findChildViewById(rootView, id);
      if (llSetCard == null) {
        break missingId;
      }

      id = R.id.tbCardSelection;
      // The view under tbCardSelection must be a ToggleButton, because the generic result of
      // findChildViewById is cast on assignment. Another class throws ClassCastException rather
      // than taking the break.
      ToggleButton tbCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (tbCardSelection == null) {
        break missingId;
      }

      id = R.id.tilCardName;
      TextInputLayout tilCardName = ViewBindings.findChildViewById(rootView, id);
      if (tilCardName == null) {
        break missingId;
      }

      id = R.id.tilCardNumber;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.tilValidThru;
      TextInputLayout tilValidThru = ViewBindings.findChildViewById(rootView, id);
      if (tilValidThru == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardWarning;
      TextView tvCardWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWarning == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after all seventeen lookups succeed, so a
      // missing child is reported ahead of a wrong root type.
      return new FragmentSetCardBinding((CoordinatorLayout) rootView, binding_actionbarSetCard,
          appbar, bannerPagerCard, btnSetCard, contentDivider, etCardName, etCardNumber,
          etValidThru, ivCardType, llSave, llSetCard, tbCardSelection, tilCardName, tilCardNumber,
          tilValidThru, tvCardDescription, tvCardWarning);
    }
    // Runs only after a break. getResourceName maps the id left in id to its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
