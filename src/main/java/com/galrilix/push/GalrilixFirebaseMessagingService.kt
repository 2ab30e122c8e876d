/*
 * Turns Firebase data messages into system notifications and, when the message asks for it, a
 * full-screen product screen. onMessageReceived copies the data map into a Bundle, records a
 * tracking event, ensures the notification channel exists, optionally downloads an image, and
 * hands off to showNotification. showNotification builds and posts the notification, then calls
 * openPushWithProductImage with the same Bundle. That call sees keys added earlier, such as the
 * rewritten "action" and "is_from_push". Downloads run synchronously through OkHttp on the thread
 * that delivers the message.
 */
package com.galrilix.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.galrilix.BridgeActivity
import com.galrilix.constant.API
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.BitmapUtil
import com.galrilix.util.StringUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request

class GalrilixFirebaseMessagingService : FirebaseMessagingService() {

    val tag = GalrilixFirebaseMessagingService::class.java.simpleName

    val channelId = "notification_id"

    /**
     * Assigned only in showNotification; createNotificationChannels uses its own local manager
     * instead.
     */
    var notificationManager: NotificationManager? = null

    /**
     * On O and later, creates the channel only when no existing channel has channelId. isEmpty
     * emits true for "no match", and that is the flag passed on as enabled. fromIterable has no
     * scheduler, so the subscription completes before this method returns.
     */
    @SuppressLint("CheckResult")
    fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KLog.d(tag, "createNotificationChannel")
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            Observable.fromIterable(notificationManager.notificationChannels)
                    .filter({ notificationChannel -> isSameChannel(notificationChannel) })
                    .isEmpty()
                    .subscribe({ empty -> createChannelIfEnabled(notificationManager, empty) })
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun isSameChannel(notificationChannel: NotificationChannel): Boolean {
        return notificationChannel.id == channelId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannelIfEnabled(notificationManager: NotificationManager, enabled: Boolean) {
        if (enabled) {
            val channelName = getString(R.string.notification)
            val channelDescription = getString(R.string.product_notification)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * An empty data map ends handling here, with no tracking and no notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        KLog.d(tag, "onMessageReceived:" + remoteMessage)
        val data = remoteMessage.data
        val bundle = toBundle(data)
        KLog.d(tag, bundle.toString())

        if (bundle.isEmpty) {
            KLog.d(tag, "RemoteMessage data is empty.")
            return
        }

        // Tracking failures are logged and swallowed so they never stop the notification.
        try {
            TrackingWrapperManager.trackNotificationReceived(this, bundle)
        } catch (ex: Exception) {
            KLog.e(this.tag, "TorrobexWrapperMngr.trackPushMessage exception", ex)
        }

        createNotificationChannels()

        var bitmap: Bitmap? = null

        // An image is fetched only for messages that also carry "payload", because
        // showNotification ignores messages without it.
        if (bundle.containsKey("payload") && bundle.containsKey("image_url")) {
            val imageUrl = bundle.getString("image_url")
            if (imageUrl != null) {
                val filepath = "${filesDir.absolutePath}/NotificationImage.jpg"
                val file = File(filepath)
                // Removes the previous image first. The bitmap is loaded only when the new
                // download returns a file, so a failed fetch falls back to a text-only
                // notification.
                if (file.exists()) {
                    file.delete()
                }
                val downloadedFile = downloadFile(imageUrl, filepath)
                if (downloadedFile != null) {
                    KLog.i(tag, "notification bitmap file $imageUrl")
                    bitmap = BitmapUtil.loadScaledBitmap(this, filepath)
                    bitmap?.let {
                        KLog.i(tag, "notification image " + it.width + ", " + it.height)
                    }
                }

            }
        }

        showNotification(bundle, bitmap)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        KLog.d(tag, "onNewToken: $newToken")
    }

    /**
     * Blocks until the whole response body is read into memory and written to fileName. Returns
     * null on a non-2xx status or on any exception, such as a bad URL or an I/O error. Otherwise
     * it returns a File for that path.
     */
    fun downloadFile(url: String, fileName: String): File? {
        try {

            val client = OkHttpClient()

            val request = Request.Builder()
                    .url(url)
                    .build()

            val response = client.newCall(request).execute()
            response.use {
                if (response.isSuccessful) {
                    FileOutputStream(fileName).use { fos ->
                        fos.write(response.body!!.bytes())
                    }
                } else {
                    return null
                }
            }

            return File(fileName)

        } catch (ex: Exception) {
            KLog.e(tag, ex)
        }

        return null
    }

    fun openPushWithProductImage(context: Context, bundle: Bundle, isPushEnabled: Boolean) {

        if (!isPushEnabled) {
            return
        }

        val actionUri = bundle.getString("action_new")
        if (TextUtils.isEmpty(actionUri)) {
            return
        }

        val uri = Uri.parse("galrilix://action?$actionUri")

        if (TextUtils.isEmpty(uri.getQueryParameter("pid"))) {
            return
        }

        val isOpenPush = uri.getQueryParameter("isopenpush")
        val openPush: Int
        // A missing isopenpush is treated as 0, which stops the method below.
        if (StringUtil.isEmptyOrNull(isOpenPush)) {
            openPush = 0
        } else {
            openPush = StringUtil.parseIntOrZero(isOpenPush)
        }

        val productId = StringUtil.parseIntOrZero(uri.getQueryParameter("pid"))

        if (openPush == 0) {
            return
        }

        val filepath = applicationContext.filesDir.absolutePath + "/PushImage.jpg"
        val newFile = File(filepath)
        if (newFile.exists()) {
            newFile.delete()
        }

        val imgUrl = API.hostOf(StringUtil.getProductImageUrl(productId))

        val downloadedFile = downloadFile(imgUrl, filepath)
        // When the download fails, no activity is started.
        if (downloadedFile != null) {
            bundle.putString("imagePath", filepath)
            startPushActivityIfNeeded(applicationContext, bundle, productId)
        }
    }

    /**
     * Starts PushActivity only when ScreenHelper reports that PushActivity is on top or that the
     * screen is off; otherwise nothing happens.
     */
    fun startPushActivityIfNeeded(context: Context, bundle: Bundle, pid: Int) {

        val topActivityName = ScreenHelper.getTopActivityName(context)
        if (topActivityName == PushActivity::class.java.name || !ScreenHelper.isScreenOn(context)) {
            startPushActivity(context, bundle)
        }
    }

    fun startPushActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, PushActivity::class.java)
        // NEW_TASK is needed because the context here is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Every value is stored as a String under its original key; an empty map gives an empty
     * Bundle.
     */
    fun toBundle(map: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key, value)
        }
        return bundle
    }

    @Suppress("DEPRECATION")
    fun showNotification(bundle: Bundle, bitmap: Bitmap?) {

        KLog.i(tag, "handleMessage() in. SDK Version = ${Build.VERSION.SDK_INT}")

        KLog.d(tag, bundle)

        if (!bundle.containsKey("payload")) {
            return
        }

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        try {
            var title = "GALRILIX"
            // A missing or empty "title" keeps the default.
            if (bundle.containsKey("title") && !TextUtils.isEmpty(bundle.getString("title"))) {
                title = bundle.getString("title")!!
            }
            var ticker = ""
            if (bundle.containsKey("ticker")) {
                ticker = bundle.getString("ticker")!!
            }
            var longText = ""
            if (bundle.containsKey("long_text")) {
                longText = bundle.getString("long_text")!!
            }
            val payload = bundle.getString("payload")
            val playSound = bundle.containsKey("sound")
            val vibrate = bundle.containsKey("vibrate")
            val ongoing = bundle.containsKey("ongoing")
            val `when` = System.currentTimeMillis()

            if (bundle.containsKey("action")) {
                val actionUri = bundle.getString("action")!!
                val filtered = actionUri.toLowerCase(Locale.getDefault())
                val newActionUri = if (filtered.startsWith("galrilix://")) {
                    actionUri
                } else {
                    "GALRILIX://action?${actionUri}"
                }
                bundle.putString("action", newActionUri)
            }

            val intent = Intent(this, BridgeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // Added to the shared Bundle, so these extras also reach PushActivity later.
            bundle.putBoolean("is_from_push", true)
            intent.putExtras(bundle)

            // Keeps only the low 32 bits of the current time in milliseconds, so the id can be
            // negative. It also serves as the PendingIntent request code, which keeps each
            // notification's intent distinct instead of overwriting an earlier one.
            val notificationId = System.currentTimeMillis().toInt()
            intent.putExtra("notificationId", notificationId)
            intent.putExtra("track_push_click", true)
            val contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            // Before O there are no channels, so the deprecated constructor is used.
            val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(this, channelId)
            } else {
                Notification.Builder(this)
            }

            builder.setContentIntent(contentIntent)
            builder.setContentTitle(title)
            builder.setContentText(payload)
            if (ticker.isNotEmpty()) {
                builder.setTicker(ticker)
            }
            if (longText.isNotEmpty()) {
                builder.setStyle(Notification.BigTextStyle().bigText(longText))
            } else { // 使用payload
                builder.setStyle(Notification.BigTextStyle().bigText(payload))
            }

            builder.setSmallIcon(R.drawable.ic_stat_notify_msg) // required
            builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            builder.setWhen(`when`)
            builder.setAutoCancel(true) // 點下清除
            builder.setOngoing(ongoing)
            if (playSound) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
            if (vibrate) {
                val off: Long = 1000 // 震动关闭
                val on: Long = 1000  // 震动开启
                builder.setVibrate(longArrayOf(on, off, on, off, on))
            }

            val notificationInstance: Notification

            // A usable bitmap switches the style to BigPictureStyle. That replaces the
            // BigTextStyle set above and adds a forward action that reuses the same content
            // intent.
            if (bitmap != null && !bitmap.isRecycled) {
                builder.addAction(R.drawable.ic_notification_actions_forward, getString(R.string.notification_action_forward), contentIntent)

                val bigStyle = Notification.BigPictureStyle(builder)
                bigStyle.bigPicture(bitmap)
                if (longText.isNotEmpty()) {
                    bigStyle.setSummaryText(longText)
                } else {
                    bigStyle.setSummaryText(payload)
                }

                notificationInstance = bigStyle.build()
            } else {
                notificationInstance = builder.build()
            }

            // Set after building, directly on the Notification object.
            notificationInstance.priority = Notification.PRIORITY_MAX

            // Send notification
            notificationManager!!.notify(notificationId, notificationInstance)

        } catch (ex: Exception) {
            KLog.e(tag, "handleMessage exception", ex)
        }

        // Try to open the push activity with the product image
        try {

            // This runs in its own try block, so a failure while posting the notification above
            // does not stop it. A missing preference counts as enabled.
            val userPreference = getSharedPreferences("UserPreference", Context.MODE_PRIVATE)
            val isPushEnabled = userPreference.getBoolean("Push_Enabled", true)

            openPushWithProductImage(this, bundle, isPushEnabled)

        } catch (ex: Exception) {
            KLog.e(tag, "OpenPushActivity exception", ex)
        }
    }
}
