/*
 * Checks the settings screen, changing the bound e-mail, and the side menu's routes. Turning
 * system notifications off stores 0 in CardStatsStore, and a system push handled afterwards posts
 * no notification. Turning the PIN on takes two PasswordActivity results with the same PIN; the
 * row text then switches, and the edit row starts an activity with request code 10. The e-mail
 * tests pick another address from the list the server returns or, when signed out, expect an alert
 * and no list; the last test walks side menu rows 3 to 5 to ShareActivity, PromotionCodeActivity
 * and SettingActivity.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import com.galrilix.card.notification.GcmIntentService;
import com.galrilix.card.setting.SettingActivity;
import com.galrilix.card.share.PromotionCodeActivity;
import com.galrilix.card.share.ShareActivity;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.signup.ChangeBindEmailActivity;
import com.galrilix.card.util.AppPreferences;
import org.robolectric.shadows.ShadowAlertDialog;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** Notification settings and changing the bound e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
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
    public void turningSystemPushesOffIsStoredAndSilencesSystemPushes() throws Exception {
        CardTestSupport.signInAmy();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        com.galrilix.AppHarness.tap(settings.findViewById(R.id.rl_toggle_system_notification));
        // The stored value reads 1 when unset, so 0 shows that the toggle was stored.
        com.galrilix.AppHarness.idleUntil(() -> AppPreferences.CardStatsStore.getInt("system_notification", 1) == 0);

        // A system-type link, handed straight to the service without a broadcast, since only its
        // handling is under test.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("action", "gomajicard://system?apq_id=6003");
        push.putExtra("payload", "Maintenance tonight");
        GcmIntentService gcm = Robolectric.buildIntentService(GcmIntentService.class, push).create().get();
        // As in PushJobTest, create() does not run onHandleIntent, so it is called by reflection.
        Method handle = GcmIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(gcm, push);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification at all is posted, because system pushes are switched off.
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
    }

    /** The PIN is turned on from its row (entered twice), then its own row offers to change it. */
    @Test
    public void thePinIsTurnedOnFromItsRowAndThenChangedFromTheNext() throws Exception {
        CardTestSupport.signInAmy();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the screen settle so the row text reflects whether a PIN is set.
        com.galrilix.AppHarness.idle(100);
        assertEquals(settings.getString(R.string.gomajicard_setting_enable_password),
                ((TextView) settings.findViewById(R.id.tv_toggle_password)).getText().toString());
        com.galrilix.AppHarness.tap(settings.findViewById(R.id.rl_toggle_password));
        // Each round takes the PasswordActivity the screen started and answers RESULT_OK with the
        // PIN; the two matching entries turn the PIN on.
        for (String pin : new String[]{"1357", "1357"}) {
            Intent entry = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(com.galrilix.card.setting.PasswordActivity.class.getName(), entry.getComponent().getClassName());
            Shadows.shadowOf(settings).receiveResult(entry, android.app.Activity.RESULT_OK, new Intent().putExtra("password", pin));
        }
        assertEquals("1357", UserSession.getInstance().getPassword());
        com.galrilix.AppHarness.idle(100);
        assertEquals(settings.getString(R.string.gomajicard_setting_disable_password),
                ((TextView) settings.findViewById(R.id.tv_toggle_password)).getText().toString());
        com.galrilix.AppHarness.tap(settings.findViewById(R.id.rl_edit_password));
        // The edit row's intent carries request_code 10 as an extra.
        assertEquals(10, Shadows.shadowOf(settings).getNextStartedActivity().getIntExtra("request_code", 0));
    }

    @Test
    public void boundEmailIsChangedToAnotherAddressOfTheSameMobile() throws Exception {
        CardTestSupport.signInAmy();
        final ChangeBindEmailActivity change = Robolectric.buildActivity(ChangeBindEmailActivity.class).setup().get();
        // The list is looked up again on every pass until the server's addresses have filled it.
        com.galrilix.AppHarness.idleUntil(() -> change.findViewById(R.id.lv_mails) != null
                && ((ListView) change.findViewById(R.id.lv_mails)).getCount() > 0);
        com.galrilix.AppHarness.tapText(change.findViewById(R.id.lv_mails), "ben@example.com");
        // The screen finishes once the change succeeds; only then is the session's e-mail checked.
        com.galrilix.AppHarness.idleUntil(() -> change.isFinishing());
        assertEquals("ben@example.com", UserSession.getInstance().getEmail());
    }

    @Test
    public void changingTheBoundEmailSignedOutOffersSignUpInstead() throws Exception {
        // No member is signed in for this test, so the screen answers with an alert.
        ShadowAlertDialog.reset();
        final ChangeBindEmailActivity change = Robolectric.buildActivity(ChangeBindEmailActivity.class).setup().get();
        com.galrilix.AppHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Signed out, the address list view is never built.
        assertTrue(change.findViewById(R.id.lv_mails) == null);
    }

    @Test
    public void theSideMenuReachesSharePromotionCodeAndSettings() throws Exception {
        CardTestSupport.signInAmy();
        Robolectric.buildActivity(SplashActivity.class).setup(); // the configuration: sharing switched on
        // Takes the splash screen's started intent so it is not mistaken for a menu target.
        com.galrilix.AppHarness.nextStarted();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        // In the same order as side menu rows 3, 4 and 5.
        Class<?>[] screens = {ShareActivity.class, PromotionCodeActivity.class, SettingActivity.class};
        for (int i = 0; i < 3; i++) {
            // Row 3 + i of sliding_menu_labels is opened by tapping its label.
            CardTestSupport.tapSideMenu(list, 3 + i);
            // Intents started by other screens are skipped until the expected screen's comes.
            Intent next = com.galrilix.AppHarness.nextStarted();
            while (!screens[i].getName().equals(next.getComponent().getClassName())) next = com.galrilix.AppHarness.nextStarted();
        }
    }
}
