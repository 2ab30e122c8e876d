package com.galrilix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrilix.home.CityChooserFragment;
import com.galrilix.interactor.CacheModelFactory;
import com.galrilix.intro.AppGuideActivity;
import com.galrilix.util.User;
import com.google.firebase.provider.FirebaseInitProvider;
import com.lanranix.galrilix.IntroductionActivity;
import com.lanranix.galrilix.util.KeychainManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Test helper: the stand-in backend and the app's start as Android runs it (launcher, guide, MainActivity),
 * so that each job's test begins where the program hands it on.
 */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    /**
     * Starts the stand-in backend once per Robolectric sandbox and points the app at it (the galrilix.api.host and
     * lanranix.deals.baseUrl settings, which are the JVM's: another sandbox's harness may have pointed it at its own server).
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) server = StubServer.start(0);
        System.setProperty("galrilix.api.host", server.getBaseUrl().replaceAll("/+$", ""));
        System.setProperty("lanranix.deals.baseUrl", server.getBaseUrl().replaceAll("/+$", "") + "/deals/");
        return server;
    }

    /** What Android does when the process starts, and the person's answers on first start. */
    public static Application prepareDevice() throws Exception {
        server();
        // Each test is a new app process: the singletons that a process start would build anew
        User.instance = null;
        KeychainManager.instance = null;
        CacheModelFactory.cache.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers when the process starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // Android grants the manifest's install-time permissions; the person allows what the first start asks for
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        // As on a device without Google Play services, nothing answers the advertising-id service
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        releaseAdIdWaits();
        return app;
    }

    /**
     * Facebook's SDK asks that service from the Application's onCreate, before a test can declare it unbindable,
     * and then waits for it without end on a shared executor thread. A device without Play services refuses the
     * bind: the interrupt stands for that refusal, which the SDK catches.
     */
    public static void releaseAdIdWaits() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith("com.facebook.internal.AttributionIdentifiers")) {
                    thread.interrupt();
                    break;
                }
            }
        }
    }

    /** The launcher Activity, started as the home screen starts it. */
    public static IntroductionActivity launch() throws Exception {
        Application app = prepareDevice();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(IntroductionActivity.class, launch).setup().get();
    }

    /** Runs the start (splash, guide's enter button, first start's city) and returns MainActivity with its home tab shown. */
    public static MainActivity launchMain() throws Exception {
        return launchMain(null);
    }

    /**
     * As {@link #launchMain()}; a non-null action URI reaches MainActivity as its "action" extra, the way the
     * guide, BridgeActivity and the push relay hand it on.
     */
    public static MainActivity launchMain(String action) throws Exception {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = nextStarted();
        assertEquals(AppGuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(AppGuideActivity.class, next).setup().get();
        idle(300);
        guide.findViewById(com.mirevex.galrilix2.R.id.btn_enter).performClick();
        next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        if (action != null) next.putExtra("action", action);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1500);
        // On first start the city chooser covers home until the person picks a city
        if (currentPage(main) instanceof CityChooserFragment) {
            main.findViewById(com.mirevex.galrilix2.R.id.city_taipei).performClick();
            idle(1500);
        }
        return main;
    }

    /** Hands an Intent to the running MainActivity, as Android does for a singleTask Activity (onNewIntent). */
    public static void deliver(MainActivity main, Intent intent) {
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    /** An action URI for the running MainActivity, as BridgeActivity and a push hand it on. */
    public static void relay(MainActivity main, String action) {
        deliver(main, new Intent(main, MainActivity.class).putExtra("action", action));
    }

    /** Runs the main looper until the app starts another Activity (its network work runs on other threads). */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            releaseAdIdWaits();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(100);
        }
        throw new AssertionError("no Activity was started within 30 s");
    }

    /** Lets the app's background work and the main looper run for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown in the activity's fragment container (MainActivity: R.id.container). */
    public static Fragment currentPage(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.mirevex.galrilix2.R.id.container);
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
