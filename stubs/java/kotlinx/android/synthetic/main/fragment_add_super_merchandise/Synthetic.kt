// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_add_super_merchandise (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_add_super_merchandise

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Each access runs findViewById again, with no view cache like the plugin keeps. The Activity
 * properties are typed non-null, so a missing view fails in the getter, where the plugin's
 * platform type would pass null on.
 */
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val android.app.Activity.btn_super_merchandise_name_clear: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.btn_super_merchandise_name_clear)
val android.app.Activity.btn_super_merchandise_phone_clear: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.btn_super_merchandise_phone_clear)
val android.app.Activity.et_super_merchandise_add_name: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_super_merchandise_add_name)
val android.app.Activity.et_super_merchandise_add_phone: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_super_merchandise_add_phone)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
val androidx.fragment.app.Fragment.btn_super_merchandise_name_clear get() = FragmentViews.find<android.widget.ImageView>(this, R.id.btn_super_merchandise_name_clear)
val androidx.fragment.app.Fragment.btn_super_merchandise_phone_clear get() = FragmentViews.find<android.widget.ImageView>(this, R.id.btn_super_merchandise_phone_clear)
val androidx.fragment.app.Fragment.et_super_merchandise_add_name get() = FragmentViews.find<android.widget.EditText>(this, R.id.et_super_merchandise_add_name)
val androidx.fragment.app.Fragment.et_super_merchandise_add_phone get() = FragmentViews.find<android.widget.EditText>(this, R.id.et_super_merchandise_add_phone)
