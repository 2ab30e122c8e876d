// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_ranking_list (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_ranking_list

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Every read of these Activity getters calls findViewById anew, with no cache. By contrast, the
 * kotlin-android-extensions plugin keeps each found view in a per-activity cache and reuses it.
 */
val android.app.Activity.btn_rank_list_detail: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_rank_list_detail)
val android.app.Activity.fl_loading: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_loading)
val android.app.Activity.ll_ranking_list_refresh: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_ranking_list_refresh)
val android.app.Activity.rv_rank_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_rank_list)
val android.app.Activity.tv_empty_msg: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_msg)
val android.app.Activity.tv_rank_list_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_rank_list_title)
val androidx.fragment.app.Fragment.btn_rank_list_detail get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_rank_list_detail)
val androidx.fragment.app.Fragment.fl_loading get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_loading)
val androidx.fragment.app.Fragment.ll_ranking_list_refresh get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_ranking_list_refresh)
val androidx.fragment.app.Fragment.rv_rank_list get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_rank_list)
val androidx.fragment.app.Fragment.tv_empty_msg get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_empty_msg)
val androidx.fragment.app.Fragment.tv_rank_list_title get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_rank_list_title)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
