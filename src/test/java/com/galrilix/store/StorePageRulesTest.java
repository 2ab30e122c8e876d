package com.galrilix.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rule the store page rests on: a store the server does not know is reported, and its page is closed. */
@RunWith(RobolectricTestRunner.class)
public class StorePageRulesTest {

    @Test
    public void unknownStoreIsReportedAndItsPageClosed() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://store_info?sid=999&gid=9999");
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof StoreFragment);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String shown = AppHarness.texts(dialog.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Unknown store"));
        AppHarness.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)); // the confirm button
        AppHarness.idle(500);
        assertFalse(AppHarness.currentPage(main) instanceof StoreFragment);
    }
}
