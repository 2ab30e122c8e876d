// Stand-in for the kotlin-android-extensions synthetic properties of layout view_rssh_query (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.view_rssh_query

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Each of these Activity getters runs findViewById again on every read and keeps no reference to
 * the result. The kotlin-android-extensions plugin keeps a per-activity cache of views it has
 * already found and returns those on later reads. In this stub, handlers that read these buttons,
 * lists and empty-state texts repeatedly therefore search the whole view tree once per read, not
 * once per activity.
 */
val android.app.Activity.btn_expire_delete: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_expire_delete)
val android.app.Activity.btn_favorite_delete: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_favorite_delete)
val android.app.Activity.btn_query_gift: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_query_gift)
val android.app.Activity.btn_query_history: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_query_history)
val android.app.Activity.btn_query_refund: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_query_refund)
val android.app.Activity.btn_query_unpaid: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_query_unpaid)
val android.app.Activity.btn_query_unused: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_query_unused)
val android.app.Activity.btn_rs_query_refresh: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_rs_query_refresh)
val android.app.Activity.fl_loading: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_loading)
val android.app.Activity.ll_edit_bar: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_edit_bar)
val android.app.Activity.ll_rssh_query_refresh: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_rssh_query_refresh)
val android.app.Activity.rv_rssh_query: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_rssh_query)
val android.app.Activity.srl_rs_query: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srl_rs_query)
val android.app.Activity.tvGiftEmptySubTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvGiftEmptySubTitle)
val android.app.Activity.tvGiftEmptyTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvGiftEmptyTitle)
val android.app.Activity.tv_rssh_query_empty: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_rssh_query_empty)
val androidx.fragment.app.Fragment.btn_expire_delete get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_expire_delete)
val androidx.fragment.app.Fragment.btn_favorite_delete get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_favorite_delete)
val androidx.fragment.app.Fragment.btn_query_gift get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_query_gift)
val androidx.fragment.app.Fragment.btn_query_history get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_query_history)
val androidx.fragment.app.Fragment.btn_query_refund get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_query_refund)
val androidx.fragment.app.Fragment.btn_query_unpaid get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_query_unpaid)
val androidx.fragment.app.Fragment.btn_query_unused get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_query_unused)
val androidx.fragment.app.Fragment.btn_rs_query_refresh get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_rs_query_refresh)
val androidx.fragment.app.Fragment.fl_loading get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_loading)
val androidx.fragment.app.Fragment.ll_edit_bar get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_edit_bar)
val androidx.fragment.app.Fragment.ll_rssh_query_refresh get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_rssh_query_refresh)
val androidx.fragment.app.Fragment.rv_rssh_query get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_rssh_query)
val androidx.fragment.app.Fragment.srl_rs_query get() = FragmentViews.find<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(this, R.id.srl_rs_query)
val androidx.fragment.app.Fragment.tvGiftEmptySubTitle get() = FragmentViews.find<android.widget.TextView>(this, R.id.tvGiftEmptySubTitle)
val androidx.fragment.app.Fragment.tvGiftEmptyTitle get() = FragmentViews.find<android.widget.TextView>(this, R.id.tvGiftEmptyTitle)
val androidx.fragment.app.Fragment.tv_rssh_query_empty get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_rssh_query_empty)
