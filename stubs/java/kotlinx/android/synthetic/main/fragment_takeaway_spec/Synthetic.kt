// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_takeaway_spec (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_takeaway_spec

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.btn_done: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_done)
val android.app.Activity.rv_togo_spec: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_togo_spec)
val androidx.fragment.app.Fragment.btn_done get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_done)
val androidx.fragment.app.Fragment.rv_togo_spec get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_togo_spec)
