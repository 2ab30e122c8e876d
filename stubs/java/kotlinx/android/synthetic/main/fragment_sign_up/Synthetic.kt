// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_sign_up (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_sign_up

import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.FragmentViews

/**
 * These Activity getters call findViewById on each read and store nothing. The
 * kotlin-android-extensions plugin caches each found view per activity and returns it from that
 * cache afterwards. Code that reads a field such as a text input many times therefore searches the
 * view tree on every read in this stub.
 */
val android.app.Activity.actionbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val android.app.Activity.btnResend: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnResend)
val android.app.Activity.btnSignUp: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnSignUp)
val android.app.Activity.btnVerify: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnVerify)
val android.app.Activity.btn_skip: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_skip)
val android.app.Activity.etMobilePhone: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etMobilePhone)
val android.app.Activity.etVerificationCode: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etVerificationCode)
val android.app.Activity.ll_signup_mobile: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_signup_mobile)
val android.app.Activity.ll_signup_verify: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_signup_verify)
val android.app.Activity.tvServiceTermsAndPrivacyPolicy: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvServiceTermsAndPrivacyPolicy)
val android.app.Activity.tv_promo: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_promo)
val androidx.fragment.app.Fragment.actionbar get() = FragmentViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.actionbar)
val androidx.fragment.app.Fragment.btnResend get() = FragmentViews.find<android.widget.Button>(this, R.id.btnResend)
val androidx.fragment.app.Fragment.btnSignUp get() = FragmentViews.find<android.widget.Button>(this, R.id.btnSignUp)
val androidx.fragment.app.Fragment.btnVerify get() = FragmentViews.find<android.widget.Button>(this, R.id.btnVerify)
val androidx.fragment.app.Fragment.btn_skip get() = FragmentViews.find<android.widget.Button>(this, R.id.btn_skip)
val androidx.fragment.app.Fragment.etMobilePhone get() = FragmentViews.find<android.widget.EditText>(this, R.id.etMobilePhone)
val androidx.fragment.app.Fragment.etVerificationCode get() = FragmentViews.find<android.widget.EditText>(this, R.id.etVerificationCode)
val androidx.fragment.app.Fragment.ll_signup_mobile get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_signup_mobile)
val androidx.fragment.app.Fragment.ll_signup_verify get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.ll_signup_verify)
val androidx.fragment.app.Fragment.tvServiceTermsAndPrivacyPolicy get() = FragmentViews.find<android.widget.TextView>(this, R.id.tvServiceTermsAndPrivacyPolicy)
val androidx.fragment.app.Fragment.tv_promo get() = FragmentViews.find<android.widget.TextView>(this, R.id.tv_promo)
