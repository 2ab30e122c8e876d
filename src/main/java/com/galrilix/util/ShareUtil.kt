/*
 * Starts share flows for email, a Facebook share dialog, Messenger and Line. Each method builds an
 * Intent or share content from the caller's text and URL and starts it at once. The Messenger and
 * Line paths first check that the app is installed, and otherwise show a toast and return. Only
 * the Messenger path catches launch exceptions; the other paths let exceptions from startActivity
 * propagate to the caller.
 */
package com.galrilix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.Toast
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.net.URLEncoder

class ShareUtil {

    companion object {

        fun shareByEmail(context: Context, title: String, content: String, url: String) {
            // A bare mailto: URI with ACTION_SENDTO limits the choice to email apps and sets no
            // recipient.
            val to = Uri.parse("mailto:")
            val intent = Intent(Intent.ACTION_SENDTO, to)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            // The content is parsed as HTML, so the <br /> puts the URL on its own line, and any
            // markup in content is interpreted too.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content + "<br />" + url))
            context.startActivity(intent)
        }

        fun shareFacebookLink(activity: Activity, title: String, desc: String, pageUrl: String, imgUrl: String) {
            KLog.i("ShareUtil", "URI :" + Uri.parse(pageUrl))
            val builder = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(pageUrl))
                    .setContentTitle(title)
                    .setContentDescription(desc)
            // An empty image URL leaves the image unset instead of passing an empty URI.
            if (imgUrl.isNotEmpty()) {
                builder.setImageUrl(Uri.parse(imgUrl))
            }
            ShareDialog.show(activity, builder.build())
        }

        fun shareToMessenger(context: Context, content: String, url: String) {
            if (!PackageUtil.isMessengerInstalled(context)) {
                Toast.makeText(context, "您尚未安裝Messenger", Toast.LENGTH_SHORT).show()
                return
            }
            val txt = "$content $url"
            val fbId = context.getString(R.string.facebook_app_id)// "App Id"

            val fbIntent = Intent(Intent.ACTION_SEND)
            // Naming the Messenger package explicitly targets that app directly, so no app chooser
            // is shown.
            fbIntent.`package` = "com.facebook.orca"
            fbIntent.type = "text/plain"
            fbIntent.putExtra(Intent.EXTRA_TEXT, txt)

            // These extras carry a fixed protocol version number and this app's Facebook app ID
            // from resources.
            fbIntent.putExtra("com.facebook.orca.extra.PROTOCOL_VERSION", 20150314)
            fbIntent.putExtra("com.facebook.orca.extra.APPLICATION_ID", fbId)
            try {
                context.startActivity(fbIntent)
            } catch (e: Exception) {
                KLog.e("ShareUtil", e)
            }

        }

        @Throws(java.io.UnsupportedEncodingException::class)
        fun shareToLine(context: Context, content: String, url: String) {
            if (!PackageUtil.isLineInstalled(context)) {
                Toast.makeText(context, "您尚未安裝Line", Toast.LENGTH_SHORT).show()
                return
            }
            val txt = "$content $url"
            val encodedText = URLEncoder.encode(txt, "UTF-8")
            val full_url = String.format("line://msg/text/?%s", encodedText)
            val uri = Uri.parse(full_url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
