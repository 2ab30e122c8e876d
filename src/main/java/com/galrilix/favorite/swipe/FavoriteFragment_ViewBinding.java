/*
 * Wires four required views of a fragment's layout to its click handler and later detaches them.
 * The constructor looks up each view by resource ID, keeps it in a field, and installs a
 * debouncing listener that forwards the clicked view to the fragment's onClick. Calling unbind
 * once removes every listener and drops all references, so the fragment and the views stop
 * pointing at each other.
 */
package com.galrilix.favorite.swipe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class FavoriteFragment_ViewBinding implements Unbinder {
  public FavoriteFragment target;

  public View editButton;

  public View deleteButton;

  public View groupView;

  public View refreshButton;

  /**
   * Each lookup is required, so a layout missing any of the four IDs fails here and no later
   * listener is installed; the quoted text names the binding in that failure message.
   */
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_group, "method 'onClick'");
    groupView = view;
    // The debouncing wrapper drops rapid repeat clicks, so one tap reaches target.onClick once;
    // the same handler receives all four views and must tell them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite_refresh, "method 'onClick'");
    refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null target marks a binding already released, so a second unbind call throws instead of
    // running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because the anonymous listeners hold the fragment; nulling
    // only the field would leave the view still referencing it.
    groupView.setOnClickListener(null);
    groupView = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;
    editButton.setOnClickListener(null);
    editButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
