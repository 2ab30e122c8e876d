// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_category (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_category

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * No cache: every read repeats the lookup, unlike the plugin. Because the Activity getters declare
 * non-null types, a view absent from the current layout throws a NullPointerException in the
 * getter, where the plugin's platform-typed property would yield null.
 */
val android.app.Activity.filter_bar: android.view.View get() = findViewById<android.view.View>(R.id.filter_bar)
val android.app.Activity.fl_progress: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_progress)
val android.app.Activity.fl_storelist_filter_mode: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_storelist_filter_mode)
val android.app.Activity.iv_storelist_filter_mode: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_storelist_filter_mode)
val android.app.Activity.ll_storelist_filter_sort: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_storelist_filter_sort)
val android.app.Activity.swipe_refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
val android.app.Activity.tv_storelist_filter_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_storelist_filter_text)
val androidx.fragment.app.Fragment.filter_bar get() = FragmentViews.find<android.view.View>(this, R.id.filter_bar)
val androidx.fragment.app.Fragment.fl_progress get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_progress)
val androidx.fragment.app.Fragment.fl_storelist_filter_mode get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_storelist_filter_mode)
val androidx.fragment.app.Fragment.iv_storelist_filter_mode get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_storelist_filter_mode)
val androidx.fragment.app.Fragment.ll_storelist_filter_sort get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_storelist_filter_sort)
val androidx.fragment.app.Fragment.swipe_refresh get() = FragmentViews.find<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(this, R.id.swipe_refresh)
val androidx.fragment.app.Fragment.tv_storelist_filter_text get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_storelist_filter_text)
val android.app.Activity.recycleview: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleview)
val androidx.fragment.app.Fragment.recycleview get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recycleview)
