/*
 * Robolectric tests drive the card section's store screens against a local StubServer. setUp
 * starts a fresh server before each test and tearDown stops it. Each test builds the activity
 * under test, waits with AppHarness.idleUntil until the server's answer shows on screen, then taps
 * and drags and follows the Intents the screens start. The map tests replace Google Maps classes,
 * and in one test the Play services location classes, with shadows, so FakeMaps.last records the
 * markers and camera the screen sets. The first test rewrites the served data before launching, so
 * it restarts the server on a modified copy.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrilix.card.adapter.StoreListAdapter;
import com.galrilix.card.model.CityCatalog;
import com.galrilix.card.network.BannerTask;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.store.StoresMapActivity;
import com.galrilix.storeMap.FakeMaps;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.CameraPosition;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import stubserver.StubServer;

/** Find partner stores in the store list (filters, maps, version check) and open a store. */
@RunWith(RobolectricTestRunner.class)
public class StoresJobTest {
    /**
     * The running stub backend. The first test replaces it with an instance serving a rewritten
     * data file, so tearDown stops whichever instance is current at the end.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps one test's changes to the served data, such as renamed
        // or added stores, from reaching the next.
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storeListLoadsStoresAndABranchOpensTheStoreScreen() throws Exception {
        // Parses the default data file into a mutable JSON tree, so stores can be added before any
        // screen asks the server for them.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(java.nio.file.Paths.get(StubServer.DEFAULT_DATA))).getAsJsonObject();
        com.google.gson.JsonArray stores = data.getAsJsonObject("card").getAsJsonArray("stores");
        for (int n = 3; n <= 12; n++) { // the first store's city (Taipei, 2 stores) gets 10 more: 2 pages
            // Each copy clones store 0 and changes only its branch id and name, so it keeps that
            // store's city and category. n running from 3 to 12 gives ids 7103 to 7112 and names
            // up to "Taipei store 12".
            com.google.gson.JsonObject st = stores.get(0).getAsJsonObject().deepCopy();
            st.addProperty("mbranch_id", 7100 + n);
            st.addProperty("branch_name", "Taipei store " + n);
            stores.add(st);
        }
        // The modified tree goes to a temp file. The old server is stopped before a new one is
        // started on that file.
        java.nio.file.Path file = java.nio.file.Files.writeString(java.nio.file.Files.createTempFile("data", ".json"), data.toString());
        server.stop();
        server = CardTestSupport.startServer(file);
        // setup() runs the activity through create, start and resume, so the list's first load
        // begins at once.
        final StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        // storeAdapter is a private field of the activity, so CardTestSupport.field reads it by
        // reflection.
        final StoreListAdapter adapter = CardTestSupport.field(list, "storeAdapter");
        com.galrilix.AppHarness.idleUntil(() -> adapter.getCount() > 0);
        assertTrue("the list has room on screen", list.findViewById(R.id.lv_store_list).getHeight() > 0);
        assertEquals(View.VISIBLE, list.getToolbar().findViewById(R.id.rl_city_filter).getVisibility());
        assertEquals(list.getString(R.string.gomajicard_default_city_name),   // no city chosen yet
                ((TextView) list.getToolbar().findViewById(R.id.tv_city_filter_label)).getText().toString());
        ListView rows = list.findViewById(R.id.lv_store_list);
        // layOut measures and positions the whole window so that rows exist as child views.
        com.galrilix.AppHarness.layOut(rows.getRootView());
        // getChildAt counts from the first visible position, so the header count minus that
        // position gives the first store row. For example, 1 header and first visible position 0
        // give child 1.
        View first = rows.getChildAt(rows.getHeaderViewsCount() - rows.getFirstVisiblePosition());
        Rect bar = new Rect(), firstName = new Rect(); // the category bar leaves the first store's name in sight (rows go on under Pay)
        assertTrue(list.findViewById(R.id.rl_category_filter).getGlobalVisibleRect(bar) && first.findViewById(R.id.tv_branch_name).getGlobalVisibleRect(firstName) && !Rect.intersects(bar, firstName));
        // a pull that starts on a store row reloads the list: the server's new names show
        for (com.google.gson.JsonElement st : server.store.data.getAsJsonObject("card").getAsJsonArray("stores"))
            st.getAsJsonObject().addProperty("branch_name", st.getAsJsonObject().get("branch_name").getAsString() + " 2");
        // Dragging the first row 300 px down starts the pull. The wait below passes only once row
        // 0 carries the " 2" suffix that the server now appends.
        com.galrilix.AppHarness.drag(first, 300);
        com.galrilix.AppHarness.idleUntil(() -> adapter.getBranch(0).getBranchName().endsWith(" 2"));
        // a finger scrolling the list to its end gets the next page: all 12 of the city's stores, the last of which opens its store
        for (int i = 0; i < 30 && rows.canScrollList(1); i++) com.galrilix.AppHarness.drag(rows, -200);
        // 12 is the city's 2 stock stores plus the 10 copies. The count reaches it only after a
        // second page has been fetched.
        com.galrilix.AppHarness.idleUntil(() -> adapter.getCount() == 12);
        com.galrilix.AppHarness.tapText(rows, "Taipei store 12 2");
        // Other activities may be started on the way, so the loop discards Intents until it meets
        // the one for StoreActivity.
        Intent open = com.galrilix.AppHarness.nextStarted();
        while (!StoreActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = com.galrilix.AppHarness.nextStarted();
        }
        // 7112 is 7100 + 12, the id given to the last copy.
        assertEquals(7112, open.getIntExtra("mbranchId", -1));

        // Robolectric only records started activities, so the captured Intent is used to build the
        // StoreActivity by hand.
        final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, open).setup().get();
        com.galrilix.AppHarness.idleUntil(() -> {
            TextView name = (TextView) store.findViewById(R.id.tv_branch_name);
            // The name view may be missing until the store's data arrives, so null is checked
            // before its text is read.
            return name != null && name.getText().length() > 0;
        });
        assertEquals("Taipei store 12 2", ((TextView) store.findViewById(R.id.tv_branch_name)).getText().toString());
        // the share panel's e-mail row writes a mail about this store
        com.galrilix.AppHarness.tap(store.findViewById(R.id.btn_share));
        View email = null; // the row in the share panel shown on the screen (another window, e.g. the list's keyboard guard, may open later)
        // The share panel is a window of its own, so every root view that WindowManagerGlobal
        // knows is searched, and the first that holds the e-mail row wins.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames())
            if (email == null) email = windows.getRootView(window).findViewById(R.id.ll_share_email);
        com.galrilix.AppHarness.tap(email);
        Intent mail = com.galrilix.AppHarness.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject begins with the store's name followed by ": ".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Taipei store 12 2: "));
    }

    /**
     * The category popup's rows, as the person sees them after tapping the category bar; the bar slides away as the list
     * scrolls down (past its banner), a short scroll up brings it back.
     */
    private static ViewGroup categoryRows(StoreListActivity list) throws Exception {
        View bar = list.findViewById(R.id.rl_category_filter);
        // A downward drag by the bar's own height scrolls the list back enough to reveal the bar
        // before it is tapped.
        com.galrilix.AppHarness.drag(list.findViewById(R.id.lv_store_list), bar.getHeight());
        com.galrilix.AppHarness.tap(bar);
        // The popup is private to the activity. The first child of its content holds one row per
        // category, and the tests index into these rows.
        PopupWindow popup = CardTestSupport.field(list, "categoryPopup");
        return (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
    }

    @Test
    public void aCategoryFilterReplacesTheListAndAFilterWithNoMatchSaysSo() throws Exception {
        new BannerTask().execute(); // the cities and categories, as UpdateService loads them
        // The popup's categories come from CityCatalog, so the test waits until the catalog has
        // loaded before building the list.
        com.galrilix.AppHarness.idleUntil(() -> CityCatalog.getInstance().isLoaded());
        final StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        final StoreListAdapter adapter = CardTestSupport.field(list, "storeAdapter");
        // 2 is the default city's store count in the stock data, before any filter is applied.
        com.galrilix.AppHarness.idleUntil(() -> adapter.getCount() == 2);

        com.galrilix.AppHarness.tap(categoryRows(list).getChildAt(2)); // "Cafe"
        // After the filter only store 7002 remains, so the adapter's rows are replaced rather than
        // added to.
        com.galrilix.AppHarness.idleUntil(() -> adapter.getCount() == 1 && adapter.getBranch(0).getId() == 7002);

        com.galrilix.AppHarness.tap(categoryRows(list).getChildAt(3)); // "Beauty": none in this city
        final TextView message = (TextView) list.findViewById(R.id.tv_list_error_msg);
        // The message view is waited on becoming visible before its text is compared.
        com.galrilix.AppHarness.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No stores match this filter.", message.getText().toString());
    }

    @Test
    @Config(shadows = {FakeMaps.ShadowMapFragment.class, FakeMaps.ShadowCameraUpdateFactory.class,
            FakeMaps.ShadowBitmapDescriptorFactory.class})
    public void theStoreAddressOpensTheMapWithTheStoreMarked() throws Exception {
        // Opens store 7002 directly through the mbranchId extra, without going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("mbranchId", 7002);
        final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, open).setup().get();
        com.galrilix.AppHarness.idleUntil(() -> ((TextView) store.findViewById(R.id.tv_branch_name)).getText().length() > 0);
        com.galrilix.AppHarness.scrollAndTap(store.findViewById(R.id.rl_branch_address));
        Intent map = com.galrilix.AppHarness.nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());

