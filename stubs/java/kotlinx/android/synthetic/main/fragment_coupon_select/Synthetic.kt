// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_coupon_select (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_coupon_select

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val android.app.Activity.epoxy_recycler_view: com.airbnb.epoxy.EpoxyRecyclerView get() = findViewById<com.airbnb.epoxy.EpoxyRecyclerView>(R.id.epoxy_recycler_view)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
val androidx.fragment.app.Fragment.epoxy_recycler_view get() = FragmentViews.find<com.airbnb.epoxy.EpoxyRecyclerView>(this, R.id.epoxy_recycler_view)
