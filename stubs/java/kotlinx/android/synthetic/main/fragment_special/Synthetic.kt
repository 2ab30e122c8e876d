// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_special (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_special

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.swipe_refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
val android.app.Activity.tv_empty_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_text)
val androidx.fragment.app.Fragment.swipe_refresh get() = FragmentViews.find<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(this, R.id.swipe_refresh)
val androidx.fragment.app.Fragment.tv_empty_text get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_empty_text)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
val android.app.Activity.recyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
val androidx.fragment.app.Fragment.recyclerview get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recyclerview)
