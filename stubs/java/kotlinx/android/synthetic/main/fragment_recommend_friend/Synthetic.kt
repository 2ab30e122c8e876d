// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_recommend_friend (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_recommend_friend

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * These Activity getters hold no cache: each read runs findViewById again. The
 * kotlin-android-extensions plugin caches every view it has found for an activity and returns the
 * cached view on later reads, without searching the hierarchy again.
 */
val android.app.Activity.iv_facebook: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_facebook)
val android.app.Activity.iv_line: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_line)
val android.app.Activity.iv_mail: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_mail)
val android.app.Activity.iv_messenger: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_messenger)
val android.app.Activity.iv_more: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.iv_more)
val android.app.Activity.tv_mgm_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mgm_desc)
val android.app.Activity.tv_mgm_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mgm_title)
val android.app.Activity.tv_promoted: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_promoted)
val android.app.Activity.tv_promoted_code: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_promoted_code)
val androidx.fragment.app.Fragment.iv_facebook get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_facebook)
val androidx.fragment.app.Fragment.iv_line get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_line)
val androidx.fragment.app.Fragment.iv_mail get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_mail)
val androidx.fragment.app.Fragment.iv_messenger get() = FragmentViews.find<android.widget.ImageView>(this, R.id.iv_messenger)
val androidx.fragment.app.Fragment.iv_more get() = FragmentViews.find<android.widget.TextView>(this, R.id.iv_more)
val androidx.fragment.app.Fragment.tv_mgm_desc get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_mgm_desc)
val androidx.fragment.app.Fragment.tv_mgm_title get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_mgm_title)
val androidx.fragment.app.Fragment.tv_promoted get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_promoted)
val androidx.fragment.app.Fragment.tv_promoted_code get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_promoted_code)
