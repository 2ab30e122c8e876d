/*
 * Handles incoming push messages that carry an action extra, parsing it as a URI whose host picks
 * the handling. purchase sends an ecommerce hit to the app tracker and posts a notification.
 * refund updates the logged-in user's level and points, and message broadcasts a popup and posts a
 * notification. store and all other hosts post only while their preference is on. showNotification
 * builds the notification with a BridgeActivity tap intent, chooses its id and stores it as
 * notification_id, and each branch of onHandleIntent ends by releasing the GcmBroadcastReceiver
 * wake lock.
 */
package com.galrilix.card.notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.Logger2;
import com.galrilix.card.util.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Map;

public class GcmIntentService extends IntentService {
	private static final Logger2 logger = Logger2.forClass(GcmIntentService.class);

    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// Messages without an action extra, or with an empty one, only release the wake lock.
		if (extras != null && extras.containsKey("action")) {
			// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

			String messageType = gcm.getMessageType(intent);
			String action = extras.getString("action");

            if (TextUtils.isEmpty(action)) {
                GcmBroadcastReceiver.completeWakefulIntent(intent);
            } else {
                // Send errors and deleted notices are only logged; only the gcm type is dispatched
                // by host.
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
					logger.log("GCM send error: " + extras.toString() + ", action: " + action);
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
					logger.log("GCM deleted: " + extras.toString() + ", action: " + action);
                } else if ("gcm".equals(messageType)) {
                /*
                 * If it's a regular GCM message, do some work.
                 */
				logger.log("GCM received, action: " + action);
					Uri uri = Uri.parse(action);
					if (uri != null) {
						String host = uri.getHost();
						// A missing host becomes empty so the equals checks work; such an action
						// falls through to the system-notification branch.
						if (host == null) {
							host = "";
						}


						if (host.equals("purchase")) {
							String bill_no = uri.getQueryParameter("bill_no");
							String branch_id = uri.getQueryParameter("mbranch_id");
							// money feeds both price and revenue: money=150 gives 150.0 for one
							// unit with no tax or shipping. Failures while building or sending the
							// hit are printed and the notification is still posted.
							double money = Double.valueOf(uri.getQueryParameter("money"));

							try {
								String branchName = StringUtils.normalize(uri.getQueryParameter("branch_name"));

								Product product = new Product()
										.setId(branch_id)
										.setCategory("11")
										.setName(branchName)
										.setBrand(branchName)
										.setPrice(money)
										.setQuantity(1);

								ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
										.setTransactionId(bill_no)
										.setTransactionAffiliation(branchName)
										.setTransactionRevenue(money)
										.setTransactionTax(0.0)
										.setTransactionShipping(0.0);

								Map<String, String> params = new HitBuilders.ScreenViewBuilder()
										.addProduct(product).setProductAction(productAction).build();

								Tracker mTracker = AppSession.getInstance().getTracker(AppSession.AppTrackerType.APP_TRACKER);
								mTracker.send(params);
							} catch (Exception e) {
								e.printStackTrace();
							}


							showNotification(extras);
							logger.log("Purchase Notification sent, action: " + uri.toString());
						} else if (host.equals("refund")) {
							// Applies only when a user is logged in and the uid in the URI matches
							// theirs; the broadcast asks listeners to refresh user info, and no
							// notification is posted.
							if (UserSession.getInstance().isLoggedIn()
									&& UserSession.getInstance().getUid().equals(uri.getQueryParameter("uid"))) {
								UserSession.getInstance().setLevel(uri.getQueryParameter("level"));
								UserSession.getInstance().setRewardPoints(uri.getQueryParameter("reward_points"));

								// Notify client to update user info.
								Intent userInfoIntent = new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE");
								sendBroadcast(userInfoIntent);
							}
						} else if (host.equals("message")) {
							// Message actions without a payload do nothing.
							if (extras.containsKey("payload")) {
								String message = extras.getString("payload");
								Intent popupIntent = new Intent("com.galrilix.card.ACTION_POPUP_MESSAGE");
								popupIntent.putExtra("message", message);
								sendBroadcast(popupIntent);

								// The payload is appended to the action as a percent-encoded
								// message parameter, joined with & when a query exists and ? when
								// not, so a space becomes %20; showNotification reads this
								// rewritten action.
								extras.putString("action", new StringBuilder(action)
										.append(action.contains("?") ? "&" : "?")
										.append("message=")
										.append(Uri.encode(message)).toString());

								showNotification(extras);
								logger.log("Purchase Failed Notification sent, action: " + uri.toString());
							}
						} else if (host.equals("store")) {
							// Both preferences default to 1, so these notifications stay on until
							// the stored value is 0 or less.
							if (AppPreferences.CardStatsStore.getInt("nearby_notification", 1) > 0) {
								showNotification(extras);
								logger.log("Nearby Notification sent, action: " + uri.toString());
							}
						} else if (AppPreferences.CardStatsStore.getInt("system_notification", 1) > 0) {
							showNotification(extras);
							logger.log("System Notification sent, action: " + uri.toString());
						}
					}
				}

	            // Release the wake lock provided by the WakefulBroadcastReceiver.
	            GcmBroadcastReceiver.completeWakefulIntent(intent);
			}
        } else {
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
    }

    // Put the message into a notification and post it.
    @SuppressLint("NewApi")
	private void showNotification(Bundle extras) {
		// Nothing is posted unless payload is a non-empty string, which serves as both the
		// collapsed text and the expanded big text.
		if (extras != null && extras.containsKey("payload")) {
			String message = extras.getString("payload");
			if (!TextUtils.isEmpty(message)) {
				int notificationId;
				notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				String title = getString(R.string.gomajicard_app_name);
				// A non-empty title extra overrides the app name.
				if (extras.containsKey("title") && !extras.getString("title").equals("")) {
					title = extras.getString("title");
				}
				Notification.Builder notificationBuilder = null;
				Intent intent = new Intent(this, BridgeActivity.class);
				// -1 means no id is known yet; a parsable apq_id replaces it, so the notification
				// uses the id the detail screen later cancels.
				notificationId = -1;
				intent.putExtra("notificationId", notificationId);
				if (extras.containsKey("action")) {
					Uri action = Uri.parse(extras.getString("action"));
					if (action != null) {
						// The action URI becomes the tap intent's data, which BridgeActivity
						// forwards to the next screen.
						intent.setData(action);

						String apqIdStr = action.getQueryParameter("apq_id");
						if (!TextUtils.isEmpty(apqIdStr)) {
							try {
								notificationId = Integer.parseInt(apqIdStr);
								intent.putExtra("notificationId", notificationId);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						String labelStr = action.getQueryParameter("label_type");
						if (!TextUtils.isEmpty(labelStr)) {
							try {
								int labelType = Integer.parseInt(labelStr);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						String sendTsStr = action.getQueryParameter("send_ts");
						if (!TextUtils.isEmpty(sendTsStr)) {
							try {
								long sendTs = Long.parseLong(sendTsStr);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}



					}
				}

				// The id at this point is the request code, and FLAG_ONE_SHOT lets the
				// PendingIntent fire only once.
				PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
						notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

				// Without an apq_id the id is the stored notification_id plus one: stored 7 gives
				// 8, and with nothing stored the default 1 gives 2.
				if (notificationId<0) {
					notificationId = AppPreferences.AppPrefs
							.getInt("notification_id", 1) + 1;
					intent.putExtra("notificationId", notificationId);
				}

				// Jelly Bean and later use the platform builder and older versions the compat one,
				// both setting the same fields.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					notificationBuilder = new Notification.Builder(this)
							.setAutoCancel(true)
							.setSmallIcon(R.drawable.gomajicard_ic_stat_notify)
							.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.gomajicard_ic_launcher))
							.setContentTitle(title)
							.setStyle(new Notification.BigTextStyle().bigText(message))
							.setContentText(message)
							.setContentIntent(contentIntent);
					if (extras.containsKey("sub_text") && !extras.getString("sub_text").equals("")) {
						notificationBuilder.setSubText(extras.getString("sub_text"));
					}
					if (extras.containsKey("ticker") && !extras.getString("ticker").equals("")) {
						notificationBuilder.setTicker(extras.getString("ticker"));
					}

					// sound and vibrate arrive as numeric strings, and any value above 0 turns the
					// effect on. The pattern waits 1 s, then twice vibrates 1 s and pauses 1 s.
					if (extras.containsKey("sound") && Integer.valueOf(extras.getString("sound")) > 0) {
						notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					}
					if (extras.containsKey("vibrate") && Integer.valueOf(extras.getString("vibrate")) > 0) {
						notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
					}

					notificationManager.notify(notificationId, notificationBuilder.build());
				} else {
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
							.setAutoCancel(true)
							.setSmallIcon(R.drawable.gomajicard_ic_stat_notify)
							.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.gomajicard_ic_launcher))
							.setContentTitle(title)
							.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
							.setContentText(message)
							.setContentIntent(contentIntent);
					if (extras.containsKey("ticker") && !extras.getString("ticker").equals("")) {
						builder.setTicker(extras.getString("ticker"));
					}
					if (extras.containsKey("sub_text") && !extras.getString("sub_text").equals("")) {
						builder.setSubText(extras.getString("sub_text"));
					}

					if (extras.containsKey("sound") && Integer.valueOf(extras.getString("sound")) > 0) {
						builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					}
					if (extras.containsKey("vibrate") && Integer.valueOf(extras.getString("vibrate")) > 0) {
						builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
					}

					notificationManager.notify(notificationId, builder.build());
				}

				// Listeners learn the posted id through this broadcast.
				Intent newNotificationIntent = new Intent("com.galrilix.card.notification.ACTION_NEW_NOTIFICATION");
				newNotificationIntent.putExtra("notificationId", notificationId);
				sendBroadcast(newNotificationIntent);

				// The id is stored whatever its source, so an apq_id-based id also becomes the
				// base for the next counter-based id.
				AppPreferences.AppPrefs.putInt("notification_id", notificationId);
			}
		}
    }
}
