/*
 * Routes the app's analytics calls to the EventTracker singleton, to a FirebaseAnalytics instance
 * once one is set, and for some events to FBEventTrack. A few static fields hold the attribution
 * of the product view currently in progress: product id, source code, channel and list position.
 * beginSession, setTrackingIds and trackStoreDetail write these fields, and reset clears them. The
 * purchase, booking and cart methods call resetIfChanged first and then send the stored channelId
 * and listPosition with their events. Firebase events are skipped while firebaseAnalytics is null,
 * and EventTracker is fetched with a Context on each call.
 */
package com.galrilix.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galrilix.model.GiftPageInfo;
import com.galrilix.model.ProductPurchaseInfo;
import com.galrilix.model.RsStore;
import com.galrilix.model.payment.Checkout;
import com.galrilix.model.payment.CheckoutModel;
import com.galrilix.model.rsdetail.SimpleStoreInfo;
import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.StringUtil;
import com.galrilix.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrobex.sdk.EventTracker;
import com.socks.library.KLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the attribution fields are one process-wide set shared by every
 * caller on every screen.
 */
public class TrackingWrapperManager {
	public static final String TAG = TrackingWrapperManager.class.getName();

	/**
	 * reset sets listPosition to -1 and every other field to 0, and beginSession does the same for
	 * listPosition. The purchase, booking and cart events read channelId and listPosition from
	 * here.
	 */
	public static int productId, listId, sourceCode, channelId, listPosition;

	/**
	 * Null until assigned, as initialize does. Every method that logs to it, apart from
	 * initialize, checks it first and logs nothing while it is null.
	 */
	public static FirebaseAnalytics firebaseAnalytics;

	/**
	 * Clears attribution, stores the source code, then takes the product id from the url's pid
	 * query parameter. Example: a url ending in "?pid=42" sets productId to 42, and a url without
	 * pid leaves it at 0. A non-numeric pid, or an opaque or null url, throws after sourceCode is
	 * already set; the exception is logged and productId stays 0.
	 */
	public static void beginSession(int in_source_code, String url) {
		try {
			reset();
			sourceCode = in_source_code;
			listPosition = -1;
			String pid = Uri.parse(url).getQueryParameter("pid");
			if (!TextUtils.isEmpty(pid)) {
				productId = Integer.valueOf(pid);
			}
		} catch (Exception e) {
			KLog.e(TAG, e);
		}
	}

	/**
	 * Overwrites the attribution in one step and always clears listId. in_category_id lands in
	 * channelId, which later purchase, booking and cart events send as their category.
	 */
	public static void setTrackingIds(int in_product_id, int in_source_code, int in_category_id, int in_list_position) {
		productId = in_product_id;
		listId = 0;
		sourceCode = in_source_code;
		channelId = in_category_id;
		listPosition = in_list_position;
	}

	/**
	 * listPosition goes back to -1, the value beginSession also uses, rather than 0 like the other
	 * fields.
	 */
	public static void reset() {
		productId = 0;
		listId = 0;
		sourceCode = 0;
		channelId = 0;
		listPosition = -1;
	}

	/**
	 * Keeps attribution only while events concern the product last recorded. Without this, a
	 * purchase of product 7 after viewing product 5 would carry product 5's channelId and
	 * listPosition. trackPurchase, trackBookingEvent and trackCartEvent call it first.
	 */
	public static void resetIfChanged(int in_product_id) {
		if (in_product_id != productId) {
			reset();
		}
	}

