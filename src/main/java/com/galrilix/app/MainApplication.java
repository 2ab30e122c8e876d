package com.galrilix.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.galrilix.di.App_moduleKt;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.ui.live.LiveStreamingTask;
import com.google.android.gms.security.ProviderInstaller;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Application object. It sets instance in onCreate, so getAppContext works only after onCreate has
 * run. It is also the older deals line's Application (com.lanranix.galrilix.MainApplication, which
 * installs multidex), so that line's process-wide state is set up in this one process.
 */
public class MainApplication extends com.lanranix.galrilix.MainApplication {
    public final static String logTag = MainApplication.class.getSimpleName();
    public static MainApplication instance;
    public static Context context;
    public static final Companion Companion = new Companion();

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The companion form that the Java callers use (MainApplication.Companion.getAppContext()). */
    public static final class Companion {
        public MainApplication getInstance() { return MainApplication.getInstance(); }
        public Context getAppContext() { return MainApplication.getAppContext(); }
        public Context getContext() { return MainApplication.getContext(); }
    }

    /**
     * Throws IllegalStateException when called before onCreate has assigned instance.
     */
    public static Context getAppContext() {

        if (instance == null) {
            throw new IllegalStateException("No MainApplication instance");
        }

        return instance.getApplicationContext();
    }

    public final void initRxErrorHandler(){
        // Sends RxJava errors that no subscriber can receive to the log, instead of to the
        // thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> KLog.e(logTag, throwable));
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the SDK setup below, so anything that setup triggers can already call
        // getAppContext.
        instance = this;
        context = getApplicationContext();
        App_moduleKt.startKoinModules(this);

        KLog.init(false);
        new FlurryAgent.Builder().build(this, getString(R.string.galrilix_flurry_api_key));
        FacebookSdk.sdkInitialize(getApplicationContext());
        TrackingWrapperManager.initialize(this);

        initRxErrorHandler();

        // Update the security provider on old devices; failures are ignored
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception ignored) {
            }
        }
        AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
        // The live mini-player follows the person from screen to screen: each resumed Activity is offered it
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { LiveStreamingTask.INSTANCE.scheduleShow(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
