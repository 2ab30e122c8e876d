// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_sign_up (the compiler plugin
// does not run from Maven): each property looks its view up by id, as the plugin does.
package kotlinx.android.synthetic.main.fragment_sign_up

import com.mirevex.galrilix2.R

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
val androidx.fragment.app.Fragment.actionbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.actionbar)
val androidx.fragment.app.Fragment.btnResend: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btnResend)
val androidx.fragment.app.Fragment.btnSignUp: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btnSignUp)
val androidx.fragment.app.Fragment.btnVerify: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btnVerify)
val androidx.fragment.app.Fragment.btn_skip: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btn_skip)
val androidx.fragment.app.Fragment.etMobilePhone: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.etMobilePhone)
val androidx.fragment.app.Fragment.etVerificationCode: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.etVerificationCode)
val androidx.fragment.app.Fragment.ll_signup_mobile: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_signup_mobile)
val androidx.fragment.app.Fragment.ll_signup_verify: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_signup_verify)
val androidx.fragment.app.Fragment.tvServiceTermsAndPrivacyPolicy: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvServiceTermsAndPrivacyPolicy)
val androidx.fragment.app.Fragment.tv_promo: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_promo)
