/*
 * Drives purchase history, purchase detail with its rating, and favourite stores against the
 * server's seeded data for member 5001. Private adapters and fields are read or set by reflection,
 * and results are checked both on screen and in the server's stored JSON. The history test follows
 * a row tap to the intent it starts, builds the detail from that intent, submits a rating through
 * the RatingFragment, checks the reward on the server, then expects a second rating to be refused
 * with an alert. The favourites test deletes one store by injecting the selection and checks that
 * a freshly opened list, loaded again from the server, shows one store fewer.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrilix.AppHarness;
import com.galrilix.card.model.UserSession;
import android.app.Activity;
import com.galrilix.card.adapter.FavoriteListAdapter;
import com.galrilix.card.adapter.PurchaseAdapter;
import com.galrilix.card.payment.PurchaseDetailActivity;
import com.galrilix.card.payment.PurchaseHistoryActivity;
import com.galrilix.card.store.FavoriteListActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Purchase history, its detail and rating, and favourite stores. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFavoritesJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, started from the default data, so ratings and deletions made
        // here do not reach other tests.
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void historyOpensDetailAndARatingIsSubmittedOnce() throws Exception {
        CardTestSupport.signInAmy();
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // The adapter is private to the activity; it fills once the history request returns.
        final PurchaseAdapter adapter = CardTestSupport.field(history, "adapter");
        AppHarness.idleUntil(() -> adapter.getCount() > 0);
        // Kept to match against the bill_no extra of the intent the row tap starts.
        String billNo = adapter.getRecord(0).getBillNo();
        // The list has no child rows to tap until it is laid out.
        AppHarness.layOut(history.getWindow().getDecorView());
        AppHarness.tap(((android.view.ViewGroup) history.findViewById(R.id.lv_purchase_history)).getChildAt(0));
        // The tap only records the started intent; the detail screen is built from it below.
        Intent open = AppHarness.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(billNo, open.getStringExtra("bill_no"));

        final PurchaseDetailActivity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, open).setup().get();
        // The rate button shows once the detail has loaded.
        AppHarness.idleUntil(() -> detail.findViewById(R.id.btn_rate).isShown());
        AppHarness.tap(detail.findViewById(R.id.btn_rate)); // the purchase has a rating event: its page opens
        // The rating page is a fragment tagged RatingFragment; its view holds both the rating bar
        // and the submit button.
        View event = detail.getSupportFragmentManager().findFragmentByTag("RatingFragment").getView();
        // The tap sets some star count, read back below rather than assumed.
        AppHarness.tap(event.findViewById(R.id.rb_rating));
        AppHarness.tap(event.findViewById(R.id.btn_submit));
        // The detail signals a successful rating by setting RESULT_OK, with the stars in the
        // "rating" extra.
        AppHarness.idleUntil(() -> Shadows.shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        int stars = (int) ((RatingBar) event.findViewById(R.id.rb_rating)).getRating();
        assertTrue(stars > 0);
        assertEquals(stars, Shadows.shadowOf(detail).getResultIntent().getIntExtra("rating", 0));
        // the event's reward is the purchase's own reward_point (5), added to Amy's 1200 on the server
        assertEquals(1205, server.store.data.getAsJsonObject("card").getAsJsonArray("members").get(0).getAsJsonObject().get("reward_points").getAsInt());

        // a purchase takes one rating: the second one is refused and its message shown
        ShadowAlertDialog.reset();
        // Submits a second rating directly through the detail's handler; the server refuses it and
        // the refusal appears as an alert.
        detail.onSubmitRating(4, "again", 0);
        AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void favouriteStoresAreListedAndRemovedOnTheServer() throws Exception {
        CardTestSupport.signInAmy();
        FavoriteListActivity list = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        final FavoriteListAdapter adapter = CardTestSupport.field(list, "adapter");
        AppHarness.idleUntil(() -> adapter.getCount() > 0);
        final int before = adapter.getCount();
        // Sets a selection list holding 0 into the private selectedIds field instead of ticking
        // rows, so delete acts on that entry.
        ArrayList<Integer> selected = new ArrayList<>();
        selected.add(0);
        Field f = FavoriteListActivity.class.getDeclaredField("selectedIds");
        f.setAccessible(true);
        f.set(list, selected);
        AppHarness.tap(list.findViewById(R.id.btn_delete));
        // Waits for the adapter to lose exactly one entry.
        AppHarness.idleUntil(() -> adapter.getCount() == before - 1);

        // A new screen loads its list from the server again, so the deletion must have reached the
        // server for the count to match.
        FavoriteListActivity again = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        final FavoriteListAdapter reloaded = CardTestSupport.field(again, "adapter");
        AppHarness.idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing()); // its "loading" dialog closes once the server's list is in
        assertEquals(before - 1, reloaded.getCount());
    }
}