	/**
	 * Builds the payment JSON and sends it through EventTracker.trackPurchase. Each numeric string
	 * that is null or empty becomes 0. A non-numeric value or bad inventory data throws inside the
	 * try; the exception is logged and no event is sent.
	 */
	public static void sendOrderEvent(Context context, int source, int categoryId, int product_id, int group_id, String sp_id, String sp_org_price, String branch_id, String quantity, String purchase_id, String inventory_data, int position, String transaction_id) {

		try {
			JSONObject payments = new JSONObject();

			payments.put("product_id", product_id);
			payments.put("group_id", group_id);

			payments.put("branch_id", !TextUtils.isEmpty(branch_id) ? Integer.valueOf(branch_id) : 0);
			payments.put("sp_id", !TextUtils.isEmpty(sp_id) ? Integer.valueOf(sp_id) : 0);
			payments.put("sp_org_price", !TextUtils.isEmpty(sp_org_price) ? Integer.valueOf(sp_org_price) : 0);
			payments.put("purchase_id", !TextUtils.isEmpty(purchase_id) ? Integer.valueOf(purchase_id) : 0);
			payments.put("count", !TextUtils.isEmpty(quantity) ? Integer.valueOf(quantity) : 0);


			JSONArray jsonAPIs = new JSONArray();

			// When inventory_data is empty or "0", order_detail stays an empty array. Otherwise it
			// is decoded with StringUtil.base64Decode into a JSON array of objects, each holding
			// integer inventory_id and quantity, and both keys are renamed. For example,
			// inventory_id 11 with quantity 2 becomes InventoryId 11 with InventoryCount 2.
			if (!TextUtils.isEmpty(inventory_data) && !"0".equals(inventory_data)) {
				String decoded_inventory = StringUtil.base64Decode(inventory_data);
				JSONArray temp_jsonAPIs = new JSONArray(decoded_inventory);
				for (int i = 0; i < temp_jsonAPIs.length(); i++) {
					JSONObject ele = temp_jsonAPIs.getJSONObject(i);
					JSONObject inner_jsonAPIs = new JSONObject();
					inner_jsonAPIs.put("InventoryId",
							ele.getInt("inventory_id"));
					inner_jsonAPIs
							.put("InventoryCount", ele.getInt("quantity"));
					jsonAPIs.put(inner_jsonAPIs);
				}

			}
			payments.put("order_detail", jsonAPIs);

			EventTracker tracker = EventTracker.getInstance(context);
			tracker.trackPurchase(source, categoryId, payments, position, transaction_id);
		} catch (Exception e) {
			KLog.e(TAG, e);
		}

	}

	/**
	 * Drops stale attribution, then sends the order event with category_id as source and the
	 * stored channelId and listPosition. It then forwards the purchase to FBEventTrack with a
	 * total of unit price times quantity: sp_org_price "250" and quantity "3" give 750. Both
	 * strings must parse as integers here. sendOrderEvent maps empty to 0 and catches errors, but
	 * these lines throw after the order event has already gone out.
	 */
	public static void trackPurchase(Context context, int product_id, int group_id, String sp_id, String sp_org_price, String branch_id, String quantity, String purchase_id, String inventory_data, String store_name, boolean is_used_pcode, String payment_type, int bonus, String transaction_id, int category_id, String product_tag, int store_id) {
		resetIfChanged(product_id);
		sendOrderEvent(context, category_id, channelId, product_id, group_id, sp_id, sp_org_price, branch_id, quantity, purchase_id, inventory_data, listPosition, transaction_id);
		FBEventTrack.trackPurchase(context, category_id, product_id, store_name, Integer.parseInt(quantity),
				Integer.valueOf(sp_org_price) * Integer.valueOf(quantity), is_used_pcode,
				FBEventTrack.getPaymentTypeTitle(context, payment_type, bonus), product_tag, store_id);
	}

