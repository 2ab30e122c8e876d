// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_webview (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_webview

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.actionbar_title_no_arrow: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.actionbar_title_no_arrow)
val android.app.Activity.pb_hori_loading: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.pb_hori_loading)
val android.app.Activity.wv_fragment: com.galrilix.view.webview.CustomWebView get() = findViewById<com.galrilix.view.webview.CustomWebView>(R.id.wv_fragment)
val androidx.fragment.app.Fragment.actionbar_title_no_arrow get() = FragmentViews.find<android.widget.TextView>(this, R.id.actionbar_title_no_arrow)
val androidx.fragment.app.Fragment.pb_hori_loading get() = FragmentViews.find<android.widget.ProgressBar>(this, R.id.pb_hori_loading)
val androidx.fragment.app.Fragment.wv_fragment get() = FragmentViews.find<com.galrilix.view.webview.CustomWebView>(this, R.id.wv_fragment)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
