/*
 * Holds process-wide state for the app as its Application subclass: a static instance reachable
 * through getInstance, lazily built helpers (image loader, display metrics, default preferences,
 * managers, analytics trackers, executor) and the startup sequence. onCreate sets the instance,
 * runs the initialisers, signs out when stored user data cannot be migrated and schedules a server
 * refresh. The refresh goes from a delayed Runnable to a Handler message on the main looper, then
 * to RefreshServerDataTask, which updates the API client and city list in the background and
 * afterwards broadcasts a category-update intent. The device id, card flag and UI mode values live
 * in the "DataCache" preferences file, and most other values in the default preferences. A
 * synchronized session key decides whether the finish listener kills the process.
 */
package com.lanranix.galrilix;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrobex.sdk.I2WFiniListener;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.config.AppConfigInitializer;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.GalrilixActivity;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.DeviceIdHelper;
import com.lanranix.galrilix.util.ServerUpdater;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainApplication extends Application {
    private static final String logTag = MainApplication.class.getSimpleName();

    public enum TrackerId { APP_TRACKER, }

    /**
     * Set in onCreate; until then getInstance throws.
     */
    private static MainApplication instance = null;

    /**
     * Filled lazily by initDisplayMetrics; a null displayMetrics marks the three values below as
     * not yet read.
     */
    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private int screenHeight;
    private float density;

    private SharedPreferences prefs;

    private ImageLoader imageLoader;

    /**
     * Default listener for displayImage; displayImageWithListener replaces it, so those loads get
     * no fade-in.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new FadeInImageListener();
    /**
     * On a successful load fades the view in over 500 ms; the view is cast to ImageView, so it
     * must be one.
     */
    private static final class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        @Override public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate((ImageView) view, 500);
            }
        }
    }

    /**
     * Zero means not known in memory yet; the getters then read the stored preference.
     */
    private int productListImageWidth = 0;
    private int productListImageHeight = 0;

    /**
     * Empty means not loaded; loadDeviceId fills it.
     */
    private String deviceId = "";

    private int tabIndex = 0;

    private com.lanranix.galrilix.favorite.BadgeCounter userDataManager;
    private com.lanranix.galrilix.manager.SessionManager sessionManager;
    /**
     * -1 means not read yet; getChannelTag then loads it from the preferences.
     */
    private int channelTag = -1;

    private ArrayList<Object> listeners;
    private long startTime;
    private com.galrilix.card.AppSession cardManager;
    /**
     * Set to true by trackAppStart and reset to false in each onCreate.
     */
    public static boolean appStarted;
    private AsyncTask<Void, Void, Void> refreshTask;

    /**
     * One tracker per id, created on the first getTracker call for that id.
     */
    private HashMap<TrackerId, Tracker> trackers =
            new HashMap<TrackerId, Tracker>();
    public int launchCount = 0;
    public String lastUrl = "";
    public String lastMessage = "";
    public String lastTitle = "";
    /**
     * Guards refreshServerData; it is set to true on the first call and never set back in this
     * class, so at most one refresh task is started per process.
     */
    private Boolean refreshing = false;
    private boolean appActive = false;
    private boolean activityPaused = false;
    /**
     * Compared with the time passed to finiListener; resetSessionKey replaces it, so a finish
     * callback carrying an older key does nothing.
     */
    private Long sessionKey = System.currentTimeMillis();
    private I2WFiniListener finiListener = new I2WFiniListener() {
        @Override
        public final void onFinished(long time) {
            // Locks the application object, the same monitor the synchronized session-key methods
            // use, so the compare cannot interleave with resetSessionKey.
            synchronized(MainApplication.this) {
                if (sessionKey.longValue() == time) {
                    killProcess();
                }
            }
        }
    };

    /**
     * Built during Application construction, so it runs on the main looper. Code 3300 comes from
     * killRunnable and ends the process; code 3301 comes from refreshRunnable and starts the
     * server refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 3300:
                    killProcess();
                    break;
                case 3301:
                    refreshServerData();
                    break;
            }
        }
    };

    public final void onActivityResumed(GalrilixActivity activity) {
        // Activities that opt out of tracking leave the paused flag unchanged.
        if (activity.isExcludedFromTracking()) return;
        // The paused flag is updated only while a listener list exists.
        if (listeners != null) {
            for (Object listener : listeners) {}
            activityPaused = false;
        }
    }

    public final void onActivityPaused(android.app.Activity activity) {
        // Only a GalrilixActivity can opt out; any other activity type always goes on to the flag
        // update.
        if (activity instanceof GalrilixActivity && ((GalrilixActivity) activity).isExcludedFromTracking()) return;
        if (listeners != null) {
            activityPaused = true;
            for (Object listener : listeners) {}
        }
    }

    // Multidex setup
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load from then on.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Clears a kill request that may still be queued on the handler.
        handler.removeCallbacks(killRunnable);

        // Nulling these makes the lazy getters rebuild the display metrics and the image loader.
        displayMetrics = null;
        imageLoader = null;

        // Start point of the elapsed time that trackAppStart reports.
        startTime = System.currentTimeMillis();
        appStarted = false;
        channelTag = -1;

        // From here on getInstance stops throwing, so calls made below can reach the application
        // through it.
        instance = this;

        // Init Api client here
        ApiClient.init(getApplicationContext());

        AppConfigInitializer.init(this);

        // Sign out when the stored user data cannot be migrated
        if (UserInfo.migrateUserData(this) == false) {
            UserInfo.signOut(this);
        }

        // A stored last tab of 6 is reset to tab 1
        int lastPos = getIntPref("last_tab_index", 0);

        if (lastPos == 6) {
            setIntPref("last_tab_index", 1);
        }

        // Resets the card start flag in the DataCache file on every process start.
        getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit().putInt("Start_Galrilix_Card", 0).commit();

        // Load old data
        UserInfo.loadData(getApplicationContext());

        // Init location library
        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.initialiseLibrary(getBaseContext(), getPackageName());

        if (cardManager == null) {
            cardManager = com.galrilix.card.AppSession.getInstance();
        }

        // Api list and city list: UpdateResourceService now, the refresh task 10 s later
        scheduleRefresh();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this cleanup only runs in
        // emulated process environments.
        super.onTerminate();

        // Stop refresh timer
        handler.removeCallbacks(refreshRunnable);

        try {
            // Only a task that is still running is cancelled, with interruption; a pending or
            // finished task is left alone.
            if (refreshTask != null) {
                if (refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
                    refreshTask.cancel(true);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "onTerminate Stop Task Error : " + e.getMessage());
        }
    }

    public final void scheduleRefresh() {
        // ServerUpdater starts at once; the handler-based refresh follows 10,000 ms later on the
        // main thread.
        ServerUpdater.getInstance().start(getApplicationContext());
        handler.postDelayed(refreshRunnable, 10000L);
    }

    Runnable killRunnable = new Runnable() {

        @Override
        public void run() {
            // Routes the kill through the handler as message 3300.
            handler.sendEmptyMessage(3300);
        }
    };

    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // Becomes message 3301 and thus a call to refreshServerData on the main thread.
            handler.sendEmptyMessage(3301);
        }
    };

    /**
     * Kills the process this app runs in.
     */
    @SuppressWarnings("unused")
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @SuppressWarnings("deprecation")
    public final void initImageLoader() {
        // The singleton loader is configured only once, but the weekly cache check below runs on
        // every call.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();

            int w = 480;
            int h = 800;
            // API level 10 and below get a smaller 320x480 memory-cache bound instead of 480x800.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                w = 320;
                h = 480;
            }

            // Five download threads at lowered priority, a FIFO queue, one cached size per image,
            // a 4,194,304-byte (4 MiB) LRU memory cache and a 20,971,520-byte (20 MiB) disk cache.
            ImageLoaderConfiguration configuration =
                    new ImageLoaderConfiguration.Builder(this)
                    .memoryCacheExtraOptions(w, h)
                    .diskCacheExtraOptions(480, 800, null)
                    .threadPoolSize(5)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(4194304))
                    .memoryCacheSize(2 * 1024 * 1024)
                    .memoryCacheSizePercentage(13)
                    .diskCacheSize(20971520)
                    .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this))
                    .build();

            imageLoader.init(configuration);
        }


        SharedPreferences pref = getSharedPreferences("App", Context.MODE_PRIVATE);

        // A missing timestamp reads as 0, so the first run clears the disk cache and stores the
        // current time.
        long lastTime = pref.getLong("imageloader_timestamp", 0l);
        long currentTime = System.currentTimeMillis();

        // interval is longer than one week, clear cache
        if (currentTime - lastTime > (7l * 24l * 60l * 60l * 1000l)) {
            imageLoader.clearDiskCache();
            pref.edit().putLong("imageloader_timestamp", currentTime).commit();
        }

        // resolves the disk cache directory
        imageLoader.getDiskCache().getDirectory().getAbsolutePath();
    }

    public final ImageLoader getImageLoader() {
        // Lazy initialisation means this getter never returns null.
        if (imageLoader == null) {
            initImageLoader();
        }
        return imageLoader;
    }

    /**
     * Uses one placeholder image for loading, an empty url and failure. RGB_565 takes 2 bytes per
     * pixel instead of 4 for ARGB_8888, and power-of-two sampling shrinks large images while
     * decoding. The Handler is built during Application construction, so callbacks run on the main
     * looper.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.galrilix_placeholder)
            .showImageForEmptyUri(R.drawable.galrilix_placeholder)
            .showImageOnFail(R.drawable.galrilix_placeholder)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .handler(new Handler())
            .build();


    public final void displayImage(String url, ImageView imageView) {
        if (imageLoader == null) {
            initImageLoader();
        }

        // Any exception thrown by the loader is logged and swallowed, so a bad url or view does
        // not reach the caller.
        try {
            imageLoader.displayImage(url, imageView, displayOptions, imageLoadingListener);
        } catch (Exception e) {
            Logger.error(logTag, "displayImages Exception = " + e.getMessage(), e);
        }
    }

    public final void displayImageWithListener(String url,
                                         ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (imageLoader == null) {
            initImageLoader();
        }

        try {
            // Same options as displayImage, but the caller's listener runs instead of the fade-in
            // one.
            imageLoader.displayImage(url, imageView, displayOptions, listener);
        } catch (Exception e) {
            Logger.error(logTag, "displayImage Exception = " + e.getMessage(), e);
        }
    }



    private void initDisplayMetrics(Context context) {
        displayMetrics = new DisplayMetrics();

        ((WindowManager) context.getSystemService(WINDOW_SERVICE))
        .getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        // The width always ends up as the shorter side, whatever the orientation; for example, a
        // 1920x1080 landscape display gives width 1080 and height 1920.
        if (screenWidth > screenHeight) {
            // keep the shorter side as the width
            int tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }
    }

    public final int getScreenHeight() {
        // Metrics are read once and then cached, so later rotations do not change the returned
        // values.
        if (displayMetrics == null) initDisplayMetrics(this);
        return screenHeight;
    }

    public final int getScreenWidth() {
        if (displayMetrics == null) initDisplayMetrics(this);
        return screenWidth;
    }

    public final void setProductListImageWidth(int width) {
        // Writes both the field and the default preferences, so the value survives a process
        // restart.
        productListImageWidth = width;
        setIntPref("product_list_image_width", productListImageWidth);
    }

    public final int getProductListImageWidth() {
        // A zero or negative field falls back to the stored preference (default 0), so a stored 0
        // is read again on every call.
        if (productListImageWidth <= 0) {
            productListImageWidth = this.getIntPref("product_list_image_width", 0);
        }
        return productListImageWidth;
    }

    public final void setProductListImageHeight(int height) {
        productListImageHeight = height;
        setIntPref("product_list_image_height", productListImageHeight);
    }

    public final int getProductListImageHeight() {
        if (productListImageHeight <= 0) {
            productListImageHeight = this.getIntPref("product_list_image_height", 0);
        }
        return productListImageHeight;
    }

    public final void setStringPref(String key, String value) {
        // Default preferences are fetched lazily; commit writes synchronously and blocks until the
        // write is done.
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public final String getStringPref(String key, String defaultValue) {
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(key, defaultValue);
    }

    public final void setIntPref(String key, int value) {
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final int getIntPref(String key, int defaultValue) {
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt(key, defaultValue);
    }

    public static MainApplication getInstance() {
        // Throws when called before onCreate has run, for example from code executed in
        // attachBaseContext.
        if (instance == null) {
            Logger.error(logTag, "throw new IllegalStateException(No MainApplication instance)");
            throw new IllegalStateException("No MainApplication instance");
        }
        return instance;
    }

    public static long getTodayMillis() {
        Calendar c = Calendar.getInstance();
        String day, month, year;
        // Calendar.MONTH counts from 0, hence the +1; day 7 of month index 2 yields "07-03-"
        // followed by the four-digit year.
        day = String.format("%02d", c.get(Calendar.DATE));
        month = String.format("%02d", (c.get(Calendar.MONTH) + 1));
        year = String.format("%04d",c.get(Calendar.YEAR));
        String myDate = day + "-" + month + "-" + year;

        // Parsing the date back in the default time zone drops the time of day, so the result is
        // local midnight today in epoch ms; a parse failure returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = sdf.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0l;
        }
        return (date.getTime());
    }


    /**
     * Load an image specified by the resourceId.
     *
     * @param resourceId raw resource id of the image
     * @return The decoded bitmap, wrapped by BitmapDrawable.
     */
    public final BitmapDrawable loadBitmapDrawable(int resourceId) {
        BitmapDrawable bitmapDrawable = null;

        Resources res = getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 halves memory per pixel; inPurgeable and inInputShareable are ignored from API
        // level 21.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        java.io.InputStream in = getResources().openRawResource(resourceId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                Logger.error(logTag, "loadBitmapDrawable close Error : " + e.getMessage());
            }
        }
        // decodeStream returns null for data it cannot decode, which gives a drawable with no
        // bitmap.
        bitmapDrawable = new BitmapDrawable(res, bitmap);

        return bitmapDrawable;
    }


    public final void addHomeShortcut(Context mContext) {
        // Removes any existing shortcut for this app before adding one; the removal uses this
        // application's context, not mContext.
        removeHomeShortcut(this);
        removeHomeShortcut(this);
        // Launcher broadcast carrying the launch intent, the app label, duplicate set to false and
        // the icon resource.
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

        String name = null;
        try {
            final PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo appInfo =
                    packageManager.getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {}

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(mContext, com.galrilix.card.R.drawable.ic_launcher));
        mContext.sendBroadcast(intent);
    }

    public static void removeHomeShortcut(Context mContext) {
        // The uninstall broadcast identifies the shortcut by the same label and launch intent that
        // addHomeShortcut sends.
        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        String name = null;
        try {
            final PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo appInfo =
                    packageManager.getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {}

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        mContext.sendBroadcast(intent);
    }

    /** Keeps the favourites count for the launcher badge ("badge_count"). */
    public final void updateBadgeCount() {
        // BadgeCounter.getBadgeCount is static, so this does not need getUserDataManager to have
        // run.
        setIntPref("badge_count", com.lanranix.galrilix.favorite.BadgeCounter.getBadgeCount());
    }

    public final com.lanranix.galrilix.favorite.BadgeCounter getUserDataManager() {
        // Created on first use and then kept for the life of the process; the same holds for the
        // session manager below.
        if (userDataManager == null) {
            userDataManager = new com.lanranix.galrilix.favorite.BadgeCounter();
        }
        return userDataManager;
    }

    public final com.lanranix.galrilix.manager.SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new com.lanranix.galrilix.manager.SessionManager(this);
        }
        return sessionManager;
    }

    /**
     * Returns the device id, loading it first if it is not cached in memory yet.
     */
    public final String getDeviceId2() {
        // Null or empty means not loaded yet; loadDeviceId fills the field as a side effect, so
        // its return value is not needed here.
        if (deviceId == null || deviceId.length() == 0) {
            loadDeviceId(getApplicationContext());
        }
        return deviceId;
    }

    /**
     * Loads the device id into memory, falling back to the telephony id, a generated id or a
     * random one, and stores it in the "DataCache" preferences.
     *
     * @param context context used to read the preferences and system services
     * @return the device id
     */
    public final String loadDeviceId(Context context) {
        // Sources are tried in order: the in-memory field, the "My_Device_Id" preference, the
        // telephony id, ViewUtils.getUniqueId, then a random id. Each later step runs only while
        // the id is still null or empty.
        if (deviceId != null && deviceId.length() > 0) {
            return deviceId;
        }

        SharedPreferences pref = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (deviceId == null || deviceId.length() == 0) {
            deviceId = pref.getString("My_Device_Id", null);
        }

        if(TextUtils.isEmpty(deviceId)) {
            // DeviceIdHelper.load runs when the stored id is empty, but it does not set deviceId
            // here.
            DeviceIdHelper.getInstance().load(getApplicationContext());
        }

        if(deviceId == null || deviceId.length() == 0) {
            try {
                deviceId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
            if(deviceId != null) {
                // Any non-null telephony id is stored, so the next start reads it straight from
                // the preferences.
                editor.putString("My_Device_Id", deviceId).commit();
            }
        }

        if(deviceId == null || deviceId.length() == 0) {
            deviceId = ViewUtils.getUniqueId(context);
            if(deviceId != null && deviceId.length() > 0) {
                editor.putString("My_Device_Id", deviceId).commit();
            }
        }

        if(deviceId == null || deviceId.length() == 0) {
            // Base-36 text of a random long (35 becomes "z" and 36 becomes "10"); it is stored at
            // once, so the id stays the same across starts.
            deviceId = Long.toString(Math.abs(new Random().nextLong()), 36);
            editor.putString("My_Device_Id", deviceId).commit();
        }

        return deviceId;
    }

    public final void setTabIndex(int index) {
        tabIndex = index;
    }

    public final int getTabIndex() {
        return tabIndex;
    }

    public final void setChannelTag(int tag) {
        // Persisted so getChannelTag can restore the tag after a restart.
        channelTag = tag;
        setIntPref("CurrentChannelTag", channelTag);
    }

    public final int getChannelTag() {
        // -1 is the not-loaded marker set in onCreate; the stored value, default 0, is then read
        // once and cached.
        if (channelTag == -1) {
            channelTag = getIntPref("CurrentChannelTag", 0);
        }
        return channelTag;
    }

    /**
     * Fetches API and city data off the main thread for refreshServerData; as an inner class it
     * sends its broadcast through the application.
     */
    private final class RefreshServerDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set to 1 only when both updates finish without an exception.
         */
        int resultCode = 0;

        private Context appContext = null;

        private RefreshServerDataTask(Context context) {
            super();
            appContext = context;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return fetchServerData();
        }

        protected final Void fetchServerData() {
            try {
                // Each update runs only while its own completion flag is false, so a repeated task
                // skips work that is already done.
                if(!ApiClient.initialized) ApiClient.update(appContext);
                if(!CityList.getInstance(appContext.getApplicationContext()).isUpdateOk) {
                    CityList.getInstance(appContext.getApplicationContext()).updateDataFromApi(appContext.getApplicationContext());
                }
                resultCode = 1;
            } catch (ServerFormatException e) {
                Logger.error(logTag, "ServerFormatException : " + e.toString());
            } catch (ServerReturnFailException e) {
                Logger.error(logTag, "ServerReturnFailException : " + e.getReason());
            } catch (Exception e) {
                Logger.error(logTag, " exception = " + e.getMessage());
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Sent on the main thread whether or not the fetch succeeded; receivers cannot tell
            // success from failure by this intent alone.
            sendBroadcast(new Intent("GALRILIX_CATEGORY_UPDATE"));
        }
    }

    final void refreshServerData() {
        if (refreshing == false) {
            refreshing = true;

            try {
                if (refreshTask != null) {
                    // A still-running earlier task is cancelled with interruption before the new
                    // one starts.
                    if (refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
                        refreshTask.cancel(true);
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, "RefreshServerData Stop Task Error : " + e.getMessage());
            }

            // execute() on API level 11 and above uses the serial executor, so tasks from this
            // class run one at a time.
            refreshTask = new RefreshServerDataTask(this).execute();
        }
    }

    // ga
    public static void trackAppStart() {
        appStarted = true;
        // The elapsed time since onCreate set startTime (for example 1,250 ms) is sent as a timing
        // hit. &utc is the timing category, &utt the time and &utv the variable name.
        long appStartTimeMilliSeconds = System.currentTimeMillis() - getInstance().startTime;
        Tracker t = getInstance().getTracker(TrackerId.APP_TRACKER);
        HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder();
        timingBuilder.set("&utc", "AppStart");
        timingBuilder.set("&utt", Long.toString(appStartTimeMilliSeconds));
        timingBuilder.set("&utv", "Start");
        t.send(timingBuilder.build());
    }

    // ga
    public final synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerId trackerId) {
        // Every id gets a tracker from the same app_tracker configuration with exception reporting
        // on; synchronized so two threads cannot create two trackers for one id.
        if (!trackers.containsKey(trackerId)) {
            com.google.android.gms.analytics.Tracker t;
            t = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
            t.enableExceptionReporting(true);
            trackers.put(trackerId, t);
        }

        return trackers.get(trackerId);
    }

    // ga
    public static void trackEvent(String category, String label, String value) {
        com.google.android.gms.analytics.Tracker t =
                getInstance().getTracker(TrackerId.APP_TRACKER);
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // The value argument goes into the action field (&ea) and the label into &el; no numeric
        // event value is set.
        eventBuilder.set("&ec", category);
        eventBuilder.set("&ea", value);
        eventBuilder.set("&el", label);
        t.send(eventBuilder.build());
    }

    public final synchronized void resetSessionKey() {
        // A new key makes any finish callback carrying the previous key do nothing.
        sessionKey = System.currentTimeMillis();
    }

    public final synchronized long getSessionKey() {
        return sessionKey;
    }

    public final synchronized I2WFiniListener getFiniListener() {
        return finiListener;
    }

    public final synchronized boolean isAppActive() {
        return appActive;
    }

    /**
     * Null until initExecutor is called; getExecutor returns it as is, so callers must initialise
     * it first.
     */
    private Executor executor = null;

    public final void initExecutor() {
        if(executor == null) {
            // One worker thread, so submitted tasks run one at a time in submission order.
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public final Executor getExecutor() {
        return executor;
    }

    /**
     * Static form of the id lookup without the in-memory field or DeviceIdHelper; it reads and
     * writes the same "My_Device_Id" preference but does not set deviceId.
     */
    public static String readDeviceId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String id = pref.getString("My_Device_Id", null);

        // If id is not available or empty try to get the device id
        // or create a new one for the app
        if(id == null || id.length() == 0) {
            try {
                id = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
            } catch (SecurityException e) {
                id = null;
            }
            if(id != null) {
                editor.putString("My_Device_Id", id).commit();
            }
        }

        if(id == null || id.length() == 0) {
            id = ViewUtils.getUniqueId(context);
            if(id != null && id.length() > 0) {
                editor.putString("My_Device_Id", id).commit();
            }
        }

        if(id == null || id.length() == 0) {
            id = Long.toString(Math.abs(new Random().nextLong()), 36);
            editor.putString("My_Device_Id", id).commit();
        }

        return id;
    }

    // If "ui_mode_source" is not set, the server value for the given tag is used.
    public static int getUiModeFlag(Context context, int localTag) {

        SharedPreferences pref = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);

        // Stored override: -1 (absent) uses the server value for the tag, 1 forces mode 1, and any
        // other value forces 0.
        int mode = pref.getInt("ui_mode_source", -1);
        if(mode == -1) {
            int server_tag = 0;
            // Tags 2, 4 and 5 read their own server keys; any other tag, for example 3, reads
            // rs_uimode_server.
            switch(localTag) {
                case 2: server_tag = pref.getInt("bl_uimode_server", 0); break;
                case 4: server_tag = pref.getInt("sh_uimode_server", 0); break;
                case 5: server_tag = pref.getInt("es_uimode_server", 0); break;
                default: server_tag = pref.getInt("rs_uimode_server", 0); break;
            }
            mode = server_tag;
        } else if(mode == 1) {
            mode = 1;
        } else {
            mode = 0;
        }
        // Collapses the result to 0 or 1; for example, a server value of 2 with no override
        // returns 0.
        return mode == 1 ? 1 : 0;
    }
}
