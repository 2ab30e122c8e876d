package com.galrilix.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R

fun Context.getNavigationTitle(type: Int): String {
    return when (type) {
        2 -> getString(R.string.navigation_title_es)
        7 -> getString(R.string.navigation_title_rs)
        4 -> getString(R.string.navigation_title_sh)
        17 -> getString(R.string.navigation_title_ent)
        22 -> getString(R.string.navigation_title_massage)
        9 -> getString(R.string.navigation_title_ent)
        8 -> getString(R.string.navigation_title_bt)
        20 -> getString(R.string.navigation_title_qk)
        21 -> getString(R.string.navigation_title_foreign)
        24 -> getString(R.string.navigation_title_togo)
        else -> ""
    }
}


fun Context.copyToClipboard(text : String, toastText : String = "") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, text)
    clipboard.setPrimaryClip(clip)

    val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
    val toastView = LayoutInflater.from(this).inflate(R.layout.toast_copy_success, null)
    if (toastText.isNotEmpty()) {
        toastView.findViewById<TextView>(R.id.tv_toast).text = toastText
    }
    toast.view = toastView
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun AppCompatActivity.triggerActivityBackPressed() {
    KLog.h("TextExtension", "onActivityBackPressed.HasEnableBackPressed:" + onBackPressedDispatcher.hasEnabledCallbacks())
    onBackPressedDispatcher.onBackPressed()
}

fun Fragment.triggerFragmentBackPressed() {
    val hostingActivity = this.activity ?: return
    KLog.h("TextExtension", "onFragmentBackPressed.HasEnableBackPressed:" + hostingActivity.onBackPressedDispatcher.hasEnabledCallbacks())
    hostingActivity.onBackPressedDispatcher.onBackPressed()
}

fun AppCompatActivity.addActivityBackCallback(callback : OnBackPressedCallback) {
    onBackPressedDispatcher.addCallback(this, callback)
}

fun Fragment.addFragmentBackCallback(callback : OnBackPressedCallback) {
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
}

fun Context.showToastResId(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

}
