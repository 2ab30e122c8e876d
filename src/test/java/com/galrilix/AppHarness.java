package com.galrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.galrilix.home.CityChooserFragment;
import com.galrilix.interactor.CacheModelFactory;
import com.galrilix.model.UserDataBean;
import com.galrilix.intro.AppGuideActivity;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.util.GalrilixBeanDataUtil;
import com.galrilix.util.User;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanranix.galrilix.IntroductionActivity;
import com.lanranix.galrilix.util.KeychainManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
     * Starts the stand-in backend once per Robolectric sandbox and points the app at it (the galrilix.api.host,
     * lanranix.deals.baseUrl and galrilix.card.api_base_url settings, which are the JVM's: another sandbox's harness may
     * have pointed them at its own server).
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) server = StubServer.start(0);
        System.setProperty("galrilix.api.host", server.getBaseUrl().replaceAll("/+$", ""));
        System.setProperty("lanranix.deals.baseUrl", server.getBaseUrl().replaceAll("/+$", "") + "/deals/");
        System.setProperty("galrilix.card.api_base_url", server.getBaseUrl().replaceAll("/+$", "") + "/card/");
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

    /** The controller of the MainActivity that launchMain started last, to pause and resume it as Android does. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> shell;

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
        tap(guide.findViewById(com.mirevex.galrilix2.R.id.btn_enter));
        next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        if (action != null) next.putExtra("action", action);
        shell = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = shell.get();
        idle(1500);
        // On first start the app asks "Share this screenshot?" over the city chooser, which covers home until the person picks a city
        for (Dialog ask : ShadowDialog.getShownDialogs())
            if (ask.isShowing() && texts(ask.getWindow().getDecorView()).contains(main.getString(com.mirevex.galrilix2.R.string.dialog_screenshot_msg)))
                tap(((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE));
        if (currentPage(main) instanceof CityChooserFragment) {
            tap(main.findViewById(com.mirevex.galrilix2.R.id.city_taipei));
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

    /** Runs the app, its clock moving on, until it starts another Activity (its network work runs on other threads). */
    public static Intent nextStarted() throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets the app's background work and the main looper run, its clock moving on, until the condition holds (at most 30 s). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600; i++) {
            releaseAdIdWaits();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 30 s");
    }

    /** Lets the app's background work and the main looper run for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) writeScreens();
    }

    /**
     * Under NATIVE graphics (-Drobolectric.graphicsMode=NATIVE) each idle writes a PNG of the screens shown (the resumed
     * activities and the latest dialog) to target/screens/, named by the test and a running number.
     */
    private static void writeScreens() {
        String test = "screen";
        for (StackTraceElement e : new Throwable().getStackTrace())
            if (e.getClassName().endsWith("Test")) { test = e.getClassName().replaceAll(".*\\.", "") + "." + e.getMethodName(); break; }
        List<View> roots = new ArrayList<>();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) roots.add(a.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        for (View root : roots) {
            int n = Integer.getInteger("screens.n", 0) + 1; // one count across the sandboxes' class loaders
            System.setProperty("screens.n", String.valueOf(n));
            layOut(root);
            writePng(root, String.format("%s-%04d", test, n));
        }
    }

    /** Draws the view into target/screens/{name}.png. */
    public static File writePng(View root, String name) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png;
    }

    /** Lays the window out at its size, as the frame that Robolectric's paused clock holds back would. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /**
     * Taps the view as a finger does: a touch at its centre, sent to its window's root view, so that whatever a person
     * would hit there takes it. The view must be shown on the screen with a size.
     */
    public static void tap(View view) {
        View root = view.getRootView();
        layOut(root);
        Rect box = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(box) || box.isEmpty())
            throw new AssertionError("not shown on the screen: " + view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, box.exactCenterX(), box.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the view at its centre, drawn down by dy px (up when negative) and lifted, sent to the window. */
    public static void drag(View view, int dy) {
        View root = view.getRootView();
        layOut(root);
        Rect box = new Rect();
        assertTrue(view.getGlobalVisibleRect(box));
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action, box.exactCenterX(), box.exactCenterY() + dy * Math.min(i, 3) / 3f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        drawFrames(root, 0); // the frame after the finger lifts starts what it set moving
    }

    /**
     * The window's frames over the given time, each drawn at its time as a device draws it: Robolectric's paused clock
     * draws none, so what moves only as it is drawn (a view's animation, whose end a pull to refresh waits for; a pager's
     * or tab row's slide) moves here.
     */
    public static void drawFrames(View view, long millis) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        for (long t = 0; t <= millis; t += 16) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /**
     * Scrolls what holds the view (a ScrollView, NestedScrollView or list) until the view is on the screen, as a
     * person scrolls, then taps it at its centre.
     */
    public static void scrollAndTap(View view) {
        scrollTo(view);
        tap(view);
    }

    /** Scrolls what holds the view until the view is on the screen, as a person scrolls. */
    public static void scrollTo(View view) {
        layOut(view.getRootView());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(view.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view shown under v whose text or description is the text (a list's, dialog's or popup's row, a tab, a
     * toolbar button) at its centre, scrolling the list that holds it down to it first, as a person does.
     */
    public static void tapText(View v, String text) throws InterruptedException {
        for (int screen = 0; screen < 50; screen++) {
            layOut(v.getRootView());
            View shown = withText(v, text);
            if (shown != null) {
                scrollAndTap(shown);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration())); // a list's row takes the tap once it has shown pressed
                return;
            }
            View list = scrollable(v, 1);
            if (list == null) idle(100); // until the page has loaded
            else if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() * 2 / 3);
            else list.scrollBy(0, list.getHeight() * 2 / 3);
        }
        throw new AssertionError("not shown: " + text);
    }

    /** The view shown under v whose text or description is the text (a row, tab, button or cell), or null. */
    public static View withText(View v, String text) {
        for (View shown : all(v, View.class))
            if (shown.isShown() && (text.equals(String.valueOf(shown.getContentDescription()))
                    || shown instanceof TextView && text.contentEquals(((TextView) shown).getText()))) return shown;
        return null;
    }

    /** The view with this id, once the person has scrolled the lists shown until the row holding it is laid out. */
    public static View scrolledTo(Activity activity, int id) {
        View v = activity.findViewById(id);
        for (RecyclerView list : all(activity.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; (v == null || !v.isShown()) && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                layOut(list.getRootView());
                v = activity.findViewById(id);
            }
        }
        assertNotNull("shown after scrolling: " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    /**
     * The texts under the page as a person reads them from its top: the screen, then again after each scroll that moves
     * the list shown on it down by two thirds of its height, to its end. A list's row gives its texts once.
     */
    public static List<String> readDown(View page) {
        List<String> read = new ArrayList<>();
        Set<List<Object>> rows = new HashSet<>();
        for (int screen = 0; screen < 50; screen++) { // up to the top
            layOut(page.getRootView());
            View list = scrollable(page, -1);
            if (list == null) break;
            list.scrollBy(0, -list.getHeight());
        }
        for (int screen = 0; screen < 50; screen++) {
            layOut(page.getRootView());
            read.addAll(texts(page, rows));
            View list = scrollable(page, 1);
            if (list == null) break;
            list.scrollBy(0, list.getHeight() * 2 / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return read;
    }

    /** The first view under v, shown on the screen, that can scroll further (down: 1, up: -1). */
    private static View scrollable(View v, int direction) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v.canScrollVertically(direction)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i), direction);
                if (found != null) return found;
            }
        return null;
    }

    /** The views of the type under v that are shown (with their parents), depth first. */
    public static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    /** The views with the id under v that are shown (with their parents), depth first. */
    public static List<View> all(View v, int id) {
        List<View> found = all(v, View.class);
        found.removeIf(view -> view.getId() != id);
        return found;
    }

    /** The texts shown under the view stand apart on the screen: no two of their boxes overlap. */
    public static void assertTextsApart(View view) {
        layOut(view.getRootView());
        List<TextView> shown = new ArrayList<>();
        collectTextViews(view, shown, new HashSet<>());
        List<Rect> boxes = new ArrayList<>();
        for (TextView t : shown) {
            Rect box = new Rect();
            boolean visible = t.getGlobalVisibleRect(box); // a text scrolled out of sight has no box on the screen
            if (visible) {
                for (int i = 0; i < boxes.size(); i++)
                    if (Rect.intersects(box, boxes.get(i))) throw new AssertionError("\"" + t.getText() + "\" overlaps \"" + shown.get(i).getText() + "\"");
            }
            boxes.add(visible ? box : new Rect());
        }
    }

    /** Collects the texts under the view, less those of the list rows already read (each row: its list and position). */
    private static void collectTextViews(View view, List<TextView> found, Set<List<Object>> rows) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getParent() instanceof RecyclerView) {
            int row = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            if (row >= 0 && !rows.add(List.of(view.getParent(), row))) return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTextViews(((ViewGroup) view).getChildAt(i), found, rows);
    }

    /** The page shown in the activity's fragment container (MainActivity: R.id.container). */
    public static Fragment currentPage(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.mirevex.galrilix2.R.id.container);
    }

    /** Signs in on the sign-up page the app shows, as the person does: the phone, then the code the server sent by SMS. */
    public static <T extends FragmentActivity> T signIn(T main, String phone) throws Exception {
        // time passes (the app posts the sign-up page and the keyboard with short delays)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        idle(500);
        Fragment page = currentPage(main);
        assertTrue("sign-up page shown, not " + page, page instanceof SignUpFragment);
        View v = page.requireView();
        v.<EditText>findViewById(com.mirevex.galrilix2.R.id.etMobilePhone).setText(phone);
        scrollAndTap(v.findViewById(com.mirevex.galrilix2.R.id.btnSignUp));
        String code = null;
        for (int i = 0; i < 50 && code == null; i++) {
            idle(100);
            synchronized (server().store) {
                for (JsonObject p : server().store.signUps.values()) if (phone.equals(p.get("mobile").getAsString())) code = p.get("code").getAsString();
            }
        }
        assertNotNull("the server sent a code", code);
        v.<EditText>findViewById(com.mirevex.galrilix2.R.id.etVerificationCode).setText(code);
        scrollAndTap(v.findViewById(com.mirevex.galrilix2.R.id.btnVerify));
        for (int i = 0; i < 60 && (currentPage(main) == page || !User.getInstance().isSignedIn()); i++) idle(100);
        idle(2000);
        assertTrue("signed in", User.getInstance().isSignedIn());
        return main;
    }

    /** What the sign-in page leaves behind: the server's member uid saved as GalrilixBeanDataUtil saves it. */
    public static void saveUser(Context context, int uid) throws Exception {
        JsonObject u = server().store.users.get(uid);
        assertTrue(GalrilixBeanDataUtil.INSTANCE.saveGalrilixData(context, new Gson().fromJson(u, UserDataBean.GalrilixBean.class)));
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        return texts(view, new HashSet<>());
    }

    private static List<String> texts(View view, Set<List<Object>> rows) {
        List<TextView> shown = new ArrayList<>();
        collectTextViews(view, shown, rows);
        List<String> texts = new ArrayList<>();
        for (TextView t : shown) texts.add(t.getText().toString());
        return texts;
    }
}
