/*
 * Connects MultiEmailFragment's toolbar, list container and confirm button to the inflated views
 * and routes confirm clicks to its onClick through a debouncing listener. unbind reverses this,
 * and a second call throws.
 */
package com.galrilix.signup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class MultiEmailFragment_ViewBinding implements Unbinder {
  public MultiEmailFragment target;

  public View confirmButtonView;

  public MultiEmailFragment_ViewBinding(final MultiEmailFragment target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.mLlEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_multi_email_list, "field 'mLlEmailContainer'", ViewGroup.class);
    // A single lookup serves both the mBtnConfirm field and the click listener; the view is kept
    // in confirmButtonView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_multi_email_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_multi_email_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiEmailFragment target = this.target;
    // Nulling target first means a second unbind hits this check instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.mLlEmailContainer = null;
    target.mBtnConfirm = null;

    // Removing the listener drops the anonymous class that captured target, so the button no
    // longer refers to the fragment.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
