/*
 * Opens a URL in any app that handles ACTION_VIEW. The intent is started as a new task so that a
 * non-activity context can launch it.
 */
package com.galrilix.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val googlePlayLink = "http://play.google.com/store/apps/details?id=${context.packageName}"
        try {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse(googlePlayLink)
            context.startActivity(intent)
        }
    }
}
