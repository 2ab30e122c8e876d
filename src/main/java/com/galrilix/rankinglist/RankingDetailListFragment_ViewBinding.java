/*
 * Wires two views of the fragment's layout to its onClick handler and undoes that wiring on
 * unbind. The constructor looks up each view by id, failing if it is absent, and keeps it in a
 * field so unbind can clear its listener; unbind may run only once and throws when called again.
 */
package com.galrilix.rankinglist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class RankingDetailListFragment_ViewBinding implements Unbinder {
  public RankingDetailListFragment fragment;

  public View listTabLayout;

  public View refreshButton;

  public RankingDetailListFragment_ViewBinding(final RankingDetailListFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_rank_list_detail, "method 'onClick'");
    listTabLayout = view;
    // The debouncing listener drops rapid repeat clicks before they reach fragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ranking_list_refresh, "method 'onClick'");
    refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    listTabLayout.setOnClickListener(null);
    listTabLayout = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}
