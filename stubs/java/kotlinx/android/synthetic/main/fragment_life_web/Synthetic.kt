// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_life_web (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_life_web

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Each Activity getter here repeats the findViewById search whenever it is read and keeps no
 * cache. The kotlin-android-extensions plugin caches found views per activity, so after the first
 * access it skips the search.
 */
val android.app.Activity.actionbar_title_no_arrow: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.actionbar_title_no_arrow)
val android.app.Activity.fl_back: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_back)
val android.app.Activity.fl_close: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_close)
val android.app.Activity.fl_forward: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_forward)
val android.app.Activity.fl_refresh: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_refresh)
val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)
val android.app.Activity.iv_web_forward: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_web_forward)
val android.app.Activity.pb_hori_loading: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.pb_hori_loading)
val android.app.Activity.wv_fragment: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.wv_fragment)
val androidx.fragment.app.Fragment.actionbar_title_no_arrow get() = FragmentViews.find<android.widget.TextView>(this, R.id.actionbar_title_no_arrow)
val androidx.fragment.app.Fragment.fl_back get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_back)
val androidx.fragment.app.Fragment.fl_close get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_close)
val androidx.fragment.app.Fragment.fl_forward get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_forward)
val androidx.fragment.app.Fragment.fl_refresh get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_refresh)
val androidx.fragment.app.Fragment.iv_back get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_back)
val androidx.fragment.app.Fragment.iv_web_forward get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_web_forward)
val androidx.fragment.app.Fragment.pb_hori_loading get() = FragmentViews.find<android.widget.ProgressBar>(this, R.id.pb_hori_loading)
val androidx.fragment.app.Fragment.wv_fragment get() = FragmentViews.find<android.webkit.WebView>(this, R.id.wv_fragment)
