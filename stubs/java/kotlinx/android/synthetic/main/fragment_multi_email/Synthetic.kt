// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_multi_email (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_multi_email

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val android.app.Activity.btn_multi_email_confirm: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_multi_email_confirm)
val android.app.Activity.rv_mutli_email_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_mutli_email_list)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
val androidx.fragment.app.Fragment.btn_multi_email_confirm get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_multi_email_confirm)
val androidx.fragment.app.Fragment.rv_mutli_email_list get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_mutli_email_list)
