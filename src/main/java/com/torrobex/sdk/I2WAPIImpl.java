/*
 * Turns app calls into JSON tracking messages and queues them: sessions, channels, views, clicks,
 * purchases, filters, location, push, search and card events. Each message is built with
 * MessageBuilder or GalrilixCardMessageBuilder and passed to MessageManager.enqueue.
 * MessageDeliver is started over that manager together with mAWSMgr. Init must run once, through
 * Instance, before any Track call: it restores identity and settings from PreferenceManager,
 * builds the queue objects and may enqueue register, install or upgrade, and heartbeat messages.
 * Product and card views are buffered in locked map pairs and sent as batch messages on a
 * single-thread executor. Activity open and close counts drive session open and a delayed session
 * close.
 */
package com.torrobex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.torrobex.sdk.http.HttpAPI;
import com.torrobex.sdk.http.HttpHelper;
import com.torrobex.sdk.manager.AWSManager;
import com.torrobex.sdk.manager.MessageManager;
import com.torrobex.sdk.manager.PreferenceManager;
import com.torrobex.sdk.model.Filter;
import com.torrobex.sdk.utility.GeodeticDistance;
import com.torrobex.sdk.utility.L;
import com.torrobex.sdk.utility.MessageFilterDeserializer;
import com.torrobex.sdk.utility.MetadataHelper;
import com.torrobex.sdk.utility.UIDGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class I2WAPIImpl implements MessageSender.OnMessageReplyListener {

  /**
   * Lazily created by Instance; each later call returns this same object.
   */
  private static I2WAPIImpl mInstance = null;
  /**
   * Static and shared by every call. It is copied into MessageBuilder only during Init. While
   * true, it also overrides every mEnable* flag in the Track methods, so events go out even when
   * the server filter disabled them.
   */
  private static boolean DEBUG_MODE = true;
  private Context mContext = null;
  private PreferenceManager mPrefMgr = null;
  private DBHelper mDBHelper = null;
  private MessageManager mMessageMgr = null;
  private MessageDeliver mMessageDeliver = null;
  private HttpAPI mAPI = null;
  private MessageSender mMessageSender = null;
  private Receiver mReceiver = null;
  private AWSManager mAWSMgr = null;
  private String mMemberID = null;
  private String mPushID = null;
  private String mUID = null;
  private String mAdID = null;
  private String mDeviceID = null;
  /**
   * Last subscribe-push and city values sent by TrackPreference, restored from preferences;
   * TrackPreference drops a call whose pair equals these.
   */
  private int mPrefSubPush = -1;
  private int mPrefCity = -1;
  private List<Filter> mFilters = null;
  /**
   * Minimum time in milliseconds between location messages, compared against elapsed wall-clock
   * time in TrackLocation; overwritten from preferences in Init and from heartbeat replies.
   */
  private int mLocationInterval = 60000;
  /**
   * Minimum movement in meters that lets a location through before mLocationInterval has passed.
   */
  private float mLocationDistance = 500;
  /**
   * Wall-clock time of the last sent location, zero until one is sent, so the first TrackLocation
   * always passes the time check.
   */
  private long mLastLocation = 0;
  private double mLastLongitude = 0;
  private double mLastLatitude = 0;
  private long mLastHeartbeat = 0;
  /**
   * Heartbeat period in seconds, multiplied by 1000 in CheckHeartbeat; replaced from preferences
   * in Init and by heartbeat_interval replies.
   */
  private int mHeartbeatDuration = 43200;
  /**
   * Per-event switches, all reset to true and then cleared by name from the stored message filter
   * in UpdateMessageFilter, which runs only in Init.
   */
  private boolean mEnableChannel = true;
  private boolean mEnableView = true;
  private boolean mEnableClick = true;
  private boolean mEnablePurchaseAttempt = true;
  private boolean mEnablePurchaseAttemptPhase = true;
  private boolean mEnablePurchase = true;
  private boolean mEnableFilter = true;
  private boolean mEnableFavorite = true;
  private boolean mEnableShare = true;
  private boolean mEnableLocation = true;
  private boolean mEnablePush = true;
  private boolean mEnableCrash = true;
  private boolean mEnablePreference = true;
  private HandlerThread mAWSThread = null;
  private Handler mAWSHandler = null;
  private Handler mHandler = null;
  /**
   * Channel IDs already sent in the current session; TrackChannel skips a repeat, and
   * TrackSessionClose clears it.
   */
  private SparseBooleanArray mChannelCache = null;
  /**
   * Every view seen since the last Flush, used only to drop repeats; guarded by mViewLock.
   */
  private Map<ViewTracker, Long> mViewedProducts = null;
  /**
   * Views waiting to be batched, with their first-seen time; swapped for a new map when handed to
   * flush, so the worker owns the old one.
   */
  private Map<ViewTracker, Long> mSendViewedProducts = null;
  private Object mViewLock = null;
  /**
   * Card-view counterparts of the two view maps above, keyed by a group_store_branch string and
   * guarded by mGalrilixCardViewLock.
   */
  private Map<String, Long> mGalrilixCardViewedProducts = null;
  private Map<String, Long> mSendGalrilixCardViewedProducts = null;
  private Object mGalrilixCardViewLock = null;

  /**
   * Guards mOpenedActivity across TrackOpen, TrackClose and the mSessionGuard runnable.
   */
  private Object mSessiongLock = null;
  private boolean mSessionOpened = false;
  private long mSessionStartTime = 0;
  /**
   * Number of activities between TrackOpen and TrackClose; the session opens when it reaches 1 and
   * a close is scheduled when it returns to 0.
   */
  private int mOpenedActivity = 0;

  /**
   * Single-thread executor, so batch flushes run one after another in the order they were
   * submitted.
   */
  private Executor mFlushExecutor = null;

  /**
   * Written by the handler callbacks in GetFavoriteProductStatus and read right after the request
   * returns.
   */
  private String queryProductStatusResponse = null;
  /**
   * Set by initializeGalrilixCard; in debug mode the card Track methods throw AssertionError while
   * it is false.
   */
  private boolean mIsInitialize;

  /**
   * Optional view type attached to views, clicks and purchase events; -1 means unset and the field
   * is left out.
   */
  private int mViewType = -1;

  /**
   * Synchronized so two threads cannot both see null and build two instances. Init receives the
   * application context, so the singleton keeps no reference to a short-lived Activity.
   */
  public static synchronized I2WAPIImpl Instance(Context context) {
    if (mInstance == null) {
      mInstance = new I2WAPIImpl();
      mInstance.Init(context.getApplicationContext());
    }

    return mInstance;
  }

  private I2WAPIImpl() {
  }

  /**
   * Affects MessageBuilder only for an Init that runs after this call. The Track gates read the
   * static field directly, so they change immediately.
   */
  public static void EnableDebug(boolean enable) {
    DEBUG_MODE = enable;
  }

  @SuppressLint("UseSparseArrays")
  public void Init(Context context) {
    L.setTag("I2WAPI");
    mContext = context;
    // Created first so Flush and the view batching always have an executor.
    mFlushExecutor = Executors.newSingleThreadExecutor();
    mPrefMgr = new PreferenceManager(mContext);
    mUID = mPrefMgr.getUid();

    // First launch: no stored UID, so one is generated and persisted. Later launches reuse it and
    // the device keeps one identity.
    if (mUID == null) {
      mUID = UIDGenerator.generate();
      mPrefMgr.setUid(mUID);
    }
    Log.d("UID", "UID " + mUID);

    mMemberID = mPrefMgr.getMemberId();
    mPushID = mPrefMgr.getPushId();
    mAdID = mPrefMgr.getAdid();
    mPrefSubPush = mPrefMgr.getSubscribePush();
    mPrefCity = mPrefMgr.getCity();
    mDeviceID = mPrefMgr.getDeviceId();

    // Drops any search session left in preferences by an earlier process, so search events start
    // without a stale key.
    closeSearchSession();

    MessageBuilder.setUid(mUID);
    MessageBuilder.setDebugMode(DEBUG_MODE);
    MessageBuilder.setMemberId(mMemberID);
    MessageBuilder.setDeviceId(mDeviceID);

    String galrilixCardMemberId = mPrefMgr.getGalrilixCardMemberId();
    initializeGalrilixCard(mDeviceID, galrilixCardMemberId);

    mLocationInterval = mPrefMgr.getLocationInterval();
    mLocationDistance = mPrefMgr.getLocationDistance();
    mChannelCache = new SparseBooleanArray(10);
    mViewLock = new Object();
    mViewedProducts = new LinkedHashMap<>();
    mSendViewedProducts = new LinkedHashMap<>();

    mGalrilixCardViewLock = new Object();
    mGalrilixCardViewedProducts = new LinkedHashMap<>();
    mSendGalrilixCardViewedProducts = new LinkedHashMap<>();

    mSessiongLock = new Object();
    mSessionOpened = false;
    mSessionStartTime = 0;
    mOpenedActivity = 0;
    // The no-argument Handler binds to the Looper of the thread running Init. The delayed session
    // guard and the flush callback run on that thread.
    mHandler = new Handler();

    // Must follow mPrefMgr creation because it reads the stored filter string; a filter received
    // later takes effect only on a later Init.
    UpdateMessageFilter();
    mAWSMgr = new AWSManager(mContext, false);
    mDBHelper = new DBHelper(mContext);
    mMessageMgr = new MessageManager(mDBHelper);
    mAPI = createAPI();
    mMessageSender = new MessageSender(mAPI);
    mMessageDeliver = new MessageDeliver(mMessageMgr, mAWSMgr);
    mLastHeartbeat = mPrefMgr.getLastHeartbeat();
    mHeartbeatDuration = mPrefMgr.getHeartbeatDuration();
    // In-memory copy of stored filters, compared by CheckFilterSent to skip unchanged filter
    // events.
    mFilters = mDBHelper.loadFilters();
    if (DEBUG_MODE) {
      L.verbose("I2WAPI initiallized ...");
      L.verbose("  - Staging : %s", (Config.SERVER_MODE == 0 ? "TRUE" : "FALSE"));
      L.verbose("  - UID : %s", mUID == null ? "Empty" : mUID);
      L.verbose("  - MemberID : %s", mMemberID == null ? "Empty" : mMemberID);
      L.verbose("  - AdID : %s", mAdID == null ? "Empty" : mAdID);
      L.verbose("  - SDKVersion : %d", SDKVersion.VERSION);
      L.verbose("  - PushID : %s", mPushID == null ? "Empty" : mPushID);
    }

    // Runs only on the first Init after install, because Register returns early once the
    // registered flag is stored.
    Register(false);
    CheckVersion();
    CheckHeartbeat();

    // The listener is attached before delivery starts, so heartbeat replies to messages queued
    // above reach OnMessageReply.
    mMessageSender.SetOnMessageReplyListener(this);
    mMessageDeliver.start();
    // Seeds the sender with the current connectivity. The Receiver created below keeps it updated
    // on later changes.
    UpdateNetworkStatus();
    // Runs on a background thread, so the advertising ID may be queued well after Init returns.
    UpdateAdID();

    // The Receiver constructor registers itself with mContext for connectivity broadcasts.
    mReceiver = new Receiver();
  }

  /**
   * Hands both pending view buffers to the executor and resets the seen-sets, so views after this
   * call are counted again. The card batch is submitted first and the product batch second. The
   * executor has one thread, so the listener path in flush starts only after the card flush has
   * ended.
   */
  public void Flush(final long sessionKey, final I2WFiniListener listener) {
    synchronized (mGalrilixCardViewLock) {
      // The local reference keeps the old map for the worker while new views go into the fresh
      // map, so the two threads never share one map.
      final Map<String, Long> localViews = mSendGalrilixCardViewedProducts;
      mSendGalrilixCardViewedProducts = new LinkedHashMap<String, Long>();
      mGalrilixCardViewedProducts = new LinkedHashMap<String, Long>();
      mFlushExecutor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            flushGalrilixCardView(localViews, sessionKey);
          } catch (Exception ex) {

          }
        }
      });
    }
    synchronized (mViewLock) {
      final Map<ViewTracker, Long> localViews = mSendViewedProducts;
      mSendViewedProducts = new LinkedHashMap<ViewTracker, Long>();
      mViewedProducts = new LinkedHashMap<ViewTracker, Long>();
      mFlushExecutor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            flush(localViews, sessionKey, listener);
          } catch (Exception ex) {

          }
        }
      });
    }
  }

  /**
   * The endpoint comes from Config.API_DOMAIN and Config.API_PORT; only MessageSender receives
   * this client.
   */
  private HttpAPI createAPI() {
    return new HttpAPI(mContext, Config.API_DOMAIN, Config.API_PORT);
  }

  public String GetUID() {
    return mUID;
  }

  /**
   * A null ID and an empty ID mean the same thing: both clear the member ID. Example: with
   * mMemberID null, SetMemberID("") or SetMemberID(null) is skipped. SetMemberID("42") stores,
   * propagates and enqueues set_memberid with "42".
   */
  public void SetMemberID(String memberid) {
    String newMemberID = null;
    if (memberid == null) {
      newMemberID = "";
    } else {
      newMemberID = memberid;
    }
    boolean equal = false;
    if (mMemberID != null && mMemberID.equals(newMemberID) == true) {
      equal = true;
    } else {
      if (mMemberID == null && newMemberID.equals("") == true) {
        equal = true;
      }
    }

    if (equal == true) {
      if (DEBUG_MODE) {
        L.verbose("Set MemberID skipped due no changed");
      }
      return;
    }

    // Stored as null rather than an empty string, so the equality check above and every later null
    // test see one form.
    mMemberID = newMemberID.equals("") ? null : newMemberID;
    mPrefMgr.setMemberId(mMemberID);
    // Updated before the message is built, so set_memberid and all later messages carry the new
    // ID.
    MessageBuilder.setMemberId(mMemberID);
    try {
      JSONObject message = (new MessageBuilder("set_memberid"))
          .putString("memberid", mMemberID == null ? "" : mMemberID).build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("Set MemberID = [%s]", mMemberID == null ? "" : mMemberID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("SetMemberID[%s] failed", e, memberid);
      }
    }
  }

  /**
   * Same null-versus-empty rule as SetMemberID. The push ID is only persisted and sent, never
   * pushed into MessageBuilder.
   */
  public void SetPushID(String pushID) {
    String newPushID = null;
    if (pushID == null) {
      newPushID = "";
    } else {
      newPushID = pushID;
    }
    boolean equal = false;
    if (mPushID != null && mPushID.equals(newPushID) == true) {
      equal = true;
    } else {
      if (mPushID == null && newPushID.equals("") == true) {
        equal = true;
      }
    }

    if (equal == true) {
      if (DEBUG_MODE) {
        L.verbose("Set PushID skipped due no changed");
      }
      return;
    }

    mPushID = newPushID.equals("") ? null : newPushID;
    mPrefMgr.setPushId(mPushID);

    try {
      JSONObject message = (new MessageBuilder("set_pushid"))
          .putString("pushid", mPushID == null ? "" : mPushID).build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("Set PushID = [%s]", mPushID == null ? "" : mPushID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("SetPushID[%s] failed", e, pushID);
      }
    }
  }

  /**
   * Sends the comma or list string of product IDs as pids to the BatchQuery endpoint. The request
   * result arrives through the handler callbacks, which write queryProductStatusResponse. The
   * response body is returned on success and null on error. The value lives in a shared field, so
   * concurrent callers share it.
   */
  public String GetFavoriteProductStatus(String ids) {

    String url =
        String.format("%s:%d/api/1/BatchQuery", Config.API_DOMAIN, Config.API_PORT);
    JSONObject data = new JSONObject();

    try {
      data.put("pids", ids);
    } catch (JSONException e) {
      // ignore me
    }
    HttpHelper httpHelper = new HttpHelper(DEBUG_MODE);
    httpHelper.getSync(url, data, new HttpHelper.RequestHandler() {
      @Override
      public void onSuccess(int statusCode, String response) {
        queryProductStatusResponse = response;
      }

      @Override
      public void onError(int statusCode, String message, Exception exception) {
        queryProductStatusResponse = null;
      }
    });

    return queryProductStatusResponse;
  }

  /**
   * Every switch is reset to true first, so a name dropped from the stored filter turns its event
   * back on. Unknown names are ignored. Example: a filter listing views and crash disables only
   * mEnableView and mEnableCrash.
   */
  private void UpdateMessageFilter() {
    mEnableChannel = true;
    mEnableView = true;
    mEnableClick = true;
    mEnablePurchaseAttempt = true;
    mEnablePurchaseAttemptPhase = true;
    mEnablePurchase = true;
    mEnableFilter = true;
    mEnableFavorite = true;
    mEnableShare = true;
    mEnableLocation = true;
    mEnablePush = true;
    mEnableCrash = true;
    mEnablePreference = true;

    String messageFilter = mPrefMgr.getMessageFilter();
    List<String> filters = MessageFilterDeserializer.Deserialize(messageFilter);
    for (String filter : filters) {
      if (filter.equals("channel")) {
        mEnableChannel = false;
      } else if (filter.equals("views")) {
        mEnableView = false;
      } else if (filter.equals("click")) {
        mEnableClick = false;
      } else if (filter.equals("purchase_attempt")) {
        mEnablePurchaseAttempt = false;
      } else if (filter.equals("purchase_attempt_phase")) {
        mEnablePurchaseAttemptPhase = false;
      } else if (filter.equals("purchase")) {
        mEnablePurchase = false;
      } else if (filter.equals("filter")) {
        mEnableFilter = false;
      } else if (filter.equals("favorite")) {
        mEnableFavorite = false;
      } else if (filter.equals("share")) {
        mEnableShare = false;
      } else if (filter.equals("location")) {
        mEnableLocation = false;
      } else if (filter.equals("push")) {
        mEnablePush = false;
      } else if (filter.equals("crash")) {
        mEnableCrash = false;
      } else if (filter.equals("preference")) {
        mEnablePreference = false;
      }
    }
  }

  /**
   * Example: last heartbeat at T and a 43200 s duration give nextHB = T + 43,200,000 ms. The long
   * multiplier keeps the product from overflowing int. A zero stored time makes the first Init
   * always send one.
   */
  private void CheckHeartbeat() {
    long nextHB = mLastHeartbeat + mHeartbeatDuration * 1000L;
    long now = System.currentTimeMillis();
    if (now >= nextHB) {
      SendHeartbeat();

      // The time is saved after enqueueing even if building the message failed, so the next
      // attempt waits a full period.
      mLastHeartbeat = now;
      mPrefMgr.setLastHeartbeat(mLastHeartbeat);
    }
  }

  private void SendHeartbeat() {
    try {
      JSONObject message = (new MessageBuilder("heartbeat")).build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("SendHeartbeat");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("SendHeartbeat failed", e);
      }
    }
  }

  /**
   * Synchronized on the instance, so a batch never overlaps another flush, flushGalrilixCardView
   * or TrackSessionClose. After sending, it asks mAWSMgr to flush, passing whether a listener is
   * waiting. With a listener, onFinished(sessionKey) is posted 15 seconds later on mHandler.
   */
  private synchronized void flush(Map<ViewTracker, Long> views, final long sessionKey,
      final I2WFiniListener listener) {
    synchronized (mViewLock) {
      L.verbose("flushing ViewedProducts : %d", views.size());
      if (views == null || views.size() <= 0) {
        views = null;
      }
    }

    if (views != null) {
      try {
        JSONArray dataArray = new JSONArray();
        Iterator<Map.Entry<ViewTracker, Long>> iterator = views.entrySet().iterator();
        // Consecutive entries with the same millisecond get distinct times by bumping the later
        // one. Example: values 1000 and 1000 become 1000 and 1001.
        long lastRid = 0;
        while (iterator.hasNext()) {
          Map.Entry<ViewTracker, Long> entry = iterator.next();
          // A bad entry is skipped on its own, so the rest of the batch still goes out.
          try {
            long thisRid = entry.getValue();
            while (thisRid == lastRid) {
              thisRid++;
            }
            JSONObject entryData = new JSONObject();
            entryData.put("channel_id", entry.getKey().channelId);
            entryData.put("product_id", entry.getKey().productId);
            entryData.put("channel_tag", entry.getKey().channelTag);
            entryData.put("ui_mode", entry.getKey().uiMode);
            if (entry.getKey().viewType >= 0) {
              entryData.put("view_type", entry.getKey().viewType);
            }
            entryData.put("time", thisRid);
            dataArray.put(entryData);
            lastRid = thisRid;
          } catch (Exception e) {
            L.errorWithCause("Cache exception while collecting views", e);
          }
        }
        // The whole batch goes into one views message holding an array. Each element carries
        // channel, product, tag, UI mode, an optional view type and a time.
        MessageBuilder builder = new MessageBuilder("views").putArray("views", dataArray);
        final JSONObject message = builder.build(mContext);
        mMessageMgr.enqueue(message);
        L.verbose("flushing Add views message to DB");
        // Emptied after queueing. The map is the worker's private copy detached by the caller, so
        // this does not touch live tracking.
        views.clear();
      } catch (JSONException e) {
      }
    }

    // 立即把 Kinesis 緩衝區的資料送到 AWS
    mAWSMgr.flush((listener != null));

    // The 15-second delay gives the pending data time to leave before the app is told it may
    // finish. No callback is posted when mHandler is null.
    if (listener != null) {
      try {
        L.verbose("flushing callback to finish app!! mHandler!=null(" + (mHandler != null) + ")");
        if (mHandler != null) {
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              L.verbose("flushing onFiniCompleted !");
              listener.onFinished(sessionKey);
            }
          }, 15000);
        }
      } catch (Exception e) {

      }
    }
  }

  /**
   * force skips the stored registered check. The flag is stored only after the register message
   * was enqueued, so a build failure retries on the next Init.
   */
  private void Register(boolean force) {
    if (!force && mPrefMgr.isRegistered() == true) {
      return;
    }

    try {
      // Carries OS version, app version code, SDK version, device model and manufacturer, plus
      // carrier when MetadataHelper returns one.
      MessageBuilder builder =
          (new MessageBuilder("register")).putString("ov", MetadataHelper.getOsVersion())
              .putInt("av", MetadataHelper.getAppVersionCode(mContext))
              .putInt("sv", MetadataHelper.getSdkVersion())
              .putString("dm", MetadataHelper.getDeviceModel())
              .putString("mf", MetadataHelper.getManufacturer());
      String carrier = MetadataHelper.getCarrier(mContext);
      if (carrier != null) {
        builder.putString("cr", carrier);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);

      mPrefMgr.setRegistered(true);
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("Register failed", e);
      }
    }
  }

  /**
   * Example: cached 0 and current 5 gives an install event; cached 4 and current 5 gives upgrade.
   * Equal or lower codes send nothing. The new code is stored, so each version reports once.
   */
  private void CheckVersion() {
    int versionCode = MetadataHelper.getAppVersionCode(mContext);
    int cachedVersionCode = mPrefMgr.getAppVersionCode();
    if (versionCode > cachedVersionCode) {
      if (cachedVersionCode == 0) {
        TrackNewInstall();
      } else {
        TrackUpgrade();
      }
      mPrefMgr.setAppVersionCode(versionCode);
    }
  }

  /**
   * Public as well as called from CheckVersion, so a direct call queues another install message
   * without updating the stored version code.
   */
  public void TrackNewInstall() {
    try {
      MessageBuilder builder =
          (new MessageBuilder("install")).putString("ov", MetadataHelper.getOsVersion())
              .putInt("av", MetadataHelper.getAppVersionCode(mContext))
              .putInt("sv", MetadataHelper.getSdkVersion());
      String carrier = MetadataHelper.getCarrier(mContext);
      if (carrier != null) {
        builder.putString("cr", carrier);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackNewInstall");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackNewInstall failed", e);
      }
    }
  }

  public void TrackUpgrade() {
    try {
      MessageBuilder builder =
          (new MessageBuilder("upgrade")).putString("ov", MetadataHelper.getOsVersion())
              .putInt("av", MetadataHelper.getAppVersionCode(mContext))
              .putInt("sv", MetadataHelper.getSdkVersion());
      String carrier = MetadataHelper.getCarrier(mContext);
      if (carrier != null) {
        builder.putString("cr", carrier);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackUpgrade");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackUpgrade failed", e);
      }
    }
  }

  /**
   * Called only from TrackOpen under mSessiongLock. The flag makes a second open while a session
   * is active a no-op. The start time is set only once the message has been queued.
   */
  private void TrackSessionOpen() {
    if (mSessionOpened == true) {
      return;
    }
    try {
      JSONObject message = (new MessageBuilder("session_open")).build(mContext);
      mMessageMgr.enqueue(message);

      mSessionOpened = true;
      mSessionStartTime = System.currentTimeMillis();
      if (DEBUG_MODE) {
        L.verbose("TrackSessionOpen");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackSessionOpen failed", e);
      }
    }
  }

  /**
   * Sends the pending view batches through Flush with no listener and clears the per-session
   * channel cache, then queues session_close. Example: opened at 10,000 ms and closed at 70,000 ms
   * gives session_duration 60,000.
   */
  private synchronized void TrackSessionClose() {
    if (mSessionOpened == false) {
      return;
    }

    Flush(0, null);
    mChannelCache.clear();

    try {
      long sessionDuration = System.currentTimeMillis() - mSessionStartTime;
      MessageBuilder msgBuilder = (new MessageBuilder("session_close"))
          .putLong("session_duration", sessionDuration);
      JSONObject message = msgBuilder.build(mContext);
      mMessageMgr.enqueue(message);

      // The session stays marked open if building the message threw, so the next guard run tries
      // again.
      mSessionOpened = false;
      mSessionStartTime = 0;
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackSessionClose failed", e);
      }
    }
  }

  /**
   * A null activity is accepted; it only skips the debug name output. Example: a count of 0 going
   * to 1 cancels a pending close and opens a session, which does nothing if the old session never
   * closed.
   */
  public void TrackOpen(Activity activity) {
    if (activity != null && DEBUG_MODE) {
      String name = activity.getClass().getName();
      L.verbose("TrackOpen(%s)", name);
    }
    synchronized (mSessiongLock) {
      mOpenedActivity++;
      if (mOpenedActivity == 1) {
        mHandler.removeCallbacks(mSessionGuard);
        TrackSessionOpen();
      }
      if (DEBUG_MODE) {
        L.verbose("Opened count(%d)", mOpenedActivity);
      }
    }
  }

  /**
   * When the last activity closes, the close waits 5 seconds. If another TrackOpen arrives in
   * between, the guard is removed and the session continues, so switching activities does not
   * split sessions.
   */
  public void TrackClose(Activity activity) {
    if (activity != null && DEBUG_MODE) {
      String name = activity.getClass().getName();
      L.verbose("TrackClose(%s)", name);
    }
    synchronized (mSessiongLock) {
      mOpenedActivity--;
      if (mOpenedActivity == 0) {
        mHandler.removeCallbacks(mSessionGuard);
        mHandler.postDelayed(mSessionGuard, 5000);
      }
      if (DEBUG_MODE) {
        L.verbose("Opened count(%d)", mOpenedActivity);
      }
    }
  }

  /**
   * Repeats are keyed on the channel ID alone, so the same channel with a different tag is still
   * dropped until the session closes.
   */
  public void TrackChannel(int channelID, int channelTag) {
    if (mEnableChannel == false && DEBUG_MODE == false) {
      return;
    }
    if (mChannelCache.get(channelID)) {
      if (DEBUG_MODE) {
        L.verbose("TrackChannel(%d, %d) is dropped due for duplicated", channelID, channelTag);
      }
      return;
    }
    try {
      MessageBuilder builder =
              new MessageBuilder("channel").putInt("channel_id", channelID)
                  .putInt("channel_tag", channelTag);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      // Marked as sent only after the message is queued, so a failed build can be retried.
      mChannelCache.put(channelID, true);
      if (DEBUG_MODE) {
        L.verbose("TrackChannel(%d, %d)", channelID, channelTag);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackChannel(%d, %d) failed", e, channelID, channelTag);
      }
    }
  }

  /**
   * Each distinct view is recorded once until the next Flush and queued into the pending batch
   * with its time. When 40 views are pending, the batch is detached and flushed on the executor
   * without waiting for session close. Equality covers all five ViewTracker fields, so the same
   * product under another UI mode counts as a new view.
   */
  public void TrackView(int channelID, int channelTag, int productID, int uiMode) {
    if (mEnableView == false && DEBUG_MODE == false) {
      return;
    }
    synchronized (mViewLock) {
      ViewTracker vt = new ViewTracker();
      vt.channelId = channelID;
      vt.channelTag = channelTag;
      vt.productId = productID;
      vt.uiMode = uiMode;
      // The current view type is copied into the key, so the same product seen under two view
      // types is kept as two entries.
      if (getmViewType() != -1) {
        vt.viewType = getmViewType();
      }
      if (mViewedProducts.containsKey(vt) == false) {
        mViewedProducts.put(vt, System.currentTimeMillis());
        mSendViewedProducts.put(vt, System.currentTimeMillis());
        if (DEBUG_MODE) {
          L.verbose("TrackView(%d, %d, %d)", channelID, channelTag, productID);
        }
        final int maxSize = 40;
        if (mSendViewedProducts.size() >= maxSize) {
          synchronized (mSendViewedProducts) {
            final Map<ViewTracker, Long> localViews = mSendViewedProducts;
            mSendViewedProducts = new LinkedHashMap<ViewTracker, Long>();
            mFlushExecutor.execute(new Runnable() {
              @Override
              public void run() {
                try {
                  flush(localViews, 0, null);
                } catch (Exception ex) {

                }
              }
            });
          }
        }
      }
    }
  }

  /**
   * One click message with the product's price, rating and flags. The optional view_type and
   * search_session fields are added only when set.
   */
  public void TrackClick(int channelID, int channelTag, int productID, int orgPrice, int price,
      float avgRating, int ratingCount, int orderNo, boolean isNewProduct, boolean isShowDiscount,
      boolean isTimeLimited, int uiMode) {
    if (mEnableClick == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("click").putInt("channel_id", channelID)
              .putInt("channel_tag", channelTag)
              .putInt("product_id", productID)
              .putInt("org_price", orgPrice)
              .putInt("price", price)
              .putFloat("avg_rating", avgRating)
              .putInt("rating_count", ratingCount)
              .putInt("order_no", orderNo)
              .putBoolean("is_new_product", isNewProduct)
              .putBoolean("is_show_discount", isShowDiscount)
              .putBoolean("is_time_limited", isTimeLimited)
              .putInt("ui_mode", uiMode);
      if (getmViewType() != -1) {
        builder = builder.putInt("view_type", getmViewType());
      }

      // A search session key opened by TrackSearchKeyword ties this click to the search. An empty
      // or null key leaves the field out.
      String searchSession = getSearchSessionKey();
      if (!TextUtils.isEmpty(searchSession)) {
        builder.putString("search_session", searchSession);
      }

      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackClick :\n" + "  channel_id = " + channelID + "\n" + "  channel_tag = "
            + channelTag + "\n" + "  product_id = " + productID + "\n" + "  org_price = " + orgPrice
            + "\n" + "  price = " + price + "\n" + "  avg_rating = " + avgRating + "\n"
            + "  rating_count = " + ratingCount + "\n" + "  order_no = " + orderNo + "\n"
            + "  is_new_product = " + isNewProduct + "\n" + "  is_show_discount = "
            + isShowDiscount + "\n" + "  is_time_limited = " + isTimeLimited + "  ui_mode = "
            + uiMode);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackClick failed:\n" + "  channel_id = " + channelID + "\n" + "  channel_tag = "
            + channelTag + "\n" + "  product_id = " + productID + "\n" + "  org_price = " + orgPrice
            + "\n" + "  price = " + price + "\n" + "  avg_rating = " + avgRating + "\n"
            + "  rating_count = " + ratingCount + "\n" + "  order_no = " + orderNo + "\n"
            + "  is_new_product = " + isNewProduct + "\n" + "  is_show_discount = "
            + isShowDiscount + "\n" + "  is_time_limited = " + isTimeLimited + "  ui_mode = "
            + uiMode, e);
      }
    }

  }

  /**
   * Same optional view_type and search_session rules as TrackClick.
   */
  public void TrackPurchaseAttempt(int channelID, int channelTag, int productID, int uiMode) {
    if (mEnablePurchaseAttempt == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("purchase_attempt").putInt("channel_id", channelID)
              .putInt("channel_tag", channelTag)
              .putInt("product_id", productID)
              .putInt("ui_mode", uiMode);
      if (getmViewType() != -1) {
        builder = builder.putInt("view_type", getmViewType());
      }
      String searchSession = getSearchSessionKey();
      if (!TextUtils.isEmpty(searchSession)) {
        builder.putString("search_session", searchSession);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackPurchaseAttempt(%d, %d, %d)", channelID, channelTag, productID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackPurchaseAttempt(%d, %d, %d) failed", e, channelID, channelTag, productID);
      }
    }

  }

  /**
   * phase is passed through unchanged; the code gives it no meaning.
   */
  public void TrackPurchaseAttemptPhase(int channelID, int channelTag, int productID, int phase,
      int uiMode) {
    if (mEnablePurchaseAttemptPhase == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("purchase_attempt_phase").putInt("channel_id", channelID)
              .putInt("channel_tag", channelTag)
              .putInt("product_id", productID)
              .putInt("phase", phase)
              .putInt("ui_mode", uiMode);
      if (getmViewType() != -1) {
        builder = builder.putInt("view_type", getmViewType());
      }
      String searchSession = getSearchSessionKey();
      if (!TextUtils.isEmpty(searchSession)) {
        builder.putString("search_session", searchSession);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackPurchaseAttemptPhase(%d, %d, %d, %d, %d)", channelID, channelTag, productID,
            phase, uiMode);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackPurchaseAttemptPhase(%d, %d, %d, %d, %d) failed", e, channelID, channelTag,
            productID, phase, uiMode);
      }
    }

  }

  /**
   * data is embedded as purchase_detail. The debug output calls data.toString(2), so a null data
   * would fail only in that output.
   */
  public void TrackPurchase(int channelID, int channelTag, JSONObject data, int uiMode) {
    if (mEnablePurchase == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("purchase").putInt("channel_id", channelID)
              .putInt("channel_tag", channelTag)
              .putObject("purchase_detail", data)
              .putInt("ui_mode", uiMode);
      if (getmViewType() != -1) {
        builder = builder.putInt("view_type", getmViewType());
      }
      String searchSession = getSearchSessionKey();
      if (!TextUtils.isEmpty(searchSession)) {
        builder.putString("search_session", searchSession);
      }
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackPurchase :\n" + "  channel_id = " + channelID + "\n" + "  channel_tag = "
            + channelTag + "\n" + "  ui_mode = " + uiMode + "\n" + data.toString(2));
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        try {
          L.errorWithCause("TrackPurchase :\n" + "  channel_id = " + channelID + "\n" + "  channel_tag = "
              + channelTag + "\n" + "  ui_mode = " + uiMode + "\n" + data.toString(2), e);
        } catch (JSONException ex) {
        }
      }
    }

  }

  /**
   * Returns true when the event should be skipped: an identical filter is already stored, or data
   * lacks a readable int channel_id. A new filter or a changed one is stored in DBHelper and in
   * mFilters, and false is returned. A changed filter replaces the old entry.
   */
  private boolean CheckFilterSent(JSONObject data) {
    int channelID = -1;
    try {
      channelID = data.getInt("channel_id");
      Filter f = new Filter(channelID, data);
      int existIndex = -1;
      boolean equal = false;
      for (int i = 0; i < mFilters.size(); i++) {
        Filter ef = mFilters.get(i);
        // Only the first entry with the same id is checked; matches then decides whether its
        // contents changed.
        if (ef.id == f.id) {
          existIndex = i;
          equal = ef.matches(f);
          break;
        }
      }

      if (existIndex != -1 && equal == false) {
        mDBHelper.storeFilter(channelID, data);
        mFilters.remove(existIndex);
        mFilters.add(f);
        return false;
      }

      if (existIndex == -1) {
        mDBHelper.storeFilter(channelID, data);
        mFilters.add(f);
        return false;
      }
    } catch (JSONException e) {
      return true;
    }

    return true;
  }

  /**
   * Sends only filters that are new or changed according to CheckFilterSent, which has already
   * stored them by the time the message is built.
   */
  public void TrackFilter(JSONObject data) {
    if (mEnableFilter == false && DEBUG_MODE == false) {
      return;
    }

    if (CheckFilterSent(data)) {
      if (DEBUG_MODE) {
        L.verbose("TrackFilter skipped due for duplicated");
      }
      return;
    }

    try {
      MessageBuilder builder =
          new MessageBuilder("filter").putObject("filter_detail", data);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackFilter :\n" + data.toString(2));
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        try {
          L.errorWithCause("TrackFilter :\n" + data.toString(2), e);
        } catch (JSONException ex) {
        }
      }
    }

  }

  /**
   * A point is dropped only when both the time and the distance are small. Example with the
   * defaults: 30 s and 200 m is dropped; 30 s and 600 m, or 90 s and 10 m, is sent. The first call
   * measures from time 0 and coordinates 0,0, so it always passes.
   */
  public void TrackLocation(double lng, double lat) {
    if (mEnableLocation == false && DEBUG_MODE == false) {
      return;
    }
    long elapsedMillis = System.currentTimeMillis() - mLastLocation;
    int distanceMeters = GeodeticDistance.distanceMeters(mLastLatitude, mLastLongitude, lat, lng);
    if (elapsedMillis < mLocationInterval && distanceMeters < mLocationDistance) {
      if (DEBUG_MODE) {
        L.verbose("TrackLocation is dropped for small change in time(%d) and distance(%d m)", elapsedMillis,
            distanceMeters);
      }
      return;
    }
    // The last point is updated before the message is built, so the next call measures from here
    // even if building this message fails.
    mLastLongitude = lng;
    mLastLatitude = lat;
    mLastLocation = System.currentTimeMillis();
    try {
      MessageBuilder builder =
          new MessageBuilder("location").putDouble("lng", lng).putDouble("lat", lat);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackLocation(lng = %f, lat = %f)", lng, lat);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackLocation(lng = %f, lat = %f) failed", e, lng, lat);
      }
    }

  }

  /**
   * Uses type "0" for callers that pass no favorite type.
   */
  @Deprecated
  public void TrackFavorite(int productID, boolean add) {
    TrackFavorite(productID, add, "0");
  }

  public void TrackFavorite(int productID, boolean add, String type) {
    if (mEnableFavorite == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("favorite").putInt("product_id", productID)
              .putBoolean("add_favorite", add)
              .putString("add_favorite_type", type);

      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackFavorite(product_id = %d, add = %s, type = %s)", productID,
            (add ? "true" : "false"), type);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackFavorite(product_id = %d, add = %s) failed", e, productID,
            (add ? "true" : "false"));
      }
    }

  }

  /**
   * referalID is sent as ref_id.
   */
  public void TrackShare(int productID, int referalID) {
    if (mEnableShare == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("share").putInt("product_id", productID).putInt("ref_id",
              referalID);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackShare(product_id = %d, ref_id = %d)", productID, referalID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackShare(product_id = %d, ref_id = %d) failed", e, productID, referalID);
      }
    }
  }

  /**
   * The message type is push. The JSON detail is embedded as is under push_detail.
   */
  public void TrackPushMessage(JSONObject pushDetail) {
    if (mEnablePush == false && DEBUG_MODE == false) {
      return;
    }

    try {
      MessageBuilder builder = new MessageBuilder("push").putObject("push_detail", pushDetail);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackPushMessage :\n" + pushDetail.toString(2));
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        try {
          L.errorWithCause("TrackPushMessage failed :\n" + pushDetail.toString(2), e);
        } catch (JSONException ex) {
        }
      }
    }
  }

  /**
   * Same as TrackPushMessage but with message type push_click; both use the push switch.
   */
  public void TrackPushClick(JSONObject pushDetail) {
    if (mEnablePush == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder = new MessageBuilder("push_click").putObject("push_detail", pushDetail);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackPushMessage :\n" + pushDetail.toString(2));
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        try {
          L.errorWithCause("TrackPushMessage failed :\n" + pushDetail.toString(2), e);
        } catch (JSONException ex) {
        }
      }
    }

  }

  public void TrackCrashReport(String callstack) {
    if (mEnableCrash == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("crash").putString("callstack", callstack);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackCrashReport:\n%s", callstack);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackCrashReport: failed\n%s", e, callstack);
      }
    }

  }

  public void TrackUiPreference(int uiMode) {
    if (mEnablePreference == false && DEBUG_MODE == false) {
      return;
    }

    try {
      MessageBuilder builder =
          new MessageBuilder("preference").putInt("ui_mode", uiMode);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackUiPreference (uiMode = %d)", uiMode);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackPreference (uiMode = %d)", e, uiMode);
      }
    }
  }

  /**
   * A change in either value sends both. The new values are cached and persisted only after the
   * message was queued, so a failed build lets the next call retry.
   */
  public void TrackPreference(int subscribePush, int city) {
    if (mEnablePreference == false && DEBUG_MODE == false) {
      return;
    }

    if (subscribePush == mPrefSubPush && city == mPrefCity) {
      if (DEBUG_MODE) {
        L.verbose("TrackPreference (sub = %d, city = %d) is dropped for duplicated", subscribePush,
            city);
      }
      return;
    }
    try {
      MessageBuilder builder =
          new MessageBuilder("preference").putInt("subscribe_push", subscribePush)
              .putInt("city", city);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);

      mPrefSubPush = subscribePush;
      mPrefMgr.setSubscribePush(subscribePush);
      mPrefCity = city;
      mPrefMgr.setCity(city);

      if (DEBUG_MODE) {
        L.verbose("TrackPreference (sub = %d, city = %d)", subscribePush, city);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackPreference (sub = %d, city = %d)", e, subscribePush, city);
      }
    }

  }

  /**
   * Attaches the current search session, opening one first when none exists, so the first keyword
   * starts a session and later clicks and purchases carry its key.
   */
  public void TrackSearchKeyword(String keyword, int hitCount, int searchKeywordRegion) {
    if (mEnableCrash == false && DEBUG_MODE == false) {
      return;
    }

    try {
      MessageBuilder builder =
          new MessageBuilder("search_keyword").putString("keyword", keyword)
              .putInt("hits_count", hitCount)
              .putInt("search_keyword_region", searchKeywordRegion);

      // 向server紀錄正在搜尋中
      String searchSession = getSearchSessionKey();
      if (!TextUtils.isEmpty(searchSession)) {
        // 有seach session再送
        builder.putString("search_session", searchSession);
      } else {
        // 尚未有 search session 時先開啟一個
        openSearchSession();

        searchSession = getSearchSessionKey();
        if (!TextUtils.isEmpty(searchSession)) {
          builder.putString("search_session", searchSession);
        }
      }

      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackSearchKeyword:\n%s", keyword);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackSearchKeyword: failed\n%s", e, keyword);
      }
    }
  }

  public void TrackSeachEnabled() {
    if (mEnableCrash == false && DEBUG_MODE == false) {
      return;
    }
    try {
      MessageBuilder builder = new MessageBuilder("search_enabled_user");
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackSeachEnabled:\n");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackSeachEnabled: failed\n", e);
      }
    }
  }

  /**
   * Unlike SetMemberID there is no unchanged check: each non-empty ID is persisted, set on
   * MessageBuilder and sent again.
   */
  public void SetDeviceID(String deviceID) {
    if(TextUtils.isEmpty(deviceID)){
      if (DEBUG_MODE) {
        L.verbose("Set DeviceID skipped is empty value!");
      }
      return;
    }
    mDeviceID = deviceID;
    mPrefMgr.setDeviceId(mDeviceID);
    MessageBuilder.setDeviceId(mDeviceID);
    try {
      JSONObject message =
          (new MessageBuilder("device_id")).putString("device_id", mDeviceID).build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("Set DeviceID = [%s]", mDeviceID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("SetDeviceID[%s] failed", e, deviceID);
      }
    }
  }

  public void TrackInstallReferrer(String referrer) {
    if (mEnableCrash == false && DEBUG_MODE == false) {
      return;
    }
    try {
      JSONObject message =
          (new MessageBuilder("install_referrer")).putString("install_referrer", referrer).
              build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackInstallReferrer: " + referrer);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackSeachEnabled: failed\n", e);
      }
    }
  }

  /**
   * endTime is taken as seconds and widened to long before multiplying by 1000, so large values
   * cannot overflow int. Example: 1,700,000,000 gives 1,700,000,000,000.
   */
  public void TrackFirstBuyEnabled(String deviceId, int money, int endTime, int regDays) {
    if (mEnableCrash == false && DEBUG_MODE == false) {
      return;
    }
    try {
      JSONObject message =
          (new MessageBuilder("first_buy_enable"))
              .putString("device_id", deviceId)
              .putInt("money", money)
              .putLong("end_time", ((long)endTime) * 1000L)
              .putInt("reg_days", regDays)
              .build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackFirstBuyEnabled device id:" + deviceId +
            " money: " + money +
            " endTime:" +endTime +
            " regDay " + regDays);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackFirstBuyEnabled: failed\n", e);
      }
    }
  }



  /**
   * Same null-versus-empty rule as SetMemberID. The subscribe argument is not used in the message.
   */
  public void TrackAdID(String adid, boolean subscribe) {
    String newAdID = null;
    if (adid == null) {
      newAdID = "";
    } else {
      newAdID = adid;
    }

    boolean equal = false;
    if (mAdID != null && mAdID.equals(newAdID) == true) {
      equal = true;
    } else {
      if (mAdID == null && newAdID.equals("") == true) {
        equal = true;
      }
    }

    if (equal == true) {
      if (DEBUG_MODE) {
        L.verbose("Set AdID skipped due no changed");
      }
      return;
    }

    mAdID = newAdID.equals("") ? null : newAdID;
    mPrefMgr.setAdid(mAdID);

    try {
      JSONObject message =
          (new MessageBuilder("set_adid")).putString("adid", mAdID == null ? "" : mAdID).build(
              mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("Set AdID = [%s]", mAdID == null ? "" : mAdID);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("SetAdID[%s] failed", e, adid);
      }
    }
  }

  /**
   * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so it
   * runs on a new thread. Each failure is caught, and nothing is sent when no info came back.
   */
  private void UpdateAdID() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        AdvertisingIdClient.Info adInfo = null;
        try {
          adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
        } catch (IOException e) {
          if (DEBUG_MODE) {
            L.errorWithCause("Failed to get AdID ", e);
          }
        } catch (GooglePlayServicesNotAvailableException e) {
          if (DEBUG_MODE) {
            L.errorWithCause("Failed to get AdID ", e);
          }
        } catch (IllegalStateException e) {
          if (DEBUG_MODE) {
            L.errorWithCause("Failed to get AdID ", e);
          }
        } catch (GooglePlayServicesRepairableException e) {
          if (DEBUG_MODE) {
            L.errorWithCause("Failed to get AdID ", e);
          }
        } catch (Exception e) {
          if (DEBUG_MODE) {
            L.errorWithCause("Failed to get AdID ", e);
          }
        }

        if (adInfo != null) {
          String AdId = adInfo.getId();
          boolean LAT = adInfo.isLimitAdTrackingEnabled();
          // The limit-ad-tracking flag is passed as the subscribe argument.
          TrackAdID(AdId, LAT);
        }
      }
    }).start();
  }

  /**
   * Returns early before MessageSender exists. The receiver may call this again, so a failing
   * system call is caught and the previous availability is kept.
   */
  private void UpdateNetworkStatus() {
    if (mMessageSender == null) {
      return;
    }
    try {
      ConnectivityManager connectMgr =
          (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
      boolean networkAvailable =
          (networkInfo != null && networkInfo.isConnectedOrConnecting() == true);
      if (mMessageSender != null) {
        mMessageSender.SetNetworkAvailable(networkAvailable);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Not gated by any enable switch or debug mode.
   */
  public void TrackPushResult(JSONObject pushDetail) {
    try {
      JSONObject message =
          (new MessageBuilder("push_result")).putObject("push_data", pushDetail).build(mContext);
      mMessageMgr.enqueue(message);
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackPushResult[%s] failed", e);
      }
    }
  }

  /**
   * Wraps arbitrary caller JSON as event_data; not gated by any switch.
   */
  public void TrackEvent(JSONObject jso) {
    try {
      JSONObject message =
          (new MessageBuilder("event_message")).putObject("event_data", jso).build(mContext);
      mMessageMgr.enqueue(message);
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackEvent[%s] failed", e);
      }
    }
  }

  /**
   * Posted by TrackClose with a 5-second delay. The count is checked again under the lock, so a
   * TrackOpen in the meantime keeps the session open.
   */
  private Runnable mSessionGuard = new Runnable() {
    @Override
    public void run() {
      synchronized (mSessiongLock) {
        if (mOpenedActivity == 0) {
          TrackSessionClose();
        }
      }
    }
  };

  /**
   * Any earlier key is replaced. Example: UID abc at 1,700,000,000,000 ms gives abc_1700000000000,
   * stored in preferences until closeSearchSession.
   */
  public void openSearchSession() {
    // 開啟關鍵字收尋時，先清空原有的SearchSessionKey
    closeSearchSession();

    String searchSessionKey = String.valueOf(GetUID() + "_" + System.currentTimeMillis());
    mPrefMgr.setSearchSession(searchSessionKey);
  }

  public void closeSearchSession() {
    mPrefMgr.clearSearchSession();
  }

  public String getSearchSessionKey() {
    return mPrefMgr.getSearchSession();
  }

  public void Test(JSONObject pushDetail) {
  }

  /**
   * Only heartbeat replies are handled. Each field present is applied in memory and persisted,
   * except msg_filter, which is stored and applied by UpdateMessageFilter on a later Init. A JSON
   * error stops the remaining updates.
   */
  @Override
  public void OnMessageReply(String replyType, JSONObject data) {
    if (DEBUG_MODE) {
      L.verbose("Receive server response[%s]", replyType);
    }

    if (replyType.equals("heartbeat")) {
      try {
        if (data.has("heartbeat_interval")) {
          mHeartbeatDuration = data.getInt("heartbeat_interval");
          mPrefMgr.setHeartbeatDuration(mHeartbeatDuration);
        }
        if (data.has("location_interval")) {
          mLocationInterval = data.getInt("location_interval");
          mPrefMgr.setLocationInterval(mLocationInterval);
        }
        if (data.has("location_distance")) {
          mLocationDistance = (float) data.getDouble("location_distance");
          mPrefMgr.setLocationDistance(mLocationDistance);
        }
        if (data.has("msg_filter")) {
          mPrefMgr.setMessageFilter(data.getString("msg_filter"));
        }
      } catch (JSONException e) {

      }
    }
  }

  /**
   * Registers itself on construction and stays registered until Fini. Connectivity changes re-run
   * UpdateNetworkStatus.
   */
  private class Receiver extends BroadcastReceiver {
    public Receiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      mContext.registerReceiver(this, filter);
    }

    public void Fini() {
      try {
        mContext.unregisterReceiver(this);
      } catch (Exception e) {
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        UpdateNetworkStatus();
      } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
        // A null activity is passed, which TrackOpen accepts; the calls still change the
        // opened-activity count.
        TrackOpen(null);
      } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
        TrackClose(null);
      }
    }
  }

  /**
   * Key type for the view maps. Equal trackers collapse into one entry and LinkedHashMap keeps
   * first-seen order in the batch.
   */
  private class ViewTracker {
    int channelId;
    int productId;
    int channelTag;
    int uiMode;
    /**
     * -1 means no view type, and flush then omits view_type.
     */
    int viewType = -1;

    @Override
    public boolean equals(Object o) {
      if (o instanceof ViewTracker) {
        ViewTracker vt = (ViewTracker) o;
        boolean b = ((this.channelId == vt.channelId) && (this.productId == vt.productId)
            && (this.channelTag == vt.channelTag) && (this.uiMode == vt.uiMode)
            && (this.viewType == vt.viewType));
        return b;
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      return ((String.valueOf(channelId) + String.valueOf(productId) + String.valueOf(channelId)
          + String.valueOf(uiMode) + String.valueOf(viewType)).hashCode());
    }
  }

  public int getmViewType() {
    return mViewType;
  }

  /**
   * The value is applied to every later view, click and purchase event until clearViewType resets
   * it to -1.
   */
  public void setmViewType(int mViewType) {
    this.mViewType = mViewType;
  }

  public void clearViewType() {
    this.mViewType = -1;
  }

  /**
   * Called from Init with the stored card member ID, and may be called again with new values. Only
   * after it has run do the card Track methods pass the debug-mode assertion.
   */
  public void initializeGalrilixCard(String deviceId, String galrilixCardMemberId) {
    GalrilixCardMessageBuilder.setDeviceId(deviceId);
    GalrilixCardMessageBuilder.setUid(mUID);
    setGalrilixCardMemberId(galrilixCardMemberId);
    mIsInitialize = true;
  }

  /**
   * An empty ID is ignored rather than clearing the stored one. The null check on mPrefMgr allows
   * calls before Init has created it.
   */
  public void setGalrilixCardMemberId(String memberId) {
    if (TextUtils.isEmpty(memberId)) {
      return;
    }

    if (mPrefMgr != null) {
      mPrefMgr.setGalrilixCardMemberId(memberId);
    }

    GalrilixCardMessageBuilder.setMemberId(memberId);
  }

  /**
   * Mirrors TrackView for cards: the first sighting until the next Flush is recorded, and 40
   * pending entries trigger an early batch flush.
   */
  public void TrackGalrilixCardView(int groupId, int storeId, int branchId) {
    if (mEnableView == false && DEBUG_MODE == false) {
      return;
    }

    // In debug mode, card tracking before initializeGalrilixCard is treated as a programming error.
    // Init always calls it, so instances from Instance pass.
    if (DEBUG_MODE && !mIsInitialize) {
      throw new AssertionError();
    }

    synchronized (mGalrilixCardViewLock) {
      // The key is "group_store_branch", for example 12_3_45, and flushGalrilixCardView splits it
      // back on "_". A negative ID keeps its minus sign and still parses.
      String key =
          String.valueOf(groupId) + "_" + String.valueOf(storeId) + "_" + String.valueOf(branchId);
      if (mGalrilixCardViewedProducts.containsKey(key) == false) {
        mGalrilixCardViewedProducts.put(key, System.currentTimeMillis());
        mSendGalrilixCardViewedProducts.put(key, System.currentTimeMillis());
        if (DEBUG_MODE) {
          L.verbose("TrackGalrilixCardView(%d, %d, %d)", groupId, storeId, branchId);
        }

        final int maxSize = 40;
        if (mSendGalrilixCardViewedProducts.size() >= maxSize) {
          synchronized (mSendGalrilixCardViewedProducts) {
            final Map<String, Long> localViews = mSendGalrilixCardViewedProducts;
            mSendGalrilixCardViewedProducts = new LinkedHashMap<String, Long>();
            mFlushExecutor.execute(new Runnable() {
              @Override
              public void run() {
                try {
                  flushGalrilixCardView(localViews, 0);
                } catch (Exception ex) {

                }
              }
            });
          }
        }
      }
    }
  }

  /**
   * Card clicks share mEnableClick with product clicks.
   */
  public void TrackGalrilixCardClick(int groupId, int storeId, int branchId, float avgRating,
      int ratingCount, int favoriteCount) {
    if (mEnableClick == false && DEBUG_MODE == false) {
      return;
    }

    if (DEBUG_MODE && !mIsInitialize) {
      throw new AssertionError();
    }
    try {
      GalrilixCardMessageBuilder builder =
          new GalrilixCardMessageBuilder("gomajicard_click")
              .putInt("branch_id", branchId)
              .putInt("group_id", groupId)
              .putInt("store_id", storeId)
              .putFloat("avg_rating", avgRating)
              .putInt("rating_count", ratingCount)
              .putInt("favorite_count", favoriteCount);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackGalrilixCardClick :\n" + "  group_id = " + groupId + "\n" + "  store_id = "
            + storeId + "\n" + "  branch_id = " + branchId + "\n" + "  avg_rating = " + avgRating
            + "\n" + "  rating_count = " + ratingCount + "\n" + "  fav_count = " + favoriteCount);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackGalrilixCardClick failed:\n" + "  group_id = " + groupId + "\n"
            + "  store_id = " + storeId + "\n" + "  branch_id = " + branchId + "\n"
            + "  avg_rating = " + avgRating + "\n" + "  rating_count = " + ratingCount + "\n"
            + "  fav_count = " + favoriteCount, e);
      }
    }

  }

  /**
   * Card purchase attempts share mEnablePurchaseAttempt with product purchase attempts.
   */
  public void TrackGalrilixCardPurchaseAttempt(int groupId, int storeId, int branchId,
      int entryPoint) {
    if (mEnablePurchaseAttempt == false && DEBUG_MODE == false) {
      return;
    }

    if (DEBUG_MODE && !mIsInitialize) {
      throw new AssertionError();
    }

    try {
      GalrilixCardMessageBuilder builder =
          new GalrilixCardMessageBuilder("gomajicard_purchase_attempt")
              .putInt("group_id", groupId)
              .putInt("store_id", storeId)
              .putInt("branch_id", branchId)
              .putInt("entry_point", entryPoint);
      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackGalrilixCardPurchaseAttempt(%d, %d, %d, %d)", groupId, storeId, branchId,
            entryPoint);
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackGalrilixCardPurchaseAttempt(%d, %d, %d, %d) failed", e, groupId, storeId,
            branchId, entryPoint);
      }
    }

  }

  /**
   * Same batching as flush, but the three IDs are parsed back out of each key. A malformed key
   * throws inside the per-entry try and is skipped. mAWSMgr.flush(false) runs every time, even
   * when the batch was empty.
   */
  private synchronized void flushGalrilixCardView(Map<String, Long> views,
      final long sessionKey) {
    synchronized (mGalrilixCardViewLock) {
      L.verbose("flushing GalrilixCardViewedProducts : %d", views.size());
      if (views == null || views.size() <= 0) {
        views = null;
      }
    }

    if (views != null) {
      try {
        JSONArray dataArray = new JSONArray();
        Iterator<Map.Entry<String, Long>> iterator = views.entrySet().iterator();
        long lastRid = 0;
        while (iterator.hasNext()) {
          Map.Entry<String, Long> entry = iterator.next();
          try {
            long thisRid = entry.getValue();
            // Same bump as in flush: two equal consecutive times become t and t+1.
            while (thisRid == lastRid) {
              thisRid++;
            }
            String[] ids = entry.getKey().split("_");
            JSONObject entryData = new JSONObject();
            entryData.put("group_id", Integer.parseInt(ids[0]));
            entryData.put("store_id", Integer.parseInt(ids[1]));
            entryData.put("branch_id", Integer.parseInt(ids[2]));
            entryData.put("time", thisRid);
            dataArray.put(entryData);
            lastRid = thisRid;
          } catch (Exception e) {
            L.errorWithCause("Cache exception while collecting views", e);
          }
        }
        GalrilixCardMessageBuilder builder =
            new GalrilixCardMessageBuilder("gomajicard_views").putArray("views", dataArray);
        final JSONObject message = builder.build(mContext);
        mMessageMgr.enqueue(message);
        L.verbose("flushing Add views message to DB");
        views.clear();
      } catch (JSONException e) {
      }
    }

    mAWSMgr.flush(false);
  }

  /**
   * Unlike the other card methods this one has no initialization assertion. It sends only the
   * branch, bill number and price.
   */
  public void TrackGalrilixCardPurchase(int branchId, int bill_no, double price) {
    if (mEnablePurchase == false && DEBUG_MODE == false) {
      return;
    }
    try {
      GalrilixCardMessageBuilder builder =
          new GalrilixCardMessageBuilder("gomajicard_purchase")
              .putInt("branch_id", branchId)
              .putInt("bill_no", bill_no)
              .putDouble("price", price);

      JSONObject message = builder.build(mContext);
      mMessageMgr.enqueue(message);
      if (DEBUG_MODE) {
        L.verbose("TrackGalrilixCardPurchase :\n" + "  branch_id = " + branchId + "\n"
            + "  bill_no = " + bill_no + "\n" + "  price = " + price + "\n");
      }
    } catch (JSONException e) {
      if (DEBUG_MODE) {
        L.errorWithCause("TrackGalrilixCardPurchase :\n" + "  branch_id = " + branchId + "\n"
            + "  bill_no = " + bill_no + "\n" + "  price = " + price + "\n", e);
      }
    }
  }

}