        // FakeMaps.last is static and outlives earlier tests, so it is cleared first. The wait
        // below then sees only this map.
        FakeMaps.last = null;
        Robolectric.buildActivity(MapActivity.class, map).setup();
        com.galrilix.AppHarness.idleUntil(() -> FakeMaps.last != null && !FakeMaps.last.liveMarkers().isEmpty());
        // The first live marker's title must match the store opened above.
        assertEquals("Bean Cafe Da'an", FakeMaps.last.liveMarkers().get(0).get("title"));

        // The store screen is still usable after the map Intent, so its intro row is tapped next.
        com.galrilix.AppHarness.scrollAndTap(store.findViewById(R.id.rl_branch_intro));
        Intent intro = com.galrilix.AppHarness.nextStarted();
        // Trailing slashes are stripped from the base URL, so the expected prefix has exactly one
        // slash before card/page/ whatever form getBaseUrl returns.
        assertTrue(intro.getStringExtra("url"), intro.getStringExtra("url").startsWith(server.getBaseUrl().replaceAll("/+$", "") + "/card/page/"));
    }

    /** Google Play services' location client (a device): it connects at once and knows where the device is. */
    @Implements(className = "com.google.android.gms.common.api.internal.zabe")
    public static class ShadowLocationClient {
        /**
         * Connection callbacks taken from the constructor, kept in insertion order without
         * duplicates. connect posts to each of them.
         */
        private final Set<Object> callbacks = new LinkedHashSet<>();
        private boolean connected;

        /**
         * Replaces the constructor. Of its arguments only the connection callback list is kept.
         */
        @Implementation
        protected void __constructor__(Context c, Lock lock, Looper looper, ClientSettings settings, GoogleApiAvailability a,
                Api.AbstractClientBuilder<?, ?> builder, Map<?, ?> apis, List<?> connectionCallbacks, List<?> failedListeners,
                Map<?, ?> clients, int autoManageId, int signInMode, ArrayList<?> callbacksAndListeners) {
            callbacks.addAll(connectionCallbacks);
        }

        @Implementation
        protected void connect() {
            connected = true;
            // Each onConnected is posted to the main looper instead of being called directly, so
            // it runs when the test next idles the looper. The bundle passed is null.
            for (Object cb : callbacks) new Handler(Looper.getMainLooper()).post(() -> ((GoogleApiClient.ConnectionCallbacks) cb).onConnected(null));
        }

        @Implementation
        protected boolean isConnected() { return connected; }

        @Implementation
        protected void disconnect() { connected = false; }
    }

    /** The fused location API of that client: the last location is FakeMaps.devicePlace. */
    @Implements(className = "com.google.android.gms.internal.location.zzau")
    public static class ShadowFusedLocationApi {
        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            // Every call builds a new Location with provider "fused" at FakeMaps.devicePlace.
            Location l = new Location("fused");
            l.setLatitude(FakeMaps.devicePlace.latitude);
            l.setLongitude(FakeMaps.devicePlace.longitude);
            return l;
        }

        /**
         * Returning null means no updates are ever delivered, so in this test the device's place
         * comes from getLastLocation alone.
         */
        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient c, LocationRequest r, LocationListener l) { return null; }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient c, LocationListener l) { return null; }
    }

    @Test
    @Config(shadows = {FakeMaps.ShadowMapFragment.class, FakeMaps.ShadowCameraUpdateFactory.class,
            FakeMaps.ShadowBitmapDescriptorFactory.class, ShadowLocationClient.class, ShadowFusedLocationApi.class})
    public void theListsMapShowsTheStoresAroundTheDevice() throws Exception {
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        // The overflow button is found by its content description. Its rows then appear in the
        // latest popup window, where "Map" is tapped.
        com.galrilix.AppHarness.tapText(list.getToolbar(), list.getString(R.string.abc_action_menu_overflow_description));
        com.galrilix.AppHarness.tapText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Map");
        Intent map = com.galrilix.AppHarness.nextStarted();
        while (!StoresMapActivity.class.getName().equals(map.getComponent().getClassName())) map = com.galrilix.AppHarness.nextStarted();
        FakeMaps.last = null;
        Robolectric.buildActivity(StoresMapActivity.class, map).setup();
        // Waits until the fake map's camera latitude is no longer zero, that is, until something
        // has moved the camera.
        com.galrilix.AppHarness.idleUntil(() -> FakeMaps.last != null && FakeMaps.last.camera.target.latitude != 0);
        // the map reports the camera's move, as the device's map does
        Map<String, Object> listeners = CardTestSupport.field(FakeMaps.last, "listeners");
        Object onChange = listeners.get("setOnCameraChangeListener");
        Method call = onChange.getClass().getMethod("onCameraChange", CameraPosition.class);
        // The listener's class need not be public, so the method is made accessible before invoke.
        call.setAccessible(true);
        call.invoke(onChange, FakeMaps.last.camera);
        // Two markers are expected for the stores around the current camera position.
        com.galrilix.AppHarness.idleUntil(() -> FakeMaps.last.liveMarkers().size() == 2);
    }

    @Test
    public void theSideMenusLastRowChecksTheVersion() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup(); // loads the backend configuration
        // The Intent that the splash screen starts is taken off the queue and dropped.
        com.galrilix.AppHarness.nextStarted();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        // Clearing earlier dialogs keeps the wait below from matching a stale one.
        ShadowAlertDialog.reset();
        // Row index 7 is the side menu's last row.
        CardTestSupport.tapSideMenu(list, 7);
        // the server's title for an up-to-date version, under the running version's name
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("v1.0\nNew version"));
    }
}
