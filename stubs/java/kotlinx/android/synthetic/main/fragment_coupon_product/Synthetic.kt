// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_coupon_product (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_coupon_product

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.actionbar_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.actionbar_title)
val androidx.fragment.app.Fragment.actionbar_title get() = FragmentViews.find<android.widget.TextView>(this, R.id.actionbar_title)
