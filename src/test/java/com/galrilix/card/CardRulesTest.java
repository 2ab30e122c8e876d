/*
 * Exercises the card line's fallback and error rules under Robolectric, each test against a
 * StubServer that setUp starts through CardTestSupport.startServer and tearDown stops. One test
 * fills the session's payment ticket pool from the server, stops the server, and checks that a
 * second payment screen still draws a QR code by taking one pooled ticket. The other two open
 * purchase history with a token the server does not know, or with the server stopped, and wait for
 * an alert with the matching message. Tests that stop the server start a new one before returning,
 * so tearDown stops that one.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.payment.PurchaseHistoryActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** Rules and error paths the card jobs rest on: the payment ticket pool, an expired session, an unreachable backend. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
    /**
     * The server currently running for this test; tests that stop it assign a newly started one
     * here.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also clears the card line's static context and session holders and points
        // the card API base URL at this server's /card/ path.
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPooledTicketPaysWithoutTheBackend() throws Exception {
        CardTestSupport.signInAmy();
        // A bound card lets the payment screen go to its QR code; with no card it opens card entry
        // instead, as PaymentJobTest checks.
        UserSession.getInstance().setCardNumber("4311950000001234");
        final PaymentActivity first = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        final ImageView qr1 = CardTestSupport.field(first, "qrcodeImage");
        // A drawable in the QR view means the first ticket fetch has come back and one ticket is
        // shown.
        com.galrilix.AppHarness.idleUntil(() -> qr1.getDrawable() != null);
        int pooled = UserSession.getInstance().getTickets().size();
        // At least two pooled tickets let the second screen take one and still leave a pool, e.g.
        // five from the server, one shown, four kept.
        assertTrue("the first fetch keeps the rest of the pool", pooled >= 2);

        // With the server stopped, the second screen can only get its ticket from the pool.
        server.stop();
        final PaymentActivity second = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        final ImageView qr2 = CardTestSupport.field(second, "qrcodeImage");
        com.galrilix.AppHarness.idleUntil(() -> qr2.getDrawable() != null);
        // Exactly one pooled ticket is consumed, e.g. 4 becomes 3.
        assertEquals(pooled - 1, UserSession.getInstance().getTickets().size());
        server = CardTestSupport.startServer();
    }

    @Test
    public void anUnknownTokenAsksTheMemberToSignInAgain() throws Exception {
        // An access token the server does not recognise, with no uid or card fields, makes the
        // session look expired.
        org.json.JSONObject card = new org.json.JSONObject();
        card.put("access_token", "expired-token");
        card.put("email", "amy@example.com");
        UserSession.getInstance().update(card);
        // Clears earlier dialogs so the latest alert can only come from this screen.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(PurchaseHistoryActivity.class).setup();
        String signIn = RuntimeEnvironment.getApplication().getString(R.string.gomajicard_dialog_login_required);
        // The message is compared on each pass, so any other alert that is latest for a while is
        // not taken as the answer.
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && signIn.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anUnreachableBackendShowsTheErrorDialog() throws Exception {
        CardTestSupport.signInAmy();
        // Stopped before the screen opens, so its history request cannot connect.
        server.stop();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(PurchaseHistoryActivity.class).setup();
        String unreachable = RuntimeEnvironment.getApplication().getString(R.string.gomajicard_error_server);
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && unreachable.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        server = CardTestSupport.startServer();
    }
}
