/*
 * Favourites a deal from its detail page and checks the stub server's favourites list after each
 * tap on the heart. Signed in, two taps add and then remove one record for user 90002 and deal
 * 2003. Signed out, a tap opens the sign-up page. The @After logout keeps a saved user from
 * carrying over into the next test.
 */
package com.galrilix.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.util.User;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Favourite and unfavourite a deal from its detail page; the server's list follows. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDealJobTest {

    @After
    public void signOut() {
        User.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouriteThenUnfavourite() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2003&gid=1002");
        AppHarness.idle(2000);
        // The user is saved after the page has loaded, so it is signed in when the heart is
        // tapped.
        AppHarness.saveUser(main, 90002);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        AppHarness.tap(page.requireView().findViewById(R.id.iv_favorite));
        AppHarness.idle(1500);
        // Exactly one, so a duplicate favourite record also fails.
        assertEquals(1, favourites(90002, 2003));
        AppHarness.tap(page.requireView().findViewById(R.id.iv_favorite));
        AppHarness.idle(1500);
        assertEquals(0, favourites(90002, 2003));
    }

    @Test
    public void signedOutFavouriteAsksToSignIn() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2003&gid=1002");
        AppHarness.idle(2000);
        AppHarness.tap(AppHarness.currentPage(main).requireView().findViewById(R.id.iv_favorite));
        AppHarness.idle(500);
        // The tap leads to sign-up without touching the server's list.
        assertTrue(AppHarness.currentPage(main) instanceof SignUpFragment);
    }

    /**
     * Counts, under the store's lock, the favourite records matching both the user and the deal; 0
     * when none match.
     */
    private static int favourites(int uid, int pid) throws Exception {
        StubServer s = AppHarness.server();
        synchronized (s.store) {
            int n = 0;
            for (JsonObject f : s.store.favorites)
                if (f.get("gm_uid").getAsInt() == uid && f.get("product_id").getAsInt() == pid) n++;
            return n;
        }
    }
}
