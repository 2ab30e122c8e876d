/*
 * Robolectric tests that drive the sign-up page from launch actions: type a phone, tap sign up,
 * read the SMS code the fake server recorded, type it and verify, then check the User singleton
 * and which page is on top. The tests rely on the server's seeded data: 0912000002 has one email
 * and 0912000001 has two. The helpers below are shared by every test. submitPhone must run before
 * smsCode, because the code only exists once the server has taken the sign-up. shownMessage reads
 * and closes the latest dialog.
 */
package com.galrilix.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.signup.multiEmail.MultiEmailFragment;
import com.galrilix.util.User;
import com.galrilix.view.web_browser.BrowserActivity;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Sign in / sign up by phone and the code the server sends by SMS, from the sign, weblogin actions. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {
    @Test
    public void signUpByPhoneAndCode() throws Exception {
        MainActivity main = signedOutMain("GALRILIX://sign");
        View page = AppHarness.currentPage(main).requireView();
        submitPhone(page, "0912000002");
        // The code can only be read after submitPhone, because the server stores it when the
        // sign-up request reaches it.
        type(page, R.id.etVerificationCode, smsCode("0912000002"));
        AppHarness.scrollAndTap(page.findViewById(R.id.btnVerify));
        // Waits long enough for the verify request and the sign-in to finish before the checks
        // read the User singleton.
        AppHarness.idle(3000);
        assertTrue("signed in", User.getInstance().isSignedIn());
        assertEquals("ben@example.com", User.getInstance().getEmail());
        assertFalse("the sign-up page is closed", AppHarness.currentPage(main) instanceof SignUpFragment);
    }

    @Test
    public void phoneWithSeveralEmailsPicksOneAccount() throws Exception {
        MainActivity main = signedOutMain("GALRILIX://sign");
        View page = AppHarness.currentPage(main).requireView();
        submitPhone(page, "0912000001");
        type(page, R.id.etVerificationCode, smsCode("0912000001"));
        AppHarness.scrollAndTap(page.findViewById(R.id.btnVerify));
        AppHarness.idle(2000);
        // The cast throws ClassCastException if the app skips the chooser, which it shows because
        // this phone has two emails on the server.
        MultiEmailFragment choose = (MultiEmailFragment) AppHarness.currentPage(main);
        RecyclerView list = choose.requireView().findViewById(R.id.rv_mutli_email_list);
        // Lays out the list so the RecyclerView binds its rows, and texts then reads them in row
        // order.
        AppHarness.layOut(list.getRootView());
        assertEquals("[amy@example.com, amy.work@example.com]", AppHarness.texts(list).toString());
        // Takes the server's live record before the pick, so the finally block can put the seeded
        // email back even if an assertion fails.
        JsonObject amy = AppHarness.server().store.userByPhoneOrEmail("0912000001");
        try {
            AppHarness.tap(list.getChildAt(1));
            AppHarness.scrollAndTap(choose.requireView().findViewById(R.id.btn_multi_email_confirm));
            AppHarness.idle(3000);
            // the pick travels in the app's encrypted "ea"
            assertTrue("signed in", User.getInstance().isSignedIn());
            assertEquals("0912000001", User.getInstance().getPhone());
            assertEquals("amy.work@example.com", User.getInstance().getEmail());
            assertEquals("amy.work@example.com", amy.get("email").getAsString()); // on the server too
            assertFalse(AppHarness.currentPage(main) instanceof SignUpFragment || AppHarness.currentPage(main) instanceof MultiEmailFragment);
        } finally {
            // Restores the seeded email so later tests that sign in with this phone see it again,
            // and makes the change while holding the store's lock.
            synchronized (AppHarness.server().store) { amy.addProperty("email", "amy@example.com"); }
        }
    }

    @Test
    public void webLoginOpensTheWebPageOnceSignedIn() throws Exception {
        // Trailing slashes are stripped, so a base ending in "/" still joins "/web/points" with a
        // single slash.
        String page = AppHarness.server().getBaseUrl().replaceAll("/+$", "") + "/web/points";
        // Encoding keeps the page URL's own ':', '/' and '?' inside the one goto parameter, so the
        // app reads it back whole.
        MainActivity main = signedOutMain("GALRILIX://weblogin?nexttime_btn=1&goto=" + android.net.Uri.encode(page));
        View view = AppHarness.currentPage(main).requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_skip).getVisibility());
        submitPhone(view, "0912000002");
        type(view, R.id.etVerificationCode, smsCode("0912000002"));
        AppHarness.scrollAndTap(view.findViewById(R.id.btnVerify));
        // The activity started by the verify step must be BrowserActivity, with the goto URL
        // passed unchanged in ARGS_URL.
        Intent started = AppHarness.nextStarted();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("ARGS_URL"));
    }

    @Test
    public void signUpRules() throws Exception {
        MainActivity main = signedOutMain("GALRILIX://sign");
        View page = AppHarness.currentPage(main).requireView();
        // not a mobile number: the app says so and asks the server nothing
        type(page, R.id.etMobilePhone, "1234567890");
        AppHarness.scrollAndTap(page.findViewById(R.id.btnSignUp));
        AppHarness.idle(300);
        assertEquals(main.getString(R.string.error_mobile_phone_format), shownMessage());
        // Scans every pending sign-up on the server to prove the rejected number never reached it.
        for (JsonObject pending : AppHarness.server().store.signUps.values()) assertFalse(pending.toString().contains("1234567890"));
        // a wrong code: the server's answer is shown, the code step stays, nobody is signed in
        submitPhone(page, "0912000002");
        String code = smsCode("0912000002");
        // Moves the first digit to the end and raises it by one, with 9 wrapping to 0. For
        // example, 4821 becomes 8215. The result can never equal the code, because that would need
        // every digit to be the same while the last one is also one higher than the first.
        type(page, R.id.etVerificationCode, code.substring(1) + (code.charAt(0) == '9' ? '0' : (char) (code.charAt(0) + 1)));
        AppHarness.scrollAndTap(page.findViewById(R.id.btnVerify));
        AppHarness.idle(1500);
        assertEquals("Wrong verification code", shownMessage());
        // The code step is still shown, so the person can retry without entering the phone number
        // again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_signup_verify).getVisibility());
        assertFalse(User.getInstance().isSignedIn());
        assertTrue(AppHarness.currentPage(main) instanceof SignUpFragment);
    }

    /** Runs the start with the person signed out (the app's own logout, as a previous run may have signed in). */
    private static MainActivity signedOutMain(String action) throws Exception {
        AppHarness.prepareDevice();
        User.getInstance().logout(RuntimeEnvironment.getApplication());
        return AppHarness.launchMain(action);
    }

    /**
     * Types the phone, taps sign up, waits for the server, and fails unless the code step has
     * appeared.
     */
    private static void submitPhone(View page, String phone) throws Exception {
        type(page, R.id.etMobilePhone, phone);
        AppHarness.scrollAndTap(page.findViewById(R.id.btnSignUp));
        AppHarness.idle(1500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_signup_verify).getVisibility());
    }

    /** The code the server sent to the phone by SMS. */
    private static String smsCode(String phone) throws Exception {
        // Returns the code of the first pending sign-up, in the map's iteration order, whose
        // mobile matches the phone exactly.
        for (Map.Entry<String, JsonObject> e : AppHarness.server().store.signUps.entrySet()) {
            if (e.getValue().get("mobile").getAsString().equals(phone)) return e.getValue().get("code").getAsString();
        }
        // No match means the sign-up request never reached the server.
        throw new AssertionError("no SMS sent to " + phone);
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String shownMessage() {
        // The isShowing check makes sure the message comes from a dialog that is open now, not
        // from one closed earlier.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing it means the next call only passes if the app shows a new dialog.
        dialog.dismiss();
        return text;
    }
}
