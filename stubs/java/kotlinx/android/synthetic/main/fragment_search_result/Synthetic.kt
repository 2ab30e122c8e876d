// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_search_result (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_search_result

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * On every read, each Activity getter in this stub performs a fresh findViewById search and keeps
 * no result. The kotlin-android-extensions plugin stores found views in a per-activity cache, so
 * later reads of the same property return the stored view without a new search.
 */
val android.app.Activity.fl_loading: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_loading)
val android.app.Activity.iv_price_down: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_price_down)
val android.app.Activity.iv_price_up: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_price_up)
val android.app.Activity.no_data_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.no_data_hint)
val android.app.Activity.rv_search: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search)
val android.app.Activity.tv_tab_price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_tab_price)
val android.app.Activity.tv_tab_rating: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_tab_rating)
val android.app.Activity.tv_tab_releation: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_tab_releation)
val androidx.fragment.app.Fragment.fl_loading get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_loading)
val androidx.fragment.app.Fragment.iv_price_down get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_price_down)
val androidx.fragment.app.Fragment.iv_price_up get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_price_up)
val androidx.fragment.app.Fragment.no_data_hint get() = FragmentViews.find<android.widget.TextView>(this, R.id.no_data_hint)
val androidx.fragment.app.Fragment.rv_search get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_search)
val androidx.fragment.app.Fragment.tv_tab_price get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_tab_price)
val androidx.fragment.app.Fragment.tv_tab_rating get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_tab_rating)
val androidx.fragment.app.Fragment.tv_tab_releation get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_tab_releation)
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.toolbar)
val android.app.Activity.title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.title)
val androidx.fragment.app.Fragment.title get() = FragmentViews.find<android.widget.TextView>(this, R.id.title)
