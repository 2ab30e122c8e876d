/*
 * Records app analytics events as JSON messages and queues them through MessageManager, from which
 * MessageDeliver and AWSManager send them on. getInstance creates one process-wide instance and
 * runs init on it once. init restores identifiers from PreferenceManager, wires up the database,
 * queue and delivery objects, queues register and install or upgrade messages, and starts
 * delivery. Most track methods build one MessageBuilder message and enqueue it at once, while
 * product views are buffered in maps and sent in batches on a single-thread executor. trackOpen
 * and trackClose count visible screens under sessionLock to open or close a session, and closing
 * one flushes buffered views and resets per-session channel dedupe.
 */
package com.torrobex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torrobex.sdk.manager.AWSManager;
import com.torrobex.sdk.manager.MessageManager;
import com.torrobex.sdk.manager.PreferenceManager;
import com.torrobex.sdk.model.Filter;
import com.torrobex.sdk.utility.GeodeticDistance;
import com.torrobex.sdk.utility.Logger;
import com.torrobex.sdk.utility.MetadataHelper;
import com.torrobex.sdk.utility.UIDGenerator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * Holds the single shared instance; getInstance creates it on its first call and returns it
     * unchanged afterwards.
     */
    public static EventTracker instance;

    /**
     * Application context set in init; getInstance passes getApplicationContext, so no activity is
     * kept alive through this field.
     */
    public Context context = null;

    public PreferenceManager preferences = null;
    public static boolean debug;
    public DBHelper dbHelper = null;
    public MessageManager messageManager = null;
    public MessageDeliver messageDeliver = null;
    public AWSManager awsManager = null;
    /**
     * Identifiers restored from PreferenceManager in init. The setters below keep each field and
     * its stored copy in step, with null standing for no value; uid is never null once init has
     * run.
     */
    public String uid = null;
    public String memberId = null;
    public String pushId = null;
    public String adId = null;
    public String deviceId = null;
    /**
     * Last preference values reported by trackPreference, used to drop repeats; init replaces
     * these starting values with the stored ones.
     */
    public int subscribePush = -1;
    public int city = -1;
    /**
     * Filters loaded from the database at init. isDuplicateFilter compares incoming filters
     * against this list and edits the list in place together with the database.
     */
    public List<Filter> filters = null;
    /**
     * Location throttle: trackLocation drops a fix only when it is both sooner than this many
     * milliseconds after the last sent fix and closer than locationMinDistance metres to it. init
     * overwrites both defaults with stored values.
     */
    public int locationIntervalMs = 60 * 1000;
    public float locationMinDistance = 500;
    /**
     * Time and coordinates of the last location that was sent, not of the last one received;
     * dropped fixes leave all three unchanged.
     */
    public long lastLocationTime = 0;
    public double longitude = 0;
    public double latitude = 0;
    /**
     * Created in init with the no-argument constructor, so it posts to the looper of the thread
     * that called init. sessionCloseTask and the flush listeners run there.
     */
    public Handler handler = null;

    /**
     * Channel ids already reported in the current session. trackChannel and trackChannelWithAction
     * skip any id marked here, and closeSession clears it.
     */
    public SparseBooleanArray trackedChannels = null;

    /**
     * Latest time each distinct view was seen; trackView writes it and flushViews replaces it with
     * an empty map.
     */
    public Map<ViewTracker, Long> viewTimes = null;

    /**
     * Views awaiting upload, in first-seen order. The reference is swapped for a new map before a
     * batch goes to the executor, so the background flush owns the old map and trackView keeps
     * writing to the new one.
     */
    public Map<ViewTracker, Long> pendingViews = null;
    /**
     * Guards the product view maps in trackView and flushViews; flushViewRecords takes it only
     * while checking the batch size.
     */
    public Object viewLock = null;

    /**
     * Counterparts of viewTimes and pendingViews for OtaViewTracker keys; flushViews swaps both
     * and sends the batch as an ota_views message.
     */
    public Map<OtaViewTracker, Long> otaViewTimes = null;

    public Map<OtaViewTracker, Long> pendingOtaViews = null;
    /**
     * Taken by flushOtaViewRecords while it checks the batch size; flushViews locks on the
     * pendingOtaViews map object instead of on this lock.
     */
    public Object otaViewLock = null;

    /**
     * Guards openCount; trackOpen, trackClose and sessionCloseTask hold it while deciding whether
     * to call openSession or closeSession.
     */
    public Object sessionLock = null;
    public boolean sessionOpen = false;
    public long sessionStartTime = 0;
    /**
     * Number of trackOpen calls not yet matched by trackClose. A session opens when the count
     * moves from 0 to 1, and a close is scheduled when it moves back to 0.
     */
    public int openCount = 0;

    /**
     * Single-thread executor created in init, so batch flushes run one at a time in the order they
     * were submitted.
     */
    public Executor executor = null;

    /**
     * Synchronized so that concurrent first calls create only one instance. The instance field is
     * assigned before init runs, and init gets the application context rather than the caller's
     * context.
     */
    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
            instance.init(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Must run on a thread with a Looper, because it creates handler. Order matters here:
     * preferences come first since uid and the other ids are read from them, and dbHelper and
     * messageManager must exist before registerDevice and checkAppVersion enqueue their messages.
     */
    @SuppressLint("UseSparseArrays")
    public final void init(final Context context) {
        Logger.setTag("I2WAPI");

        this.context = context;

        executor = Executors.newSingleThreadExecutor();
        preferences = new PreferenceManager(this.context);
        uid = preferences.getUid();

        // First run: no uid is stored yet, so a new one is generated and saved, and later starts
        // reuse the same uid.
        if (uid == null) {
            uid = UIDGenerator.generate();
            preferences.setUid(uid);
        }
        Log.d("UID","UID "+uid);
        memberId = preferences.getMemberId();
        pushId = preferences.getPushId();
        adId = preferences.getAdid();
        subscribePush = preferences.getSubscribePush();
        city = preferences.getCity();
        deviceId = preferences.getDeviceId();
        // Clears any search session left from the previous run, so a search_session value never
        // spans a restart.
        commitPreferences();

        // MessageBuilder receives the identifiers statically here; setMemberId and setDeviceId
        // later update the same static values.
        MessageBuilder.setUid(uid);
        MessageBuilder.setDebugMode(debug);
        MessageBuilder.setMemberId(memberId);
        MessageBuilder.setDeviceId(deviceId);

        locationIntervalMs = preferences.getLocationInterval();
        locationMinDistance = preferences.getLocationDistance();
        trackedChannels = new SparseBooleanArray(10);

        viewLock = new Object();
        viewTimes = new LinkedHashMap<>();
        pendingViews = new LinkedHashMap<>();

        sessionLock = new Object();
        sessionOpen = false;
        sessionStartTime = 0;
        openCount = 0;

        otaViewLock = new Object();
        otaViewTimes = new LinkedHashMap<>();
        pendingOtaViews = new LinkedHashMap<>();

        handler = new Handler();

        awsManager = new AWSManager(this.context, false);
        dbHelper = new DBHelper(this.context);

        messageManager = new MessageManager(dbHelper);
        messageDeliver = new MessageDeliver(messageManager, awsManager);

        // Restores filters saved earlier by isDuplicateFilter, so duplicate detection carries over
        // across restarts.
        filters = dbHelper.loadFilters();

        if (debug) {
            Logger.verbose("I2WAPI initiallized ...");
            Logger.verbose("  - Staging : %s", (Config.envIndex == 0 ? "TRUE" : "FALSE"));
            Logger.verbose("  - UID : %s", uid != null ? uid : "Empty");
            Logger.verbose("  - MemberID : %s", memberId != null ? memberId : "Empty");
            Logger.verbose("  - AdID : %s", adId != null ? adId : "Empty");
            Logger.verbose("  - SDKVersion : %d", 20000017);
            Logger.verbose("  - PushID : %s", pushId != null ? pushId : "Empty");
        }

        // Messages are queued in this order: register (first run only), then install or upgrade,
        // then delivery starts. The ad id is fetched last on its own thread, so any set_adid
        // message comes after the others.
        registerDevice(false);
        checkAppVersion();
        messageDeliver.start();
        fetchAdId();
    }

    /**
     * Runs the Play services lookup on a new thread because getAdvertisingIdInfo blocks and must
     * not be called on the main thread. If the lookup throws, returns null or reports limited ad
     * tracking, nothing changes. Otherwise setAdId runs on that thread and queues set_adid only
     * when the id differs from the stored one.
     */
    public final void fetchAdId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context
                    );
                } catch (Exception e) {
                    if (debug) {
                        Logger.errorWithCause("Failed to get AdID ", e);
                    }
                }

                if (adInfo == null || adInfo.isLimitAdTrackingEnabled()) {
                    return;
                }

                String currentAdId = adInfo.getId();
                setAdId(currentAdId);
            }
        }).start();
    }

    /**
     * With call false the message is sent only if the registered flag is not yet stored; call true
     * sends it again regardless. The flag is set only after the message is enqueued, so a
     * JSONException leaves it unset and the next init tries again.
     */
    public final void registerDevice(boolean call) {
        if (!call && preferences.isRegistered()) {
            return;
        }

        try {
            // Payload keys: ov is the OS version, av the app version code, sv the SDK version, dm
            // the device model and mf the manufacturer; cr (carrier) is added below only when
            // MetadataHelper returns one.
            MessageBuilder builder = new MessageBuilder("register")
                    .putString("ov", MetadataHelper.getOsVersion())
                    .putInt("av", MetadataHelper.getAppVersionCode(context))
                    .putInt("sv", MetadataHelper.getSdkVersion())
                    .putString("dm", MetadataHelper.getDeviceModel())
                    .putString("mf", MetadataHelper.getManufacturer());
            String carrier = MetadataHelper.getCarrier(context);
            if (carrier != null) builder.putString("cr", carrier);

            messageManager.enqueue(builder.build(context));
            preferences.setRegistered(true);
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("Register failed", e);
            }
        }
    }

    /**
     * Queued by checkAppVersion when no app version was stored before. It carries the OS, app and
     * SDK versions, plus the carrier when one is known.
     */
    public final void trackNewInstall() {
        try {

            MessageBuilder builder = new MessageBuilder("install")
                    .putString("ov", MetadataHelper.getOsVersion())
                    .putInt("av", MetadataHelper.getAppVersionCode(context))
                    .putInt("sv", MetadataHelper.getSdkVersion());
            String carrier = MetadataHelper.getCarrier(context);
            if (carrier != null) builder.putString("cr", carrier);

            JSONObject jobj = builder.build(context);

            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("TrackNewInstall");
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("TrackNewInstall failed", e);
            }
        }
    }

    /**
     * Same payload as trackNewInstall under the name upgrade; checkAppVersion queues it when the
     * app version rises above the stored one.
     */
    public final void trackUpgrade() {
        try {
            MessageBuilder builder = new MessageBuilder("upgrade")
                    .putString("ov", MetadataHelper.getOsVersion())
                    .putInt("av", MetadataHelper.getAppVersionCode(context))
                    .putInt("sv", MetadataHelper.getSdkVersion());

            String carrier = MetadataHelper.getCarrier(context);
            if (carrier != null) builder.putString("cr", carrier);

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("TrackUpgrade");
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("TrackUpgrade failed", e);
            }
        }
    }

    /**
     * Null and the empty string both mean no ad id, and the field stores that as null. Examples:
     * stored null with incoming "" is skipped; stored "a" with incoming "a" is skipped; stored "a"
     * with incoming null clears the field and sends adid as an empty string. The new value is
     * saved to preferences before the message is built.
     */
    public final void setAdId(String incomingAdId) {
        String newAdId = incomingAdId == null ? "" : incomingAdId;

        if (adId == null ? newAdId.equals("") : adId.equals(newAdId)) {
            if (debug) {
                Logger.verbose("Set AdID skipped due no changed");
            }
            return;
        }

        adId = newAdId.equals("") ? null : newAdId;
        preferences.setAdid(adId);

        try {
            MessageBuilder builder = new MessageBuilder("set_adid")
                    .putString("adid", adId != null ? adId : "");

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("Set AdID = [%s]", adId != null ? adId : "");
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("SetAdID[%s] failed", e, incomingAdId);
            }
        }
    }

    /**
     * Rejects null or empty ids. Unlike the other setters it does not compare with the current
     * value, so every non-empty call saves the id, hands it to MessageBuilder and queues a
     * device_id message.
     */
    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            if (debug) {
                Logger.verbose("Set DeviceID skipped is empty value!");
            }
            return;
        }

        this.deviceId = deviceId;
        preferences.setDeviceId(deviceId);
        MessageBuilder.setDeviceId(this.deviceId);

        try {
            JSONObject jobj = new MessageBuilder("device_id")
                    .putString("device_id", this.deviceId)
                    .build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("Set DeviceID = [%s]", this.deviceId);
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("setDeviceID[%s] failed", e, deviceId);
            }
        }
    }

    /**
     * Uses the same change test as setAdId, with null and empty both meaning no member. The new
     * value reaches MessageBuilder.setMemberId before the set_memberid message is built, so that
     * message is built after the static value has changed.
     */
    public void setMemberId(String memberid) {
        String newMemberId = memberid == null ? "" : memberid;

        if (memberId == null ? newMemberId.equals("") : memberId.equals(newMemberId)) {
            if (debug) {
                Logger.verbose("Set MemberID skipped due no changed");
            }
            return;
        }

        memberId = newMemberId.equals("") ? null : newMemberId;
        preferences.setMemberId(memberId);
        MessageBuilder.setMemberId(memberId);

        try {
            MessageBuilder builder = new MessageBuilder("set_memberid")
                    .putString("memberid", memberId != null ? memberId : "");

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("Set MemberID = [%s]", memberId != null ? memberId : "");
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("setMemberID[%s] failed", e, memberid);
            }
        }
    }

    /**
     * Same change test and null-for-empty rule as setAdId. The push id is saved and sent, but
     * unlike member and device ids it is not passed to MessageBuilder.
     */
    public void setPushId(String pushid) {
        String newPushId = pushid == null ? "" : pushid;

        if (pushId == null ? newPushId.equals("") : pushId.equals(newPushId)) {
            if (debug) {
                Logger.verbose("Set PushID skipped due no changed");
            }
            return;
        }

        pushId = newPushId.equals("") ? null : newPushId;
        preferences.setPushId(pushId);

        try {
            MessageBuilder builder = new MessageBuilder("set_pushid")
                    .putString("pushid", pushId != null ? pushId : "");

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("Set PushID = [%s]", pushId != null ? pushId : "");
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("setPushID[%s] failed", e, pushid);
            }
        }

    }

    /**
     * Starts a new search session: the old id is cleared, then a new one is made from the uid and
     * the current time. For example, uid u1 at 1234 ms gives u1_1234, and two calls in the same
     * millisecond give the same id.
     */
    public void resetSessionId() {

        commitPreferences();
        final String sessionId = getUid() + "_" + System.currentTimeMillis();
        preferences.setSearchSession(sessionId);
    }

    /**
     * Despite its name, this only clears the stored search session; init and resetSessionId call
     * it.
     */
    public void commitPreferences() {
        preferences.clearSearchSession();
    }

    /**
     * Catches any Exception rather than only JSONException, so no failure while building or
     * enqueuing reaches the caller.
     */
    public void trackCoffeeGroupClick(final int channelId, final String action) {
        try {
            JSONObject jobj = new MessageBuilder("coffee_group_click")
                    .putInt("channel_id", channelId)
                    .putString("action", action)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackCoffeeGroupClick channel_id: %d, action: %s", channelId, action);
            }
        } catch (final Exception e) {
            if (debug) {
                Logger.errorWithCause("trackCoffeeGroupClick failed! channel_id: %d, action: %s", e, channelId, action);
            }
        }
    }

    /**
     * Reports each channel at most once per session. The id is marked only after enqueue returns,
     * so a JSONException leaves it unmarked and a later call can try again.
     */
    public void trackChannel(final int channelId) {
        if (trackedChannels.get(channelId)) {
            if (debug) {
                Logger.verbose("trackChannel(%d) is dropped due for duplicated", channelId);
            }
            return;
        }

        try {
            JSONObject jobj = new MessageBuilder("channel")
                    .putInt("channel_id", channelId)
                    .build(context);
            messageManager.enqueue(jobj);

            trackedChannels.put(channelId, true);
            if (debug) {
                Logger.verbose("trackChannel(%d)", channelId);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackChannel(%d) failed", ex, channelId);
            }
        }

    }

    /**
     * Shares trackedChannels with trackChannel. An action is dropped if the channel was already
     * tracked without one, or with a different action.
     */
    public void trackChannelWithAction(final int channelId, final String action) {
        if (trackedChannels.get(channelId)) {
            if (debug) {
                Logger.verbose("trackChannel(%d, %s) is dropped due for duplicated",
                        channelId, action);
            }

            return;
        }

        try {
            JSONObject jobj = new MessageBuilder("channel")
                    .putInt("channel_id", channelId)
                    .putString("action", action)
                    .build(context);
            messageManager.enqueue(jobj);

            // Marks the channel for trackChannel as well, so a plain trackChannel call for the
            // same id later in this session is also dropped.
            trackedChannels.put(channelId, true);
            if (debug) {
                Logger.verbose("trackChannel(%d, %s)", channelId, action);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackChannel(%d, %d) failed", ex, channelId, action);
            }
        }

    }

    /**
     * Sends one click with the product's listing details. search_session is added only when a
     * search session is stored, which after init happens once trackSearchKeyword or resetSessionId
     * has run; sale_title is added only when non-empty.
     */
    public void trackClick(final int channelId, final int channelTag, final int productId, final int groupId, final int mBranchId, final int origPrice, final int price, final float avgRating, final int ratingCount, final int orderNo, final boolean isNewProduct, final boolean isShowDiscount, final boolean isTimeLimited, final int uiMode, final int index, final String saleTitle) {
        try {
            MessageBuilder messageBuilder = (new MessageBuilder("click"))
                    .putInt("channel_id", channelId)
                    .putInt("channel_tag", channelTag)
                    .putInt("product_id", productId)
                    .putInt("group_id", groupId)
                    .putInt("mbranch_id", mBranchId)
                    .putInt("org_price", origPrice)
                    .putInt("price", price)
                    .putFloat("avg_rating", avgRating)
                    .putInt("rating_count", ratingCount)
                    .putInt("order_no", orderNo)
                    .putBoolean("is_new_product", isNewProduct)
                    .putBoolean("is_show_discount", isShowDiscount)
                    .putBoolean("is_time_limited", isTimeLimited)
                    .putInt("ui_mode", uiMode)
                    .putInt("index", index);

            String searchSessionId=getSearchSession();
            if(!TextUtils.isEmpty(searchSessionId))
            {
                messageBuilder.putString("search_session", searchSessionId);
            }
            if (!TextUtils.isEmpty(saleTitle)) {
                messageBuilder.putString("sale_title", saleTitle);
            }

            JSONObject jobj = messageBuilder.build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("TrackClick :\n  channel_id = " + channelId +
                        "\n  channel_tag = " + channelTag +
                        "\n  product_id = " + productId +
                        "\n  org_price = " + origPrice +
                        "\n  price = " + price +
                        "\n  avg_rating = " + avgRating +
                        "\n  rating_count = " + ratingCount +
                        "\n  order_no = " + orderNo +
                        "\n  is_new_product = " + isNewProduct +
                        "\n  is_show_discount = " + isShowDiscount +
                        "\n  is_time_limited = " + isTimeLimited +
                        "  ui_mode = " + uiMode);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("TrackClick failed:\n" +
                        "  channel_id = " + channelId +
                        "\n  channel_tag = " + channelTag +
                        "\n  product_id = " + productId +
                        "\n  org_price = " + origPrice +
                        "\n  price = " + price +
                        "\n  avg_rating = " + avgRating +
                        "\n  rating_count = " + ratingCount +
                        "\n  order_no = " + orderNo +
                        "\n  is_new_product = " + isNewProduct +
                        "\n  is_show_discount = " + isShowDiscount +
                        "\n  is_time_limited = " + isTimeLimited +
                        "  ui_mode = " + uiMode, ex);
            }
        }

    }

    /**
     * Follows the same optional search_session and sale_title rules as trackClick, so purchase
     * attempts carry the same search session id as clicks made since the last reset.
     */
    public void trackPurchaseAttempt(final int channelId, final int channelTag, final int productId, final int groupId, final int uiMode, final String saleTitle) {

        try {
            MessageBuilder builder = (new MessageBuilder("purchase_attempt"))
                    .putInt("channel_id", channelId)
                    .putInt("channel_tag", channelTag)
                    .putInt("product_id", productId)
                    .putInt("group_id", groupId)
                    .putInt("ui_mode", uiMode);

            String search_session_id = getSearchSession();
            if (!TextUtils.isEmpty(search_session_id)) {
                builder.putString("search_session", search_session_id);
            }
            if (!TextUtils.isEmpty(saleTitle)) {
                builder.putString("sale_title", saleTitle);
            }

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("trackPurchaseAttempt(%d, %d, %d)", channelId, channelTag, productId);
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("trackPurchaseAttempt(%d, %d, %d) failed", e, channelId, channelTag, productId);
            }
        }

    }

    /**
     * Like trackPurchaseAttempt with an extra phase value, which is passed through as given under
     * phase.
     */
    public void trackPurchaseAttemptPhase(final int channelId, final int channelTag, final int productId, final int groupId, final int phase, final int uiMode, final String saleTitle) {
        try {
            MessageBuilder builder = (new MessageBuilder("purchase_attempt_phase"))
                    .putInt("channel_id", channelId)
                    .putInt("channel_tag", channelTag)
                    .putInt("product_id", productId)
                    .putInt("group_id", groupId)
                    .putInt("phase", phase)
                    .putInt("ui_mode", uiMode);

            String search_session_id = getSearchSession();
            if (!TextUtils.isEmpty(search_session_id)) {
                builder.putString("search_session", search_session_id);
            }
            if (!TextUtils.isEmpty(saleTitle)) {
                builder.putString("sale_title", saleTitle);
            }

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("trackPurchaseAttemptPhase(%d, %d, %d, %d, %d)", channelId, channelTag, productId, phase, uiMode);
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("trackPurchaseAttemptPhase(%d, %d, %d, %d, %d) failed", e, channelId, channelTag, productId, phase, uiMode);
            }
        }
    }

    /**
     * Embeds the caller's purchaseDetail object under purchase_detail. In debug mode the detail is
     * printed with toString(2); if that throws a JSONException in the failure path, it is caught
     * and the method ends quietly.
     */
    public void trackPurchase(final int channelId, final int channelTag, final JSONObject
            purchaseDetail, final int uiMode, final String saleTitle) {
        try {
            MessageBuilder builder = new MessageBuilder("purchase")
                    .putInt("channel_id", channelId)
                    .putInt("channel_tag", channelTag)
                    .putObject("purchase_detail", purchaseDetail)
                    .putInt("ui_mode", uiMode);
            String search_session_id = getSearchSession();
            if (!TextUtils.isEmpty(search_session_id)) {
                builder.putString("search_session", search_session_id);
            }
            if (!TextUtils.isEmpty(saleTitle)) {
                builder.putString("sale_title", saleTitle);
            }
            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackPurchase :\n" +
                        "  channel_id = " + channelId + "\n" +
                        "  channel_tag = " + channelTag + "\n" +
                        "  ui_mode = " + uiMode + "\n" + purchaseDetail.toString(2));
            }

        } catch (final JSONException ex) {
            if (debug) {
                try {
                    Logger.errorWithCause("trackPurchase :\n" +
                            "  channel_id = " + channelId + "\n" +
                            "  channel_tag = " + channelTag + "\n" +
                            "  ui_mode = " + uiMode + "\n" +
                            purchaseDetail.toString(2), ex);
                } catch (final JSONException e) {
                    return;
                }
            }
        }
    }

    /**
     * Sends product and ref ids as given, with no dedupe and no session fields.
     */
    public void trackShare(final int productId, final int refId) {
        try {
            JSONObject jobj = new MessageBuilder("share")
                    .putInt("product_id", productId)
                    .putInt("ref_id", refId)
                    .build(context);
            messageManager.enqueue(jobj);

            if (debug) {
                Logger.verbose("trackShare(product_id = %d, ref_id = %d)", productId, refId);
            }

        } catch (JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackShare(product_id = %d, ref_id = %d) failed", ex, productId, refId);
            }
        }
    }

    /**
     * Adding and removing both go out as favorite events; the add flag decides whether
     * add_favorite is true or false.
     */
    public void trackFavorite(final int productId, final int groupId,
                               final int mBranchId, final int hotelId, final boolean add) {
        try {

            JSONObject jobj = (new MessageBuilder("favorite"))
                    .putInt("product_id", productId)
                    .putInt("group_id", groupId)
                    .putInt("mbranch_id", mBranchId)
                    .putInt("hotel_id", hotelId)
                    .putBoolean("add_favorite", add)
                    .build(context);

            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackFavorite(product_id = %d, group_id = %d, mbranch_id = %d, hotel_id = %d, add = %s)",
                        productId, groupId, mBranchId, hotelId, add ? "true" : "false");
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackFavorite(product_id = %d, group_id = %d, mbranch_id = %d, hotel_id = %d, add = %s) failed", ex,
                        productId, groupId, mBranchId, add ? "true" : "false");
            }
        }
    }

    /**
     * Sends nothing by itself; it records the view in both maps under viewLock. Repeating an equal
     * key keeps its first position in the LinkedHashMap but takes the newer time, and equality
     * ignores saleTitle, so the first saleTitle stays. Example: views A, B, A give a batch ordered
     * A, B with A's second time.
     */
    public void trackView(final int channelId, final int channelTag, final int productId, final int groupId, final int mBranchId, final int uiMode, final int index, final String saleTitle) {
        synchronized (viewLock) {
            ViewTracker key = new ViewTracker();
            key.channelId = channelId;
            key.channelTag = channelTag;
            key.productId = productId;
            key.groupId = groupId;
            key.branchId = mBranchId;
            key.uiMode = uiMode;
            key.index = index;
            key.saleTitle = saleTitle;

            viewTimes.put(key, System.currentTimeMillis());
            pendingViews.put(key, System.currentTimeMillis());
            if (debug) {
                Logger.verbose("trackView(%d, %d, %d)", channelId, channelTag, productId);
            }

            // At 40 distinct pending views the map is swapped for a new one and the full batch
            // goes to the executor, so pendingViews holds fewer than 40 entries whenever trackView
            // returns. Exceptions from that flush are dropped.
            if (pendingViews.size() >= 40) {
                synchronized (pendingViews) {
                    final Map<ViewTracker, Long> pending = pendingViews;
                    pendingViews = new LinkedHashMap<>();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                flushViewRecords(pending, 0, null);
                            } catch (Exception e) {
                                // No-op
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Hands both pending batches to the executor and starts new empty maps. With one executor
     * thread the OTA batch is written before the product batch, and only the product flush gets
     * the timeout and listener. closeSession calls this with 0 and null; a caller that passes a
     * listener gets onFinished 15000 ms after the product flush posts it.
     */
    public final void flushViews(final long timeOut, final I2WFiniListener listener) {

        synchronized (pendingOtaViews) {
            final Map<OtaViewTracker, Long> pending = pendingOtaViews;
            pendingOtaViews = new LinkedHashMap<>();
            otaViewTimes = new LinkedHashMap<>();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        flushOtaViewRecords(pending, 0, null);
                    } catch (Exception e) {
                        // No-op
                    }
                }
            });
        }

        synchronized (viewLock) {
            final Map<ViewTracker, Long> pending = pendingViews;
            pendingViews = new LinkedHashMap<>();
            viewTimes = new LinkedHashMap<>();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        flushViewRecords(pending, timeOut, listener);
                    } catch (Exception e) {
                        // No-op
                    }
                }
            });
        }
    }

    /**
     * This is the only tracker that creates a search session. If none is stored, it calls
     * resetSessionId and attaches the new id, so the first search after init starts a session that
     * later clicks and purchases reuse.
     */
    public void trackSearchKeyword(final String keyword, final int hitsCount, final int trackSearchRegion) {
        try {
            MessageBuilder messageBuilder = new MessageBuilder("search_keyword")
                    .putString("keyword", keyword)
                    .putInt("hits_count", hitsCount)
                    .putInt("search_keyword_region", trackSearchRegion);
            String search_session_id = getSearchSession();
            if (!TextUtils.isEmpty(search_session_id)) {
                messageBuilder.putString("search_session", search_session_id);
            } else {
                resetSessionId();

                String sessionId = getSearchSession();
                if (!TextUtils.isEmpty(sessionId)) {
                    messageBuilder.putString("search_session", sessionId);
                }

            }

            JSONObject jobj = messageBuilder.build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackSearchKeyword:\n%s", keyword);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackSearchKeyword: failed\n%s", ex, keyword);
            }
        }
    }

    /**
     * Sends the action string as given under trending_rating_click, with no dedupe or session
     * fields.
     */
    public void trackTrendingRatingClick(final String action) {
        try {
            JSONObject jobj = new MessageBuilder("trending_rating_click")
                    .putString("action", action)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackTrendingRatingClick action:%s", action);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackTrendingRatingClick action:%d", ex, action);
            }
        }
    }

    /**
     * Sends the action and its index under trending_alert_click; both are passed through
     * unchanged.
     */
    public void trackTrendingAlertClick(final String action, final int index) {

        try {
            JSONObject jobj = new MessageBuilder("trending_alert_click")
                    .putString("action", action)
                    .putInt("index", index)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackTrendingAlertClick action:%s index:%d", action, index);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackTrendingAlertClick action:%d index:%d", ex, action, index);
            }
        }

    }

    /**
     * event_action is put as given, while action is optional and left out when null or empty.
     */
    public void trackTrendingEventClick(final String eventAction, final String action) {
        try {
            MessageBuilder builder = (new MessageBuilder("trending_event_click"))
                    .putString("event_action", eventAction);

            if (!TextUtils.isEmpty(action)) {
                builder.putString("action", action);
            }

            JSONObject jobj = builder.build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackTrendingEventClick action:%s event_action:%s", action, eventAction);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackTrendingEventClick action:%d event_action:%d", ex, action, eventAction);
            }
        }
    }

    /**
     * Drops the call when subscribePush and city both equal the last reported values.
     * subscribePushPersonal is not part of that test, so a change to it alone is not sent.
     * Example: after 1, x, 5, a call 1, 0, 5 is dropped and 0, 0, 5 is sent. The new values are
     * kept and saved only after enqueue succeeds.
     */
    public void trackPreference(final int subscribePush, final int subscribePushPersonal, final int city) {
        if (subscribePush == this.subscribePush && city == this.city) {
            if (debug) {
                Logger.verbose("TrackPreference (sub = %d, city = %d) is dropped for duplicated",
                        subscribePush, city);
            }
            return;
        }

        try {
            JSONObject jObj = new MessageBuilder("preference")
                    .putInt("subscribe_push", subscribePush)
                    .putInt("subscribe_push_personal", subscribePushPersonal)
                    .putInt("city", city)
                    .build(context);

            messageManager.enqueue(jObj);

            this.subscribePush = subscribePush;
            preferences.setSubscribePush(this.subscribePush);

            this.city = city;
            preferences.setCity(this.city);

            if (debug) {
                Logger.verbose("TrackPreference (sub = %d, city = %d)", subscribePush, city);
            }
        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("TrackPreference (sub = %d, city = %d)", e,
                        subscribePush, city);
            }
        }
    }

    /**
     * Passes the referrer string through unparsed under install_referrer.
     */
    public void trackInstallReferrer(String referrerStr) {
        try {
            JSONObject jobj = new MessageBuilder("install_referrer")
                    .putString("install_referrer", referrerStr)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackInstallReferrer: " + referrerStr);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("TrackSeachEnabled: failed\n", ex);
            }
        }
    }

    /**
     * Catches any Exception, as trackGiftConfirm also does; purchaseId is a long and is written
     * with putLong.
     */
    public void trackGift(final long purchaseId, final int productId, final int channelId, final int groupId, final int storeId) {
        try {
            JSONObject jobj = new MessageBuilder("gift")
                    .putLong("purchase_id", purchaseId)
                    .putInt("product_id", productId)
                    .putInt("channel_id", channelId)
                    .putInt("group_id", groupId)
                    .putInt("store_id", storeId)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackGift purchaseId: %d, productId: %d, channelId: %d, groupId: %d, storeId: %d",
                        purchaseId, productId, channelId, groupId, storeId);
            }
        } catch (final Exception e) {
            if (debug) {
                Logger.errorWithCause("trackGift purchaseId: %d, productId: %d, channelId: %d, groupId: %d, storeId: %d",
                        e, purchaseId, productId, channelId, groupId, storeId);
            }
        }
    }

    /**
     * Same fields as trackGift plus ticket_count, sent under the name gift_confirm.
     */
    public void trackGiftConfirm(final long purchaseId, final int productId, final int channelId, final int groupId,
                                 final int storeId, final int ticketCount) {
        try {
            JSONObject jobj = new MessageBuilder("gift_confirm")
                    .putLong("purchase_id", purchaseId)
                    .putInt("product_id", productId)
                    .putInt("channel_id", channelId)
                    .putInt("group_id", groupId)
                    .putInt("store_id", storeId)
                    .putInt("ticket_count", ticketCount)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackGiftConfirm purchaseId: %d, productId: %d, channelId: %d, groupId: %d, storeId: %d, ticketCount: %d",
                        purchaseId, productId, channelId, groupId, storeId, ticketCount);
            }
        } catch (final Exception e) {
            if (debug) {
                Logger.errorWithCause("trackGiftConfirm purchaseId: %d, productId: %d, channelId: %d, groupId: %d, storeId: %d, ticketCount: %d",
                        e, purchaseId, productId, channelId, groupId, storeId, ticketCount);
            }
        }
    }

    /**
     * The activity is used only for its class name in debug logs and may be null. On the move from
     * 0 to 1, removing sessionCloseTask cancels a pending close, and openSession returns early if
     * the session is still open, so a return within 5000 ms continues the same session.
     */
    public void trackOpen(final Activity activity) {
        if (activity != null) {
            final String name = activity.getClass().getName();
            if (debug) {
                Logger.verbose("trackOpen(%s)", name);
            }
        }

        synchronized (sessionLock) {
            if (++openCount == 1) {
                handler.removeCallbacks(sessionCloseTask);
                openSession();
            }
            if (debug) {
                Logger.verbose("Opened count(%d)", openCount);
            }
        }
    }

    /**
     * Each trackClose must pair with a trackOpen. An extra close drives openCount below zero,
     * and the session then stays open until opens bring it back to zero.
     */
    public void trackClose(final Activity activity) {
        if (activity != null) {
            final String name = activity.getClass().getName();
            if (debug) {
                Logger.verbose("trackClose(%s)", name);
            }
        }

        synchronized (sessionLock) {
            --openCount;
            if (openCount == 0) {
                handler.removeCallbacks(sessionCloseTask);
                // When the last screen closes, the session is closed only after 5000 ms. A
                // trackOpen within that window sees openCount go back to 1 and removes this
                // callback, so moving between activities stays one session.
                handler.postDelayed(sessionCloseTask, 5000);
            }
            if (debug) {
                Logger.verbose("Opened count(%d)", openCount);
            }
        }
    }

    /**
     * Runs on the handler's looper after the 5000 ms delay. It checks openCount again under
     * sessionLock because a trackOpen may have run between posting and running; closeSession also
     * returns early if the session is already closed.
     */
    public final Runnable sessionCloseTask = new Runnable() {
        @Override
        public void run() {
            synchronized (sessionLock) {
                if (openCount == 0) {
                    closeSession();
                }
            }
        }
    };

    /**
     * trackMapOpen and trackMapClose are separate events keyed by channel; no state links them, so
     * each call sends exactly one message.
     */
    public void trackMapOpen(final int channelId) {
        try {
            JSONObject jobj = new MessageBuilder("map_open")
                    .putInt("channel_id", channelId)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackMapOpen channel_id:" + channelId);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackMapOpen: failed\n", ex);
            }
        }
    }

    public void trackMapClose(final int channelId) {
        try {
            JSONObject jobj = new MessageBuilder("map_close")
                    .putInt("channel_id", channelId)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackMapClose channel_id:" + channelId);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackMapClose: failed\n", ex);
            }
        }
    }

    /**
     * Reports a switch of ui_mode for a channel; click, view and purchase calls still pass their
     * own uiMode rather than reading it from here.
     */
    public void trackUiModeSwitch(final int channelId, final int uiMode) {
        try {
            JSONObject jobj = new MessageBuilder("ui_mode_switch")
                    .putInt("channel_id", channelId)
                    .putInt("ui_mode", uiMode)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackUiModeSwitch channel_id:%d ui_mode %d", channelId, uiMode);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackUiModeSwitch: failed\n", ex);
            }
        }
    }

    /**
     * The sublimitid argument is sent under the key bi_id, next to the banner's title and action.
     */
    public void trackBannerClick(final int channelId, final int sublimitid, final String action, final String title) {
        try {
            JSONObject jobj = new MessageBuilder("banner_click")
                    .putInt("channel_id", channelId)
                    .putInt("bi_id", sublimitid)
                    .putString("title", title)
                    .putString("action", action)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackBannerClick channel_id:%d bi_ud:%d", channelId, sublimitid);
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackBannerClick channel_id:%d bi_ud:%d", ex, channelId, sublimitid);
            }
        }
    }

    /**
     * Key for buffered OTA views. Two keys are equal when all five int fields match, and hashCode
     * is built from the same five fields, so equal keys always share a hash.
     */
    public class OtaViewTracker {
        public int channelId;
        public int hotelId;
        public int groupId;
        public int index;
        public int branchId;

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = false;

            if (obj instanceof OtaViewTracker) {
                final OtaViewTracker target = (OtaViewTracker) obj;

                if (channelId == target.channelId &&
                        hotelId == target.hotelId &&
                        groupId == target.groupId &&
                        index == target.index &&
                        branchId == target.branchId) {
                    isEqual = true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            // The separators keep different field lists apart: 1 and 23 give 1_23 while 12 and 3
            // give 12_3, so those two keys do not collide through the string.
            final String hashStr = String.format("%d_%d_%d_%d_%d",
                    channelId,
                    hotelId,
                    groupId,
                    index,
                    branchId);

            return hashStr.hashCode();
        }
    }

    /**
     * Key for buffered product views. equals and hashCode both use the seven int fields and leave
     * out saleTitle, so views that differ only in sale title merge into one map entry.
     */
    public class ViewTracker {
        public int channelId;
        public int channelTag;
        public int productId;
        public int groupId;
        public int branchId;
        public int uiMode;
        public int index;
        public String saleTitle;

        /**
         * Keys are only created by EventTracker itself, in trackView.
         */
        private ViewTracker() {
        }

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = false;

            if (obj instanceof ViewTracker) {
                final ViewTracker target = (ViewTracker) obj;

                if (channelId == target.channelId &&
                        channelTag == target.channelTag &&
                        productId == target.productId &&
                        groupId == target.groupId &&
                        branchId == target.branchId &&
                        uiMode == target.uiMode &&
                        index == target.index) {
                    isEqual = true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            final String hashStr = String.format("%d_%d_%d_%d_%d_%d_%d",
                    channelId,
                    channelTag,
                    productId,
                    groupId,
                    branchId,
                    uiMode,
                    index);

            return hashStr.hashCode();
        }
    }

    /**
     * Reads the static flag that gates most logging in this class.
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * Example with an interval of 60000 ms and 500 m: a fix 30 s and 200 m after the last sent one
     * is dropped, 30 s and 800 m is sent, and 90 s and 10 m is sent. Before the first send the
     * reference is 0, 0 at time 0, so the time gap equals the current epoch milliseconds.
     */
    public void trackLocation(final double longitude, final double latitude) {
        final long curTime = System.currentTimeMillis();
        final long timeInterval = curTime - lastLocationTime;
        // Distance is measured from the last sent point, not the last received one, so several
        // small moves add up until one passes the threshold.
        final int distance = GeodeticDistance.distanceMeters(this.latitude, this.longitude,
                latitude, longitude);

        // Skip due to small change
        if (timeInterval < locationIntervalMs && distance < locationMinDistance) {
            if (debug) {
                Logger.verbose("trackLocation is dropped for small change in time(%d) and distance(%d m)",
                        timeInterval, distance);
            }

            return;
        }

        this.longitude = longitude;
        this.latitude = latitude;
        lastLocationTime = System.currentTimeMillis();

        try {
            JSONObject jObj = new MessageBuilder("location")
                    .putDouble("lng", longitude)
                    .putDouble("lat", latitude)
                    .build(context);

            messageManager.enqueue(jObj);
            if (debug) {
                Logger.verbose("trackLocation(lng = %f, lat = %f)", longitude, latitude);
            }

        } catch (JSONException e) {
            if (debug) {
                Logger.errorWithCause("trackLocation(lng = %f, lat = %f) failed", e,
                        longitude, latitude);
            }
        }
    }

    /**
     * Wraps the push payload under push_detail; trackPushClick sends the same shape under the name
     * push_click.
     */
    public void trackPush(final JSONObject pushDetail) {
        try {
            JSONObject jobj = new MessageBuilder("push")
                    .putObject("push_detail", pushDetail)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackPushMessage :\n" + pushDetail.toString(2));
            }
        } catch (final JSONException ex) {
            if (debug) {
                try {
                    Logger.errorWithCause("trackPushMessage failed :\n" +
                            pushDetail.toString(2), ex);
                } catch (final JSONException e) {
                    return;
                }
            }
        }
    }

    /**
     * Same shape as trackPush, named push_click, for when a push is opened; the two share their
     * log text.
     */
    public void trackPushClick(final JSONObject pushDetail) {
        try {
            JSONObject jobj = new MessageBuilder("push_click")
                    .putObject("push_detail", pushDetail)
                    .build(context);
            messageManager.enqueue(jobj);
            if (debug) {
                Logger.verbose("trackPushMessage :\n" + pushDetail.toString(2));
            }
        } catch (final JSONException ex) {
            if (debug) {
                try {
                    Logger.errorWithCause("trackPushMessage failed :\n" +
                            pushDetail.toString(2), ex);
                } catch (final JSONException e) {
                    return;
                }
            }
        }
    }

    /**
     * Puts the payload under push_data rather than push_detail, and logs only on failure.
     */
    public void trackPushResult(final JSONObject outs) {
        try {
            JSONObject jobj = (new MessageBuilder("push_result"))
                    .putObject("push_data", outs)
                    .build(context);
            messageManager.enqueue(jobj);
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("trackPushResult[%s] failed", ex);
            }
        }
    }

    /**
     * Does nothing while a session is open. It takes no lock itself; trackOpen calls it while
     * holding sessionLock. sessionOpen and the start time change only after enqueue succeeds, so a
     * JSONException leaves the session closed and the next first open tries again.
     */
    public final void openSession() {
        if (sessionOpen) {
            return;
        }

        try {
            JSONObject jobj = (new MessageBuilder("session_open"))
                    .putString("ov", MetadataHelper.getOsVersion())
                    .putString("dm", MetadataHelper.getDeviceModel())
                    .putString("mf", MetadataHelper.getManufacturer())
                    .build(context);
            messageManager.enqueue(jobj);
            sessionOpen = true;
            sessionStartTime = System.currentTimeMillis();
            if (debug) {
                Logger.verbose("TrackSessionOpen");
            }
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("TrackSessionOpen failed", ex);
            }
        }
    }

    /**
     * Returns at once if no session is open. Otherwise it flushes buffered views and clears
     * channel dedupe before sending session_close with the elapsed time; for example, a start at
     * 10000 and a close at 70000 give 60000 ms.
     */
    public final void closeSession() {
        if (!sessionOpen) {
            return;
        }

        flushViews(0, null);
        // The flush and this clear happen before the message is built, so they still take effect
        // if building then fails; in that case sessionOpen stays true.
        trackedChannels.clear();
        try {
            long now = System.currentTimeMillis();
            long sessionDuration = now - sessionStartTime;

            JSONObject jobj = (new MessageBuilder("session_close"))
                    .putLong("session_duration", sessionDuration)
                    .build(context);
            messageManager.enqueue(jobj);
            sessionOpen = false;
            sessionStartTime = 0;
        } catch (final JSONException ex) {
            if (debug) {
                Logger.errorWithCause("TrackSessionClose failed", ex);
            }
        }

    }

    /**
     * Static pass-throughs to instance members that take the instance as an argument. The raw Map
     * parameters are handed on unchecked to the typed flush methods.
     */
    public static void runFlushOtaViewRecords(EventTracker eventTracker, Map map, long timeOut, I2WFiniListener listener) {
        eventTracker.flushOtaViewRecords(map, timeOut, listener);
    }

    public static void runFlushViewRecords(EventTracker eventTracker, Map map, long timeOut, I2WFiniListener listener) {
        eventTracker.flushViewRecords(map, timeOut, listener);
    }

    /**
     * Returns the same lock object that guards openCount in trackOpen, trackClose and
     * sessionCloseTask.
     */
    public static Object getSessionLock(EventTracker eventTracker) {
        return eventTracker.sessionLock;
    }

    public static int getOpenCount(EventTracker eventTracker) {
        return eventTracker.openCount;
    }

    public static void runCloseSession(EventTracker eventTracker) {
        eventTracker.closeSession();
    }

    public static void runSetAdId(EventTracker eventTracker, String str) {
        eventTracker.setAdId(str);
    }

    public static Context getContext(EventTracker eventTracker) {
        return eventTracker.context;
    }

    /**
     * Never null once init has run, since init generates and saves a uid when none is stored.
     */
    public String getUid() {
        return this.uid;
    }

    /**
     * Reads through PreferenceManager rather than a field, so it returns whatever resetSessionId
     * or commitPreferences last stored.
     */
    public String getSearchSession() {
        return preferences.getSearchSession();
    }

    /**
     * A stored version of 0 counts as a first install. Examples: stored 0 and app 15 sends
     * install; stored 14 and app 15 sends upgrade; stored 15 and app 15 sends nothing.
     */
    public final void checkAppVersion() {
        int appVersion = MetadataHelper.getAppVersionCode(context);
        int storedVersion = preferences.getAppVersionCode();

        if (appVersion > storedVersion) {
            if (storedVersion == 0) {
                trackNewInstall();
            } else {
                trackUpgrade();
            }

            // Saved only when the version rises, so after a downgrade the higher stored code
            // remains and no event is sent until the app code passes it again.
            preferences.setAppVersionCode(appVersion);
        }
    }

    /**
     * Turns one batch into a single views message, with one JSON object per entry in map order,
     * then asks awsManager to flush. Callers pass a map they have already swapped out, so nothing
     * else writes to it. A JSONException while building the message skips both the enqueue and the
     * clear.
     */
    public final void flushViewRecords(Map<ViewTracker, Long> map, final long timeOut, final I2WFiniListener listener) {
        final Map<ViewTracker, Long> records;
        boolean flushQueued;
        synchronized (this.viewLock) {
            Logger.verbose("flushing ViewedProducts : %d", Integer.valueOf(map.size()));
            // An empty batch queues no message but still goes on to the awsManager flush and the
            // listener.
            if (map.size() > 0) {
                flushQueued = true;
                records = map;
            } else {
                flushQueued = false;
                records = null;
            }
        }
        if (flushQueued) {
            // Example: times 1000, 1000, 1001 go out as 1000, 1001, 1002, because each bump
            // carries into the next comparison. A first time of 0 becomes 1, since lastTime starts
            // at 0.
            long lastTime = 0L;
            try {
                JSONArray views = new JSONArray();
                Iterator<Map.Entry<ViewTracker, Long>> it = records.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<ViewTracker, Long> entry = it.next();
                    // A bad entry is logged and skipped, so the rest of the batch is still sent.
                    try {
                        long time = entry.getValue().longValue();
                        // Never repeat the time of the previous view
                        while (time == lastTime) {
                            time++;
                        }
                        JSONObject view = new JSONObject();
                        ViewTracker viewTracker = entry.getKey();
                        view.put("channel_id", viewTracker.channelId);
                        view.put("product_id", viewTracker.productId);
                        view.put("channel_tag", viewTracker.channelTag);
                        view.put("ui_mode", viewTracker.uiMode);
                        view.put("group_id", viewTracker.groupId);
                        view.put("mbranch_id", viewTracker.branchId);
                        view.put("index", viewTracker.index);
                        if (!TextUtils.isEmpty(viewTracker.saleTitle)) {
                            view.put("sale_title", viewTracker.saleTitle);
                        }
                        view.put("time", time);
                        views.put(view);
                        lastTime = time;
                    } catch (Exception e) {
                        Logger.errorWithCause("Cache exception while collecting views", e);
                    }
                }
                MessageBuilder putArray = new MessageBuilder("views").putArray("views", views);
                this.messageManager.enqueue(putArray.build(this.context));
                Logger.verbose("flushing Add views message to DB");
                // This empties the swapped-out batch only; by now pendingViews refers to a
                // different map.
                records.clear();
            } catch (JSONException e) {
            }
        }
        // Runs even when the batch was empty; the flag passed tells awsManager whether a finish
        // listener was given.
        this.awsManager.flush(listener != null);
        // The listener gets onFinished with the caller's timeOut 15000 ms later on handler. If
        // handler is null, no call is made.
        if (listener != null) {
            try {
                Logger.verbose("flushing callback to finish app!! mHandler!=null(" + (this.handler != null) + ")");
                Handler handler = this.handler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.verbose("flushing onFiniCompleted !");
                            listener.onFinished(timeOut);
                        }
                    }, 15000L);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirror of flushViewRecords for OTA keys, with the same empty check, time bumping, clear
     * after enqueue and awsManager flush. Each object carries channel_id, hotel_id, group_id,
     * index and time, and the message is named ota_views.
     */
    public final void flushOtaViewRecords(Map<OtaViewTracker, Long> map, final long timeOut, final I2WFiniListener listener) {
        final Map<OtaViewTracker, Long> records;
        boolean flushQueued;
        synchronized (this.otaViewLock) {
            Logger.verbose("flushing ViewedProducts : %d", Integer.valueOf(map.size()));
            if (map.size() > 0) {
                flushQueued = true;
                records = map;
            } else {
                flushQueued = false;
                records = null;
            }
        }
        if (flushQueued) {
            long lastTime = 0L;
            try {
                JSONArray views = new JSONArray();
                Iterator<Map.Entry<OtaViewTracker, Long>> it = records.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<OtaViewTracker, Long> entry = it.next();
                    try {
                        long time = entry.getValue().longValue();
                        // Never repeat the time of the previous view
                        while (time == lastTime) {
                            time++;
                        }
                        JSONObject view = new JSONObject();
                        view.put("channel_id", entry.getKey().channelId);
                        view.put("hotel_id", entry.getKey().hotelId);
                        view.put("group_id", entry.getKey().groupId);
                        view.put("index", entry.getKey().index);
                        view.put("time", time);
                        views.put(view);
                        lastTime = time;
                    } catch (Exception e) {
                        Logger.errorWithCause("Cache exception while collecting views", e);
                    }
                }
                this.messageManager.enqueue(new MessageBuilder("ota_views").putArray("views", views).build(this.context));
                Logger.verbose("flushing Add views message to DB");
                records.clear();
            } catch (JSONException e) {
            }
        }
        this.awsManager.flush(listener != null);
        if (listener != null) {
            try {
                Logger.verbose("flushing callback to finish app!! mHandler!=null(" + (this.handler != null) + ")");
                Handler handler = this.handler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.verbose("flushing onFiniCompleted !");
                            listener.onFinished(timeOut);
                        }
                    }, 15000L);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * isDuplicateFilter runs first and also stores new or changed filters, so a filter is saved
     * locally before its message is built. A detail without an int channel_id counts as a
     * duplicate and is never sent.
     */
    public void trackFilter(final JSONObject filterDetail) {
        if (isDuplicateFilter(filterDetail)) {
            if (debug) {
                Logger.verbose("trackFilter skipped due for duplicated");
            }
            return;
        }

        try {
            JSONObject jsonObject = (new MessageBuilder("filter"))
                    .putObject("filter_detail", filterDetail)
                    .build(context);
            messageManager.enqueue(jsonObject);
            if (debug) {
                Logger.verbose("trackFilter :\n" + filterDetail.toString(2));
            }
        } catch (JSONException e) {
            if (debug) {
                try {
                    Logger.errorWithCause("trackFilter :\n" + filterDetail.toString(2), e);
                } catch (JSONException e2) {

                }
            }
        }
    }

    /**
     * Returns true only when the first stored filter with the same id matches. A changed filter
     * replaces that entry and an unseen one is appended, with the database written before the list
     * in both cases. Example: a first call returns false and stores the filter, an identical
     * second call returns true, and a third with changed values returns false and replaces it.
     */
    public final boolean isDuplicateFilter(JSONObject filterDetail) {
        boolean duplicated = false;
        try {

            int channelId = filterDetail.getInt("channel_id");
            Filter filter = new Filter(channelId, filterDetail);
            int replaceIndex = -1;
            int matchIndex = -1;
            // Only the first stored filter with the same id is compared
            for (int index = 0; index < this.filters.size(); index++) {
                Filter existed = this.filters.get(index);
                if (existed.getId() == filter.getId()) {
                    if (existed.matches(filter)) {
                        matchIndex = index;
                    } else {
                        replaceIndex = index;
                    }
                    break;
                }
            }
            if (replaceIndex != -1) {
                this.dbHelper.storeFilter(channelId, filterDetail);
                // Removing by index and then adding moves the updated filter to the end of the
                // list.
                this.filters.remove(replaceIndex);
                this.filters.add(filter);
            } else if (matchIndex == -1) {
                this.dbHelper.storeFilter(channelId, filterDetail);
                this.filters.add(filter);
            } else {
                duplicated = true;
            }
            return duplicated;
        } catch (JSONException e) {
            return true;
        }
    }

}
