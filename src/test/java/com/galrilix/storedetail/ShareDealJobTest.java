package com.galrilix.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.ui.MgmShareDialogFragment;
import com.galrilix.util.User;
import com.mirevex.galrilix2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share a deal from its detail page (the MGM share dialog: copy its link, by e-mail). */
@RunWith(RobolectricTestRunner.class)
public class ShareDealJobTest {

    @After
    public void signOut() {
        User.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void shareDealByEmail() throws Exception {
        Dialog dialog = shareDialogOfTheDeal();
        // Copy link leaves the dialog open; the clipboard holds the server's short link to the deal's own link
        AppHarness.tap(dialog.findViewById(R.id.iv_copy_url));
        AppHarness.idle(1500);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(clip.getPrimaryClip().getItemAt(0).getText());
        String link = AppHarness.server().store.shortUrls.get(copied.substring(copied.indexOf("/s/") + 3));
        assertTrue(copied + " -> " + link, link != null && link.endsWith("/s/share?pid=2001&gid=1001&share_code=AMY123"));
        AppHarness.tap(dialog.findViewById(R.id.iv_share_email));
        AppHarness.idle(1500);
        Intent mail = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a mail app is asked to send", mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // the deal's title, the member's own code and the server's short link
        assertEquals("Omakase lunch set at 880", String.valueOf(mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT)));
        String text = String.valueOf(mail.getCharSequenceExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains("AMY123") && text.contains("/s/"));
    }

    @Test
    public void shareDialogUriOpensTheShareWays() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, 90001);
        // a web page or push hands the share_dialog action to the running MainActivity
        AppHarness.relay(main, "GALRILIX://share_dialog?ch=7&pid=2001&gid=1001&sid=101&store_name=Sakura%20Sushi&product_name=Omakase%20lunch%20set");
        AppHarness.idle(1500);
        MgmShareDialogFragment share = (MgmShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("SHARE_DIALOG");
        assertNotNull("the share dialog is shown", share);
        AppHarness.tap(share.getDialog().findViewById(R.id.iv_share_email));
        AppHarness.idle(1500);
        Intent mail = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a mail app is asked to send", mail);
        String text = String.valueOf(mail.getCharSequenceExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains("AMY123") && text.contains("/s/"));
    }

    @Test
    public void shareDealOnFacebook() throws Exception {
        AppHarness.tap(shareDialogOfTheDeal().findViewById(R.id.iv_share_fb));
        AppHarness.idle(1500);
        // without the Facebook app, the SDK's own Activity shares the link
        Intent facebook = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Facebook's share page is opened", facebook);
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
    }

    /** Signed in on the deal's page, taps its share button: the share dialog it shows. */
    private static Dialog shareDialogOfTheDeal() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
        AppHarness.idle(2000);
        AppHarness.saveUser(main, 90001);
        AppHarness.tap(AppHarness.currentPage(main).requireView().findViewById(R.id.iv_storedetail_share));
        AppHarness.idle(1500);
        MgmShareDialogFragment share = (MgmShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("SHARE_DIALOG");
        assertNotNull("the share dialog is shown", share);
        return share.getDialog();
    }
}
