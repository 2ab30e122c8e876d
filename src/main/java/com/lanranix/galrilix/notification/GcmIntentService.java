/*
 * Handles each GCM intent that GcmBroadcastReceiver delivers. Send-error and deleted-message types
 * are only logged. Data messages are tracked, may get a downloaded picture, and are then routed by
 * the host of their "action" URI: purchase pushes send an ecommerce hit and notify, refund pushes
 * update the logged-in user without notifying, message pushes broadcast a popup and notify, and
 * other hosts notify depending on stored switches. showNotification builds the system notification
 * and saves an increasing id, and it may download a product image on the app executor and start
 * PushActivity. The wake lock is released after this synchronous work.
 */
package com.lanranix.galrilix.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.notification.GcmBroadcastReceiver;
import com.galrilix.card.util.AppPreferences;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torrobex.sdk.http.HttpHelper;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.firstbuy.FirstBuyManager;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.util.DeviceIdHelper;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.StringUtils;
import com.mirevex.galrilix2.R;

import java.io.File;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} holds a wake lock for this service while the
 * service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {
	
	private static String TAG = "GcmIntentService";
    /**
     * Looked up again on each showNotification call and used only within that call.
     */
    private NotificationManager notificationManager;

    /**
     * The name given to IntentService labels its worker thread, where onHandleIntent runs for one
     * intent at a time.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);

        // Empty extras skip every branch, but the wake lock below is still released.
        if (!extras.isEmpty()) { 
            // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                Logger.error(TAG, "Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                String msgContent = "Deleted messages on server: " + extras.toString();
                Logger.error(TAG, msgContent);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                try {
                	// Tracking failures are caught so they cannot stop the notification from being
                	// shown.
                	AnalyticsTracker.trackPushMessage(this, extras);
                } catch (Exception e) {
                    Logger.error(TAG, "TorrobexWrapperMngr.trackPushMessage exception", e);
                }
                String action = "";
                String scheme = "";
                Uri actionUri = null;
                String galriLixActionHost = "";
                // scheme and host stay empty strings when there is no action, so the scheme check
                // below fails and the push goes to the plain showNotification branch.
                if (extras.containsKey("action")) {
                	action = extras.getString("action");
                	if(!TextUtils.isEmpty(action)) {
						actionUri = Uri.parse(action);
						if(actionUri != null) {
							scheme = actionUri.getScheme();
							galriLixActionHost = actionUri.getHost();
						}
                	}
                }
                
                Bitmap bmpLandscape = null;
                // The picture is fetched only when both payload and image_url are present and the
                // API level is Jelly Bean or higher. Below that level bmpLandscape stays null, so
                // the compat builder never takes its big-picture branch.
                if (extras.containsKey("payload") && extras.containsKey("image_url") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                	String remoteImgUrl = extras.getString("image_url");
                	// Every push reuses this one file path, so the previous picture is deleted
                	// before the new download.
                	String localImgUrl = getFilesDir().getAbsolutePath() + "/NotificationImage.jpg";
					File imgFile = new File(localImgUrl);
					if (imgFile.exists()) {
						imgFile.delete();
					}
					HttpHelper downloader = new HttpHelper(true);
					// Decoding runs only when the download call returns non-null; otherwise
					// bmpLandscape stays null and a plain notification is built.
					if(downloader.getFileFromServer(remoteImgUrl, localImgUrl, 3, null) != null) {
	                	BitmapFactory.Options opt = new BitmapFactory.Options();
	                	// A bounds-only decode fills outWidth and outHeight without allocating
	                	// pixels.
	                	opt.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(localImgUrl, opt);
						int w = getResources().getDisplayMetrics().widthPixels;
						int h = getResources().getDisplayMetrics().heightPixels;
						int suitableSize = Math.min(w, h);
						int approximateSize = Math.max(opt.outWidth, opt.outHeight);
						// Example: a 2000x1000 image on a 1080x1920 screen gives suitableSize
						// 1080, approximateSize 2000 and sampleSize about 1.85.
						float sampleSize = approximateSize /(suitableSize * 1.0f);
						opt.inJustDecodeBounds = false;
						int roundedSampleSize = Math.round(sampleSize);
						// Continuing the example, 1.85 rounds to 2. An image under half the
						// screen's short side, such as 500 px (ratio 0.46), rounds to 0, which is
						// clamped to 1.
						opt.inSampleSize = roundedSampleSize > 0 ? roundedSampleSize : 1;
						// The target keeps the aspect ratio with its longer side equal to the
						// screen's shorter side. The 2000x1000 example gives 1080x540, and a
						// 500x250 image is scaled up to the same 1080x540.
						suitableSize = (int) (opt.outWidth / sampleSize);
						int suitableHeight = (int) (opt.outHeight / sampleSize);
						ImageSize targetSize = new ImageSize(suitableSize, suitableHeight);
						bmpLandscape = MainApplication.getInstance().getImageLoader().loadImageSync(Uri.fromFile(new File(localImgUrl)).toString(), targetSize);
                	}
                }
                
                // The scheme is compared case-sensitively. In the last branch a store push
                // notifies only while nearby_notification is above 0.
                // Any other host still notifies while system_notification is above 0, and the
                // default is 1.
                if (!TextUtils.isEmpty(scheme) && scheme.equals("GOMAJICARD")) {
					// Any parse failure below, such as a missing money or branch_name parameter or
					// non-numeric ids, is caught, and the notification is still shown.
					if (galriLixActionHost.equals("purchase")) {
						try {
							String bill_no = actionUri.getQueryParameter("bill_no");
							String sBranchId = actionUri.getQueryParameter("mbranch_id");
							double money = Double.valueOf(actionUri.getQueryParameter("money"));
							String branchName = StringUtils.decode(actionUri.getQueryParameter("branch_name").replace(" ", "+"));

							// A single product priced at money, with quantity 1, so the
							// transaction revenue equals the product price.
							Product product = new Product()
									.setId(sBranchId)
									.setCategory("11")
									.setName(branchName)
									.setBrand(branchName)
									.setPrice(money)
									.setQuantity(1);

							ProductAction purchaseAction = new ProductAction("purchase")
									.setTransactionId(bill_no)
									.setTransactionAffiliation(branchName)
									.setTransactionRevenue(money)
									.setTransactionTax(0.0)
                    				.setTransactionShipping(0.0);

							// The ecommerce data is attached to a screen-view hit and sent on the
							// app tracker.
							Map<String, String> purchaseHit = new HitBuilders.ScreenViewBuilder()
									.addProduct(product)
									.setProductAction(purchaseAction)
									.build();
							MainApplication.getInstance().getTracker(MainApplication.TrackerId.APP_TRACKER).send(purchaseHit);
							// These ids are parsed only after the hit has been sent, so
							// non-numeric ids still produce the hit but skip trackPurchase.
							int mbranchId = Integer.parseInt(sBranchId);
							int buyID = Integer.parseInt(bill_no);
							AnalyticsTracker.trackPurchase(this, mbranchId, buyID, money);
						} catch(Exception e) {
							e.printStackTrace();
						}
						showNotification(extras, bmpLandscape);
                    } else if (galriLixActionHost.equals("refund")) {
                    	// Level and points are applied only when the push's uid matches the
                    	// logged-in user. This branch never shows a notification.
                    	if(UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserId().equals(actionUri.getQueryParameter("uid"))) {
                        	UserSession.getInstance().setLevel(actionUri.getQueryParameter("level"));
                        	UserSession.getInstance().setRewardPoints(actionUri.getQueryParameter("reward_points"));
                        	// Listeners for the user-info update action can refresh their display
                        	// of the new level and points.
                        	sendBroadcast(new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
                    	}
                    } else if (galriLixActionHost.equals("message")) {
                    	// A message push without a payload neither broadcasts nor notifies.
                    	if (extras.containsKey("payload")) {
                        	String payload = extras.getString("payload");
                        	Intent pushMsgIntent = new Intent("com.galrilix.card.ACTION_POPUP_MESSAGE");
                        	pushMsgIntent.putExtra("message", payload);
                        	sendBroadcast(pushMsgIntent);
                        	
                        	// The payload is appended unencoded as a message parameter. Example:
                        	// an action ending in "message?id=3" with payload "Hi" becomes
                        	// "...message?id=3&message=Hi".
                        	extras.putString("action", action + (action.contains("?") ? "&" : "?") + "message=" + payload);
                        	showNotification(extras, bmpLandscape);
                    	}
                    } else if (galriLixActionHost.equals("store") ? AppPreferences.CardStatsStore.getInt("nearby_notification", 1) > 0
                    		: AppPreferences.CardStatsStore.getInt("system_notification", 1) > 0) {
						showNotification(extras, bmpLandscape);
                    }
                } else {
                	// Pushes with no action, or with a different scheme, always reach
                	// showNotification.
                	showNotification(extras, bmpLandscape);
                }
            }
        }
        
        // GcmBroadcastReceiver releases wake lock
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    
    /*
     * Display a generic notification with the content of the GCM message
     */
    private void showNotification(Bundle extras, Bitmap bmpLandscape) {
		// Without a payload nothing is shown, and the PushActivity stage below is skipped too.
		if (extras != null) {
			if (extras.containsKey("payload")) {
		        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		        try {
					String title = "GALRILIX";
					// A missing or empty title falls back to "GALRILIX".
					if (extras.containsKey("title") && !TextUtils.isEmpty(extras.getString("title"))) {
						title = extras.getString("title");
					}
					String ticker = "";
					if (extras.containsKey("ticker")) {
						ticker = extras.getString("ticker");
					}
					String longText = "";
					if (extras.containsKey("long_text")) {
						longText = extras.getString("long_text");
					}
					String payload = extras.getString("payload");
					// Sound, vibrate and ongoing are turned on by the mere presence of their keys;
					// their values are not read.
					boolean bSound = extras.containsKey("sound");
					boolean bVibrate = extras.containsKey("vibrate");
					boolean bOnGoing = extras.containsKey("ongoing");
					
					long timeMillis = System.currentTimeMillis();
					if (extras.containsKey("action")) {
						String action = extras.getString("action");
						// The prefix check here ignores case. Other actions are read as a query
						// string by putting a placeholder base in front, so "first_buy=1&x=2"
						// yields first_buy = "1".
						if (!action.toUpperCase().startsWith("GOMAJICARD")) {
							Uri actionUri = Uri.parse("GALRILIX://?" + action);

							/*
							 * for first buy bench
							 */
							String first_buy = actionUri.getQueryParameter("first_buy");
							if(TextUtils.isEmpty(first_buy)) {
								first_buy = "";
							}
							// When first_buy is 1, FirstBuyManager.getInstance() is called and
							// then every entry in the "FirsrBuyInfo" preferences is cleared.
							if(first_buy.equals("1")) {
								FirstBuyManager.getInstance();
								SharedPreferences.Editor editor = getSharedPreferences("FirsrBuyInfo", MODE_PRIVATE).edit();
								editor.clear();
								editor.apply();
							}
							
							// The device id helper is updated for every action that lacks the
							// scheme prefix.
							DeviceIdHelper dh = DeviceIdHelper.getInstance();
				  			dh.update(getApplicationContext());
						}
					}
	
					Intent notificationIntent = new Intent(this, DailyDealListActivity.class);
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The whole push bundle goes to DailyDealListActivity, together with the new
					// id and a click-tracking flag.
					notificationIntent.putExtras(extras);
					
					// Example: a stored value of 5 gives this notification id 6, and 6 is saved
					// after notify. The id is also the PendingIntent request code, so each
					// notification gets its own one-shot intent.
					int notificationId = MainApplication.getInstance().getIntPref("notification_id", 1);
					notificationIntent.putExtra("notificationId", ++notificationId);
					notificationIntent.putExtra("track_push_click", true);
					
					PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
					Notification notification = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						Notification.Builder mBuilder = new Notification.Builder(this);
						mBuilder.setContentIntent(contentIntent);
						mBuilder.setContentTitle(title);
						mBuilder.setContentText(payload);
						// An empty ticker is left unset instead of being passed to the builder.
						if (ticker.length() > 0) {
							mBuilder.setTicker(ticker);
						}
						// The expanded text shows long_text when it is present, otherwise the
						// payload.
						if (longText.length() > 0) {
							mBuilder.setStyle(new Notification.BigTextStyle().bigText(longText));
						} else {
							mBuilder.setStyle(new Notification.BigTextStyle().bigText(payload));
						}
						mBuilder.setSmallIcon(R.drawable.ic_stat_notify_msg);
						mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.galrilix.card.R.drawable.ic_launcher));
						mBuilder.setWhen(timeMillis);
						mBuilder.setAutoCancel(true);
						mBuilder.setOngoing(bOnGoing);
						
						if (bSound) {
							mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
						}
						if (bVibrate) {
							// Android reads this pattern as alternating wait and vibrate
							// durations, here 1000 ms each.
							mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
						}
						// The picture style is used only with a live bitmap. It adds a forward
						// action that reuses the content intent, and BigPictureStyle.build()
						// produces the notification from the wrapped builder.
						if (bmpLandscape == null || bmpLandscape.isRecycled()) {
							notification = mBuilder.build();
						} else {
				            mBuilder.addAction(R.drawable.ic_notification_actions_forward, 
				            		getString(R.string.notification_action_forward),
				            		contentIntent);
	
				            Notification.BigPictureStyle notificationBigPictureStyle = new Notification.BigPictureStyle(mBuilder);
			                notificationBigPictureStyle.bigPicture(bmpLandscape);
			                if (longText.length() > 0) {
			                	notificationBigPictureStyle.setSummaryText(longText);
			                } else {
			                	notificationBigPictureStyle.setSummaryText(payload);
			                }
							notification = notificationBigPictureStyle.build();
						}
			            //set PRIORITY_MAX to pop up head notification
						notification.priority = Notification.PRIORITY_MAX;
					} else {			
						// Below Jelly Bean the compat builder is used without expanded text or
						// action button. bmpLandscape is always null on this path.
						NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
						mBuilder.setContentIntent(contentIntent);
						mBuilder.setContentTitle(title);
						mBuilder.setContentText(payload);
						if (ticker.length() > 0) {
							mBuilder.setTicker(ticker);
						}
						mBuilder.setSmallIcon(R.drawable.ic_stat_notify_msg);
						mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.galrilix.card.R.drawable.ic_launcher));
						mBuilder.setWhen(timeMillis);
						mBuilder.setAutoCancel(true);
						mBuilder.setOngoing(bOnGoing);
						
						if (bSound) {
							mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
						}
						if (bVibrate) {
							mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
						}
						if (bmpLandscape == null || bmpLandscape.isRecycled()) {
							notification = mBuilder.build();
						} else {
			                NotificationCompat.BigPictureStyle notificationBigPictureStyle = new NotificationCompat.BigPictureStyle(mBuilder);
			                notificationBigPictureStyle.bigPicture(bmpLandscape);
			                if (longText.length() > 0) {
			                	notificationBigPictureStyle.setSummaryText(longText);
			                } else {
			                	notificationBigPictureStyle.setSummaryText(payload);
			                }
							notification = notificationBigPictureStyle.build();
						}
					}
			        // The id is saved only after notify returns. If an exception occurs earlier,
			        // the stored value is unchanged and the next push computes the same id.
			        notificationManager.notify(notificationId, notification);
					MainApplication.getInstance().setIntPref("notification_id", notificationId);
		        }
		        catch (Exception e) {
		        	Logger.error(TAG, "handleMessage exception", e);
		        }
		        
		        /*
		         * Open Push Activity
		         */
		        try {
			        // This stage has its own try block, so it runs even when building the
			        // notification failed.
			        final SharedPreferences settings = getSharedPreferences("UserPreference", MODE_PRIVATE);
					final boolean pushEnable = settings.getBoolean("Push_Enabled", true);		
		        	final Context applicationContext = this.getApplicationContext();
					final Bundle bundle = extras;
			        // Push_Enabled defaults to true. When it is off, only the "setting_close_push"
			        // event is tracked.
			        if (!pushEnable) {
			        	trackPushUiEvent(this, "setting_close_push", 0);
			        } else {
				        String actionNew = bundle.getString("action_new");	
				        if (StringUtils.isEmpty(actionNew)) {
				        	trackPushUiEvent(this, "no_action", 0);
				        } else {
				        	// action_new is resolved to a ProductEntry; a null result is tracked
				        	// along with the raw action text.
				        	final ProductEntry productEntry = ProductEntry.getProductEntryByAction(actionNew);
				        	if (productEntry == null) {
				        		trackPushUiEvent(this, "action_not_well_format:" + actionNew, 0);
				        	} else {
				        		MainApplication.getInstance().getUserDataManager();
				        		// The badge is counted before the is_open_push check, so the
				        		// product is counted even when no popup follows.
				        		BadgeCounter.add(productEntry.product_id);
				        		if (productEntry.is_open_push == 0) {
				        			trackPushUiEvent(this, "no_open_push", productEntry.product_id);
				        		} else {
					        		MainApplication.getInstance().initExecutor();
				        			// The image download runs on the app executor rather than this
				        			// service thread. The callbacks keep the same extras bundle
				        			// and the application context.
				        			MainApplication.getInstance().getExecutor().execute(new Runnable() {
				            			@Override
				            			public void run() {
				            				final String imgUrl = applicationContext.getFilesDir().getAbsolutePath() + "/PushImage.jpg";
				        					File imgFile = new File(imgUrl);
				        					if (imgFile.exists()) {
				        						imgFile.delete();
				        					}
				        					HttpHelper downloader = new HttpHelper(true);
				        					downloader.getFileFromServer(productEntry.img.get(0), imgUrl, 
				        							3, new com.loopj.android.http.AsyncHttpResponseHandler() {
				            					@Override
				            					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				            						/*
				            						 * Show the push popup unless another screen of the app is in the foreground.
				            						 */
				    								bundle.putString("imagePath", imgUrl);
				    								// The popup is suppressed only when the app is in
				    								// the foreground with a screen other than
				    								// PushActivity on top. Otherwise PushActivity is
				    								// started in a new task with imagePath added to the
				    								// bundle.
				    								if (!ForegroundChecker.getTopActivityName(applicationContext).equals(PushActivity.class.getName()) 
				    										&& ForegroundChecker.isAppInForeground(applicationContext)) {
				    									trackPushUiEvent(applicationContext, "foreground", productEntry.product_id);
				    								} else {
					    								Intent mIntent = new Intent(applicationContext, PushActivity.class);
					    								mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    									mIntent.putExtras(bundle);
				    									applicationContext.startActivity(mIntent);
				    								}
				            					}
				            					
				            					@Override
				            					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				            						trackPushUiEvent(GcmIntentService.this, "img fail", productEntry.product_id);
				            					}
				            				});
				            			}
				            		});
				        		}
				        	}
				        }
			        }
		        } catch (Exception e) {
		        	Logger.error(TAG, "OpenPushActivity exception", e);
		        }
			}	
		}
    }
    
    /**
     * Reports a push that produced no popup: add_fav and confirm are false, both times are now,
     * and popup holds the reason. This is the same JSON shape PushActivity sends as "success".
     */
    static void trackPushUiEvent(Context applicationContext, String popup, int pid) {
        JSONObject trackingEvent = new JSONObject();
        try {
            trackingEvent.put("add_fav", false);
            trackingEvent.put("confirm", false);
            trackingEvent.put("recive_time", System.currentTimeMillis());
            trackingEvent.put("event_time", System.currentTimeMillis());
            trackingEvent.put("popup", popup);
            trackingEvent.put("pid", pid);
            AnalyticsTracker.trackPushEvent(applicationContext, trackingEvent);
        } catch (Exception e) {
        	Logger.error(TAG, "trackPushUINotPopup", e);
        }
    }
}
