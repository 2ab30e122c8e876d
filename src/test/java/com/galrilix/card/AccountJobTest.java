/*
 * Each test runs against a server from CardTestSupport, started before it and stopped after it,
 * and waits on conditions with idleUntil instead of a fixed delay. The promotion test redeems the
 * same code twice on one screen and checks that the points move only once. The sign-up tests share
 * askForCode, which submits an e-mail and waits for the code field, and codeSentTo, which asks the
 * server's CardApi for the code it issued.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import android.widget.EditText;
import com.galrilix.card.share.PromotionCodeActivity;
import com.galrilix.card.signup.SignUpActivity;
import java.lang.reflect.Method;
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

/** Sign up with an e-mail code and redeem a promotion code. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test has its own running instance.
     */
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
    public void promotionCodeIsRedeemedOnceAndCreditsPoints() throws Exception {
        CardTestSupport.signInAmy();
        PromotionCodeActivity promo = Robolectric.buildActivity(PromotionCodeActivity.class).setup().get();
        com.galrilix.AppHarness.tap(promo.findViewById(R.id.edt_promotion_code));
        ((EditText) promo.findViewById(R.id.edt_promotion_code)).setText("WELCOME100");
        com.galrilix.AppHarness.scrollAndTap(promo.findViewById(R.id.btn_confirm));
        // The first wait only proves a reply dialog appeared; the second waits until UserSession
        // shows the credited total.
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        com.galrilix.AppHarness.idleUntil(() -> "1300".equals(UserSession.getInstance().getRewardPoints()));

        // Clearing the recorded dialog makes getLatestAlertDialog return null again, so the next
        // wait ends only on the second reply's dialog, not on the first one still on record.
        ShadowAlertDialog.reset();
        ((EditText) promo.findViewById(R.id.edt_promotion_code)).setText("WELCOME100");
        com.galrilix.AppHarness.scrollAndTap(promo.findViewById(R.id.btn_confirm));
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Checked right after the second dialog, with no wait: redeeming the same code again must
        // leave the points at 1300.
        assertEquals("1300", UserSession.getInstance().getRewardPoints());
    }

    private static String codeSentTo(String email) throws Exception {
        // codeFor is a private static method, so it is looked up by name, made accessible and
        // invoked with a null target.
        Method m = Class.forName("stubserver.CardApi").getDeclaredMethod("codeFor", String.class);
        m.setAccessible(true);
        return (String) m.invoke(null, email);
    }

    private static SignUpActivity askForCode(String email) throws Exception {
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.edt_email)).setText(email);
        com.galrilix.AppHarness.scrollAndTap(signUp.findViewById(R.id.btn_submit));
        // The same submit button serves twice: this first tap asks for a code, and the wait ends
        // once the verification field exists.
        com.galrilix.AppHarness.idleUntil(() -> signUp.findViewById(R.id.edt_verify_code) != null);
        return signUp;
    }

    @Test
    public void signUpWithTheEmailedCodeSignsTheMemberIn() throws Exception {
        final SignUpActivity signUp = askForCode("newbie@example.com");
        ((EditText) signUp.findViewById(R.id.edt_verify_code)).setText(codeSentTo("newbie@example.com"));
        com.galrilix.AppHarness.scrollAndTap(signUp.findViewById(R.id.btn_submit));
        com.galrilix.AppHarness.idleUntil(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("newbie@example.com", UserSession.getInstance().getEmail());
    }

    @Test
    public void aWrongCodeIsRefusedAndLeavesTheMemberSignedOut() throws Exception {
        final SignUpActivity signUp = askForCode("newbie@example.com");
        ShadowAlertDialog.reset();
        ((EditText) signUp.findViewById(R.id.edt_verify_code)).setText("000000".equals(codeSentTo("newbie@example.com")) ? "111111" : "000000");
        com.galrilix.AppHarness.scrollAndTap(signUp.findViewById(R.id.btn_submit));
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(!UserSession.getInstance().isLoggedIn());
    }
}
