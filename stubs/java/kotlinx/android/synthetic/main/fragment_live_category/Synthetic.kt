// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_live_category (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_live_category

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * None of these Activity properties keep the view they find; every read searches the hierarchy
 * again through findViewById. The kotlin-android-extensions plugin keeps a per-activity cache of
 * found views and answers later reads from it, so reading a property often in this stub costs one
 * tree search each time.
 */
val android.app.Activity.cs_live_list_header: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cs_live_list_header)
val android.app.Activity.cv_live_list_header: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_live_list_header)
val android.app.Activity.fl_loading: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_loading)
val android.app.Activity.iv_live_list_img: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_live_list_img)
val android.app.Activity.iv_live_list_live: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_live_list_live)
val android.app.Activity.iv_live_list_player: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_live_list_player)
val android.app.Activity.tabs_live_category: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_live_category)
val android.app.Activity.tv_live_list_header_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_live_list_header_title)
val android.app.Activity.view_live_list_img: android.view.View get() = findViewById<android.view.View>(R.id.view_live_list_img)
val android.app.Activity.vp_live_category: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_live_category)
val androidx.fragment.app.Fragment.cs_live_list_header get() = FragmentViews.find<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cs_live_list_header)
val androidx.fragment.app.Fragment.cv_live_list_header get() = FragmentViews.find<androidx.cardview.widget.CardView>(this, R.id.cv_live_list_header)
val androidx.fragment.app.Fragment.fl_loading get() = FragmentViews.find<android.widget.FrameLayout>(this, R.id.fl_loading)
val androidx.fragment.app.Fragment.iv_live_list_img get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_live_list_img)
val androidx.fragment.app.Fragment.iv_live_list_live get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_live_list_live)
val androidx.fragment.app.Fragment.iv_live_list_player get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_live_list_player)
val androidx.fragment.app.Fragment.tabs_live_category get() = FragmentViews.find<com.google.android.material.tabs.TabLayout>(this, R.id.tabs_live_category)
val androidx.fragment.app.Fragment.tv_live_list_header_title get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_live_list_header_title)
val androidx.fragment.app.Fragment.view_live_list_img get() = FragmentViews.find<android.view.View>(this, R.id.view_live_list_img)
val androidx.fragment.app.Fragment.vp_live_category get() = FragmentViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.vp_live_category)
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
