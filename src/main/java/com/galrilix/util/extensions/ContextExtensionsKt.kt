/*
 * Context, activity and fragment helpers: channel titles from numeric channel codes, copying to
 * the clipboard with a custom centred toast, short toasts, and back handling through the host
 * activity's OnBackPressedDispatcher. A triggered back press calls the dispatcher's onBackPressed,
 * which runs the enabled callbacks added by the register helpers, or the activity's default back
 * action when none is enabled. Fragment callbacks are bound to the fragment's view lifecycle and
 * activity callbacks to the activity, so each is removed when its owner is destroyed. Most
 * functions after showToast forward to earlier ones under other names.
 */
@file:JvmName("ContextExtensionsKt")

package com.galrilix.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * Codes 17 and 9 both give the ent title. A code not listed, for example 3, returns "".
 */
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


/**
 * Copies text as a plain-text clip with no label, then shows the toast_copy_success layout centred
 * on screen. An empty toastText keeps the layout's own text.
 */
fun Context.copyToClipboard(text : String, toastText : String = "") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, text)
    clipboard.setPrimaryClip(clip)

    // The toast is created with an empty message only to get a Toast; its view is replaced below
    // by the inflated layout.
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
    // The log shows whether any enabled callback exists. With none, the dispatcher falls back to
    // the activity's default back action.
    KLog.d("TextExtension", "onActivityBackPressed.HasEnableBackPressed:" + onBackPressedDispatcher.hasEnabledCallbacks())
    onBackPressedDispatcher.onBackPressed()
}

fun Fragment.triggerFragmentBackPressed() {
    // A fragment that is not attached to an activity does nothing.
    val hostingActivity = this.activity ?: return
    KLog.d("TextExtension", "onFragmentBackPressed.HasEnableBackPressed:" + hostingActivity.onBackPressedDispatcher.hasEnabledCallbacks())
    hostingActivity.onBackPressedDispatcher.onBackPressed()
}

fun AppCompatActivity.addActivityBackCallback(callback : OnBackPressedCallback) {
    // The activity is the lifecycle owner, so the callback is removed when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this, callback)
}

fun Fragment.addFragmentBackCallback(callback : OnBackPressedCallback) {
    // Uses viewLifecycleOwner, so call this only while the fragment's view exists;
    // getViewLifecycleOwner throws outside that window. Nothing happens if the fragment has no
    // activity.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
}

fun Context.showToastResId(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

}

/** The page title of channel [channelId]; empty for a channel without one. */
fun Context.getChannelName(channelId: Int): String = getNavigationTitle(channelId)

/** Runs the activity's back handling, as the back key would. */
fun Fragment.goBack() = triggerFragmentBackPressed()

fun AppCompatActivity.navigateBack() = triggerActivityBackPressed()

/** The toolbar's home (up) arrow goes back, as the back key would. */
fun handleHomeNavigation(activity: AppCompatActivity) = activity.triggerActivityBackPressed()

/** Closes this activity and every activity below it in the task. */
fun finishAllActivities(activity: Activity) = activity.finishAffinity()

/** Adds [callback] for this activity's lifetime. */
fun ComponentActivity.addBackPressedCallback(callback: OnBackPressedCallback) {
    onBackPressedDispatcher.addCallback(this, callback)
}

/**
 * This and addOnBackPressedCallback both register through
 * ComponentActivity.addBackPressedCallback, for the activity's lifetime.
 */
fun registerBackPressCallback(activity: ComponentActivity, callback: OnBackPressedCallback) = activity.addBackPressedCallback(callback)

fun addOnBackPressedCallback(activity: ComponentActivity, callback: OnBackPressedCallback) = activity.addBackPressedCallback(callback)

/** Adds [callback] to the host activity for this fragment's view lifetime. */
fun Fragment.addBackPressedCallback(callback: OnBackPressedCallback) = addFragmentBackCallback(callback)

fun Fragment.addOnBackPressedCallback(callback: OnBackPressedCallback) = addFragmentBackCallback(callback)

/**
 * Registers the callback for the fragment's view lifetime, as addFragmentBackCallback does.
 */
fun Fragment.handle(callback: OnBackPressedCallback) = addFragmentBackCallback(callback)

/**
 * Uses the same code-to-title mapping as getNavigationTitle.
 */
fun getActionBarTitle(context: Context, type: Int): String = context.getNavigationTitle(type)
