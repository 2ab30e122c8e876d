/*
 * Checks that a member with no saved favourites sees the empty text on the favourites tab. The
 * test stores member 90001 through the harness, taps the favourites tab and reads the empty view.
 * The @After step then logs out and removes that member's favourites and product 2901 from the
 * stub server's store. This keeps later tests in the same run from seeing them.
 */
package com.galrilix.favorite;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.util.User;
import com.mirevex.galrilix2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

/** The rule the favourites tab rests on: a member with nothing saved sees the empty text. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRulesTest {

    @After
    public void cleanUp() throws Exception {
        User.getInstance().logout(RuntimeEnvironment.getApplication());
        StubServer s = AppHarness.server();
        // Edits to the shared store are made while holding its lock, as the other tests' edits
        // are.
        synchronized (s.store) {
            // Only favourites whose gm_uid is 90001 are removed, so other members' entries stay in
            // place.
            s.store.favorites.removeIf(f -> f.get("gm_uid").getAsInt() == 90001);
            s.store.products.remove(2901);
        }
    }

    @Test
    public void noFavouritesShowsTheEmptyText() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, 90001);
        AppHarness.tap(main.findViewById(R.id.tab_favorite));
        AppHarness.idle(2000);
        View empty = FavoritesJobTest.favouriteList(main).requireView().findViewById(R.id.tv_favorite_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
