/*
 * Placeholder fragment with no content of its own beyond a per-view cache.
 */
package com.galrilix.view

import android.view.View
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment

class EmptyFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
  private val viewCache: MutableMap<Int, View> = mutableMapOf()
  /**
   * The cache is cleared after the view is destroyed, so no stale View references outlive it.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun clearViewCache() {
    viewCache.clear()
  }
}
