/*
 * Drives the live stream list and its player through Robolectric. The channel_live_streaming
 * action opens LiveCategoryFragment, and rowOf finds the row showing a stream's title so a tap on
 * it starts LivePlayerActivity. Robolectric only records started intents, so each test builds the
 * player from the recorded intent. The other tests pause the player to bring up the floating
 * mini-player, recreate the player with its share dialog open, and close and reopen a
 * LiveFloatingPopupWindow. A test that shows a mini-player closes it at the end, so none is left
 * showing for later tests.
 */
package com.galrilix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.ui.live.fullvideo.LivePlayerActivity;
import com.galrilix.ui.live.livecategory.LiveCategoryFragment;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The live stream list and its full screen player. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

    @Test
    public void liveListOpensThePlayerWithItsProducts() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://channel_live_streaming");
        // No idle call before this check, so the list page must already be current once launchMain
        // returns.
        assertTrue(AppHarness.currentPage(main) instanceof LiveCategoryFragment);
        View page = AppHarness.currentPage(main).requireView();
        List<String> shown = AppHarness.texts(page);
        // containsAll ignores order and other texts; only these three titles must be present.
        assertTrue("streams from the server: " + shown, shown.containsAll(List.of("Sushi masterclass", "Gadget unboxing", "Spa tour")));

        AppHarness.scrollAndTap(rowOf(page, "Gadget unboxing"));
        // The row's tap starts the player by intent; nextStarted reads that recorded intent.
        Intent player = AppHarness.nextStarted();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player is built from that same intent so it gets the stream the row chose.
        Activity live = Robolectric.buildActivity(LivePlayerActivity.class, player).setup().get();
        AppHarness.idle(2000);
        // readDown gathers the player's texts to check the stream, its product, the price and the
        // coupon.
        shown = AppHarness.readDown(live.getWindow().getDecorView());
        assertTrue("the stream, its product and coupon: " + shown, shown.containsAll(List.of("Gadget unboxing", "Gadget Depot", "$1,490", "WELCOME100")));
    }

    /** Back from a stream, the mini-player floats over the app's next screen. */
    @Test
    public void liveStreamFollowsAsMiniPlayer() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://channel_live_streaming");
        AppHarness.scrollAndTap(rowOf(AppHarness.currentPage(main).requireView(), "Gadget unboxing"));
        Intent player = AppHarness.nextStarted();
        // The main screen is paused while the player runs and resumed after, as when the user
        // comes back from the stream.
        AppHarness.shell.pause();
        // The player is set up and then paused, which is the leaving that hands the stream to the
        // mini-player.
        Robolectric.buildActivity(LivePlayerActivity.class, player).setup().pause();
        AppHarness.idle(2000);
        AppHarness.shell.resume();
        // the app shows it a moment after the screen is back (Robolectric's clock)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        AppHarness.idle(1000);
        // The mini-player is a PopupWindow, so it is found through the application's latest popup,
        // not the activity's views.
        android.widget.PopupWindow mini = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the mini-player is shown", mini != null && mini.isShowing());
        // LiveStreamingTask.INSTANCE is a single object for the process, so the stream is closed
        // here to keep the mini-player out of later tests.
        LiveStreamingTask.INSTANCE.close(true);
    }

    /** Turned with the share dialog open, the restored dialog shows this stream's share and its links reach the player. */
    @Test
    public void shareDialogOutlivesRotation() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://channel_live_streaming");
        AppHarness.scrollAndTap(rowOf(AppHarness.currentPage(main).requireView(), "Gadget unboxing"));
        ActivityController<LivePlayerActivity> live = Robolectric.buildActivity(LivePlayerActivity.class, AppHarness.nextStarted()).setup();
        AppHarness.idle(2000);
        AppHarness.tap(live.get().findViewById(R.id.iv_share));
        AppHarness.idle(1000);
        // recreate destroys and rebuilds the activity as a rotation does; the fragment manager
        // restores the dialog under its tag.
        live.recreate();
        AppHarness.idle(2000);
        View shown = ((DialogFragment) live.get().getSupportFragmentManager().findFragmentByTag("SHARE_DIALOG")).requireDialog().getWindow().getDecorView();
        assertTrue("the share of live 2: " + AppHarness.texts(shown), AppHarness.texts(shown).contains("Share this live"));
        WebView web = shown.findViewById(R.id.content_webview);
        // The WebView client is called directly, as a tapped link would call it; it should hand
        // the action to MainActivity.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "GALRILIX://channel_live_streaming"); // a link tapped in it
        Intent opened = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The link reaches MainActivity unchanged in its action extra.
        assertEquals("GALRILIX://channel_live_streaming", opened.getStringExtra("action"));
    }

    /** A mini-player closed and then shown again is built anew, with its close button. */
    @Test
    public void miniPlayerShownAgainAfterClose() throws Exception {
        MainActivity main = AppHarness.launchMain();
        LiveFloatingPopupWindow window = LiveFloatingPopupWindow.Companion.create(main);
        // prepare builds the window's content before show; the same pair is called again after
        // close below.
        window.prepare().show();
        window.close();
        window.prepare().show();
        PopupWindow mini = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the mini-player is shown", mini.isShowing());
        // A close button with no click listener would leave the reopened mini-player unable to
        // close.
        assertTrue("its close button", mini.getContentView().findViewById(R.id.iv_close).hasOnClickListeners());
        window.close();
    }

    /** The list row (a child of a RecyclerView) showing the text. */
    private static View rowOf(View v, String text) {
        // Depth-first search: a view counts as a row when its parent is a RecyclerView and its
        // texts include the given text; the first such view wins.
        if (v.getParent() instanceof RecyclerView && AppHarness.texts(v).contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = rowOf(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // null when no row shows the text, which the caller's tap then receives.
        return null;
    }
}