	/**
	 * When Firebase is set, logs ecommerce_purchase in TWD: value is the original amount,
	 * unit_value the price and payment_value the charged amount. It then always calls
	 * trackPurchase with the checkout's purchase id, an empty transaction id and the store's ch_id
	 * as category. A price that does not parse throws before trackPurchase runs.
	 */
	public static void trackCheckoutPurchase(Context context, CheckoutModel checkoutModel, SimpleStoreInfo simpleStoreInfo, Checkout checkout) {
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
			bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
			bundle.putString("store_id", String.valueOf(simpleStoreInfo.getStore_id()));
			bundle.putString("store_name", simpleStoreInfo.getStore_name());
			bundle.putString("transaction_id", checkout.getPurchase_id());
			bundle.putString("currency", "TWD");
			bundle.putInt("value", checkoutModel.getOrigAmount());
			bundle.putInt("unit_value", Integer.valueOf(checkoutModel.getPrice()));
			bundle.putInt("payment_value", Integer.valueOf(checkoutModel.getAmount()));
			firebaseAnalytics.logEvent("ecommerce_purchase", bundle);
		}
		trackPurchase(context, Integer.valueOf(checkoutModel.getProduct_id()), simpleStoreInfo.getGroup_id(), checkoutModel.getSp_id(),
				checkoutModel.getPrice(), checkoutModel.getBranch_id(), checkoutModel.getBuy_number(), checkout.getPurchase_id(),
				checkoutModel.getInventory_data(), simpleStoreInfo.getStore_name(), checkoutModel.isUsedPcode(),
				checkoutModel.getPayment_type(), checkoutModel.getCanUseBonus(), "", simpleStoreInfo.getCh_id(), simpleStoreInfo.getProduct_tag(), simpleStoreInfo.getStore_id());

	}

	/**
	 * Follows the same order as trackPurchase. It drops stale attribution, sends the EventTracker
	 * purchase attempt with the stored channelId and listPosition, then sends FBEventTrack
	 * add-to-cart.
	 */
	public static void trackBookingEvent(Context context, int product_id, int group_id, String store_name, boolean is_used_pcode, String transaction_id, int category_id, String product_tag, int store_id) {
		resetIfChanged(product_id);
		trackBookingDetail(context, category_id, channelId, product_id, group_id, listPosition, transaction_id);
		FBEventTrack.trackAddToCart(context, category_id, product_id, store_name, is_used_pcode, product_tag, store_id);
	}

	/**
	 * stock is sent as the count of the purchase-attempt phase. This event goes to EventTracker
	 * only.
	 */
	public static void trackCartEvent(Context context, int product_id, int group_id, int stock, String transaction_id, int category_id) {
		resetIfChanged(product_id);
		trackOrderDetail(context, category_id, channelId, product_id, group_id, stock, listPosition, transaction_id);
	}

	/**
	 * Missing keys are left out of the JSON rather than sent as null. torrobex_extra must hold a
	 * JSON object string: a malformed one throws, and the event is not sent.
	 */
	public static void trackNotificationOpen(Context context, Bundle bundle) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("data", bundle.getString("payload"));
			if (bundle.containsKey("action")) {
				jsonObject.put("action", bundle.getString("action"));
			}
			if (bundle.containsKey("action_new")) {
				jsonObject.put("action_new", bundle.getString("action_new"));
			}
			if (bundle.containsKey("torrobex_extra")) {
				jsonObject.put("torrobex_extra", new JSONObject(bundle.getString("torrobex_extra")));
			}
			EventTracker tracker = EventTracker.getInstance(context);
			tracker.trackPush(jsonObject);
		} catch (JSONException e) {
			KLog.e(TAG, e);
		}
	}

	/**
	 * Builds the same JSON as trackNotificationOpen, under the same rules for missing keys and
	 * torrobex_extra, but hands it to trackPushClick.
	 */
	public static void trackNotificationReceived(Context context, Bundle bundle) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("data", bundle.getString("payload"));
			if (bundle.containsKey("action")) {
				jsonObject.put("action", bundle.getString("action"));
			}
			if (bundle.containsKey("action_new")) {
				jsonObject.put("action_new", bundle.getString("action_new"));
			}
			if (bundle.containsKey("torrobex_extra")) {
				jsonObject.put("torrobex_extra", new JSONObject(bundle.getString("torrobex_extra")));
			}
			EventTracker tracker = EventTracker.getInstance(context);
			tracker.trackPushClick(jsonObject);
		} catch (JSONException e) {
			KLog.e(TAG, e);
		}
	}

	/**
	 * The fragment's simple class name serves as both the screen name and the class override. Two
	 * fragment classes with the same simple name therefore report as one screen.
	 */
	public static void trackCurrentScreen(Activity activity, Fragment fragment) {
		if (firebaseAnalytics != null) {
			firebaseAnalytics.setCurrentScreen(activity, fragment.getClass().getSimpleName(), fragment.getClass().getSimpleName());
		}
	}

	/**
	 * EventTracker gets the keyword, page and index; the Firebase search event carries only the
	 * term.
	 */
	public static void trackSearch(Context context, String keyword, int page, int index) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackSearchKeyword(keyword, page, index);
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("search_term", keyword);
			firebaseAnalytics.logEvent("search", bundle);
		}
	}

	/**
	 * shareType goes to EventTracker unchanged. For Firebase it selects a method label, and a code
	 * outside the five cases still logs share, just without a method key.
	 */
	public static void trackShare(Context context, SimpleStoreInfo simpleStoreInfo, int shareType) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackShare(simpleStoreInfo.getProduct_id(), shareType);

		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
			bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
			bundle.putString("store_id", String.valueOf(simpleStoreInfo.getStore_id()));
			bundle.putString("store_name", simpleStoreInfo.getStore_name());
			switch (shareType) {
				case 310:
					bundle.putString("method", "messenger");
					break;
				case 242:
					bundle.putString("method", "email");
					break;
				case 244:
					bundle.putString("method", "line");
					break;
				case 243:
					bundle.putString("method", "facebook");
					break;
				case 1001:
					bundle.putString("method", "copy_link");
					break;
				default:
					break;
			}
			firebaseAnalytics.logEvent("share", bundle);
		}
	}

	/**
	 * item_name joins the store and product names with one space: "Cafe" and "Latte" give "Cafe
	 * Latte", and null names print as "null". item_category is the channel id converted by
	 * Utils.serviceTypeCode.
	 */
	public static void trackViewItem(SimpleStoreInfo simpleStoreInfo) {
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
			bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
			bundle.putString("item_category", Utils.serviceTypeCode(simpleStoreInfo.getCh_id()));
			bundle.putString("store_id", String.valueOf(simpleStoreInfo.getStore_id()));
			bundle.putString("store_name", simpleStoreInfo.getStore_name());
			firebaseAnalytics.logEvent("view_item", bundle);
		}
	}

	/**
	 * Each of the three trending handlers starts a fresh session with the same source code and
	 * uses the clicked value as the url. A pid in that value becomes the attributed product for a
	 * following purchase.
	 */
	public static void trackTrendingAlertClick(Context context, String set_source, int get_category_id) {
		TrackingWrapperManager.beginSession(99981, set_source);
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackTrendingAlertClick(set_source, get_category_id);
	}

	public static void trackTrendingEventClick(Context context, String eventName, String eventValue) {
		TrackingWrapperManager.beginSession(99981, eventValue);
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackTrendingEventClick(eventName, eventValue);
	}

	public static void trackTrendingRatingClick(Context context, String in_source_url) {
		TrackingWrapperManager.beginSession(99981, in_source_url);
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackTrendingRatingClick(in_source_url);
	}

	/**
	 * An EventTracker failure is only logged, so Firebase setup still runs. The Firebase lines sit
	 * outside the try, so a failure there propagates to the caller. The version name is stored as
	 * the android_app_version user property.
	 */
	public static synchronized void initialize(Context context) {
		try {
			EventTracker.getInstance(context);
		} catch (Exception ex) {
			KLog.e(TAG, "error:" + ex);
		}
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.setUserProperty("android_app_version", String.valueOf(AppInfoUtil.getVersionName(context)));
	}

	/**
	 * id is passed to EventTracker as the device id, not the member id; any failure is logged and
	 * swallowed.
	 */
	public static void setUserId(Context context, String id) {
		try {
			EventTracker tracker = EventTracker.getInstance(context);
			tracker.setDeviceId(id);
		} catch (Exception ex) {
			KLog.e(TAG, "error:" + ex);
		}
	}

	/**
	 * Synchronized on the class, like setPushId and initialize, so these calls never
	 * interleave with one another.
	 */
	public static synchronized void setMemberId(Context context, String memberId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.setMemberId(memberId);
	}

	public static synchronized void setPushId(Context context, String pushId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.setPushId(pushId);
	}

	/**
	 * Unlike the other Firebase item methods here, a null simpleStoreInfo is accepted and simply
	 * logs nothing.
	 */
	public static void trackAddToCart(SimpleStoreInfo simpleStoreInfo) {
		if (firebaseAnalytics != null && simpleStoreInfo != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
			bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
			bundle.putString("store_id", String.valueOf(simpleStoreInfo.getStore_id()));
			bundle.putString("store_name", simpleStoreInfo.getStore_name());
			bundle.putString("item_category", Utils.serviceTypeCode(simpleStoreInfo.getCh_id()));
			firebaseAnalytics.logEvent("add_to_cart", bundle);
		}
	}

	public static void trackAppOpen() {
		if (firebaseAnalytics != null) {
			firebaseAnalytics.logEvent("app_open", null);
		}
	}

	/**
	 * Starts a session from bannerUrl so its pid, if any, becomes the attributed product.
	 * FBEventTrack receives the click only when bannerPosition is above 0; a position of 0 or
	 * below reaches EventTracker alone.
	 */
	public static void trackBannerClick(Context context, int channelConst, int bannerId, String bannerUrl, String bannerLink, int bannerPosition) {
		TrackingWrapperManager.beginSession(99984, bannerUrl);
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackBannerClick(channelConst, bannerId, bannerUrl, bannerLink);
		if (bannerPosition > 0) {
			FBEventTrack.trackBannerClickByUrl(context, channelConst, bannerUrl, bannerLink, bannerPosition);
		}
	}

	/**
	 * orderNum is logged as the integer quantity, next to the same item and store keys as
	 * view_item.
	 */
	public static void trackBeginCheckout(SimpleStoreInfo simpleStoreInfo, int orderNum) {
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
			bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
			bundle.putString("store_id", String.valueOf(simpleStoreInfo.getStore_id()));
			bundle.putString("store_name", simpleStoreInfo.getStore_name());
			bundle.putString("item_category", Utils.serviceTypeCode(simpleStoreInfo.getCh_id()));
			bundle.putInt("quantity", orderNum);
			firebaseAnalytics.logEvent("begin_checkout", bundle);
		}
	}

	/**
	 * One channel view goes to all three sinks: EventTracker, FBEventTrack and, when set, Firebase
	 * view_item_list.
	 */
	public static void trackViewItemList(Context context, int categoryId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackChannel(categoryId);
		FBEventTrack.trackChannelClick(context, categoryId);
		if (firebaseAnalytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_category", Utils.serviceTypeCode(categoryId));
			firebaseAnalytics.logEvent("view_item_list", bundle);
		}
	}

	/**
	 * Records this product as the current attribution before sending. setTrackingIds receives
	 * channel_id as its source code and source_channel as its category, so channelId ends up
	 * holding source_channel. EventTracker gets the full click and FBEventTrack a content view
	 * with name, tags and store id.
	 */
	public static void trackStoreDetail(Context context, int channel_id, int source_channel, int product_id, int group_id, int category_store_num, int original_price, int min_price, float store_rating_score, int store_rating_people, int order_no,
	                                    boolean icon, boolean special, boolean isPartner, int position, int order_type, String name, String order_guid, String tags, int store_id) {
		TrackingWrapperManager.setTrackingIds(product_id, channel_id, source_channel, position);
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackClick(channel_id, source_channel, product_id, group_id, category_store_num, original_price, min_price, store_rating_score, store_rating_people, order_no, icon, special, isPartner, position, order_type, order_guid);
		FBEventTrack.trackContentView(context, channel_id, product_id, name, tags, store_id);
	}

	/**
	 * Bit fields on the model become flags: icon from bit 1 of icon_display_state, special from
	 * bit 2 of display, and isPartner whenever tk_type is not 2. Example: 3, 4 and 1 give true,
	 * false, true. category_store_num is sent as 0 and tags as empty. Any exception from the model
	 * or the tracking calls is logged.
	 */
	public static void trackStoreItem(Context context, int source, int source_channel, RsStore model, int position, int order_type, String order_guid) {
		try {
			TrackingWrapperManager.trackStoreDetail(context, model.getCh_id(), source_channel, model.getProduct_id(), model.getGroup_id(), 0, model.getOrg_price(), model.getPrice(), model.getStore_rating_score(), model.getStore_rating_people(), model.getOrder_no(),
					(model.getIcon_display_state() & 1) == 1, (model.getDisplay() & 2) == 2, (model.getTk_type() != 2), position, order_type, model.getStore_name(), order_guid, "", model.getStore_id());
		} catch (Exception ex) {
			KLog.e(TAG, ex);
		}
	}

	/**
	 * EventTracker gets the favorite state either way; Firebase add_to_wishlist is logged only
	 * when isFavorite is true.
	 */
	public static void trackProductView(Context context, SimpleStoreInfo simpleStoreInfo, int category_id, int stock_number, boolean isFavorite) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackFavorite(simpleStoreInfo.getProduct_id(), simpleStoreInfo.getGroup_id(), category_id, stock_number, isFavorite);
		if (isFavorite) {
			if (firebaseAnalytics != null) {
				Bundle bundle = new Bundle();
				bundle.putString("item_id", String.valueOf(simpleStoreInfo.getProduct_id()));
				bundle.putString("item_name", String.format("%s %s", simpleStoreInfo.getStore_name(), simpleStoreInfo.getProduct_name()));
				bundle.putString("item_category", Utils.serviceTypeCode(simpleStoreInfo.getCh_id()));
				firebaseAnalytics.logEvent("add_to_wishlist", bundle);
			}
		}
	}

	/**
	 * The filter values are renamed to the tracker's keys, for example siteId to station_id and
	 * trafficId to market_id. FBEventTrack receives keyword and suggestion joined with no
	 * separator, so "tea" and "shop" become "teashop". A null string value is dropped from the
	 * JSON by put.
	 */
	public static void trackSearchFilter(Context context, int categoryId, int cityId, String groupCodeList, String categoryStoreList, String tagId, String orderByDate, String regionId, String siteId, String trafficId, String keyword, String suggestion, String latlon) {
		JSONObject search_field = new JSONObject();
		try {
			search_field.put("channel_id", categoryId);
			search_field.put("city_id", cityId);
			search_field.put("dist_group_id", groupCodeList);
			search_field.put("cat_id", categoryStoreList);
			search_field.put("tag_id", tagId);
			search_field.put("sort_id", orderByDate);
			search_field.put("region_id", regionId);
			search_field.put("station_id", siteId);
			search_field.put("market_id", trafficId);
			EventTracker tracker = EventTracker.getInstance(context);
			tracker.trackFilter(search_field);
			FBEventTrack.trackAreaClick(context, categoryId, keyword + suggestion, latlon);
		} catch (JSONException ex) {
			KLog.e(TAG, ex);
		}
	}

	public static void trackPurchaseInfo(Context context, ProductPurchaseInfo productPurchaseInfo) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackGift(productPurchaseInfo.getPurchaseID(), productPurchaseInfo.getProductID(), productPurchaseInfo.getChID(), productPurchaseInfo.getGroupID(), productPurchaseInfo.getStoreID());
	}

	/**
	 * num is the only value sent that is not read from giftPageInfo.
	 */
	public static void trackGiftPage(Context context, GiftPageInfo giftPageInfo, int num) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackGiftConfirm(giftPageInfo.getPurchaseId(), giftPageInfo.getProductId(), giftPageInfo.getChId(), giftPageInfo.getStoreId(), giftPageInfo.getGroupId(), num);
	}

	/**
	 * Synchronized on the class, so it never interleaves with initialize, setMemberId or
	 * setPushId.
	 */
	public static synchronized void trackInstallReferrer(Context context, String identity) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackInstallReferrer(identity);
	}

	/**
	 * The tracker takes longitude first, so the two coordinates are passed in the reverse of this
	 * method's parameter order.
	 */
	public static void trackLocation(Context context, double latitude, double longitude) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackLocation(longitude, latitude);
	}

	public static void trackMapClose(Context context, int channelId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackMapClose(channelId);
	}

	public static void trackMapOpen(Context context, int channelId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackMapOpen(channelId);
	}

	public static void trackOpen(Context context, Activity activity) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackOpen(activity);
	}

	/**
	 * The two switches are sent as 1 for on and 0 for off.
	 */
	public static void trackPreference(Context context, boolean pushEnabled, boolean personalPushEnabled, int cityId) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackPreference(pushEnabled ? 1 : 0, personalPushEnabled ? 1 : 0, cityId);
	}

	/**
	 * trackBookingEvent calls this with its category_id as source and the stored channelId as
	 * categoryId.
	 */
	public static void trackBookingDetail(Context context, int source, int categoryId, int product_id, int group_id, int position, String transaction_id) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackPurchaseAttempt(source, categoryId, product_id, group_id, position, transaction_id);
	}

	/**
	 * trackCartEvent calls this with its stock as num and its transaction_id in the group_guid
	 * position.
	 */
	public static void trackOrderDetail(Context context, int source, int categoryId, int product_id, int group_id, int num, int listPosition, String group_guid) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackPurchaseAttemptPhase(source, categoryId, product_id, group_id, num, listPosition, group_guid);
	}

	public static void trackMultiCaseSelect(Context context, int chId, int productId, String productTitle) {
		FBEventTrack.trackMultiCaseSelect(context, chId, productId, productTitle);
	}

	public static void trackPushResult(Context context, JSONObject jsonObject) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackPushResult(jsonObject);
	}

	public static void trackQuantityConfirm(Context context, int productId, String productTitle, int chId) {
		FBEventTrack.trackQuantityConfirm(context, chId, productId, productTitle);
	}

	public static void trackUiModeSwitch(Context context, int channelId, int uiMode) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackUiModeSwitch(channelId, uiMode);
	}

	/**
	 * Both product_id and in_product_id are passed through unchanged as separate arguments.
	 */
	public static void trackView(Context context, int channel_id, int source_channel, int product_id, int group_id, int category_store_num, int in_product_id, int order_type, String order_guid) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackView(channel_id, source_channel, product_id, group_id, category_store_num, in_product_id, order_type, order_guid);
	}

	/**
	 * The source is translated by mapSourceCode and sent as channel_id, with category_store_num
	 * fixed at 0.
	 */
	public static void trackStoreSource(Context context, int source, int source_channel, RsStore model, int in_product_id, int order_type, String order_guid) {
		trackView(context, mapSourceCode(source), source_channel, model.getProduct_id(), model.getGroup_id(), 0, in_product_id, order_type, order_guid);
	}

	/**
	 * Translates a list source into the tracker's code. For example, 1 gives 99972 and 6 gives 7,
	 * while 5, 0 and any value not listed give 0.
	 */
	public static int mapSourceCode(int source) {
		switch (source) {
			case 1:
				return 99972;
			case 2:
				return 99973;
			case 3:
				return 99981;
			case 4:
				return 99971;
			case 6:
				return 7;
			case 7:
				return 2;
			default:
				break;
		}
		return 0;
	}

	public static void trackChannelWithAction(Context context, int productId, String eventCode) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackChannelWithAction(productId, eventCode);
	}

	/**
	 * Delegates with empty order_guid and tags, so it also replaces the current attribution
	 * through trackStoreDetail.
	 */
	public static void trackStoreItemSimple(Context context, int channel_id, int source_channel, int product_id, int group_id, int category_store_num, int original_price, int min_price, float store_rating_score, int store_rating_people, int order_no,
	                                        boolean icon, boolean special, boolean isPartner, int position, int order_type, String name, int store_id) {
		trackStoreDetail(context, channel_id, source_channel, product_id, group_id, category_store_num, original_price, min_price, store_rating_score, store_rating_people, order_no,
				icon, special, isPartner, position, order_type, name, "", "", store_id);
	}

	public static void trackClose(Context context, Activity activity) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackClose(activity);
	}

	public static void trackCoffeeGroupClick(Context context, int productId, String eventCode) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackCoffeeGroupClick(productId, eventCode);
	}

	/**
	 * EventTracker-only counterpart of trackProductView, taking ids directly instead of a
	 * SimpleStoreInfo and never logging to Firebase.
	 */
	public static void trackFavorite(Context context, int productId, int group_id, int category_id, int stock_number, boolean isFavorite) {
		EventTracker tracker = EventTracker.getInstance(context);
		tracker.trackFavorite(productId, group_id, category_id, stock_number, isFavorite);
	}

}
