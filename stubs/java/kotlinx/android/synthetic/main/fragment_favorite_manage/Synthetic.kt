// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_favorite_manage (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_favorite_manage

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.tabs_favorite: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_favorite)
val androidx.fragment.app.Fragment.tabs_favorite get() = FragmentViews.find<com.google.android.material.tabs.TabLayout>(this, R.id.tabs_favorite)
