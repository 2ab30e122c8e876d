/*
 * Robolectric tests of the favourites tab. seedFavourites writes three favourites for member UID,
 * plus one product that has already ended, straight into the stub server's store. Each test then
 * signs in with saveUser, drives the tab, and reads back through favouriteIds which product ids
 * remain on the server. Every access to s.store happens inside a block synchronized on the store.
 * cleanUp logs out and removes the seeded rows and product, so the next test starts with none. The
 * helpers row, swipeLeft and favouriteList find the views the tests act on.
 */
package com.galrilix.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.util.User;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The favourites tab: the member's saved deals, and dropping the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {
    /**
     * The member whose favourites are seeded, checked and cleaned up.
     */
    private static final int UID = 90001;

    @After
    public void cleanUp() throws Exception {
        User.getInstance().logout(RuntimeEnvironment.getApplication());
        StubServer s = AppHarness.server();
        synchronized (s.store) {
            // Removes every favourite of UID, including ones the app added, along with the seeded
            // product 2901.
            s.store.favorites.removeIf(f -> f.get("gm_uid").getAsInt() == UID);
            s.store.products.remove(2901);
        }
    }

    @Test
    public void favouritesTabListsAndDropsExpired() throws Exception {
        seedFavourites();
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, UID);
        AppHarness.tap(main.findViewById(R.id.tab_favorite));
        AppHarness.idle(2000);
        FavoriteFragment list = favouriteList(main);
        List<String> shown = AppHarness.texts(list.requireView());
        assertTrue(shown.toString(), shown.contains("Omakase lunch set") && shown.contains("Autumn buffet"));
        swipeLeft(row(list.requireView(), "Aroma massage 60 min")); // a finger's swipe to the left removes it
        AppHarness.idle(1500);
        // The swipe removed 2004, leaving 2001 and the ended 2901, in sorted order.
        assertEquals(List.of(2001, 2901), favouriteIds());

        Toolbar bar = main.findViewById(R.id.favo_actionbar);
        AppHarness.tap(bar.getMenu().getItem(0).getActionView());
        AppHarness.idle(300);
        AppHarness.tap(list.requireView().findViewById(R.id.btn_expire_delete));
        // The positive button confirms the delete. Only 2901, the ended product, is expected to
        // go.
        AppHarness.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHarness.idle(1500);
        assertEquals(List.of(2001), favouriteIds());
    }

    @Test
    public void channelFilterLeavesOnlyThatChannelsFavourites() throws Exception {
        seedFavourites();
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, UID);
        AppHarness.tap(main.findViewById(R.id.tab_favorite));
        AppHarness.idle(2000);
        FavoriteFragment list = favouriteList(main);
        AppHarness.tap(list.requireView().findViewById(R.id.ll_favorite_filter));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(); // the filter's rows
        AppHarness.tapText(filter, main.getString(R.string.navigation_title_bt)); // the third entry: channel 8
        AppHarness.idle(1500);
        List<String> shown = AppHarness.texts(list.requireView());
        assertTrue(shown.toString(), shown.contains("Aroma massage 60 min"));
        // The channel 7 favourites must no longer be listed.
        assertTrue(shown.toString(), !shown.contains("Omakase lunch set") && !shown.contains("Autumn buffet"));
    }

    @Test
    public void favoritesUriOpensTheTabWithTheList() throws Exception {
        seedFavourites();
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, UID);
        // a push or web page hands the favorites action to the running MainActivity
        AppHarness.relay(main, "GALRILIX://favorites");
        // relay makes MainActivity start a new Intent asking for tab index 2. deliver then hands
        // that Intent back to the same activity.
        android.content.Intent tab = AppHarness.nextStarted();
        assertEquals(2, tab.getIntExtra("default_tab", -1));
        AppHarness.deliver(main, tab);
        AppHarness.idle(2000);
        List<String> shown = AppHarness.texts(favouriteList(main).requireView());
        assertTrue(shown.toString(), shown.contains("Omakase lunch set") && shown.contains("Aroma massage 60 min"));
        AppHarness.scrollAndTap(row(favouriteList(main).requireView(), "Omakase lunch set")); // a touch on the row opens the deal
        AppHarness.idle(2000);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.storedetail.StoreDetailFragment);
    }

    /** The favourite's row, which a finger touches and swipes, showing the text. */
    static View row(View list, String text) {
        // Checks each favourite row's content view and returns the first whose texts include the
        // given text.
        for (View row : AppHarness.all(list, R.id.cs_favorite_content))
            if (AppHarness.texts(row).contains(text)) return row;
        throw new AssertionError("no row shows " + text);
    }

    /** A finger's swipe from the row's centre leftwards, two thirds of its width. */
    static void swipeLeft(View row) {
        AppHarness.scrollTo(row);
        Rect box = new Rect();
        row.getGlobalVisibleRect(box);
        long down = SystemClock.uptimeMillis();
        // Eleven events, 16 ms apart: DOWN at step 0, MOVE for steps 1 to 9, and UP at step 10. x
        // moves left by width/15 at each step, so it ends 10/15 of the width from the centre. For
        // a 900 px row that is 60 px per step and 600 px in all.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action, box.exactCenterX() - step * box.width() / 15f, box.exactCenterY(), 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // Idling 16 ms after each event lets the row react before the next event arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static FavoriteFragment favouriteList(MainActivity main) {
        // The current page must be the manage fragment. Its first child fragment is the list.
        FavoriteManageFragment manage = (FavoriteManageFragment) AppHarness.currentPage(main);
        return (FavoriteFragment) manage.getChildFragmentManager().getFragments().get(0);
    }

    /** Three saved deals on the server; one of them (2901) ended last year. */
    static void seedFavourites() throws Exception {
        StubServer s = AppHarness.server();
        synchronized (s.store) {
            // Product 2901 copies 2002 with a new name and an expiry date already past, so only
            // 2901 counts as ended.
            JsonObject ended = s.store.products.get(2002).deepCopy();
            ended.addProperty("product_id", 2901);
            ended.addProperty("product_name", "Autumn buffet");
            ended.addProperty("expiry_date", "2025-11-30 23:59:59");
            s.store.products.put(2901, ended);
            // Favourite ids count up from 9100 in the order 2901, 2004, 2001.
            long id = 9100;
            for (int pid : new int[]{2901, 2004, 2001}) {
                JsonObject f = new JsonObject();
                f.addProperty("favorite_id", id++);
                f.addProperty("gm_uid", UID);
                // Only 2004 gets group 1003 and channel 8. The others get group 1001 and channel
                // 7, which lets the channel filter test separate them.
                f.addProperty("group_id", pid == 2004 ? 1003 : 1001);
                f.addProperty("product_id", pid);
                f.addProperty("mbranch_id", 0);
                f.addProperty("hotel_id", 0);
                f.addProperty("ch_id", pid == 2004 ? 8 : 7);
                s.store.favorites.add(f);
            }
        }
    }

    static List<Integer> favouriteIds() throws Exception {
        StubServer s = AppHarness.server();
        List<Integer> ids = new ArrayList<>();
        synchronized (s.store) {
            for (JsonObject f : s.store.favorites) if (f.get("gm_uid").getAsInt() == UID) ids.add(f.get("product_id").getAsInt());
        }
        // Natural ordering makes the comparison with List.of independent of the order of the
        // server's list.
        ids.sort(null);
        return ids;
    }
}
