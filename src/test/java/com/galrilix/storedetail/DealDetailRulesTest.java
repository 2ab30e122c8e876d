package com.galrilix.storedetail;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rule the deal page rests on: a deal the server does not know is reported with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailRulesTest {

    @Test
    public void unknownDealShowsTheServersMessage() throws Exception {
        AppHarness.launchMain("GALRILIX://product?pid=9999");
        AppHarness.idle(1500);
        String shown = AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Unknown product 9999"));
    }
}
