// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_special (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_special

import com.mirevex.galrilix2.R

val android.app.Activity.swipe_refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
val android.app.Activity.tv_empty_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_text)
val androidx.fragment.app.Fragment.swipe_refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)
val androidx.fragment.app.Fragment.tv_empty_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_empty_text)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val android.app.Activity.recyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
val androidx.fragment.app.Fragment.recyclerview: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
