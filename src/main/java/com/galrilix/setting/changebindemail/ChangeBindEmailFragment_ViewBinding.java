/*
 * Fills the fragment's toolbar and email container fields from its view and clears them on unbind.
 * Each lookup fails if the id is missing or the view has the wrong type; unbind throws when the
 * fragment reference is already cleared, so it may run only once.
 */
package com.galrilix.setting.changebindemail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class ChangeBindEmailFragment_ViewBinding implements Unbinder {
  public ChangeBindEmailFragment fragment;

  public ChangeBindEmailFragment_ViewBinding(ChangeBindEmailFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    fragment.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_muti_email_contianer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeBindEmailFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mToolbar = null;
    fragment.llContainer = null;
  }
}
