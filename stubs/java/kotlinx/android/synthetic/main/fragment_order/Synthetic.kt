// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_order (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_order

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.rv_order: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_order)
val androidx.fragment.app.Fragment.rv_order get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_order)
