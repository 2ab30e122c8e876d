/*
 * Connects three action buttons on the card setting screen to the fragment's single onClick
 * handler and disconnects them again. The constructor looks up each required view and installs a
 * debounced click listener. unbind must be called once, after which the fragment and views are no
 * longer referenced.
 */
package com.galrilix.setting.creditcard.setcard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class SetCardFragment_ViewBinding implements Unbinder {
  public SetCardFragment target;

  public View viewBindCreate;

  public View viewBindList;

  public View viewBindStatus;

  public SetCardFragment_ViewBinding(final SetCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the thrown message names
    // 'onClick'. The edit button is kept in viewBindCreate, cancel in viewBindList and
    // btn_set_card in viewBindStatus.
    view = Utils.findRequiredView(source, R.id.btn_set_card_actionbar_edit, "method 'onClick'");
    viewBindCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_card_actionbar_cancel, "method 'onClick'");
    viewBindList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_card, "method 'onClick'");
    viewBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetCardFragment target = this.target;
    // A second unbind call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment.
    viewBindCreate.setOnClickListener(null);
    viewBindCreate = null;
    viewBindList.setOnClickListener(null);
    viewBindList = null;
    viewBindStatus.setOnClickListener(null);
    viewBindStatus = null;
  }
}
