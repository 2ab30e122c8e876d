package com.galrilix.interactor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galrilix.AppHarness;
import com.galrilix.BridgeActivity;
import com.galrilix.util.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 42: action URIs (deep links, push taps, web pages) handed to BridgeActivity are routed by
 * ActionInteractorImpl; the table gives, for each host, the screen a signed-out person reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    /** Robolectric keeps one class loader for the run: Koin, which MainApplication starts, is stopped between tests. */
    @BeforeClass
    public static void koinStoppedBefore() {
        DefaultContextExtKt.stopKoin();
    }

    @After
    public void koinStopped() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void actionHostsReachTheirScreens() throws Exception {
        AppHarness.prepareDevice();
        User.getInstance().logout(RuntimeEnvironment.getApplication());
        AppHarness.launchMain();
        Map<String, String> table = new LinkedHashMap<>();
        table.put("GALRILIX://product?pid=2001", "StoreDetailFragment");
        table.put("GALRILIX://rs_product?pid=2001&gid=0", "StoreDetailFragment");
        table.put("GALRILIX://action?pid=2003", "StoreDetailFragment");
        table.put("GALRILIX://action?ch_id=1&category_id=1&subject=Food", "RankingDetailListFragment");
        table.put("GALRILIX://action?url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp&subject=Help", "WebViewFragment");
        table.put("GALRILIX://trending_list?id=1&title=Hot&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://ranking_list?id=1&title=Top&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://hot_cat_list?ch_id=1&category_id=1&title=Hot&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://store_info?sid=1&gid=1", "StoreFragment");
        table.put("GALRILIX://webpage?url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp&title=Help", "WebViewFragment");
        table.put("GALRILIX://webpage?open_type=7&url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "start BrowserActivity");
        table.put("GALRILIX://sign", "SignUpFragment");
        table.put("GALRILIX://weblogin?nexttime_btn=1&goto=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "SignUpFragment");
        table.put("GALRILIX://verification_phone?uid=90002&phone=0912000002", "SignUpFragment");
        table.put("GALRILIX://purchase_history", "SignUpFragment");
        table.put("GALRILIX://sh_purchase_history", "SignUpFragment");
        table.put("GALRILIX://purchase_history_detail?type=rs&purchase_id=1", "SignUpFragment");
        table.put("GALRILIX://user_points_query?url=http%3A%2F%2Flocalhost%2Fweb%2Fpoints", "SignUpFragment");
        table.put("GALRILIX://verify_list", "SignUpFragment");
        table.put("GALRILIX://card", "SetCardListFragment");
        table.put("GALRILIX://omnichat?title=Help", "OmnichatWebViewFragment");
        table.put("GALRILIX://sh_brand_wall", "BrandWallFragment");
        table.put("GALRILIX://coffee-list", "CoffeeBrandWallFragment");
        table.put("GALRILIX://home?city_id=1", "start MainActivity tab 0");
        table.put("GALRILIX://trending?city_id=1", "start MainActivity tab 1");
        table.put("GALRILIX://favorites", "start MainActivity tab 2");
        table.put("GALRILIX://store_map", "start MainActivity tab 3");
        table.put("GALRILIX://unknown_host", "nothing");

        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, String> row : table.entrySet()) {
            String reached = reach(row.getKey());
            if (!reached.equals(row.getValue())) wrong.add(row.getKey() + " -> " + reached + " (expected " + row.getValue() + ")");
        }
        assertEquals("", String.join("\n", wrong));
    }

    /** Starts BridgeActivity with the URI as a notification tap or a web page does, and names what it shows or starts. */
    private static String reach(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Intent intent = new Intent(app, BridgeActivity.class).putExtra("action", uri);
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class, intent);
        String reached;
        try {
            controller.setup();
            Fragment page = null;
            Intent started = null;
            for (int i = 0; i < 20 && page == null && started == null; i++) {
                AppHarness.idle(100);
                page = controller.get().getCurrentFragment();
                started = shadowOf(app).getNextStartedActivity();
            }
            if (page != null) reached = page.getClass().getSimpleName();
            else if (started != null && started.getComponent() != null)
                reached = "start " + started.getComponent().getShortClassName().replaceAll(".*\\.", "")
                        + (started.hasExtra("default_tab") ? " tab " + started.getIntExtra("default_tab", -1) : "");
            else if (started != null) reached = "intent " + started.getAction() + " " + started.getDataString();
            else reached = "nothing";
            controller.pause().stop().destroy();
        } catch (Throwable t) {
            reached = "crash " + t;
        }
        return reached;
    }
}
