/*
 * Wires click handling for up to seven views in the store list fragment's layout. The constructor
 * looks up each id in the source view; for each view found it stores the view in a field and
 * installs a debouncing listener that passes the clicked view to target.onClick. unbind reverses
 * this by clearing target, then removing the listener from every stored view and nulling its
 * field. The constructor runs first, and unbind may run only once.
 */
package com.galrilix.categorylist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mirevex.galrilix2.R;

public final class RsStoreListFragment_ViewBinding implements Unbinder {
  public RsStoreListFragment target;

  public View view2131296329;

  public View view2131296463;

  public View view2131297021;

  public View viewEsTabHotel;

  public View view2131297036;

  public View view2131296993;

  public View view2131361958;

  /**
   * Every listener calls the same target.onClick, so the fragment has to tell clicks apart by the
   * id of the view it receives. ButterKnife's DebouncingOnClickListener drops a click that arrives
   * too soon after the previous one.
   */
  public RsStoreListFragment_ViewBinding(final RsStoreListFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.actionbar_title);
    // findViewById returns null when the id is absent from the hierarchy, so each binding is
    // optional: the field stays null and no listener is set.
    if (view != null) {
      view2131296329 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btn_expand_filter);
    if (view != null) {
      view2131296463 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_categorylist_fragment_top);
    if (view != null) {
      view2131297021 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.fl_es_tab_hotel);
    if (view != null) {
      viewEsTabHotel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(2131297036);
    if (view != null) {
      view2131297036 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_activity_ad);
    if (view != null) {
      view2131296993 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_close_ad);
    if (view != null) {
      view2131361958 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RsStoreListFragment target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners captured the constructor's target parameter, not this field, so clicks keep
    // reaching the fragment until the listeners below are removed.
    this.target = null;

    // These null checks match the optional lookups: a view that was never found is skipped.
    if (view2131296329 != null) {
      view2131296329.setOnClickListener(null);
      view2131296329 = null;
    }
    if (view2131296463 != null) {
      view2131296463.setOnClickListener(null);
      view2131296463 = null;
    }
    if (view2131297021 != null) {
      view2131297021.setOnClickListener(null);
      view2131297021 = null;
    }
    if (viewEsTabHotel != null) {
      viewEsTabHotel.setOnClickListener(null);
      viewEsTabHotel = null;
    }
    if (view2131297036 != null) {
      view2131297036.setOnClickListener(null);
      view2131297036 = null;
    }
    if (view2131296993 != null) {
      view2131296993.setOnClickListener(null);
      view2131296993 = null;
    }
    if (view2131361958 != null) {
      view2131361958.setOnClickListener(null);
      view2131361958 = null;
    }
  }
}
