/*
 * Covers paying with a bound card and binding one. The payment screen fetches tickets from the
 * server, shows one as a QR code and barcode and keeps the rest in UserSession, and over the first
 * code shows a How to pay dialog whose skip box is stored in AppPrefs. With no bound card, opening
 * payment starts CardInfoActivity instead. The card-entry tests fill the form and check that a
 * full number is stored with its spaces removed, while a four-digit number only raises an error
 * toast.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.setting.CardInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** Pay at a store with the card (QR code from the server's ticket pool). */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void boundCardShowsAPaymentQrCode() throws Exception {
        CardTestSupport.signInAmy();
        Robolectric.buildActivity(SplashActivity.class).setup(); // the backend's configuration: FamilyMart's barcode too
        // Takes the intent the splash screen started, so it is not confused with one started
        // later.
        com.galrilix.AppHarness.nextStarted();
        // Binds a card so the payment screen shows a code instead of opening card entry.
        UserSession.getInstance().setCardNumber("4311950000001234");
        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        final ImageView qr = CardTestSupport.field(pay, "qrcodeImage");
        com.galrilix.AppHarness.idleUntil(() -> qr.getDrawable() != null);
        assertTrue("no Retry under a good code", !pay.findViewById(R.id.btn_retry).isShown());
        // Five tickets on the server, one used for this code, leaves four in the session pool.
        assertEquals("one of the server's five tickets shown, four kept", 4, UserSession.getInstance().getTickets().size());
        // Forces layout so the heights below are measured; views that were never laid out report
        // 0.
        com.galrilix.AppHarness.layOut(pay.getWindow().getDecorView());
        assertTrue("a till's scanner reads the QR code and the barcode",
                qr.getHeight() >= 150 && pay.findViewById(R.id.iv_payment_barcode).getHeight() >= 60);
        final android.app.Dialog how = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // "How to pay" over the first code
        final ImageView figure = how.findViewById(R.id.iv_figure);
        // The figure's image arrives after the dialog opens, so it is waited for before layout.
        com.galrilix.AppHarness.idleUntil(() -> figure.getDrawable() != null);
        com.galrilix.AppHarness.layOut(how.getWindow().getDecorView());
        assertTrue("the figure shows", how.isShowing() && figure.getHeight() >= 48);
        TextView skip = how.findViewById(R.id.ckb_skip_payment_description);
        // The skip box carries the skip_payment_description string as its label.
        assertEquals(pay.getString(R.string.gomajicard_skip_payment_description), skip.getText().toString());
        com.galrilix.AppHarness.tap(skip); // ticked at Confirm: not shown again
        com.galrilix.AppHarness.tap(((android.app.AlertDialog) how).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Ticking skip, then confirming, stores 1; reading 0 here would mean nothing was stored.
        assertEquals(1, com.galrilix.card.util.AppPreferences.AppPrefs.getInt("skip_payment_description", 0));
    }

    @Test
    public void withoutABoundCardPaymentAsksForTheCardFirst() throws Exception {
        CardTestSupport.signInAmy();
        // Leaves the session signed in but with no bound card.
        UserSession.getInstance().clearCard();
        Robolectric.buildActivity(PaymentActivity.class).setup();
        // Taken straight after setup with no wait, so the card entry screen is started while the
        // payment screen is being set up.
        Intent next = com.galrilix.AppHarness.nextStarted();
        assertEquals(CardInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cardEntryBindsTheCardOnTheServerAndKeepsItForPayments() throws Exception {
        CardTestSupport.signInAmy();
        UserSession.getInstance().clearCard();
        final CardInfoActivity card = Robolectric.buildActivity(CardInfoActivity.class).setup().get();
        // The field is looked up again on every pass until the form has been built.
        com.galrilix.AppHarness.idleUntil(() -> card.findViewById(R.id.edt_card_number) != null);
        ((EditText) card.findViewById(R.id.edt_card_number)).setText("4311 9500 0000 5678");
        ((EditText) card.findViewById(R.id.edt_country_code)).setText("886");
        ((EditText) card.findViewById(R.id.edt_prefix)).setText("9");
        ((EditText) card.findViewById(R.id.edt_phone_number)).setText("12345678");
        com.galrilix.AppHarness.scrollAndTap(card.findViewById(R.id.btn_submit));
        // Passes once the session stores the number the server bound, with the spaces typed
        // removed: "4311 9500 0000 5678" becomes "4311950000005678".
        com.galrilix.AppHarness.idleUntil(() -> "4311950000005678".equals(UserSession.getInstance().getCardNumber()));
    }

    @Test
    public void aTooShortCardNumberIsNotSent() throws Exception {
        CardTestSupport.signInAmy();
        UserSession.getInstance().clearCard();
        final CardInfoActivity card = Robolectric.buildActivity(CardInfoActivity.class).setup().get();
        com.galrilix.AppHarness.idleUntil(() -> card.findViewById(R.id.edt_card_number) != null);
        ((EditText) card.findViewById(R.id.edt_card_number)).setText("4311");
        com.galrilix.AppHarness.scrollAndTap(card.findViewById(R.id.btn_submit));
        // A short idle is enough because nothing is sent; it just lets the check and the toast
        // run.
        com.galrilix.AppHarness.idle(300);
        // clearCard left the number as an empty string, and the rejected entry must not change it.
        assertEquals("", UserSession.getInstance().getCardNumber());
        assertEquals(card.getString(R.string.gomajicard_error_card_number),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
