/*
 * Base fragment that shows a popup filter panel, either a category picker or a city list, inside a
 * host ViewGroup and animates it in and out with a spring. Subclasses register the host, data and
 * click handler through setPopupCategoryFilter or setPopupCityFilter. switchFilterType then
 * toggles filterType and calls showFilterView, which builds a fresh filter view and replaces the
 * host's children. While a panel is open the toolbar is set to enter-always only, and closing the
 * panel restores scrolling.
 */
package com.galrilix.base

import android.annotation.SuppressLint
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.appcompat.widget.Toolbar
import com.facebook.rebound.SpringSystem
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.view.CategoryFilterView
import com.galrilix.view.CityFilterView
import com.galrilix.view.GalrilixViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.socks.library.KLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class CityBaseFragment<V : BaseContract.View, P : BaseContract.Presenter<V>> : BaseFragment<V, P>() {
    private val tag = CityBaseFragment::class.java.simpleName
    val galrilixViewUtils by lazy { GalrilixViewUtils() }
    /**
     * Created on first use and reused for every show and hide animation.
     */
    private val spring by lazy { SpringSystem.create().createSpring() }
    private var cityFilterView: CityFilterView? = null
    private var cityListData: Pair<*, *>? = null
    private var categoryData: Pair<*, *>? = null
    private var onPopupCityClick: Consumer<View>? = null
    private var onPopupClick: Consumer<View>? = null
    /**
     * Both setters overwrite this host, so whichever ran last decides where either filter appears.
     */
    private var popupFilterRootView: ViewGroup? = null
    private var cityFilterMode: Int = 0
    private var categoryFilterView: CategoryFilterView? = null
    private val categoryClickDisposables = CompositeDisposable()
    private var actionBar: Toolbar? = null
    /**
     * Only switchFilterType changes it, and showFilterView reads it to pick the panel.
     */
    var filterType: Int = FILTER_TYPE_NONE
        private set

    fun setPopupCategoryFilter(popupFilterRootView: ViewGroup, categoryData: Pair<*, *>, onPopupClick: Consumer<View>) {
        this.popupFilterRootView = popupFilterRootView
        this.categoryData = categoryData
        this.onPopupClick = onPopupClick
    }

    fun setPopupCityFilter(popupFilterRootView: ViewGroup, actionBar: Toolbar, cityListData: Pair<*, *>, onPopupCityClick: Consumer<View>, mode: Int) {
        this.popupFilterRootView = popupFilterRootView
        this.cityListData = cityListData
        this.onPopupCityClick = onPopupCityClick
        this.cityFilterMode = mode
        this.actionBar = actionBar
    }

    /**
     * Builds from the already-updated filterType and does nothing when there is no activity. The
     * view is created and its handler subscribed even when listData is null, but it is only
     * attached and animated, and the toolbar pinned, when listData is present.
     */
    @SuppressLint("SwitchIntDef")
    fun showFilterView(viewGroupRoot: ViewGroup, listData: Pair<*, *>?, onPopupClick: Consumer<View>?) {
        (activity)?.run {
            when (getCurrentFilterType()) {
                FILTER_TYPE_CATEGORY -> {
                    CategoryFilterView(context).apply {
                        onPopupClick?.let {
                            // Kept in the composite so onDestroyView can clear it.
                            categoryClickDisposables.add(clicks.subscribe(onPopupClick))
                        }

                        categoryFilterView = this
                    }.also {
                        listData?.apply {
                            it.showCategories(this)
                            viewGroupRoot.removeAllViews()
                            viewGroupRoot.addView(it)
                            galrilixViewUtils.startDisplayFilterAnim(this@run, spring, viewGroupRoot)
                            enableToolBarEnterAlways()
                        }
                    }
                }

                FILTER_TYPE_LIST_BAR -> {
                    CityFilterView(context).apply {
                        onPopupClick?.let {
                            clickObservable.subscribe(onPopupClick)
                        }

                        cityFilterView = this
                    }.also {
                        listData?.apply {
                            it.setData(this, cityFilterMode)
                            viewGroupRoot.removeAllViews()
                            viewGroupRoot.addView(it)
                            galrilixViewUtils.startDisplayFilterAnim(this@run, spring, viewGroupRoot)
                            enableToolBarEnterAlways()
                        }
                    }
                }

                FILTER_TYPE_NONE -> {
                    galrilixViewUtils.startHiddenFilterAnim(this, spring, viewGroupRoot)
                    enableToolBarScroll()
                }
                else -> {}
            }
        }
    }

    /**
     * Has no effect until setPopupCategoryFilter stores data. The shown panel is not redrawn, and
     * the new pair is used by the next showFilterView.
     */
    fun setSelectedCategory(category: Any) {
        categoryData?.also {
            categoryData = Pair(it.first, category)
        }
    }

    fun setSelectedCity(city: Any) {
        cityListData?.also {
            cityListData = Pair(it.first, city)
        }
    }

    /**
     * Example: with LIST_BAR open, passing LIST_BAR gives NONE and hides the panel, while passing
     * CATEGORY shows categories instead. Passing NONE while already NONE just empties the host.
     * Without a registered host nothing changes, not even filterType.
     */
    @Suppress("NAME_SHADOWING")
    fun switchFilterType(@FilterType filterType: Int) {
        popupFilterRootView?.apply {
            // Selecting the current type again closes the filter
            (if (getCurrentFilterType() == filterType) {
                if (getCurrentFilterType() == FILTER_TYPE_NONE) {
                    removeAllViews()
                    return
                }
                FILTER_TYPE_NONE
            } else {
                filterType
            }).also {
                this@CityBaseFragment.filterType = it
                when (it) {
                    FILTER_TYPE_CATEGORY -> {
                        showFilterView(this, categoryData, onPopupClick)
                    }

                    FILTER_TYPE_LIST_BAR -> {
                        showFilterView(this, cityListData, onPopupCityClick)
                    }

                    FILTER_TYPE_NONE -> {
                        showFilterView(this, null, onPopupCityClick)
                    }
                }
            }
        }
    }

    private fun getCurrentFilterType() = filterType

    /**
     * Without the scroll flag the toolbar cannot scroll away while a filter is open. The params
     * are reassigned so the layout picks up the change, and params of any other type are left
     * alone.
     */
    open fun enableToolBarEnterAlways() {
        KLog.d(tag, "setToolBarEnterAlwaysFlag")
        actionBar?.apply {
            layoutParams?.also {
                if (it is AppBarLayout.LayoutParams) {
                    it.apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }.also {
                        layoutParams = it
                    }
                }
            }
        }
    }

    /**
     * Scroll plus enter-always lets the toolbar leave with the content and return on any downward
     * scroll.
     */
    open fun enableToolBarScroll() {
        KLog.d(tag, "setToolBarScrollFlag")
        actionBar?.apply {
            layoutParams?.also {
                if (it is AppBarLayout.LayoutParams) {
                    it.apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }.also {
                        layoutParams = it
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cityFilterView?.dispose()
    }

    /**
     * Category subscriptions are cleared from the composite. The city view releases its own
     * subscriptions through dispose before the reference is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cityFilterView?.dispose()
        cityFilterView = null
        categoryClickDisposables.clear()
    }

    companion object {
        /**
         * Source-retained so lint can check switchFilterType arguments against these three values.
         */
        @IntDef(FILTER_TYPE_NONE, FILTER_TYPE_LIST_BAR, FILTER_TYPE_CATEGORY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class FilterType

        const val FILTER_TYPE_NONE = 0
        const val FILTER_TYPE_LIST_BAR = 1
        const val FILTER_TYPE_CATEGORY = 2
    }
}
