// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_video_list (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_video_list

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.rv_video_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_video_list)
val androidx.fragment.app.Fragment.rv_video_list get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_video_list)
