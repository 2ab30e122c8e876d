// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_history_rating (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_history_rating

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * These Activity getters call findViewById again on every read and keep nothing. The
 * kotlin-android-extensions plugin instead stores each view it finds in a per-activity cache and
 * returns that cached view on later reads.
 */
val android.app.Activity.btn_history_rating_edit: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_history_rating_edit)
val android.app.Activity.fl_history_rating_loading: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_history_rating_loading)
val android.app.Activity.ll_history_rating_refresh: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_history_rating_refresh)
val android.app.Activity.rv_history_rating: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_history_rating)
val android.app.Activity.tv_history_rating_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_history_rating_desc)
val android.app.Activity.tv_history_rating_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_history_rating_title)
val androidx.fragment.app.Fragment.btn_history_rating_edit get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_history_rating_edit)
val androidx.fragment.app.Fragment.fl_history_rating_loading get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_history_rating_loading)
val androidx.fragment.app.Fragment.ll_history_rating_refresh get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_history_rating_refresh)
val androidx.fragment.app.Fragment.rv_history_rating get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_history_rating)
val androidx.fragment.app.Fragment.tv_history_rating_desc get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_history_rating_desc)
val androidx.fragment.app.Fragment.tv_history_rating_title get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_history_rating_title)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
